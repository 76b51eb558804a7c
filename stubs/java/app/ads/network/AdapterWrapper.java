// Stand-in for the ad SDK's mediation adapter wrapper.
package app.ads.network;

public class AdapterWrapper {
  public final String adapterId;
  public final Object adapter, listener;

  public AdapterWrapper(String adapterId, Object adapter, Object listener) {
    this.adapterId = adapterId;
    this.adapter = adapter;
    this.listener = listener;
  }
}
