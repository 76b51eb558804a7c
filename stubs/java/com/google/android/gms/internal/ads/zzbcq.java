// Stand-in for the ad SDK's web view (obfuscated name): records the events sent to it.
package com.google.android.gms.internal.ads;

import java.util.*;

public class zzbcq {
  public final List<String> events = new ArrayList<>();

  public static void a(zzbcq view, String event, String[] args) {
    view.events.add(event + Arrays.toString(args));
  }
}
