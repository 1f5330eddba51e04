/*
 * Shows music type titles plus one extra trailing cell. From the list size and the size passed in,
 * that cell becomes a more button, a collapse button, or a blank cell. Taps are dispatched by the
 * cell's current text: more and collapse go to their own callbacks, and a title cell passes its
 * position and item. The listener is called without a null check, so it must be set before any
 * tap.
 */
package com.zaldarel.douyin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.bean.MusicType;

import java.util.ArrayList;
import java.util.List;

public class MusicTypeAdapter extends RecyclerView.Adapter<MusicTypeAdapter.ViewHolder> {

    private List<MusicType.DataBean> datas = new ArrayList<>();
    private OnItemListener onItemClickListener;
    private Context context;
    /**
     * Only compared with 7 when exactly 7 types are shown; any other value then makes the extra
     * cell read "更多".
     */
    private int size;

    public MusicTypeAdapter(Context context, List<MusicType.DataBean> datas, int size) {
        this.context = context;
        this.datas = datas;
        this.size=size;
    }

    public void setOnItemListener(OnItemListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<MusicType.DataBean> getDatas() {
        return datas;
    }

    /**
     * The new list is swapped in; the held one, which the caller may show again later, is kept as
     * it is.
     */
    public void setDatas(List<MusicType.DataBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_music_type, parent, false);
        return new ViewHolder(v);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The trailing extra cell shows "更多" when 7 types show and size is not 7, and "收起"
        // when more than 7 show. With fewer than 7 types it is blank, and with exactly 7 of 7 its
        // text is left as set before.
        if (position == datas.size()) {
            // Worked cases: with 7 shown and size 20 the extra cell reads "更多"; with 10 shown it
            // reads "收起"; with 5 it is blank.
            if (datas.size() == 7) {
                if (size != 7) {
                    holder.name.setText("更多");
                }

            } else if (datas.size() <= 7) {
                holder.name.setText("");
            } else {
                holder.name.setText("收起");
            }

        } else {
            holder.name.setText(datas.get(position).getMt_title());
        }

        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dispatch uses the displayed text, so the buttons are recognised by their labels;
                // the position check keeps the blank extra cell from reaching datas.get.
                if (holder.name.getText().equals("更多")) {
                    onItemClickListener.onMoreClick();
                } else if (holder.name.getText().equals("收起")) {
                    onItemClickListener.onShouQiClick();
                } else if (position < datas.size()) {
                    onItemClickListener.onClick(position, datas.get(position));
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // Always one more than the list, so the extra cell exists even for an empty list, where it
        // is the only cell and is blank.
        return datas.size()+1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ViewHolder(View v) {
            super(v);
            name = (TextView) v.findViewById(R.id.music_type_name);

        }

    }

    public interface OnItemListener {
        void onClick(int pos, MusicType.DataBean data);

        void onMoreClick();

        void onShouQiClick();

    }
}
