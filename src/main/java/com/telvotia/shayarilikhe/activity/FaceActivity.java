/*
 * Shows a photo-picking screen titled with the Photo string, with PhotoFragment placed in
 * simpleFrameLayout. onCreate runs setToolbar, initView and initViewAction in that order. Two
 * static fields point at the current instance: activity, set in onCreate, and faceActivity, set in
 * initView. CropActivity finishes this screen through activity. The close icon finishes the
 * screen. Back clears Share.isFromSave. Each onResume passes the gift icons to Share.loadGiftAd,
 * whose callback updates giftClicked.
 */
package com.telvotia.shayarilikhe.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.telvotia.shayarilikhe.R;
import com.telvotia.shayarilikhe.common.Share;
import com.telvotia.shayarilikhe.fragment.PhotoFragment;

public class FaceActivity extends AppCompatActivity implements View.OnClickListener{

    private static final String TAG = "FaceActivity";
    public static final String ALLOW_MULTIPLE_IMAGES = "allow_multiple_images";
    public static final String IMAGE_SOURCE = "image_source";

    private TextView tv_title;
    private ImageView iv_close, iv_ads;
    /**
     * Static, so they refer to the views of the last created instance. They are assigned in
     * initView.
     */
    public static ImageView iv_more_app, iv_blast;
    private FrameLayout simpleFrameLayout;
    private TabLayout tabLayout;
    /**
     * Starts true. The Share.loadGiftAd callback replaces it with Share.performGiftClick's result,
     * and the next onResume passes that value on.
     */
    Boolean giftClicked = true;
    private AdView adView, mAdView;
    public static Activity activity;
    private FirebaseAnalytics mFirebaseAnalytics;
    public static FaceActivity faceActivity;
    /**
     * Returns the instance stored by initView. It stays null until an instance has run onCreate.
     */
    public static FaceActivity getFaceActivity() {
        return faceActivity;
    }
    private void initView(){
        iv_close = findViewById(R.id.iv_close);
        iv_more_app = findViewById(R.id.iv_more_app);
        iv_blast = findViewById(R.id.iv_blast);
        // The gift icon starts hidden and has the animation drawable as its background.
        iv_more_app.setVisibility(View.GONE);
        iv_more_app.setBackgroundResource(R.drawable.animation_list_filling);
        simpleFrameLayout = findViewById(R.id.simpleFrameLayout);
        iv_close.setOnClickListener(this);
        iv_more_app.setOnClickListener(this);
        faceActivity = this;


    }
    private void initViewAction(){
        // A new PhotoFragment is created each time this runs, which is once per onCreate.
        updateFragment(PhotoFragment.newInstance());

    }
    private void setToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);

        tv_title = toolbar.findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.Photo));
        setSupportActionBar(toolbar);
    }
    private void updateFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment the frame holds. No back-stack entry is added, so back
        // closes the activity instead of popping the fragment.
        transaction.replace(R.id.simpleFrameLayout, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, so the flag is cleared while the activity is already finishing.
        Share.isFromSave = false;
    }
    @Override
    public void onClick(View view) {
        // Views are compared by identity with the fields set in initView. The gift icon branch has
        // no action.
        if(view == iv_close){
            finish();
        }else if(view ==iv_more_app){
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Assigned before the views are set up, since onResume hands this static field to
        // Share.loadGiftAd.
        FaceActivity.activity = this;
        setToolbar();
        initView();
        initViewAction();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the static activity field rather than this, so the last created instance is what
        // Share.loadGiftAd receives.
        Share.loadGiftAd(activity, giftClicked, iv_more_app,iv_blast, new Share.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String loadedAdType) {
                giftClicked = Share.performGiftClick(loadedAdType);
            }
        });
    }

}
