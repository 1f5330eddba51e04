/*
 * Parses one JSON object through Gson into a few scalar values and two arrays, slideshow and
 * vip_rules. Their elements become SlideshowBean and VipRulesBean objects, chosen by the generic
 * type of each List field. A single objectFromData call on the outer class fills the whole tree,
 * and the nested objectFromData methods parse one element given alone. Every value in the nested
 * classes is a String, so a JSON number or string is accepted there without a type mismatch.
 */
package com.zaldarel.douyin.bean;

import com.google.gson.Gson;

import java.util.List;

public class VipMainBean {

    private String vip_money;
    private String vip_day;
    /**
     * is_vip is a String here while PayVipDataBean holds a field of the same name as an int. The
     * same JSON value therefore reads as "1" here and 1 there, and comparisons must use the
     * matching type.
     */
    private String is_vip;
    /**
     * vip_time is a long, so unlike the int fields elsewhere in the package it accepts integers
     * beyond 2147483647, such as 3000000000, without Gson throwing.
     */
    private long vip_time;
    /**
     * Both lists are null when their key is absent and keep the order of the JSON array when
     * present.
     */
    private List<SlideshowBean> slideshow;
    private List<VipRulesBean> vip_rules;

    public static VipMainBean objectFromData(String str) {

        return new Gson().fromJson(str, VipMainBean.class);
    }

    public String getVip_money() {
        return vip_money;
    }

    public void setVip_money(String vip_money) {
        this.vip_money = vip_money;
    }

    public String getVip_day() {
        return vip_day;
    }

    public void setVip_day(String vip_day) {
        this.vip_day = vip_day;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public long getVip_time() {
        return vip_time;
    }

    public void setVip_time(long vip_time) {
        this.vip_time = vip_time;
    }

    public List<SlideshowBean> getSlideshow() {
        return slideshow;
    }

    public void setSlideshow(List<SlideshowBean> slideshow) {
        this.slideshow = slideshow;
    }

    public List<VipRulesBean> getVip_rules() {
        return vip_rules;
    }

    public void setVip_rules(List<VipRulesBean> vip_rules) {
        this.vip_rules = vip_rules;
    }

    /**
     * One element of the slideshow array. Its three fields are text copied from the JSON, with
     * null for any missing key.
     */
    public static class SlideshowBean {

        private String plug_ad_pic;
        private String plug_ad_id;
        private String plug_ad_url;

        /**
         * Parses a single slideshow element from its own JSON text. It is not involved when the
         * outer object is parsed.
         */
        public static SlideshowBean objectFromData(String str) {

            return new Gson().fromJson(str, SlideshowBean.class);
        }

        public String getPlug_ad_pic() {
            return plug_ad_pic;
        }

        public void setPlug_ad_pic(String plug_ad_pic) {
            this.plug_ad_pic = plug_ad_pic;
        }

        public String getPlug_ad_id() {
            return plug_ad_id;
        }

        public void setPlug_ad_id(String plug_ad_id) {
            this.plug_ad_id = plug_ad_id;
        }

        public String getPlug_ad_url() {
            return plug_ad_url;
        }

        public void setPlug_ad_url(String plug_ad_url) {
            this.plug_ad_url = plug_ad_url;
        }
    }

    /**
     * One element of the vip_rules array, holding only String fields, so no value in it makes Gson
     * fail on a number-versus-string mismatch.
     */
    public static class VipRulesBean {

        private String member_vip_rules_id;
        private String vip_name;
        private String vip_center;
        private String vip_icon;
        /**
         * money is kept as a String, so a JSON 9.90 stays "9.90" with its trailing zero instead of
         * becoming a double.
         */
        private String money;
        /**
         * vip_see_sum, vip_see_day and vip_share_day are text, so a caller computing with them
         * must parse them and handle a null or non-numeric value.
         */
        private String vip_see_sum;
        private String vip_see_day;
        private String vip_share_day;

        public static VipRulesBean objectFromData(String str) {

            return new Gson().fromJson(str, VipRulesBean.class);
        }

        public String getMember_vip_rules_id() {
            return member_vip_rules_id;
        }

        public void setMember_vip_rules_id(String member_vip_rules_id) {
            this.member_vip_rules_id = member_vip_rules_id;
        }

        public String getVip_name() {
            return vip_name;
        }

        public void setVip_name(String vip_name) {
            this.vip_name = vip_name;
        }

        public String getVip_center() {
            return vip_center;
        }

        public void setVip_center(String vip_center) {
            this.vip_center = vip_center;
        }

        public String getVip_icon() {
            return vip_icon;
        }

        public void setVip_icon(String vip_icon) {
            this.vip_icon = vip_icon;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getVip_see_sum() {
            return vip_see_sum;
        }

        public void setVip_see_sum(String vip_see_sum) {
            this.vip_see_sum = vip_see_sum;
        }

        public String getVip_see_day() {
            return vip_see_day;
        }

        public void setVip_see_day(String vip_see_day) {
            this.vip_see_day = vip_see_day;
        }

        public String getVip_share_day() {
            return vip_share_day;
        }

        public void setVip_share_day(String vip_share_day) {
            this.vip_share_day = vip_share_day;
        }
    }
}
