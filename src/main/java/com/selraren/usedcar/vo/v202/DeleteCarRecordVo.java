/*
 * Only the rInfo and rCode strings, with no payload.
 */
package com.selraren.usedcar.vo.v202;

public class DeleteCarRecordVo {

    public String rInfo;
    public String rCode;
}
