/*
 * Fills a grid with symbol images, each drawn as the background of a row that is 12% of the screen
 * height. Each image comes from a resource id that the model holds as text.
 */
package com.telvotia.shayarilikhe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telvotia.shayarilikhe.R;
import com.telvotia.shayarilikhe.model.GridViewSymbolModel;

import java.util.ArrayList;
import java.util.List;

public class GridViewSymboleAdapter extends BaseAdapter {

    Context context;
    List<GridViewSymbolModel> symbols = new ArrayList<>();

    public GridViewSymboleAdapter(Context context, List<GridViewSymbolModel> symbols) {

        this.context = context;
        this.symbols = symbols;
    }

    @Override
    public int getCount() {
        return symbols.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the GridViewSymbolModel at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates a fresh row on every call and ignores convertView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.symbol_row_item, parent, false);

        int height = context.getResources().getDisplayMetrics().heightPixels;
        // For example, a 1920-pixel-high display gives (int)(1920 * 0.12) = (int)230.4 = 230
        // pixels per row.
        int requiredHeight = (int) ((height) * 0.12);
        view.getLayoutParams().height = requiredHeight;

        ImageView imageView = view.findViewById(R.id.iv_symbol_name);
        // getSymbol_id holds a drawable resource id as a decimal string. A non-numeric value
        // throws NumberFormatException.
        imageView.setBackgroundResource(Integer.parseInt(symbols.get(position).getSymbol_id()));

        return view;
    }
}
