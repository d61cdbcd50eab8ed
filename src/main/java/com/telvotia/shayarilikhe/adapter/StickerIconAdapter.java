/*
 * Shows sticker icons as image rows, each taking its drawable from the StickerModel at that
 * position. Tapping an icon passes the view and its bound position to the listener supplied by the
 * caller, then writes a log line.
 */
package com.telvotia.shayarilikhe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvotia.shayarilikhe.R;
import com.telvotia.shayarilikhe.model.StickerModel;

import java.util.ArrayList;

public class StickerIconAdapter extends RecyclerView.Adapter<StickerIconAdapter.MyViewHolder> {
    /**
     * The empty default is replaced by the constructor's list, which is kept by reference, so the
     * icon count follows whatever the caller later does to that list.
     */
    private ArrayList<StickerModel> list=new ArrayList<>();
    private Context context;

    private OnItemClickListener mOnItemClickListener;


    /**
     * Gives the caller the tapped view and its index into the sticker list.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public StickerIconAdapter(Context context, ArrayList<StickerModel> list, OnItemClickListener itemClickListener) {
         this.context = context;
        this.list=list;
        mOnItemClickListener = itemClickListener;

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // The model's drawable object is set directly on the view, with no copy or reload.
            holder.stickerIcon.setImageDrawable(list.get(position).getDrawable());
        holder.stickerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener has no null check, so it must be provided; the log runs only after
                // the callback returns without throwing.
                mOnItemClickListener.onItemClick(v, position);
                Log.e("Symbol Cilcked","Symbol Cilcked");
            }
        });
        }

        @Override
        public StickerIconAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout, parent, false);
            return new MyViewHolder(view);
        }

        /**
         * Holds the single icon view from each inflated row so that binds skip the findViewById
         * lookup.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView stickerIcon;
            public MyViewHolder(View v) {
                super(v);
                stickerIcon = v.findViewById(R.id.img_icon_sticker);
            }
        }
    }
