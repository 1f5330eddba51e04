/*
 * Covers the two search screens: CuckooMainSearchActivity, with hot rows and a history list, and
 * CuckooMainSearchResultActivity, with a five-tab pager. search() types a keyword and fires the
 * IME search action, and both screens start a search from it. results() opens the result screen
 * directly with a "key" extra. Tab contents arrive by reply, so checks poll through waitFor, and
 * tabs are reached through the pager's adapter, where a tab has no view until the pager has made
 * it.
 */
package com.zaldarel.douyin.search;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.zaldarel.douyin.AppTest;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.main.CuckooMainActivity;
import com.zaldarel.douyin.main.video.VideoListActivity;
import com.zaldarel.douyin.utils.SharedPerferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Search: the discover page, the history, the five result tabs, a new keyword and an empty one. */
public class SearchTest extends AppTest {

    /**
     * The search starts through onEditorAction with IME_ACTION_SEARCH, as from the keyboard's
     * search key, not through a button.
     */
    private static void search(Activity screen, String key) {
        EditText input = screen.findViewById(R.id.customSearchKey);
        input.setText(key);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static CuckooMainSearchResultActivity results(String key) {
        // The keyword travels as the "key" extra, the same extra the discover screen puts on the
        // result screen it starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CuckooMainSearchResultActivity.class).putExtra("key", key);
        return Robolectric.buildActivity(CuckooMainSearchResultActivity.class, intent).setup().get();
    }

    private static void selectTab(CuckooMainSearchResultActivity screen, int tab) {
        ((TabLayout) screen.findViewById(R.id.tablayout)).getTabAt(tab).select();
    }

    /** A result tab's view (null until the pager has made it). */
    private static View tab(CuckooMainSearchResultActivity screen, int tab) {
        ViewPager pager = screen.findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    private static boolean tabShows(CuckooMainSearchResultActivity screen, int tab, String text) {
        // A tab without a view yet counts as not showing the text instead of failing, so the check
        // can sit inside waitFor.
        return tab(screen, tab) != null && shows(tab(screen, tab).findViewById(R.id.data_list_recyclerview), text);
    }

    private static boolean tabEmpty(CuckooMainSearchResultActivity screen, int tab) {
        // A tab is empty when null_view is shown and the swipe list is not. isShown also needs
        // every ancestor visible and attached, so an unmade tab is not empty.
        return tab(screen, tab) != null && tab(screen, tab).findViewById(R.id.null_view).isShown()
                && !tab(screen, tab).findViewById(R.id.data_list_swipe).isShown();
    }

    /** No answer is on its way: the tab's creation and its selection both ask for the old keyword. */
    private static boolean settled() {
        // Only calls OkHttp is running are counted, and zero means no reply is on its way.
        return OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0;
    }

    private static int rows(CuckooMainSearchResultActivity screen, int tab) {
        // The count includes any rows the adapter adds around the data, so callers add those to
        // their expected numbers.
        return ((RecyclerView) tab(screen, tab).findViewById(R.id.data_list_recyclerview)).getAdapter().getItemCount();
    }

    @Test
    public void discoverPageShowsHotMusicAndTopicsAndACoverOpensItsVideo() {
        CuckooMainActivity main = Robolectric.buildActivity(CuckooMainActivity.class).setup().get();
        // The home search button must start the discover screen, which is then built from that
        // very intent.
        main.findViewById(R.id.home_search).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CuckooMainSearchActivity.class.getName(), next.getComponent().getClassName());
        CuckooMainSearchActivity discover = Robolectric.buildActivity(CuckooMainSearchActivity.class, next).setup().get();
        // The hot music row must show its title, a song name and the count 6.
        waitFor("the hot rows", () -> shows(discover, "热门音乐") && shows(discover, "夜色") && shows(discover, "6"));
        RecyclerView rows = discover.findViewById(R.id.rv_main_search_list);
        // The topic row sits at the end of the list, and the RecyclerView binds only rows near the
        // visible range, so each poll scrolls to the last item first.
        waitFor("a topic row", () -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return shows(discover, "热门话题") && shows(discover, "红烧肉");
        });
        // After scrolling back, row 0's inner cover list is used, and its cover 1 must open the
        // video list at page 1 with all six videos in the shared list.
        rows.scrollToPosition(0);
        waitFor("the first row's covers", () -> rows.findViewHolderForAdapterPosition(0) != null);
        RecyclerView covers = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_image);
        covers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageview).performClick();
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(1, video.getIntExtra("page", -1));
        assertEquals(6, MyApplication.getLikevideo().size());
    }

    @Test
    public void aSearchIsSavedShownAndSearchedAgainFromHistory() {
        ActivityController<CuckooMainSearchActivity> controller = Robolectric.buildActivity(CuckooMainSearchActivity.class).setup();
        CuckooMainSearchActivity discover = controller.get();
        // Two searches are saved newest first, joined by a newline: "小红\n#夜色".
        search(discover, "#夜色");
        assertEquals("#夜色", shadowOf(discover).getNextStartedActivity().getStringExtra("key"));
        search(discover, "小红");
        assertEquals("小红", shadowOf(discover).getNextStartedActivity().getStringExtra("key"));
        assertEquals("小红\n#夜色", SharedPerferenceUtil.getSearchRecord());
        // The history rows are built from the saved record on pause and resume, and must number
        // two.
        controller.pause().resume();
        LinearLayout history = discover.findViewById(R.id.history_table_layout);
        assertEquals(2, history.getChildCount());
        // Row 1 is the older "#夜色". Searching it again starts the result screen and moves it to
        // the front, giving "#夜色\n小红".
        history.getChildAt(1).findViewById(R.id.ebook_search_history_name).performClick();
        Intent again = shadowOf(discover).getNextStartedActivity();
        assertEquals(CuckooMainSearchResultActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("#夜色", again.getStringExtra("key"));
        assertEquals("#夜色\n小红", SharedPerferenceUtil.getSearchRecord());
    }

    @Test
    public void resultsInFiveTabsComeFromTheSearch() {
        CuckooMainSearchResultActivity screen = results("小");
        // The mixed tab 0 must show matching users and videos but not a video whose title lacks
        // "小".
        waitFor("综合: users and videos", () -> tabShows(screen, 0, "小明") && tabShows(screen, 0, "小红") && tabShows(screen, 0, "新年烟花"));
        assertFalse(shows(screen, "篮球集锦"));
        // Row t - 1 holds the two texts tab t must show, for example tab 3 must show 轻快午后 and 夜色.
        // The tabs are selected one by one from 1 to 4.
        String[][] expected = {{"小明", "小红"}, {"小明", "粉丝:1"}, {"轻快午后", "夜色"}, {"红烧肉", "小厨房里的家常菜"}};
        for (int i = 1; i <= 4; i++) {
            final int t = i;
            selectTab(screen, t);
            waitFor("tab " + t, () -> tabShows(screen, t, expected[t - 1][0]) && tabShows(screen, t, expected[t - 1][1]));
        }
    }

    @Test
    public void aNewKeywordReloadsEveryTab() {
        CuckooMainSearchResultActivity screen = results("夜");
        selectTab(screen, 2);
        // The new search waits until no call is running, so a late reply for "夜" cannot land after
        // it and refill tab 2 with old results.
        waitFor("no user named 夜, and no answer on its way", () -> tabEmpty(screen, 2) && settled());
        search(screen, "小明");
        waitFor("the user 小明", () -> tabShows(screen, 2, "记录生活"));
        selectTab(screen, 1);
        // Five rows means the four videos plus one extra row from the adapter.
        waitFor("小明's four videos", () -> tabShows(screen, 1, "小明") && rows(screen, 1) == 5);
        selectTab(screen, 3);
        // The music tab must now match the new keyword and no longer show 夜色, a result of the old
        // one.
        waitFor("小明's music", () -> tabShows(screen, 3, "轻快午后") && !tabShows(screen, 3, "夜色"));
        selectTab(screen, 4);
        waitFor("no challenge for 小明", () -> tabEmpty(screen, 4));
        idle(500);
        selectTab(screen, 0);
        waitFor("综合 for 小明", () -> tabShows(screen, 0, "小明") && !tabShows(screen, 0, "城市夜景"));
    }

    @Test
    public void aHistoryRowOnTheResultsScreenSearchesAgain() {
        // The saved record is "夜\n小明", so history row 1 is 小明. Clicking it must search it and move
        // it first: "小明\n夜".
        SharedPerferenceUtil.saveSearchRecord("夜\n小明");
        CuckooMainSearchResultActivity screen = results("夜");
        selectTab(screen, 2);
        waitFor("no user named 夜, and no answer on its way", () -> tabEmpty(screen, 2) && settled());
        LinearLayout history = screen.findViewById(R.id.history_table_layout);
        history.getChildAt(1).findViewById(R.id.ebook_search_history_name).performClick();
        waitFor("the user 小明", () -> tabShows(screen, 2, "记录生活"));
        assertEquals("小明\n夜", SharedPerferenceUtil.getSearchRecord());
    }

    @Test
    public void theVideoListPagesTenAtATime() {
        // Twelve copies of video 1 get vids 13 to 24 and titles containing "夜". Their addtime is
        // 1765000000 - i, so i = 24 gives 1764999976, the lowest of the copies.
        for (int i = 13; i <= 24; i++) {
            JSONObject video = new JSONObject();
            video.putAll(store.find("videos", "vid", "1"));
            video.put("vid", String.valueOf(i));
            video.put("title", "夜跑第" + i + "天");
            video.put("addtime", 1765000000 - i);
            store.table("videos").add(video);
        }
        CuckooMainSearchResultActivity screen = results("夜");
        // The first page is expected as 1 header row, 10 videos and 1 more row, 12 in all. Each
        // poll scrolls to the end until a second page brings 13 videos, 15 rows in all, including
        // 夜跑第24天.
        waitFor("the first page under the header", () -> tab(screen, 0) != null && rows(screen, 0) == 1 + 10 + 1);
        RecyclerView list = tab(screen, 0).findViewById(R.id.data_list_recyclerview);
        waitFor("the second page", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == 1 + 13 + 1 && shows(list, "夜跑第24天");
        });
    }

    @Test
    public void aKeywordWithNoMatchShowsTheEmptyView() {
        // A keyword that matches nothing must show the empty view on tab 0 and on tab 1.
        CuckooMainSearchResultActivity screen = results("不存在的词");
        waitFor("the empty view", () -> tabEmpty(screen, 0));
        selectTab(screen, 1);
        waitFor("the empty view", () -> tabEmpty(screen, 1));
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        CuckooMainSearchActivity discover = Robolectric.buildActivity(CuckooMainSearchActivity.class).setup().get();
        // An empty keyword on the discover screen must show the refusal toast, start nothing and
        // leave the saved record empty.
        search(discover, "");
        assertEquals("关键词不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(discover).getNextStartedActivity());
        assertEquals("", SharedPerferenceUtil.getSearchRecord());
        CuckooMainSearchResultActivity screen = results("夜");
        // The earlier toast is cleared so the next check can only pass on a refusal from the
        // result screen.
        ShadowToast.reset();
        search(screen, "");
        assertEquals("关键词不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedPerferenceUtil.getSearchRecord());
    }
}
