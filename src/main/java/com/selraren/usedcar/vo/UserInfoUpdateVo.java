/*
 * Result of a user-info update, where data is one plain string.
 */
package com.selraren.usedcar.vo;

public class UserInfoUpdateVo {

	public String rcode;
	public String rinfo;
	public String data;

}
