// Stand-in for the ad SDK's ad-request proto: the fields written, in protobuf wire format.
package app.ads.network;

import java.io.ByteArrayOutputStream;

public final class AdRequestProtos {
  public enum ConnectivityState { CONNECTED, CONNECTING, DISCONNECTING, DISCONNECTED, SUSPENDED }

  public static final class AdRequest extends ProtoMessage {
    public static final AdRequest defaultInstance = new AdRequest();
    public int presenceBits;
    public long requestTime, stateChangeTime, collectionTime;
    public int loadIteration;
    public IntValueList adFormats = ProtoIntList.EMPTY;
    public NetworkInfoProto networkInfo;
    /** Enum fields by field number (6-8, 10-12); null when unset. */
    private final Integer[] enums = new Integer[13];

    @Override
    protected Builder newBuilder() {
      return new Builder();
    }

    private static void set(AdRequest r, int field, Enum<?> v) {
      r.enums[field] = v.ordinal();
    }

    public static void setSecondarySetting(AdRequest r, BoolEnum v) { set(r, 6, v); }
    public static void setTelephonyState(AdRequest r, BoolEnum v) { set(r, 7, v); }
    public static void setConnectivityState(AdRequest r, ConnectivityState v) { set(r, 8, v); }
    public static void setNoActiveNetwork(AdRequest r, BoolEnum v) { set(r, 10, v); }
    public static void setCookieOptOut(AdRequest r, BoolEnum v) { set(r, 11, v); }
    public static void setPrimarySetting(AdRequest r, BoolEnum v) { set(r, 12, v); }

    public static void setNetworkInfo(AdRequest r, NetworkInfoProto v) {
      r.networkInfo = v;
    }

    @Override
    public byte[] toByteArray() {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      if ((presenceBits & 1) != 0) varint(out, 1, requestTime);
      if (!adFormats.isEmpty()) {
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        for (int v : adFormats) raw(packed, v);
        bytes(out, 2, packed.toByteArray());
      }
      if ((presenceBits & 4) != 0) varint(out, 3, stateChangeTime);
      if ((presenceBits & 8) != 0) varint(out, 4, collectionTime);
      if ((presenceBits & 0x100) != 0) varint(out, 5, loadIteration);
      for (int f = 6; f < 13; f++) {
        if (f == 9 && networkInfo != null) bytes(out, 9, networkInfo.toByteArray());
        if (enums[f] != null) varint(out, f, enums[f]);
      }
      return out.toByteArray();
    }

    public static final class Builder extends ProtoMessage.Builder {
      Builder() {
        super(new AdRequest());
      }
    }
  }
}
