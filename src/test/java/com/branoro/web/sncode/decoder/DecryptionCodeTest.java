/*
 * Checks that setIV splits a 40-character value into a 28-character SN, a 4-character CVV and an
 * 8-character key, and refuses any other length with IllegalArgumentException.
 */
package com.branoro.web.sncode.decoder;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DecryptionCodeTest {
    @Test
    public void fortyCharactersSplitIntoSnCvvAndKey() {
        DecryptionCode code = new DecryptionCode();
        String sn = "0000112233445566778899AABBCC";
        // 28 + 4 + 8 characters, which is exactly forty.
        code.setIV(sn + "1234" + "KEY-0042");
        assertEquals(sn, code.getSN());
        assertEquals("1234", code.getCVV());
        assertEquals("KEY-0042", code.getKey());
    }

    @Test(expected = IllegalArgumentException.class)
    public void anyOtherLengthIsRefused() {
        // This value is 41 characters, one over the accepted length.
        new DecryptionCode().setIV("0123456789012345678901234567890123456789X");
    }
}
