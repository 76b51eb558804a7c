// Stand-in for the ad SDK's future utilities: only transform, run on the given executor.
package app.concurrent;

import app.ads.network.ObservableFuture;
import app.ads.network.ResultFuture;
import app.ads.network.ValueFunction;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class FutureChains {
  @SuppressWarnings("unchecked")
  public static <O> ObservableFuture<O> transform(
      ObservableFuture<?> input, ValueFunction function, Executor executor) {
    ResultFuture<O> out = new ResultFuture<>();
    input.addListener(() -> {
      try {
        out.set((O) function.apply(input.get()));
      } catch (ExecutionException e) {
        out.setException(e.getCause());
      } catch (Exception e) {
        out.setException(e);
      }
    }, executor);
    return out;
  }
}
