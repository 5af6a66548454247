package com.mirolio.sxsdk.dncry;

import com.mirolio.sxsdk.utils.SXAppClient;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding under the session's message key and IV (SXAppClient.SecretKey and iv, set by
 * GoSxPlugin from the key library): the key and IV strings are used as their UTF-8 bytes.
 */
public class AESEDncryption {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private final SecretKeySpec key;
    private final IvParameterSpec iv;

    public AESEDncryption() {
        // A null key or IV throws here. Both are read once, so an instance keeps the session
        // values current when it was made.
        key = new SecretKeySpec(SXAppClient.SecretKey.getBytes(UTF8), "AES");
        iv = new IvParameterSpec(SXAppClient.iv.getBytes(UTF8));
    }

    /** Encrypts the UTF-8 bytes of text. */
    public byte[] encryptByte(String text) throws Exception {
        // Each call gets its own Cipher and init, because a Cipher holds state between init and
        // doFinal.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        // PKCS5 padding always adds 1 to 16 bytes. A 5-byte text gives 16 bytes, and a 16-byte
        // text gives 32.
        return cipher.doFinal(text.getBytes(UTF8));
    }

    /** Decrypts what encryptByte made back to its text. */
    public String decryptByte(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        // A wrong key or IV, or damaged data, normally fails the padding check and throws instead
        // of returning text.
        return new String(cipher.doFinal(data), UTF8);
    }

    /** Lowercase hex, two characters a byte. */
    public static String bytesToHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The & 0x0f drops the sign bits the shift carries in from a negative byte. For
            // example, (byte) 0xAB gives 'a' then 'b'.
            out[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
            out[i * 2 + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(out);
    }

    /** The bytes of a hex string (either case); an odd length or a non-hex character throws. */
    public static byte[] hexToBytes(String hex) {
        // Example: "0aFF" gives {0x0A, (byte) 0xFF}.
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length");
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(i * 2), 16);
            int lo = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not hex");
            }
            // The cast keeps the low 8 bits, so hi 15 and lo 15 make 255, which is stored as -1.
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }
}
