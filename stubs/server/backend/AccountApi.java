package backend;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Accounts: SMS codes (kept in store.codes and printed), code login (a new phone number gets an account),
 * password login, register, password reset with a code, the IM sign-in signature, binding an inviter by
 * invite code, the first profile of a new user, and logout (the token ends).
 * A login reply is the user without passwords, with a new token, "isregister" ("1" when this login
 * created the account) and "invitation1" (the inviter's uid, 0 for none).
 */
final class AccountApi {
    private static final byte[] IM_KEY = "backend-im-signing-key".getBytes(StandardCharsets.UTF_8);

    private AccountApi() {
    }

    static void register(Backend backend) {
        final Store store = backend.store;

        backend.route("/api/login/send_code", r -> {
            String tel = r.param("tel", "");
            if (tel.isEmpty()) return Backend.Reply.fail("请输入手机号");
            String code = String.format("%06d", new Random().nextInt(1000000));
            store.codes.put(tel, code);
            System.out.println("SMS to " + tel + ": code " + code);
            JSONObject data = new JSONObject(true);
            data.put("isregister", store.find("users", "tel", tel) == null ? "1" : "0");
            return Backend.Reply.ok(data);
        });
        backend.route("/api/login/check_code", r -> {
            String tel = r.param("tel", "");
            if (tel.isEmpty()) return Backend.Reply.fail("请输入手机号");
            if (!codeMatches(store, tel, r.param("code"))) return Backend.Reply.fail("验证码错误");
            JSONObject user = store.find("users", "tel", tel);
            boolean created = user == null;
            if (created) user = newUser(store, tel, "", "");
            user.put("longitude", r.param("longitude", ""));
            user.put("latitude", r.param("latitude", ""));
            return Backend.Reply.ok(login(store, user, created));
        });
        backend.route("/api/login/pass_login", r -> {
            String tel = r.param("tel", "");
            String password = r.param("password", "");
            if (tel.isEmpty()) return Backend.Reply.fail("请输入手机号");
            if (password.isEmpty()) return Backend.Reply.fail("请输入密码");
            JSONObject user = store.find("users", "tel", tel);
            if (user == null) return Backend.Reply.fail("该手机号未注册");
            if (!password.equals(user.getString("password"))) return Backend.Reply.fail("密码错误");
            return Backend.Reply.ok(login(store, user, false));
        });
        backend.route("/api/login/register", r -> {
            String tel = r.param("tel", "");
            if (tel.isEmpty()) return Backend.Reply.fail("请输入手机号");
            if (store.find("users", "tel", tel) != null) return Backend.Reply.fail("该手机号已注册");
            if (!codeMatches(store, tel, r.param("code"))) return Backend.Reply.fail("验证码错误");
            String inviter = "";
            if (!r.param("invite_code", "").isEmpty()) {
                JSONObject by = store.find("users", "invite_code", r.param("invite_code"));
                if (by == null) return Backend.Reply.fail("推荐ID不存在");
                inviter = by.getString("uid");
            }
            return Backend.Reply.ok(login(store, newUser(store, tel, r.param("password", ""), inviter), true));
        });
        backend.route("/api/login/check_code_pass", r -> {
            String tel = r.param("tel", "");
            JSONObject user = store.find("users", "tel", tel);
            if (user == null) return Backend.Reply.fail("该手机号未注册");
            if (!codeMatches(store, tel, r.param("code"))) return Backend.Reply.fail("验证码错误");
            if (r.param("password", "").isEmpty()) return Backend.Reply.fail("请输入新密码");
            user.put("password", r.param("password"));
            return Backend.Reply.ok(login(store, user, false));
        });
        backend.route("/api/tools/qcloudsig", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            JSONObject data = new JSONObject(true);
            data.put("sig", imSig("bugu_" + me.getString("uid")));
            return Backend.Reply.ok(data);
        });
        backend.route("/api/user/setUserInvitation", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            String code = r.param("invite_code", "");
            if (code.isEmpty()) return Backend.Reply.fail("请输入邀请码");
            JSONObject by = store.find("users", "invite_code", code);
            if (by == null) return Backend.Reply.fail("邀请码不存在");
            String byUid = by.getString("uid");
            if (byUid.equals(me.getString("uid"))) return Backend.Reply.fail("不能填写自己的邀请码");
            String inviter = me.getString("inviter");
            if (inviter != null && !inviter.isEmpty() && !inviter.equals(byUid)) return Backend.Reply.fail("已绑定邀请人");
            me.put("inviter", byUid);
            return Backend.Reply.ok(new JSONObject());
        });
        backend.route("/api/login/edit_userinfo", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            if (r.param("nickname", "").isEmpty() || r.param("birthday", "").isEmpty()) return Backend.Reply.fail("有未输入项目");
            me.put("nickname", r.param("nickname"));
            me.put("birthday", r.param("birthday"));
            // this call's sex codes are 0 = male, 1 = female; the user record keeps 1 = male, 2 = female
            me.put("sex", "1".equals(r.param("sex")) ? 2 : 1);
            if (!r.param("headpic", "").isEmpty()) me.put("headpic", r.param("headpic"));
            return Backend.Reply.ok(profile(me));
        });
        backend.route("/mall/wx/auth/logout", r -> {
            if (store.userByToken(r.token()) == null) return Backend.Reply.expired();
            store.tokens.remove(r.token());
            return Backend.Reply.envelope("200", "退出成功", "");
        });
    }

    /** Whether the code is the one last sent to tel; a matching code is used up. */
    private static boolean codeMatches(Store store, String tel, String code) {
        String sent = store.codes.get(tel);
        if (sent == null || !sent.equals(code)) return false;
        store.codes.remove(tel);
        return true;
    }

    private static JSONObject newUser(Store store, String tel, String password, String inviter) {
        int uid = store.nextId("users", "uid");
        JSONObject user = new JSONObject(true);
        user.put("uid", String.valueOf(uid));
        user.put("tel", tel);
        user.put("password", password);
        user.put("nickname", "用户" + tel.substring(Math.max(0, tel.length() - 4)));
        user.put("headpic", "");
        user.put("sex", 0);
        user.put("birthday", "0000-00-00");
        user.put("city", "");
        user.put("signature", "");
        user.put("douyinhao", "");
        user.put("vip_time", 0);
        user.put("coin", 0);
        user.put("invite_code", "A" + (10000 + uid));
        user.put("inviter", inviter);
        store.table("users").add(user);
        return user;
    }

    private static JSONObject login(Store store, JSONObject user, boolean created) {
        JSONObject data = profile(user);
        data.put("token", store.newToken(user.getString("uid")));
        data.put("isregister", created ? "1" : "0");
        String inviter = user.getString("inviter");
        data.put("invitation1", inviter == null || inviter.isEmpty() ? 0 : Integer.parseInt(inviter));
        return data;
    }

    /** A user as the app stores it: every field but the passwords. */
    private static JSONObject profile(JSONObject user) {
        JSONObject data = new JSONObject(true);
        data.putAll(user);
        data.remove("password");
        data.remove("pay_psd");
        return data;
    }

    /** The IM sign-in signature of an IM id: an HMAC of the id, which only this server can make. */
    private static String imSig(String identifier) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(IM_KEY, "HmacSHA256"));
        return Base64.getEncoder().encodeToString(mac.doFinal(identifier.getBytes(StandardCharsets.UTF_8)));
    }
}
