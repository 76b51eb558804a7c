// Stand-in for the ad SDK's native mediation adapter interface.
package app.ads.network;

import app.wrapper.ObjectHandle;

public interface NativeAdapter {
  void loadNativeAd(String adapterData, String serverParams, String adRequest, ObjectHandle context,
      AdapterLoadListener loadListener, NativeAdListener listener, String slotConfig);

  Object getVideoController();
}
