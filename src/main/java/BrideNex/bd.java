/*
 * Checked exception carrying only a message; J, G and cl throw it.
 */
package BrideNex;

public class bd extends Exception {
  public bd(String message) {
    super(message);
  }
}
