package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The backend replacement's state, in memory: tables of records (users, videos, music, gifts, goods, ...)
 * started from the seed file, the issued tokens, the SMS codes "sent", and uploaded files.
 * Tests read and change it directly (e.g. the code sent to a phone, or marking an order paid).
 */
public final class Store {
    public final JSONObject config = new JSONObject();
    private final String seedFile;
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    public final Map<String, String> codes = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();

    Store(String seedFile) throws Exception {
        this.seedFile = seedFile;
        reset();
    }

    /** Back to the seed (seed.json and each area's seed-*.json beside it): earlier runs' data is dropped. */
    public synchronized void reset() throws Exception {
        config.clear();
        tables.clear();
        tokens.clear();
        codes.clear();
        files.clear();
        File seedDir = new File(seedFile).getParentFile();
        File[] areas = seedDir.listFiles((dir, name) -> name.startsWith("seed-") && name.endsWith(".json"));
        List<File> seeds = new ArrayList<>();
        seeds.add(new File(seedFile));
        if (areas != null) {
            Arrays.sort(areas);
            seeds.addAll(Arrays.asList(areas));
        }
        for (File file : seeds) {
            JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (String name : seed.keySet()) {
                Object value = seed.get(name);
                if (value instanceof JSONArray) {
                    for (Object row : (JSONArray) value) table(name).add((JSONObject) row);
                } else if ("config".equals(name)) {
                    config.putAll((JSONObject) value);
                }
            }
        }
        // one small sample clip, served at each seed video's address under /files/
        byte[] clip = Files.readAllBytes(new File(seedDir, "sample.mp4").toPath());
        for (JSONObject video : table("videos")) {
            String url = String.valueOf(video.getString("video_url"));
            if (url.contains("/files/")) files.put(url.substring(url.indexOf("/files/") + "/files/".length()), clip);
        }
    }

    /** A table by name; an unknown name starts empty. */
    public List<JSONObject> table(String name) {
        List<JSONObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The first row of a table whose field equals the value (compared as text), or null. */
    public JSONObject find(String table, String field, Object value) {
        for (JSONObject row : table(table)) {
            if (String.valueOf(row.get(field)).equals(String.valueOf(value))) return row;
        }
        return null;
    }

    /** Every row of a table whose field equals the value (compared as text). */
    public List<JSONObject> all(String table, String field, Object value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (String.valueOf(row.get(field)).equals(String.valueOf(value))) found.add(row);
        }
        return found;
    }

    /** The next free numeric id of a table's id field. */
    public int nextId(String table, String field) {
        int max = 0;
        for (JSONObject row : table(table)) max = Math.max(max, row.getIntValue(field));
        return max + 1;
    }

    public JSONObject user(Object uid) {
        return find("users", "uid", uid);
    }

    /** The user a token belongs to, or null for an unknown or empty token. */
    public JSONObject userByToken(String token) {
        String uid = token == null ? null : tokens.get(token);
        return uid == null ? null : user(uid);
    }

    public String newToken(Object uid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, String.valueOf(uid));
        return token;
    }
}
