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
    // A new component is built per call, but the RequestModule.Builder is shared, so each call
    // overwrites the params and extras left by the previous one.
    AdComponentBuilder builder = provider.newBuilder();
    RequestModule.Builder requestBuilder = this.builder;
    requestBuilder.params = requestParams;
    requestBuilder.extras = adNetworkExtras;
    builder.requestModule = requestBuilder.build();
    AdEventListener listener = this.listener;
    // A null listener or config provider is rejected with NullPointerException on every call, not
    // at construction.
    if (listener == null) {
      throw new NullPointerException();
    }
    builder.eventListener = listener;
    ConfigProvider configProvider = this.configProvider;
    if (configProvider == null) {
      throw new NullPointerException();
    }
    builder.configProvider = configProvider;
    // The returned future comes from the new component's loader provider.
    return builder.build().adLoaderProvider.get();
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
