package com.cyratia.dc.crypto;

import java.nio.ByteBuffer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Time-based one-time passwords (RFC 6238, HMAC-SHA1) over a hex key, zero-padded to the given
 * number of digits. A key that cannot be used gives "".
 */
public class TokenCodeGenerator {

    public static String generate(String hexKey, int period, int digits) {
        try {
            return generate(AppSettings.hexStringToBytes(hexKey), System.currentTimeMillis() / 1000L / period, digits);
        } catch (Exception e) {
            return "";
        }
    }

    /** RFC 4226's HOTP value of the key for one counter. */
    static String generate(byte[] key, long counter, int digits) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key, "HmacSHA1"));
        byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(counter).array());
        int offset = hash[hash.length - 1] & 0xf;
        int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
        StringBuilder code = new StringBuilder(Integer.toString(binary % (int) Math.pow(10, digits)));
        while (code.length() < digits) {
            code.insert(0, '0');
        }
        return code.toString();
    }
}
