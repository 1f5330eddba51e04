package com.zaldarel.douyin.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.login.userBean.UserInfoBean;

/**
 * The app's SQLite database: the logged-in user (one row, kept as the user's JSON) and the
 * key/value table of JsonDataManage. It opens itself on first use.
 */
public class DBManager extends SQLiteOpenHelper {

    private static final String DB_NAME = "douyin.db";
    private static final int DB_VERSION = 1;

    private static final String TABLE_USER = "user_info";
    public static final String TABLE_JSON_DATA = "json_data";

    /** The single user row's id. */
    private static final String USER_ROW_ID = "1";

    /** Writes a user by its fields, the names of the server's JSON keys. */
    private static final SerializeConfig FIELD_BASED = new SerializeConfig(true);

    private static DBManager instance;

    private DBManager(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Built on first call with the application context. Synchronized, so two threads cannot each
     * create a helper. Every call returns the writable database.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (instance == null) {
            instance = new DBManager(MyApplication.getAppContext());
        }
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // user_info only ever holds the row with id USER_ROW_ID. json_data has one row per key.
        db.execSQL("CREATE TABLE " + TABLE_USER + " (id INTEGER PRIMARY KEY, data TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_JSON_DATA + " (key TEXT PRIMARY KEY, val TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores the user as the logged-in user, replacing whatever was stored.
     */
    public static void createUser(UserInfoBean user) {
        saveUser(toJson(user));
    }

    /**
     * Stores the user's fields over the stored user of the same uid, so a reply without token or
     * sig keeps the stored ones. A reply for another uid (or with none stored) replaces the row.
     */
    public static void updateUser(UserInfoBean user) {
        JSONObject fresh = toJson(user);
        JSONObject stored = readUser();
        // Merges when the fresh JSON has no uid or the stored uid. putAll lets fresh keys win and
        // keeps keys fresh lacks. Stored {uid:"7", token:"a", name:"x"} with fresh {uid:"7",
        // name:"y"} gives {uid:"7", token:"a", name:"y"}.
        if (stored != null && (fresh.getString("uid") == null || fresh.getString("uid").equals(stored.getString("uid")))) {
            stored.putAll(fresh);
            fresh = stored;
        }
        saveUser(fresh);
    }

    /**
     * The stored logged-in user, or null when nobody is logged in.
     */
    public static UserInfoBean getUser() {
        JSONObject stored = readUser();
        return stored == null ? null : stored.toJavaObject(UserInfoBean.class);
    }

    /**
     * Forgets the logged-in user.
     */
    public static void deleteUser() {
        getDatabase().delete(TABLE_USER, null, null);
    }

    /**
     * Goes through a string to get a JSONObject keyed like the server's JSON. fastjson leaves null
     * fields out by default, which is why updateUser keeps the stored token.
     */
    private static JSONObject toJson(UserInfoBean user) {
        return JSON.parseObject(JSON.toJSONString(user, FIELD_BASED));
    }

    private static void saveUser(JSONObject user) {
        ContentValues values = new ContentValues();
        values.put("id", USER_ROW_ID);
        values.put("data", user.toJSONString());
        // The fixed id with CONFLICT_REPLACE keeps at most one user row; each save overwrites it.
        getDatabase().insertWithOnConflict(TABLE_USER, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private static JSONObject readUser() {
        Cursor cursor = getDatabase().query(TABLE_USER, new String[]{"data"}, "id = ?", new String[]{USER_ROW_ID},
                null, null, null);
        try {
            // No row gives null, read as nobody logged in.
            return cursor.moveToFirst() ? JSON.parseObject(cursor.getString(0)) : null;
        } finally {
            cursor.close();
        }
    }
}
