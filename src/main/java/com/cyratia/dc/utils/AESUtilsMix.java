/*
 * Encrypts a string with AES in CBC mode and returns Base64 text. encrypt turns the caller's key
 * into exactly 16 characters with generatePassword, uses that same string as both key and IV, and
 * passes the bytes to the private cipher routine; any exception yields null.
 */
package com.cyratia.dc.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtilsMix {
    private static boolean initialized = false;

    public static String encrypt(String sSrc, String cKey) {
        byte[] encrypted =null;
        try {
            byte[] raw = AESUtilsMix.generatePassword(cKey).getBytes(StandardCharsets.US_ASCII);
            byte[] strIV = AESUtilsMix.generatePassword(cKey).getBytes();
            encrypted = encrypt(raw, strIV,sSrc.getBytes());
        } catch (Exception e) {
            return null;
        }
        return Base64.encodeToString(encrypted,0);// 此处使用BASE64做转码。
    }

    /**
     * Left-pads with '0' or truncates to 16 characters, e.g. "abc" becomes thirteen zeros followed
     * by "abc".
     */
    public static String generatePassword(String str){
        int length = str.length();
        if(length == 16) return str;
        else if(length > 16) return str.substring(0, 16);
        int fillLength = 16 - length;
        String fill = "";
        for(; fillLength > 0; --fillLength){
            fill += "0";
        }
        return  fill + str;
    }

    private static byte[] encrypt(byte[] raw, byte[] strIV,byte[] clear) throws Exception
    {
        SecretKeySpec sKeySpec = new SecretKeySpec(raw, 0, raw.length, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.ENCRYPT_MODE, sKeySpec, new IvParameterSpec(strIV));
        byte[] encrypted = cipher.doFinal(clear, 0, clear.length);
        return encrypted;
    }
}
