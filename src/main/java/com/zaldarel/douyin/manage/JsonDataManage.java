/*
 * Lazily created singleton that writes one key/val pair per call into DBManager's JSON data table.
 */
package com.zaldarel.douyin.manage;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.zaldarel.douyin.dao.JsonData;
import com.zaldarel.douyin.db.DBManager;

/**
 * Keeps JsonData rows in the database's key/value table; saving a key again replaces its value.
 */
public class JsonDataManage {

    private static JsonDataManage instance;

    /**
     * synchronized, so two threads racing on the first call still get the same single instance.
     */
    public static synchronized JsonDataManage getInstance() {
        if (instance == null) {
            instance = new JsonDataManage();
        }
        return instance;
    }

    public void saveData(JsonData jsonData) {
        ContentValues values = new ContentValues();
        values.put("key", jsonData.getKey());
        values.put("val", jsonData.getVal());
        // insertWithOnConflict returns the new row id or -1 on error; that value is not used here.
        DBManager.getDatabase().insertWithOnConflict(DBManager.TABLE_JSON_DATA, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
