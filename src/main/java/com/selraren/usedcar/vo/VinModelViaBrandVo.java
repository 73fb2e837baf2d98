/*
 * Model list returned for a brand, where each VinModelInfo holds an _id and a CNName.
 */
package com.selraren.usedcar.vo;

import java.util.List;

public class VinModelViaBrandVo {

	public String rcode;
	public String rinfo;

	public List<VinModelInfo> data;

	public static class VinModelInfo {

		public String _id;
		public String CNName;

	}
}
