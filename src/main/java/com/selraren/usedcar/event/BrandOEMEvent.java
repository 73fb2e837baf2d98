/*
 * Carries a single maker name as its only field.
 */
package com.selraren.usedcar.event;

/**
 * 品牌->厂家OEM->某一个车型->某个款式
 * 选择某一款式车型后，显示其配置的详细信息，如发动机，内饰外饰颜色。但是这个款式对应的配置是OEM的概念，所以有一个厂家名的过渡
 */
public class BrandOEMEvent {
    public String oemName;
}
