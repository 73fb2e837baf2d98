/*
 * Display transformation that maps each of the 26 lowercase ASCII letters to the uppercase letter
 * at the same index; other characters and the stored text stay unchanged.
 */
package com.selraren.usedcar.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * 输入的小写字母显示为大写（只改变显示，getText()仍是输入的原文）
 */
public class AutoUpperCase extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
