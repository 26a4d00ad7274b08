/*
 * Unchecked exception carrying only a message; am and cl wrap their failures in it.
 */
package BrideNex;

public class cG extends RuntimeException {
  public cG(String message) {
    super(message);
  }
}
