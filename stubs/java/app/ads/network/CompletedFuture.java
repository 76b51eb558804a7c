// Stand-in for the ad SDK's already-completed future: carries the value it was made with.
package app.ads.network;

public class CompletedFuture<T> extends ResultFuture<T> {
  public CompletedFuture(T value) {
    set(value);
  }
}
