package com.telvotia.shayarilikhe.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.telvotia.shayarilikhe.R;
import com.telvotia.shayarilikhe.common.Share;

/**
 * First screen of the ad path. Start opens the menu through an interstitial; this screen stays
 * below it, and the menu's exit dialog finishes it through the static activity.
 */
public class SplashHomeActivity extends AppCompatActivity implements View.OnClickListener {
    public static Activity activity;

    private Button btn_start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_home);
        activity = this;

        btn_start = findViewById(R.id.btn_start);
        btn_start.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btn_start) {
            Share.loadFBInterstitial(SplashHomeActivity.this, new Intent(SplashHomeActivity.this, Splash_MenuActivity.class), false);
        }
    }
}
