package com.cyratia.dc.crypto;

import java.util.Date;

/**
 * The 6-digit code of a key at a date (RFC 6238): a 60-second step, or 30 seconds when
 * nonDefaultStep is set.
 */
public class OtpCalculator {

    public String generateOtp(String salt, byte[] key, Date date, boolean nonDefaultStep) {
        long step = nonDefaultStep ? 30 : 60;
        try {
            return TokenCodeGenerator.generate(key, date.getTime() / 1000L / step, 6);
        } catch (Exception e) {
            return "";
        }
    }
}
