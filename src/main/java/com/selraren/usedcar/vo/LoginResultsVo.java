/*
 * Holds a login response: rcode and rinfo plus one Data object of user fields. sessionId is the
 * only field there without a note, and like the others it is a plain string with no behaviour.
 */
package com.selraren.usedcar.vo;

/**
 * 手机验证登录接口
 */
public class LoginResultsVo {

    public String rinfo;
    public String rcode;
    public Data data;
    public static class Data {
        public String _id;
        public String UserName;//用户昵称
        public String Mobile;//手机号
        public String UserPwd;//密码
        public String ProfilePhoto;//头像地址
        public String UserAccount;//用户电子邮件名称
        public boolean ValidInd;//是否有效
        public String CreateDate;//创建时间
        public String VerifyCode;//验证码
        public String VerifyTime;//验证码前台登陆时间
        public String CityId; //城市id
        public String sessionId;
    }
}
