/*
 * Shows one IM conversation and sends text messages into it. initData opens the conversation from
 * the "identify" and "type" extras, loads up to MSG_COUNT messages into list and scrolls to the
 * last one. It relies on the adapter that initView built over that same list. sendMsg builds a
 * one-element text message and, only when the SDK reports success, clears the input and appends
 * the message. The adapter draws each row from the sender and the message's first element.
 */
package com.zaldarel.douyin.chat;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity;
import com.zaldarel.douyin.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 私信: the IM conversation with the user in the "identify" extra ("bugu_" + uid) of the "type"
 * extra (TIMConversationType.C2C). Shows the messages kept in it and sends text messages.
 */
public class ChatActivity extends CuckooBaseActivity {

    /**
     * How many of the latest messages are shown.
     */
    private static final int MSG_COUNT = 100;

    private RecyclerView rvChat;
    private EditText etInput;
    private ChatMsgAdapter chatMsgAdapter;
    /**
     * Shared by reference with the adapter, so each change here needs notifyDataSetChanged before
     * it shows.
     */
    private List<TIMMessage> list = new ArrayList<>();
    /**
     * Set in initData; sendMsg needs it to be set before the send button is used.
     */
    private TIMConversation conversation;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_im_chat;
    }

    @Override
    protected void initView() {
        getTopBar().findViewById(R.id.all_backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rvChat = findViewById(R.id.rv_im_chat);
        etInput = findViewById(R.id.et_im_chat_input);
        // The activity is the click listener, and onClick routes the click by view id.
        findViewById(R.id.tv_im_chat_send).setOnClickListener(this);
        rvChat.setLayoutManager(new LinearLayoutManager(this));
        chatMsgAdapter = new ChatMsgAdapter(list);
        rvChat.setAdapter(chatMsgAdapter);
    }

    @Override
    protected void initData() {
        String identify = getIntent().getStringExtra("identify");
        // Read back as a Serializable because the enum is passed that way; a missing extra gives
        // null.
        TIMConversationType type = (TIMConversationType) getIntent().getSerializableExtra("type");
        // The title shows the raw identify, e.g. "bugu_42", not a nickname.
        getTopBar().setTitle(identify);
        conversation = TIMManager.getInstance().getConversation(type, identify);
        // Up to 100 messages, shown in the order the SDK returns them.
        list.addAll(conversation.getLastMsgs(MSG_COUNT));
        chatMsgAdapter.notifyDataSetChanged();
        // Skips the scroll for an empty conversation, which would otherwise target position -1.
        if (list.size() > 0) {
            rvChat.scrollToPosition(list.size() - 1);
        }
    }

    @Override
    protected void initSet() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_im_chat_send:
                sendMsg();
                break;
        }
    }

    private void sendMsg() {
        String text = etInput.getText().toString();
        // Only empty text is refused; whitespace-only text is sent as it is.
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showShortToast("请输入消息内容");
            return;
        }
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                // The input keeps its text on failure, so the user can send it again.
                ToastUtil.showLongToast("发送失败 error:" + desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                // Cleared only here, after success, so a failed send leaves the typed text in
                // place.
                etInput.setText("");
                // The message handed back by the SDK is what gets appended.
                list.add(timMessage);
                chatMsgAdapter.notifyDataSetChanged();
                rvChat.scrollToPosition(list.size() - 1);
            }
        });
    }

    /**
     * One message: who sent it ("我" for the signed-in user) and its text; own messages on the
     * right.
     */
    private static class ChatMsgAdapter extends BaseQuickAdapter<TIMMessage, BaseViewHolder> {

        ChatMsgAdapter(@Nullable List<TIMMessage> data) {
            super(R.layout.item_im_chat_msg, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TIMMessage item) {
            // Other users appear under their raw sender id.
            helper.setText(R.id.tv_im_chat_msg_sender, item.isSelf() ? "我" : item.getSender());
            // Only the first element is read, so a message whose first element is not text shows
            // an empty line.
            Object elem = item.getElement(0);
            helper.setText(R.id.tv_im_chat_msg_text, elem instanceof TIMTextElem ? ((TIMTextElem) elem).getText() : "");
            // Gravity is set on every bind because row views are recycled; own messages align to
            // the end.
            helper.<LinearLayout>getView(R.id.ll_im_chat_msg).setGravity(item.isSelf() ? Gravity.END : Gravity.START);
        }
    }
}
