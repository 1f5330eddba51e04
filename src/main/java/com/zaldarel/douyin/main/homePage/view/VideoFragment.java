/*
 * Shows one video page as a fragment: it plays one video with a TXLivePlayer, draws the author,
 * title, music and counts, and handles likes, follows, comments, sharing and an optional goods
 * popup. The video arrives as a Parcelable argument and is read in initView, which also wires the
 * listeners and loads the stream paused. initData then fills the views. setUserVisibleHint,
 * onResume and onPause start and stop the player and the animations, using the flags hasStarted,
 * isStart, isPause and isHidden. Like, follow and watch-count changes go to the server through
 * CuckooApiUtils. On success they update thisVideo, so the views and the model stay in step.
 */
package com.zaldarel.douyin.main.homePage.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.Constant;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseFragment;
import com.zaldarel.douyin.bean.WatchVideoCountAddBean;
import com.zaldarel.douyin.dialog.VideoShareDialogFragment;
import com.zaldarel.douyin.event.WaterVideoNumChangeEvent;
import com.zaldarel.douyin.fragment.HomeChildActivity;
import com.zaldarel.douyin.login.useCodeLogin.view.UseCodeLoginActivity;
import com.zaldarel.douyin.login.userBean.UserInfoBean;
import com.zaldarel.douyin.main.homePage.bean.Video;
import com.zaldarel.douyin.mallshop.MallShopActivity;
import com.zaldarel.douyin.manage.CacheHandler;
import com.zaldarel.douyin.ui.CuckooUserPageActivity;
import com.zaldarel.douyin.ui.CuckooWebViewActivity;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.CuckooUtils;
import com.zaldarel.douyin.utils.LogUtils;
import com.zaldarel.douyin.utils.SharedPerferenceUtil;
import com.zaldarel.douyin.utils.ToastUtil;
import com.zaldarel.douyin.widget.musicalNote.MusicalNote;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements VideoViewInterface through onChangeLikeSuccess and onChangeLikeFailed, and the player
 * listener through onPlayEvent and onNetStatus; the player is registered with
 * setPlayListener(this) in initView.
 */
public class VideoFragment extends CuckooBaseFragment implements VideoViewInterface, ITXLivePlayListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_back)
    ScreenLoveLayout rlBack;
    @BindView(R.id.iv_video_pause)
    ImageView ivVideoPause;
    @BindView(R.id.reco_video_owner_img)
    CircleImageView reco_video_owner_img;
    @BindView(R.id.video_owner_nick_name)
    TextView videoOwnerNickName;
    @BindView(R.id.video_title)
    TextView videoTitle;
    @BindView(R.id.music_name)
    TextView musicName;
    @BindView(R.id.reco_like_num)
    TextView recoLikeNum;
    @BindView(R.id.reco_talks_num)
    TextView recoTalksNum;
    @BindView(R.id.reco_send_num)
    TextView recoSendNum;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.video_img)
    ImageView videoImg;
    @BindView(R.id.img_music)
    CircleImageView imgMusic;
    @BindView(R.id.reco_dislike)
    ImageView recoDislike;
    @BindView(R.id.reco_mai)
    ImageView recoMai;
    @BindView(R.id.reco_send)
    ImageView recoSend;
    @BindView(R.id.iv_def_loading)
    ImageView ivDefLoading;
    @BindView(R.id.reco_video_owner_follow)
    LinearLayout reco_video_owner_follow;

    @BindView(R.id.layout_bottom)
    ViewGroup bottomLayout;
    @BindView(R.id.layout_bottom_1)
    ViewGroup bottomLayout1;
    @BindView(R.id.layout_bottom_2)
    ViewGroup bottomLayout2;
    @BindView(R.id.reco_talks)
    ImageView recoTalks;
    @BindView(R.id.btn_more)
    View btnMore;
    @BindView(R.id.et_send)
    EditText etSend;
    @BindView(R.id.v_et_line)
    View vEtLine;
    @BindView(R.id.reco_add)
    ImageView recoAdd;
    @BindView(R.id.m)
    MusicalNote mMn1;
    @BindView(R.id.m2)
    MusicalNote mMn2;
    @BindView(R.id.m3)
    MusicalNote mMn3;
    @BindView(R.id.m4)
    MusicalNote mMn4;
    @BindView(R.id.v_back)
    View backView;
    @BindView(R.id.v_full)
    View vFull;
    @BindView(R.id.btn_buy)
    View mBtnBuy;

    /**
     * Application context, taken in initView.
     */
    private Context appContext;

    private TXCloudVideoView txCloudVideoView;
    private ProgressDialog mDownloadProgressDialog;
    /**
     * Created in initView and released in onDestroyView and onDestroy; the visibility and
     * lifecycle callbacks check it for null, because they can run before it exists.
     */
    private TXLivePlayer mLivePlayer;
    /**
     * Set only from the "video" argument in initView; every method after that reads and updates
     * this one object, so like and follow changes made here are kept when the views are drawn
     * again.
     */
    private Video thisVideo;
    /**
     * Set to true when the page becomes visible, and flipped on every single tap that toggles
     * pause.
     */
    private boolean state = true;
    /**
     * Spinning music disc animator. It is built once and then only paused and resumed; it is set
     * back to null on view or fragment destruction, so it is built again the next time.
     */
    ObjectAnimator mCdAmt;
    /**
     * Pulsing like-button animation. It runs only while the video is not liked and is paused once
     * a like is in place.
     */
    AnimatorSet mLikeAmt;
    Unbinder unbinder;
    /**
     * Local copy of the liked state, used to choose the icon and whether the pulse may resume;
     * checkLike and onChangeLikeSuccess set it.
     */
    private boolean isLike = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Packs the video under the key "video", which is the same key initView reads back with
     * getParcelable.
     */
    public static VideoFragment newInstance(Video video) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putParcelable("video", video);
        fragment.setArguments(args);
        return fragment;
    }

    //用于记录是否进行过播放
    private boolean isPlayerBegin = false;
    /**
     * True between becoming visible and becoming hidden; it keeps the hide branch of
     * setUserVisibleHint from stopping a video that never started, and lets onResume decide
     * whether to resume.
     */
    private boolean hasStarted = false;

    @Override
    public void initView(View view) {
        // Resets the play flags, so this view starts with the first startVideo call taking the
        // resume path, not the restart path.
        isStart = false;
        isPause = false;
        Bundle args = getArguments();
        if (args != null) {
            thisVideo = args.getParcelable("video");
        }

        // An is_ads value of 2 marks the title as a link: it is underlined here, and the title
        // click listener below opens ads_url in a web page only for that value.
        if (thisVideo.getIs_ads() == 2) {
            videoTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
        pbProgress.setProgress(0);
        appContext = MyApplication.getAppContext();

        //对dislike的点击事件，点赞和取消点赞
        recoDislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The heart toggles: an is_likes value of 1 sends a delete, and any other value
                // sends an add. The model is only changed after the server answers with status
                // 200.
                if (VideoFragment.this.thisVideo.getIs_likes() == 1) {
                    requestLikeDel(String.valueOf(VideoFragment.this.thisVideo.getVid()));
                } else {
                    requestLikeAdd(String.valueOf(VideoFragment.this.thisVideo.getVid()));
                }
            }
        });

        videoTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (thisVideo.getIs_ads() == 2) {
                    CuckooWebViewActivity.openH5Activity(getContext(), true, thisVideo.getTitle(), thisVideo.getAds_url());
                }
            }
        });

        recoTalks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty token counts as logged in. Without one, commenting, following,
                // sharing and liking all send the user to the code login screen.
                if (!TextUtils.isEmpty(CuckooModelUtils.getUserInfoModel().getToken())) {
                    ItemListDialogFragment.newInstance(50, String.valueOf(thisVideo.getVid()))
                            .show(getChildFragmentManager(), ItemListDialogFragment.class.getName());
                } else {
                    Intent intent = new Intent(getActivity(), UseCodeLoginActivity.class);
                    startActivity(intent);
                }
            }
        });


        recoSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 分享视频
                showShareDialog();
            }
        });

        // ScreenLoveLayout tells single taps from double taps. A single tap toggles pause and
        // resume, and a double tap can only add a like, never remove one.
        rlBack.setMyClickCallBack(new ScreenLoveLayout.MyClickCallBack() {
            @Override
            public void oneClick() {
                if (mLivePlayer != null) {
                    if (mLivePlayer.isPlaying()) {
                        mLivePlayer.pause();
                    } else {
                        mLivePlayer.resume();
                    }
                    // The pause icon follows mLivePlayer.isPlaying() read after the toggle, so it
                    // is hidden while playing and shown while paused.
                    state = !state;
                    if (ivVideoPause != null)
                        ivVideoPause.setVisibility(mLivePlayer.isPlaying() ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void doubleClick() {
                // Only an unliked video sends a request, so double-tapping a video that is already
                // liked does nothing.
                if (VideoFragment.this.thisVideo.getIs_likes() == 0) {
                    requestLikeAdd(String.valueOf(VideoFragment.this.thisVideo.getVid()));
                }
            }
        });

        // The buy button shows only for a real goods id: null, "" and "0" all hide it. For
        // example, goods_id "15" shows the button and "0" hides it.
        if (!TextUtils.isEmpty(thisVideo.getGoods_id())
                && !thisVideo.getGoods_id().equals("0")) {
            mBtnBuy.setVisibility(View.VISIBLE);
        } else {
            mBtnBuy.setVisibility(View.GONE);
        }
        mBtnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGoodsWindow(v);
            }
        });

        mDownloadProgressDialog = new ProgressDialog(getActivity());
        mDownloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDownloadProgressDialog.setCancelable(false);
        mDownloadProgressDialog.setCanceledOnTouchOutside(false);

        txCloudVideoView = view.findViewById(R.id.video_view);
        mLivePlayer = new TXLivePlayer(getContext());
        mLivePlayer.setPlayerView(txCloudVideoView);
        mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        mLivePlayer.setPlayListener(this);

        //设置缓存
        TXLivePlayConfig config = new TXLivePlayConfig();
        // The cache folder comes from CacheHandler, and the player is told to keep at most two
        // cached items, so cached files are not kept for every page viewed.
        config.setAutoAdjustCacheTime(true);
        config.setCacheFolderPath(CacheHandler.getVideoCacheDir(getActivity()).getAbsolutePath());
        config.setMaxCacheItems(2);
        mLivePlayer.setConfig(config);

        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBarrage(true);
            }
        });
        // vFull is the full-screen layer shown while typing a comment; tapping it closes the layer
        // and the keyboard.
        vFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vFull.setVisibility(View.GONE);
                KeyboardUtils.hideSoftInput(etSend);
            }
        });
        etSend.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only editor action id 4 is handled and returns true. Any other action returns
                // false, so the default editor handling still runs.
                if (actionId == 4) {
                    // Empty input shows a toast and sends nothing; the check is on length only, so
                    // text made only of spaces is still sent.
                    if (etSend.getText().toString().length() == 0) {
                        ToastUtil.showShortToast("内容不能为空");
                    } else {
                        if (!TextUtils.isEmpty(CuckooModelUtils.getUserInfoModel().getToken())) {

                            UserInfoBean userInfoBean = CuckooModelUtils.getUserInfoModel(); //获取信息
                            CuckooApiUtils.requestAddVideoCommon(userInfoBean.getUid(),userInfoBean.getToken(), userInfoBean.getNickname(),String.valueOf(thisVideo.getVid()),etSend.getText().toString(),null,null, new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    CuckooApiResultUtils<Object> cuckooApiResultUtils = new CuckooApiResultUtils<>();
                                    String body = response.body();
                                    Object result = cuckooApiResultUtils.getResult(body);
                                    // A non-null result from getResult counts as success. Only
                                    // then is the box cleared, the keyboard hidden and the shown
                                    // comment count raised by one; a failed post leaves the text
                                    // for another try.
                                    if (result!=null){
                                        ToastUtil.showShortToast("发布成功！");
                                        etSend.setText("");
                                        KeyboardUtils.hideSoftInput(etSend);
                                        AddComment();
                                    }
                                }
                            });
                        } else {
                            Intent intent = new Intent(getActivity(), UseCodeLoginActivity.class);
                            startActivity(intent);
                        }

                    }
                    return true;
                }
                return false;
            }
        });
        // Setting a listener that does nothing makes the bottom bar clickable, so taps on it are
        // used up here instead of reaching the views behind it.
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The stream is opened with autoplay off, so it loads but waits. The first startVideo, or
        // the prepared event while visible, then resumes it without loading it again.
        mLivePlayer.setAutoPlay(false);
        mLivePlayer.startPlay(thisVideo.getVideo_url(), TXLivePlayer.PLAY_TYPE_VOD_MP4);
    }

    /**
     * Adds one to the number shown rather than reloading it, for example "12" becomes "13".
     * Integer.parseInt needs the text to be a plain integer.
     */
    public void AddComment(){

        int comment_num=Integer.parseInt(recoTalksNum.getText().toString());
        recoTalksNum.setText(String.valueOf(comment_num+1));
    }
    /**
     * Called when the soft keyboard closes, so the bottom bar goes back to its normal state.
     */
    public void onSoftHide() {
        sendBarrage(false);
    }

    /**
     * True while the comment input is open; it picks the gray unliked heart so the heart matches
     * the input-mode bar.
     */
    boolean isOpenSend;

    /**
     * Swaps the two bottom bars and shows or hides the keyboard. Both branches end in checkLike,
     * because the unliked icon depends on isOpenSend.
     */
    private void sendBarrage(boolean b) {
        isOpenSend = b;
        if (b) {
            vFull.setVisibility(View.VISIBLE);
            bottomLayout1.setVisibility(View.GONE);
            bottomLayout2.setVisibility(View.VISIBLE);
            btnMore.setVisibility(View.GONE);
            KeyboardUtils.showSoftInput(etSend);
        } else {
            vFull.setVisibility(View.GONE);
            bottomLayout1.setVisibility(View.VISIBLE);
            bottomLayout2.setVisibility(View.GONE);
            btnMore.setVisibility(View.VISIBLE);
            KeyboardUtils.hideSoftInput(etSend);
        }
        // Redraws the heart from thisVideo, so opening or closing input can switch it between the
        // gray and normal unliked icon.
        checkLike();
    }

    /**
     * 播放唱片
     */
    private void startCDAnimation() {
        // Rotates the disc to 360 degrees every 4000 ms, repeating forever at an even speed. Later
        // calls resume the same animator rather than making a new one.
        if (mCdAmt == null) {
            mCdAmt = ObjectAnimator.ofFloat(imgMusic, "rotation", 360);
            mCdAmt.setDuration(4000);
            mCdAmt.setRepeatCount(Animation.INFINITE);
            mCdAmt.setInterpolator(new LinearInterpolator());
            mCdAmt.start();
        } else {
            mCdAmt.resume();
        }
    }

    /**
     * 播放点赞
     */
    private void startLikeAnimation() {
        // Scales the heart 1 → 1.3 → 1 on both axes over 2400 ms, repeating forever. It is created
        // and started even when the video is liked; checkLike pauses it in that case.
        if (mLikeAmt == null) {
            mLikeAmt = new AnimatorSet();
            ObjectAnimator o1 = ObjectAnimator.ofFloat(recoDislike, "scaleX", 1, 1.3f, 1);
            ObjectAnimator o2 = ObjectAnimator.ofFloat(recoDislike, "scaleY", 1, 1.3f, 1);
            o1.setRepeatCount(Animation.INFINITE);
            o2.setRepeatCount(Animation.INFINITE);
            mLikeAmt.playTogether(o1, o2);
            mLikeAmt.setDuration(2400);
            mLikeAmt.setInterpolator(new LinearInterpolator());
            mLikeAmt.start();
        } else {
            // On later calls the pulse resumes only while the video is not liked, so a liked heart
            // stays still.
            if (!isLike) {
                mLikeAmt.resume();
            }
        }
    }


    /**
     * Sets the heart icon and isLike from the model's is_likes: 1 means liked and the pulse is
     * paused; anything else shows the unliked icon and starts or resumes the pulse.
     */
    private void checkLike() {
        if (thisVideo.getIs_likes() == 1) {
            //已点赞
            recoDislike.setImageResource(R.mipmap.icon_home_like_after);
            if (mLikeAmt != null) {
                mLikeAmt.pause();
            }
            isLike = true;
        } else {
            //未点赞
            recoDislike.setImageResource(isOpenSend ? R.mipmap.icon_home_like_before_gray
                    : R.mipmap.icon_home_like_before);
            startLikeAnimation();
            isLike = false;
        }
    }

    @Override
    public void initData() {

        // Loads the cover as a bitmap so its size can pick the layout. It also becomes the
        // backdrop shown until playback makes progress.
        Glide.with(this).load(thisVideo.getImg()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                int width = resource.getWidth();
                int height = resource.getHeight();
                RecommendPageFragment fragment = (RecommendPageFragment) getParentFragment();
                // Wide or square covers are fit whole and the video keeps its aspect ratio; tall
                // covers fill the screen. For example, 1280×720 takes the first branch and
                // 720×1280 the second.
                if (width >= height) {
                    ivBack.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
                } else {
                    ivBack.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                }
                ivBack.setImageBitmap(resource);
                ivDefLoading.setVisibility(View.GONE);
            }
        });
        CuckooUtils.loadNetImgToView(thisVideo.getHeadpic(), reco_video_owner_img, R.mipmap.ic_touxiang);
        CuckooUtils.loadNetImgToView(thisVideo.getMusic_url(), imgMusic, R.mipmap.ic_music);
        //图片需要重新加载
        checkLike();
        // The follow button is hidden on the user's own video and on an author already followed;
        // clickFollow sets is_follow to 1, so it stays hidden when drawn again.
        if (String.valueOf(thisVideo.getUid()).equals(CuckooModelUtils.getUserInfoModel().getUid())) {
            reco_video_owner_follow.setVisibility(View.GONE);
        } else {
            if (thisVideo.getIs_follow() == 1) {
                reco_video_owner_follow.setVisibility(View.GONE);
            } else {
                reco_video_owner_follow.setVisibility(View.VISIBLE);
            }
        }
        videoOwnerNickName.setText("@" + thisVideo.getNickname());
        videoTitle.setText(thisVideo.getTitle());
        musicName.setText(thisVideo.getMusic_name());
        // The like count shown comes from follow_num; requestLikeAdd and requestLikeDel change
        // this same field by one.
        recoLikeNum.setText(String.valueOf(thisVideo.getFollow_num()));
        recoTalksNum.setText(String.valueOf(thisVideo.getComment_count()));
        recoSendNum.setText(String.valueOf(thisVideo.getShare()));
    }

    /**
     * Taps on the avatar and the follow button need a login first. The add, emoji and mic buttons
     * only show a notice.
     */
    @OnClick({R.id.reco_video_owner_img, R.id.reco_video_owner_follow, R.id.reco_add, R.id.reco_emoji, R.id.reco_mai})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reco_video_owner_img:
                if (!TextUtils.isEmpty(CuckooModelUtils.getUserInfoModel().getToken())) {
                    clickGoUserHomePage();
                } else {
                    Intent intent = new Intent(getActivity(), UseCodeLoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.reco_video_owner_follow:
                if (!TextUtils.isEmpty(CuckooModelUtils.getUserInfoModel().getToken())) {
                    clickFollow();
                } else {
                    Intent intent = new Intent(getActivity(), UseCodeLoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.reco_add:
            case R.id.reco_emoji:
            case R.id.reco_mai:
                ToastUtil.showMsgDialog(getActivity(), "暂未开放");
                break;
            default:
                break;
        }
    }

    /**
     * The page holder calls this when the page is shown or left. Showing it starts the video and
     * all animations; leaving it stops the video, brings back the cover, clears the progress and
     * pauses the animations.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            state = true;
            hasStarted = true;
            LogUtils.d("显示画面");
            // thisVideo is set only in initView, so this check skips playback when the hint
            // arrives before that.
            if (thisVideo != null) {
                startVideo();
            }
            if (mCdAmt != null) {
                mCdAmt.resume();
            }
            if (mLikeAmt != null && !isLike) {
                mLikeAmt.resume();
            }
            if (mMn1 != null) {
                mMn1.start();
            }
            if (mMn2 != null) {
                mMn2.start();
            }
            if (mMn3 != null) {
                mMn3.start();
            }
            if (mMn4 != null) {
                mMn4.start();
            }
        } else if (hasStarted) {
            // The hide branch runs once per shown period. After it, hasStarted is false, so a
            // second hide call does nothing.
            hasStarted = false;
            stopVideo();
            if (ivBack != null) {
                ivBack.setVisibility(View.VISIBLE);
                pbProgress.setProgress(0);
            }
            stopAnimation();
            LogUtils.d("离开画面");
        }
        if (mLivePlayer != null) {
            if (ivVideoPause != null) {
            }
        }
    }

    boolean isStart;

    /**
     * Autoplay is turned on so a restarted stream plays at once. The first call resumes the stream
     * opened paused in initView and sets isStart; later calls must call startPlay again, because
     * stopVideo has stopped the stream.
     */
    public void startVideo() {
        mLivePlayer.setAutoPlay(true);
        if (isStart) {
            mLivePlayer.startPlay(thisVideo.getVideo_url(), TXLivePlayer.PLAY_TYPE_VOD_MP4);
        } else {
            mLivePlayer.resume();
            isStart = true;
        }
    }

    /**
     * Stops the stream fully rather than pausing it, which is why the next startVideo must take
     * the startPlay path.
     */
    public void stopVideo() {
        isPlayerBegin = false;
        mLivePlayer.stopPlay(true);
    }

    /**
     * The share dialog gets the activity and the current video; without a login the login screen
     * opens instead.
     */
    private void showShareDialog() {
        if (!TextUtils.isEmpty(CuckooModelUtils.getUserInfoModel().getToken())) {
            VideoShareDialogFragment dialog = new VideoShareDialogFragment(getActivity(), thisVideo);
            dialog.show(getChildFragmentManager(), "VideoShareDialogFragment");
        } else {
            Intent intent = new Intent(getActivity(), UseCodeLoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Flips the heart using the local isLike flag rather than the model. A success while liked
     * shows the unliked icon and pulse, and the other way round.
     */
    @Override
    public void onChangeLikeSuccess() {
        if (isLike) {
            //已点赞
            recoDislike.setImageResource(isOpenSend ? R.mipmap.icon_home_like_before_gray
                    : R.mipmap.icon_home_like_before);
            startLikeAnimation();
            isLike = false;
        } else {
            //未点赞
            recoDislike.setImageResource(R.mipmap.icon_home_like_after);
            if (mLikeAmt != null) {
                mLikeAmt.pause();
            }
            isLike = true;
        }
    }

    @Override
    public void onChangeLikeFailed(String error) {
        ToastUtil.showLongToast(error);
    }

    /**
     * Cancels and drops both animators so a new view builds fresh ones, stops the stream, and
     * releases the ButterKnife bindings made in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCdAmt != null) {
            mCdAmt.cancel();
            mCdAmt = null;
        }
        if (mLikeAmt != null) {
            mLikeAmt.cancel();
            mLikeAmt = null;
        }
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(false);
        }
        unbinder.unbind();
    }

    boolean isHidden;

    /**
     * Only recorded here; onResume reads it to skip resuming a hidden page.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        this.isHidden = hidden;
    }

    boolean isPause;

    /**
     * The animations always restart, but the player resumes only for the page that is currently
     * shown and not hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
        startAnimation();
        if (hasStarted && !isHidden) {
            // The first video shown in the app sets isStart on its first resume and clears the
            // shared flag, so only one fragment does this. That makes its next startVideo call
            // take the startPlay path.
            if (MyApplication.isFirstVideo) {
                isStart = true;
                MyApplication.isFirstVideo = false;
            }
            if (mLivePlayer != null) {
                mLivePlayer.resume();
            }
        }
    }

    /**
     * Builds the disc and heart animations on first use, or resumes them, then starts the four
     * musical notes. The views can be null before binding, so each is checked.
     */
    public void startAnimation() {
        startCDAnimation();
        startLikeAnimation();
        if (mMn1 != null) {
            mMn1.start();
        }
        if (mMn2 != null) {
            mMn2.start();
        }
        if (mMn3 != null) {
            mMn3.start();
        }
        if (mMn4 != null) {
            mMn4.start();
        }
    }

    /**
     * Pauses rather than cancels the animators, so they go on from the same point when restarted.
     * The notes are stopped.
     */
    public void stopAnimation() {
        if (mCdAmt != null) {
            mCdAmt.pause();
        }
        if (mLikeAmt != null) {
            mLikeAmt.pause();
        }
        if (mMn1 != null) {
            mMn1.stop();
        }
        if (mMn2 != null) {
            mMn2.stop();
        }
        if (mMn3 != null) {
            mMn3.stop();
        }
        if (mMn4 != null) {
            mMn4.stop();
        }
    }

    /**
     * isPause keeps onPlayEvent from resuming playback while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopAnimation();
        isPause = true;
        if (mLivePlayer != null) {
            mLivePlayer.pause();
        }
    }

    /**
     * Stops the stream and frees the video view. Both are checked for null because they are only
     * created in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mCdAmt = null;
        mLikeAmt = null;
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        if (txCloudVideoView != null) {
            txCloudVideoView.onDestroy();
        }
    }

    /**
     * Only the begin, end, prepared and progress events are handled; any other event is ignored.
     */
    @Override
    public void onPlayEvent(int event, Bundle param) {
        switch (event) {
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION);//获取视频总时长
                // The bar's maximum is the duration from the event, so each progress value set
                // later fills it in proportion.
                pbProgress.setMax(duration);
                if (!isPlayerBegin) {
                    isPlayerBegin = true;
                }
                ivVideoPause.setVisibility(View.GONE);
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_END:
                // The VIP watch count only moves when a VIP user plays a video to its end.
                if (isVip()) {
                    Calendar calendar = Calendar.getInstance();
                    // The stored day of the month marks which day the watched list belongs to. If
                    // it differs from today, the list is cleared; for example, stored "5" on the
                    // 6th saves "6" and empties the list.
                    if (SharedPerferenceUtil.getDay().equals("")) {
                        SharedPerferenceUtil.saveDay(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
                    }
                    if (!SharedPerferenceUtil.getDay().equals(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)))) {
                        SharedPerferenceUtil.saveDay(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
                        SharedPerferenceUtil.saveVideoRecord("");
                    }

                    // The watched list is a string of "#"+vid parts, so each video counts once per
                    // day. For example, list "#12" and vid 7 gives -1, so "#7" is added and the
                    // server count goes up.
                    if (SharedPerferenceUtil.getVideoRecord().indexOf("#" + thisVideo.getVid()) == -1) {

                        SharedPerferenceUtil.saveVideoRecord(SharedPerferenceUtil.getVideoRecord() + "#" + thisVideo.getVid());
                        requestvipWatchVideoCountAdd();

                    }
                }
                // After the end event the player is resumed while the page is shown and not
                // paused, so playback does not just stop.
                if (hasStarted && !isPause) {
                    mLivePlayer.resume();
                }
                break;
            // With autoplay off, the prepared stream starts here only if the page is already shown
            // and not paused.
            case TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED:
                if (hasStarted && !isPause) {
                    mLivePlayer.resume();
                }
                break;
            // Progress and duration are both read each time. The first progress event hides the
            // cover and the loading image, so they stay up until frames actually play.
            case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS:
                int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
                pbProgress.setProgress(progress);
                duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION);//获取视频总时长
                pbProgress.setMax(duration);
                System.out.println("onPlayEvent" + param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS));
                ivBack.setVisibility(View.GONE);
                ivDefLoading.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
    }

    /**
     * The target user id is stored on the application before either screen opens. The user's own
     * avatar opens the home screen on its "mine" tab; any other avatar opens the user page.
     */
    private void clickGoUserHomePage() {

        MyApplication.setTouserid(String.valueOf(thisVideo.getUid()));
        if (String.valueOf(thisVideo.getUid()).equals(CuckooModelUtils.getUserInfoModel().getUid())) {
            Intent intent = new Intent(getContext(), HomeChildActivity.class);
            intent.putExtra("tag", "mine");
            startActivity(intent);
        } else {
            startActivity(new Intent(getActivity(), CuckooUserPageActivity.class));
        }
    }

    /**
     * On a non-null result the button is hidden and is_follow is set to 1. A failed request leaves
     * both as they were, so the user can tap again.
     */
    private void clickFollow() {
        CuckooApiUtils.requestFollowUser(String.valueOf(thisVideo.getUid()), CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils<Object> cuckooApiResultUtils = new CuckooApiResultUtils<>();
                String body = response.body();
                Object result = cuckooApiResultUtils.getResult(body);
                if (result != null) {
                    reco_video_owner_follow.setVisibility(View.GONE);
                    thisVideo.setIs_follow(1);
                }
            }
        });
    }

    /**
     * An empty stored VIP time means not VIP; any other value is parsed as a long and must be a
     * number.
     */
    private boolean isVip() {
        if (TextUtils.isEmpty(SharedPerferenceUtil.getVipTime())) {
            return false;
        }

        // The stored time is in seconds and is multiplied by 1000 to compare with the clock in
        // milliseconds. For example, "2000" gives 2,000,000 ms.
        return System.currentTimeMillis() < Long.parseLong(SharedPerferenceUtil.getVipTime()) * 1000;
    }

    /**
     * When the server returns status 200, a toast reports either that the daily goal is met or the
     * day's count. The count is saved, and a WaterVideoNumChangeEvent tells other screens to
     * refresh.
     */
    private void requestvipWatchVideoCountAdd() {
        CuckooApiUtils.requestvipWatchVideoCountAdd(CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                WatchVideoCountAddBean watchVideoCountAddBean = WatchVideoCountAddBean
                        .objectFromData(response.body());
                if (watchVideoCountAddBean.getStatus() == 200) {
                    // The goal counts as met only when the count equals the stored target exactly.
                    // For example, a target of "10" and a count of 10 shows the done message; 9
                    // shows the count.
                    if (watchVideoCountAddBean.getData().getVipWatchVideoCount() == Integer.parseInt(SharedPerferenceUtil.getvipNeedWatchvideoNumber())) {
                        ToastUtil.showShortToast("今日观看视频任务已完成");
                    } else {
                        ToastUtil.showShortToast("今天已观看了" + watchVideoCountAddBean.getData().getVipWatchVideoCount() + "个视频");
                    }
                    SharedPerferenceUtil.savevipWatchNumber(String.valueOf(watchVideoCountAddBean.getData().getVipWatchVideoCount()));
                    EventBus.getDefault().post(new WaterVideoNumChangeEvent());
                }
            }
        });
    }

    /**
     * Sends a like for the given video id, or opens login when there is no token.
     */
    private void requestLikeAdd(String video_id) {

        if (!TextUtils.isEmpty(CuckooModelUtils.getUserInfoModel().getToken())) {
            CuckooApiUtils.requestLikeAdd(video_id, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        int status = jsonObject.getInt("status");
                        if (status == 200) {
                            // On status 200 the model is marked liked and the count goes up by one
                            // before the view is redrawn, so later checkLike calls agree. A body
                            // that does not parse, or has no status, is caught and only printed.
                            thisVideo.setIs_likes(1);
                            thisVideo.setFollow_num(thisVideo.getFollow_num() + 1);
                            recoLikeNum.setText("" + thisVideo.getFollow_num());
                            if (mLikeAmt != null) {
                                mLikeAmt.pause();
                            }
                            recoDislike.setImageResource(R.mipmap.icon_home_like_after);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            startActivity(new Intent(getActivity(), UseCodeLoginActivity.class));
        }
    }

    /**
     * Mirror of requestLikeAdd: status 200 clears the like, lowers the count by one, shows the
     * unliked icon for the current input mode and resumes the pulse.
     */
    private void requestLikeDel(String video_id) {
        if (!TextUtils.isEmpty(CuckooModelUtils.getUserInfoModel().getToken())) {
            CuckooApiUtils.requestLikeDel(video_id, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        int status = jsonObject.getInt("status");
                        if (status == 200) {
                            thisVideo.setIs_likes(0);
                            thisVideo.setFollow_num(thisVideo.getFollow_num() - 1);
                            recoLikeNum.setText("" + thisVideo.getFollow_num());
                            recoDislike.setImageResource(isOpenSend ? R.mipmap.icon_home_like_before_gray
                                    : R.mipmap.icon_home_like_before);
                            startLikeAnimation();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            startActivity(new Intent(getActivity(), UseCodeLoginActivity.class));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    public void pauseVideo(String videoID) {
    }

    /**
     * The layout comes from the base class using getLayoutId. The ButterKnife binding is made here
     * and kept in unbinder so onDestroyView can release it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Builds a full-screen popup with the goods name, sharer, both prices and picture. Close,
     * tapping the content area or touching outside dismisses it; Buy opens the mall detail page.
     */
    public void showGoodsWindow(View anchor) {
        final PopupWindow window = new PopupWindow();
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup viewGroup = (ViewGroup) ViewGroup.inflate(getActivity(), R.layout.pop_goods, null);
        window.setContentView(viewGroup);
        viewGroup.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tvUser = viewGroup.findViewById(R.id.tv_user);
        tvUser.setText("来自" + thisVideo.getNickname() + "的分享");
        TextView tvTitle = viewGroup.findViewById(R.id.tv_title);
        tvTitle.setText(thisVideo.getGoods_name());
        TextView tvPrice = viewGroup.findViewById(R.id.tv_price);
        // Prices are strings from the video, parsed as doubles and shown with two decimals. For
        // example, "39.9" shows as "原价¥39.90"; a non-numeric value makes Double.valueOf throw.
        tvPrice.setText("原价¥" + String.format("%.2f", Double.valueOf(thisVideo.getCounter_price())));
        TextView tvPrice2 = viewGroup.findViewById(R.id.tv_price2);
        tvPrice2.setText("¥" + String.format("%.2f", Double.valueOf(thisVideo.getRetail_price())));

        viewGroup.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        // Passes the author id and goods id as a JSON string to the mall page, along with the
        // detail URL built from the same goods id.
        viewGroup.findViewById(R.id.btn_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject param = new JSONObject();
                try {
                    param.put("user_id", thisVideo.getUid());
                    param.put("goods_id", thisVideo.getGoods_id());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                MallShopActivity.openActivity(getContext(), "商城详情",
                        Constant.getMallGooodsDetailUrl(thisVideo.getGoods_id()), "spxq", param.toString());
            }
        });

        Glide.with(MyApplication.getAppContext())
                .load(thisVideo.getPic_url())
                .placeholder(R.drawable.cover_default)
                .into((ImageView) viewGroup.findViewById(R.id.img_goods));

        // Tapping the content area also dismisses the popup, so taps on the empty space around the
        // card close it.
        viewGroup.findViewById(R.id.layout_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        // A transparent background together with outside touch and focus lets touches outside, and
        // the back key, dismiss the popup. The window is anchored below the buy button with no
        // offset.
        window.setOutsideTouchable(true);
        window.setFocusable(true); // 设置PopupWindow可获得焦点
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.showAsDropDown(anchor, 0, 0, 0);
    }
}
