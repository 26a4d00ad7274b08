/*
 * Reads and writes a fixed run of nine parts plus one optional aq part. Encoding writes each part
 * into a fresh dG, adds the optional part with 160 only when optionalPart.c() holds, applies k
 * (48) and passes the bytes to out. Decoding reads the parts in order and stops early as soon as
 * any part's t flag is false.
 */
package BrideNex;

class SequenceCodec extends dS {
  dq part1 = new dq();
  ag part2 = new ag();
  ag part3 = new ag();
  ag part4 = new ag();
  ag part5 = new ag();
  ag part6 = new ag();
  ag part7 = new ag();
  ag part8 = new ag();
  ag part9 = new ag();
  aq optionalPart = new aq();
  /**
   * Set once the byte after part9 has been inspected, so the check runs at most once per instance.
   */
  private boolean tagChecked = false;

  public SequenceCodec() {
    k = 48;

  }

  public void a(dG out) {
    dG inner = new dG();
    part1.a(inner);
    part2.a(inner);
    part3.a(inner);
    part4.a(inner);
    part5.a(inner);
    part6.a(inner);
    part7.a(inner);
    part8.a(inner);
    part9.a(inner);
    if (optionalPart.c()) {
      optionalPart.a(160);
      optionalPart.a(inner);
    }
    inner.a(k);
    out.a(inner.q());
  }

  /**
   * Returns the offset after the last part read; an early return leaves the later parts unread.
   */
  protected int a(byte data[], int i) {
    int tempPtr = part1.b(data, i);
    if (!part1.t) {
      return tempPtr;
    }
    tempPtr = part2.b(data, tempPtr);
    if (!part2.t) {
      return tempPtr;
    }
    tempPtr = part3.b(data, tempPtr);
    if (!part3.t) {
      return tempPtr;
    }
    tempPtr = part4.b(data, tempPtr);
    if (!part4.t) {
      return tempPtr;
    }
    tempPtr = part5.b(data, tempPtr);
    if (!part5.t) {
      return tempPtr;
    }
    tempPtr = part6.b(data, tempPtr);
    if (!part6.t) {
      return tempPtr;
    }
    tempPtr = part7.b(data, tempPtr);
    if (!part7.t) {
      return tempPtr;
    }
    tempPtr = part8.b(data, tempPtr);
    if (!part8.t) {
      return tempPtr;
    }
    tempPtr = part9.b(data, tempPtr);
    if (!part9.t) {
      return tempPtr;
    }
    if (!tagChecked) {
      // At the end of data no byte is inspected, and tagChecked stays false so a later call can
      // still check.
      if (tempPtr >= data.length) {
        return f(data, tempPtr);
      }
      checkTag(data, tempPtr);
    }
    if (optionalPart.c()) {
      tempPtr = optionalPart.b(data, tempPtr);
    }
    return f(data, tempPtr);
  }

  private void checkTag(byte data[], int i) {
    // Only a following byte of 48 turns the optional part on before decoding it.
    if (e(data, i) == 48) {
      optionalPart.b(true);
    }
    tagChecked = true;
  }
}
