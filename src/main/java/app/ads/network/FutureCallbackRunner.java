/*
 * Blocks on a future, then passes its value to the callback's onResult or its failure to onError.
 */
package app.ads.network;

import java.util.concurrent.ExecutionException;

/** Runnable for executing a callback on a future value. */
public final class FutureCallbackRunner<T> implements Runnable {
  public final ResultCallback callback;
  public final ObservableFuture<T> future;

  public FutureCallbackRunner(ResultCallback callback, ObservableFuture<T> future) {
    this.callback = callback;
    this.future = future;
  }

  @Override
  public void run() {
    T result = null;
    Throwable failure = null;

    try {
      result = future.get();
      callback.onResult(result);
      return;
    } catch (ExecutionException e) {
      // The ExecutionException is unwrapped, so onError receives the underlying cause.
      failure = e.getCause();
    } catch (InterruptedException e) {
      failure = e;
      Thread.currentThread().interrupt();
    } catch (Exception e) {
      // This also catches exceptions thrown by onResult, so onError can run after onResult.
      failure = e;
    }
    callback.onError(failure);
  }
}
