package com.selraren.usedcar.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class LineChartYearFormat implements IAxisValueFormatter {
    private  int year = MyUtils.getCurrentYear();
int i =0;
    int index =0 ;
    /**
     * The axis position in value picks the label, so positions 0, 1, 2 and 3 give "当前" and then
     * the three following years.
     */
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String s1 = String.valueOf(year + 1).concat("年");
        String s2 = String.valueOf(year + 2).concat("年");
        String s3 = String.valueOf(year + 3).concat("年");
        String [] us = {"当前", s1, s2, s3};

            // picks the label from the axis position, wrapping every four positions
            i = Math.round(value);
             index = i % 4;
            // a negative remainder wraps to the matching label from the end.
            if(index<0){
                index += 4;
            }


        return us[index];
    }
}
