/*
 * One Data object of account, userName, profilePhoto, token and userPwd strings, returned beside
 * info, rCode and rinfo.
 */
package com.selraren.usedcar.vo.v202;

public class LoginResultsVo {

    public Data data;
    public String info;
    public String rCode;
    public String rinfo;

    public static class Data {

        public String account;
        public String userName;
        public String profilePhoto;
        public String token;
        public String userPwd;
    }
}
