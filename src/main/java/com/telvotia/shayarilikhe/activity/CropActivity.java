/*
 * Hosts MainFragment in the container view and records the chosen image string in
 * GlobalData.imageUrl. The string comes from the "selected_image" extra when present, otherwise
 * from "selected_phone_image". startResultActivity takes a non-null bitmap, stores it in
 * Share.CROP_BITMAP, sets Share.is_Used to "Image", clears Share.isFromSave, and finishes both
 * picker screens through their static activity fields before finishing itself.
 */
package com.telvotia.shayarilikhe.activity;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.telvotia.shayarilikhe.R;
import com.telvotia.shayarilikhe.common.Share;
import com.telvotia.shayarilikhe.fragment.MainFragment;
import com.telvotia.shayarilikhe.util.GlobalData;

public class CropActivity extends AppCompatActivity {
    private FirebaseAnalytics mFirebaseAnalytics;
    String selectedImage;
    private AdView adView;
    private void start_crop(Bundle savedInstanceState){
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing one, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, MainFragment.getInstance())
                    .commit();
        }

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        start_crop(savedInstanceState);
        // hasExtra decides the key, so an intent carrying "selected_image" ignores
        // "selected_phone_image" even if both are set.
        if (getIntent().hasExtra("selected_image")){
            selectedImage = getIntent().getExtras().getString("selected_image");
        }else{
            selectedImage = getIntent().getStringExtra("selected_phone_image");
        }
        GlobalData.imageUrl = selectedImage;
    }
    public void startResultActivity(Bitmap bitmap) {
        // A null bitmap does nothing and leaves this screen open.
        if (bitmap != null) {
            Share.isFromSave = false;
            Share.is_Used = "Image";
            Share.CROP_BITMAP = bitmap;
            // The album and photo screens close too, so the user lands back on the editor.
            AlbumImagesActivity.activity.finish();
            FaceActivity.activity.finish();
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
            finish();
        }

    }
}
