/*
 * Only the rinfo and rCode strings, with no data payload.
 */
package com.selraren.usedcar.vo.v202;

public class RecordDelVo {

    public String rinfo;
    public String rCode;
}
