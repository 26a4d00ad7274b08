package BrideNex;

/**
 * A DER element: tag, length, content.
 */
abstract class dS {
  int k;
  boolean t;
  private int end;

  /** Decodes the element at i when it has this tag; returns the position after it. */
  int b(byte[] data, int i) {
    t = i < data.length && e(data, i) == k;
    if (!t) {
      return i;
    }
    int len = data[i + 1] & 0xff, start = i + 2;
    if (len >= 0x80) {
      len = 0;
      for (start = i + 2 + (data[i + 1] & 0x7f); i + 2 < start; i++) {
        len = (len << 8) | (data[i + 2] & 0xff);
      }
    }
    end = start + len;
    return a(data, start);
  }

  abstract void a(dG out);

  protected abstract int a(byte[] data, int i);

  int e(byte[] data, int i) {
    return data[i] & 0xff;
  }

  int f(byte[] data, int i) {
    return end;
  }
}
