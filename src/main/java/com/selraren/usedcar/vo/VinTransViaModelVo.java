/*
 * Transmission options for a model, where each VinTransInfo pairs an _id with its SpecInfo text.
 */
package com.selraren.usedcar.vo;

import java.util.List;

public class VinTransViaModelVo {

	public String rcode;
	public String rinfo;

	public List<VinTransInfo> data;

	public static class VinTransInfo {
		/**
		 * SpecInfo : D-CT自动
		 * _id : 3577
		 */
		public String _id;
		public String SpecInfo;
	}
}
