// Stand-in for the ad SDK's signals provider: only stored by the ad-network code.
package app.ads.network;

public interface SignalsProvider {}
