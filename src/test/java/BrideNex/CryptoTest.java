/*
 * Checks KeyDerivation against fixed bytes for SHA256 and SHA1, runs an AES encrypt and decrypt
 * round trip through CipherSpec, and checks that a key of illegal size is refused.
 */
package BrideNex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Base64;
import java.util.HexFormat;
import org.junit.jupiter.api.Test;

/** Expected bytes from openssl kdf PKCS12KDF and openssl enc -aes-256-cbc. */
class CryptoTest {
  static final String KEY = "427946ba1fc5ff31766499277f6a308b4e73c39a1c6775a1be6aac548b5e9343", IV = "2f5abd70543eebd126fd0d2d93111efb";
  static final String TEXT = "Attack at dawn, not at noon!", CIPHER = "lgLenTMspOY+7qin9l5fVk7ZimqMWol1k1ZCnYlEI+g=";

  static KeyDerivation derivation(String hash) {
    KeyDerivation kd = new KeyDerivation();
    kd.setHashAlgorithm(hash);
    kd.setPassword("secret");
    kd.setSalt(new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 });
    return kd;
  }

  @Test
  void derivesKeyAndIvAsPkcs12() throws Exception {
    HexFormat hex = HexFormat.of();
    // The key is 32 bytes for AES-256 and the IV is 16 bytes, one AES block.
    assertEquals(KEY, hex.formatHex(derivation("SHA256").deriveKey(1000, 32)));
    assertEquals(IV, hex.formatHex(derivation("SHA256").deriveIv(1000, 16)));
    // The same password and salt under SHA1 must give a different key.
    assertEquals("b967a6a8784184d470a7d2e829c30fbdc6ef471273e7ad245aa38c381626accd",
        hex.formatHex(derivation("SHA1").deriveKey(1000, 32)));
  }

  @Test
  void encryptsAndDecryptsAes256Cbc() throws Exception {
    byte[] key = HexFormat.of().parseHex(KEY), iv = HexFormat.of().parseHex(IV);
    CipherSpec spec = new CipherSpec();
    byte[] encrypted = spec.a(key, iv).a(TEXT.getBytes());
    // The 28 text bytes pad to two 16-byte blocks, 32 bytes, which Base64 writes as 44 characters.
    assertEquals(CIPHER, Base64.getEncoder().encodeToString(encrypted));
    assertEquals(TEXT, new String(spec.b(key, iv).a(encrypted)));
  }

  @Test
  void refusesKeyOfIllegalLength() throws Exception {
    CipherSpec spec = new CipherSpec();
    // 12 bytes is 96 bits, a size the spec refuses with bd.
    assertThrows(bd.class, () -> spec.a(new byte[12]));
    spec.a(new byte[32]);
    assertEquals(32, spec.key.length);
  }
}
