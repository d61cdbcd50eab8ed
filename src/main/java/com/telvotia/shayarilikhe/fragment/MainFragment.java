package com.telvotia.shayarilikhe.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.edmodo.cropper.CropImageView;
import com.telvotia.shayarilikhe.R;
import com.telvotia.shayarilikhe.activity.CropActivity;
import com.telvotia.shayarilikhe.util.GlobalData;

/**
 * The crop screen: the photo at GlobalData.imageUrl in a crop view; done hands the cropped part
 * to CropActivity.startResultActivity.
 */
public class MainFragment extends Fragment implements View.OnClickListener {

    private CropImageView cropImageView;
    private View tv_done;
    private Bitmap bitmap;

    public static MainFragment getInstance() {
        return new MainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        cropImageView = view.findViewById(R.id.cropImageView);
        tv_done = view.findViewById(R.id.tv_done);
        tv_done.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // CropActivity sets GlobalData.imageUrl after adding this fragment, so it is read here,
        // once the transaction has run.
        bitmap = BitmapFactory.decodeFile(GlobalData.imageUrl);
        cropImageView.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View view) {
        if (view == tv_done) {
            // An unreadable file leaves no bitmap: null is what startResultActivity ignores.
            ((CropActivity) getActivity()).startResultActivity(bitmap == null ? null : cropImageView.getCroppedImage());
        }
    }
}
