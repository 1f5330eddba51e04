/*
 * Drives the mall web shop screen under Robolectric. Each test starts the main activity and
 * reaches MallShopActivity by a click: either through the home drawer or through a video's goods
 * panel. It then checks the URL the WebView last loaded and fetches that URL to check the page
 * content. The call helper invokes JS bridge handlers the way a page would and returns the
 * handler's answer. Fixture rows in store are edited before the main activity is built, so the
 * feed loads them already changed.
 */
package com.zaldarel.douyin.mallshop;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldarel.douyin.Constant;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.login.useCodeLogin.view.UseCodeLoginActivity;
import com.zaldarel.douyin.main.CuckooMainActivity;
import com.zaldarel.douyin.main.homePage.view.VideoFragment;
import com.zaldarel.douyin.ui.PublishShopBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mall web shop: the page the replacement serves, and the JS bridge handlers a page calls. */
public class MallShopTest extends PublishShopBase {

    /** The home drawer's 商城. */
    private MallShopActivity openMall() {
        CuckooMainActivity main = Robolectric.buildActivity(CuckooMainActivity.class).setup().get();
        // The drawer button may not exist right after setup, so clicking it without this wait
        // could hit a null view.
        waitFor("the home drawer", () -> main.findViewById(R.id.btn_collect) != null);
        main.findViewById(R.id.btn_collect).performClick();
        return started(main, MallShopActivity.class);
    }

    /** What the handler answers the page (null: no answer). */
    private static String call(MallShopActivity mall, String handler, String data) {
        // A one-element array lets the lambda hand the answer out; it stays null when the handler
        // never calls back, which the no-login test relies on.
        String[] answer = new String[1];
        // answer[0] is read as soon as this returns, so only an answer given before the call
        // returns is captured.
        mall.mWebView.callHandlerFromPage(handler, data, a -> answer[0] = a);
        return answer[0];
    }

    @Test
    public void theDrawersShopLoadsTheMallPageWhichListsTheGoods() throws Exception {
        MallShopActivity mall = openMall();
        assertTrue(shows(mall, "商城"));
        String url = shadowOf(mall.mWebView).getLastLoadedUrl();
        assertEquals(Constant.getMallHomeUrl(), url);
        // Fetching the loaded URL checks the content actually served at that address, not just the
        // address string.
        String page = fetch(url);
        assertTrue(page.contains("手工红糖") && page.contains("纯棉T恤") && page.contains("goods.html?id=4"));
    }

    @Test
    public void userInfoActionHandsThePageTheToken() {
        // Logging in before the mall opens puts a token in place; the handler is expected to
        // answer with exactly that token.
        String token = loginAs("2").getToken();
        assertEquals(token, call(openMall(), "userInfoAction", ""));
    }

    @Test
    public void userInfoActionWithoutATokenOpensLoginAndAnswersNothing() {
        MallShopActivity mall = openMall();
        // With no loginAs in this test, the handler gives no answer and starts the code-login
        // screen instead; the next started intent shows which screen that is.
        assertNull(call(mall, "userInfoAction", ""));
        assertEquals(UseCodeLoginActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVideosGoodsOpensItsMallPageWithProductInfoAndPaymentGoesToWeChat() throws Exception {
        // The first fixture video gets goods fields before the main activity exists, so the feed's
        // visible video carries a buy button for goods 3.
        JSONObject video = store.table("videos").get(0);
        video.put("goods_id", "3");
        video.put("goods_name", "运动水杯");
        video.put("counter_price", "25");
        video.put("retail_price", "19.5");
        CuckooMainActivity main = Robolectric.buildActivity(CuckooMainActivity.class).setup().get();
        View[] buy = new View[1];
        // buy[0] is assigned inside the condition so the found view can be clicked after the wait;
        // isShown rules out a button that exists but is hidden.
        waitFor("the video's buy button", () -> (buy[0] = buyButton(main)) != null && buy[0].isShown());
        buy[0].performClick();
        // The goods panel is a PopupWindow rather than a dialog, so it is found through the
        // application shadow's latest popup.
        PopupWindow goods = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // retail_price "19.5" is expected to be shown with two decimals, as ¥19.50.
        assertTrue(shows(goods.getContentView(), "¥19.50"));
        goods.getContentView().findViewById(R.id.btn_buy).performClick();

        MallShopActivity mall = started(main, MallShopActivity.class);
        assertTrue(shows(mall, "商城详情"));
        assertEquals(Constant.getMallGooodsDetailUrl("3"), shadowOf(mall.mWebView).getLastLoadedUrl());
        assertTrue(fetch(Constant.getMallGooodsDetailUrl("3")).contains("运动水杯"));
        // productInfoAction answers a JSON string; its goods_id must match the "3" put on the
        // video.
        JSONObject product = JSON.parseObject(call(mall, "productInfoAction", ""));
        assertEquals("2", product.getString("user_id"));
        assertEquals("3", product.getString("goods_id"));

        // Only the dialog asking to install WeChat is checked here, not any payment result.
        call(mall, "paymentAction", "{\"appId\":\"wx\",\"partnerId\":\"1\",\"prepayId\":\"p1\",\"nonceStr\":\"n\","
                + "\"timeStamp\":\"1\",\"packageValue\":\"Sign=WXPay\",\"sign\":\"s\"}");
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请安装微信！"));
    }

    /**
     * Walks three fragment levels: the activity's fragments, their children, then their
     * grandchildren. It returns the buy button of the first VideoFragment that is user-visible and
     * has a view. The null result lets waitFor keep polling until the feed is ready.
     */
    private static View buyButton(CuckooMainActivity main) {
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            for (Fragment feed : home.getChildFragmentManager().getFragments()) {
                for (Fragment f : feed.getChildFragmentManager().getFragments()) {
                    if (f instanceof VideoFragment && f.getUserVisibleHint() && f.getView() != null) {
                        return f.getView().findViewById(R.id.btn_buy);
                    }
                }
            }
        }
        return null;
    }
}
