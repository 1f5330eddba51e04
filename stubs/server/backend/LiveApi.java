package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Live rooms: the list of rooms live now, starting and ending a broadcast, joining a room, the gift
 * list and sending a gift (the sender's coins pay the anchor). Rooms are the "lives" table (live_in 1 =
 * live), viewers "live_members", sent gifts "live_gifts"; the user's coins are the users' "coin" field.
 */
final class LiveApi {
    private static final int PAGE_SIZE = 10;

    private LiveApi() {
    }

    static void register(Backend backend) {
        final Store store = backend.store;
        backend.route("/api/live/lists", r -> {
            if (store.userByToken(r.token()) == null) return Backend.Reply.expired();
            List<JSONObject> live = new ArrayList<>();
            for (JSONObject room : store.all("lives", "live_in", 1)) live.add(0, room);
            int page = Math.max(1, r.intParam("page", 1));
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(live.size(), page * PAGE_SIZE); i++) {
                list.add(room(store, live.get(i)));
            }
            JSONObject data = new JSONObject(true);
            data.put("total", live.size());
            data.put("current_page", page);
            data.put("data", list);
            return Backend.Reply.ok(data);
        });
        backend.route("/api/live/add", r -> {
            JSONObject user = store.userByToken(r.token());
            if (user == null) return Backend.Reply.expired();
            String title = r.param("title", "");
            if (title.trim().isEmpty()) return Backend.Reply.fail("请输入直播标题！");
            long now = System.currentTimeMillis() / 1000;
            for (JSONObject old : store.all("lives", "user_id", user.getString("uid"))) {
                if (old.getIntValue("live_in") == 1) end(old, now);
            }
            String lid = String.valueOf(store.nextId("lives", "lid"));
            String stream = "room_" + lid;
            JSONObject room = new JSONObject(true);
            room.put("lid", lid);
            room.put("user_id", user.getString("uid"));
            room.put("title", title);
            room.put("group_id", "live_" + lid);
            room.put("channelid", stream);
            room.put("push_rtmp", "rtmp://push.videoapp.example/live/" + stream);
            room.put("play_rtmp", "rtmp://play.videoapp.example/live/" + stream);
            room.put("play_flv", "http://play.videoapp.example/live/" + stream + ".flv");
            room.put("play_hls", "http://play.videoapp.example/live/" + stream + ".m3u8");
            room.put("live_image", user.getString("headpic"));
            room.put("begin_time", now);
            room.put("create_time", now);
            room.put("end_time", 0);
            room.put("live_in", 1);
            room.put("monitor_time", "");
            room.put("online_status", 1);
            store.table("lives").add(room);
            JSONObject data = room(store, room);
            data.put("user_id", user.getIntValue("uid"));
            data.put("member_count", "0");
            return Backend.Reply.ok(data);
        });
        backend.route("/api/live/stop", r -> {
            JSONObject user = store.userByToken(r.token());
            if (user == null) return Backend.Reply.expired();
            JSONObject room = store.find("lives", "lid", r.param("lid", ""));
            if (room == null || !room.getString("user_id").equals(user.getString("uid"))) {
                return Backend.Reply.fail("直播间不存在");
            }
            end(room, System.currentTimeMillis() / 1000);
            return Backend.Reply.ok(room(store, room));
        });
        backend.route("/api/live/member_join", r -> {
            JSONObject user = store.userByToken(r.token());
            if (user == null) return Backend.Reply.expired();
            JSONObject room = store.find("lives", "lid", r.param("lid", ""));
            if (room == null || room.getIntValue("live_in") != 1) return Backend.Reply.fail("直播已结束");
            String uid = user.getString("uid");
            String key = room.getString("lid") + ":" + uid;
            if (store.find("live_members", "key", key) == null) {
                JSONObject member = new JSONObject(true);
                member.put("key", key);
                member.put("lid", room.getString("lid"));
                member.put("uid", uid);
                store.table("live_members").add(member);
            }
            String anchor = room.getString("user_id");
            JSONObject data = new JSONObject(true);
            data.put("count", String.valueOf(store.all("live_members", "lid", room.getString("lid")).size()));
            data.put("fans_count", String.valueOf(store.all("follows", "touid", anchor).size()));
            data.put("is_follow", store.find("follows", "key", uid + ":" + anchor) == null ? 0 : 1);
            return Backend.Reply.ok(data);
        });
        backend.route("/api/live/giftlist", r -> {
            if (store.userByToken(r.token()) == null) return Backend.Reply.expired();
            return Backend.Reply.ok(new JSONArray(new ArrayList<Object>(store.table("gifts"))));
        });
        backend.route("/api/live/gift_to", r -> {
            JSONObject user = store.userByToken(r.token());
            if (user == null) return Backend.Reply.expired();
            JSONObject gift = store.find("gifts", "g_id", r.param("gid", ""));
            if (gift == null) return Backend.Reply.fail("礼物不存在");
            JSONObject room = store.find("lives", "lid", r.param("lid", ""));
            if (room == null || room.getIntValue("live_in") != 1) return Backend.Reply.fail("直播已结束");
            JSONObject anchor = store.user(room.getString("user_id"));
            if (!anchor.getString("uid").equals(r.param("to_user_id"))) return Backend.Reply.fail("主播不存在");
            int price = gift.getIntValue("diamonds");
            if (user.getIntValue("coin") < price) return Backend.Reply.fail("余额不足，请先充值");
            user.put("coin", user.getIntValue("coin") - price);
            anchor.put("coin", anchor.getIntValue("coin") + price);
            JSONObject sent = new JSONObject(true);
            sent.put("id", store.nextId("live_gifts", "id"));
            sent.put("lid", room.getString("lid"));
            sent.put("uid", user.getString("uid"));
            sent.put("to_user_id", anchor.getString("uid"));
            sent.put("g_id", gift.getIntValue("g_id"));
            sent.put("diamonds", price);
            sent.put("addtime", System.currentTimeMillis() / 1000);
            store.table("live_gifts").add(sent);
            JSONObject data = new JSONObject(true);
            data.putAll(gift);
            data.put("coin", user.getIntValue("coin"));
            data.put("ticket", anchor.getIntValue("coin"));
            return Backend.Reply.ok(data);
        });
    }

    /** A room as the app reads it: the room's record with its anchor's name, picture and sex. */
    private static JSONObject room(Store store, JSONObject room) {
        JSONObject anchor = store.user(room.getString("user_id"));
        JSONObject data = new JSONObject(true);
        data.putAll(room);
        data.put("nickname", anchor.getString("nickname"));
        data.put("head_image", anchor.getString("headpic"));
        data.put("headpic", anchor.getString("headpic"));
        data.put("sex", anchor.getIntValue("sex"));
        return data;
    }

    private static void end(JSONObject room, long now) {
        room.put("live_in", 0);
        room.put("online_status", 0);
        room.put("end_time", now);
    }
}
