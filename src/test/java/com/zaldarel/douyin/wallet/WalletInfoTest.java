/*
 * Tests two screens reached from the wallet main screen: the gather-code screen, whose QR image is
 * decoded with ZXing to check its JSON content, and the team list, which shows direct members and
 * then second-level ones. Each test watches its endpoint before the tap, so the first captured
 * request is the one checked.
 */
package com.zaldarel.douyin.wallet;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zaldarel.douyin.R;

import backend.Backend;
import java.util.List;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WalletInfoTest extends WalletTestBase {

    @Test
    public void theGatherCodeShowsTheUserAndAQrOfTelAndName() throws Exception {
        WalletMainActivity wallet = openWallet("1");
        List<Backend.Request> sent = watch("/boluo_charge/form/getGatherCode");
        wallet.findViewById(R.id.wallet_gathering).performClick();
        final GatherActivity gather = started(wallet, GatherActivity.class);
        // The QR image is filled in later than the rest of the screen, so the wait is on the
        // drawable.
        waitFor("the code", () -> ((ImageView) gather.findViewById(R.id.iv_qr)).getDrawable() != null);
        assertEquals("小明", text(gather, R.id.tv_name));
        assertEquals("tel:13800000001", text(gather, R.id.tv_id));
        assertSentSafely(sent.get(0));
        Bitmap qr = ((BitmapDrawable) ((ImageView) gather.findViewById(R.id.iv_qr)).getDrawable()).getBitmap();
        // getPixels fills one packed colour int per pixel, row by row, which RGBLuminanceSource
        // reads as a width-by-height image.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // HybridBinarizer turns the luminance into black and white, and QRCodeReader then returns
        // the encoded text.
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The QR holds a JSON object with the user's phone and nickname, in that order.
        assertEquals("{\"tel\":\"13800000001\",\"nickName\":\"小明\"}", decoded);
    }

    @Test
    public void myTeamListsDirectAndSecondLevelMembers() {
        WalletMainActivity wallet = openWallet("1");
        List<Backend.Request> sent = watch("/boluo_charge/form/relationship");
        wallet.findViewById(R.id.tv_team).performClick();
        final MyTeamActivity team = started(wallet, MyTeamActivity.class);
        final RecyclerView list = team.findViewById(R.id.myTeamList);
        // The direct level has two rows; the first shows the member's name, phone and level title.
        waitFor("the direct members", () -> list.getChildCount() == 2 && shows(list.getChildAt(0), "小红"));
        assertTrue(shows(list.getChildAt(0), "13800000002"));
        assertTrue(shows(list.getChildAt(0), "市级事业合伙人"));
        assertSentSafely(sent.get(0));
        // Tapping the member layout reloads the same RecyclerView with the second level, again two
        // rows.
        team.findViewById(R.id.memberLayout).performClick();
        waitFor("the second level", () -> list.getChildCount() == 2 && shows(list.getChildAt(0), "阿强"));
        assertTrue(shows(list.getChildAt(0), "普通用户"));
    }
}
