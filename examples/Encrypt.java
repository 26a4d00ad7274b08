import BrideNex.CipherSpec;
import BrideNex.KeyDerivation;

/** Derives a key and IV from a password and salt, encrypts a text with them and decrypts it back. */
public class Encrypt {
  public static void main(String[] args) throws Exception {
    KeyDerivation kd = new KeyDerivation();
    kd.setHashAlgorithm("SHA256");
    kd.setPassword("secret");
    kd.setSalt("pepper".getBytes());
    byte[] key = kd.deriveKey(1000, 32), iv = kd.deriveIv(1000, 16);
    CipherSpec spec = new CipherSpec();
    byte[] encrypted = spec.a(key, iv).a("Attack at dawn".getBytes());
    System.out.println("encrypted: " + java.util.Base64.getEncoder().encodeToString(encrypted));
    System.out.println("decrypted: " + new String(spec.b(key, iv).a(encrypted)));
  }
}
