package com.zaldarel.douyin.bean.custom;

/**
 * A live-room gift message, JSON {type:1, msg, sender} as fastjson writes and reads it.
 */
public class CustomLiveGiftMsg implements ICustomMsg {

    private String msg;
    private CustomSender sender;

    @Override
    public int getType() {
        // No field backs this, so fastjson writes type from the getter; receivers pick the class
        // by it.
        return 1;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public CustomSender getSender() {
        return sender;
    }

    public void setSender(CustomSender sender) {
        this.sender = sender;
    }
}
