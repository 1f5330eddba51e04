package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The second wallet (wallet/* screens, hosts api./pay./wallet.example, paths boluo_charge/form/* and
 * charge/form/*): the overview, the daily red packet, recharge orders, withdrawals, transfers and their
 * history, the gather code, the invite team and the role applications with their fee orders.
 * State: "wallet2" (one row per user: cash, frozen, score, coupon, rate, contribution, yesterdayEarnings,
 * roleId, redPacketDay), "wallet2Transfers" (history rows as the app reads them, plus userId),
 * "wallet2Addresses" (past withdrawal addresses), "wallet2Applies" (role applications; auditStatus -1
 * while unpaid, then 0 pending, 1 approved, 2 failed) and "wallet2Orders" (recharge and application fee
 * orders; unpaid until a test sets "paid" on the row; the next call settles a paid order once).
 * The user is the one of the token (parameter or header); the pay password is the user's "pay_psd".
 */
final class Wallet2Api {
    private Wallet2Api() {
    }

    static void register(Backend backend) {
        final Store store = backend.store;
        route(backend, "/boluo_charge/form/init", r -> {
            JSONObject me = me(store, r);
            if (me == null) return Backend.Reply.expired();
            JSONObject w = wallet(store, me.getString("uid"));
            JSONObject data = new JSONObject(true);
            data.put("totalMoney", round(w.getDoubleValue("cash") + w.getDoubleValue("frozen")));
            data.put("totalCash", w.getDoubleValue("cash"));
            data.put("score", w.getDoubleValue("score"));
            data.put("totalConsumptionCoupon", w.getDoubleValue("coupon"));
            data.put("reservethree", w.getDoubleValue("frozen"));
            data.put("rate", w.getString("rate"));
            data.put("contribution", w.getString("contribution"));
            data.put("yesterdayEarnings", w.getDoubleValue("yesterdayEarnings"));
            int roleId = w.getIntValue("roleId");
            int applyRoleId = 0;
            int auditStatus = 1;
            for (JSONObject apply : store.all("wallet2Applies", "userId", me.getString("uid"))) {
                if (apply.getIntValue("auditStatus") < 0) continue;
                applyRoleId = apply.getIntValue("roleId");
                auditStatus = apply.getIntValue("auditStatus");
                if (auditStatus == 1) roleId = applyRoleId;
            }
            data.put("roleId", roleId);
            data.put("applyRoleId", applyRoleId);
            data.put("auditStatus", auditStatus);
            data.put("pictrue", config(store).getJSONArray("banners"));
            data.put("flag", today().equals(w.getString("redPacketDay")));
            data.put("payPsd", me.getString("pay_psd") != null && !me.getString("pay_psd").isEmpty());
            return Backend.Reply.ok(data);
        });

        route(backend, "/boluo_charge/form/getRedPacket", r -> {
            JSONObject me = me(store, r);
            if (me == null) return Backend.Reply.expired();
            JSONObject w = wallet(store, me.getString("uid"));
            if (today().equals(w.getString("redPacketDay"))) return Backend.Reply.fail("今天的红包已经领取过了");
            double amount = config(store).getDoubleValue("redPacket");
            w.put("redPacketDay", today());
            w.put("cash", round(w.getDoubleValue("cash") + amount));
            record(store, me.getString("uid"), amount, 4, 1, "每日红包", 0);
            JSONObject data = new JSONObject(true);
            data.put("shareAddress", config(store).getString("shareUrl") + "?code=" + me.getString("invite_code"));
            return Backend.Reply.ok(data);
        });

        route(backend, "/charge/form/charge", r -> {
            JSONObject me = me(store, r);
            if (me == null) return Backend.Reply.expired();
            double money = number(r.param("money"));
            if (!(money > 0)) return Backend.Reply.fail("充值金额不合法");
            int paymentId = r.intParam("paymentId", 0);
            if (paymentId != 4 && paymentId != 5) return Backend.Reply.fail("不支持的支付方式");
            JSONObject order = order(store, me.getString("uid"), "charge", money, paymentId);
            return Backend.Reply.ok(payData(order));
        });

        route(backend, "/charge/form/isPay", r -> {
            JSONObject order = store.find("wallet2Orders", "tradeNo", r.param("orderSign", ""));
            if (order == null) return Backend.Reply.fail("订单不存在");
            return Backend.Reply.ok(String.valueOf(order.getBooleanValue("paid")));
        });

        route(backend, "/boluo_charge/form/conversationInfo", r -> {
            JSONObject me = me(store, r);
            if (me == null) return Backend.Reply.expired();
            JSONArray coinTypes = new JSONArray();
            for (Object o : config(store).getJSONArray("coinTypes")) {
                JSONObject type = (JSONObject) ((JSONObject) o).clone();
                JSONArray address = new JSONArray();
                for (JSONObject row : store.all("wallet2Addresses", "userId", me.getString("uid"))) {
                    if (row.getIntValue("paymentId") == type.getIntValue("paymentId")) address.add(row.getString("address"));
                }
                type.put("address", address);
                coinTypes.add(type);
            }
            JSONObject data = new JSONObject(true);
            data.put("coinType", coinTypes);
            data.put("conversationPercent", config(store).getDoubleValue("conversationPercent"));
            return Backend.Reply.ok(data);
        });

        route(backend, "/boluo_charge/form/conversationCash", r -> {
            JSONObject me = me(store, r);
            if (me == null) return Backend.Reply.expired();
            String wrong = checkPayPassword(me, r.param("paypwd"));
            if (wrong != null) return Backend.Reply.fail(wrong);
            int paymentId = r.intParam("paymentId", -1);
            if (coinType(store, paymentId) == null) return Backend.Reply.fail("不支持的提现方式");
            String address = r.param("address", "");
            if (address.isEmpty()) return Backend.Reply.fail("请输入钱包地址");
            double net = number(r.param("changeCash"));
            if (!(net > 0)) return Backend.Reply.fail("提现金额不合法");
            // the app sends the amount after the fee; the balance gives the whole amount
            double gross = round(net / (1 - config(store).getDoubleValue("conversationPercent")));
            JSONObject w = wallet(store, me.getString("uid"));
            if (gross > w.getDoubleValue("cash")) return Backend.Reply.fail("余额不足");
            w.put("cash", round(w.getDoubleValue("cash") - gross));
            w.put("frozen", round(w.getDoubleValue("frozen") + gross));
            record(store, me.getString("uid"), -gross, 3, 0, "提现到 " + address, paymentId);
            boolean known = false;
            for (JSONObject row : store.all("wallet2Addresses", "userId", me.getString("uid"))) {
                known |= row.getIntValue("paymentId") == paymentId && address.equals(row.getString("address"));
            }
            if (!known) {
                JSONObject row = new JSONObject(true);
                row.put("userId", me.getString("uid"));
                row.put("paymentId", paymentId);
                row.put("address", address);
                store.table("wallet2Addresses").add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("auditStatus", 1);
            data.put("serviceTel", config(store).getString("serviceTel"));
            return Backend.Reply.ok(data);
        });

        route(backend, "/boluo_charge/form/createTransfer", r -> {
            JSONObject me = me(store, r);
            if (me == null) return Backend.Reply.expired();
            String wrong = checkPayPassword(me, r.param("paypwd"));
            if (wrong != null) return Backend.Reply.fail(wrong);
            if (r.intParam("transactionType", 0) != 1) return Backend.Reply.fail("交易类型错误");
            JSONObject payee = store.find("users", "tel", r.param("tel", ""));
            if (payee == null || !r.param("name", "").equals(payee.getString("nickname"))) {
                return Backend.Reply.fail("对方账号与姓名不符");
            }
            if (payee.getString("uid").equals(me.getString("uid"))) return Backend.Reply.fail("不能转给自己");
            double money = round(number(r.param("transferMoeny")));
            if (!(money > 0)) return Backend.Reply.fail("数量必须大于0");
            JSONObject from = wallet(store, me.getString("uid"));
            if (money > from.getDoubleValue("cash")) return Backend.Reply.fail("余额不足");
            JSONObject to = wallet(store, payee.getString("uid"));
            from.put("cash", round(from.getDoubleValue("cash") - money));
            to.put("cash", round(to.getDoubleValue("cash") + money));
            String remark = r.param("remark", "");
            JSONObject out = record(store, me.getString("uid"), -money, 1, 1, remark, 0);
            record(store, payee.getString("uid"), money, 1, 1, remark, 0);
            return Backend.Reply.ok(shown(out));
        });

        route(backend, "/boluo_charge/form/transferInfoList", r -> {
            JSONObject me = me(store, r);
            if (me == null) return Backend.Reply.expired();
            String month = r.param("createTime", "");
            String type = r.param("transactionType", "");
            List<JSONObject> rows = new ArrayList<>(store.all("wallet2Transfers", "userId", me.getString("uid")));
            Collections.reverse(rows);
            List<JSONObject> matching = new ArrayList<>();
            for (JSONObject row : rows) {
                if (!row.getString("createTime").startsWith(month)) continue;
                if (!type.isEmpty() && !type.equals(row.getString("transactionType"))) continue;
                matching.add(row);
            }
            int limit = r.intParam("limit", 20);
            int page = Math.max(1, r.intParam("page", 1));
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * limit; i < Math.min(matching.size(), page * limit); i++) list.add(shown(matching.get(i)));
            return Backend.Reply.ok(list);
        });

        route(backend, "/boluo_charge/form/getGatherCode", r -> {
            JSONObject me = me(store, r);
            if (me == null) return Backend.Reply.expired();
            JSONObject data = new JSONObject(true);
            data.put("nickName", me.getString("nickname"));
            data.put("tel", me.getString("tel"));
            data.put("headpic", me.getString("headpic"));
            return Backend.Reply.ok(data);
        });

        route(backend, "/boluo_charge/form/relationship", r -> {
            JSONObject me = me(store, r);
            if (me == null) return Backend.Reply.expired();
            JSONArray levelOne = new JSONArray();
            JSONArray levelTwo = new JSONArray();
            for (JSONObject one : store.all("users", "inviter", me.getString("uid"))) {
                levelOne.add(member(store, one));
                for (JSONObject two : store.all("users", "inviter", one.getString("uid"))) levelTwo.add(member(store, two));
            }
            JSONObject data = new JSONObject(true);
            data.put("levelOne", levelOne);
            data.put("levelTwo", levelTwo);
            return Backend.Reply.ok(data);
        });

        route(backend, "/boluo_charge/form/applyTreasure", r -> {
            JSONObject me = me(store, r);
            if (me == null) return Backend.Reply.expired();
            int roleType = r.intParam("roleType", 0);
            JSONArray roleInfo = new JSONArray();
            for (Object o : config(store).getJSONArray("roles")) {
                JSONObject role = (JSONObject) o;
                if (role.getIntValue("roleType") != roleType) continue;
                JSONObject info = new JSONObject(true);
                info.put("roleId", role.getIntValue("roleId"));
                info.put("consumeMoney", role.getDoubleValue("consumeMoney"));
                roleInfo.add(info);
            }
            if (roleInfo.isEmpty()) return Backend.Reply.fail("申请类型错误");
            JSONObject data = new JSONObject(true);
            JSONArray pictrue = new JSONArray();
            pictrue.add(config(store).getString("applyPictrue"));
            data.put("pictrue", pictrue);
            data.put("roleInfo", roleInfo);
            return Backend.Reply.ok(data);
        });

        // co-founders (roles of type 1, area "000001") and area roles (types 2 and 3, a 6-digit area code)
        route(backend, "/charge/form/applyCommit", r -> applyCommit(store, r, true));
        route(backend, "/boluo_charge/form/applyCommit", r -> applyCommit(store, r, false));

        route(backend, "/boluo_charge/form/offlineForm", r -> {
            JSONObject me = me(store, r);
            if (me == null) return Backend.Reply.expired();
            JSONObject apply = null;
            for (JSONObject row : store.all("wallet2Applies", "userId", me.getString("uid"))) {
                if (row.getIntValue("auditStatus") == -1 && row.getIntValue("roleId") == r.intParam("roleId", 0)
                        && row.getString("areaId").equals(r.param("areaId", ""))) apply = row;
            }
            if (apply == null) return Backend.Reply.fail("请先提交申请");
            int paymentId = r.intParam("paymentId", 0);
            switch (paymentId) {
                case 4:
                case 5:
                    JSONObject order = order(store, me.getString("uid"), "apply", apply.getDoubleValue("consumeMoney"), paymentId);
                    order.put("applyId", apply.getIntValue("applyId"));
                    return Backend.Reply.ok(payData(order));
                case 7:
                    apply.put("auditStatus", 0);
                    apply.put("paymentId", 7);
                    JSONObject offline = config(store).getJSONObject("offline");
                    JSONObject data = new JSONObject(true);
                    data.put("coinType", offline.getString("coinType"));
                    data.put("consumeMoney", apply.getDoubleValue("consumeMoney"));
                    data.put("coinAddress", offline.getString("coinAddress"));
                    return Backend.Reply.ok(data);
                default:
                    return Backend.Reply.fail("不支持的支付方式");
            }
        });

        route(backend, "/boluo_charge/form/queryAuditStatus", r -> {
            JSONObject me = me(store, r);
            if (me == null) return Backend.Reply.expired();
            JSONObject last = null;
            for (JSONObject row : store.all("wallet2Applies", "userId", me.getString("uid"))) {
                if (row.getIntValue("auditStatus") >= 0) last = row;
            }
            if (last == null) return Backend.Reply.fail("没有申请记录");
            JSONObject data = new JSONObject(true);
            data.put("auditStatus", last.getIntValue("auditStatus"));
            data.put("serviceTel", config(store).getString("serviceTel"));
            return Backend.Reply.ok(data);
        });
    }

    /** Registers a route that first settles the orders a test has marked paid. */
    private static void route(Backend backend, String path, Backend.Route route) {
        final Store store = backend.store;
        backend.route(path, r -> {
            settle(store);
            return route.handle(r);
        });
    }

    private static Backend.Reply applyCommit(Store store, Backend.Request r, boolean founder) {
        JSONObject me = me(store, r);
        if (me == null) return Backend.Reply.expired();
        int roleId = r.intParam("roleId", 0);
        JSONObject role = null;
        for (Object o : config(store).getJSONArray("roles")) {
            if (((JSONObject) o).getIntValue("roleId") == roleId) role = (JSONObject) o;
        }
        if (role == null || (role.getIntValue("roleType") == 1) != founder) return Backend.Reply.fail("申请类型错误");
        String areaId = r.param("areaId", "");
        if (founder ? !"000001".equals(areaId) : !areaId.matches("\\d{6}")) return Backend.Reply.fail("请选择地区");
        for (JSONObject row : store.all("wallet2Applies", "userId", me.getString("uid"))) {
            if (row.getIntValue("auditStatus") == 0) return Backend.Reply.fail("你已有申请在审核中");
        }
        JSONObject apply = new JSONObject(true);
        apply.put("applyId", store.nextId("wallet2Applies", "applyId"));
        apply.put("userId", me.getString("uid"));
        apply.put("roleId", roleId);
        apply.put("areaId", areaId);
        apply.put("consumeMoney", role.getDoubleValue("consumeMoney"));
        apply.put("auditStatus", -1);
        store.table("wallet2Applies").add(apply);
        JSONObject data = new JSONObject(true);
        data.put("applyId", apply.getIntValue("applyId"));
        return Backend.Reply.ok(data);
    }

    /** Paid orders not yet settled: a recharge credits the cash, an application fee puts it under audit. */
    private static void settle(Store store) {
        for (JSONObject order : store.table("wallet2Orders")) {
            if (!order.getBooleanValue("paid") || order.getBooleanValue("settled")) continue;
            order.put("settled", true);
            if ("charge".equals(order.getString("kind"))) {
                JSONObject w = wallet(store, order.getString("userId"));
                w.put("cash", round(w.getDoubleValue("cash") + order.getDoubleValue("money")));
                record(store, order.getString("userId"), order.getDoubleValue("money"), 2, 1, "充值", order.getIntValue("paymentId"));
            } else {
                JSONObject apply = store.find("wallet2Applies", "applyId", order.get("applyId"));
                apply.put("auditStatus", 0);
                apply.put("paymentId", order.getIntValue("paymentId"));
            }
        }
    }

    /** The token's user; a userId sent beside it must be the same user. */
    private static JSONObject me(Store store, Backend.Request r) {
        JSONObject me = store.userByToken(r.token());
        String userId = r.param("userId", "");
        return me == null || (!userId.isEmpty() && !userId.equals(me.getString("uid"))) ? null : me;
    }

    private static JSONObject config(Store store) {
        return store.config.getJSONObject("wallet2");
    }

    private static JSONObject wallet(Store store, String uid) {
        JSONObject w = store.find("wallet2", "userId", uid);
        if (w == null) {
            w = new JSONObject(true);
            w.put("userId", uid);
            w.put("cash", 0);
            w.put("frozen", 0);
            w.put("score", 0);
            w.put("coupon", 0);
            w.put("rate", "0");
            w.put("contribution", "0");
            w.put("yesterdayEarnings", 0);
            w.put("roleId", 0);
            w.put("redPacketDay", "");
            store.table("wallet2").add(w);
        }
        return w;
    }

    private static JSONObject coinType(Store store, int paymentId) {
        for (Object o : config(store).getJSONArray("coinTypes")) {
            if (((JSONObject) o).getIntValue("paymentId") == paymentId) return (JSONObject) o;
        }
        return null;
    }

    private static String checkPayPassword(JSONObject me, String paypwd) {
        String set = me.getString("pay_psd");
        if (set == null || set.isEmpty()) return "请先设置支付密码";
        return set.equals(paypwd) ? null : "支付密码错误";
    }

    /** One history row (transactionType 1 转账, 2 充值, 3 提现, 4 红包; status 0 审核中, 1 成功). */
    private static JSONObject record(Store store, String uid, double money, int type, int status, String remark, int paymentId) {
        JSONObject row = new JSONObject(true);
        row.put("userId", uid);
        row.put("transferMoeny", round(money));
        row.put("transactionType", type);
        row.put("transactionStatus", status);
        row.put("remark", remark);
        row.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        row.put("paymentId", paymentId);
        row.put("transactionNumber", "T" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + String.format("%04d", store.table("wallet2Transfers").size() + 1));
        store.table("wallet2Transfers").add(row);
        return row;
    }

    private static JSONObject shown(JSONObject row) {
        JSONObject copy = (JSONObject) row.clone();
        copy.remove("userId");
        return copy;
    }

    private static JSONObject order(Store store, String uid, String kind, double money, int paymentId) {
        JSONObject order = new JSONObject(true);
        order.put("tradeNo", "W2" + System.currentTimeMillis() + (store.table("wallet2Orders").size() + 1));
        order.put("userId", uid);
        order.put("kind", kind);
        order.put("money", round(money));
        order.put("paymentId", paymentId);
        order.put("paid", false);
        store.table("wallet2Orders").add(order);
        return order;
    }

    /** What the app hands to the pay SDK: an Alipay order string (4) or WeChat's request fields (5). */
    private static JSONObject payData(JSONObject order) {
        JSONObject data = new JSONObject(true);
        String tradeNo = order.getString("tradeNo");
        data.put("tradeNo", tradeNo);
        if (order.getIntValue("paymentId") == 4) {
            // The Alipay string carries only out_trade_no, total_amount and subject, with no
            // app_id, method, biz_content or sign parameters, so unlike an order string signed on
            // a server for Alipay's app SDK, the real SDK cannot pay with it; it only shows the
            // trade number and amount (money 12.5 gives total_amount=12.50).
            data.put("sign", "out_trade_no=" + tradeNo + "&total_amount=" + String.format("%.2f", order.getDoubleValue("money"))
                    + "&subject=" + ("charge".equals(order.getString("kind")) ? "充值" : "申请费用"));
        } else {
            // These WeChat fields are fixed values or are derived from the trade number. Unlike
            // WeChat Pay, which expects the MD5 or HMAC-SHA256 signature computed over the sorted
            // fields with the merchant key, this sign is a Java string hash of the trade number
            // plus the money text, and the nonceStr is a hash where WeChat Pay calls for a random
            // string.
            data.put("appId", "wx-wallet2");
            data.put("partnerId", "wallet2");
            data.put("prepayId", "prepay-" + tradeNo);
            data.put("nonceStr", Long.toHexString(tradeNo.hashCode()));
            data.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.put("packageValue", "Sign=WXPay");
            data.put("sign", Integer.toHexString((tradeNo + order.getString("money")).hashCode()));
        }
        return data;
    }

    private static JSONObject member(Store store, JSONObject user) {
        JSONObject m = new JSONObject(true);
        m.put("headpic", user.getString("headpic"));
        m.put("userName", user.getString("nickname"));
        m.put("addTime", user.getString("addtime") == null ? "" : user.getString("addtime"));
        m.put("tel", user.getString("tel"));
        JSONObject w = store.find("wallet2", "userId", user.getString("uid"));
        m.put("roleId", w == null ? 0 : w.getIntValue("roleId"));
        return m;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static double number(String text) {
        try {
            return text == null ? Double.NaN : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static double round(double value) {
        return Math.round(value * 1000) / 1000.0;
    }
}
