// Stand-in for the ad SDK's adapter listener proxy: forwards events to its delegate once set.
package app.ads.network;

public class AdapterListenerProxy implements NativeAdListener {
  private NativeAdListener delegate;

  public void setDelegate(NativeAdListener delegate) {
    this.delegate = delegate;
  }

  @Override
  public void onEvent(String event) {
    if (delegate != null) delegate.onEvent(event);
  }
}
