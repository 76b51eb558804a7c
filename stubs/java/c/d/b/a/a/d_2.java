// Stand-in for the ads SDK's ad request (d_2) and its builder (d_2.a_2).
package c.d.b.a.a;

import java.util.HashSet;
import java.util.Set;

public class d_2 {
    public final Data a;

    d_2(Data data) {
        a = data;
    }

    /** What the request carries; the builder fills it. */
    public static class Data {
        public final Set<String> d = new HashSet<>();

        public void a(String s) {
            d.add(s);
        }
    }

    public static class a_2 {
        public final Data a = new Data();

        public d_2 a() {
            return new d_2(a);
        }
    }
}
