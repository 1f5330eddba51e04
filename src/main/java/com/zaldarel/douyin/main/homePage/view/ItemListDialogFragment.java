/*
 * Shows a video's comments in a bottom sheet two thirds of the screen tall, with paging, posting,
 * replying, liking and deleting. onCreateView binds the views and builds the list and adapter,
 * then reads the video id from the arguments and requests page 1. A response replaces the list
 * when page is 1 and appends to it otherwise. Scrolling to the end increments page and requests
 * again, and a successful post resets page to 1 and reloads. The long-press menu can fill atuid
 * and atuname as a reply target, and the next post sends them along.
 */
package com.zaldarel.douyin.main.homePage.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.adapter.CuckooVideoCommonListAdapter;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.bean.CommonBean;
import com.zaldarel.douyin.dialog.CuckooDialogHelp;
import com.zaldarel.douyin.event.CommentNumChangeEvent;
import com.zaldarel.douyin.login.userBean.UserInfoBean;
import com.zaldarel.douyin.model.CuckooRequestGetVideoCommentList;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.ScreenUtil;
import com.zaldarel.douyin.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ItemListDialogFragment extends BottomSheetDialogFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Argument key for the id of the video whose comments are listed; newInstance stores the id
     * under it and initData reads it back.
     */
    public static final String VIDEO_ID="VIDEO_ID";
    private static final String ARG_ITEM_COUNT = "item_count";
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;
    @BindView(R.id.item_tv_common_num)
    TextView mTvCommonNum;
    @BindView(R.id.comment_input)
    EditText mEtCommentInput;

    private ClickHelpListener clickHelpListener;
    private String videoId;
    /**
     * Backing list for the adapter. requestGetData clears and refills it, and the like and
     * long-press handlers index into it by row position.
     */
    private List<CommonBean> list = new ArrayList<>();
    private CuckooVideoCommonListAdapter cuckooVideoCommonListAdapter;
    /**
     * Page number starting at 1 for the next request; onLoadMoreRequested increments it and a
     * successful post resets it to 1.
     */
    private int page = 1;
    /**
     * Set together by the reply option and cleared together only after a successful post, so a
     * failed post keeps the reply target.
     */
    private String atuid = "";
    private String atuname = "";

    /**
     * Puts the arguments in a Bundle so they survive fragment re-creation; initData reads videoId
     * straight from these arguments.
     */
    public static ItemListDialogFragment newInstance(int itemCount, String videoId) {
        final ItemListDialogFragment fragment = new ItemListDialogFragment();
        final Bundle args = new Bundle();
        args.putInt(ARG_ITEM_COUNT, itemCount);
        args.putString(VIDEO_ID,videoId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_item_list_dialog, container, false);
        // Binding must come before initView, which uses recyclerList, and before any response
        // handler writes to mTvCommonNum.
        ButterKnife.bind(this, view);
        initView(view);
        // initData runs after initView because the response handler calls into the adapter that
        // initView creates.
        initData();
        return view;
    }

    private void initData() {
        videoId = getArguments().getString(VIDEO_ID);
        requestGetData();
    }

    private void initView(View view) {
        // Sets the sheet's height to two thirds of the screen using integer division; on a
        // 1920-pixel screen that is 2 * (1920 / 3) = 2 * 640 = 1280.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (2 * (ScreenUtil.getScreenHeight(getActivity()) / 3))));
        view.findViewById(R.id.send_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPushCommon();
            }
        });
        recyclerList.setLayoutManager(new LinearLayoutManager(getContext()));
        // An anonymous adapter subclass is used so that binding a row can also attach that row's
        // handlers.
        cuckooVideoCommonListAdapter = new CuckooVideoCommonListAdapter(list) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Each bound comment row gets its handlers at once, for the position it now shows.
                if (position < list.size()) {
                    onItemClick(this, holder.itemView, position);
                }
            }
        };
        recyclerList.setAdapter(cuckooVideoCommonListAdapter);
        cuckooVideoCommonListAdapter.setOnItemClickListener(this);
        // Registers this fragment for load-more, so the adapter calls onLoadMoreRequested when the
        // list is scrolled to its end.
        cuckooVideoCommonListAdapter.setOnLoadMoreListener(this, recyclerList);
        // Lets the adapter turn load-more off when the rows do not fill the list, so a short first
        // page does not trigger another request.
        cuckooVideoCommonListAdapter.disableLoadMoreIfNotFullPage();
    }

    private void requestGetData() {
        // Requests the current page with the signed-in user's token. Only onSuccess is overridden,
        // so a failed request changes neither the list nor the load-more state.
        CuckooApiUtils.requestGetVideoCommentList(CuckooModelUtils.getUserInfoModel().getToken(), videoId, page, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String commentList = new CuckooApiResultUtils<String>().getResult(response.body());
                // A null result leaves the list, the count label and the load-more state as they
                // were.
                if (commentList != null) {
                    CuckooRequestGetVideoCommentList cuckooRequestGetVideoCommentList = JSON.parseObject(commentList, CuckooRequestGetVideoCommentList.class);
                    // The label shows the total reported in the response, not the number of rows
                    // loaded so far.
                    mTvCommonNum.setText(String.valueOf(cuckooRequestGetVideoCommentList.getTotal() + "条评论"));
                    // Clearing only on page 1 makes a reload after posting rebuild the list
                    // instead of duplicating rows, while later pages append.
                    if (page == 1) {
                        list.clear();
                    }
                    // An empty page calls loadMoreEnd so the adapter stops requesting more; any
                    // other page completes the current load and allows the next one.
                    if (cuckooRequestGetVideoCommentList.getData().size() == 0) {
                        cuckooVideoCommonListAdapter.loadMoreEnd();
                    } else {
                        cuckooVideoCommonListAdapter.loadMoreComplete();
                    }
                    list.addAll(cuckooRequestGetVideoCommentList.getData());
                    cuckooVideoCommonListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Posts the typed text as a comment, together with the reply target if one was chosen; empty
     * text is refused with a toast before any request is made.
     */
    private void clickPushCommon() {
        String etCommentInput = mEtCommentInput.getText().toString();
        if (TextUtils.isEmpty(etCommentInput)) {
            ToastUtil.showLongToast("评论不能为空！");
            return;
        }
        UserInfoBean userInfoModel = CuckooModelUtils.getUserInfoModel();
        // The wait dialog is hidden in both onSuccess and onError, so it stays up until the
        // request finishes either way.
        CuckooDialogHelp.showWaitDialog(getContext());
        // atuid and atuname stay empty until the reply option sets them, and they go with the
        // next comment posted.
        CuckooApiUtils.requestAddVideoCommon(userInfoModel.getUid(), userInfoModel.getToken(), userInfoModel.getNickname(), videoId, etCommentInput,atuid,atuname, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooDialogHelp.hideWaitDialog();
                String s = new CuckooApiResultUtils<String>().getResult(response.body());
                if (s != null) {
                    ToastUtil.showLongToast("发布成功！");
                    ((VideoFragment) getParentFragment()).AddComment();
                    mEtCommentInput.setText("");
                    atuid = "";
                    atuname = "";
                    // Resetting page before requestGetData makes the response clear and refill the
                    // list, so it is rebuilt from the first page.
                    page = 1;
                    requestGetData();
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
     * Sends the delete request for one comment; on success it toasts and dismisses the whole sheet
     * instead of updating the list.
     */
    private void deleteComment(String vid, String uid, String cid, String token) {
        CuckooApiUtils.requestCommentDel(vid, uid, cid, token, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooDialogHelp.hideWaitDialog();
                String s = new CuckooApiResultUtils<String>().getResult(response.body());
                if (s != null) {
                    ToastUtil.showLongToast("删除成功！");
                    new CommentNumChangeEvent().setNum(list.size() - 1);
                    dismiss();
                }
            }
        });
    }

    /**
     * Toggles the like on the comment at position, and the server's state decides the direction.
     * State 1 marks the comment liked and adds one to like_num; any other state subtracts one. For
     * example, "4" becomes "5" on state 1 and "3" otherwise. An exception from a missing state key
     * or a non-numeric like_num is caught and ignored, and the row refresh is then skipped.
     */
    private void commentLike(String cid, String token, int position) {
        CuckooApiUtils.requestCommentLike(cid, token, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = new CuckooApiResultUtils<String>().getResult(response.body());
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int state = jsonObject.getInt("state");
                        if (state == 1) {
                            list.get(position).setState(state);
                            list.get(position).setLike_num(String.valueOf(Integer.parseInt(list.get(position).getLike_num()) + 1));
                            // Refreshes only that row; the second argument is passed to the
                            // adapter as the change payload.
                            cuckooVideoCommonListAdapter.notifyItemChanged(position, position);
                        } else {
                            list.get(position).setState(state);
                            list.get(position).setLike_num(String.valueOf(Integer.parseInt(list.get(position).getLike_num()) - 1));
                            cuckooVideoCommonListAdapter.notifyItemChanged(position, position);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The like and long-press handlers are set on this row's views when the row is bound or
        // tapped, and they capture this position.
        view.findViewById(R.id.comment_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A like on one's own comment is refused by comparing the comment's vuid with the
                // signed-in user's uid.
                if (list.get(position).getVuid().equals(CuckooModelUtils.getUserInfoModel().getUid())) {
                    ToastUtil.showShortToast("不能给自己的评论点赞");
                } else {
                    // The position is passed through so the success handler updates the same list
                    // entry the user tapped.
                    commentLike(list.get(position).getC_id(), CuckooModelUtils.getUserInfoModel().getToken(), position);
                }
            }
        });
        view.findViewById(R.id.comment_layout).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                clickComment(list.get(position));
                // Returning false leaves the long press unconsumed, so other long-click handling
                // on the view can still run.
                return false;
            }
        });
    }

    private void clickComment(final CommonBean commonBean) {
        // Menu items come from the comment_reply array. The switch treats index 0 as reply, 1 as
        // delete and 2 as cancel, so the array must keep that order.
        new MaterialDialog.Builder(getContext())
                .itemsColorRes(R.color.black)
                .items(R.array.comment_reply)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        switch (position) {
                            case 0:
                                // Prefills the input with "@", the nickname and a space, and
                                // records the comment's vuid and nickname as the reply target for
                                // the next post.
                                mEtCommentInput.setText("@" + commonBean.getSend_nickname() + " ");
                                atuid = commonBean.getVuid();
                                atuname = commonBean.getSend_nickname();
                                break;
                            case 1:
                                // Only the comment's author, matched by vuid against the signed-in
                                // uid, may delete it; anyone else gets a toast.
                                if (commonBean.getVuid().equals(CuckooModelUtils.getUserInfoModel().getUid())) {
                                    deleteComment(videoId, commonBean.getVuid(), commonBean.getC_id(), CuckooModelUtils.getUserInfoModel().getToken());
                                } else {
                                    ToastUtil.showShortToast("不能删除别人的评论");
                                }
                                break;
                            case 2:
                                ToastUtil.showShortToast("取消");
                                break;
                            default:
                                break;
                        }
                    }
                })
                .show();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances to the next page; because page is now above 1, the response appends to the list
        // instead of replacing it.
        page++;
        requestGetData();
    }

    public interface ClickHelpListener {

        void onNumChange(int num);

    }
}
