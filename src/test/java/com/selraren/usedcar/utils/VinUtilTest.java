package com.selraren.usedcar.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** VIN 校验位规则 */
public class VinUtilTest {

    @Test
    public void checkDigitDecidesTheVin() {
        assertTrue(VinUtil.isLegal("1M8GDM9AXKP042788"));
        assertTrue(VinUtil.isLegal(" lsvau218xn2183294 "));
        // Only the ninth character, the check digit, differs from the first VIN.
        assertFalse(VinUtil.isLegal("1M8GDM9A1KP042788"));
    }

    @Test
    public void lengthAndLettersAreChecked() {
        assertFalse(VinUtil.isLegal(null));
        assertFalse(VinUtil.isLegal("1M8GDM9AXKP04278"));
        assertFalse(VinUtil.isLegal("1M8GDM9AXKP0427I8"));
    }
}
