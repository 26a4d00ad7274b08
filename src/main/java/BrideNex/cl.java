package BrideNex;

import java.security.GeneralSecurityException;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * An AES cipher with its key and IV, through javax.crypto.
 */
public class cl {
  private final Cipher cipher;

  cl(byte[] key, byte[] iv, int mode, int padding, int direction) {
    try {
      cipher = Cipher.getInstance("AES/" + (mode == 1 ? "CBC" : "ECB") + (padding == 1 ? "/PKCS5Padding" : "/NoPadding"));
      cipher.init(direction, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
    } catch (GeneralSecurityException e) {
      throw new cG(e.getMessage());
    }
  }

  /** Runs the cipher on the whole of data. */
  public byte[] a(byte[] data) throws bd {
    try {
      return cipher.doFinal(data);
    } catch (GeneralSecurityException e) {
      throw new bd(e.getMessage());
    }
  }
}
