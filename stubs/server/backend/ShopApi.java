package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop: goods ("mall_goods", each owned by a user), their categories ("mall_categories") and the users'
 * collections ("mall_collects"), as the bind-goods screens read them (paged by page/limit), plus the mall's
 * plain web pages (the home page listing every goods item, and one item's page). Also reports
 * (reasons per type in "report_types", stored in "reports") and the community: the users a user invited
 * (direct, "inviter" = the user) and those they invited in turn (indirect), by level ("levels" 3 大咖,
 * 2 中咖, 1 小咖) and by VIP (vip_time still ahead).
 */
final class ShopApi {
    private static final int PAGE = 10;

    private ShopApi() {
    }

    static void register(Backend backend) {
        final Store store = backend.store;

        backend.route("/mall/wx/videoGoods/categoryList", r -> {
            JSONObject data = new JSONObject(true);
            data.put("channel", store.table("mall_categories"));
            return Backend.Reply.ok(data);
        });
        backend.route("/mall/wx/videoGoods/myGoodsList", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            return goodsPage(store, r, store.all("mall_goods", "uid", me.getString("uid")), me);
        });
        backend.route("/mall/wx/videoGoods/category", r ->
                goodsPage(store, r, store.all("mall_goods", "categoryId", r.param("id", "")), store.userByToken(r.token())));
        backend.route("/mall/wx/videoGoods/list", r -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject goods : store.table("mall_goods")) {
                if (goods.getString("name").contains(r.param("keyword", ""))) found.add(goods);
            }
            return goodsPage(store, r, found, store.userByToken(r.token()));
        });
        backend.route("/mall/wx/videoGoods/collectGoodsList", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject collect : store.all("mall_collects", "uid", me.getString("uid"))) {
                found.add(store.find("mall_goods", "goodsId", collect.get("goodsId")));
            }
            return goodsPage(store, r, found, me);
        });
        backend.route("/mall/wx/videoGoods/addordelete", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            JSONObject goods = store.find("mall_goods", "goodsId", r.param("valueId", ""));
            if (goods == null) return Backend.Reply.fail("商品不存在");
            String key = me.getString("uid") + ":" + goods.getString("goodsId");
            JSONObject collect = store.find("mall_collects", "key", key);
            JSONObject data = new JSONObject(true);
            if (collect == null) {
                collect = new JSONObject(true);
                collect.put("key", key);
                collect.put("uid", me.getString("uid"));
                collect.put("goodsId", goods.getString("goodsId"));
                store.table("mall_collects").add(collect);
                data.put("type", "add");
            } else {
                store.table("mall_collects").remove(collect);
                data.put("type", "delete");
            }
            return Backend.Reply.ok(data);
        });

        backend.route("/mall/h5/index.html", r -> {
            StringBuilder html = new StringBuilder("<h1>商城</h1><ul>");
            for (JSONObject goods : store.table("mall_goods")) {
                html.append("<li><a href=\"goods.html?id=").append(goods.getString("goodsId")).append("\">")
                        .append(Backend.escape(goods.getString("name"))).append("</a> ¥").append(goods.getString("retailPrice")).append("</li>");
            }
            return Backend.Reply.html(200, "商城", html.append("</ul>").toString());
        });
        backend.route("/mall/h5/goods.html", r -> {
            JSONObject goods = store.find("mall_goods", "goodsId", r.param("id", ""));
            if (goods == null) return Backend.Reply.html(404, "商城", "<p>商品不存在</p>");
            JSONObject owner = store.user(goods.get("uid"));
            return Backend.Reply.html(200, "商城", "<h1>" + Backend.escape(goods.getString("name")) + "</h1><img src=\"" + goods.getString("picUrl") + "\">"
                    + "<p>¥" + goods.getString("retailPrice") + " <s>¥" + goods.getString("counterPrice") + "</s></p>"
                    + "<p>" + Backend.escape(owner == null ? "" : owner.getString("nickname")) + "</p>");
        });

        backend.route("/api/report/index", r -> {
            if (store.userByToken(r.token()) == null) return Backend.Reply.expired();
            JSONArray reasons = new JSONArray();
            for (JSONObject reason : store.all("report_types", "type", r.param("type", ""))) {
                JSONObject item = new JSONObject(true);
                item.put("id", reason.getIntValue("id"));
                item.put("title", reason.getString("title"));
                reasons.add(item);
            }
            JSONObject data = new JSONObject(true);
            data.put("report_type", reasons);
            return Backend.Reply.ok(data);
        });
        backend.route("/api/report/add", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            String type = r.param("type", "");
            JSONObject reason = store.find("report_types", "id", r.param("report_type", ""));
            if (reason == null || !type.equals(reason.getString("type"))) return Backend.Reply.fail("请选择举报原因");
            if ("1".equals(type) ? store.find("videos", "vid", r.param("vid", "")) == null : store.user(r.param("vid", "")) == null) {
                return Backend.Reply.fail("举报对象不存在");
            }
            String content = r.param("content", "").trim();
            if (content.isEmpty() || content.length() > 200) return Backend.Reply.fail("举报描述的内容在200以内");
            JSONObject report = new JSONObject(true);
            report.put("rid", store.nextId("reports", "rid"));
            report.put("uid", me.getString("uid"));
            report.put("type", type);
            report.put("report_type", reason.getIntValue("id"));
            report.put("vid", r.param("vid"));
            report.put("content", content);
            for (String img : new String[]{"img1", "img2", "img3", "img4"}) report.put(img, r.param(img, ""));
            report.put("addtime", System.currentTimeMillis() / 1000);
            store.table("reports").add(report);
            return Backend.Reply.ok(report.getIntValue("rid"));
        });

        backend.route("/api/association/count", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            JSONObject data = new JSONObject(true);
            for (int generation = 1; generation <= 2; generation++) {
                List<JSONObject> invited = invited(store, me, generation);
                for (int levels = 1; levels <= 3; levels++) {
                    data.put("invitation" + generation + "levels" + levels, matching(invited, String.valueOf(levels), "0").size());
                }
                data.put("invitation" + generation + "vip", matching(invited, "0", "1").size());
                data.put("invitation" + generation + "novip", matching(invited, "0", "0").size());
            }
            return Backend.Reply.ok(data);
        });
        backend.route("/api/association/index", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            List<JSONObject> found = matching(invited(store, me, r.intParam("type", 1)), r.param("levels", "0"), r.param("is_vip", "0"));
            int page = Math.max(1, r.intParam("page", 1));
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * PAGE; i < Math.min(found.size(), page * PAGE); i++) {
                JSONObject user = found.get(i);
                JSONObject item = new JSONObject(true);
                item.put("uid", user.getString("uid"));
                item.put("headpic", user.getString("headpic"));
                item.put("nickname", user.getString("nickname"));
                item.put("username", user.getString("tel"));
                item.put("addtime", user.getLongValue("addtime"));
                list.add(item);
            }
            JSONObject data = new JSONObject(true);
            data.put("current_page", page);
            data.put("data", list);
            return Backend.Reply.ok(data);
        });
    }

    /** One page of goods ({list:[...]}, "limit" a page) with the owner's name and whether the user collected each. */
    private static Backend.Reply goodsPage(Store store, Backend.Request r, List<JSONObject> rows, JSONObject me) {
        int limit = Math.max(1, r.intParam("limit", 20));
        int page = Math.max(1, r.intParam("page", 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * limit; i < Math.min(rows.size(), page * limit); i++) {
            JSONObject goods = rows.get(i);
            JSONObject owner = store.user(goods.get("uid"));
            JSONObject item = new JSONObject(true);
            item.put("goodsId", goods.getIntValue("goodsId"));
            item.put("name", goods.getString("name"));
            item.put("userName", owner == null ? "" : owner.getString("nickname"));
            item.put("picUrl", goods.getString("picUrl"));
            item.put("retailPrice", goods.getDoubleValue("retailPrice"));
            item.put("collect", me != null && store.find("mall_collects", "key", me.getString("uid") + ":" + goods.getString("goodsId")) != null);
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return Backend.Reply.ok(data);
    }

    /** The users a user invited (generation 1) or whom those invited (generation 2). */
    private static List<JSONObject> invited(Store store, JSONObject me, int generation) {
        List<JSONObject> found = store.all("users", "inviter", me.getString("uid"));
        if (generation == 1) return found;
        List<JSONObject> next = new ArrayList<>();
        for (JSONObject user : found) next.addAll(store.all("users", "inviter", user.getString("uid")));
        return next;
    }

    /** Users of a level ("1".."3"); for level "0", the VIP ("1") or non-VIP ("0") ones. */
    private static List<JSONObject> matching(List<JSONObject> users, String levels, String isVip) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject user : users) {
            boolean vip = user.getLongValue("vip_time") > System.currentTimeMillis() / 1000;
            if ("0".equals(levels) ? vip == "1".equals(isVip) : levels.equals(String.valueOf(user.getIntValue("levels")))) found.add(user);
        }
        return found;
    }
}
