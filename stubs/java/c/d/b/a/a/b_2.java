// Stand-in for the ads SDK's ad listener; every callback is a no-op.
package c.d.b.a.a;

public abstract class b_2 {
    /** Ad closed. */
    public void a() {
    }

    /** Ad failed to load. */
    public void a(int error) {
    }

    public void onAdLoaded() {
    }
}
