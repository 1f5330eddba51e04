package com.zaldarel.douyin.event;

/**
 * Posted when a gift cell is tapped; giftId is the gift's g_id.
 */
public class CuckooSelectGiftEvent {

    /**
     * Compared with CuckooLiveGiftModel.getG_id(). In the gift dialog, 0 means no gift is picked.
     */
    private int giftId;

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }
}
