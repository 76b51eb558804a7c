// Stand-in for the ad SDK's ad web view (its own view client): records what is done to it.
package app.ads.network;

import android.view.View;
import java.util.*;

public class AdWebView {
  public interface PageListener {
    void onPageLoaded();
  }

  private final View view;
  private final boolean requiresNewView;
  public final Map<String, RewardHandler> handlers = new HashMap<>();
  private final List<PageListener> pageListeners = new ArrayList<>();
  public String content;
  public boolean loaded, overlay;

  public AdWebView(View view, boolean requiresNewView) {
    this.view = view;
    this.requiresNewView = requiresNewView;
  }

  public boolean requiresNewView() { return requiresNewView; }
  public View getView() { return view; }
  public AdWebView getViewClient() { return this; }
  public void addHandler(String path, RewardHandler handler) { handlers.put(path, handler); }
  public void addPageListener(PageListener listener) { pageListeners.add(listener); }
  public void notifyLoaded() { loaded = true; }
  public void setIsOverlay(boolean overlay) { this.overlay = overlay; }

  public void loadContent(String baseUrl, String content, String mimeType) {
    this.content = content;
    // Listeners run at once, inside this call, and nothing is rendered; a real web view reports
    // the page later.
    pageListeners.forEach(PageListener::onPageLoaded);
  }
}
