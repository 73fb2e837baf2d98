/*
 * Holds an rcode, rinfo and a list of pushed messages, each with its text, type, task id, push
 * time and a success flag.
 */
package com.selraren.usedcar.vo;

import java.util.List;

/**
 * 消息推送
 */
public class PushMessageVo {
    public String rcode;
    public List<PushMsg> data;
    public String rinfo;

    public static class PushMsg {
        public String PushTime;
        public String MsgType;
        public String _id;
        public String TaskId;
        public boolean IsSuccess;
        public String Msg;
    }
}
