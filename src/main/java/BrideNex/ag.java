package BrideNex;

import java.util.Arrays;

/**
 * A DER INTEGER, kept as its content bytes.
 */
class ag extends dS {
  byte[] value = { 0 };

  ag() {
    k = 2;
  }

  void a(dG out) {
    dG element = new dG();
    element.a(value);
    element.a(k);
    out.a(element.q());
  }

  protected int a(byte[] data, int i) {
    int end = f(data, i);
    value = Arrays.copyOfRange(data, i, end);
    return end;
  }
}
