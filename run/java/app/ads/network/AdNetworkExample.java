/*
 * Drives each ad-network class once under Robolectric with hand-made input and prints what comes
 * back, as a runnable walk-through rather than a set of checks. One test method runs the stages in
 * sequence: it builds two encoded ad requests from bundles, creates loaders through the factory,
 * loads a native ad through an adapter, loads and launches an overlay, reads a byte range from a
 * temp file, and hands finished futures to a callback. Nothing is asserted, so the console lines
 * are the only result.
 */
package app.ads.network;

import android.app.Application;
import android.content.Intent;
import android.net.NetworkInfo.DetailedState;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import app.concurrent.FutureChains;
import com.google.android.gms.internal.ads.*;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

/** Runs each ad-network class once on made input and prints what came back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdNetworkExample {
  /**
   * Every stage reports through here, one line each, to standard output.
   */
  static void out(Object o) {
    System.out.println(o);
  }

  @Test
  public void run() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // An ad request from two inputs
    AdRequestBuilder rb = new AdRequestBuilder(app, new CompletedFuture<>(new Bundle()), new RequestTimer(), null);
    // The two bundles hold ad_types in different shapes, a String[] and an ArrayList<String>,
    // because parseAdTypes accepts both. Going by AdNetworkTest, the first gives
    // REWARD_BASED_VIDEO_AD, AD_FORMAT_TYPE_UNSPECIFIED (for "video") and BANNER in input order,
    // and the second gives NATIVE_APP_INSTALL.
    Bundle[] ins = {new Bundle(), new Bundle()};
    ins[0].putStringArray("ad_types", new String[] {"banner", "rewarded", "video"});
    ins[1].putStringArrayList("ad_types", new ArrayList<>(List.of("native")));
    DetailedState[] states = {DetailedState.CONNECTED, DetailedState.SCANNING};
    for (int i = 0; i < 2; i++) {
      ins[i].putInt("cnt", i);
      // Pass 0 gets cnt 0 and gnt 13, which AdNetworkTest maps to CELL and LTE. Pass 1 gets cnt 1,
      // which maps to WIFI, and gnt 13 - 10 = 3.
      ins[i].putInt("gnt", 13 - 10 * i);
      ArrayList<AdFormatProtos.AdFormatType> types = AdRequestBuilder.parseAdTypes(ins[i]);
      NetworkInfoProto net = rb.parseConnectivity(ins[i]);
      // The builder's load-iteration counter is bumped before each build, so the two requests are
      // built with different counts.
      rb.timeSource.loadIteration++;
      // stateMap is keyed by the DetailedState ordinal. The first request gets the entry for
      // CONNECTED and the second the entry for SCANNING.
      byte[] req = rb.buildRequest(i == 1, types, net, AdRequestBuilder.stateMap.get(states[i].ordinal()));
      // HexFormat.of() prints the request bytes as lowercase hex with no separators.
      out("AdRequestBuilder: types " + types + " network " + net.networkType + "/" + net.cellularNetworkType + " request " + HexFormat.of().formatHex(req));
    }
    // A loader per request
    AdLoaderFactory factory = new AdLoaderFactory(new AdComponentProvider(), new ConfigProvider(),
        new RequestModule.Builder(), ad -> {});
    // Each id gets its own params and extras. The factory's listener is a no-op here, so only the
    // returned future's value is shown.
    for (String id : List.of("1", "2")) {
      Bundle extras = new Bundle();
      extras.putString("network", "net-" + id);
      out("AdLoaderFactory: loader ad " + factory.createLoader(new AdRequestParams("req-" + id, "slot-" + id), extras).get());
    }
    // A native ad through an adapter
    NativeAdLoader nl = new NativeAdLoader(app, new NativeAdComponentFactory());
    nl.view = new View(app);
    AdResponse resp = new AdResponse();
    resp.adSizes = List.of("320x50", "300x250");
    resp.adapterData = "{\"creative\":7}";
    resp.serverParams = new JSONObject().put("unit", "u-1");
    AdapterListenerProxy proxy = new AdapterListenerProxy();
    // The stub adapter only prints the strings it is handed.
    NativeAdapter adapter = new NativeAdapter() {
      public void loadNativeAd(String data, String params, String adRequest, app.wrapper.ObjectHandle ctx,
          AdapterLoadListener load, NativeAdListener listener, String slot) {
        out("NativeAdLoader: adapter asked: " + data + " " + params + " " + adRequest + " " + slot);
      }
      public Object getVideoController() { return null; }
    };
    AdapterWrapper wrapper = new AdapterWrapper("adapter-1", adapter, proxy);
    AdLoadContext ctx = new AdLoadContext(new AdRequestParams("req-n", "slot-N"));
    // loadFromAdapter passes the response's adapter data, its server params as JSON text, the
    // request id and the slot to the adapter.
    nl.loadFromAdapter(ctx, resp, wrapper);
    out("NativeAdLoader: native ad " + nl.createAd(ctx, resp, wrapper) + " bound to view tag " + nl.view.getTag());
    // An overlay ad loaded and shown
    OverlayAdLoader ol = new OverlayAdLoader(app, new zzbai(), new AdRequestParams("req-o", "slot-O"),
        Runnable::run, new OverlayAdComponentFactory(), slot -> new AdWebView(new View(app), false));
    AdResponse or = new AdResponse();
    or.overlayContent = new OverlayContent("https://ads.example/", "<p>ad</p>");
    or.orientation = 1;
    or.overlayId = "overlay-9";
    // The overlay response has content, so canLoad is true. The native response resp has no
    // overlay content, so it is false.
    out("OverlayAdLoader: canLoad " + ol.canLoad(ctx, or) + ", without content " + ol.canLoad(ctx, resp));
    ResultFuture<Object> comp = new ResultFuture<>();
    // showOverlay takes the component as a future, so the loaded component is put into an
    // already-completed ResultFuture.
    comp.set(ol.loadAd(ctx, or).get().component);
    ol.showOverlay(new AdWebView(new View(app), false), or, comp, true, app);
    // getNextStartedActivity takes the intent that showOverlay started from the shadow
    // application's queue.
    Intent shown = Shadows.shadowOf(app).getNextStartedActivity();
    zzbcq view = new zzbcq();
    new SurfaceDestroyedNotifier(view).run();
    out("OverlayAdLoader: launched " + shown.getAction() + " " + shown.getStringExtra("overlayId") + ", view events " + view.events);
    // A range of cached media
    File f = File.createTempFile("media", ".bin");
    f.deleteOnExit();
    // Worked example: the file holds 16 bytes, "0123456789abcdef". The spec opens at position 4
    // with length 6, so read fills only 6 of the 16 requested bytes, "456789", and read is 6.
    Files.writeString(f.toPath(), "0123456789abcdef");
    FileDataSource ds = new FileDataSource();
    byte[] buf = new byte[16];
    ds.open(new SourceSpec(Uri.fromFile(f), 4, 6));
    int read = ds.read(buf, 0, 16);
    ds.close();
    out("FileDataSource: read " + new String(buf, 0, read));
    // Future results handed to a callback
    ResultCallback cb = new ResultCallback() {
      public void onResult(Object r) { out("FutureCallbackRunner: result " + r); }
      public void onError(Throwable t) { out("FutureCallbackRunner: error " + t); }
    };
    // The transform ignores the input "in" and yields the supplier's list, so onResult prints
    // [supplied, 42].
    new FutureCallbackRunner<>(cb, FutureChains.transform(new CompletedFuture<>("in"),
        new ValueSupplier(() -> Arrays.asList("supplied", 42)), Runnable::run)).run();
    ResultFuture<Object> failed = new ResultFuture<>();
    // The failed future reaches onError, and AdNetworkTest expects the LoadException itself there,
    // not a wrapper.
    failed.setException(new LoadException("no fill"));
    new FutureCallbackRunner<>(cb, failed).run();
  }
}
