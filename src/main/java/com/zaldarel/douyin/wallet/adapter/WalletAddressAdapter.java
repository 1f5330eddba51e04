/*
 * Lists address strings in a RecyclerView: each holder keeps its address TextView, and every bind
 * sets the text and a fresh click listener for that row, which posts the address through
 * EventManager and finishes the screen hosting the list. The list is kept by reference, so changes
 * to it show only once the adapter is notified.
 */
package com.zaldarel.douyin.wallet.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.manage.EventManager;

import java.util.List;

/**
 * Past withdrawal addresses. A tap hands the address to WithdrawalActivity as Select_Address and
 * closes the list screen.
 */
public class WalletAddressAdapter extends RecyclerView.Adapter<WalletAddressAdapter.AddressHolder> {

    private List<String> mDatas;

    public WalletAddressAdapter(List<String> datas) {
        mDatas = datas;
    }

    @Override
    public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row layout's own layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_address, parent, false);
        return new AddressHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressHolder holder, int position) {
        // final so the listener can capture it; the listener is replaced on each bind, so a
        // recycled holder posts the address of the row it now shows.
        final String address = mDatas.get(position);
        holder.mTvAddress.setText(address);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting before finishing lets the waiting screen take the address as this one
                // closes; the cast needs the row to sit in an Activity.
                EventManager.post(EventManager.Type.Select_Address, address);
                ((Activity) v.getContext()).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the list's current size, so the count and the rows stay in step.
        return mDatas.size();
    }

    static class AddressHolder extends RecyclerView.ViewHolder {
        TextView mTvAddress;

        AddressHolder(View itemView) {
            super(itemView);
            mTvAddress = (TextView) itemView.findViewById(R.id.tv_address);
        }
    }
}
