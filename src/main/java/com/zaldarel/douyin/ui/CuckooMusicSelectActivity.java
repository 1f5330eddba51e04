/*
 * Lets the user pick background music, either from songs found on the device or from an online
 * list, and returns a chosen local song's path to the caller. The online list pages through the
 * hot list (type 0) or the user's favorites (type 1). Two header tabs choose between them and
 * reset page to 1, and refresh and load-more reuse the same page and type fields with one shared
 * list. The header also holds a grid of music categories that expands from at most seven entries
 * to the full set. Two buttons switch between the local ListView and the online swipe list, and
 * the storage permission check runs on each resume to reload the local songs.
 */
package com.zaldarel.douyin.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.adapter.MusicTypeAdapter;
import com.zaldarel.douyin.adapter.MySongAdapt;
import com.zaldarel.douyin.adapter.UserMusicTableAdapter;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.TranslucentActivity;
import com.zaldarel.douyin.bean.Music;
import com.zaldarel.douyin.bean.MusicBackBean;
import com.zaldarel.douyin.bean.MusicType;
import com.zaldarel.douyin.bean.Song;
import com.zaldarel.douyin.dialog.CuckooDialogHelp;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.PermissionUtils;
import com.zaldarel.douyin.utils.SongUtils;
import com.zaldarel.douyin.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CuckooMusicSelectActivity extends TranslucentActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Request code passed to PermissionUtils for the storage permission prompt.
     */
    private static final int REQUEST = 2;

    /**
     * Read and write storage permissions are requested together, and local songs are reloaded only
     * in the success callback.
     */
    private final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    @BindView(R.id.change_music)
    TextView changeMusic;
    @BindView(R.id.local_song_select)
    TextView localSongSelect;
    @BindView(R.id.cancel_layout)
    RelativeLayout cancelLayout;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.data_list_recyclerview)
    RecyclerView dataListRecyclerview;
    @BindView(R.id.data_list_swipe)
    SwipeRefreshLayout dataListSwipe;
    private int pos;
    private UserMusicTableAdapter userMusicTableAdapter;
    private int page = 1;
    /**
     * Selects which online list is fetched: 0 uses requestMusicLists and any other value uses
     * requestMusicFavorite. Only the header tabs change it.
     */
    private int type = 0;
    private MusicTypeAdapter musicTypeAdapter;
    /**
     * Assigned from the inflated header in getHeadview, so it is null until that runs;
     * getMusicType gives it its layout manager and adapter.
     */
    RecyclerView musictypeRecycleview;
    @BindView(R.id.listview)
    ListView listview;

    private List<Music> list = new ArrayList<>();
    /**
     * Collapsed category list holding at most the first seven categories, shown at first and again
     * after collapsing.
     */
    private List<MusicType.DataBean> moredatas = new ArrayList<>();
    /**
     * Full category list from the server, shown when the grid is expanded.
     */
    private List<MusicType.DataBean> typeBeans = new ArrayList<>();
    private List<Song> songs;
    private MySongAdapt mySongAdapt;

    @Override
    protected void onResume() {
        super.onResume();
        // The storage permission check runs on every resume. Its success callback reloads the
        // local songs, so a permission granted after initView is picked up.
        requestMorePermissions();
    }

    @Override
    protected void initView() {
        super.initView();
        getTopBar().setVisibility(View.GONE);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Fills the local song list before the online list is set up.
        initSongView();
        dataListRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        userMusicTableAdapter = new UserMusicTableAdapter(this, list);
        dataListRecyclerview.setAdapter(userMusicTableAdapter);
        userMusicTableAdapter.addHeaderView(getHeadview());
        // -1 means no row is selected.
        userMusicTableAdapter.setSelect(-1);
        dataListSwipe.setOnRefreshListener(this);
        userMusicTableAdapter.setOnItemClickListener(this);
        userMusicTableAdapter.setOnLoadMoreListener(this, dataListRecyclerview);
        localSongSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one area is visible at a time: the local songs here, and the online list in
                // the changeMusic handler below.
                listview.setVisibility(View.VISIBLE);
                dataListSwipe.setVisibility(View.GONE);
            }
        });
       changeMusic.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               listview.setVisibility(View.GONE);
               dataListSwipe.setVisibility(View.VISIBLE);
           }
       });
    }

    private void initSongView() {

        songs = new ArrayList<>();
        // SongUtils.getMusicData supplies the device's songs. A new adapter is built on each call,
        // so a reload from the permission callback replaces the old one.
        songs = SongUtils.getMusicData(this);
        mySongAdapt = new MySongAdapt(this, songs);
        listview.setAdapter(mySongAdapt);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Returns the chosen file path under the extra "bgm_path" with result code 200 to
                // the activity that started this one, then closes.
                intent.putExtra("bgm_path", songs.get(position).path);
                setResult(200, intent);
                finish();
            }
        });

    }

    private void requestMorePermissions() {
        PermissionUtils.checkAndRequestMorePermissions(this, PERMISSIONS, REQUEST, new PermissionUtils.PermissionRequestSuccessCallBack() {
            @Override
            public void onHasPermission() {
                initSongView();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Builds the header above the online list, made of the hot/favorites tabs and the category
     * grid. Hot starts red (active) and favorites starts black.
     */
    private View getHeadview() {
        View headview = LayoutInflater.from(this).inflate(R.layout.music_head_item, null);
        final TextView hotmusic = (TextView) headview.findViewById(R.id.tv_hot_music);
        final TextView collectmusic = (TextView) headview.findViewById(R.id.tv_collection_music);
        hotmusic.setTextColor(getResources().getColor(R.color.red));
        collectmusic.setTextColor(getResources().getColor(R.color.black));
        musictypeRecycleview = (RecyclerView) headview.findViewById(R.id.rv_music_type);
        hotmusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching tabs restarts at page 1 and clears the selection; the page == 1 branch
                // of the response then empties the list before filling it.
                type = 0;
                page = 1;
                userMusicTableAdapter.setSelect(-1);
                userMusicTableAdapter.setType(0);
                hotmusic.setTextColor(getResources().getColor(R.color.red));
                collectmusic.setTextColor(getResources().getColor(R.color.black));
                requestGetMusiclist(type);

            }
        });
        collectmusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                page = 1;
                userMusicTableAdapter.setSelect(-1);
                userMusicTableAdapter.setType(1);
                hotmusic.setTextColor(getResources().getColor(R.color.black));
                collectmusic.setTextColor(getResources().getColor(R.color.red));
                requestGetMusiclist(type);
            }
        });
        return headview;
    }

    /**
     * Fetches the current page of the chosen list. Both branches stop the spinner, clear the list
     * on page 1, call loadMoreEnd for an empty page or loadMoreComplete otherwise, then append the
     * data and redraw. A null result from getResult leaves the list and the adapter untouched.
     */
    private void requestGetMusiclist(final int type) {
        if (type == 0) {
            CuckooApiUtils.requestMusicLists(String.valueOf(page), CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String s = new CuckooApiResultUtils<List<String>>().getResult(response.body());
                    if (s != null) {
                        MusicBackBean allVideoVOBean = MusicBackBean.objectFromData(s);
                        dataListSwipe.setRefreshing(false);
                        if (page == 1) {
                            list.clear();
                        }
                        if (allVideoVOBean.getData().size() == 0) {
                            userMusicTableAdapter.loadMoreEnd();
                        } else {
                            userMusicTableAdapter.loadMoreComplete();
                        }
                        list.addAll(allVideoVOBean.getData());
                        userMusicTableAdapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            CuckooApiUtils.requestMusicFavorite(String.valueOf(page), CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String s = new CuckooApiResultUtils<List<String>>().getResult(response.body());
                    if (s != null) {
                        MusicBackBean allVideoVOBean = MusicBackBean.objectFromData(s);
                        List<Music> data = allVideoVOBean.getData();
                        // Each favorite gets mf_status 1, the same value addCollect sets after a
                        // successful add, before it is added to the list.
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setMf_status(1);
                        }
                        dataListSwipe.setRefreshing(false);
                        if (page == 1) {
                            list.clear();
                        }
                        if (allVideoVOBean.getData().size() == 0) {
                            userMusicTableAdapter.loadMoreEnd();
                        } else {
                            userMusicTableAdapter.loadMoreComplete();
                        }
                        list.addAll(data);
                        userMusicTableAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

    }

    /**
     * Loads the category list; initData calls it once. Only a non-null result with at least one
     * category builds the grid, and an empty category list returns early without setting an
     * adapter.
     */
    private void getMusicType() {
        CuckooApiUtils.requestMusicTypelist(CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = new CuckooApiResultUtils<>().getResult(response.body());
                if (result != null) {
                    MusicType musicType = MusicType.objectFromData(response.body());
                    if (musicType.getData().size() == 0) {
                        return;
                    }
                    typeBeans = musicType.getData();
                    // Copies at most seven categories into the collapsed list. Example: 12
                    // categories copy indices 0 to 6, while 5 categories copy all five.
                    if (musicType.getData().size() > 7) {
                        for (int i = 0; i < 7; i++) {
                            moredatas.add(musicType.getData().get(i));
                        }
                    } else {
                        for (int i = 0; i < musicType.getData().size(); i++) {
                            moredatas.add(musicType.getData().get(i));
                        }
                    }
                    // Four-column grid; the adapter receives the collapsed list together with the
                    // total category count.
                    musictypeRecycleview.setLayoutManager(new GridLayoutManager(CuckooMusicSelectActivity.this, 4));
                    musicTypeAdapter = new MusicTypeAdapter(CuckooMusicSelectActivity.this, moredatas, musicType.getData().size());
                    musictypeRecycleview.setAdapter(musicTypeAdapter);
                    musicTypeAdapter.setOnItemListener(new MusicTypeAdapter.OnItemListener() {
                        @Override
                        public void onClick(int pos, MusicType.DataBean typebean) {
                            ToastUtil.showShortToast(typebean.getMt_title().toString());
                        }

                        // Expanding swaps in the full list, and onShouQiClick swaps back to the
                        // list of up to seven.
                        @Override
                        public void onMoreClick() {
                            musicTypeAdapter.setDatas(typeBeans);
                            musicTypeAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onShouQiClick() {
                            musicTypeAdapter.setDatas(moredatas);
                            musicTypeAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    /**
     * Adds a song to the favorites on the server, with a wait dialog shown until either callback
     * ends. Only a non-null result sets mf_status to 1 and redraws; on error the item stays
     * unchanged.
     */
    public void addCollect(final Music item) {
        CuckooDialogHelp.showWaitTextDialog(this, "收藏...");
        CuckooApiUtils.requestMusicFavoriteAdd(String.valueOf(item.getM_id()), CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = new CuckooApiResultUtils<List<String>>().getResult(response.body());
                CuckooDialogHelp.hideWaitDialog();
                if (s != null) {
                    item.setMf_status(1);
                    userMusicTableAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                CuckooDialogHelp.hideWaitDialog();
            }
        });
    }

    /**
     * Works like addCollect in reverse: it removes the favorite, and a non-null result sets
     * mf_status to 0.
     */
    public void cancelCollect(final Music item) {
        CuckooDialogHelp.showWaitTextDialog(this, "取消...");
        CuckooApiUtils.requestMusicFavoriteDelete(String.valueOf(item.getM_id()), CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = new CuckooApiResultUtils<List<String>>().getResult(response.body());
                CuckooDialogHelp.hideWaitDialog();
                if (s != null) {
                    item.setMf_status(0);
                    userMusicTableAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                CuckooDialogHelp.hideWaitDialog();
            }
        });
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_music_select;
    }

    @Override
    protected void initSet() {

    }

    /**
     * Requests the categories and the first page of the current type; the two responses arrive
     * independently of each other.
     */
    @Override
    protected void initData() {
        getMusicType();
        requestGetMusiclist(type);
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestGetMusiclist(type);
    }

    /**
     * Releases the adapter through its onDestroy whenever the activity finishes, including via the
     * cancel text and after a local song is picked.
     */
    @Override
    public void finish() {
        super.finish();
        userMusicTableAdapter.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // setSelect gets the data position plus one, and the adapter carries one header view.
        // Example: tapping the first song (position 0) selects 1.
        int i = position + 1;
        userMusicTableAdapter.setSelect(i);
        userMusicTableAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreRequested() {
        // Same 10-per-page rule as the likes list: 30 items ask for the next page, while 23 items
        // end loading. page is incremented before the request, which reads it.
        if (list.size() % 10 == 0) {
            page++;
            requestGetMusiclist(type);
        } else {
            userMusicTableAdapter.loadMoreEnd();
        }
    }
}
