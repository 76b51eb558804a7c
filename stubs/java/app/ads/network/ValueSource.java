// Stand-in for the ad SDK's value source interface.
package app.ads.network;

public interface ValueSource {
  Object produce();
}
