/*
 * Adapter for the font sample grid. Each bind loads a Typeface from assets for its row. A click
 * goes to the EventListener given through setEventListener. That method must be called before any
 * cell is tapped, because the click handler calls the listener without a check.
 */
package com.telvotia.shayarilikhe.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvotia.shayarilikhe.R;
import com.telvotia.shayarilikhe.model.FontModel;

import java.util.ArrayList;

/**
 * Grid of font samples for the text screens: each cell shows "Hello" in the asset font named by
 * its model, and a tap reports the cell's position.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.ViewHolder> {

    private Context context;
    private ArrayList<FontModel> list;
    private EventListener eventListener;

    public interface EventListener {
        void onItemViewClicked(int position);

        void onDeleteMember(int position);
    }

    public FontAdapter(Context context, ArrayList<FontModel> list) {
        this.context = context;
        this.list = list;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.font_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The asset name is font_name with ".ttf" added, so a model named X reads X.ttf. A new
        // Typeface is created on every bind, including when a recycled holder is bound again.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), list.get(position).getFont_name() + ".ttf");
        holder.tv_font_name.setText("Hello");
        holder.tv_font_name.setTypeface(typeface);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read when the click happens rather than when the row was
                // bound. The reported index therefore follows any inserts or moves made since the
                // bind.
                eventListener.onItemViewClicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_font_name;

        ViewHolder(View itemView) {
            super(itemView);
            tv_font_name = itemView.findViewById(R.id.tv_font_name);
        }
    }
}
