/*
 * a tests for null or empty, and b decodes MIME Base64, which skips line breaks.
 */
package BrideNex;

import java.util.Base64;

public class dz {
  public static boolean a(String s) {
    return s == null || s.isEmpty();
  }

  public static byte[] b(String base64) {
    return Base64.getMimeDecoder().decode(base64);
  }
}
