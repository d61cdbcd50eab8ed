/*
 * Shows a list of QUOTS items as text rows, each displaying its get_quots() text. A tap on the
 * text is handed to the listener given to the constructor, together with the adapter position the
 * row was bound at.
 */
package com.telvotia.shayarilikhe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvotia.shayarilikhe.R;
import com.telvotia.shayarilikhe.model.QUOTS;

import java.util.ArrayList;

public class QuotsStickerAdapter extends RecyclerView.Adapter<QuotsStickerAdapter.ViewHolder> {
    private ArrayList<QUOTS> stickrs;
    private OnItemClickListener mOnItemClickListener;
    private Context context;

    /**
     * Callers receive the tapped view and its position and look the item up in their own list.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The list is kept by reference, and the listener is called without a null check, so passing
     * null makes every tap throw.
     */
    public QuotsStickerAdapter(Context context, ArrayList<QUOTS> list,OnItemClickListener itemClickListener) {
        stickrs=list;
        this.context = context;
        mOnItemClickListener = itemClickListener;

    }

    @Override
    public int getItemCount() {
        return stickrs.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each bind also installs a new click listener, replacing the one left from the row's
        // previous position when the holder is recycled.
        holder.quots_text.setText(stickrs.get(position).get_quots());
        holder.quots_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, so if items move without a rebind, the
                // callback reports the old index.
                mOnItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_quots, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView quots_text ;

        public ViewHolder(View v) {
            super(v);
            quots_text=v.findViewById(R.id.quots_text);
        }
    }
}
