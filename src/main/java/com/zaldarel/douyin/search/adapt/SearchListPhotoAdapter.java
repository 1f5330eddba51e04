/*
 * Shows a list of Video covers as image tiles and forwards taps on a tile to a caller-supplied
 * ItemClickHelp. The adapter reads from a list it keeps by reference, and setDataList refills that
 * same list and redraws. Each bind loads the cover from the video's img URL, or a default cover
 * when there is none. It then attaches a click listener that reports the view, its position and
 * that Video to the callback.
 */
package com.zaldarel.douyin.search.adapt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.main.homePage.bean.Video;
import com.zaldarel.douyin.utils.CuckooUtils;

import java.util.List;

/**
 * @Description: pic list adapt
 */
public class SearchListPhotoAdapter extends RecyclerView.Adapter<SearchListPhotoAdapter.ViewHolder> {
    private Context context;
    private List<Video> dataList;

    public ItemClickHelp getCallback() {
        return callback;
    }

    public void setCallback(ItemClickHelp callback) {
        this.callback = callback;
    }

    /**
     * Public as well as reachable through the accessors. It must be set before any tile is tapped,
     * because the click handler calls it without a null check.
     */
    public ItemClickHelp callback;


    /**
     * The list is kept, not copied, so changes made to it by either side show up here.
     */
    public SearchListPhotoAdapter(Context context, List<Video> dataList) {
        this.context = context;
        this.dataList = dataList;
    }



    public List<Video> getDataList() {

        return dataList;
    }


    /**
     * Clears and refills the stored list in place, which also changes the list passed to the
     * constructor, then redraws every row.
     */
    public void setDataList(List<Video> list) {
        this.dataList.clear();
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_lists_pic, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null or empty img falls back to the cover_default drawable.
        if (dataList.get(position).getImg() != null  && !dataList.get(position).getImg().equals("")) {
            Glide.with(context).load(dataList.get(position).getImg()).into(holder.circleImage);
            CuckooUtils.loadNetImgToView(dataList.get(position).getImg(), holder.circleImage, R.drawable.cover_default);
        } else {
            Glide.with(context).load(R.drawable.cover_default).into(holder.circleImage);
        }

        holder.circleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position was fixed when this row was bound, while the Video is looked up again
                // from dataList at click time.
                callback.onClick(view, position, dataList.get(position));
            }
        });

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView circleImage;

        public ViewHolder(View view) {
            super(view);
            circleImage = view.findViewById(R.id.imageview);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }



    public interface ItemClickHelp {
        void onClick(View view, int position, Video video);

    }
}
