/*
 * Robolectric tests for the ad-network classes. They cover ad-type and connectivity parsing,
 * request encoding, loader creation, native and overlay loading, file range reads and future
 * callbacks. Each test builds its own fixtures from the instance fields. The @After hook puts back
 * the static singletons that some tests replace, so no test sees another's clock or flag.
 */
package app.ads.network;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import app.ads.network.AdFormatProtos.AdFormatType;
import app.ads.network.AdRequestProtos.ConnectivityState;
import app.common.util.WallClock;
import app.concurrent.FutureChains;
import app.sdk.core.AdServices;
import app.wrapper.ObjectHandle;
import com.google.android.gms.internal.ads.*;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdNetworkTest {
  /**
   * JUnit makes a new instance for every test, so these fields are fresh each time.
   */
  Application app = RuntimeEnvironment.getApplication();
  AdLoadContext ctx = new AdLoadContext(new AdRequestParams("req", "slot"));
  RequestTimer timer = new RequestTimer();
  /**
   * The builder shares timer with the test, so timer fields set in a test are the ones
   * buildRequest reads.
   */
  AdRequestBuilder rb = new AdRequestBuilder(app, null, timer, null);

  @After
  public void reset() {
    // AdServices.instance and the flag map are static. A swapped clock or a set flag would
    // otherwise carry over into later tests.
    AdServices.instance = new AdServices();
    AdClientContext.instance.flagValues.put(Flags.replaceWebViewForOverlay, false);
  }

  /**
   * Returns "noActiveNetwork networkType cellularNetworkType" as one string. A null argument
   * leaves that key out of the bundle entirely.
   */
  String conn(Integer cnt, Integer gnt) {
    Bundle b = new Bundle();
    if (cnt != null) b.putInt("cnt", cnt);
    if (gnt != null) b.putInt("gnt", gnt);
    NetworkInfoProto p = rb.parseConnectivity(b);
    return rb.noActiveNetwork + " " + p.networkType + " " + p.cellularNetworkType;
  }

  @Test
  public void parseAdTypesReadsStringArraysAndLists() {
    Bundle b = new Bundle();
    // Order and duplicates are kept: both "banner" entries appear, and "video" maps to
    // AD_FORMAT_TYPE_UNSPECIFIED.
    b.putStringArray("ad_types", new String[] {"rewarded", "video", "banner", "banner"});
    assertEquals(List.of(AdFormatType.REWARD_BASED_VIDEO_AD, AdFormatType.AD_FORMAT_TYPE_UNSPECIFIED,
        AdFormatType.BANNER, AdFormatType.BANNER), AdRequestBuilder.parseAdTypes(b));
    // A serializable list with mixed entries keeps only the usable strings: 5 and null are
    // dropped.
    b.putSerializable("ad_types", new ArrayList<>(Arrays.asList(5, "native", null, "interstitial")));
    assertEquals(List.of(AdFormatType.NATIVE_APP_INSTALL, AdFormatType.INTERSTITIAL),
        AdRequestBuilder.parseAdTypes(b));
    // A plain string under the key yields an empty list, as does a bundle with no key at all.
    b.putString("ad_types", "banner");
    assertTrue(AdRequestBuilder.parseAdTypes(b).isEmpty());
    assertTrue(AdRequestBuilder.parseAdTypes(new Bundle()).isEmpty());
  }

  @Test
  public void parseConnectivityMapsNetworkAndCellularTypes() {
    // cnt -1 marks no active network and leaves both types null, even though gnt is 13.
    assertEquals("ENUM_TRUE null null", conn(-1, 13));
    assertEquals("ENUM_FALSE CELL LTE", conn(0, 13));
    assertEquals("ENUM_FALSE WIFI TWO_G", conn(1, 16));
    assertEquals("ENUM_FALSE NETWORKTYPE_UNSPECIFIED THREE_G", conn(7, 17));
    assertEquals("ENUM_FALSE NETWORKTYPE_UNSPECIFIED CELLULAR_NETWORK_TYPE_UNSPECIFIED", conn(null, null));
    // The two fields are mapped independently: cnt 0 still gives CELL while gnt 18 falls to
    // unspecified.
    assertEquals("ENUM_FALSE CELL CELLULAR_NETWORK_TYPE_UNSPECIFIED", conn(0, 18));
  }

  @Test
  public void buildRequestWritesEveryField() {
    // The timer fields, the clock and the airplane setting are fixed so every field of the encoded
    // request is predictable.
    timer.stateChangeTime = 300;
    timer.collectionTime = 5;
    timer.loadIteration = 2;
    NetworkInfoProto info = rb.parseConnectivity(new Bundle());
    AdServices.instance.clock = new WallClock() {
      @Override public long currentTimeMillis() { return 1; }
    };
    Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 2);
    // The whole byte array is compared, so any change to a value, field order or encoding fails
    // this test.
    byte[] expected = {8, 1, 0x12, 2, 2, 1, 0x18, (byte) 0xac, 2, 0x20, 5, 0x28, 2, 0x30, 1, 0x38, 0,
        0x40, 3, 0x4a, 4, 8, 0, 0x10, 0, 0x50, 0, 0x58, 1, 0x60, 0};
    assertArrayEquals(expected, rb.buildRequest(true, new ArrayList<>(List.of(AdFormatType.INTERSTITIAL, AdFormatType.BANNER)), info, ConnectivityState.DISCONNECTED));
  }

  @Test
  public void createLoaderMakesOwnAdPerCallAndNeedsListener() throws Exception {
    List<LoadedAd> told = new ArrayList<>();
    AdLoaderFactory f = new AdLoaderFactory(new AdComponentProvider(), new ConfigProvider(),
        new RequestModule.Builder(), told::add);
    AdRequestParams p1 = new AdRequestParams("a", "s1"), p2 = new AdRequestParams("b", "s2");
    Bundle extras = new Bundle();
    // A null extras bundle is accepted. Each call returns its own LoadedAd holding the exact
    // params and extras it was given.
    LoadedAd first = f.createLoader(p1, extras).get(), second = f.createLoader(p2, null).get();
    assertSame(p1, first.params);
    assertSame(extras, first.extras);
    assertSame(p2, second.params);
    // The listener gets each ad in creation order.
    assertEquals(List.of(first, second), told);
    // A null listener is only caught when createLoader runs, not when the factory is constructed.
    assertThrows(NullPointerException.class, () -> new AdLoaderFactory(new AdComponentProvider(),
        new ConfigProvider(), new RequestModule.Builder(), null).createLoader(p1, extras));
  }

  @Test
  public void nativeAdLoadsThroughAdapterAndBindsView() throws Exception {
    List<Object> call = new ArrayList<>();
    NativeAdapter adapter = new NativeAdapter() {
      public void loadNativeAd(String data, String params, String request, ObjectHandle context,
          AdapterLoadListener load, NativeAdListener listener, String slot) {
        // The stub records every argument, so the assertion can check each value the loader
        // passes.
        call.addAll(Arrays.asList(data, params, request, context.object, load.adapter, listener, slot));
      }
      public Object getVideoController() { return null; }
    };
    AdapterListenerProxy proxy = new AdapterListenerProxy();
    AdapterWrapper w = new AdapterWrapper("id-1", adapter, proxy);
    AdResponse r = new AdResponse();
    r.adapterData = "data";
    r.serverParams = new JSONObject().put("k", 1);
    r.adSizes = List.of("320x50", "728x90");
    NativeAdLoader loader = new NativeAdLoader(app, new NativeAdComponentFactory());
    loader.loadFromAdapter(ctx, r, w);
    // The server params arrive as JSON text, the context handle wraps the application, the load
    // listener's adapter is the wrapper, and the ad listener is the proxy.
    assertEquals(Arrays.asList("data", "{\"k\":1}", "req", app, w, proxy, "slot"), call);
    loader.view = new View(app);
    NativeAd ad = (NativeAd) loader.createAd(ctx, r, w);
    // createAd stores the ad as the view's tag and takes the first entry of adSizes.
    assertSame(ad, loader.view.getTag());
    assertEquals("320x50", ad.adSize);
    r.adSizes = List.of();
    // With no ad sizes, reading the first entry throws IndexOutOfBoundsException.
    assertThrows(IndexOutOfBoundsException.class, () -> loader.createAd(ctx, r, w));
  }

  List<AdWebView> made = new ArrayList<>();
  /**
   * Runnable::run keeps the loader's work on the test thread. The web-view factory records every
   * view it makes, so a test can tell whether a replacement was created.
   */
  OverlayAdLoader overlays = new OverlayAdLoader(app, new zzbai(), ctx.response.params, Runnable::run,
      new OverlayAdComponentFactory(), slot -> {
        made.add(new AdWebView(new View(app), false));
        return made.get(made.size() - 1);
      });

  /**
   * Builds an overlay response with fixed id and orientation 2. Passing null content makes canLoad
   * false.
   */
  static AdResponse overlay(String content) {
    AdResponse r = new AdResponse();
    r.overlayContent = new OverlayContent("https://base/", content);
    r.orientation = 2;
    r.overlayId = "ov";
    return r;
  }

  /**
   * showOverlay takes the component as a future, so the loaded component is wrapped in an
   * already-completed one.
   */
  ResultFuture<Object> component(AdResponse r) throws Exception {
    ResultFuture<Object> c = new ResultFuture<>();
    c.set(overlays.loadAd(ctx, r).get().component);
    return c;
  }

  @Test
  public void overlayLoadsAndLaunches() throws Exception {
    AdResponse r = overlay("<b>x</b>");
    assertTrue(overlays.canLoad(ctx, r));
    assertFalse(overlays.canLoad(ctx, overlay(null)));
    assertFalse(overlays.canLoad(ctx, new AdResponse()));
    assertSame(r, overlays.loadAd(ctx, r).get().response);
    AdWebView web = new AdWebView(new View(app), false);
    overlays.showOverlay(web, r, component(r), true, app);
    Intent shown = Shadows.shadowOf(app).getNextStartedActivity();
    // The extras are joined in this order: overlayId "ov", orientation 2, showImmediately true,
    // animate false.
    assertEquals("ov2truefalse", shown.getStringExtra("overlayId") + shown.getIntExtra("orientation", 0)
        + shown.getBooleanExtra("showImmediately", false) + shown.getBooleanExtra("animate", true));
    assertTrue(web.overlay);
    ResultFuture<Object> failed = new ResultFuture<>();
    failed.setException(new LoadException("x"));
    // A failed component future makes showOverlay rethrow the LoadException itself, and no
    // activity is started.
    assertThrows(LoadException.class, () -> overlays.showOverlay(web, r, failed, true, app));
    assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    zzbcq view = new zzbcq();
    new SurfaceDestroyedNotifier(view).run();
    // Running the notifier leaves exactly one recorded event on the view.
    assertEquals(List.of("surfaceDestroyed[]"), view.events);
  }

  @Test
  public void overlayReplacesWebViewOnlyWhenAskedAndFlagOn() throws Exception {
    AdResponse r = overlay("<i>y</i>");
    AdWebView old = new AdWebView(new View(app), true);
    overlays.showOverlay(old, r, component(r), false, app);
    // With the flag off, no new web view is made and the passed view is the one put into overlay
    // mode.
    assertTrue(made.isEmpty() && old.overlay);
    AdClientContext.instance.flagValues.put(Flags.replaceWebViewForOverlay, true);
    AdWebView older = new AdWebView(new View(app), true);
    overlays.showOverlay(older, r, component(r), false, app);
    AdWebView fresh = made.get(0);
    assertFalse(older.overlay);
    // With the flag on, a fresh view from the factory is loaded with the response's content and a
    // "/reward" handler and takes over the overlay, while the passed view stays out of it.
    assertTrue(fresh.overlay && fresh.loaded && fresh.handlers.containsKey("/reward") && fresh.content == r.overlayContent.content);
  }

  @Test
  public void fileDataSourceReadsRangeAndWrapsErrors() throws Exception {
    File f = File.createTempFile("media", ".bin");
    f.deleteOnExit();
    Files.write(f.toPath(), "0123456789".getBytes());
    FileDataSource ds = new FileDataSource();
    byte[] buf = new byte[10];
    // Worked example: the file has 10 bytes and the spec opens at position 3 with length -1, so
    // open reports 10 - 3 = 7 bytes.
    assertEquals(7, ds.open(new SourceSpec(Uri.fromFile(f), 3, -1)));
    assertEquals(7, ds.read(buf, 0, 10));
    assertEquals("3456789", new String(buf, 0, 7));
    // Once the range is used up, read returns -1.
    assertEquals(-1, ds.read(buf, 0, 10));
    ds.close();
    // Calling close a second time must not throw.
    ds.close();
    // Opening at 11, past the end of the 10-byte file, fails with a SourceException that wraps an
    // EOFException.
    SourceException e = assertThrows(SourceException.class, () -> ds.open(new SourceSpec(Uri.fromFile(f), 11, -1)));
    assertTrue(e.getCause() instanceof EOFException);
  }

  @Test
  public void callbackRunnerReportsValueOrUnwrappedFailure() {
    List<Object> got = new ArrayList<>();
    ResultCallback cb = new ResultCallback() {
      public void onResult(Object r) {
        got.add(r);
        // A callback throwing from onResult must still be reported: got[2] is "bad" and got[3] is
        // the exception that onError then receives.
        if ("bad".equals(r)) throw new IllegalStateException("cb");
      }
      public void onError(Throwable t) { got.add(t); }
    };
    // The supplier's value "out" replaces the input "in".
    new FutureCallbackRunner<>(cb, FutureChains.transform(
        new CompletedFuture<>("in"), new ValueSupplier(() -> "out"), Runnable::run)).run();
    ResultFuture<Object> failed = new ResultFuture<>();
    LoadException cause = new LoadException("no fill");
    failed.setException(cause);
    new FutureCallbackRunner<>(cb, failed).run();
    new FutureCallbackRunner<>(cb, new CompletedFuture<>("bad")).run();
    assertEquals("out", got.get(0));
    assertSame(cause, got.get(1));
    assertEquals("cb", ((IllegalStateException) got.get(3)).getMessage());
  }
}
