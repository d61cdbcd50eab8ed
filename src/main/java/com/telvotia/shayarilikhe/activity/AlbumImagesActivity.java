/*
 * Shows a three-column grid built from the list of strings passed in the launching intent's
 * "image_list" extra, with the toolbar title taken from the "album_name" extra. onCreate stores
 * this instance in the static activity field and then runs setToolbar before initView.
 * CropActivity reads the static field to close this screen once a crop finishes. Each onResume
 * passes the gift icons to Share.loadGiftAd, and its callback updates giftClicked.
 */
package com.telvotia.shayarilikhe.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.telvotia.shayarilikhe.R;
import com.telvotia.shayarilikhe.adapter.PhoneAlbumImagesAdapter;
import com.telvotia.shayarilikhe.common.Share;

import java.util.ArrayList;

public class AlbumImagesActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the most recently created instance. CropActivity.startResultActivity calls finish on
     * it.
     */
    public static Activity activity;
    ImageView backButton;
    /**
     * Starts true and is passed to Share.loadGiftAd on every resume. The listener replaces it with
     * the result of Share.performGiftClick, so the next resume uses that value.
     */
    Boolean giftClicked = true;
    /**
     * Static, so the last created instance's views are what other code sees. They are assigned in
     * setToolbar.
     */
    public static ImageView iv_more_app,iv_blast;
    private FirebaseAnalytics mFirebaseAnalytics;
    private RecyclerView rcv_album_images;
    private GridLayoutManager gridLayoutManager;
    private PhoneAlbumImagesAdapter albumAdapter;
    private AdView adView, mAdView;
    private String mLoadedAdType = "";


    private void initView() {
        rcv_album_images = findViewById(R.id.rcv_album_images);
        gridLayoutManager = new GridLayoutManager(this, 3);
        mAdView = findViewById(R.id.adView);

        rcv_album_images.setLayoutManager(gridLayoutManager);
        // The list goes to the adapter as received. Each string becomes one grid cell, three per
        // row.
        ArrayList<String> imageList = getIntent().getStringArrayListExtra("image_list");
        albumAdapter = new PhoneAlbumImagesAdapter(this, imageList);
        rcv_album_images.setAdapter(albumAdapter);
    }
    private void setToolbar() {
        // Any exception is printed and the rest of the toolbar setup is skipped. For example, if
        // the intent has no extras, bundle.getString throws, and the back and gift icons get no
        // click listener.
        try {
            Bundle bundle=getIntent().getExtras();
            String album_name=bundle.getString("album_name");
            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setTitleTextColor(Color.WHITE);
            TextView txtTitle = toolbar.findViewById(R.id.tv_title);
            txtTitle.setText(album_name);
            backButton = findViewById(R.id.iv_back);
            iv_more_app = findViewById(R.id.iv_more_app);
            iv_blast = findViewById(R.id.iv_blast);
            // The gift icon starts hidden and has the animation drawable as its background.
            iv_more_app.setVisibility(View.GONE);
            iv_more_app.setBackgroundResource(R.drawable.animation_list_filling);
            backButton.setOnClickListener(this);
            iv_more_app.setOnClickListener(this);
            setSupportActionBar(toolbar);

        }catch (Exception e){
            e.printStackTrace();
        }



    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields assigned in setToolbar.
        if (v == backButton) {

            onBackPressed();

        } else if (v == iv_more_app) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_albumimages);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Set before the views are built, because onResume passes this static field to
        // Share.loadGiftAd.
        AlbumImagesActivity.activity = this;
        setToolbar();
        initView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Share.loadGiftAd(activity, giftClicked, iv_more_app,iv_blast, new Share.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String loadedAdType) {
                giftClicked = Share.performGiftClick(loadedAdType);
            }
        });
    }
}
