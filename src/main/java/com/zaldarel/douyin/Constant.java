package com.zaldarel.douyin;

/**
 * Mall page addresses and the wallet's label tables. Each table is indexed by the code the server
 * sends (roleId, transactionType, transactionStatus, paymentId).
 */
public class Constant {

    private static final String MALL_URL = "https://mall-api.example/mall/h5/";

    /**
     * Index = roleId: 1-2 co-founders, 3-5 service centres (province, city, district), 6-8 partners
     * (province, city, district).
     */
    public static String[] roleIds = {"普通用户", "联合创始人", "高级联合创始人",
            "省级服务中心", "市级服务中心", "区级服务中心",
            "省级事业合伙人", "市级事业合伙人", "区级事业合伙人"};

    /**
     * Index = transactionType; 0 stands for every type.
     */
    public static String[] transferTypes = {"全部", "转账", "充值", "提现", "红包"};

    /**
     * Index = transactionStatus.
     */
    public static String[] transferStatus = {"审核中", "成功", "失败"};

    /**
     * Index = paymentId: 0 the wallet balance, 4 Alipay, 5 WeChat, 6 bank card, 7 offline.
     */
    public static String[] transferPayments = {"余额", "", "", "", "支付宝", "微信", "银行卡", "线下"};

    public static String getMallHomeUrl() {
        return MALL_URL + "index.html";
    }

    public static String getMallGooodsDetailUrl(String goodsId) {
        return MALL_URL + "goods.html?id=" + goodsId;
    }
}
