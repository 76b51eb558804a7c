// Stand-in for the ad SDK's native view module given to native components.
package app.ads.network;

import android.view.View;
import java.util.function.Supplier;

public class NativeViewModule {
  public final View view;
  public final Object options;
  public final Supplier<Object> videoController;
  public final String adSize;

  public NativeViewModule(View view, Object options, Supplier<Object> videoController,
      String adSize) {
    this.view = view;
    this.options = options;
    this.videoController = videoController;
    this.adSize = adSize;
  }
}
