// Stand-in for the ad SDK's repeated-int proto field type.
package app.ads.network;

import java.util.List;

public interface IntValueList extends List<Integer> {}
