/*
 * Shows the image files saved under the app's "Photo Pe Shayri Likhe/Images" folder on external
 * storage as a three-column grid, in reverse path order, and lets the user delete everything in
 * that folder. onCreate looks up the views and builds the adapter once around the shared
 * al_my_photos list. Each onResume calls setData, which refills that same list and switches
 * between the grid and the empty-state layout. The delete-all confirmation clears the folder, the
 * list and the adapter together, then puts the screen into the same empty state that setData uses.
 */
package com.telvotia.shayarilikhe.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.telvotia.shayarilikhe.R;
import com.telvotia.shayarilikhe.adapter.MyPhotosAdapter;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;

import me.drakeet.materialdialog.MaterialDialog;

public class MyPhotosActivity extends Activity implements View.OnClickListener {

    //####################### Creating References for views
    private RecyclerView rcv_images;
    private ImageView iv_back_my_photos, iv_all_delete;
    private RelativeLayout rl_my_photos;
    private LinearLayout ll_no_photos;

    //######################## Creating others objects or variables
    private ArrayList<File> al_my_photos = new ArrayList<>();
    private FirebaseAnalytics mFirebaseAnalytics;
    private MyPhotosAdapter myPhotosAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Latest listing from setData, holding only .jpg, .jpeg and .png entries. It is null when the
     * folder could not be listed.
     */
    private File[] allFiles;

    //#################################################### Inside Clicks
    @Override
    public void onClick(View v) {
        // Clicks are told apart by identity against the fields set in setReferences, so those
        // views must be looked up before any click arrives.
        if (v == iv_back_my_photos) {
            onBackPressed();
        } else if (v == iv_all_delete) {
            // Nothing is deleted until the positive button is tapped; the dialog itself only asks.
            final MaterialDialog dialog = new MaterialDialog(this);
            dialog.setMessage("Are you sure want to delete all images?");
            dialog.setPositiveButton("Yes", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    File dir = new File(android.os.Environment.getExternalStorageDirectory().getPath()
                            + File.separator +
                            "Photo Pe Shayri Likhe"
                            + File.separator + "Images");
                    // isDirectory is false for a missing path, and listFiles can still return null
                    // on an I/O error, so both are checked before the loop. File.delete removes
                    // only files and empty folders, and each result is ignored.
                    if (dir.isDirectory()) {
                        File[] files = dir.listFiles();
                        if (files != null) {
                            for (File f : files) {
                                f.delete();
                            }
                        }
                    }
                    dialog.dismiss();
                    // The UI switches to the empty state however many deletes succeeded; the next
                    // onResume re-reads the folder and shows whatever is still there.
                    al_my_photos.clear();
                    myPhotosAdapter.notifyDataSetChanged();
                    // Half alpha plus disabled is the shared "nothing to delete" look that setData
                    // also sets.
                    iv_all_delete.setAlpha(0.5f);
                    iv_all_delete.setEnabled(false);
                    rl_my_photos.setVisibility(View.GONE);
                    ll_no_photos.setVisibility(View.VISIBLE);

                }
            });
            dialog.setNegativeButton("No", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }


    //########################################################## Back Button pressed
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish comes before overridePendingTransition so the left_in/right_out pair plays as the
        // reverse of the right_in/left_out used when the menu opens this screen.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    //########################################################## Creating Listener
    private void setListener() {
        iv_back_my_photos.setOnClickListener(MyPhotosActivity.this);
        iv_all_delete.setOnClickListener(MyPhotosActivity.this);
    }

    //########################################################## Creating Reference
    private void setReferences() {
        rcv_images = findViewById(R.id.rcv_images);
        iv_back_my_photos = findViewById(R.id.iv_back_my_photos);
        // Three columns per row; with 7 photos the grid has rows of 3, 3 and 1.
        gridLayoutManager = new GridLayoutManager(MyPhotosActivity.this, 3);
        rl_my_photos = findViewById(R.id.rl_my_photos);
        ll_no_photos = findViewById(R.id.ll_no_photos);
        rcv_images.setLayoutManager(gridLayoutManager);
        // The adapter receives the list reference while it is still empty; setData fills it later.
        myPhotosAdapter = new MyPhotosAdapter(MyPhotosActivity.this, al_my_photos);
        iv_all_delete = findViewById(R.id.iv_all_delete);
        rcv_images.setAdapter(myPhotosAdapter);
    }

    //######################################################## Fetch Data
    private void setData() {

        File file = new File(Environment.getExternalStoragePublicDirectory("Photo Pe Shayri Likhe" + "/" + "Images"), "");
        // Cleared first so repeated onResume calls don't append duplicates of files already
        // listed.
        al_my_photos.clear();
        if (file.exists()) {

            // Only names ending in lowercase .jpg, .jpeg or .png pass, since endsWith is
            // case-sensitive. For example, IMG.JPG is left out.
            allFiles = file.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return name.endsWith(".jpg")
                            || name.endsWith(".jpeg")
                            || name.endsWith(".png");
                }
            });
            // An empty folder, or one that can't be listed (null), gets the same state as a
            // missing one: empty view shown, delete disabled and dimmed to half alpha.
            if (allFiles != null && allFiles.length > 0) {
                rl_my_photos.setVisibility(View.VISIBLE);
                ll_no_photos.setVisibility(View.GONE);
                iv_all_delete.setAlpha(1.0f);
                iv_all_delete.setEnabled(true);
                for (int i = 0; i < allFiles.length; i++) {
                    String path = String.valueOf(allFiles[i]);
                    BitmapFactory.decodeFile(path);
                    al_my_photos.add(allFiles[i]);
                }
                // File compares by path name, and all entries share one folder, so this sorts
                // descending by file name. For example, a.png, c.jpeg, b.jpg become c.jpeg, b.jpg,
                // a.png.
                Collections.sort(al_my_photos, Collections.reverseOrder());
                myPhotosAdapter.notifyDataSetChanged();
            } else {
                iv_all_delete.setAlpha(0.5f);
                iv_all_delete.setEnabled(false);
                rl_my_photos.setVisibility(View.GONE);
                ll_no_photos.setVisibility(View.VISIBLE);
            }
        } else {
            iv_all_delete.setAlpha(0.5f);
            iv_all_delete.setEnabled(false);
            rl_my_photos.setVisibility(View.GONE);
            ll_no_photos.setVisibility(View.VISIBLE);
        }
    }

    //################################################## On Create
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photos);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Views must be looked up before setListener attaches click handlers to them.
        setReferences();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate picks up images saved or removed while this screen
        // was in the background.
        setData();
    }
}
