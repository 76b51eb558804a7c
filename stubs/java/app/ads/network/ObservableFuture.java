// Stand-in for the ad SDK's listenable future: only the members the ad-network code calls.
package app.ads.network;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public interface ObservableFuture<T> {
  T get() throws InterruptedException, ExecutionException;

  void addListener(Runnable listener, Executor executor);
}
