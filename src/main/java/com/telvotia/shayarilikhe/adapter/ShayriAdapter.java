/*
 * Renders QUOTS items as text rows using the same row layout as the sticker quote list, showing
 * each item's get_quots() text. Taps on the text are forwarded to the constructor's listener with
 * the row's position.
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

public class ShayriAdapter extends RecyclerView.Adapter<ShayriAdapter.ViewHolder> {
    private ArrayList<QUOTS> stickrs;
    private Context context;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The caller's list is stored as is, with no copy, so edits to it show up once the adapter is
     * notified, and the listener must be non-null.
     */
    public ShayriAdapter(Context context, ArrayList<QUOTS> list, OnItemClickListener itemClickListener) {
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
        holder.quots_text.setText(stickrs.get(position).get_quots());
        // Setting the listener on every bind replaces the one from any earlier position this
        // holder served.
        holder.quots_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This index is the position at bind time, not a fresh adapter position, so it is
                // stale if rows shift without being rebound.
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
