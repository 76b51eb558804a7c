package app.ads.network;

/** Holds a timestamp. */
public final class TimestampHolder {
  /**
   * Starts at zero until written; not synchronized.
   */
  public long timestamp;
}
