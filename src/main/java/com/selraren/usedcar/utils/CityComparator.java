package com.selraren.usedcar.utils;

import com.selraren.usedcar.vo.LetterCityVo;

import java.util.Comparator;

/**
 * Orders cities by full spelling with case-sensitive String.compareTo.
 */
public class CityComparator implements Comparator<LetterCityVo.City> {
    @Override
    public int compare(LetterCityVo.City o1, LetterCityVo.City o2) {
        String s1 = o1.FullSpell.substring(0, 1);
        String s2 = o2.FullSpell.substring(0, 1);
        s1.toUpperCase();
        s2.toUpperCase();
        // Any comparison involving "All" returns 1, whichever side "All" is on.
        if (o1.FullSpell.equals("All")|| o2.FullSpell.equals("All")){
            return 1;
        }
            return o1.FullSpell.compareTo(o2.FullSpell);

    }
}
