/*
 * Shows pushed messages as text rows. The message text is on top, and its push time is a sub line
 * that is hidden when empty.
 */
package com.selraren.usedcar.adapter;

import com.selraren.usedcar.vo.PushMessageVo;

import java.util.List;

/**
 * 推送消息适配
 */
public class PushMsgAdapter extends TextRowAdapter<PushMessageVo.PushMsg> {

    public PushMsgAdapter(List<PushMessageVo.PushMsg> pushMsgList) {
        super(pushMsgList);
    }

    @Override
    protected String getText(PushMessageVo.PushMsg item) {
        return item.Msg;
    }

    /**
     * 推送时间
     */
    @Override
    protected String getSubText(PushMessageVo.PushMsg item) {
        return item.PushTime;
    }
}
