/*
 * Builds a fresh ad component for every createLoader call and returns the loader that component
 * provides. The constructor fixes the component provider, config provider, request module builder
 * and event listener. Each call feeds the request parameters and network extras into the module
 * builder, then wires the listener and config into the new component.
 */
package app.ads.network;

import android.os.Bundle;

/**
 * Loader factory that builds a new ad component for every loader call.
 */
public final class AdLoaderFactory extends AdLoaderBase<LoadedAd> {
  public final RequestModule.Builder builder;
  public final ConfigProvider configProvider;
  public final AdEventListener listener;
  public final AdComponentProvider provider;

  @Override
  public ObservableFuture<LoadedAd> createLoader(

      AdRequestParams requestParams,



      Bundle adNetworkExtras) {
    AdComponentBuilder componentBuilder = provider.newBuilder();
    // The module builder is a field shared by all calls, so these two assignments overwrite the
    // previous call's values before build() runs.
    builder.params = requestParams;
    builder.extras = adNetworkExtras;
    componentBuilder.requestModule = builder.build();
    // A null listener or config provider throws only after the request module has already been
    // built and attached.
    if (listener == null) {
      throw new NullPointerException();
    }
    componentBuilder.eventListener = listener;
    if (configProvider == null) {
      throw new NullPointerException();
    }
    componentBuilder.configProvider = configProvider;
    return componentBuilder.build().adLoaderProvider.get();
  }

  public AdLoaderFactory(
      AdComponentProvider provider, ConfigProvider configProvider, RequestModule.Builder builder,
      AdEventListener listener) {
    this.provider = provider;
    this.configProvider = configProvider;
    this.builder = builder;
    this.listener = listener;
  }
}
