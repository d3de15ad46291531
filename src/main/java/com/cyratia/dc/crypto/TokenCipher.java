package com.cyratia.dc.crypto;

import android.util.Base64;

import com.cyratia.dc.utils.AESUtilsMix;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the Base64 AES/CBC values of tokens and QR codes. Key and iv are brought to 16
 * characters as AESUtilsMix does; bad input gives "".
 */
public class TokenCipher {

    public static String decrypt(String key, String iv, String data) {
        try {
            byte[] raw = AESUtilsMix.generatePassword(key).getBytes(StandardCharsets.US_ASCII);
            byte[] ivBytes = AESUtilsMix.generatePassword(iv).getBytes(StandardCharsets.US_ASCII);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(raw, "AES"), new IvParameterSpec(ivBytes));
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
