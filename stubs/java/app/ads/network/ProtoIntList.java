// Stand-in for the ad SDK's int list backing repeated proto fields: only the members called.
package app.ads.network;

import java.util.Arrays;
import java.util.Objects;

public final class ProtoIntList extends ProtoListBase implements IntValueList {
  public static final ProtoIntList EMPTY = new ProtoIntList(new int[0], 0, false);
  private int[] data;
  public int count;

  private ProtoIntList(int[] data, int count, boolean mutable) {
    this.data = data;
    this.count = count;
    isMutable = mutable;
  }

  @Override
  public Integer get(int index) {
    return data[Objects.checkIndex(index, count)];
  }

  @Override
  public int size() {
    return count;
  }

  public ProtoIntList mutableCopyWithCapacity(int capacity) {
    if (capacity < count) throw new IllegalArgumentException();
    return new ProtoIntList(Arrays.copyOf(data, capacity), count, true);
  }

  public void addInt(int index, int value) {
    if (!isMutable) throw new UnsupportedOperationException();
    Objects.checkIndex(index, count + 1);
    if (count == data.length) data = Arrays.copyOf(data, count * 2 + 1);
    System.arraycopy(data, index, data, index + 1, count - index);
    data[index] = value;
    count++;
    modCount++;
  }
}
