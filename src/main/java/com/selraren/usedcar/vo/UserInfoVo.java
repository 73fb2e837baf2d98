/*
 * User lookup result, where data is a list of UserInfo records holding account, contact,
 * verification and profile fields.
 */
package com.selraren.usedcar.vo;

import java.util.List;

public class UserInfoVo {

	public String rcode;
	public String rinfo;

	public List<UserInfo> data;

	public static class UserInfo {

		public String CityId;
		public String Mobile;
		public String UserAccount;
		public String UserName;
		public String VerifyTime;
		public String _id;
		public String ProfilePhoto;
		public String VerifyCode;
		public String UserPwd;
		public String CreateDate;
		/**
		 * ValidInd is a primitive boolean, so it is false when never set.
		 */
		public boolean ValidInd;

	}
}
