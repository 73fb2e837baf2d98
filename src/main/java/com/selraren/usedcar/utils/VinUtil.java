/*
 * Checks whether a 17-character vehicle identification number carries a valid check character.
 * Each character is turned into a number through vinMap and multiplied by the weight for its
 * 1-based position from weightMap. The sum modulo 11 must equal the ninth character, with 'x'
 * standing for 10. Both maps are filled once in the static initializer and stay public and
 * mutable.
 */
package com.selraren.usedcar.utils;

import java.util.HashMap;
import java.util.Map;

public final class VinUtil {
    /**
     * Keys are the digits and lowercase letters only, so isLegal lowercases the input before
     * lookup.
     */
    public static Map<Character, Integer> vinMap = new HashMap<>();
    /**
     * Keyed by positions 1 to 17 with no entry for 9, the check position the loop never weighs.
     */
    public static Map<Integer, Integer> weightMap = new HashMap<>();

    static {
        for (int i =0; i < 10; i++) {
            vinMap.put(String.valueOf(i).charAt(0), i);
        }

        // Letters map to numeric values. Characters missing from the map, 'i', 'o' and 'q', make
        // the VIN illegal.
        vinMap.put('a', 1);
        vinMap.put('b', 2);
        vinMap.put('c', 3);
        vinMap.put('d', 4);
        vinMap.put('e', 5);
        vinMap.put('f', 6);
        vinMap.put('g', 7);
        vinMap.put('h', 8);

        vinMap.put('j', 1);
        vinMap.put('k', 2);
        vinMap.put('l', 3);
        vinMap.put('m', 4);
        vinMap.put('n', 5);
        vinMap.put('p', 7);
        vinMap.put('r', 9);

        vinMap.put('s', 2);
        vinMap.put('t', 3);
        vinMap.put('u', 4);
        vinMap.put('v', 5);
        vinMap.put('w', 6);
        vinMap.put('x', 7);
        vinMap.put('y', 8);
        vinMap.put('z', 9);

        weightMap.put(1, 8);
        weightMap.put(2, 7);
        weightMap.put(3, 6);
        weightMap.put(4, 5);
        weightMap.put(5, 4);
        weightMap.put(6, 3);
        weightMap.put(7, 2);
        weightMap.put(8, 10);
        weightMap.put(10, 9);
        weightMap.put(11, 8);
        weightMap.put(12, 7);
        weightMap.put(13, 6);
        weightMap.put(14, 5);
        weightMap.put(15, 4);
        weightMap.put(16, 3);
        weightMap.put(17, 2);
    }

    /**
     * 验证 vin 码
     */
    public static boolean isLegal(String vin) {
        boolean flag = false;
        int resultInCode;
        // The length is counted after trimming, so surrounding whitespace is ignored; null or any
        // other length is rejected.
        if (null == vin || vin.trim().length() != 17) {
            return flag;
        }

        vin = vin.trim().toLowerCase();
        char [] codes = vin.toCharArray();
        // the 9th character is the check digit
        if ("0123456789".contains(vin.subSequence(8, 9))) {
            resultInCode = Integer.valueOf(vin.subSequence(8, 9).toString());
        }else {
            if ("x".equals(vin.subSequence(8, 9))) {
                resultInCode = 10;
            } else {
                return flag;
            }
        }

        int sum = 0;
        for(int i = 1; i < codes.length + 1; i++) {
            char code = codes[i-1];
            if(!vinMap.containsKey(code)) {
                return flag;
            }
            // Position 9 is not weighed, but its character still had to pass the vinMap check
            // above.
            if (9 == i) {
            } else {
                int vinInCode = vinMap.get(code);
                int weight = vinInCode * weightMap.get(i);
                sum = sum + weight;
            }
        }
        // Example: a sum of 191 gives 191 % 11 = 4, so the ninth character must be '4'; a sum of
        // 186 leaves 10, so it must be 'x'.
        flag = resultInCode == sum % 11;

        return flag;
    }

}
