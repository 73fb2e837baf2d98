/*
 * Builds the login request, with username and password at the top level and the access token and
 * uid nested in a Data object. Results models a reply carrying a code, a message and the same Data
 * type.
 */
package com.selraren.usedcar.cmd;

public class CmdLogin {

    public static Params createParams(String username, String passwd, String accessToken, String uid) {
        Params params = new Params();
        params.username = username;
        params.passwd = passwd;
        Data data = new Data();
        data.accessToken = accessToken;
        data.uid = uid;
        params.data = data;
        return params;
    }

    public static class Params {
        public String username;
        public String passwd;
        public Data data;
    }

    public static class Data {
        public String accessToken;
        public String uid;
    }

    public static class Results {
        public int code;
        public String msg;
        public Data data;
    }
}
