// Stand-in for the ad SDK's adapter-backed loader interface.
package app.ads.network;

public interface AdapterAdLoader {
  Object createAd(AdLoadContext request, AdResponse response, AdapterWrapper adapter);

  void loadFromAdapter(AdLoadContext request, AdResponse response, AdapterWrapper adapter);
}
