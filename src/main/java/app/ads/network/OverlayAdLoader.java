/*
 * Loads and shows ads that are displayed in an overlay. canLoad accepts only responses that carry
 * overlay content. loadAd runs OverlayAdTransform on the executor and marks a RenderCompletion
 * done through a listener on the result. showOverlay waits for the overlay component, may swap in
 * a freshly built web view, and launches the overlay with flags taken from the response and
 * context.
 */
package app.ads.network;

import android.content.Context;

import app.concurrent.FutureChains;
import app.sdk.core.overlay.OverlayLauncher;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.zzh;
import com.google.android.gms.internal.ads.zzbai;

import java.util.concurrent.Executor;

/** Loads ads that are shown in an overlay. */
public final class OverlayAdLoader implements AdResponseLoader<OverlayAd> {
  public final Context context;
  public final AdRequestParams requestInfo;
  public final OverlayAdComponentFactory overlayFactory;
  public final zzbai adConfig;
  public final Executor executor;
  public final WebViewFactory overlayProvider;

  @Override
  public boolean canLoad(AdLoadContext requestConfig, AdResponse requestInfo) {
    // Returns true only when both the overlay content and its content string are non-null.
    OverlayContent parameters = requestInfo.overlayContent;
    return parameters != null && parameters.content != null;
  }

  @Override
  public ObservableFuture<OverlayAd> loadAd(AdLoadContext request, AdResponse requestDetails) {
    RenderCompletion completion = new RenderCompletion();
    // The transform starts from an already completed null future, so OverlayAdTransform runs on
    // the executor right away. completion.markDone is registered as a listener on the returned
    // future.
    ObservableFuture<OverlayAd> ret =
        FutureChains.transform(
            new CompletedFuture(null),
            new OverlayAdTransform(
                this,
                requestDetails,
                completion,
                request),
            executor);
    ret.addListener(completion::markDone, executor);
    return ret;
  }

  public final void showOverlay(
      AdWebView webView,
      AdResponse requestDetails,
      ResultFuture overlaySdkFuture,
      boolean shouldShowImmediately,
      Context context) throws LoadException {
    // Any exception, including a failed component future, ends the method without launching the
    // overlay and reaches the caller as a LoadException.
    try {
      // Blocks until the overlay component future resolves.
      OverlayAdComponent overlaySdk = (OverlayAdComponent) overlaySdkFuture.get();
      // A new view is built only when the given view reports requiresNewView and the replace flag
      // is on; otherwise the passed-in view is reused.
      if (webView.requiresNewView()
          && AdClientContext.instance.flagValues.get(Flags.replaceWebViewForOverlay).booleanValue()) {
        // The new view uses the slot config from the constructor's request params, not from
        // requestDetails.
        webView = overlayProvider.create(requestInfo.slotConfig);
        RewardListener rewardListener = overlaySdk.getRewardListener();
        webView.addHandler("/reward", new RewardHandler(rewardListener));
        RenderCompletion completion = new RenderCompletion();
        completion.attach(this.context, webView.getView());
        overlaySdk.getWebViewBinder().attach(webView, true);
        webView.getViewClient().addPageListener(new OverlayLoadListener(completion, webView));
        webView.getViewClient().addPageListener(webView::notifyLoaded);
        // Content is loaded only after the reward handler and page listeners are registered, so
        // they see this load.
        webView.loadContent(
            requestDetails.overlayContent.baseUrl, requestDetails.overlayContent.content, null);
      }

      webView.setIsOverlay(true);
      // The animation flag is read from this loader's context, while the launch below uses the
      // context parameter.
      boolean shouldAnimate = SystemUtils.checkContextFlag(this.context);
      boolean shouldUseHardwareAcceleration = requestDetails.shouldUseHardwareAcceleration;
      boolean useHardwareAcceleration = requestDetails.useHardwareAcceleration;
      zzh overlayInfo =
          new zzh(
              shouldAnimate, shouldShowImmediately, shouldUseHardwareAcceleration, useHardwareAcceleration);
      // Calling get again on the same future returns the component already obtained above. Its
      // overlay listener goes into the parcel together with the web view.
      OverlayLauncher.launch(context,
          new AdOverlayInfoParcel(
              ((OverlayAdComponentImpl) overlaySdkFuture.get()).overlayListenerProvider.get(),
              webView,
              requestDetails.orientation,
              adConfig,
              requestDetails.overlayId,
              overlayInfo),
          true);
    } catch (Exception e) {
      throw new LoadException(e);
    }
  }

  public OverlayAdLoader(
      Context context,
      zzbai adConfig,
      AdRequestParams requestInfo,
      Executor executor,
      OverlayAdComponentFactory overlayFactory,
      WebViewFactory overlayProvider) {
    this.context = context;
    this.requestInfo = requestInfo;
    this.overlayFactory = overlayFactory;
    this.executor = executor;
    this.adConfig = adConfig;
    this.overlayProvider = overlayProvider;
  }
}
