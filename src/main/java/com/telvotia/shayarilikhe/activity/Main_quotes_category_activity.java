/*
 * Shows five category images and a cancel icon. A click on a category stores its number, 0 to 4,
 * in Share.shayaritype and opens QuotsListActivity, which reads the category from that shared
 * field; cancel finishes this screen.
 */
package com.telvotia.shayarilikhe.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.telvotia.shayarilikhe.R;
import com.telvotia.shayarilikhe.common.Share;

public class Main_quotes_category_activity extends AppCompatActivity implements View.OnClickListener {

    ImageView sadShayariView, loveShayariView, funnyShayariView, hindiShayariView, ghazalShayariView, cancelView;
    /**
     * Set to the latest instance in onCreate so the running screen can be reached through a static
     * field.
     */
    public static Activity activity;

    /**
     * Must run after initviews; before it the view fields are null and setOnClickListener would
     * throw.
     */
    private void initlistener() {
        sadShayariView.setOnClickListener(this);
        loveShayariView.setOnClickListener(this);
        funnyShayariView.setOnClickListener(this);
        hindiShayariView.setOnClickListener(this);
        ghazalShayariView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    private void initviews() {
        sadShayariView = findViewById(R.id.iv_sad_shayari);
        loveShayariView = findViewById(R.id.iv_love_shayari);
        funnyShayariView = findViewById(R.id.iv_funny_shayari);
        hindiShayariView = findViewById(R.id.iv_hindi_shayari);
        ghazalShayariView = findViewById(R.id.iv_ghazal_shayari);
        cancelView = findViewById(R.id.iv_cancel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_quotes_category_activity);
        // The instance is stored before the views are set up, then views are looked up before
        // listeners are attached.
        activity= Main_quotes_category_activity.this;
        initviews();
        initlistener();
    }

    @Override
    public void onClick(View view) {

        // The checks are separate ifs rather than else-ifs, but a clicked view equals at most one
        // field, so each click sets at most one category and starts at most one screen.
        if (view == sadShayariView) {
            Share.shayaritype = 0;
            startActivity(new Intent(Main_quotes_category_activity.this, QuotsListActivity.class));
        }
        if (view == loveShayariView){
            Share.shayaritype = 1;
            startActivity(new Intent(Main_quotes_category_activity.this,QuotsListActivity.class));
        }
        if (view == funnyShayariView){
            Share.shayaritype = 2;
            startActivity(new Intent(Main_quotes_category_activity.this,QuotsListActivity.class));
        }
        if (view == hindiShayariView){
            Share.shayaritype = 3;
            startActivity(new Intent(Main_quotes_category_activity.this,QuotsListActivity.class));
        }
        if (view == ghazalShayariView){
            Share.shayaritype = 4;
            startActivity(new Intent(Main_quotes_category_activity.this,QuotsListActivity.class));
        }
        if (view == cancelView){
            finish();
        }
    }

}
