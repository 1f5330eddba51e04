/*
 * Holds one page of a paged list parsed from JSON by Gson: the counters current_page, per_page and
 * total, plus the rows in data. Gson reads the DataBean element type from the List field's generic
 * signature, so each object in the JSON array becomes a DataBean with no extra code. The outer
 * objectFromData is the entry point for a whole response. DataBean.objectFromData parses a single
 * row on its own.
 */
package com.zaldarel.douyin.bean;

import com.google.gson.Gson;

import java.util.List;

public class MsgPraiseBackBean {

    /**
     * The paging counters are copied as sent, and nothing here checks them against each other or
     * against the size of data.
     */
    private int current_page;
    private int per_page;
    private int total;
    /**
     * Null when the JSON has no data key and an empty list for an empty array, so callers
     * iterating it must check for null first.
     */
    private List<DataBean> data;

    public static MsgPraiseBackBean objectFromData(String str) {

        return new Gson().fromJson(str, MsgPraiseBackBean.class);
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getPer_page() {
        return per_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One row of the page, built by Gson from each element of the data array through its implicit
     * no-argument constructor.
     */
    public static class DataBean {

        private String c_headpic;
        private String c_nickname;
        private String img;
        /**
         * l_c_id, l_uid and l_vid are Strings while l_edittime and l_type are ints. JSON numbers
         * are therefore accepted for all of them, but only the int fields reject non-numeric text.
         */
        private String l_c_id;
        private int l_edittime;
        private int l_type;
        private String l_uid;
        private String l_vid;
        private String v_headpic;
        private String v_nickname;

        /**
         * Parses one row from a JSON object given alone. Rows inside a page are built by the outer
         * parse and do not pass through here.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public Object getC_headpic() {
            return c_headpic;
        }

        public void setC_headpic(String c_headpic) {
            this.c_headpic = c_headpic;
        }

        public String getC_nickname() {
            return c_nickname;
        }

        public void setC_nickname(String c_nickname) {
            this.c_nickname = c_nickname;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getL_c_id() {
            return l_c_id;
        }

        public void setL_c_id(String l_c_id) {
            this.l_c_id = l_c_id;
        }

        public int getL_edittime() {
            return l_edittime;
        }

        public void setL_edittime(int l_edittime) {
            this.l_edittime = l_edittime;
        }

        public int getL_type() {
            return l_type;
        }

        public void setL_type(int l_type) {
            this.l_type = l_type;
        }

        public String getL_uid() {
            return l_uid;
        }

        public void setL_uid(String l_uid) {
            this.l_uid = l_uid;
        }

        public String getL_vid() {
            return l_vid;
        }

        public void setL_vid(String l_vid) {
            this.l_vid = l_vid;
        }

        public String getV_headpic() {
            return v_headpic;
        }

        public void setV_headpic(String v_headpic) {
            this.v_headpic = v_headpic;
        }

        public String getV_nickname() {
            return v_nickname;
        }

        public void setV_nickname(String v_nickname) {
            this.v_nickname = v_nickname;
        }
    }
}
