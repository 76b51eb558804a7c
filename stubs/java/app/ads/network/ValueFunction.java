// Stand-in for the ad SDK's function interface used to transform future values.
package app.ads.network;

public interface ValueFunction {
  Object apply(Object value) throws Exception;
}
