// Stand-in for the ad SDK's reward message handler: holds its listener.
package app.ads.network;

public class RewardHandler {
  public final RewardListener listener;

  public RewardHandler(RewardListener listener) {
    this.listener = listener;
  }
}
