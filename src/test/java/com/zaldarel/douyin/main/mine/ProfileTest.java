/*
 * Edits the logged-in user's profile through ProfileActivity, opened from the mine page's edit
 * button, and checks what the store holds after saving. openProfile waits until the activity's
 * cuckooRequestGetUploadFileSign field, read by reflection, is set, so the edits and the save
 * start after that reply. One test fills every field and picks a red PNG through the image picker.
 * The other two check that an unchanged save keeps the stored values, and that a stored douyinhao
 * stays while an empty one is taken.
 */
package com.zaldarel.douyin.main.mine;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.main.CuckooMainActivity;
import com.zaldarel.douyin.main.mine.view.ProfileActivity;

import backend.Backend;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends MineTest {

    /**
     * Clicks the edit button on the mine page and returns the profile screen that click started,
     * once its upload sign has arrived.
     */
    private ProfileActivity openProfile(CuckooMainActivity main) {
        main.findViewById(R.id.btn_edit).performClick();
        final ProfileActivity profile = started(main, ProfileActivity.class);
        waitFor("the upload token", () -> ReflectionHelpers.getField(profile, "cuckooRequestGetUploadFileSign") != null);
        return profile;
    }

    @Test
    public void anEditedProfileWithAPickedAvatarIsUploadedSavedAndShownOnReturn() throws Exception {
        // A 20 by 20 red PNG is written into the public DCIM folder, giving the picker an image at
        // grid position 0. Its bytes are compared with the upload later.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "me.png");
        photo.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final CuckooMainActivity main = openMine("1");
        final ProfileActivity profile = openProfile(main);
        ((EditText) profile.findViewById(R.id.edit_profile_nickname)).setText("大明");
        ((EditText) profile.findViewById(R.id.profile_signature)).setText("周末去爬山");
        profile.findViewById(R.id.profile_sex).performClick();
        // Choosing "女" in the sex dialog is expected to store sex 2. An unedited user keeps 1, as
        // the next test checks.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "女");
        profile.findViewById(R.id.profile_birthday).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so updateDate(1999, 2, 7) means 7 March 1999 and is
        // expected in the store as "1999-03-07".
        date.updateDate(1999, 2, 7);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        profile.findViewById(R.id.profile_img).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册");
        // The album choice starts the picker for a result. The test builds the picker from that
        // intent, selects item 0, confirms with the count button, then hands the picker's result
        // code and intent back to the profile with receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, pick.intent).setup().get();
        GridView grid = (GridView) find(picker.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(null, 0, 0);
        clickText(picker.getWindow().getDecorView(), "完成(1)");
        shadowOf(profile).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The edit requests are collected from before the save click, so the save's request is in
        // the list when assertSentSafely checks the first one.
        List<Backend.Request> sent = watch("/api/user/edit");
        profile.findViewById(R.id.save_profile).performClick();
        // The save counts as done on the success toast, and the screen must then be finishing.
        waitFor("the saved profile", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(profile.isFinishing());
        assertSentSafely(sent.get(0));
        JSONObject user = store.user("1");
        assertEquals("大明", user.getString("nickname"));
        assertEquals("周末去爬山", user.getString("signature"));
        assertEquals(2, user.getIntValue("sex"));
        assertEquals("1999-03-07", user.getString("birthday"));
        String headpic = user.getString("headpic");
        // The avatar URL must begin with the files/headpic/ prefix and end with "_me.png". The
        // store keeps the uploaded bytes under the part after the files/ prefix, for example
        // "headpic/..._me.png", and they must equal the PNG on disk.
        assertTrue(headpic, headpic.startsWith("http://videoapp.example/files/headpic/") && headpic.endsWith("_me.png"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), store.files.get(headpic.substring("http://videoapp.example/files/".length())));

        // Pausing and resuming the main screen must bring the new nickname and signature onto the
        // mine page.
        mainController.pause().resume();
        assertTrue(shows(main, "大明"));
        assertTrue(shows(main, "周末去爬山"));
    }

    @Test
    public void savingWithoutChangesKeepsAvatarAndSexAndASetDouyinhaoCannotChange() {
        CuckooMainActivity main = openMine("1");
        ProfileActivity profile = openProfile(main);
        ((EditText) profile.findViewById(R.id.edit_profile_douyinhao)).setText("999999");
        // "999999" was typed over a douyinhao that is already set. The store must still hold
        // "100001", and the sex, avatar and nickname must keep their seeded values.
        profile.findViewById(R.id.save_profile).performClick();
        waitFor("the saved profile", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject user = store.user("1");
        assertEquals("100001", user.getString("douyinhao"));
        assertEquals(1, user.getIntValue("sex"));
        assertEquals("http://videoapp.example/img/avatar1.png", user.getString("headpic"));
        assertEquals("小明", user.getString("nickname"));
    }

    @Test
    public void aDouyinhaoIsTakenWhileTheUserHasNone() {
        // The user starts with an empty douyinhao, the case in which a typed one is saved.
        store.user("1").put("douyinhao", "");
        CuckooMainActivity main = openMine("1");
        Activity profile = openProfile(main);
        ((EditText) profile.findViewById(R.id.edit_profile_douyinhao)).setText("xiaoming");
        profile.findViewById(R.id.save_profile).performClick();
        waitFor("the saved douyinhao", () -> "xiaoming".equals(store.user("1").getString("douyinhao")));
    }
}
