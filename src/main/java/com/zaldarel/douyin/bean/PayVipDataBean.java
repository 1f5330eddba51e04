/*
 * Parses a JSON object through Gson into scalar values and the pay_vip array. The array's elements
 * become PayVipBean objects because Gson reads the element type from the field's generic
 * declaration. Callers use objectFromData for the whole object, while PayVipBean.objectFromData is
 * only for a single element given alone.
 */
package com.zaldarel.douyin.bean;

import com.google.gson.Gson;

import java.util.List;

public class PayVipDataBean {

    /**
     * vip_money and vip_day are Strings, so JSON numbers are kept as their literal text and must
     * be parsed before any arithmetic.
     */
    private String vip_money;
    private String vip_day;
    /**
     * is_vip and vip_time are ints, so a JSON boolean or a value beyond the int range makes the
     * parse throw JsonSyntaxException.
     */
    private int is_vip;
    private int vip_time;
    /**
     * Null when the key is absent. Otherwise it follows the order of the JSON array.
     */
    private List<PayVipBean> pay_vip;

    public static PayVipDataBean objectFromData(String str) {

        return new Gson().fromJson(str, PayVipDataBean.class);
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

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getVip_time() {
        return vip_time;
    }

    public void setVip_time(int vip_time) {
        this.vip_time = vip_time;
    }

    public List<PayVipBean> getPay_vip() {
        return pay_vip;
    }

    public void setPay_vip(List<PayVipBean> pay_vip) {
        this.pay_vip = pay_vip;
    }

    public static class PayVipBean {

        /**
         * pt_id is the only int in this element. The other three fields take any JSON string or
         * number as text.
         */
        private int pt_id;
        private String type;
        private String name;
        private String icon;

        public static PayVipBean objectFromData(String str) {

            return new Gson().fromJson(str, PayVipBean.class);
        }

        public int getPt_id() {
            return pt_id;
        }

        public void setPt_id(int pt_id) {
            this.pt_id = pt_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
