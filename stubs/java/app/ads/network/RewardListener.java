// Stand-in for the ad SDK's reward listener: only passed around by the ad-network code.
package app.ads.network;

public interface RewardListener {}
