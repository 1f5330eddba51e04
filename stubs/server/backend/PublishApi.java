package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Publishing: a new video from files uploaded through the Qiniu stand-in (MineApi's /qiniu/upload), with
 * its bound goods; and the music lists the pickers read (hot music, the user's favourites kept in
 * "music_favorites", the music types), 10 a page.
 */
final class PublishApi {
    private static final int PAGE = 10;

    private PublishApi() {
    }

    static void register(Backend backend) {
        final Store store = backend.store;

        backend.route("/api/video/add", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            String title = r.param("title", "").trim();
            if (title.isEmpty()) return Backend.Reply.fail("请填写视频标题");
            for (String field : new String[]{"video_url", "img"}) {
                String url = r.param(field, "");
                if (!url.startsWith(MineApi.FILES_DOMAIN) || !store.files.containsKey(url.substring(MineApi.FILES_DOMAIN.length()))) {
                    return Backend.Reply.fail("文件未上传");
                }
            }
            JSONObject video = new JSONObject(true);
            video.put("vid", String.valueOf(store.nextId("videos", "vid")));
            video.put("uid", me.getString("uid"));
            video.put("title", title);
            video.put("img", r.param("img"));
            video.put("video_url", r.param("video_url"));
            JSONObject music = store.find("music", "mid", r.param("music_id", "0"));
            video.put("music_id", music == null ? "0" : music.getString("mid"));
            video.put("music_name", music == null ? "" : music.getString("name"));
            video.put("music_url", music == null ? "" : music.getString("img"));
            video.put("share", 0);
            video.put("is_ads", 0);
            video.put("ads_url", "");
            JSONObject goods = store.find("mall_goods", "goodsId", r.param("goods_id", ""));
            if (r.param("goods_id", "").length() > 0 && goods == null) return Backend.Reply.fail("商品不存在");
            video.put("goods_id", goods == null ? "" : goods.getString("goodsId"));
            video.put("goods_name", goods == null ? "" : goods.getString("name"));
            video.put("counter_price", goods == null ? "" : goods.getString("counterPrice"));
            video.put("retail_price", goods == null ? "" : goods.getString("retailPrice"));
            video.put("pic_url", goods == null ? "" : goods.getString("picUrl"));
            video.put("lng", r.param("lng", ""));
            video.put("lat", r.param("lat", ""));
            video.put("addtime", System.currentTimeMillis() / 1000);
            store.table("videos").add(0, video);
            JSONObject data = new JSONObject(true);
            data.put("vid", video.getString("vid"));
            return Backend.Reply.ok(data);
        });

        backend.route("/api/music/lists", r -> {
            JSONObject me = store.userByToken(r.token());
            return Backend.Reply.ok(musicPage(store, store.table("music"), me, r.intParam("page", 1)));
        });
        backend.route("/api/music/favorite", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject favorite : store.all("music_favorites", "uid", me.getString("uid"))) {
                JSONObject music = store.find("music", "mid", favorite.get("mid"));
                if (music != null) mine.add(music);
            }
            return Backend.Reply.ok(musicPage(store, mine, me, r.intParam("page", 1)));
        });
        backend.route("/api/music/typelist", r -> Backend.Reply.ok(store.table("music_types")));
        backend.route("/api/music/favorite_add", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            JSONObject music = store.find("music", "mid", r.param("m_id", ""));
            if (music == null) return Backend.Reply.fail("音乐不存在");
            String key = me.getString("uid") + ":" + music.getString("mid");
            if (store.find("music_favorites", "key", key) == null) {
                JSONObject favorite = new JSONObject(true);
                favorite.put("key", key);
                favorite.put("uid", me.getString("uid"));
                favorite.put("mid", music.getString("mid"));
                store.table("music_favorites").add(favorite);
            }
            return Backend.Reply.ok(status(store, me, music));
        });
        backend.route("/api/music/favorite_del", r -> {
            JSONObject me = store.userByToken(r.token());
            if (me == null) return Backend.Reply.expired();
            JSONObject music = store.find("music", "mid", r.param("m_id", ""));
            if (music == null) return Backend.Reply.fail("音乐不存在");
            store.table("music_favorites").remove(store.find("music_favorites", "key", me.getString("uid") + ":" + music.getString("mid")));
            return Backend.Reply.ok(status(store, me, music));
        });
    }

    /** A page of music as the pickers read it: {data:[{m_id, m_name, m_singer, m_singerimg, m_duration, m_url, mf_status, mf_id}]}. */
    private static JSONObject musicPage(Store store, List<JSONObject> rows, JSONObject me, int page) {
        page = Math.max(1, page);
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * PAGE; i < Math.min(rows.size(), page * PAGE); i++) {
            JSONObject music = rows.get(i);
            JSONObject item = status(store, me, music);
            item.put("m_name", music.getString("name"));
            item.put("m_singer", music.getString("singer"));
            item.put("m_singerimg", music.getString("img"));
            item.put("m_duration", music.getString("duration"));
            item.put("m_url", music.getString("url"));
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("current_page", page);
        data.put("data", list);
        return data;
    }

    /** A track's id and whether the user keeps it among the favourites (mf_status 1, mf_id its music id). */
    private static JSONObject status(Store store, JSONObject me, JSONObject music) {
        boolean favorite = me != null && store.find("music_favorites", "key", me.getString("uid") + ":" + music.getString("mid")) != null;
        JSONObject item = new JSONObject(true);
        item.put("m_id", music.getIntValue("mid"));
        item.put("mf_status", favorite ? 1 : 0);
        item.put("mf_id", favorite ? music.getIntValue("mid") : 0);
        return item;
    }
}
