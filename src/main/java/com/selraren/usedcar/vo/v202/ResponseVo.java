/*
 * Minimal holder of a result code and an info string, with no logic.
 */
package com.selraren.usedcar.vo.v202;

public class ResponseVo {
    public String rCode;
    public String rinfo;
}
