/*
 * Holds one record as plain mutable fields, with a getter and a setter for each field and no
 * parsing method of its own. It is filled through the setters by whatever code constructs it.
 */
package com.zaldarel.douyin.bean;

public class SendGiftInfoBean {

    /**
     * anim_type and is_animated are held as Strings but is_much as an int, so code reading them
     * needs a text comparison for the first two and a numeric one for the last.
     */
    private String anim_type;
    /**
     * diamonds, score, ticket and coin are ints with no range check, so any value, including a
     * negative one, is stored as given.
     */
    private int diamonds;
    private int g_id;
    private String gif;
    private String icon;
    private String is_animated;
    private int is_much;
    private String name;
    private int score;
    private int ticket;
    private int coin;

    public String getAnim_type() {
        return anim_type;
    }

    public void setAnim_type(String anim_type) {
        this.anim_type = anim_type;
    }

    public int getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public int getG_id() {
        return g_id;
    }

    public void setG_id(int g_id) {
        this.g_id = g_id;
    }

    public String getGif() {
        return gif;
    }

    public void setGif(String gif) {
        this.gif = gif;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIs_animated() {
        return is_animated;
    }

    public void setIs_animated(String is_animated) {
        this.is_animated = is_animated;
    }

    public int getIs_much() {
        return is_much;
    }

    public void setIs_much(int is_much) {
        this.is_much = is_much;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getTicket() {
        return ticket;
    }

    public void setTicket(int ticket) {
        this.ticket = ticket;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
