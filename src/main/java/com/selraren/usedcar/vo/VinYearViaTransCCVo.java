/*
 * Year options returned as a plain list of strings in data, alongside rcode and rinfo.
 */
package com.selraren.usedcar.vo;

import java.util.List;

public class VinYearViaTransCCVo {

	public String rcode;
	public String rinfo;
	
	public List<String> data;

}
