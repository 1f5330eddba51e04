package backend;

import com.alibaba.fastjson.JSONObject;

/** Videos as the app reads them, with the asking user's like and follow flags and the author's name. */
final class Feeds {
    private Feeds() {
    }

    static JSONObject video(Store store, JSONObject video, JSONObject viewer) {
        JSONObject v = new JSONObject(true);
        v.putAll(video);
        JSONObject author = store.user(video.get("uid"));
        v.put("nickname", author == null ? "" : author.getString("nickname"));
        v.put("headpic", author == null ? "" : author.getString("headpic"));
        String me = viewer == null ? "" : viewer.getString("uid");
        v.put("is_likes", store.find("likes", "key", me + ":" + video.get("vid")) != null ? 1 : 0);
        v.put("is_follow", store.find("follows", "key", me + ":" + video.get("uid")) != null ? 1 : 0);
        v.put("follow_num", store.all("likes", "vid", video.get("vid")).size());
        v.put("comment_count", store.all("comments", "vid", video.get("vid")).size());
        return v;
    }
}
