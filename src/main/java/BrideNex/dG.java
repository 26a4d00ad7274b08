package BrideNex;

import java.io.ByteArrayOutputStream;

/**
 * DER output.
 */
class dG extends ByteArrayOutputStream {
  void a(byte[] data) {
    writeBytes(data);
  }

  /** Wraps what it holds in one element of that tag. */
  void a(int tag) {
    byte[] content = toByteArray();
    reset();
    write(tag);
    int len = content.length, n = len < 0x80 ? 0 : (32 - Integer.numberOfLeadingZeros(len) + 7) / 8;
    if (n > 0) {
      write(0x80 | n);
    }
    for (int s = n == 0 ? 0 : n - 1; s >= 0; s--) {
      write(len >> (8 * s));
    }
    writeBytes(content);
  }

  byte[] q() {
    return toByteArray();
  }
}
