package com.selraren.usedcar.utils;

import com.selraren.usedcar.vo.v202.ProvinceVo;

import java.util.Comparator;

/**
 * Orders provinces by py with case-sensitive String.compareTo.
 */
public class ProvinceComparator implements Comparator<ProvinceVo.Province> {

    @Override
    public int compare(ProvinceVo.Province o1, ProvinceVo.Province o2) {
        String s1 = o1.py.substring(0, 1);
        String s2 = o2.py.substring(0, 1);
        s1.toUpperCase();
        s2.toUpperCase();
        // Any comparison involving "All" returns 1, whichever side it is on.
        if (o1.py.equals("All")|| o2.py.equals("All")){
            return 1;
        }
            return o1.py.compareTo(o2.py);

    }
}
