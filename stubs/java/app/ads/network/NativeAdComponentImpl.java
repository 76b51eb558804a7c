// Stand-in for the ad SDK's native ad component: binding tags the view with its ad.
package app.ads.network;

import android.view.View;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class NativeAdComponentImpl implements NativeAdComponent {
  public interface ViewBinder {
    void bind(View view);
  }

  public final List<String> events = new ArrayList<>();
  private final NativeAd ad;
  public final Supplier<ViewBinder> viewBinderProvider;

  public NativeAdComponentImpl(AdResponseModule response, NativeViewModule views) {
    ad = new NativeAd(response, views.adSize);
    viewBinderProvider = () -> view -> {
      if (view != null) view.setTag(ad);
    };
  }

  @Override
  public Object getListener() {
    return (NativeAdListener) events::add;
  }

  @Override
  public Object getAd() {
    return ad;
  }
}
