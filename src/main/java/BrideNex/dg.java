/*
 * Builds the cl cipher in decrypt mode, so a(data) reverses what r produces.
 */
package BrideNex;

import javax.crypto.Cipher;

/** Decrypts. */
class dg extends cl {
  dg(byte[] key, byte[] iv, int mode, int padding) {
    super(key, iv, mode, padding, Cipher.DECRYPT_MODE);
  }
}
