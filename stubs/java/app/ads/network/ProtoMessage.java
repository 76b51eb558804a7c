// Stand-in for the ad SDK's lite proto message base: builder dispatch and wire-format writing.
package app.ads.network;

import java.io.ByteArrayOutputStream;

public abstract class ProtoMessage {
  protected abstract Builder newBuilder();

  public abstract byte[] toByteArray();

  /** Method 5 makes a new builder; no other method is stood in for. */
  public Object dispatch(int method, Object arg0, Object arg1) {
    if (method == 5) return newBuilder();
    throw new UnsupportedOperationException("method " + method);
  }

  protected static void varint(ByteArrayOutputStream out, int field, long value) {
    raw(out, field << 3);
    raw(out, value);
  }

  protected static void bytes(ByteArrayOutputStream out, int field, byte[] b) {
    raw(out, field << 3 | 2);
    raw(out, b.length);
    out.write(b, 0, b.length);
  }

  protected static void raw(ByteArrayOutputStream out, long v) {
    for (; (v & ~0x7FL) != 0; v >>>= 7) out.write((int) (v & 0x7F) | 0x80);
    out.write((int) v);
  }

  public static class Builder {
    public ProtoMessage message;
    private boolean built;

    public Builder(ProtoMessage message) {
      this.message = message;
    }

    public void ensureMutable() {
      if (built) throw new IllegalStateException("already built");
    }

    public ProtoMessage build() {
      built = true;
      return message;
    }
  }
}
