// Stand-in for the ads SDK's ad request and its builder.
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {
    public final Data data;

    AdRequest(Data data) {
        this.data = data;
    }

    /** What the request carries; the builder fills it. */
    public static class Data {
        public final Set<String> testDevices = new HashSet<>();

        public void addTestDevice(String device) {
            testDevices.add(device);
        }
    }

    public static class Builder {
        public final Data data = new Data();

        public AdRequest build() {
            return new AdRequest(data);
        }
    }
}
