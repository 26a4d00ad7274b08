/*
 * Derives key or IV bytes from a password and salt by repeated digesting. The setters hold the
 * algorithm name (MD5 unless changed), the password and the salt. deriveKey and deriveIv differ
 * only in filling the 64-byte id block with 1 or with 2. derive repeats salt and password out to
 * multiples of 64 bytes. For each output block it digests id plus that input, appends the digest
 * and adds it back into the input, then cuts the result to keySize bytes.
 */
package BrideNex;

import java.io.UnsupportedEncodingException;

public class KeyDerivation {
  private String hashAlgorithm = "MD5";
  private String password = "";
  private byte[] salt = new byte[0];

  public KeyDerivation() {
  }

  public void setHashAlgorithm(String hashAlgorithm) {
    this.hashAlgorithm = hashAlgorithm;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setSalt(byte[] salt) {
    this.salt = salt;
  }

  public byte[] deriveKey(int iterations, int keySize) throws bd, UnsupportedEncodingException {
    byte[] id = new byte[64];
    for (int idIdx = 0; idIdx < 64; idIdx++)
      id[idIdx] = 1;
    return derive(iterations, id, keySize);
  }

  public byte[] deriveIv(int iterations, int keySize) throws bd, UnsupportedEncodingException {
    byte[] id = new byte[64];
    for (int idIdx = 0; idIdx < 64; idIdx++)
      id[idIdx] = 2;
    return derive(iterations, id, keySize);
  }

  private byte[] derive(int iterations, byte[] id, int keySize) throws bd, UnsupportedEncodingException {
    J hashAlg = J.a(hashAlgorithm);
    // a() is divided by 8 to turn bits into bytes, so a result of 128 gives 16.
    int hashLength = hashAlg.a() / 8;

    byte[] saltBlock = null;
    if (salt == null || salt.length == 0) {
      saltBlock = Y.l;
    } else {
      // Salt is repeated to a whole number of 64-byte blocks: 20 bytes give 64, 70 bytes give 128.
      saltBlock = new byte[64 * (int) Math.ceil((double) salt.length / 64)];
      for (int i = 0; i < saltBlock.length; i++) {
        saltBlock[i] = salt[i % salt.length];
      }
    }

    byte[] passwordBlock = null;
    byte[] pw = passwordBytes();
    if (pw == null || pw.length == 0) {
      passwordBlock = Y.l;
    } else {
      passwordBlock = new byte[64 * (int) Math.ceil((double) pw.length / 64)];
      for (int i = 0; i < passwordBlock.length; i++) {
        passwordBlock[i] = pw[i % pw.length];
      }
    }

    bf concat = new bf();
    concat.c(saltBlock);
    concat.c(passwordBlock);
    byte[] input = concat.b();

    int n = (int) Math.ceil((double) keySize / hashLength);

    byte[] result = Y.l;
    for (int j = 0; j < n; j++) {
      hashAlg.c();
      hashAlg.a(id, 0, id.length, id, 0);
      hashAlg.a(input, 0, input.length);

      byte[] digest = cr.b(hashAlg);
      // The count starts at 1 because the first digest was already taken, so iterations of 1 or
      // less means a single pass.
      for (int k = 1; k < iterations; k++) {
        hashAlg.c();
        digest = hashAlg.a(digest);
      }
      byte[] digestBlock = new byte[64];
      for (int ii = 0; ii < digestBlock.length; ii++) {
        digestBlock[ii] = digest[ii % digest.length];
      }
      // add the digest block plus one to every 64-byte block of the input
      for (int k = 0; k < input.length / 64; k++) {
        // Starting carry at 1 adds digestBlock plus one to each 64-byte block, big-endian from
        // byte 63 down. For example, 0xFF + 0x00 + 1 stores 0x00 and carries 1. A carry out of
        // byte 0 is dropped.
        int carry = 1;
        for (int ii = 63; ii >= 0; ii--) {
          int sum = (input[k * 64 + ii] & 0xff) + (digestBlock[ii] & 0xff) + carry;
          input[k * 64 + ii] = (byte) sum;
          carry = sum >> 8;
        }
      }
      byte[] previous = cd.c(result);
      result = new byte[previous.length + digest.length];
      System.arraycopy(previous, 0, result, 0, previous.length);
      System.arraycopy(digest, 0, result, previous.length, digest.length);
    }
    bf output = new bf();
    output.c(result);
    return output.b(0, keySize);
  }

  private byte[] passwordBytes() throws UnsupportedEncodingException {
    if (password.length() == 0) {
      return Y.l;
    } else {
      // Two bytes per char plus two trailing zero bytes, so "ab" becomes 00 61 00 62 00 00;
      // UTF-16BE writes no byte-order mark, so the copy always fits.
      byte[] pwb = new byte[((password.length() + 1) * 2)];
      byte[] utf16 = password.getBytes("UTF-16BE");
      System.arraycopy(utf16, 0, pwb, 0, utf16.length);
      return pwb;
    }
  }
}
