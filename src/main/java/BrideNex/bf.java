/*
 * A ByteArrayOutputStream with short method names: c appends, and b returns every byte or a copied
 * slice.
 */
package BrideNex;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * A growing byte buffer.
 */
class bf extends ByteArrayOutputStream {
  void c(byte[] data) {
    writeBytes(data);
  }

  byte[] b() {
    return toByteArray();
  }

  byte[] b(int off, int len) {
    return Arrays.copyOfRange(toByteArray(), off, off + len);
  }
}
