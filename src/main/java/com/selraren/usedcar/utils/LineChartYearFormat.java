package com.selraren.usedcar.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class LineChartYearFormat implements IAxisValueFormatter {
    private  int year = MyUtils.getCurrentYear();
int i =0;
    int index =0 ;
    /**
     * The value argument is ignored. A per-instance call counter picks the label, so successive
     * calls give "当前" and then the three following years.
     */
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String s1 = String.valueOf(year + 1).concat("年");
        String s2 = String.valueOf(year + 2).concat("年");
        String s3 = String.valueOf(year + 3).concat("年");
        String [] us = {"当前", s1, s2, s3};

            // cycles through the four labels on successive calls
            i++;
             index = (int) (i % 4);
            index= index-1;
            // i % 4 minus one maps counts 1, 2, 3, 0 to indices 0, 1, 2, -1, and -1 wraps to the
            // last label.
            if(index==-1){
                index = 3;
            }


        return us[index];
    }
}
