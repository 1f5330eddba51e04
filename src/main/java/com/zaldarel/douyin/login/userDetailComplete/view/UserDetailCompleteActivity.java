/*
 * Lets the user enter a nickname, pick a sex and a birthday, then sends them with the user id to
 * the presenter. onCreate reads the id from the launching intent and presets the sex radio group
 * to male. onResume attaches the click handlers. The birthday handler opens a date dialog that
 * fills the birthday field. The skip handler closes the screen. The OK handler checks that no
 * value is empty before calling the presenter. openMainPage, the view callback, also closes the
 * screen, and onDestroy cancels OkGo requests tagged with this activity.
 */
package com.zaldarel.douyin.login.userDetailComplete.view;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.BaseActivity;
import com.zaldarel.douyin.login.userDetailComplete.presenter.UserDetailCompletePresenter;
import com.zaldarel.douyin.utils.LogUtils;
import com.zaldarel.douyin.utils.StringUtils;
import com.zaldarel.douyin.utils.ToastUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 完善资料注册，修改信息
 * <p>
 * 修改个人信息   姓名   性别   生日
 * nickname	string	必填	用户昵称
 * birthday	string	必填	格式：2017-12-12
 * sex	string	必填	选项：0=男,1=女
 */

public class UserDetailCompleteActivity extends BaseActivity<UserDetailCompleteView, UserDetailCompletePresenter> implements UserDetailCompleteView {

    /**
     * Kept from initPresenter so the OK click handler can reach the same presenter instance.
     */
    private UserDetailCompletePresenter mPresenter;

    @BindView(R.id.user_detail_camera_btn)//照相按钮
            ImageView userDetailCameraBtn;
    @BindView(R.id.user_detail_birthday_btn)//生日按钮
            TextView userDetailBirthdayBtn;
    @BindView(R.id.user_detail_ok_btn)//OK按钮
            ImageView userDetailOkBtn;
    @BindView(R.id.user_name_edt)
    EditText userNameEdt;
    @BindView(R.id.skip_input_user_detail_btn)
    TextView skipInputUserDetailBtn;
    @BindView(R.id.sex_radio_group)
    RadioGroup sexRadioGroup;
    @BindView(R.id.sex_radio_man)
    RadioButton sexRadioMan;
    @BindView(R.id.sex_radio_woman)
    RadioButton sexRadioWoman;


    private String headpic = "test";//头像
    private String nickname;//用户名
    /**
     * Stays empty until a date is chosen in the dialog, so the OK check rejects the form until
     * then.
     */
    private String birthday = "";//生日
    /**
     * Kept in step with the radio group by the listener set in onCreate; "0" matches the initial
     * check on the man button.
     */
    private String sex = "0";//性别; 0男生 1女生
    private String uid;

    /**
     * Stores the presenter it creates, as well as returning it.
     */
    @Override
    public UserDetailCompletePresenter initPresenter() {
        mPresenter = new UserDetailCompletePresenter(this);
        return mPresenter;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so they must already be bound when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        uid = getIntent().getStringExtra("uid");//获取用户id
        // The initial check is made before the listener is attached, so it does not trigger the
        // listener; sex keeps its default "0".
        sexRadioGroup.check(R.id.sex_radio_man);
        sexRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.sex_radio_woman) {
                    LogUtils.d("性别女");
                    sex = "1";
                } else {
                    LogUtils.d("性别男");
                    sex = "0";
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //显示时间选择框
        userDetailBirthdayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens on today's date.
                Calendar c = Calendar.getInstance();
                DatePickerDialog dialog1 = new DatePickerDialog(UserDetailCompleteActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        // DatePicker months are zero-based, so 1 is added; picking 5 March 2000
                        // gives i1 = 2 and the text "2000-03-05", the format the class comment
                        // asks for.
                        userDetailBirthdayBtn.setText(String.format("%d-%02d-%02d", i, i1 + 1, i2));
                        birthday = userDetailBirthdayBtn.getText().toString();
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                GregorianCalendar dateStart = new GregorianCalendar();
                // Month 0 is January.
                dateStart.set(1900, 0, 1);//设置可选取的最早时间为1900年1月1日
                dialog1.getDatePicker().setMinDate(dateStart.getTimeInMillis());//将最早时间设置为1900.1.1
                // The latest selectable day is today.
                dialog1.getDatePicker().setMaxDate(new Date().getTime());// 将最晚时间设置为当前时间（即为不能选取以后的时间）
                dialog1.show();
            }
        });
        //跳过完善用户资料界面
        skipInputUserDetailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showLongToast("跳过完善资料画面，打开首页");
                finish();
            }
        });
        //点击
        userDetailOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //修改用户信息
                nickname = userNameEdt.getText().toString();
                // The nickname is read fresh from the EditText on each click; any empty field
                // shows a toast and nothing is sent.
                if (StringUtils.isEmptyOrNull(nickname) || StringUtils.isEmptyOrNull(headpic) || StringUtils.isEmptyOrNull(birthday) || StringUtils.isEmptyOrNull(sex)) {
                    ToastUtil.showLongToast("有未输入项目");
                } else {
                    mPresenter.edit_userinfo(uid, headpic, nickname, birthday, sex);
                }
            }
        });
    }

    @Override
    public void openMainPage() {
        ToastUtil.showLongToast("打开首页");
        finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo requests tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_detail_complete;
    }
}
