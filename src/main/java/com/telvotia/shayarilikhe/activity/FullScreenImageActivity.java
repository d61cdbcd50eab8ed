package com.telvotia.shayarilikhe.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvotia.shayarilikhe.R;
import com.telvotia.shayarilikhe.common.Share;

/**
 * Shows one picture full screen: the one just saved when opened from the editor (extra
 * "avairy", the snapshot in Share.SAVED_IMAGE), else the saved file that was tapped in My Photos.
 */
public class FullScreenImageActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_full_image;
    private TextView tv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        iv_full_image = findViewById(R.id.iv_full_image);
        tv_back = findViewById(R.id.tv_back);
        tv_back.setOnClickListener(this);

        if (getIntent().hasExtra("avairy")) {
            iv_full_image.setImageBitmap(Share.SAVED_IMAGE);
        } else {
            iv_full_image.setImageBitmap(BitmapFactory.decodeFile(Share.al_my_photos.get(Share.my_photos_position).getPath()));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tv_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
}
