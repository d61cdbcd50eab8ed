/*
 * Builds the symbol grid for one category. The "position" extra picks an entry of
 * symbol_categories, and each drawable id in that entry is stored as a String in its own model for
 * the grid adapter. A tap turns the id back into an int for Share.SYMBOL, sets Share.is_Used to
 * "Symbol" and hands off to Share.loadFBInterstitial with no intent.
 */
package com.telvotia.shayarilikhe.activity;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.telvotia.shayarilikhe.R;
import com.telvotia.shayarilikhe.adapter.GridViewSymboleAdapter;
import com.telvotia.shayarilikhe.common.Share;
import com.telvotia.shayarilikhe.model.GridViewSymbolModel;

import java.util.ArrayList;

/**
 * Symbols of the category the editor's symbol row passed ("position" as a String, "symbol" its
 * title). A tap leaves the symbol's drawable id in Share.SYMBOL for DrawActivity's onResume.
 */
public class SymbolActivity extends AppCompatActivity {

    private GridView gv_symbol;
    private TextView tv_symbol_title;
    private ArrayList<GridViewSymbolModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_symbol);
        tv_symbol_title = findViewById(R.id.tv_symbol_title);
        gv_symbol = findViewById(R.id.gv_symbol);
        tv_symbol_title.setText(getIntent().getStringExtra("symbol"));

        // symbol_categories holds one array of drawables per category, in the order of the row.
        TypedArray categories = getResources().obtainTypedArray(R.array.symbol_categories);
        // The extra is passed as a String and parsed here, so a missing extra makes parseInt
        // throw. A non-reference entry makes getResourceId return its 0 default.
        TypedArray symbols = getResources().obtainTypedArray(categories.getResourceId(Integer.parseInt(getIntent().getStringExtra("position")), 0));
        for (int i = 0; i < symbols.length(); i++) {
            GridViewSymbolModel model = new GridViewSymbolModel();
            // The id is kept as its decimal String, and the tap handler parses it back, so both
            // places must agree on that form.
            model.setSymbol_id(String.valueOf(symbols.getResourceId(i, 0)));
            list.add(model);
        }
        // The arrays are recycled once read, because the models keep only the ids.
        symbols.recycle();
        categories.recycle();
        gv_symbol.setAdapter(new GridViewSymboleAdapter(this, list));

        gv_symbol.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Share.SYMBOL = Integer.parseInt(list.get(position).getSymbol_id());
                Share.is_Used = "Symbol";
                Share.loadFBInterstitial(SymbolActivity.this, null, true);
            }
        });
    }
}
