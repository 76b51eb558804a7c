// Stand-in for the ad SDK's render tracker: records the view attached and when rendering is done.
package app.ads.network;

import android.content.Context;
import android.view.View;

public class RenderCompletion {
  public View view;
  public boolean done;

  public void attach(Context context, View view) {
    this.view = view;
  }

  public void markDone() {
    done = true;
  }
}
