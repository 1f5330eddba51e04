package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Messages and attention: the followed users' videos, the likes, @ mentions and comments other users made on the
 * asker's works, and the official news with its article pages (news.example). Fans, follow and unfollow are MineApi's.
 */
final class MessageApi {
    private static final int PAGE_SIZE = 10;

    private MessageApi() {
    }

    static void register(Backend backend) {
        final Store store = backend.store;
        backend.route("/api/follow/lists", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            List<JSONObject> videos = new ArrayList<>();
            for (JSONObject video : store.table("videos")) {
                if (follows(store, me.getString("uid"), video.getString("uid"))) videos.add(video);
            }
            videos.sort(Comparator.comparingLong((JSONObject v) -> v.getLongValue("addtime")).reversed());
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject video : videos) rows.add(Feeds.video(store, video, me));
            return Backend.Reply.ok(paged(rows, r.intParam("page", 1)));
        });
        backend.route("/api/message/likes", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject like : store.table("likes")) {
                JSONObject video = store.find("videos", "vid", like.get("vid"));
                JSONObject liker = store.user(like.get("uid"));
                if (video == null || liker == null || !onMine(me, video, liker)) continue;
                JSONObject row = new JSONObject(true);
                row.put("c_headpic", liker.getString("headpic"));
                row.put("c_nickname", liker.getString("nickname"));
                row.put("img", video.getString("img"));
                row.put("l_c_id", "");
                row.put("l_edittime", time(like));
                row.put("l_type", 1);
                row.put("l_uid", liker.getString("uid"));
                row.put("l_vid", video.getString("vid"));
                row.put("v_headpic", me.getString("headpic"));
                row.put("v_nickname", me.getString("nickname"));
                rows.add(row);
            }
            return Backend.Reply.ok(paged(newestFirst(rows, "l_edittime"), r.intParam("page", 1)));
        });
        backend.route("/api/message/comments", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject comment : store.table("comments")) {
                JSONObject video = store.find("videos", "vid", comment.get("vid"));
                JSONObject author = store.user(comment.get("uid"));
                if (video == null || author == null || !onMine(me, video, author)) continue;
                JSONObject row = new JSONObject(true);
                row.put("c_content", comment.getString("c_content"));
                row.put("createtime", time(comment));
                row.put("full_name", author.getString("nickname"));
                row.put("headpic", author.getString("headpic"));
                row.put("img", video.getString("img"));
                row.put("is_comment", 1);
                row.put("is_video", 1);
                row.put("title", video.getString("title"));
                row.put("to_uid", me.getIntValue("uid"));
                row.put("uid", author.getIntValue("uid"));
                row.put("vid", video.getIntValue("vid"));
                rows.add(row);
            }
            return Backend.Reply.ok(paged(newestFirst(rows, "createtime"), r.intParam("page", 1)));
        });
        backend.route("/api/message/atlists", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject comment : store.table("comments")) {
                JSONObject video = store.find("videos", "vid", comment.get("vid"));
                JSONObject author = store.user(comment.get("uid"));
                boolean atMe = me.getString("uid").equals(comment.getString("at_uid"))
                        || String.valueOf(comment.getString("c_content")).contains("@" + me.getString("nickname"));
                if (video == null || author == null || !atMe || author.getString("uid").equals(me.getString("uid"))) continue;
                JSONObject row = new JSONObject(true);
                row.put("c_headpic", author.getString("headpic"));
                row.put("img", video.getString("img"));
                row.put("full_name", author.getString("nickname"));
                row.put("createtime", time(comment));
                rows.add(row);
            }
            return Backend.Reply.ok(paged(newestFirst(rows, "createtime"), r.intParam("page", 1)));
        });
        backend.route("/api/content/newsList", r -> {
            if (store.userByToken(r.token()) == null) return Backend.Reply.expired();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject news : store.table("news")) {
                JSONObject row = new JSONObject(true);
                row.put("n_id", news.getString("n_id"));
                row.put("news_title", news.getString("news_title"));
                row.put("news_time", news.getLongValue("news_time"));
                rows.add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("news", paged(newestFirst(rows, "news_time"), r.intParam("page", 1)));
            return Backend.Reply.ok(data);
        });
        backend.route("news.example/api/content/news", r -> {
            JSONObject news = store.find("news", "n_id", r.param("id", ""));
            if (news == null) return Backend.Reply.html(404, "", "文章不存在");
            String title = Backend.escape(news.getString("news_title"));
            return Backend.Reply.html(200, title, "<h1>" + title + "</h1><p>" + Backend.escape(news.getString("news_content")) + "</p>");
        });
    }

    private static boolean follows(Store store, String uid, String touid) {
        return store.find("follows", "key", uid + ":" + touid) != null;
    }

    /** Whether the video is the asker's and the other user is someone else. */
    private static boolean onMine(JSONObject me, JSONObject video, JSONObject other) {
        return me.getString("uid").equals(video.getString("uid")) && !me.getString("uid").equals(other.getString("uid"));
    }

    /** A row's time in seconds (createtime, else addtime). */
    private static long time(JSONObject row) {
        return row.containsKey("createtime") ? row.getLongValue("createtime") : row.getLongValue("addtime");
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows, String field) {
        rows.sort(Comparator.comparingLong((JSONObject row) -> row.getLongValue(field)).reversed());
        return rows;
    }

    /** One page of the rows (10 a page) in the paginator shape the lists read: {current_page, per_page, total, data}. */
    static JSONObject paged(List<JSONObject> rows, int page) {
        page = Math.max(1, page);
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        JSONObject data = new JSONObject(true);
        data.put("current_page", page);
        data.put("per_page", PAGE_SIZE);
        data.put("total", rows.size());
        data.put("data", new JSONArray(new ArrayList<Object>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)))));
        return data;
    }
}
