/*
 * Holds a result code, info text and a data object describing an app version: update status,
 * version code, description and download link.
 */
package com.selraren.usedcar.vo.v202;

/**
 * 版本检查
 */
public class VersionCheckVo {
    public String rCode;
    public String rinfo;
    public Data data;

    public static class Data {
        public String upStatus;        //更新状态
        public String versionCode;     //版本号
        public String versionDesc;     //版本描述
        public String downloadLink;    //app下载链接
    }
}
