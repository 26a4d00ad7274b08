/*
 * Holds l, a single shared empty byte array for zero-length results.
 */
package BrideNex;

class Y {
  static final byte[] l = new byte[0];
}
