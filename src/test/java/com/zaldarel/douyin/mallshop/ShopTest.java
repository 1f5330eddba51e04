/*
 * Tests the goods screens reached from the publish screen's bind entry. BindGoodsActivity holds a
 * MyGoodsFragment list and a MyGoodsCltFragment collection, and opens the category and search
 * screens. Each test logs in as user 1 and records to reach PushShortVideoActivity, then opens the
 * bind screen and waits for the categories and goods to load. Rows are found by their visible
 * text, and the collect star by climbing from that text to its clickable row. Outcomes are checked
 * on screen, in store tables such as videos and mall_collects, and in the adapters' JSON rows.
 */
package com.zaldarel.douyin.mallshop;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.ui.PublishShopBase;
import com.zaldarel.douyin.ui.PushShortVideoActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Binding goods to a video: the goods screens reached from the publish screen's 绑定商品. */
public class ShopTest extends PublishShopBase {

    /**
     * Clicking the publish screen's bind entry starts BindGoodsActivity.
     */
    private BindGoodsActivity openBindGoods(PushShortVideoActivity push) {
        push.findViewById(R.id.tv_bind_goods).performClick();
        BindGoodsActivity bind = started(push, BindGoodsActivity.class);
        // Waiting for both a category name and a goods name makes sure both lists are loaded
        // before a test touches them.
        waitFor("the categories and my goods", () -> shows(bind, "食品") && shows(bind, "手工红糖"));
        return bind;
    }

    /**
     * Returns the first top-level fragment of the given class, or null; child fragment managers
     * are not searched.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** The collect star of the row showing the goods name. */
    private static View star(Fragment list, String name) {
        // The name must be on screen, since the loop starts from the view byText returns. The loop
        // climbs parents to the first clickable view, taken as the row, so the star found is that
        // row's star rather than the list's first one.
        View row = byText(list.getView(), name);
        while (!row.isClickable()) row = (View) row.getParent();
        return row.findViewById(R.id.img_clt);
    }

    @Test
    public void bindingARowLabelsThePublishScreenAndThePublishCarriesTheGoods() {
        loginAs("1");
        PushShortVideoActivity push = record();
        BindGoodsActivity bind = openBindGoods(push);
        MyGoodsFragment mine = fragment(bind, MyGoodsFragment.class);
        // Goods outside user 1's own list are absent at first.
        assertFalse(shows(mine.getView(), "运动水杯"));
        clickText(mine.getView(), "手工红糖");
        // The bind button appears only after a row has been picked.
        waitFor("the bind button", () -> shows(mine.getView(), "绑定"));
        clickText(mine.getView(), "绑定");
        // Binding finishes the bind screen and labels the publish screen with the bound goods
        // name.
        assertTrue(bind.isFinishing());
        assertTrue(shows(push, "绑定商品 手工红糖"));

        ((EditText) push.findViewById(R.id.et_title)).setText("红糖上新");
        // Publishing writes the bound goods onto the video; the assertions expect the new video at
        // index 0 of the videos table with goods_id "1".
        push.findViewById(R.id.ll_btn_push).performClick();
        waitFor("the publish", push::isFinishing);
        assertEquals("1", store.table("videos").get(0).getString("goods_id"));
        assertEquals("手工红糖", store.table("videos").get(0).getString("goods_name"));
    }

    @Test
    public void aCategoryListsItsGoodsAndTheCollectTabTheUsersCollection() {
        loginAs("1");
        BindGoodsActivity bind = openBindGoods(record());
        MyGoodsCltFragment collected = fragment(bind, MyGoodsCltFragment.class);
        // The collection tab loads separately from my goods, so it is waited for on its own.
        waitFor("my collection", () -> shows(collected.getView(), "蓝牙耳机"));
        assertFalse(shows(collected.getView(), "手工红糖"));

        // A category name opens CategoryGoodsActivity, which shows that category's goods and not
        // goods from other categories.
        clickText(bind, "日用");
        CategoryGoodsActivity category = started(bind, CategoryGoodsActivity.class);
        waitFor("the category's goods", () -> shows(category, "运动水杯"));
        assertTrue(shows(category, "日用"));
        assertFalse(shows(category, "手工红糖"));
    }

    @Test
    public void collectingThenUncollectingReturnsTheRowAndTheCollectionToTheirFirstState() {
        loginAs("1");
        BindGoodsActivity bind = openBindGoods(record());
        MyGoodsFragment mine = fragment(bind, MyGoodsFragment.class);
        MyGoodsCltFragment collected = fragment(bind, MyGoodsCltFragment.class);
        waitFor("my collection", () -> shows(collected.getView(), "蓝牙耳机"));
        // The waits below read this same object, so they pass only if the star changes the collect
        // flag on the adapter's own row object rather than replacing it.
        JSONObject row = mine.mAdapter.getData().get(0);
        assertFalse(row.optBoolean("collect"));

        star(mine, "手工红糖").performClick();
        waitFor("the row collected", () -> row.optBoolean("collect") && shows(collected.getView(), "手工红糖"));
        // The collection record's key joins user id and goods id, here user 1 and goods 1.
        assertNotNull(store.find("mall_collects", "key", "1:1"));

        // A second click on the same star uncollects: the flag, the collection row and the store
        // record all return to their first state, while the item collected before stays.
        star(mine, "手工红糖").performClick();
        waitFor("the row back", () -> !row.optBoolean("collect") && !shows(collected.getView(), "手工红糖"));
        assertTrue(shows(collected.getView(), "蓝牙耳机"));
        assertNull(store.find("mall_collects", "key", "1:1"));
    }

    @Test
    public void searchFindsByNameMarksTheSameGoodsElsewhereAndShowsNothingForNoMatch() {
        loginAs("1");
        BindGoodsActivity bind = openBindGoods(record());
        MyGoodsFragment mine = fragment(bind, MyGoodsFragment.class);
        bind.findViewById(R.id.btn_search).performClick();
        SearchGoodsActivity search = started(bind, SearchGoodsActivity.class);
        MyGoodsFragment results = fragment(search, MyGoodsFragment.class);
        EditText key = search.findViewById(R.id.et_search);

        // Searching with empty text is refused with a toast.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        key.setText("核桃");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the match", () -> shows(search, "山核桃仁"));
        // The keyword is expected to match exactly one goods item.
        assertEquals(1, results.mAdapter.getData().size());
        // The first result is the second of my goods: the star marks that one, not my first row.
        star(results, "山核桃仁").performClick();
        // Collecting from the search results also updates the bind screen's list: row 1 gets the
        // flag and row 0 doesn't. This shows the star is tied to the goods, not to the row
        // position.
        waitFor("collected", () -> mine.mAdapter.getData().get(1).optBoolean("collect"));
        assertFalse(mine.mAdapter.getData().get(0).optBoolean("collect"));

        key.setText("冰箱");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword with no match empties the adapter, and the earlier result leaves the screen.
        waitFor("no rows", () -> results.mAdapter.getData().isEmpty());
        assertFalse(shows(search, "山核桃仁"));
    }
}
