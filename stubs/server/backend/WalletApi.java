package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The first wallet (videoapp.example/api/wallet, bank, alipay): each user's balance ("income" of their
 * wallet_accounts row, in yuan), income and spending records, real-name certification, bound bank cards,
 * Alipay withdrawals and transfers by phone. Money moves only when the pay password (the user's "pay_psd",
 * set through bank/upd_pay_psd), the balance and the limits in config "wallet" allow it.
 * bank/get_psd is answered by MineApi.
 */
final class WalletApi {
    private static final int PAGE_SIZE = 10;

    private WalletApi() {
    }

    static void register(Backend backend) {
        final Store store = backend.store;

        backend.route("/api/wallet/gat_wallet", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            String uid = me.getString("uid");
            BigDecimal total = BigDecimal.ZERO;
            BigDecimal today = BigDecimal.ZERO;
            long midnight = midnight();
            for (JSONObject row : store.all("wallet_income", "uid", uid)) {
                total = total.add(money(row.getString("earnings")));
                if (row.getLongValue("addtime") >= midnight) today = today.add(money(row.getString("earnings")));
            }
            BigDecimal spent = BigDecimal.ZERO;
            for (JSONObject row : store.all("wallet_consumption", "uid", uid)) spent = spent.add(money(row.getString("consumption")));
            JSONObject data = new JSONObject(true);
            data.put("income", account(store, uid).getString("income"));
            data.put("income_total", text(total));
            data.put("earnings", text(today));
            data.put("consumption", text(spent));
            return Backend.Reply.ok(data);
        });
        backend.route("/api/wallet/get_wallet_list", r -> page(store, r, "wallet_income", "earnings", "addtime", "style"));
        backend.route("/api/wallet/get_wallet_consumption", r -> page(store, r, "wallet_consumption", "style", "consumption", "addtime"));
        backend.route("/api/alipay/get_alipay_list", r -> page(store, r, "alipay_withdrawals", "new_money", "addtime", "status"));
        backend.route("/api/bank/transfer_list", r -> page(store, r, "bank_transfers", "transfer_name", "money", "addtime", "status"));

        // Alipay withdrawal: the balance, the last account used and the fee rules
        backend.route("/api/alipay/get_alipay", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            JSONObject account = account(store, me.getString("uid"));
            JSONObject rules = store.config.getJSONObject("wallet");
            JSONObject data = new JSONObject(true);
            data.put("pay", account.getString("pay"));
            data.put("pay_name", account.getString("pay_name"));
            // whole yuan: the app reads this figure as an int
            data.put("income", money(account.getString("income")).intValue());
            for (String key : new String[]{"least_poundage", "poundage", "most_poundage", "maximum_amount"}) data.put(key, rules.getString(key));
            return Backend.Reply.ok(data);
        });
        backend.route("/api/alipay/add_alipay_withdrawal", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            if (!payPasswordOk(me, r.param("bank_psd"))) return Backend.Reply.fail("支付密码错误");
            if (r.param("pay", "").trim().isEmpty() || r.param("pay_name", "").trim().isEmpty()) return Backend.Reply.fail("请填写支付宝账号和姓名");
            BigDecimal amount = amount(r.param("money"));
            if (amount == null) return Backend.Reply.fail("请输入正确的金额");
            JSONObject rules = store.config.getJSONObject("wallet");
            BigDecimal rate = amount.compareTo(money(rules.getString("maximum_amount"))) > 0 ? money(rules.getString("most_poundage")) : money(rules.getString("poundage"));
            BigDecimal fee = amount.multiply(rate).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP).max(money(rules.getString("least_poundage")));
            if (amount.compareTo(fee) <= 0) return Backend.Reply.fail("提现金额不足以支付手续费");
            JSONObject account = account(store, me.getString("uid"));
            BigDecimal balance = money(account.getString("income"));
            if (amount.compareTo(balance) > 0) return Backend.Reply.fail("余额不足");
            account.put("income", text(balance.subtract(amount)));
            account.put("pay", r.param("pay"));
            account.put("pay_name", r.param("pay_name"));
            JSONObject row = new JSONObject(true);
            row.put("id", store.nextId("alipay_withdrawals", "id"));
            row.put("uid", me.getString("uid"));
            row.put("pay", r.param("pay"));
            row.put("pay_name", r.param("pay_name"));
            row.put("money", text(amount));
            row.put("poundage", text(fee));
            row.put("new_money", text(amount.subtract(fee)));
            row.put("addtime", System.currentTimeMillis() / 1000);
            row.put("status", 0);
            store.table("alipay_withdrawals").add(row);
            return Backend.Reply.ok(row);
        });

        // real-name certification: a request waits for review (state 3); a reviewer sets 1 or 2 on the store
        backend.route("/api/bank/get_is_certification", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            JSONObject cert = store.find("certifications", "uid", me.getString("uid"));
            JSONObject data = new JSONObject(true);
            data.put("state", cert == null ? 0 : cert.getIntValue("state"));
            data.put("user_name", cert == null ? "" : cert.getString("user_name"));
            return Backend.Reply.ok(data);
        });
        backend.route("/api/bank/add_certification", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            if (r.param("user_name", "").trim().isEmpty()) return Backend.Reply.fail("姓名不能为空");
            if (!r.param("user_car", "").matches("\\d{17}[\\dXx]|\\d{15}")) return Backend.Reply.fail("身份证号格式不正确");
            JSONObject cert = store.find("certifications", "uid", me.getString("uid"));
            if (cert == null) {
                cert = new JSONObject(true);
                cert.put("uid", me.getString("uid"));
                store.table("certifications").add(cert);
            } else if (cert.getIntValue("state") == 1 || cert.getIntValue("state") == 3) {
                return Backend.Reply.fail(cert.getIntValue("state") == 1 ? "已实名认证" : "审核中，请稍后");
            }
            cert.put("user_name", r.param("user_name").trim());
            cert.put("user_car", r.param("user_car"));
            cert.put("state", 3);
            JSONObject data = new JSONObject(true);
            data.put("state", 3);
            return Backend.Reply.ok(data);
        });

        // bank cards: the bank list, binding a card in the certified name, choosing the card to use
        backend.route("/api/bank/bank_type", r -> {
            if (store.userByToken(r.token()) == null) return Backend.Reply.expired();
            List<JSONObject> types = new ArrayList<>(store.table("bank_types"));
            types.sort((a, b) -> a.getIntValue("member_bank_type_order") - b.getIntValue("member_bank_type_order"));
            return Backend.Reply.ok(types);
        });
        backend.route("/api/bank/get_bank", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            JSONArray cards = new JSONArray();
            for (JSONObject card : store.all("bank_cards", "uid", me.getString("uid"))) {
                JSONObject row = new JSONObject(true);
                row.put("member_bank_card_id", card.getString("member_bank_card_id"));
                row.put("bank_name", card.getString("bank_name"));
                row.put("bank_number", card.getString("bank_number"));
                cards.add(row);
            }
            return Backend.Reply.ok(cards);
        });
        backend.route("/api/bank/binding_bank", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            JSONObject cert = store.find("certifications", "uid", me.getString("uid"));
            if (cert == null || cert.getIntValue("state") != 1) return Backend.Reply.fail("请先进行实名认证");
            if (!payPasswordOk(me, r.param("bank_psd"))) return Backend.Reply.fail("支付密码错误");
            JSONObject type = store.find("bank_types", "member_bank_type_id", r.param("bank_id"));
            if (type == null) return Backend.Reply.fail("请选择银行");
            String number = r.param("bank_number", "").replace(" ", "");
            if (!number.matches("\\d{12,19}")) return Backend.Reply.fail("银行卡号格式不正确");
            if (store.find("bank_cards", "bank_number", number) != null) return Backend.Reply.fail("该银行卡已绑定");
            JSONObject card = new JSONObject(true);
            card.put("member_bank_card_id", String.valueOf(store.nextId("bank_cards", "member_bank_card_id")));
            card.put("uid", me.getString("uid"));
            card.put("bank_id", type.getIntValue("member_bank_type_id"));
            card.put("bank_name", type.getString("bank_name"));
            card.put("bank_number", number);
            card.put("user_name", cert.getString("user_name"));
            store.table("bank_cards").add(card);
            return Backend.Reply.ok(card);
        });
        backend.route("/api/bank/upd_bank", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            JSONObject card = store.find("bank_cards", "member_bank_card_id", r.param("member_bank_card_id"));
            if (card == null || !me.getString("uid").equals(card.getString("uid"))) return Backend.Reply.fail("银行卡不存在");
            account(store, me.getString("uid")).put("bank_card_id", card.getString("member_bank_card_id"));
            return Backend.Reply.ok(card.getString("member_bank_card_id"));
        });

        // transfer to another user by phone: limits per transfer and per day
        backend.route("/api/bank/get_transfer", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            JSONObject rules = store.config.getJSONObject("wallet");
            JSONObject data = new JSONObject(true);
            data.put("income", account(store, me.getString("uid")).getString("income"));
            for (String key : new String[]{"internal_transfer_less", "internal_transfer_high", "internal_transfer_times"}) data.put(key, rules.getString(key));
            return Backend.Reply.ok(data);
        });
        backend.route("/api/bank/add_transfer", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            if (!payPasswordOk(me, r.param("bank_psd"))) return Backend.Reply.fail("支付密码错误");
            BigDecimal amount = amount(r.param("money"));
            if (amount == null) return Backend.Reply.fail("请输入正确的金额");
            JSONObject payee = store.find("users", "tel", r.param("tel", "").trim());
            if (payee == null) return Backend.Reply.fail("收款人不存在");
            String uid = me.getString("uid");
            if (uid.equals(payee.getString("uid"))) return Backend.Reply.fail("不能转账给自己");
            JSONObject rules = store.config.getJSONObject("wallet");
            if (amount.compareTo(money(rules.getString("internal_transfer_less"))) < 0) return Backend.Reply.fail("低于最低转账额度");
            if (amount.compareTo(money(rules.getString("internal_transfer_high"))) > 0) return Backend.Reply.fail("超过最高转账额度");
            int todays = 0;
            for (JSONObject row : store.all("bank_transfers", "uid", uid)) if (row.getLongValue("addtime") >= midnight()) todays++;
            if (todays >= rules.getIntValue("internal_transfer_times")) return Backend.Reply.fail("今日转账次数已用完");
            JSONObject from = account(store, uid);
            BigDecimal balance = money(from.getString("income"));
            if (amount.compareTo(balance) > 0) return Backend.Reply.fail("余额不足");
            JSONObject to = account(store, payee.getString("uid"));
            from.put("income", text(balance.subtract(amount)));
            to.put("income", text(money(to.getString("income")).add(amount)));
            JSONObject row = new JSONObject(true);
            row.put("id", store.nextId("bank_transfers", "id"));
            row.put("uid", uid);
            row.put("to_uid", payee.getString("uid"));
            row.put("transfer_name", payee.getString("nickname"));
            row.put("money", text(amount));
            row.put("addtime", System.currentTimeMillis() / 1000);
            row.put("status", 1);
            store.table("bank_transfers").add(row);
            return Backend.Reply.ok(row);
        });
    }

    /** A page of the user's rows of a table, newest first, with the fields the app reads, as {data:[...]}. */
    private static Backend.Reply page(Store store, Backend.Request r, String table, String... fields) {
        JSONObject me = store.userByToken(r.token());
        if (me == null) return Backend.Reply.expired();
        List<JSONObject> rows = store.all(table, "uid", me.getString("uid"));
        rows.sort((a, b) -> Long.compare(b.getLongValue("addtime"), a.getLongValue("addtime")));
        int page = Math.max(1, r.intParam("page", 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            JSONObject row = new JSONObject(true);
            for (String field : fields) row.put(field, rows.get(i).get(field));
            list.add(row);
        }
        JSONObject data = new JSONObject(true);
        data.put("data", list);
        return Backend.Reply.ok(data);
    }

    /** The user's wallet row; a user without one starts with nothing. */
    private static JSONObject account(Store store, String uid) {
        JSONObject account = store.find("wallet_accounts", "uid", uid);
        if (account == null) {
            account = new JSONObject(true);
            account.put("uid", uid);
            account.put("income", "0.00");
            account.put("pay", "");
            account.put("pay_name", "");
            store.table("wallet_accounts").add(account);
        }
        return account;
    }

    private static boolean payPasswordOk(JSONObject user, String given) {
        String psd = user.getString("pay_psd");
        return psd != null && !psd.isEmpty() && psd.equals(given);
    }

    /** A positive amount of at most two decimals as the user typed it, or null. */
    private static BigDecimal amount(String text) {
        try {
            BigDecimal amount = new BigDecimal(text.trim());
            return amount.signum() > 0 && amount.scale() <= 2 ? amount.setScale(2) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static BigDecimal money(String text) {
        return new BigDecimal(text).setScale(2, RoundingMode.HALF_UP);
    }

    private static String text(BigDecimal money) {
        return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Today's start, in seconds. */
    private static long midnight() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis() / 1000;
    }
}
