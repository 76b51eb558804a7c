// Stand-in for the ad SDK's adapter load listener: only holds what it was made with.
package app.ads.network;

public class AdapterLoadListener {
  public final AdapterAdLoader loader;
  public final AdapterWrapper adapter;
  public final ResultCallback callback;

  public AdapterLoadListener(AdapterAdLoader loader, AdapterWrapper adapter, ResultCallback callback) {
    this.loader = loader;
    this.adapter = adapter;
    this.callback = callback;
  }
}
