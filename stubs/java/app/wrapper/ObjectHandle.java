// Stand-in for the ad SDK's object wrapper handed to adapters.
package app.wrapper;

public class ObjectHandle {
  public final Object object;

  public ObjectHandle(Object object) {
    this.object = object;
  }
}
