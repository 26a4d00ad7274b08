/*
 * c returns a new copy, so later changes to one array don't reach the other.
 */
package BrideNex;

class cd {
  static byte[] c(byte[] data) {
    return data.clone();
  }
}
