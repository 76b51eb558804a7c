// Stand-in for the ad SDK's settable future: holds the value or failure it is given.
package app.ads.network;

import java.util.concurrent.*;

public class ResultFuture<T> implements ObservableFuture<T> {
  private final CompletableFuture<T> result = new CompletableFuture<>();

  public void set(T value) {
    result.complete(value);
  }

  public void setException(Throwable failure) {
    result.completeExceptionally(failure);
  }

  @Override
  public T get() throws InterruptedException, ExecutionException {
    return result.get();
  }

  @Override
  public void addListener(Runnable listener, Executor executor) {
    result.whenComplete((v, t) -> executor.execute(listener));
  }
}
