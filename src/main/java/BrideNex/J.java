/*
 * Wraps a MessageDigest. a(name) picks the algorithm, block calls feed data in, and a final call
 * leaves the digest in hash, where cr.b reads it.
 */
package BrideNex;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A hash with block transforms, through java.security.MessageDigest.
 */
class J {
  private final MessageDigest md;
  byte[] hash;

  private J(MessageDigest md) {
    this.md = md;
  }

  /** The hash of that name: MD5, SHA1, SHA256, ... */
  static J a(String name) throws bd {
    try {
      // Names are normalised: sha256 becomes SHA-256, SHA1 becomes SHA-1, and MD5 stays as it is.
      return new J(MessageDigest.getInstance(name.toUpperCase().replaceFirst("^SHA-?(\\d+)$", "SHA-$1")));
    } catch (NoSuchAlgorithmException e) {
      throw new bd(e.getMessage());
    }
  }

  int a() {
    return md.getDigestLength() * 8;
  }

  void c() {
    md.reset();
  }

  /**
   * Hashes the block and copies it to out unchanged.
   */
  void a(byte[] in, int off, int len, byte[] out, int outOff) {
    md.update(in, off, len);
    System.arraycopy(in, off, out, outOff, len);
  }

  void a(byte[] in, int off, int len) {
    md.update(in, off, len);
    hash = md.digest();
  }

  byte[] a(byte[] in) {
    return hash = md.digest(in);
  }
}
