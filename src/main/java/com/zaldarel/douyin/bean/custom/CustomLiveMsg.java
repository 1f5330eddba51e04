package com.zaldarel.douyin.bean.custom;

/**
 * A live-room text message, JSON {type:0, msg, sender} as fastjson writes and reads it.
 */
public class CustomLiveMsg implements ICustomMsg {

    private String msg;
    private CustomSender sender;

    @Override
    public int getType() {
        // Must differ from CustomLiveGiftMsg's 1, since receivers pick the class by this value.
        return 0;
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
