package com.zaldarel.douyin.bean.custom;

/**
 * A live-room chat row sent as a group custom message in JSON: type 0 is a CustomLiveMsg, 1 a
 * CustomLiveGiftMsg.
 */
public interface ICustomMsg {

    /**
     * Each implementation returns a fixed value, so a new message kind needs a value of its own.
     */
    int getType();
}
