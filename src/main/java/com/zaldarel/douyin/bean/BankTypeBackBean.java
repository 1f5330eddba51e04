/*
 * Parses a status/msg/data envelope in one Gson call: status and msg land in plain fields, and
 * each element of the data array becomes a BankTypeBean. The nested DataBean has the same five
 * keys and types as BankTypeBean, but only its own objectFromData fills it; this class's data
 * field does not. Nothing is validated or sorted. A key missing from the JSON leaves its field at
 * null or 0, so a status of 0 can mean either a sent 0 or no status at all.
 */
package com.zaldarel.douyin.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Notice 注意：此类不允许进行任何接口处理 除非需要转换
 */
public class BankTypeBackBean {


    /**
     * status : 1
     * msg : 操作成功
     * data : [{"member_bank_type_id":1,"bank_name":"中国工商银行","addtime":1538286877,"member_bank_type_cid":"1","member_bank_type_order":1},{"member_bank_type_id":2,"bank_name":"中国建设银行","addtime":1538286889,"member_bank_type_cid":"1","member_bank_type_order":2},{"member_bank_type_id":3,"bank_name":"中国农业银行","addtime":1538726952,"member_bank_type_cid":"1","member_bank_type_order":3},{"member_bank_type_id":8,"bank_name":"中国银行","addtime":1538727828,"member_bank_type_cid":"1","member_bank_type_order":8},{"member_bank_type_id":20,"bank_name":"招商银行","addtime":1538822630,"member_bank_type_cid":"1","member_bank_type_order":20},{"member_bank_type_id":21,"bank_name":"交通银行","addtime":1538822647,"member_bank_type_cid":"1","member_bank_type_order":21},{"member_bank_type_id":22,"bank_name":"中国邮政储蓄银行","addtime":1538822752,"member_bank_type_cid":"1","member_bank_type_order":22},{"member_bank_type_id":24,"bank_name":"浦发银行","addtime":1538823093,"member_bank_type_cid":"1","member_bank_type_order":24},{"member_bank_type_id":25,"bank_name":"中国光大银行","addtime":1538823111,"member_bank_type_cid":"1","member_bank_type_order":25},{"member_bank_type_id":26,"bank_name":"华夏银行","addtime":1538823129,"member_bank_type_cid":"1","member_bank_type_order":26},{"member_bank_type_id":27,"bank_name":"中国民生银行","addtime":1538823150,"member_bank_type_cid":"1","member_bank_type_order":27},{"member_bank_type_id":28,"bank_name":"中信银行","addtime":1538823164,"member_bank_type_cid":"1","member_bank_type_order":28},{"member_bank_type_id":29,"bank_name":"平安银行","addtime":1538823190,"member_bank_type_cid":"1","member_bank_type_order":29},{"member_bank_type_id":30,"bank_name":"广发银行","addtime":1538823201,"member_bank_type_cid":"1","member_bank_type_order":30},{"member_bank_type_id":31,"bank_name":"农村信用合作社","addtime":1538823216,"member_bank_type_cid":"1","member_bank_type_order":31},{"member_bank_type_id":32,"bank_name":"兴业银行","addtime":1538823230,"member_bank_type_cid":"1","member_bank_type_order":32},{"member_bank_type_id":33,"bank_name":"上海银行","addtime":1538823237,"member_bank_type_cid":"1","member_bank_type_order":33},{"member_bank_type_id":34,"bank_name":"渤海银行","addtime":1538823287,"member_bank_type_cid":"1","member_bank_type_order":34},{"member_bank_type_id":35,"bank_name":"徽商银行","addtime":1538823355,"member_bank_type_cid":"1","member_bank_type_order":35},{"member_bank_type_id":36,"bank_name":"农村商业银行","addtime":1538823415,"member_bank_type_cid":"1","member_bank_type_order":36},{"member_bank_type_id":37,"bank_name":"恒丰银行","addtime":1538823473,"member_bank_type_cid":"1","member_bank_type_order":37},{"member_bank_type_id":38,"bank_name":"浙商银行","addtime":1538823486,"member_bank_type_cid":"1","member_bank_type_order":38},{"member_bank_type_id":39,"bank_name":"吉林银行","addtime":1538823499,"member_bank_type_cid":"1","member_bank_type_order":39},{"member_bank_type_id":40,"bank_name":"广州农商银行","addtime":1538823517,"member_bank_type_cid":"1","member_bank_type_order":40},{"member_bank_type_id":41,"bank_name":"北京农商银行","addtime":1538823530,"member_bank_type_cid":"1","member_bank_type_order":41},{"member_bank_type_id":42,"bank_name":"北京银行","addtime":1538823542,"member_bank_type_cid":"1","member_bank_type_order":42},{"member_bank_type_id":43,"bank_name":"城市信用合作社","addtime":1538823612,"member_bank_type_cid":"1","member_bank_type_order":43},{"member_bank_type_id":44,"bank_name":"城市商业银行","addtime":1538823644,"member_bank_type_cid":"1","member_bank_type_order":44},{"member_bank_type_id":45,"bank_name":"江苏农商银行","addtime":1538824423,"member_bank_type_cid":"1","member_bank_type_order":0},{"member_bank_type_id":46,"bank_name":"花旗银行","addtime":1539058199,"member_bank_type_cid":"1","member_bank_type_order":46},{"member_bank_type_id":47,"bank_name":"海口联合农商银行","addtime":1539313291,"member_bank_type_cid":"1","member_bank_type_order":0},{"member_bank_type_id":48,"bank_name":"银行名称","addtime":1541967363,"member_bank_type_cid":"1","member_bank_type_order":0}]
     */

    private int status;
    /**
     * Kept as the text sent; Gson leaves it null when msg is absent.
     */
    private String msg;
    /**
     * Gson reads the element type from the field's generic signature by reflection. The list keeps
     * the JSON array's order, so in the sample several entries with order 0 sit after ones with
     * higher orders, and a caller wanting member_bank_type_order order would have to sort the list
     * itself.
     */
    private List<BankTypeBean> data;

    /**
     * Creates a new Gson on each call. A null string yields null and malformed JSON throws
     * JsonSyntaxException. A quoted number such as member_bank_type_cid "1" stays text because
     * that field is a String.
     */
    public static BankTypeBackBean objectFromData(String str) {

        return new Gson().fromJson(str, BankTypeBackBean.class);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<BankTypeBean> getData() {
        return data;
    }

    public void setData(List<BankTypeBean> data) {
        this.data = data;
    }

   /**
    * Declared static, so it can be created and parsed on its own without an instance of the outer
    * class; it shares BankTypeBean's keys and its int/String typing.
    */
   public static class DataBean {
        /**
         * member_bank_type_id : 1
         * bank_name : 中国工商银行
         * addtime : 1538286877
         * member_bank_type_cid : 1
         * member_bank_type_order : 1
         */

        private int member_bank_type_id;
        private String bank_name;
        /**
         * An int: the sample values near 1.54 billion fit, but anything above 2147483647 makes
         * Gson throw rather than overflow silently.
         */
        private int addtime;
        private String member_bank_type_cid;
        /**
         * The sample gives several entries an order of 0, so this value is not unique and cannot
         * serve as a key.
         */
        private int member_bank_type_order;

       /**
        * Parses one object, not the array: pass it a single element such as
        * {"member_bank_type_id":1,...}. It returns null for a null string.
        */
       public static DataBean objectFromData(String str) {

           return new Gson().fromJson(str, DataBean.class);
       }

        /**
         * Unlike in BankSelectBean, the id is an int here, so an id that is not a whole number
         * fails parsing.
         */
        public int getMember_bank_type_id() {
            return member_bank_type_id;
        }

        public void setMember_bank_type_id(int member_bank_type_id) {
            this.member_bank_type_id = member_bank_type_id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public int getAddtime() {
            return addtime;
        }

        public void setAddtime(int addtime) {
            this.addtime = addtime;
        }

        public String getMember_bank_type_cid() {
            return member_bank_type_cid;
        }

        public void setMember_bank_type_cid(String member_bank_type_cid) {
            this.member_bank_type_cid = member_bank_type_cid;
        }

        public int getMember_bank_type_order() {
            return member_bank_type_order;
        }

        public void setMember_bank_type_order(int member_bank_type_order) {
            this.member_bank_type_order = member_bank_type_order;
        }
    }
}
