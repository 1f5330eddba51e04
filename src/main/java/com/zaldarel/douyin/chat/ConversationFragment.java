/*
 * Shows the signed-in user's IM conversations in a RecyclerView and opens a chat when one is
 * tapped. initView builds the list with an empty adapter. onResume swaps in whatever TIMManager
 * reports at that moment. onItemClick reads the tapped conversation back from the adapter's data
 * to build the ChatActivity intent. All three share the adapter field, so initView must have run
 * before onResume or a click uses it.
 */
package com.zaldarel.douyin.chat;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 私信列表: the signed-in user's IM conversations, the latest first, read again on every resume.
 * A row opens ChatActivity with the same extras the user pages give it.
 */
public class ConversationFragment extends CuckooBaseFragment implements BaseQuickAdapter.OnItemClickListener {

    private ConversationAdapter conversationAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_im_conversation;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        RecyclerView rvConversation = view.findViewById(R.id.rv_im_conversation);
        rvConversation.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list starts empty so the RecyclerView has an adapter at once; the real rows arrive
        // in onResume.
        conversationAdapter = new ConversationAdapter(new ArrayList<TIMConversation>());
        rvConversation.setAdapter(conversationAdapter);
        conversationAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // setNewData replaces the whole list on every resume, so conversations that appeared or
        // changed while another screen was on top show up on return.
        conversationAdapter.setNewData(TIMManager.getInstance().getConversationList());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, which is the list set by the last onResume.
        TIMConversation conversation = conversationAdapter.getData().get(position);
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        // The peer id goes under identify and the conversation type under type.
        intent.putExtra("identify", conversation.getPeer());
        intent.putExtra("type", conversation.getType());
        startActivity(intent);
    }

    /**
     * One conversation: the peer and its last message.
     */
    private static class ConversationAdapter extends BaseQuickAdapter<TIMConversation, BaseViewHolder> {

        ConversationAdapter(@Nullable List<TIMConversation> data) {
            super(R.layout.item_im_conversation, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TIMConversation item) {
            // Asks for at most one message; an empty list leaves last null.
            List<TIMMessage> lastMsgs = item.getLastMsgs(1);
            TIMMessage last = lastMsgs.isEmpty() ? null : lastMsgs.get(0);
            helper.setText(R.id.tv_im_conversation_peer, item.getPeer());
            // Only a text element in first place shows its text; no message, or any other first
            // element, leaves the message line empty.
            helper.setText(R.id.tv_im_conversation_msg, last != null && last.getElement(0) instanceof TIMTextElem
                    ? ((TIMTextElem) last.getElement(0)).getText() : "");
        }
    }
}
