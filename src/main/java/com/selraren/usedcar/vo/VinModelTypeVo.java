/*
 * Simple pair holding a trim's id and its display name.
 */
package com.selraren.usedcar.vo;

public class VinModelTypeVo {

	public String trimId;
	public String trimName;

}
