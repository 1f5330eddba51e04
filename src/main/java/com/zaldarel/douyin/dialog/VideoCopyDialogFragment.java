/*
 * Shows a dialog anchored to the bottom of the screen that acts on one URL given at construction.
 * A copy button puts the URL on the clipboard, two share buttons pass it to WXShare with a title
 * and description built from the app name, and a cancel text closes the dialog. ButterKnife fills
 * the view fields in onCreateView, and initView attaches click listeners to those fields. onStart
 * sizes the window and registers with EventBus, onStop unregisters, and onDestroyView releases the
 * bindings.
 */
package com.zaldarel.douyin.dialog;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.ThirdParty.WX.WXShare;
import com.zaldarel.douyin.base.CuckooBaseDialogFragment;
import com.zaldarel.douyin.event.CuckooSelectGiftEvent;
import com.zaldarel.douyin.utils.DisplayUtils;
import com.zaldarel.douyin.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class VideoCopyDialogFragment extends CuckooBaseDialogFragment {

    private Context context;
    Unbinder unbinder;
    @BindView(R.id.cancel_dialog)
    TextView cancelDialog;
    @BindView(R.id.btn_copy_url)
    ImageView ivCopy;
    String mCopyUrl;
    @BindView(R.id.btn_wx_group)
    View btnWxGp;
    @BindView(R.id.btn_wx)
    View btnWx;
    private ProgressDialog mDownloadProgressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDownloadProgressDialog = new ProgressDialog(getActivity());
        mDownloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDownloadProgressDialog.setCancelable(false);
        mDownloadProgressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Keeps the context and URL in fields instead of an arguments Bundle, which is why the class
     * carries the ValidFragment lint suppression.
     */
    public VideoCopyDialogFragment(Context context, String copyUrl) {
        this.context = context;
        mCopyUrl = copyUrl;
    }

    @Override
    public void initView(View view) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        cancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Each copy overwrites the clipboard with the plain URL text, and a short toast
                // confirms it. The dialog is dismissed first so it closes on the same click.
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(mCopyUrl);
                ToastUtil.showShortToast("复制成功");
            }
        });


        // Read once and captured by both share listeners. The title is the app name plus a fixed
        // suffix, and the description places the name inside a fixed sentence.
        final String name = getString(R.string.app_name);
        btnWxGp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXShare wxShare = new WXShare(getActivity());
                // The first argument is 1 here and 0 in the btnWx handler, which is the only
                // difference between the two calls. The launcher icon is decoded again on every
                // click.
                wxShare.shareUrl(1, getActivity(),
                        mCopyUrl,
                        name + "每日红包",
                        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher),
                        "我又领到" + name + "今日红包奖励啦");
            }
        });
        btnWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXShare wxShare = new WXShare(getActivity());
                wxShare.shareUrl(0, getActivity(),
                        mCopyUrl,
                        name + "每日红包",
                        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher),
                        "我又领到" + name + "今日红包奖励啦");
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // These attributes are reapplied on every start: bottom gravity, full width, a height of
        // DisplayUtils.dp2px(190), a white background and the PraiseDialogAnimation window
        // animation.
        layoutParams.gravity = Gravity.BOTTOM;    //设置位置
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;        //设置宽度
        layoutParams.height = DisplayUtils.dp2px(190);
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.PraiseDialogAnimation);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Paired with unregister in onStop, because EventBus refuses to register an object that is
        // still registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can clear the bound fields, and initView's
        // listeners depend on these fields being set.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_url_share;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(CuckooSelectGiftEvent event) {
    }
}
