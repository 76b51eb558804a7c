// Stand-in for the ad SDK's request timing source: returns the values it was given.
package app.ads.network;

public class RequestTimer {
  public long stateChangeTime, collectionTime;
  public int loadIteration;

  public long getStateChangeTime() { return stateChangeTime; }
  public long getCollectionTime() { return collectionTime; }
  public int getLoadIteration() { return loadIteration; }
}
