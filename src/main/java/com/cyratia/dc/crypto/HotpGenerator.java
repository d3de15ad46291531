package com.cyratia.dc.crypto;

import org.apache.commons.codec.binary.Base32;

/**
 * The current 6-digit code of a Google-Authenticator token (RFC 6238 over its Base32 secret).
 */
public class HotpGenerator {

    public static String generate(String secret, int period) {
        try {
            byte[] key = new Base32().decode(secret.replace(" ", "").toUpperCase());
            return TokenCodeGenerator.generate(key, System.currentTimeMillis() / 1000L / period, 6);
        } catch (Exception e) {
            return "";
        }
    }
}
