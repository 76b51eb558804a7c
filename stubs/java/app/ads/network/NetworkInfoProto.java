// Stand-in for the ad SDK's network-info proto: the two enum fields, in protobuf wire format.
package app.ads.network;

import java.io.ByteArrayOutputStream;

public final class NetworkInfoProto extends ProtoMessage {
  public static final NetworkInfoProto defaultInstance = new NetworkInfoProto();

  public enum NetworkType { NETWORKTYPE_UNSPECIFIED, CELL, WIFI }

  public enum CellularNetworkType { CELLULAR_NETWORK_TYPE_UNSPECIFIED, TWO_G, THREE_G, LTE }

  /** Null when unset. */
  public NetworkType networkType;
  public CellularNetworkType cellularNetworkType;

  @Override
  protected Builder newBuilder() {
    return new Builder();
  }

  public static void setCellularNetworkType(NetworkInfoProto m, CellularNetworkType v) {
    m.cellularNetworkType = v;
  }

  @Override
  public byte[] toByteArray() {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    if (networkType != null) varint(out, 1, networkType.ordinal());
    if (cellularNetworkType != null) varint(out, 2, cellularNetworkType.ordinal());
    return out.toByteArray();
  }

  public static final class Builder extends ProtoMessage.Builder {
    Builder() {
      super(new NetworkInfoProto());
    }

    public Builder setNetworkType(NetworkType v) {
      // After build() this throws; a protobuf-lite builder instead copies the built message and
      // changes only the copy.
      ensureMutable();
      ((NetworkInfoProto) message).networkType = v;
      return this;
    }
  }
}
