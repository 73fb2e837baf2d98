/*
 * Carries one Data object of disp, emissionStandard and transType strings beside rCode.
 */
package com.selraren.usedcar.vo.v202;

public class BasicResultVo {

    public Data data;
    public String rCode;

    public static class Data {

        public String disp;
        public String emissionStandard;
        public String transType;
    }
}
