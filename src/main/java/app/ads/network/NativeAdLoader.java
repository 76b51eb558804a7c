/*
 * Loads native ads through an adapter and wraps the result in a native ad component.
 * loadFromAdapter starts the adapter load with the request data and this loader's context.
 * createAd then builds a component for the response, binds the stored view to it and points the
 * adapter's listener proxy at the component's listener.
 */
package app.ads.network;

import android.content.Context;
import android.view.View;

import app.wrapper.ObjectHandle;

/** {@link AdapterAdLoader} implementation for loading native ads through an adapter. */
public final class NativeAdLoader implements AdapterAdLoader {
  public final NativeAdComponentFactory adSdk;
  public final Context context;
  public View view;

  @Override
  public Object createAd(AdLoadContext request, AdResponse ad, AdapterWrapper loader) {
    // The view module gets the adapter's video controller as a method reference and uses the
    // response's first ad size. After the component is built, the view is bound, and the listener
    // proxy is redirected so that adapter events reach the component.
    NativeAdComponent nativeAdSdk =
        adSdk.create(
            new AdResponseModule(request, ad, loader.adapterId),
            new NativeViewModule(view, null, ((NativeAdapter) loader.adapter)::getVideoController,
                ad.adSizes.get(0)));
    ((NativeAdComponentImpl) nativeAdSdk).viewBinderProvider.get().bind(view);

    ((AdapterListenerProxy) loader.listener).setDelegate((NativeAdListener) nativeAdSdk.getListener());
    return nativeAdSdk.getAd();
  }

  @Override
  public void loadFromAdapter(AdLoadContext request, AdResponse ad, final AdapterWrapper loader) {
    final NativeAdapter adManager = (NativeAdapter) loader.adapter;
    // Server params are passed in string form, and the load listener refers back to this loader
    // and adapter wrapper.
    adManager.loadNativeAd(
        ad.adapterData,
        ad.serverParams.toString(),
        request.response.params.adRequest,
        new ObjectHandle(context),
        new AdapterLoadListener(this, loader, null),
        (NativeAdListener) loader.listener,
        request.response.params.slotConfig);
  }

  public NativeAdLoader(Context context, NativeAdComponentFactory adSdk) {
    this.context = context;
    this.adSdk = adSdk;
  }
}
