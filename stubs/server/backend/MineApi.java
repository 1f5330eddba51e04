package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * My page and other users' pages: totals, works and liked videos, profile and city edits, the invite
 * link and its page, fans and follows (and following/unfollowing), another user's profile, the pay password (an SMS
 * code, then the password, kept on the user as "pay_psd"; /api/bank/get_psd tells whether one is set),
 * and the upload service the Qiniu stand-in talks to: /api/tools/qiniuToken issues an upload token and
 * the public domain, /qiniu/upload keeps the file under its key, served back at domain + key (StartApi's
 * /files/*).
 * Relation code "is_follow" of a listed user, as the user pages read it: 0 = the asking user does not
 * follow them, 2 = follows them, 3 = both follow each other.
 */
final class MineApi {
    private static final int PAGE = 10;
    static final String FILES_DOMAIN = "http://videoapp.example/files/";

    private MineApi() {
    }

    static void register(Backend backend) {
        final Store store = backend.store;

        backend.route("/api/tools/qiniuToken", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            JSONObject grant = new JSONObject(true);
            grant.put("token", UUID.randomUUID().toString().replace("-", ""));
            grant.put("uid", me.getString("uid"));
            store.table("upload_tokens").add(grant);
            JSONObject data = new JSONObject(true);
            data.put("token", grant.getString("token"));
            data.put("domain", FILES_DOMAIN);
            return Backend.Reply.ok(data);
        });
        backend.route("/qiniu/upload", r -> {
            String key = r.param("key", "");
            byte[] file = r.files.get("file");
            JSONObject answer = new JSONObject(true);
            // Qiniu's upload server checks a signed upload token that carries a bucket scope and a
            // deadline; this stub only looks the token up among those /api/tools/qiniuToken has
            // issued, with no expiry and no check that the key fits a scope.
            if (store.find("upload_tokens", "token", r.param("token", "")) == null) {
                answer.put("error", "invalid upload token");
                return Backend.Reply.raw(401, "application/json", answer.toJSONString().getBytes("UTF-8"));
            }
            if (key.isEmpty() || file == null) {
                answer.put("error", "key and file are required");
                return Backend.Reply.raw(400, "application/json", answer.toJSONString().getBytes("UTF-8"));
            }
            store.files.put(key, file);
            answer.put("key", key);
            StringBuilder hash = new StringBuilder();
            // The hash here is the plain lowercase hex SHA-1 of the file. Qiniu instead answers
            // with its etag, which is URL-safe Base64 of a prefix byte followed by a SHA-1; for
            // large files that SHA-1 is taken over the SHA-1s of each 4 MB block. The two values
            // never match for the same file.
            for (byte b : MessageDigest.getInstance("SHA-1").digest(file)) hash.append(String.format("%02x", b));
            answer.put("hash", hash.toString());
            return Backend.Reply.json(answer);
        });

        backend.route("/api/user/info", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            String uid = me.getString("uid");
            JSONObject data = new JSONObject(true);
            data.put("like_count", likesReceived(store, uid));
            data.put("fans_count", store.all("follows", "touid", uid).size());
            data.put("follow_count", store.all("follows", "uid", uid).size());
            data.put("score", me.getIntValue("score"));
            return Backend.Reply.ok(data);
        });
        backend.route("/api/userinfo/info", r -> {
            JSONObject viewer = store.userByToken(r.token());
            JSONObject user = store.user(r.param("uid", ""));
            if (user == null) return Backend.Reply.fail("用户不存在");
            String uid = user.getString("uid");
            JSONObject data = profile(user);
            data.put("follow_count", store.all("follows", "uid", uid).size());
            data.put("fans_count", store.all("follows", "touid", uid).size());
            data.put("like_count", likesReceived(store, uid));
            data.put("is_follow", relation(store, viewer, uid));
            return Backend.Reply.ok(data);
        });

        // works and liked videos: /api/user/* for the logged-in user, /api/userinfo/* for anyone
        for (final String who : new String[]{"user", "userinfo"}) {
            backend.route("/api/" + who + "/video", r -> videos(store, r, who, false));
            backend.route("/api/" + who + "/likevideo", r -> videos(store, r, who, true));
        }

        // profile fields, or the city alone; douyinhao can be set only while the user has none
        backend.route("/api/user/edit", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            for (String field : new String[]{"headpic", "nickname", "birthday", "school", "signature", "city"}) {
                if (r.params.containsKey(field)) me.put(field, r.param(field));
            }
            String sex = r.param("sex", "0");
            if (sex.equals("1") || sex.equals("2")) me.put("sex", Integer.parseInt(sex));
            if (r.params.containsKey("douyinhao") && (me.getString("douyinhao") == null || me.getString("douyinhao").isEmpty())) {
                me.put("douyinhao", r.param("douyinhao"));
            }
            JSONObject data = profile(me);
            data.put("token", r.token());
            return Backend.Reply.ok(data);
        });

        backend.route("/charge/form/getRegisteAddress", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            JSONObject data = new JSONObject(true);
            data.put("registeAddress", store.config.getJSONObject("init").getString("invite_url") + "?code=" + me.getString("invite_code"));
            data.put("inviteCode", me.getString("invite_code"));
            return Backend.Reply.ok(data);
        });

        // the invite page (init's invite_url): with ?code=, as the shared link carries it, the inviter and the link
        backend.route("/page/invite", r -> {
            String code = r.param("code", "");
            JSONObject by = code.isEmpty() ? null : store.find("users", "invite_code", code);
            if (!code.isEmpty() && by == null) return Backend.Reply.html(404, "邀请好友", "<p>邀请码不存在</p>");
            if (by == null) return Backend.Reply.html(200, "邀请好友", "<p>注册时填写好友的邀请码，一起来看短视频</p>");
            String link = Backend.escape(store.config.getJSONObject("init").getString("invite_url") + "?code=" + code);
            return Backend.Reply.html(200, "邀请好友", "<p>" + Backend.escape(by.getString("nickname")) + " 邀请你加入</p><p>邀请码：" + Backend.escape(code)
                    + "</p><p><a href=\"" + link + "\">" + link + "</a></p>");
        });

        backend.route("/api/user/fans", r -> people(store, r, store.userByToken(r.token()), true));
        backend.route("/api/user/follow", r -> people(store, r, store.userByToken(r.token()), false));
        backend.route("/api/userinfo/fans", r -> people(store, r, store.user(r.param("uid", "")), true));
        backend.route("/api/userinfo/follow", r -> people(store, r, store.user(r.param("uid", "")), false));

        backend.route("/api/follow/add", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            JSONObject to = store.user(r.param("touid", ""));
            if (to == null) return Backend.Reply.fail("用户不存在");
            String key = me.getString("uid") + ":" + to.getString("uid");
            if (me.getString("uid").equals(to.getString("uid"))) return Backend.Reply.fail("不能关注自己");
            if (store.find("follows", "key", key) == null) {
                JSONObject row = new JSONObject(true);
                row.put("key", key);
                row.put("uid", me.getString("uid"));
                row.put("touid", to.getString("uid"));
                store.table("follows").add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("is_follow", relation(store, me, to.getString("uid")));
            return Backend.Reply.ok(data);
        });
        backend.route("/api/follow/del", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            String touid = r.param("touid", "");
            store.table("follows").remove(store.find("follows", "key", me.getString("uid") + ":" + touid));
            JSONObject data = new JSONObject(true);
            data.put("is_follow", relation(store, me, touid));
            return Backend.Reply.ok(data);
        });

        // the pay password: a code sent to the user's own phone, then the password with that code
        backend.route("/api/login/send_code_pay_pass", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            if (!me.getString("tel").equals(r.param("tel"))) return Backend.Reply.fail("手机号与账号不符");
            String code = String.format("%06d", new Random().nextInt(1000000));
            store.codes.put(me.getString("tel"), code);
            System.out.println("SMS to " + me.getString("tel") + ": pay password code " + code);
            return Backend.Reply.ok(new JSONObject());
        });
        backend.route("/api/bank/upd_pay_psd", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            String tel = me.getString("tel");
            if (!tel.equals(r.param("tel"))) return Backend.Reply.fail("手机号与账号不符");
            String code = store.codes.get(tel);
            if (code == null || !code.equals(r.param("code"))) return Backend.Reply.fail("验证码错误");
            if (r.param("password", "").isEmpty()) return Backend.Reply.fail("请输入密码");
            me.put("pay_psd", r.param("password"));
            store.codes.remove(tel);
            JSONObject data = new JSONObject(true);
            data.put("is_psd", 1);
            return Backend.Reply.ok(data);
        });
        backend.route("/api/bank/get_psd", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            JSONObject data = new JSONObject(true);
            data.put("is_psd", me.getString("pay_psd") == null || me.getString("pay_psd").isEmpty() ? 0 : 1);
            return Backend.Reply.ok(data);
        });
    }

    /** A user as the app reads a profile: every field but the passwords. */
    private static JSONObject profile(JSONObject user) {
        JSONObject data = new JSONObject(true);
        data.putAll(user);
        data.remove("password");
        data.remove("pay_psd");
        return data;
    }

    private static int relation(Store store, JSONObject viewer, String uid) {
        if (viewer == null || store.find("follows", "key", viewer.getString("uid") + ":" + uid) == null) return 0;
        return store.find("follows", "key", uid + ":" + viewer.getString("uid")) != null ? 3 : 2;
    }

    private static int likesReceived(Store store, String uid) {
        int likes = 0;
        for (JSONObject video : store.all("videos", "uid", uid)) likes += store.all("likes", "vid", video.get("vid")).size();
        return likes;
    }

    /** A user's works, or the videos the user liked, newest first, PAGE a page: {total, data:[video]}. */
    private static Backend.Reply videos(Store store, Backend.Request r, String who, boolean liked) {
        JSONObject viewer = store.userByToken(r.token());
        if (viewer == null && who.equals("user")) return Backend.Reply.expired();
        String uid = who.equals("user") ? viewer.getString("uid") : r.param("uid", "");
        if (store.user(uid) == null) return Backend.Reply.fail("用户不存在");
        List<JSONObject> found = new ArrayList<>();
        if (liked) {
            for (JSONObject like : store.table("likes")) {
                JSONObject video = store.find("videos", "vid", like.get("vid"));
                if (String.valueOf(like.get("key")).startsWith(uid + ":") && video != null) found.add(video);
            }
        } else {
            found.addAll(store.all("videos", "uid", uid));
        }
        found.sort(Comparator.comparingLong((JSONObject v) -> v.getLongValue("addtime")).reversed());
        int page = Math.max(1, r.intParam("page", 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * PAGE; i < Math.min(found.size(), page * PAGE); i++) {
            list.add(Feeds.video(store, found.get(i), viewer));
        }
        JSONObject data = new JSONObject(true);
        data.put("total", found.size());
        data.put("data", list);
        return Backend.Reply.ok(data);
    }

    /** Fans (who follow the user) or follows (whom the user follows), PAGE a page: {data:[{uid, headpic, nickname, is_follow}]}. */
    private static Backend.Reply people(Store store, Backend.Request r, JSONObject user, boolean fans) {
        JSONObject viewer = store.userByToken(r.token());
        if (viewer == null) return Backend.Reply.expired();
        if (user == null) return Backend.Reply.fail("用户不存在");
        List<JSONObject> rows = store.all("follows", fans ? "touid" : "uid", user.getString("uid"));
        int page = Math.max(1, r.intParam("page", 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * PAGE; i < Math.min(rows.size(), page * PAGE); i++) {
            JSONObject other = store.user(rows.get(i).get(fans ? "uid" : "touid"));
            JSONObject row = new JSONObject(true);
            row.put("uid", other.getString("uid"));
            row.put("headpic", other.getString("headpic"));
            row.put("nickname", other.getString("nickname"));
            row.put("is_follow", relation(store, viewer, other.getString("uid")));
            list.add(row);
        }
        JSONObject data = new JSONObject(true);
        data.put("data", list);
        return Backend.Reply.ok(data);
    }
}
