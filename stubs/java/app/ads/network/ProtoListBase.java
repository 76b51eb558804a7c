// Stand-in for the ad SDK's proto list base: only the mutability flag the ad-network code reads.
package app.ads.network;

import java.util.AbstractList;

public abstract class ProtoListBase extends AbstractList<Integer> {
  public boolean isMutable;
}
