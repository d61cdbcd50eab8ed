/*
 * Composes a picture from a background and stickers, then saves it as a PNG and moves on to a
 * full-screen view. Other screens hand their results back through static fields on Share:
 * CROP_BITMAP, FONT_TEXT_DRAWABLE, SYMBOL, QUOTES_TEXT_DRAWABLE and the Share.is_Used marker. When
 * the marker names one of four content kinds, onResume calls initDrawing to place that content.
 * The menu clicks in onClick clear pending Share fields before opening the next screen, so nothing
 * stale is placed on return. Many navigations first try a Facebook interstitial, fall back to a
 * Google one, and navigate once the ad closes or when neither is available. Saving takes a
 * snapshot of rl_main, checks storage permissions and writes the file on SaveImageTask; onPause,
 * onStop and onResume share the asyncTask field to decide what to do after a save.
 */
package com.telvotia.shayarilikhe.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.telvotia.shayarilikhe.PhotoPeShayriApplication;
import com.telvotia.shayarilikhe.R;
import com.telvotia.shayarilikhe.StickerView.DrawableSticker;
import com.telvotia.shayarilikhe.StickerView.StickerView;
import com.telvotia.shayarilikhe.common.DisplayMetricsHandler;
import com.telvotia.shayarilikhe.common.Share;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * All menu views register this activity as their click listener, so one onClick handles every menu
 * button by comparing the clicked view by identity.
 */
public class DrawActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate to the instance most recently created; onPause and onStop read it to check
     * isFinishing before dismissing the progress dialog.
     */
    public static Activity activity;
    /**
     * Assigned in initView; a static field, so it refers to the view of the most recently created
     * instance.
     */
    public static StickerView stickerView;
    public static TextView tv1;
    private static final String TAG = DrawActivity.class.getSimpleName();
    private ImageView iv_Gallery;
    LinearLayout stickerList;
    private ImageView iv_bg, iv_bg_color;
    ImageView bgEffectView;
    /**
     * Filled in initView from the R.array.al_color string array resource.
     */
    public String[] color_array;
    private RelativeLayout iv_cancel;

    /**
     * Index of the thumbnail in the tiny_img asset list that gets the black border; 0 means the
     * plain white background and is also set when a cropped bitmap arrives.
     */
    int selectedBackground;
    /**
     * Created in SaveImageTask.onPreExecute and dismissed by whichever comes first: onPostExecute,
     * onPause or onStop.
     */
    Dialog progressDialog;
    private ImageView iv_save_images;
    private RelativeLayout rl_main;     // for capture screen shot.

    private LinearLayout ll_main;         // linear layout full view
    private LinearLayout ll_main_linearlayout;
    private LinearLayout ll_row_subview;
    private LinearLayout ll_row_color;
    private LinearLayout ll_menu;
    private ImageView img_frame_bg, iv_symbol, iv_txt_icon, iv_save;
    private HorizontalScrollView hv_scroll, hv_scroll_color, hv_symbol;

    private Animation bottomUp, bottomDown;
    private AssetManager assetManager;
    private LayoutInflater inflater;
    /**
     * Matched in onActivityResult; a picked image URI is passed to CropActivity through
     * Share.BG_GALLERY.
     */
    private int PICK_IMAGE_REQUEST = 101;
    private int AVIARYIMAGE_REQUEST = 102;
    /**
     * One request code is used for all three permission requests (save, my photos, gallery), so
     * onRequestPermissionsResult tells them apart by is_permission, not by this code.
     */
    private int STORAGE_PERMISSION_CODE = 23;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * initDrawing uses it as the background whenever it is non-null; the click paths in this class
     * only ever set it to null.
     */
    private Drawable drawable;
    private RelativeLayout rl_background;
    /**
     * Rebuilt by each checkAndRequestPermissions call; callers turn it into the permissions array
     * right after a false return, so it only names the permissions still missing.
     */
    List<String> permissionsNeeded = new ArrayList<>();
    private ArrayList<View> effect_list = new ArrayList<>();
    /**
     * Holds "save", "myphotos" or "gallery" for the action that last asked for storage access;
     * onRequestPermissionsResult resumes that action when both permissions are granted.
     */
    private String is_permission;
    /**
     * Holds the running or cancelled SaveImageTask. A cancelled, non-null task makes onResume open
     * the full-screen view, and the field is set back to null just before that view is launched.
     */
    AsyncTask asyncTask;

    /**
     * Only checks, never requests. It empties the list, adds each storage permission not yet
     * granted and returns true only when the list stays empty. Example: write granted and read
     * denied gives a list of [READ_EXTERNAL_STORAGE] and a result of false.
     */
    private boolean checkAndRequestPermissions() {
        permissionsNeeded.clear();
        int writeStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (writeStorage != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (readStorage != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        Log.e("TAG", "listPermissionsNeeded===>" + permissionsNeeded);
        if (!permissionsNeeded.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Matched in onActivityResult, where the cropped bitmap is read from the "data" extra of the
     * returned intent.
     */
    final int cropRequestCode = 2;
    private String image_name = "";

    /**
     * setContentView has to come before initView, because initView looks up every view in that
     * layout; activity is assigned first so the lifecycle callbacks can read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw);
        Log.e("onCreate", "onCreate");
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        activity = this;
        initView();
    }

    /**
     * Places whatever other screens left in Share. onResume calls it only when Share.is_Used is
     * "Symbol", "Text", "Image" or "Quots". The sections are independent and each sticker section
     * catches its own exceptions, so a failure in one still lets the later sections run.
     */
    private void initDrawing() {
        Log.e("TAG", "initDrawing : Share.Crop" + Share.CROP_BITMAP);
        try {
            // A cropped bitmap replaces the background. The image is cleared and the backdrop made
            // transparent first, then the thumbnail row is rebuilt with index 0 marked as
            // selected.
            if (Share.CROP_BITMAP != null) {
                Log.e("TAG", "if : Share.Crop" + Share.CROP_BITMAP);
                img_frame_bg.setImageBitmap(null);
                img_frame_bg.setBackgroundColor(Color.TRANSPARENT);
                img_frame_bg.setImageBitmap(Share.CROP_BITMAP);
                selectedBackground = 0;
                setBackground();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        /*setFont.............*/
        if (Share.FONT_TEXT_DRAWABLE != null) {

            try {
                // "FontActivity" means a new text sticker is added with the tag "text". Any other
                // value replaces the sticker being handled, and the "text" tag is carried over
                // only when that sticker had it. If no sticker is being handled or it has no tag,
                // the exception is caught and nothing is placed.
                if (Share.ActivityFont.equalsIgnoreCase("FontActivity")) {
                    DrawableSticker drawableSticker = new DrawableSticker(Share.FONT_TEXT_DRAWABLE);
                    drawableSticker.setTag("text");
                    stickerView.addSticker(drawableSticker);

                } else {
                    DrawableSticker drawableSticker = new DrawableSticker(Share.FONT_TEXT_DRAWABLE);
                    stickerView.setVisibility(View.VISIBLE);
                    if (StickerView.mHandlingSticker.getTag().toString().equals("text")) {
                        drawableSticker.setTag("text");
                    }
                    stickerView.replace(drawableSticker);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clearing the marker makes the next onResume take the plain invalidate branch, so the
            // same content is not placed a second time.
            Share.is_Used = "";
        }

        /*setImage.............*/
        if (drawable != null) {
            img_frame_bg.setImageDrawable(drawable);
        }

        /*setSymbol.............*/
        if (Share.SYMBOL != null) {
            try {
                // Builds an android.resource URI from the app package and the drawable name in
                // Share.SYMBOL, reads it through the content resolver, and always adds the result
                // as a new sticker tagged "symbol". Symbols never replace an existing sticker.
                Uri imageUri = Uri.parse("android.resource://com.telvotia.shayarilikhe/drawable/" + Share.SYMBOL);
                try {
                    InputStream inputStream = getContentResolver().openInputStream(imageUri);
                    Drawable drawable = Drawable.createFromStream(inputStream, imageUri.toString());
                    inputStream.close();
                    DrawableSticker sticker = new DrawableSticker(drawable);
                    sticker.setTag("symbol");
                    stickerView.addSticker(sticker);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                Share.is_Used = "";

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /*setQuots.............*/
        if (Share.QUOTES_TEXT_DRAWABLE != null) {
            Log.e("QUOTES_TEXT_DRAWABLE", "!= null");
            try {
                // Mirrors the text case: "FontActivity_1" replaces the sticker being handled and
                // keeps its "quotes" tag; any other value adds a new sticker tagged "quotes".
                if (Share.ActivityFont.equalsIgnoreCase("FontActivity_1")) {
                    DrawableSticker sticker = new DrawableSticker(Share.QUOTES_TEXT_DRAWABLE);
                    if (StickerView.mHandlingSticker.getTag().toString().equals("quotes")) {
                        sticker.setTag("quotes");
                    }
                    stickerView.replace(sticker);
                } else {
                    DrawableSticker sticker = new DrawableSticker(Share.QUOTES_TEXT_DRAWABLE);
                    sticker.setTag("quotes");
                    stickerView.addSticker(sticker);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Share.is_Used = "";
        } else {
            Log.e("QUOTES_TEXT_DRAWABLE", "null");
        }

    }

    /**
     * Caches the layout's views and sets this activity as their click listener. Both scroll rows
     * start INVISIBLE and stay hidden until the background or symbol menu reveals a panel.
     */
    private void initView() {
        assetManager = getAssets();
        tv1 = findViewById(R.id.txt);
        iv_save_images = findViewById(R.id.iv_save_images);
        iv_save = findViewById(R.id.iv_save);
        iv_txt_icon = findViewById(R.id.iv_txt_icon);
        iv_bg = findViewById(R.id.iv_bg);
        iv_bg_color = findViewById(R.id.iv_bg_color);
        img_frame_bg = findViewById(R.id.img_frame_bg);
        iv_symbol = findViewById(R.id.iv_symbol);
        iv_Gallery = findViewById(R.id.iv_gallery);
        iv_cancel = findViewById(R.id.iv_cancel);
        stickerView = findViewById(R.id.sticker_view);
        hv_scroll = findViewById(R.id.hv_scroll);
        hv_scroll_color = findViewById(R.id.hv_scroll_color);
        hv_symbol = findViewById(R.id.hv_symbol);
        ll_row_subview = findViewById(R.id.ll_row_subview);
        ll_row_color = findViewById(R.id.ll_row_color);
        ll_menu = findViewById(R.id.ll_menu);
        ll_main_linearlayout = findViewById(R.id.ll_main_linearlayout);
        rl_main = findViewById(R.id.rl_main);
        rl_background = findViewById(R.id.rl_background);
        stickerList = findViewById(R.id.ll_sticker_list);

        iv_save_images.setOnClickListener(this);
        iv_save.setOnClickListener(this);
        iv_txt_icon.setOnClickListener(this);
        iv_bg_color.setOnClickListener(this);
        iv_Gallery.setOnClickListener(this);
        iv_bg.setOnClickListener(this);
        iv_symbol.setOnClickListener(this);
        iv_save.setOnClickListener(this);
        iv_cancel.setOnClickListener(this);


        color_array = getApplicationContext().getResources().getStringArray(R.array.al_color);
        hv_scroll.setVisibility(View.INVISIBLE);
        hv_scroll_color.setVisibility(View.INVISIBLE);
    }

    /**
     * When requestNewInterstitial returns false, the saved-photos screen opens right away.
     * Otherwise the screen opens only from onAdClosed: that callback first detaches itself, drops
     * the used ad and its request, and calls LoadAds before navigating.
     */
    private void openGoogleAdForNext() {
        if (!PhotoPeShayriApplication.getInstance().requestNewInterstitial()) {
            Intent intent = new Intent(DrawActivity.this, MyPhotosActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        } else {
            PhotoPeShayriApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    PhotoPeShayriApplication.getInstance().mInterstitialAd.setAdListener(null);
                    PhotoPeShayriApplication.getInstance().mInterstitialAd = null;
                    PhotoPeShayriApplication.getInstance().ins_adRequest = null;
                    PhotoPeShayriApplication.getInstance().LoadAds();
                    Intent intent = new Intent(DrawActivity.this, MyPhotosActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });

        }
    }


    /**
     * Same ad flow as openGoogleAdForNext, but the target is the quote category screen. Before
     * leaving, it clears drawable, CROP_BITMAP, SYMBOL and FONT_TEXT_DRAWABLE, so that only what
     * the next screen sets gets placed on return. QUOTES_TEXT_DRAWABLE is not touched here.
     */
    private void openGoogleAdForNext_bg_click() {
        if (!PhotoPeShayriApplication.getInstance().requestNewInterstitial()) {
            System.gc();
            Runtime.getRuntime().gc();
            drawable = null;
            Share.CROP_BITMAP = null;
            Share.SYMBOL = null;
            Share.FONT_TEXT_DRAWABLE = null;
            startActivity(new Intent(DrawActivity.this, Main_quotes_category_activity.class));
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
        } else {
            PhotoPeShayriApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    PhotoPeShayriApplication.getInstance().mInterstitialAd.setAdListener(null);
                    PhotoPeShayriApplication.getInstance().mInterstitialAd = null;
                    PhotoPeShayriApplication.getInstance().ins_adRequest = null;
                    PhotoPeShayriApplication.getInstance().LoadAds();

                    System.gc();
                    Runtime.getRuntime().gc();
                    drawable = null;
                    Share.CROP_BITMAP = null;
                    Share.SYMBOL = null;
                    Share.FONT_TEXT_DRAWABLE = null;
                    Intent intent = new Intent(DrawActivity.this, Main_quotes_category_activity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.right_in, R.anim.right_out);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });
        }
    }

    /**
     * Opens the full-screen view with an empty "avairy" extra. asyncTask is set to null first, so
     * the cancelled-task check in onResume does not send the user there again on the next return.
     */
    private void openGoogleAdForNext_resume() {
        if (!PhotoPeShayriApplication.getInstance().requestNewInterstitial()) {
            asyncTask = null;
            Intent intent = new Intent(DrawActivity.this, FullScreenImageActivity.class);
            intent.putExtra("avairy", "");
            startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        } else {
            PhotoPeShayriApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    PhotoPeShayriApplication.getInstance().mInterstitialAd.setAdListener(null);
                    PhotoPeShayriApplication.getInstance().mInterstitialAd = null;
                    PhotoPeShayriApplication.getInstance().ins_adRequest = null;
                    PhotoPeShayriApplication.getInstance().LoadAds();
                    asyncTask = null;
                    Intent intent = new Intent(DrawActivity.this, FullScreenImageActivity.class);
                    intent.putExtra("avairy", "");
                    startActivity(intent);
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });

        }
    }


    /**
     * The position picks the title from a_stickers_title and is also sent as a string. An
     * out-of-range position throws inside the try, so it is only logged and no screen opens.
     */
    final void openGoogleAdForNext_symbol_activity(final int position) {

        if (!PhotoPeShayriApplication.getInstance().requestNewInterstitial()) {
            try {
                Intent intent = new Intent(DrawActivity.this, SymbolActivity.class);
                intent.putExtra("position", String.valueOf(position));
                intent.putExtra("symbol", a_stickers_title[position]);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            PhotoPeShayriApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    PhotoPeShayriApplication.getInstance().mInterstitialAd.setAdListener(null);
                    PhotoPeShayriApplication.getInstance().mInterstitialAd = null;
                    PhotoPeShayriApplication.getInstance().ins_adRequest = null;
                    PhotoPeShayriApplication.getInstance().LoadAds();

                    try {
                        Intent intent = new Intent(DrawActivity.this, SymbolActivity.class);
                        intent.putExtra("position", String.valueOf(position));
                        intent.putExtra("symbol", a_stickers_title[position]);
                        startActivity(intent);
                        overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });
        }
    }

    /*Save image*/
    private void saveImage() {
        // Disabling save blocks a second tap while a save is pending. It is enabled again by
        // onResume, by a failed onPostExecute, or by the Facebook-dismiss path after a successful
        // save.
        iv_save.setEnabled(false);
        // The snapshot is taken on every call, including the call made after a permission grant.
        // It goes into Share.SAVED_IMAGE, where SaveImageTask reads it in onPreExecute; the cache
        // is switched off again right after.
        rl_main.setDrawingCacheEnabled(true);
        Share.SAVED_IMAGE = Bitmap.createBitmap(rl_main.getDrawingCache());
        rl_main.setDrawingCacheEnabled(false);
        // Without both permissions, "save" is recorded and the request is made. When both are
        // granted, onRequestPermissionsResult reaches its fallback branch and calls saveImage
        // again.
        if (!checkAndRequestPermissions()) {
            is_permission = "save";
            ActivityCompat.requestPermissions(DrawActivity.this, permissionsNeeded.toArray(new String[permissionsNeeded.size()]), STORAGE_PERMISSION_CODE);
        } else {
            asyncTask = new SaveImageTask().execute();
        }
    }

    /**
     * Rebuilds the thumbnail row from every file under the tiny_img assets. Each thumbnail is a
     * square 6% of the screen height: on a 1920 px tall screen that is 115.2, truncated to 115 px.
     * The thumbnail at selectedBackground gets the black border and the others the white one.
     */
    private void setBackground() {
        ll_row_subview.invalidate();
        ll_row_subview.removeAllViews();
        System.gc();
        Runtime.getRuntime().gc();
        Log.e("bg", "bg");
        try {
            /*Image*/
            String[] imgPath = assetManager.list("tiny_img");
            Log.e("TAG", "imgPath :" + imgPath);
            Log.e("bg", "length  " + imgPath.length);
            for (int i = 0; i < imgPath.length; i++) {
                InputStream stream = assetManager.open("tiny_img/" + imgPath[i]);
                View view = getLayoutInflater().inflate(R.layout.row_bg_effect, null);
                bgEffectView = view.findViewById(R.id.iv_effect_image_item);

                int height = getApplicationContext().getResources().getDisplayMetrics().heightPixels;
                double x = 0.06;    // 6% from the height of screen
                double y = height * x;

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) y, (int) y, 1);
                layoutParams.setMargins(10, 0, 0, 0);
                bgEffectView.setLayoutParams(layoutParams);
                bgEffectView.setImageDrawable(Drawable.createFromStream(stream, null));
                stream.close();

                // A per-iteration copy of i that the click listener captures, so each thumbnail
                // remembers its own position.
                int index = i;
                if (index == selectedBackground) {
                    bgEffectView.setBackgroundResource(R.drawable.black_border);
                } else {
                    bgEffectView.setBackgroundResource(R.drawable.white_border);
                }
                bgEffectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedBackground = index;
                        // Index 0 paints the frame plain white. Any other index loads the full
                        // image of the same file name from the img assets, so the two folders must
                        // hold matching names; a missing file is caught and logged, and the
                        // background stays as it was.
                        if (selectedBackground == 0) {
                            img_frame_bg.invalidate();
                            img_frame_bg.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
                            img_frame_bg.setBackgroundColor(getResources().getColor(R.color.white));
                        } else {
                            try {
                                InputStream stream = getAssets().open("img/" + imgPath[index]);
                                if (stream != null) {
                                    img_frame_bg.setImageDrawable(Drawable.createFromStream(stream, null));
                                    stream.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The whole row is rebuilt after each click, which is how the black border
                        // moves to the tapped thumbnail.
                        setBackground();
                    }
                });
                ll_row_subview.addView(view);
                ll_row_subview.setPadding(0, 0, 10, 0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.gc();
        Runtime.getRuntime().gc();
    }

    /*bottom menu symbol*/
    public Integer[] a_stickers = {
            R.drawable.ic_coll,
            R.drawable.ic_heart,
            R.drawable.ic_couple,
            R.drawable.ic_christmas,
            R.drawable.ic_extra,
            R.drawable.ic_new_year,
            R.drawable.ic_dot,
            R.drawable.ic_stroke,
            R.drawable.ic_feather,
            R.drawable.ic_animal,
            R.drawable.ic_fire,
            R.drawable.ic_panda,
            R.drawable.ic_skull_1,
            R.drawable.ic_flower_1,
            R.drawable.ic_cartoon,
            R.drawable.ic_cake,
            R.drawable.ic_friendship,
            R.drawable.ic_teddy,
            R.drawable.ic_chocolate_1,
            R.drawable.ic_text_1,
            R.drawable.ic_food,
            R.drawable.ic_birds_1,
            R.drawable.ic_football,
            R.drawable.ic_ipl_1,
            R.drawable.ic_tattoo,
            R.drawable.ic_colorfull,
    };

    /**
     * Indexed by the same position as a_stickers. The row loop in setStickerViews runs over
     * a_stickers.length, which is 26, so positions 0 to 25 select from this list of 27 titles.
     */
    public String[] a_stickers_title = {"Cool",
            "Heart",
            "Couple",
            "Christmas",
            "Extra",
            "New Year",
            "Dot",
            "Stroke",
            "Feathers",
            "Animal",
            "Fire",
            "Panda",
            "Skull",
            "Flower",
            "Cartoon",
            "Birthday",
            "Friendship",
            "Teddy",
            "Chocolate",
            "Text",
            "Food",
            "Bird",
            "Football",
            "IPL",
            "Dragon",
            "Colorfull",
            "Emoji"};

    /**
     * Fills the symbol row with one cell per a_stickers entry. The cell width starts as the
     * theme's action bar size, then depends on the DPI bucket: a quarter of Share.screen_width for
     * MDPI, and a sixth for HDPI, XHDPI and XXHDPI. Example: a screen_width of 1080 at XXHDPI
     * gives 180 px.
     */
    private void setStickerViews() {
        stickerList.removeAllViews();

        TypedValue tv = new TypedValue();
        int cellWidth = 0;
        if (getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
            cellWidth = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        Log.e("TAG", "Dpi :" + DisplayMetricsHandler.getDPI());
        TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
        // A phone type of NONE is treated as a tablet. That flag, and the HDPI flag set just
        // below, are read and reset within this same method.
        if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            Log.e("TAG", "Tablet");
            Share.SYMBOL_FLAG = true;
        } else {
            Log.e("TAG", "Mobile");
            Share.SYMBOL_FLAG = false;
        }
        if (DisplayMetricsHandler.getDPI().equals("MDPI")) {
            cellWidth = Share.screen_width / 4;
        }
        if (DisplayMetricsHandler.getDPI().equals("HDPI")) {
            cellWidth = Share.screen_width / 6;
            Share.HDPI_FLAG = true;
        }
        if (DisplayMetricsHandler.getDPI().equals("XHDPI")) {
            cellWidth = Share.screen_width / 6;
        }
        if (DisplayMetricsHandler.getDPI().equals("XXHDPI")) {
            cellWidth = Share.screen_width / 6;
        }

        double x;
        double y;

        // Icon height is 6% of the screen height on a tablet or at HDPI, and 12% otherwise.
        // Example: a 1920 px tall XXHDPI phone gets (int) 230.4 = 230 px.
        if (Share.SYMBOL_FLAG) {
            Share.SYMBOL_FLAG = false;
            x = getResources().getDisplayMetrics().heightPixels;
            x = x * 0.06;
            y = (int) x;
        } else {
            if (Share.HDPI_FLAG) {
                Share.HDPI_FLAG = false;
                x = getResources().getDisplayMetrics().heightPixels;
                x = x * 0.06;
                y = (int) x;
            } else {
                x = getResources().getDisplayMetrics().heightPixels;
                x = x * 0.12;
                y = (int) x;
            }
        }
        for (int i = 0; i < a_stickers.length; i++) {
            final int position = i;
            View view = getLayoutInflater().inflate(R.layout.row_sticker_symbol, null);
            LinearLayout ll = view.findViewById(R.id.ll_row_sticker_layout);
            ll.getLayoutParams().width = cellWidth;
            final ImageView ivStickerImage = view.findViewById(R.id.iv_row_sticker_item);
            ivStickerImage.getLayoutParams().height = (int) y;
            ivStickerImage.setImageResource(a_stickers[i]);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tries the Facebook interstitial first. If none is available, or it reports
                    // an error, the Google path in openGoogleAdForNext_symbol_activity takes over.
                    // A dismissed Facebook ad is released, LoadAdsFb is called, and then
                    // SymbolActivity opens.
                    if (!PhotoPeShayriApplication.getInstance().requestNewInterstitialfb()) {
                        openGoogleAdForNext_symbol_activity(position);
                    } else {
                        PhotoPeShayriApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                PhotoPeShayriApplication.getInstance().mInterstitialAdfb.setAdListener(null);
                                PhotoPeShayriApplication.getInstance().mInterstitialAdfb = null;
                                PhotoPeShayriApplication.getInstance().LoadAdsFb();
                                try {
                                    Intent intent = new Intent(DrawActivity.this, SymbolActivity.class);
                                    intent.putExtra("position", String.valueOf(position));
                                    intent.putExtra("symbol", a_stickers_title[position]);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                openGoogleAdForNext_symbol_activity(position);

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        });
                    }
                }
            });
            stickerList.addView(view);
            stickerList.setPadding(0, 0, 15, 0);
        }
    }

    /**
     * Only RESULT_OK results are handled; a cancelled pick or crop leaves the background as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "requestCode :" + requestCode);
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_IMAGE_REQUEST) {
                Uri uri = data.getData();
                Log.e("TAG", "uri=>" + uri);
                try {
                    // The loaded bitmap is discarded; the call only decides the path. If the URI
                    // cannot be read, the IOException skips both storing it and opening
                    // CropActivity.
                    MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    Share.BG_GALLERY = uri;
                    startActivity(new Intent(DrawActivity.this, CropActivity.class));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == cropRequestCode) {
                // get the returned data
                Log.e(TAG, "CROP_PIC :" + cropRequestCode);
                Bundle extras = data.getExtras();
                // get the cropped bitmap
                Bitmap selectedBitmap = extras.getParcelable("data");
                img_frame_bg.setImageBitmap(selectedBitmap);
            }
        }
    }

    /**
     * Asks for confirmation in a dialog 95% of the screen width. A touch outside does not close
     * it, but the back key does, because the dialog stays cancelable.
     */
    @Override
    public void onBackPressed() {
        try {
            final Dialog dialog = new Dialog(DrawActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_dialog1);
            Window window = dialog.getWindow();
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            window.setLayout((int) (displayMetrics.widthPixels * 0.95),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            final Button btn_no = dialog.findViewById(R.id.btn_no);
            Button btn_yes = dialog.findViewById(R.id.btn_yes);
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Yes clears every pending Share field, the static sticker list and
                    // FONT_TEXT2, so the next editor starts empty, and then finishes. No only
                    // closes the dialog.
                    dialog.dismiss();
                    Share.CROP_BITMAP = null;
                    Share.QUOTES_TEXT_DRAWABLE = null;
                    Share.FONT_TEXT_DRAWABLE = null;
                    drawable = null;
                    Share.FONT_TEXT2.clear();
                    StickerView.mStickers.clear();
                    stickerView.invalidate();
                    stickerView.setControlItemsHidden();
                    Log.e("StickerView.mStickers", "-->" + StickerView.mStickers.size());
                    Log.e("StickerView.mStickers", "-->" + Share.FONT_TEXT2.size());
                    Share.isFromFont = 0;
                    overridePendingTransition(R.anim.left_in, R.anim.right_out);
                    finish();
                }
            });
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Click Event............*/
    @Override
    public void onClick(View view) {
        // Pending content is cleared before going to the saved list so nothing stale is placed
        // when this screen resumes. is_permission is set on both branches so a later grant knows
        // where to go.
        if (view == iv_save_images) {
            if (checkAndRequestPermissions()) {
                is_permission = "myphotos";
                Share.CROP_BITMAP = null;
                Share.SYMBOL = null;
                Share.FONT_TEXT_DRAWABLE = null;
                Share.QUOTES_TEXT_DRAWABLE = null;
                if (!PhotoPeShayriApplication.getInstance().requestNewInterstitialfb()) {
                    openGoogleAdForNext();
                } else {
                    PhotoPeShayriApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            PhotoPeShayriApplication.getInstance().mInterstitialAdfb.setAdListener(null);
                            PhotoPeShayriApplication.getInstance().mInterstitialAdfb = null;
                            PhotoPeShayriApplication.getInstance().LoadAdsFb();
                            Intent intent = new Intent(DrawActivity.this, MyPhotosActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            openGoogleAdForNext();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    });
                }
            } else {
                is_permission = "myphotos";
                ActivityCompat.requestPermissions(DrawActivity.this, permissionsNeeded.toArray(new String[permissionsNeeded.size()]), STORAGE_PERMISSION_CODE);
            }
        } else if (view == iv_save) {
            // Needs at least one sticker and a background drawable. With no stickers, the sticker
            // message is shown even if the background is also missing. The sticker controls are
            // hidden before the snapshot so they do not appear in the saved picture.
            if (StickerView.mStickers.size() != 0 && img_frame_bg.getDrawable() != null) {
                stickerView.setControlItemsHidden();
                rl_background.setVisibility(View.GONE);
                hv_scroll.setVisibility(View.GONE);
                hv_scroll_color.setVisibility(View.GONE);
                hv_symbol.setVisibility(View.GONE);
                ll_menu.setVisibility(View.VISIBLE);
                iv_cancel.setVisibility(View.INVISIBLE);
                saveImage();
            } else if (StickerView.mStickers.size() == 0) {
                Toast.makeText(this, "Please add sticker", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Please set background", Toast.LENGTH_SHORT).show();
            }

        } else if (view == iv_txt_icon) {
            // Resets pending content and sets up a fresh text sticker, with FLAG true, black text
            // and isFromFont 1, before the font screen opens.
            drawable = null;
            Share.CROP_BITMAP = null;
            Share.SYMBOL = null;
            Share.FONT_TEXT_DRAWABLE = null;
            Share.QUOTES_TEXT_DRAWABLE = null;
            Share.FLAG = true;
            Share.COLOR = Color.BLACK;
            Share.isFromFont = 1;
            hv_scroll.setVisibility(View.INVISIBLE);
            startActivity(new Intent(DrawActivity.this, FontActivity.class));
            overridePendingTransition(R.anim.right_in, R.anim.left_out);

        } else if (view == iv_bg) {
            // Opens the background panel: it rebuilds the thumbnails, slides the panel up, slides
            // the menu down and hides it, and shows the cancel button.
            Share.CROP_BITMAP = null;
            drawable = null;
            Share.CROP_BITMAP = null;
            Share.SYMBOL = null;
            Share.FONT_TEXT_DRAWABLE = null;
            Share.QUOTES_TEXT_DRAWABLE = null;
            hv_scroll.setVisibility(View.VISIBLE);
            hv_scroll_color.setVisibility(View.GONE);
            hv_symbol.setVisibility(View.GONE);
            setBackground();
            rl_background.setVisibility(View.VISIBLE);
            bottomUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
            rl_background.startAnimation(bottomUp);
            bottomDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);
            ll_menu.startAnimation(bottomDown);
            ll_menu.setVisibility(View.GONE);
            iv_cancel.setVisibility(View.VISIBLE);
            bottomUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
            iv_cancel.startAnimation(bottomUp);
        } else if (view == iv_bg_color) {
            // Facebook interstitial first, then the Google fallback in
            // openGoogleAdForNext_bg_click; both paths clear the same pending fields before the
            // category screen opens.
            if (!PhotoPeShayriApplication.getInstance().requestNewInterstitialfb()) {
                openGoogleAdForNext_bg_click();
            } else {
                PhotoPeShayriApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        PhotoPeShayriApplication.getInstance().mInterstitialAdfb.setAdListener(null);
                        PhotoPeShayriApplication.getInstance().mInterstitialAdfb = null;
                        PhotoPeShayriApplication.getInstance().LoadAdsFb();

                        System.gc();
                        Runtime.getRuntime().gc();
                        drawable = null;
                        Share.CROP_BITMAP = null;
                        Share.SYMBOL = null;
                        Share.FONT_TEXT_DRAWABLE = null;
                        Intent intent = new Intent(DrawActivity.this, Main_quotes_category_activity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.right_in, R.anim.right_out);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        openGoogleAdForNext_bg_click();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            }
        } else if (view == iv_Gallery) {
            // Also clears BG_COLOR and BG_IMAGE, unlike the other menu paths, and then opens
            // FaceActivity once both storage permissions are held.
            Share.BG_COLOR = null;
            Share.BG_IMAGE = null;
            Share.SYMBOL = null;
            Share.QUOTES_TEXT_DRAWABLE = null;
            Share.CROP_BITMAP = null;
            Share.FONT_TEXT_DRAWABLE = null;
            drawable = null;
            if (checkAndRequestPermissions()) {
                is_permission = "gallery";
                startActivity(new Intent(DrawActivity.this, FaceActivity.class));
            } else {
                is_permission = "gallery";
                ActivityCompat.requestPermissions(DrawActivity.this, permissionsNeeded.toArray(new String[permissionsNeeded.size()]), STORAGE_PERMISSION_CODE);
            }

        } else if (view == iv_symbol) {
            // Builds the symbol row and shows only the symbol panel, with the same slide
            // animations as the background menu.
            Share.CROP_BITMAP = null;
            Share.FONT_TEXT_DRAWABLE = null;
            Share.QUOTES_TEXT_DRAWABLE = null;
            drawable = null;
            setStickerViews();
            hv_symbol.setVisibility(View.VISIBLE);
            hv_scroll_color.setVisibility(View.GONE);
            hv_scroll.setVisibility(View.GONE);
            rl_background.setVisibility(View.VISIBLE);
            bottomUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
            rl_background.startAnimation(bottomUp);
            bottomDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);
            ll_menu.startAnimation(bottomDown);
            ll_menu.setVisibility(View.GONE);
            iv_cancel.setVisibility(View.VISIBLE);
            bottomUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
            iv_cancel.startAnimation(bottomUp);
        } else if (view == iv_cancel) {
            // Reverses the panel opening: the menu slides back up, while the panel and the cancel
            // button slide down and hide.
            ll_menu.setVisibility(View.VISIBLE);
            bottomUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
            ll_menu.startAnimation(bottomUp);
            bottomDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);
            rl_background.startAnimation(bottomDown);
            rl_background.setVisibility(View.GONE);
            bottomDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);
            iv_cancel.startAnimation(bottomDown);
            iv_cancel.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * cancel(true) interrupts a running save. AsyncTask then skips onPostExecute, so a save
     * stopped here is finished off by the cancelled-task check in onResume. The dialog is
     * dismissed here, since onPostExecute will not run to dismiss it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (asyncTask != null) {
            asyncTask.cancel(true);
            if (!activity.isFinishing() && progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    /**
     * Checks both permissions directly rather than reading grantResults, so the result is the same
     * whichever subset the dialog asked for.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == STORAGE_PERMISSION_CODE) {
            if (ContextCompat.checkSelfPermission(DrawActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    &&
                    ContextCompat.checkSelfPermission(DrawActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // is_permission records which action asked for permission. "gallery" opens the
                // face screen and "myphotos" opens the saved list. Anything else is treated as a
                // pending save.
                if (is_permission == "gallery") {
                    startActivity(new Intent(DrawActivity.this, FaceActivity.class));

                } else if (is_permission == "myphotos") {
                    startActivity(new Intent(DrawActivity.this, MyPhotosActivity.class));
                    overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                } else {
                    rl_main.setDrawingCacheEnabled(true);
                    saveImage();
                }
            } else {
                // When neither permission may show a rationale, which is the case after a
                // permanent refusal, a dialog offers the app settings screen. The settings screen
                // is on the negative button, labelled "Ok", while "Cancel" only closes the dialog.
                // Otherwise the denial is only logged.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(DrawActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(DrawActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Log.e("TAG", "onRequestPermissionsResult: dont ask again");
                    new AlertDialog.Builder(this)
                            .setTitle("Permissions Required")
                            .setMessage("Please allow permission for  storage")
                            .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            })
                            .setCancelable(false)
                            .create()
                            .show();
                } else {
                    Log.e("TAG", "onRequestPermissionsResult: deny");
                }

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        iv_save.setEnabled(true);
        // A cancelled task is a save that onPause or onStop stopped, leaving the field set. So
        // coming back to this screen after such a save opens the full-screen view, after an
        // interstitial if one is ready. A save still running goes on to onPostExecute instead.
        // The field is cleared just before that screen is launched so it happens once.
        if (asyncTask != null && asyncTask.isCancelled()) {
            if (!PhotoPeShayriApplication.getInstance().requestNewInterstitialfb()) {
                openGoogleAdForNext_resume();
            } else {
                PhotoPeShayriApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        PhotoPeShayriApplication.getInstance().mInterstitialAdfb.setAdListener(null);
                        PhotoPeShayriApplication.getInstance().mInterstitialAdfb = null;
                        PhotoPeShayriApplication.getInstance().LoadAdsFb();

                        asyncTask = null;
                        Intent intent = new Intent(DrawActivity.this, FullScreenImageActivity.class);
                        intent.putExtra("avairy", "");
                        startActivity(intent);
                        overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        openGoogleAdForNext_resume();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            }
        } else if (Share.is_Used.equals("Symbol") || Share.is_Used.equals("Text") || Share.is_Used.equals("Image") || Share.is_Used.equals("Quots")) {
            Log.e("TAG", "Share.is_Used:=======1" + Share.is_Used);
            initDrawing();
        } else if (Share.is_Used.equalsIgnoreCase("")) {
            Log.e("TAG", "Share.is_Used:=======0" + Share.is_Used);
            stickerView.invalidate();
        }
        // Runs on every resume, whichever branch was taken above.
        Share.loadFBAds(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Same cleanup as onPause. A second cancel on a task that is already cancelled has no
        // further effect.
        if (asyncTask != null) {
            asyncTask.cancel(true);
            if (!activity.isFinishing() && progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    /**
     * Writes the snapshot to external storage in the background; the user then either goes to the
     * full-screen view or stays in the editor with a failure toast.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Void> {

        Bitmap savedBitmap;
        // Set once the PNG is written; a failed save is reported instead of shown.
        boolean imageSaved = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so the user waits for onPostExecute or for this
            // screen to pause.
            progressDialog = Share.showProgress(DrawActivity.this, "Saving...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Read on the UI thread before the background work starts, so a later change to
            // Share.SAVED_IMAGE does not affect this save.
            savedBitmap = Share.SAVED_IMAGE;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The folder is created when missing, and the result of mkdirs is not checked. A
            // missing folder only shows up later, as a failed write that leaves imageSaved false.
            File mainDir = new File(
                    Environment.getExternalStorageDirectory().getPath() +
                            File.separator + "Photo Pe Shayri Likhe" + File.separator + "Images");

            if (!mainDir.exists()) {
                mainDir.mkdirs();
            }
            // The name has one-second resolution, so two saves in the same second use the same
            // file name and the second write replaces the first.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            try {
                File imageFile;
                // With no snapshot, nothing is written and onPostExecute reports the failure.
                if (savedBitmap != null) {
                    imageFile = new File(mainDir, timeStamp + ".png");
                } else {
                    Log.e("TAG", "Not Saved Image------------------------------------------------------->");
                    return null;
                }
                Log.e("TAG", "imageFile=>" + imageFile);
                if (!imageFile.exists()) {
                    imageFile.createNewFile();
                }
                FileOutputStream stream = null;
                try {
                    stream = new FileOutputStream(imageFile);
                    // PNG is lossless, so the quality value of 100 has no effect. imageSaved
                    // follows only the compress result; an exception before this point leaves it
                    // false.
                    boolean written = savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    stream.close();
                    imageSaved = written;
                    // Asks the media scanner to index the new file; both callbacks are empty, so
                    // nothing here waits for the scan.
                    MediaScannerConnection.scanFile(getApplicationContext(),
                            new String[]{imageFile.getAbsolutePath()}, null,
                            new MediaScannerConnection.MediaScannerConnectionClient() {
                                public void onMediaScannerConnected() {
                                }

                                public void onScanCompleted(String path, Uri uri) {
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs after both success and failure. Closing a FileOutputStream that is
                    // already closed has no effect.
                    try {
                        if (stream != null) {
                            stream.flush();
                        }
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Acts only while the progress dialog is still showing. onPause and onStop dismiss it and
         * cancel the task, and in that case onResume handles what comes next.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                // A failed write, or a missing snapshot, clears asyncTask so onResume will not
                // open the full-screen view, and enables save again so the user can retry.
                if (!imageSaved) {
                    // The editor stays, with save enabled again to retry.
                    asyncTask = null;
                    iv_save.setEnabled(true);
                    Toast.makeText(DrawActivity.this, "Image not saved", Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(DrawActivity.this, "Image save sucessfully", Toast.LENGTH_LONG).show();
                // Facebook interstitial first, then the Google path in openGoogleAdForNext_resume.
                // Both end by clearing asyncTask and opening the full-screen view with the empty
                // "avairy" extra.
                if (!PhotoPeShayriApplication.getInstance().requestNewInterstitialfb()) {
                    openGoogleAdForNext_resume();
                } else {
                    PhotoPeShayriApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            PhotoPeShayriApplication.getInstance().mInterstitialAdfb.setAdListener(null);
                            PhotoPeShayriApplication.getInstance().mInterstitialAdfb = null;
                            PhotoPeShayriApplication.getInstance().LoadAdsFb();

                            asyncTask = null;
                            iv_save.setEnabled(true);
                            Intent intent = new Intent(DrawActivity.this, FullScreenImageActivity.class);
                            intent.putExtra("avairy", "");
                            startActivity(intent);
                            overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            openGoogleAdForNext_resume();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    });
                }
            }
        }
    }

}
