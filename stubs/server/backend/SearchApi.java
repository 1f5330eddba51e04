package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Search: the discover page (hot music and hot topics with their videos) and the keyword search over videos
 * (title or author's name), users (name or id), music (name or singer) and challenges (title or text), 10 a page.
 * A challenge's videos are those whose title holds the challenge's title.
 */
final class SearchApi {
    private SearchApi() {
    }

    static void register(Backend backend) {
        final Store store = backend.store;
        backend.route("/api/discover/lists", r -> {
            JSONObject viewer = store.userByToken(r.token());
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject music : store.table("music")) {
                rows.add(discoverRow(1, music.getString("name"), videosOfMusic(store, music), store, viewer));
            }
            for (JSONObject challenge : store.table("challenges")) {
                rows.add(discoverRow(0, challenge.getString("c_title"), videosOfChallenge(store, challenge), store, viewer));
            }
            rows.sort(Comparator.comparingInt((JSONObject row) -> row.getIntValue("count")).reversed());
            JSONObject data = new JSONObject(true);
            data.put("lists", rows);
            data.put("banner", new JSONArray());
            return Backend.Reply.ok(data);
        });
        backend.route("/api/discover/composite", r -> {
            String key = r.param("keyword", "");
            JSONObject data = new JSONObject(true);
            data.put("videolist", MessageApi.paged(videos(store, key, store.userByToken(r.token())), r.intParam("page", 1)));
            data.put("member_list", users(store, key, store.userByToken(r.token())));
            data.put("music", music(store, key));
            data.put("challenge", challenges(store, key));
            return Backend.Reply.ok(data);
        });
        backend.route("/api/discover/video", r -> Backend.Reply.ok(MessageApi.paged(
                videos(store, r.param("keyword", ""), store.userByToken(r.token())), r.intParam("page", 1))));
        backend.route("/api/discover/user", r -> Backend.Reply.ok(MessageApi.paged(
                users(store, r.param("keyword", ""), store.userByToken(r.token())), r.intParam("page", 1))));
        backend.route("/api/discover/music", r -> Backend.Reply.ok(MessageApi.paged(
                music(store, r.param("keyword", "")), r.intParam("page", 1))));
        backend.route("/api/discover/challenge", r -> Backend.Reply.ok(MessageApi.paged(
                challenges(store, r.param("keyword", "")), r.intParam("page", 1))));
    }

    private static JSONObject discoverRow(int isMusic, String title, List<JSONObject> videos, Store store, JSONObject viewer) {
        JSONObject row = new JSONObject(true);
        row.put("is_music", isMusic);
        row.put("title", title);
        row.put("count", videos.size());
        JSONArray list = new JSONArray();
        for (JSONObject video : videos) list.add(Feeds.video(store, video, viewer));
        row.put("videolist", list);
        return row;
    }

    private static List<JSONObject> videosOfMusic(Store store, JSONObject music) {
        return newestFirst(store.all("videos", "music_id", music.get("mid")));
    }

    private static List<JSONObject> videosOfChallenge(Store store, JSONObject challenge) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject video : store.table("videos")) {
            if (has(video.getString("title"), challenge.getString("c_title"))) found.add(video);
        }
        return newestFirst(found);
    }

    private static List<JSONObject> videos(Store store, String key, JSONObject viewer) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject video : newestFirst(new ArrayList<>(store.table("videos")))) {
            JSONObject author = store.user(video.get("uid"));
            if (has(video.getString("title"), key) || author != null && has(author.getString("nickname"), key)) {
                found.add(Feeds.video(store, video, viewer));
            }
        }
        return found;
    }

    /** Users by name or id, with the follow state as the lists read it: 1 none, 2 following, 3 mutual, 4 followed by them. */
    private static List<JSONObject> users(Store store, String key, JSONObject viewer) {
        String me = viewer == null ? "" : viewer.getString("uid");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject user : store.table("users")) {
            String uid = user.getString("uid");
            if (!has(user.getString("nickname"), key) && !key.equals(uid) && !key.equals(user.getString("douyinhao"))) continue;
            boolean following = store.find("follows", "key", me + ":" + uid) != null;
            boolean followed = store.find("follows", "key", uid + ":" + me) != null;
            JSONObject row = new JSONObject(true);
            row.put("uid", uid);
            row.put("headpic", user.getString("headpic"));
            row.put("nickname", user.getString("nickname"));
            row.put("signature", user.getString("signature"));
            row.put("fans_count", store.all("follows", "touid", uid).size());
            row.put("is_follow", following ? (followed ? 3 : 2) : (followed ? 4 : 1));
            found.add(row);
        }
        return found;
    }

    private static List<JSONObject> music(Store store, String key) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject music : store.table("music")) {
            if (!has(music.getString("name"), key) && !has(music.getString("singer"), key)) continue;
            JSONObject singer = store.find("users", "nickname", music.getString("singer"));
            JSONObject row = new JSONObject(true);
            row.put("m_id", music.getIntValue("mid"));
            row.put("m_name", music.getString("name"));
            row.put("m_singerimg", music.getString("img"));
            row.put("m_uid", singer == null ? "" : singer.getString("uid"));
            row.put("m_usenum", store.all("videos", "music_id", music.get("mid")).size());
            row.put("nickname", music.getString("singer"));
            found.add(row);
        }
        return found;
    }

    private static List<JSONObject> challenges(Store store, String key) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject challenge : store.table("challenges")) {
            if (!has(challenge.getString("c_title"), key) && !has(challenge.getString("c_content"), key)) continue;
            JSONObject row = new JSONObject(true);
            row.put("c_id", challenge.getString("c_id"));
            row.put("c_title", challenge.getString("c_title"));
            row.put("c_content", challenge.getString("c_content"));
            found.add(row);
        }
        return found;
    }

    private static boolean has(String text, String key) {
        return text != null && !key.isEmpty() && text.contains(key);
    }

    private static List<JSONObject> newestFirst(List<JSONObject> videos) {
        videos.sort(Comparator.comparingLong((JSONObject v) -> v.getLongValue("addtime")).reversed());
        return videos;
    }
}
