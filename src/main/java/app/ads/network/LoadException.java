/*
 * Checked exception that carries either a message or a wrapped cause.
 */
package app.ads.network;

public final class LoadException extends Exception {
  public LoadException(String message) {
    super(message);
  }

  public LoadException(Throwable cause) {
    super(cause);
  }
}
