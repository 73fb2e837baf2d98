/*
 * Orders cities by FullSpell with plain String comparison, except that an entry spelled exactly
 * "All" goes first.
 */
package com.selraren.usedcar.utils;

import com.selraren.usedcar.vo.LetterCityVo;

import java.util.Comparator;

public class CityComparator implements Comparator<LetterCityVo.City> {
    @Override
    public int compare(LetterCityVo.City o1, LetterCityVo.City o2) {
        // Each FullSpell must be non-null and non-empty, since substring(0, 1) runs before any
        // check.
        String s1 = o1.FullSpell.substring(0, 1);
        String s2 = o2.FullSpell.substring(0, 1);
        s1.toUpperCase();
        s2.toUpperCase();
        // "All" sorts before every other city.
        boolean all1 = o1.FullSpell.equals("All");
        boolean all2 = o2.FullSpell.equals("All");
        if (all1 || all2){
            // Two "All" entries compare equal; otherwise the one that is "All" gets -1, or 1 if it
            // is second.
            return all1 == all2 ? 0 : (all1 ? -1 : 1);
        }
            // The comparison is case-sensitive, so uppercase ASCII letters sort before lowercase.
            return o1.FullSpell.compareTo(o2.FullSpell);

    }
}
