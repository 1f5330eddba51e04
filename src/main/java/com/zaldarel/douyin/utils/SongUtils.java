/*
 * Reads the device's music through the MediaStore content provider into Song objects, and formats
 * their durations for display.
 */
package com.zaldarel.douyin.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.zaldarel.douyin.bean.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地音乐
 */
public class SongUtils {

    /**
     * Lists the device's music files through MediaStore, in title order.
     */
    public static List<Song> getMusicData(Context context) {
        List<Song> list = new ArrayList<>();
        // Only the five columns read below are asked for, and the selection keeps rows whose
        // IS_MUSIC flag is not 0.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE},
                MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"},
                MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
        // query gives null when no media provider answers.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Song song = new Song();
                // getColumnIndexOrThrow cannot fail here, since every column read is in the
                // projection.
                song.song = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                song.singer = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                song.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                // DURATION is in milliseconds, the unit formatTime expects.
                song.duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                song.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                list.add(song);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * A duration in milliseconds as "mm:ss", e.g. 185000 gives "03:05".
     */
    public static String formatTime(int time) {
        // Seconds are truncated, not rounded, and minutes are not capped: 1999 gives "00:01" and
        // 3725000 gives "62:05".
        int seconds = time / 1000;
        // The default locale also sets the digits, so some locales print non-ASCII digits.
        return String.format(java.util.Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
