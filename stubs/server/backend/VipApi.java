package backend;

import com.alibaba.fastjson.JSONObject;

/**
 * VIP: the offer and the user's VIP state (the users' "vip_time", unix seconds), the pay methods, VIP
 * orders ("vip_orders"), and paying an order with coins (the users' "coin") and the pay password
 * ("pay_psd"). Other methods give a cashier URL and the order stays unpaid: nothing here marks it paid.
 */
final class VipApi {
    private VipApi() {
    }

    static void register(Backend backend) {
        final Store store = backend.store;
        backend.route("/api/vip/index", r -> {
            JSONObject user = store.userByToken(r.token());
            if (user == null) return Backend.Reply.expired();
            JSONObject vip = store.config.getJSONObject("vip");
            JSONObject data = new JSONObject(true);
            data.put("vip_money", vip.getString("vip_money"));
            data.put("vip_day", vip.getString("vip_day"));
            data.put("is_vip", isVip(user) ? "1" : "0");
            data.put("vip_time", user.getLongValue("vip_time"));
            data.put("slideshow", vip.getJSONArray("slideshow"));
            data.put("vip_rules", vip.getJSONArray("vip_rules"));
            return Backend.Reply.ok(data);
        });
        backend.route("/api/vip/pay_vip", r -> {
            JSONObject user = store.userByToken(r.token());
            if (user == null) return Backend.Reply.expired();
            JSONObject vip = store.config.getJSONObject("vip");
            JSONObject data = new JSONObject(true);
            data.put("vip_money", vip.getString("vip_money"));
            data.put("vip_day", vip.getString("vip_day"));
            data.put("is_vip", isVip(user) ? 1 : 0);
            data.put("vip_time", user.getLongValue("vip_time"));
            data.put("pay_vip", vip.getJSONArray("pay_vip"));
            return Backend.Reply.ok(data);
        });
        backend.route("/api/pay/order_add", r -> {
            JSONObject user = store.userByToken(r.token());
            if (user == null) return Backend.Reply.expired();
            JSONObject vip = store.config.getJSONObject("vip");
            JSONObject method = null;
            for (Object m : vip.getJSONArray("pay_vip")) {
                if (((JSONObject) m).getString("pt_id").equals(r.param("pt_id"))) method = (JSONObject) m;
            }
            if (method == null) return Backend.Reply.fail("支付方式不存在");
            String orderid = String.valueOf(System.currentTimeMillis()) + store.nextId("vip_orders", "id");
            JSONObject order = new JSONObject(true);
            order.put("id", store.nextId("vip_orders", "id"));
            order.put("orderid", orderid);
            order.put("uid", user.getString("uid"));
            order.put("pt_id", method.getIntValue("pt_id"));
            order.put("type", method.getString("type"));
            order.put("cr_id", r.param("cr_id", ""));
            order.put("money", vip.getIntValue("vip_money"));
            order.put("vip_day", vip.getIntValue("vip_day"));
            order.put("paid", 0);
            order.put("addtime", System.currentTimeMillis() / 1000);
            store.table("vip_orders").add(order);
            JSONObject data = new JSONObject(true);
            data.put("pay_info", "1".equals(method.getString("type")) ? orderid
                    : "https://pay.example/cashier/vip?orderid=" + orderid + "&pt_id=" + method.getString("pt_id"));
            return Backend.Reply.ok(data);
        });
        backend.route("/api/pay/vip_coin_check", r -> {
            JSONObject user = store.userByToken(r.token());
            if (user == null) return Backend.Reply.expired();
            JSONObject order = store.find("vip_orders", "orderid", r.param("orderid", ""));
            if (order == null || !order.getString("uid").equals(user.getString("uid")) || !"1".equals(order.getString("type"))) {
                return Backend.Reply.fail("订单不存在");
            }
            if (order.getIntValue("paid") == 1) return Backend.Reply.fail("订单已支付");
            String psd = user.getString("pay_psd");
            if (psd == null || psd.isEmpty()) return Backend.Reply.fail("请先设置支付密码");
            if (!psd.equals(r.param("pay_psd"))) return Backend.Reply.fail("支付密码错误");
            int money = order.getIntValue("money");
            if (user.getIntValue("coin") < money) return Backend.Reply.fail("余额不足，请先充值");
            user.put("coin", user.getIntValue("coin") - money);
            long now = System.currentTimeMillis() / 1000;
            user.put("vip_time", Math.max(now, user.getLongValue("vip_time")) + order.getLongValue("vip_day") * 86400);
            order.put("paid", 1);
            JSONObject data = new JSONObject(true);
            data.put("vip_time", user.getLongValue("vip_time"));
            data.put("coin", user.getIntValue("coin"));
            return Backend.Reply.ok(data);
        });
    }

    private static boolean isVip(JSONObject user) {
        return user.getLongValue("vip_time") > System.currentTimeMillis() / 1000;
    }
}
