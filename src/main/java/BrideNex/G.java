package BrideNex;

/**
 * Base cipher spec: legal sizes, mode and padding, and the key and IV kept.
 */
class G {
  bv[] i, h;
  int d, e, c, j, k_2;
  public byte[] key, iv;

  public void a(byte[] key) throws bd {
    int bits = key.length * 8;
    for (bv size : i) {
      if (bits >= size.min && bits <= size.max && (size.step == 0 ? bits == size.min : (bits - size.min) % size.step == 0)) {
        this.key = key;
        return;
      }
    }
    throw new bd("Illegal key size: " + bits + " bits");
  }

  public void d(byte[] iv) {
    this.iv = iv;
  }
}
