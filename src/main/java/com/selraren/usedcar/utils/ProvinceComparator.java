/*
 * Orders provinces by the py field with plain String comparison, except that an entry whose py is
 * exactly "All" goes first.
 */
package com.selraren.usedcar.utils;

import com.selraren.usedcar.vo.v202.ProvinceVo;

import java.util.Comparator;

public class ProvinceComparator implements Comparator<ProvinceVo.Province> {

    @Override
    public int compare(ProvinceVo.Province o1, ProvinceVo.Province o2) {
        // Each py must be non-null and non-empty, since substring(0, 1) runs before the "All"
        // check.
        String s1 = o1.py.substring(0, 1);
        String s2 = o2.py.substring(0, 1);
        s1.toUpperCase();
        s2.toUpperCase();
        // "All" sorts before every other entry and equal to itself.
        if (o1.py.equals("All")|| o2.py.equals("All")){
            // Two "All" entries compare equal; otherwise only one is "All", and it gets -1.
            if (o1.py.equals(o2.py)) {
                return 0;
            }
            return o1.py.equals("All") ? -1 : 1;
        }
            // The comparison is case-sensitive, so uppercase ASCII letters sort before lowercase.
            return o1.py.compareTo(o2.py);

    }
}
