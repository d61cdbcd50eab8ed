/*
 * Shows each saved image File in a grid cell, with Glide loading it into the cell's ImageView. A
 * click copies the whole list into Share.al_my_photos and records the tapped index in
 * Share.my_photos_position. It then starts FullScreenImageActivity through the interstitial, and
 * that screen decodes the file at that index.
 */
package com.telvotia.shayarilikhe.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telvotia.shayarilikhe.R;
import com.telvotia.shayarilikhe.activity.FullScreenImageActivity;
import com.telvotia.shayarilikhe.common.Share;

import java.io.File;
import java.util.ArrayList;

/**
 * One grid cell per saved image. A tap shows that image full screen through Share.al_my_photos
 * and Share.my_photos_position.
 */
public class MyPhotosAdapter extends RecyclerView.Adapter<MyPhotosAdapter.ViewHolder> {

    private Activity activity;
    private ArrayList<File> al_my_photos;

    public MyPhotosAdapter(Activity activity, ArrayList<File> al_my_photos) {
        this.activity = activity;
        this.al_my_photos = al_my_photos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_photos, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Glide.with(activity) ties the load to the activity's lifecycle, so pending loads stop
        // when the activity is destroyed.
        Glide.with(activity).load(al_my_photos.get(position)).into(holder.iv_my_photo);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new copy, so Share's list keeps the files as they were at the tap even if this
                // adapter's list is changed later.
                Share.al_my_photos = new ArrayList<>(al_my_photos);
                // This is the position captured at bind time, not the holder's current adapter
                // position.
                Share.my_photos_position = position;
                Share.loadFBInterstitial(activity, new Intent(activity, FullScreenImageActivity.class), false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return al_my_photos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_my_photo;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_my_photo = itemView.findViewById(R.id.iv_my_photo);
        }
    }
}
