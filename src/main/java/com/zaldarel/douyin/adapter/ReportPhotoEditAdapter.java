/*
 * Shows a list of photo paths in a RecyclerView, followed by one extra add slot, and loads each
 * image with Glide. The add slot sits at position photos.size(). Tapping it asks the
 * ItemClickHelper to take a photo, while tapping a photo or its delete icon passes that photo's
 * position to deltete. The add slot is hidden when exactly four photos are listed.
 */
package com.zaldarel.douyin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaldarel.douyin.R;

import java.util.ArrayList;

public class ReportPhotoEditAdapter extends RecyclerView.Adapter<ReportPhotoEditAdapter.ViewHolder> {


    /**
     * Backs every position below getItemCount()-1; the constructor and setPhotos replace this
     * reference rather than its contents.
     */
    private ArrayList<String> photos = new ArrayList<>();
    private ItemClickHelper itemClickHelper;
    private Context context;

    public ReportPhotoEditAdapter(Context context, ArrayList<String> photos) {
        this.context = context;
        this.photos = photos;
    }

    /**
     * Must be set before any item is tapped, since every click handler calls it without a null
     * check.
     */
    public void setItemClickHelper(ItemClickHelper itemClickHelper) {
        this.itemClickHelper = itemClickHelper;
    }

    /**
     * Swaps the list only; rows redraw after the caller runs a notify method.
     */
    public void setPhotos(ArrayList<String> photos) {
        this.photos = photos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view =  LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_report_photo,viewGroup,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder( ViewHolder viewHolder, final int i) {

        // Rows are recycled, so visibility is reset here in case this view was earlier used as the
        // hidden add slot.
        viewHolder.photodetail.setVisibility(View.VISIBLE);
        if (i==photos.size()){
            Glide.with(context).load(R.drawable.upload_photo_icon).into(viewHolder.photodetail);
            viewHolder.photodelete.setVisibility(View.GONE);
            // With four photos, getItemCount is 5 and position 4, the add slot, is hidden, so no
            // add tap is offered.
            if (photos.size()==4){
                viewHolder.photodetail.setVisibility(View.GONE);
            }
        }else {
            viewHolder.photodelete.setVisibility(View.VISIBLE);
            Log.d("lyphoto",photos.get(i));
            Glide.with(context).load(photos.get(i)).into(viewHolder.photodetail);
            viewHolder.photodelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  itemClickHelper.deltete(i);
                }
            });
        }

        viewHolder.photodetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (i==photos.size()){
                    itemClickHelper.takephoto();
                }else {
                    itemClickHelper.deltete(i);
                }

            }
        });

        viewHolder.photodelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickHelper.deltete(i);

            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than the photo count to leave room for the trailing add slot; an empty list
        // yields a single row, the add slot.
        return photos.size()+1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{


        public ImageView photodetail, photodelete;

        public ViewHolder(View itemView) {
            super(itemView);
            photodetail = itemView.findViewById(R.id.report_photo);
            photodelete = itemView.findViewById(R.id.photo_delete);
        }
    }

    public interface ItemClickHelper{

        void takephoto();
        void deltete(int i);
    }

}
