package com.zaldarel.douyin.event;

/**
 * Carries a video's comment count after a change.
 */
public class CommentNumChangeEvent {

    /**
     * The video's comment total after the change, set before posting.
     */
    private int num;

    public void setNum(int num) {
        this.num = num;
    }
}
