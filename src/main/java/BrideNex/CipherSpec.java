/*
 * Configures a G subclass with fixed sizes and two factories that build r or dg objects from a key
 * and IV, passing the j and k_2 values set here.
 */
package BrideNex;

public class CipherSpec extends G {
  public CipherSpec() {
    i = new bv[] { new bv(128, 256, 8) };

    h = new bv[] { new bv(128, 128, 0) };

    d = 128;
    e = 128;
    c = 256;// key size
    j = 1;
    k_2 = 1;

  }

  public cl a(byte key[], byte iv[]) {
    return new r(key, iv, j, k_2);
  }

  public cl b(byte key[], byte iv[]) {
    return new dg(key, iv, j, k_2);
  }

  /**
   * c is 256, so c / 8 passes 32 to cr.a; b() below passes e / 8, which is 16.
   */
  public void a() throws bd {
    a(cr.a(c / 8));
  }

  public void b() {
    d(cr.a(e / 8));
  }

  public void a(byte key[]) throws bd {
    super.a(key);

  }
}
