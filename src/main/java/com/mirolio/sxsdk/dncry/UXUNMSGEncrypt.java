package com.mirolio.sxsdk.dncry;

import com.mirolio.sxsdk.utils.Logs;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The gateway message envelope. A message (request or reply) travels as
 * {"commonId": service id, "encryptData": hex of AES/CBC(message) under the session key and IV,
 *  "sign": hex SHA-256 of the message's UTF-8 bytes}.
 * decrypt checks the sign against the decrypted text, so a message altered or sealed under another
 * key is refused. A timed-out session is answered with the text "888888" sealed the same way.
 */
public class UXUNMSGEncrypt {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static UXUNMSGEncrypt instance;

    private UXUNMSGEncrypt() {
    }

    /**
     * Synchronized so two threads cannot each create an instance. The object holds no state of its
     * own.
     */
    public static synchronized UXUNMSGEncrypt getInstance() {
        if (instance == null) {
            instance = new UXUNMSGEncrypt();
        }
        return instance;
    }

    /**
     * Seals message for the service commonId; returns "" when it cannot be encrypted (no session
     * key yet), which the senders take as "do not send".
     */
    public String encrypt(String message, int commonId) throws JSONException {
        String data;
        String sign;
        try {
            // A new AESEDncryption on every call, so the current session key and IV are read each
            // time.
            data = AESEDncryption.bytesToHex(new AESEDncryption().encryptByte(message));
            sign = sha256Hex(message);
        } catch (Exception e) {
            Logs.e("UXUNMSGEncrypt", "encrypt failed", e);
            return "";
        }
        JSONObject envelope = new JSONObject();
        // commonId is written as a JSON number, not a string.
        envelope.put("commonId", commonId);
        envelope.put("encryptData", data);
        envelope.put("sign", sign);
        return envelope.toString();
    }

    /** Opens an envelope; throws when a field is missing, the key does not fit or the sign differs. */
    public String decrypt(JSONObject envelope) throws Exception {
        // The decrypt comes first because the sign covers the plain message, not encryptData.
        String message = new AESEDncryption().decryptByte(
                AESEDncryption.hexToBytes(envelope.getString("encryptData")));
        // Case-insensitive, so a sign sent in uppercase hex still matches.
        if (!sha256Hex(message).equalsIgnoreCase(envelope.getString("sign"))) {
            throw new SecurityException("message sign does not match");
        }
        return message;
    }

    private static String sha256Hex(String text) throws Exception {
        return AESEDncryption.bytesToHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(UTF8)));
    }
}
