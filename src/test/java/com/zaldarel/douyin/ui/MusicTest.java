/*
 * Drives both music pickers through Robolectric against the base class's backend store. The
 * hot-music picker previews, collects, downloads and returns a track, and its type grid folds and
 * unfolds. Its local tab reads songs from a registered media-store provider and hands a path back
 * to the recorder. The older picker downloads and returns a file. Each test logs in and seeds
 * store tables or files before building the activity; a picker built before new types are added
 * keeps the old count.
 */
package com.zaldarel.douyin.ui;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordNewActivity;
import com.zaldarel.douyin.main.record.view.SelectMusicActivity;
import com.zaldarel.douyin.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The two music pickers: the recorder starts CuckooMusicSelectActivity; nothing in the tree starts the older one. */
public class MusicTest extends PublishShopBase {
    /**
     * Ten fixed bytes served as the remote file body; the download tests compare the saved file to
     * them byte for byte.
     */
    private static final byte[] TRACK = {'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0};

    /** The device's music as the media store answers it: one song. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Ignores the URI, selection, arguments and sort order and answers every query with the
         * same single row.
         */
        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // The columns are whatever the picker asks for. MatrixCursor.addRow rejects a row
            // whose length differs from the column count, so the picker's projection must have
            // exactly five columns, in the order these values are laid out.
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{"本地小曲", "歌手甲", "/sdcard/Music/local.mp3", 61000, 1024});
            return cursor;
        }

        /**
         * Returning true lets Robolectric.setupContentProvider create the provider; the other
         * methods return empty values because the tests only read.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    /** The view with the id in the list row that shows the text. */
    private static View inRow(Activity activity, String text, int id) {
        View row = byText(activity.getWindow().getDecorView(), text);
        // Walks up from the view holding the text until its parent is a list, so row ends as the
        // list's direct child and findViewById searches only that row. The text must sit inside a
        // RecyclerView or AbsListView row.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView || row.getParent() instanceof AbsListView)) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    private static File downloaded(String mid) {
        // The file the pickers are expected to write: for mid "1" this is mmvideodouyin/1.mp3
        // under external storage.
        return new File(Environment.getExternalStorageDirectory(), "mmvideodouyin/" + mid + ".mp3");
    }

    @Test
    public void hotMusicPlaysCollectsAndDownloadsThenThePickReturnsTheFile() throws Exception {
        loginAs("1");
        store.files.put("music1.mp3", TRACK);
        // ShadowMediaPlayer needs media info registered for a data source before a player can use
        // it. This gives the preview a 30000 ms track with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://music.example/files/music1.mp3"), new ShadowMediaPlayer.MediaInfo(30000, 0));
        CuckooMusicSelectActivity picker = Robolectric.buildActivity(CuckooMusicSelectActivity.class).setup().get();
        waitFor("hot music and its types", () -> shows(picker, "轻快午后") && shows(picker, "夜色") && shows(picker, "古风"));

        inRow(picker, "轻快午后", R.id.btn_play).performClick();
        // The play button's label changing is what marks the preview as playing.
        waitFor("the preview playing", () -> "停止".contentEquals(((TextView) inRow(picker, "轻快午后", R.id.btn_play)).getText()));

        inRow(picker, "夜色", R.id.music_sticker_collection).performClick();
        // The favourite key joins the logged-in uid with the track id. Here uid "1" and the second
        // track, whose file is music2.mp3 in the older-picker test, give "1:2".
        waitFor("the favourite", () -> store.find("music_favorites", "key", "1:2") != null);
        clickText(picker, "我的收藏");
        waitFor("my favourites", () -> shows(picker, "夜色") && !shows(picker, "轻快午后"));
        clickText(picker, "热门音乐");
        waitFor("hot music", () -> shows(picker, "轻快午后"));

        inRow(picker, "轻快午后", R.id.music_select_btn).performClick();
        // The first tap on the select button downloads; its label switching marks completion, and
        // only then is the file on disk to compare.
        waitFor("the download", () -> "使用".contentEquals(((TextView) inRow(picker, "轻快午后", R.id.music_select_btn)).getText()));
        assertArrayEquals(TRACK, Files.readAllBytes(downloaded("1").toPath()));
        // A second tap returns the file with result code 200 rather than Activity.RESULT_OK, and
        // puts the path under bgm_path.
        inRow(picker, "轻快午后", R.id.music_select_btn).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(200, shadowOf(picker).getResultCode());
        assertEquals(downloaded("1").getPath(), shadowOf(picker).getResultIntent().getStringExtra("bgm_path"));
    }

    @Test
    public void moreTypesOpenAndCloseAndTheBlankCellAfterFewTypesDoesNothing() {
        loginAs("1");
        CuckooMusicSelectActivity few = Robolectric.buildActivity(CuckooMusicSelectActivity.class).setup().get();
        final RecyclerView fewTypes = few.findViewById(R.id.rv_music_type);
        // With the four seeded types, the grid holds a fifth, blank cell; tapping its name must
        // raise no toast.
        waitFor("four types and a blank cell", () -> fewTypes.getChildCount() == 5);
        fewTypes.getChildAt(4).findViewById(R.id.music_type_name).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());

        // Adds types 5 to 9 so that nine exist; only a picker built afterwards sees them, hence
        // the second activity.
        for (int i = 5; i <= 9; i++) {
            store.table("music_types").add(new JSONObject().fluentPut("mt_id", "" + i).fluentPut("mt_title", "类型" + i));
        }
        final CuckooMusicSelectActivity picker = Robolectric.buildActivity(CuckooMusicSelectActivity.class).setup().get();
        // Folded, the grid shows types up to 7 plus a more cell and hides type 8. Unfolding shows
        // all nine plus a collapse cell, and collapsing restores the folded view.
        waitFor("seven types and more", () -> shows(picker, "类型7") && shows(picker, "更多") && !shows(picker, "类型8"));
        clickText(picker, "更多");
        waitFor("all nine types and collapse", () -> shows(picker, "类型9") && shows(picker, "收起"));
        clickText(picker, "收起");
        waitFor("seven types again", () -> shows(picker, "类型7") && shows(picker, "更多") && !shows(picker, "类型8"));
    }

    @Test
    public void theRecorderPicksALocalSongFromTheMediaStore() {
        loginAs("1");
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        TCVideoRecordNewActivity recorder = Robolectric.buildActivity(TCVideoRecordNewActivity.class).setup().get();
        clickText(recorder, "选择音乐");
        // Peeking does not remove the intent, so it is kept here to pass back with the result
        // later.
        Intent asked = shadowOf(recorder).peekNextStartedActivityForResult().intent;
        CuckooMusicSelectActivity picker = started(recorder, CuckooMusicSelectActivity.class);
        clickText(picker, "本地音乐");
        ListView songs = picker.findViewById(R.id.listview);
        waitFor("the local song", () -> shows(songs, "本地小曲"));
        songs.performItemClick(songs.getChildAt(0), 0, 0);
        assertEquals(200, shadowOf(picker).getResultCode());
        // Robolectric does not carry a finished activity's result to its caller, so the picker's
        // code and intent are delivered by hand. The recorder then shows the path from the
        // provider's row.
        shadowOf(recorder).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(shows(recorder, "/sdcard/Music/local.mp3"));
    }

    @Test
    public void theOlderPickerDownloadsATrackAndReturnsItsFile() throws Exception {
        loginAs("1");
        store.files.put("music2.mp3", TRACK);
        SelectMusicActivity select = Robolectric.buildActivity(SelectMusicActivity.class).setup().get();
        waitFor("the music list", () -> shows(select, "夜色"));
        inRow(select, "夜色", R.id.music_select_btn).performClick();
        waitFor("the download", () -> "使用".contentEquals(((TextView) inRow(select, "夜色", R.id.music_select_btn)).getText()));
        inRow(select, "夜色", R.id.music_select_btn).performClick();
        // The older picker answers with Activity.RESULT_OK and a selectedFilepath extra, unlike
        // the 200/bgm_path pair of the newer one; the second track maps to 2.mp3.
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals(downloaded("2").getPath(), shadowOf(select).getResultIntent().getStringExtra("selectedFilepath"));
    }
}
