/*
 * Binds a list of Video items to cells that show a cover, the owner's avatar and name, a like
 * count and a title. The adapter keeps the caller's list by reference and reads it on each bind.
 * Cover taps go to a VideoOnClickLister together with the whole list and the tapped index.
 */
package com.zaldarel.douyin.main.homePage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.main.homePage.bean.Video;
import com.zaldarel.douyin.main.video.VideoOnClickLister;
import com.zaldarel.douyin.utils.CuckooUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NearbyPageAdapter extends RecyclerView.Adapter {

    private List<Video> mData;
    private Context mContext;
    /**
     * Receives every cover tap together with the full list and the bound position.
     */
    private final VideoOnClickLister click;

    public NearbyPageAdapter(Context mContext, List<Video> mData, VideoOnClickLister click) {
        this.mContext = mContext;
        this.mData = mData;
        this.click = click;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        Video video = mData.get(position);
        CuckooUtils.loadNetImgToView(video.getImg(), myHolder.videoImg, R.drawable.cover_default);
        // A new listener is set on every bind because holders are recycled; the captured position
        // is the one at bind time.
        myHolder.videoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onItemClick(mData, position);
            }
        });
        CuckooUtils.loadNetImgToView(video.getHeadpic(), myHolder.ownerImg, R.mipmap.ic_touxiang);
        myHolder.ownerName.setText(video.getNickname());
        // String.valueOf is needed because setText with an int would be read as a string resource
        // id.
        myHolder.likeNum.setText(String.valueOf(video.getFollow_num()));
        myHolder.videoTitle.setText(video.getTitle());

    }


    /**
     * Looks up its views once at creation so that each bind only fills them; covers are
     * center-cropped to fill the cell.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView videoImg;
        private CircleImageView ownerImg;
        private TextView ownerName;
        private TextView videoTitle;
        private TextView likeNum;

        public MyViewHolder(View view) {
            super(view);
            videoImg = (ImageView) view.findViewById(R.id.video_img);
            videoImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ownerName = (TextView) view.findViewById(R.id.owner_name);
            videoTitle = (TextView) view.findViewById(R.id.video_title);
            ownerImg = (CircleImageView) view.findViewById(R.id.owner_img);
            likeNum = (TextView) view.findViewById(R.id.like_num);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }
}
