/*
 * Checks the one-time-code generators against published RFC 6238 SHA-1 vectors and against the
 * independent AppTestSupport.totp computation for the current time. It also checks that
 * TokenCipher.decrypt reverses AppTestSupport.encrypt and returns an empty string for a wrong key,
 * unreadable input or null.
 */
package com.cyratia.dc.crypto;

import static org.junit.Assert.assertEquals;

import com.cyratia.dc.support.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class TokenCodesTest {
    /** RFC 6238 appendix B's SHA-1 seed. */
    static final byte[] SEED = "12345678901234567890".getBytes(StandardCharsets.US_ASCII);

    @Test
    public void generatorsMatchTheRfc6238Vectors() throws Exception {
        // 8-digit vectors 94287082, 07081804, 14050471, 89005924 cut to their last 6 digits.
        assertEquals("287082", TokenCodeGenerator.generate(SEED, 59 / 30, 6));
        assertEquals("081804", TokenCodeGenerator.generate(SEED, 1111111109L / 30, 6));
        assertEquals("07081804", TokenCodeGenerator.generate(SEED, 1111111109L / 30, 8));
        // The expected value is the RFC's 30-second vector for 1111111111 s (counter 37037037), so
        // true is expected to pick the 30-second step.
        assertEquals("050471", new OtpCalculator().generateOtp("", SEED, new Date(1111111111000L), true));
        // The default step is 60 s: 1234567890 s is counter 20576131.
        assertEquals(AppTestSupport.totp(SEED, 1234567890L, 60),
                new OtpCalculator().generateOtp("", SEED, new Date(1234567890000L), false));
    }

    @Test
    public void currentCodesOfBothKeyFormsAndEmptyKey() {
        long now = System.currentTimeMillis() / 1000;
        // Both key strings are expected to yield the same codes as SEED, one with a 30-second step
        // and one with a 60-second step.
        assertEquals(AppTestSupport.totp(SEED, now, 30), HotpGenerator.generate("GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ", 30));
        assertEquals(AppTestSupport.totp(SEED, now, 60), TokenCodeGenerator.generate("3132333435363738393031323334353637383930", 60, 6));
        assertEquals("", TokenCodeGenerator.generate("", 60, 6));
    }

    @Test
    public void cipherDecryptsWhatWasEncryptedAndGivesEmptyForBadInput() {
        String data = AppTestSupport.encrypt("k", "iv", "00112233445566778899aabbccddeeff");
        assertEquals("00112233445566778899aabbccddeeff", TokenCipher.decrypt("k", "iv", data));
        // A wrong key or unreadable input gives an empty string, not an exception.
        assertEquals("", TokenCipher.decrypt("other", "iv", data));
        assertEquals("", TokenCipher.decrypt("k", "iv", "not base64 !"));
        assertEquals("", TokenCipher.decrypt("k", "iv", null));
    }
}
