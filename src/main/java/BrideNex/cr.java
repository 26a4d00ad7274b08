package BrideNex;

import java.security.SecureRandom;

class cr {
  private static final SecureRandom RANDOM = new SecureRandom();

  /** The hash that the J ended with. */
  static byte[] b(J hash) {
    return hash.hash;
  }

  static byte[] a(int n) {
    byte[] bytes = new byte[n];
    RANDOM.nextBytes(bytes);
    return bytes;
  }
}
