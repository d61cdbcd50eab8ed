/*
 * Fills a grid with one sample per font name, each row showing "Hello" in that font. The font is
 * loaded from assets, and each row is 9% of the screen height. Binding a row also writes that
 * row's font name into the static Share.FONT_STYLE.
 */
package com.telvotia.shayarilikhe.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvotia.shayarilikhe.R;
import com.telvotia.shayarilikhe.common.Share;
import com.telvotia.shayarilikhe.model.GridViewModel;

import java.util.ArrayList;
import java.util.List;

public class GridViewAdapter extends BaseAdapter {


    Context context;
    List<GridViewModel> items = new ArrayList<>();

    public GridViewAdapter(Context context, List<GridViewModel> items) {


        this.context = context;
        this.items = items;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as an Integer, not the GridViewModel.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call; convertView is not reused.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.font_item, parent, false);

        int height = context.getResources().getDisplayMetrics().heightPixels;
        // For example, a 1920-pixel-high display gives (int)(1920 * 0.09) = (int)172.8 = 172
        // pixels per row.
        int requiredHeight = (int) ((height) * 0.09);
        view.getLayoutParams().height = requiredHeight;

        TextView textView=view.findViewById(R.id.tv_font_name);

        // After rendering, Share.FONT_STYLE holds the font of whichever row was bound last.
        Share.FONT_STYLE = items.get(position).getFont_name();
        // The asset file name is the lowercased font name plus ".ttf", so "Roboto" loads
        // "roboto.ttf". If that asset is missing, createFromAsset throws.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), Share.FONT_STYLE.toLowerCase() + ".ttf");
        textView.setText("Hello");
        textView.setTypeface(typeface);


        return view;
    }
}
