/*
 * Turns request and response JSON text into one-line Base64 ciphertext and back with AES in CBC
 * mode, so AES_Decode only reads strings that AES_Encode-style encoding produced with the same key
 * and IV. Both public methods build a fresh Cipher through getCipher, so no cipher state is shared
 * between calls or threads. Every checked exception goes straight to the caller.
 */
package kr.co.elbevan.dannian.studycube.connection.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 요청/응답 JSON 의 AES 인코딩 (AES/CBC/PKCS5Padding, UTF-8, Base64 문자열).
 * 서버와 같은 키와 IV 를 쓴다.
 */
public class AgentAESCipher {
    private static final String KEY = "sc0ube#agent!key";
    private static final String IV = "sc0ube#agent!iv0";

    /**
     * Key and IV are the UTF-8 bytes of the two constants. AES accepts the key only at 16, 24 or
     * 32 bytes, and CBC needs a 16-byte IV; otherwise init throws.
     */
    private static Cipher getCipher(int mode) throws UnsupportedEncodingException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"), new IvParameterSpec(IV.getBytes("UTF-8")));
        return cipher;
    }

    public static String AES_Encode(String str) throws UnsupportedEncodingException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException {
        byte[] encrypted = getCipher(Cipher.ENCRYPT_MODE).doFinal(str.getBytes("UTF-8"));
        // NO_WRAP leaves out line breaks, and AES_Decode reads the text back with the same flag.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static String AES_Decode(String str) throws UnsupportedEncodingException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException {
        byte[] decoded = Base64.decode(str, Base64.NO_WRAP);
        // If the input length is not a multiple of the 16-byte block, doFinal throws
        // IllegalBlockSizeException. A wrong key or IV shows up as BadPaddingException.
        return new String(getCipher(Cipher.DECRYPT_MODE).doFinal(decoded), "UTF-8");
    }
}
