// Stand-in for the ad SDK's loader base: the one method loaders override.
package app.ads.network;

import android.os.Bundle;

public abstract class AdLoaderBase<T> {
  public abstract ObservableFuture<T> createLoader(AdRequestParams params, Bundle extras);
}
