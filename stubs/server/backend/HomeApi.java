package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The home feed's jobs: the nearby feed, liking videos, a video's comments (list, post, delete one's
 * own, like a comment), deleting one's own video, and the VIP daily watch counter.
 * Comments are rows {c_id, vid, uid (the commenter), c_content, at_uid, at_name, createtime (seconds)};
 * comment likes are rows {key "uid:c_id", uid, c_id}; the watch counter is a row per user and day
 * {key "uid:yyyy-mm-dd", count}.
 */
final class HomeApi {
    private static final int PAGE = 10;

    private HomeApi() {
    }

    static void register(Backend backend) {
        final Store store = backend.store;

        // videos nearest the point first, PAGE a page
        backend.route("/api/video/nearby", r -> {
            final double lng = Double.parseDouble(r.param("lng", "0"));
            final double lat = Double.parseDouble(r.param("lat", "0"));
            List<JSONObject> videos = new ArrayList<>(store.table("videos"));
            videos.sort(Comparator.comparingDouble((JSONObject v) -> Math.hypot(v.getDoubleValue("lng") - lng, v.getDoubleValue("lat") - lat)));
            JSONObject viewer = store.userByToken(r.token());
            int page = Math.max(1, r.intParam("page", 1));
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * PAGE; i < Math.min(videos.size(), page * PAGE); i++) {
                list.add(Feeds.video(store, videos.get(i), viewer));
            }
            JSONObject data = new JSONObject(true);
            data.put("total", videos.size());
            data.put("data", list);
            return Backend.Reply.ok(data);
        });

        backend.route("/api/like/add", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            JSONObject video = store.find("videos", "vid", r.param("vid", ""));
            if (video == null) return Backend.Reply.fail("视频不存在");
            String key = me.getString("uid") + ":" + video.getString("vid");
            if (store.find("likes", "key", key) == null) {
                JSONObject row = new JSONObject(true);
                row.put("key", key);
                row.put("uid", me.getString("uid"));
                row.put("vid", video.getString("vid"));
                row.put("addtime", System.currentTimeMillis() / 1000);
                store.table("likes").add(row);
            }
            return Backend.Reply.ok(likeCount(store, video));
        });
        backend.route("/api/like/del", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            JSONObject video = store.find("videos", "vid", r.param("vid", ""));
            if (video == null) return Backend.Reply.fail("视频不存在");
            store.table("likes").remove(store.find("likes", "key", me.getString("uid") + ":" + video.getString("vid")));
            return Backend.Reply.ok(likeCount(store, video));
        });

        // a video's comments, newest first: {total, data:[comment as the app reads it]}
        backend.route("/api/comment/lists", r -> {
            JSONObject viewer = store.userByToken(r.token());
            JSONObject video = store.find("videos", "vid", r.param("vid", ""));
            if (video == null) return Backend.Reply.fail("视频不存在");
            List<JSONObject> comments = store.all("comments", "vid", video.getString("vid"));
            comments.sort(Comparator.comparingInt((JSONObject c) -> c.getIntValue("c_id")).reversed());
            int page = Math.max(1, r.intParam("page", 1));
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * PAGE; i < Math.min(comments.size(), page * PAGE); i++) {
                JSONObject c = comments.get(i);
                JSONObject author = store.user(c.get("uid"));
                JSONObject item = new JSONObject(true);
                item.put("c_id", c.getString("c_id"));
                item.put("createtime", c.getString("createtime"));
                item.put("send_headpic", author == null ? "" : author.getString("headpic"));
                item.put("send_nickname", author == null ? "" : author.getString("nickname"));
                item.put("full_name", author == null ? "" : author.getString("nickname"));
                item.put("c_content", c.getString("c_content"));
                item.put("at_uid", c.getString("at_uid"));
                item.put("at_name", c.getString("at_name"));
                item.put("vuid", c.getString("uid"));
                item.put("to_uid", video.getString("uid"));
                item.put("like_num", String.valueOf(store.all("comment_likes", "c_id", c.getString("c_id")).size()));
                item.put("state", viewer != null && store.find("comment_likes", "key", viewer.getString("uid") + ":" + c.getString("c_id")) != null ? 1 : 0);
                list.add(item);
            }
            JSONObject data = new JSONObject(true);
            data.put("total", comments.size());
            data.put("data", list);
            return Backend.Reply.ok(data);
        });
        backend.route("/api/comment/add", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            JSONObject video = store.find("videos", "vid", r.param("vid", ""));
            if (video == null) return Backend.Reply.fail("视频不存在");
            if (r.param("c_content", "").trim().isEmpty()) return Backend.Reply.fail("评论不能为空");
            JSONObject row = new JSONObject(true);
            row.put("c_id", String.valueOf(store.nextId("comments", "c_id")));
            row.put("vid", video.getString("vid"));
            row.put("uid", me.getString("uid"));
            row.put("c_content", r.param("c_content"));
            row.put("at_uid", r.param("at_uid", ""));
            row.put("at_name", r.param("at_name", ""));
            row.put("createtime", String.valueOf(System.currentTimeMillis() / 1000));
            store.table("comments").add(row);
            return Backend.Reply.ok(row.getString("c_id"));
        });
        backend.route("/api/comment/del", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            JSONObject comment = store.find("comments", "c_id", r.param("c_id", ""));
            if (comment == null) return Backend.Reply.fail("评论不存在");
            if (!me.getString("uid").equals(comment.getString("uid"))) return Backend.Reply.fail("不能删除别人的评论");
            store.table("comments").remove(comment);
            store.table("comment_likes").removeAll(store.all("comment_likes", "c_id", comment.getString("c_id")));
            return Backend.Reply.ok(comment.getString("c_id"));
        });
        // toggles the asking user's like of a comment: {state: 1 liked now, 0 not}
        backend.route("/api/message/give_like", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            JSONObject comment = store.find("comments", "c_id", r.param("cid", ""));
            if (comment == null) return Backend.Reply.fail("评论不存在");
            String key = me.getString("uid") + ":" + comment.getString("c_id");
            JSONObject like = store.find("comment_likes", "key", key);
            if (like == null) {
                like = new JSONObject(true);
                like.put("key", key);
                like.put("uid", me.getString("uid"));
                like.put("c_id", comment.getString("c_id"));
                store.table("comment_likes").add(like);
            } else {
                store.table("comment_likes").remove(like);
            }
            JSONObject data = new JSONObject(true);
            data.put("state", store.find("comment_likes", "key", key) != null ? 1 : 0);
            return Backend.Reply.ok(data);
        });

        // only the author may delete a video; its likes and comments go with it
        backend.route("/api/video/del", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            JSONObject video = store.find("videos", "vid", r.param("vid", ""));
            if (video == null) return Backend.Reply.fail("视频不存在");
            if (!me.getString("uid").equals(video.getString("uid"))) return Backend.Reply.fail("只能删除自己的视频");
            store.table("videos").remove(video);
            store.table("likes").removeAll(store.all("likes", "vid", video.getString("vid")));
            store.table("comments").removeAll(store.all("comments", "vid", video.getString("vid")));
            return Backend.Reply.ok(video.getString("vid"));
        });

        // the VIP daily watch task: today's count, and one more watched clip (VIP only)
        backend.route("/api/video/vipWatchVideoCount", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            return Backend.Reply.ok(watchCount(store, me));
        });
        backend.route("/api/video/vipWatchVideoCountAdd", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            if (me.getLongValue("vip_time") * 1000 <= System.currentTimeMillis()) return Backend.Reply.envelope("0", "开通会员后才能参与观看任务", null);
            String key = me.getString("uid") + ":" + LocalDate.now();
            JSONObject row = store.find("vip_watches", "key", key);
            if (row == null) {
                row = new JSONObject(true);
                row.put("key", key);
                row.put("count", 0);
                store.table("vip_watches").add(row);
            }
            row.put("count", row.getIntValue("count") + 1);
            return Backend.Reply.ok(watchCount(store, me));
        });
    }

    private static JSONObject likeCount(Store store, JSONObject video) {
        JSONObject data = new JSONObject(true);
        data.put("follow_num", store.all("likes", "vid", video.getString("vid")).size());
        return data;
    }

    private static JSONObject watchCount(Store store, JSONObject user) {
        JSONObject row = store.find("vip_watches", "key", user.getString("uid") + ":" + LocalDate.now());
        JSONObject data = new JSONObject(true);
        data.put("vipWatchVideoCount", row == null ? 0 : row.getIntValue("count"));
        return data;
    }
}
