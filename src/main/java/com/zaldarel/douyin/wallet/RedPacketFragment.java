/*
 * Shows a transparent, title-less dialog that lets the signed-in user claim a red packet. Tapping
 * the share button sends a GET request with the user's id and token. On a usable result the dialog
 * shows a toast and posts a get_redPack event. It then opens a VideoCopyDialogFragment with the
 * returned shareAddress on the FragmentManager given to setManager, and dismisses itself.
 * setManager must run before the button is tapped, because the share dialog is shown on mFm.
 */
package com.zaldarel.douyin.wallet;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.dialog.CuckooDialogHelp;
import com.zaldarel.douyin.dialog.VideoCopyDialogFragment;
import com.zaldarel.douyin.login.userBean.UserInfoBean;
import com.zaldarel.douyin.manage.EventManager;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RedPacketFragment extends DialogFragment {

    private View view;
    FragmentManager mFm;
    UserInfoBean mInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //去除标题  设置背景透明  加载布局
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // An ARGB value of zero is fully transparent, so only the inflated layout's own drawing
        // shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        view = inflater.inflate(R.layout.red_packet_dialog, container);
        initView();
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Stores the manager that later hosts the share dialog. Without it, the show call in the
     * success handler throws, and the surrounding catch skips that step.
     */
    public void setManager(FragmentManager fm, UserInfoBean info) {
        mFm = fm;
        mInfo = info;
    }

    private void initView() {
        ImageView close = (ImageView) view.findViewById(R.id.shareCloseImg);
        Button share = (Button) view.findViewById(R.id.shareBtn);
        //关闭点击
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards dismiss so that a tap arriving while the fragment is not visible does
                // nothing.
                if (isVisible())
                    dismiss();
            }
        });
        //红包领取请求
        view.findViewById(R.id.shareBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // User id and token come from the shared user model at click time, not from the
                // info passed to setManager.
                UserInfoBean info = CuckooModelUtils.getUserInfoModel();
                CuckooDialogHelp.showWaitTextDialog(getActivity(), "领取中...");
                OkGo.<String>get("https://wallet.example/boluo_charge/form/getRedPacket")
                        .params("userId", info.getUid())
                        .params("token", info.getToken())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                CuckooDialogHelp.hideWaitDialog();
                                String res = new CuckooApiResultUtils<>().getResult(response.body());
                                // A null result leaves the dialog open with the wait indicator
                                // already hidden, so the user can tap again.
                                if (res == null)
                                    return;
                                JSONObject js = null;
                                // If the body is not valid JSON, js stays null. The optString call
                                // below then throws inside the second try, so the share dialog is
                                // skipped while the toast, the event and the dismiss still run.
                                try {
                                    js = new JSONObject(res);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                ToastUtil.showShortToast("领取成功");
                                EventManager.post(EventManager.Type.get_redPack);
                                //弹出分享对话框
                                try {
                                    VideoCopyDialogFragment videoCopyDialogFragment = new VideoCopyDialogFragment(getActivity(), js.optString("shareAddress"));
                                    videoCopyDialogFragment.show(mFm, "VideoCopyDialogFragment");
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                // Closes the claim dialog whether or not the share dialog could be
                                // shown.
                                dismiss();
                            }

                            @Override
                            public void onError(Response<String> response) {
                                // On a network failure only the wait indicator is hidden, and the
                                // claim dialog stays open for another attempt.
                                super.onError(response);
                                CuckooDialogHelp.hideWaitDialog();
                            }
                        });
            }
        });
    }

}
