package BrideNex;

import javax.crypto.Cipher;

/** Encrypts. */
class r extends cl {
  r(byte[] key, byte[] iv, int mode, int padding) {
    super(key, iv, mode, padding, Cipher.ENCRYPT_MODE);
  }
}
