package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

/** What the app's start asks for: configuration, the splash picture, the version check, the first feed page, and pictures. */
final class StartApi {
    private StartApi() {
    }

    static void register(Backend backend) {
        final Store store = backend.store;
        backend.route("/api/init/index", r -> Backend.Reply.ok(store.config.getJSONObject("init")));
        backend.route("/api/init", r -> Backend.Reply.ok(store.config.getJSONObject("init")));
        backend.route("/mall/wx/user/startPic", r -> Backend.Reply.ok(store.config.getString("splash_pic")));
        backend.route("/charge/version/versionCheck", r -> Backend.Reply.ok(store.config.getJSONObject("version")));
        backend.route("/api/video/videolist", r -> {
            List<JSONObject> videos = store.table("videos");
            int size = 10;
            int page = Math.max(1, r.intParam("page", 1));
            JSONObject user = store.userByToken(r.token());
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(videos.size(), page * size); i++) {
                list.add(Feeds.video(store, videos.get(i), user));
            }
            JSONObject data = new JSONObject(true);
            data.put("total", videos.size());
            data.put("data", list);
            return Backend.Reply.ok(data);
        });
        backend.route("/img/*", r -> Backend.Reply.raw(200, "image/png", picture(r.path)));
        backend.route("/files/*", r -> {
            byte[] file = store.files.get(r.path.substring("/files/".length()));
            return file == null ? Backend.Reply.raw(404, "text/plain", new byte[0]) : Backend.Reply.raw(200, "application/octet-stream", file);
        });
    }

    /** A small solid picture whose colour follows its name, so different pictures look different. */
    private static byte[] picture(String name) throws Exception {
        BufferedImage image = new BufferedImage(90, 120, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
