// Stand-in for the ad SDK's future callback interface.
package app.ads.network;

public interface ResultCallback {
  void onResult(Object result);

  void onError(Throwable failure);
}
