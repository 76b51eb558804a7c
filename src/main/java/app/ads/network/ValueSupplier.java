/*
 * Ignores its input and returns whatever the source produces on every apply call.
 */
package app.ads.network;

public final class ValueSupplier implements ValueFunction {
  public final ValueSource source;

  public ValueSupplier(ValueSource source) {
    this.source = source;
  }

  @Override
  public final Object apply(Object value) {
    return source.produce();
  }
}
