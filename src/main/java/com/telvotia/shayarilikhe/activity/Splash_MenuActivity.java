/*
 * Runs the app's main menu. It records screen size into shared static holders, starts the ads SDK,
 * and routes taps on four tiles to the font editor, the saved-photos grid, a share sheet, or
 * either an app-center page or the store rating page. Share.isNeedToAdShow decides several
 * branches: the native ad slot and tile icons in initView and onResume, the app-center tile's
 * action, and what back does. Opening saved photos first checks both storage permissions and
 * requests any that are missing. onRequestPermissionsResult then resumes the navigation using the
 * image_name tag set on tap. Back either shows an interstitial and finishes after it closes, or,
 * with ads off, an exit dialog with rating and more-apps options.
 */
package com.telvotia.shayarilikhe.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hsalf.smilerating.SmileRating;
import com.telvotia.shayarilikhe.PhotoPeShayriApplication;
import com.telvotia.shayarilikhe.R;
import com.telvotia.shayarilikhe.common.Share;
import com.telvotia.shayarilikhe.common.SharedPrefs;
import com.telvotia.shayarilikhe.util.GlobalData;

import java.util.ArrayList;
import java.util.List;

public class Splash_MenuActivity extends AppCompatActivity implements View.OnClickListener {
    private Activity activity;


    /**
     * Rotated through by the exit dialog's yes button, using an index stored under "URL_INDEX".
     * With a single entry the index always wraps back to 0.
     */
    public static String[] EXIT_URLs = {"https://play.google.com/store/apps/developer?id=Example+Developer"};

    /**
     * Overwritten by the yes button before each use, so it holds the last URL opened. Its start
     * value lets the ActivityNotFoundException fallback open a URL even before any rotation.
     */
    public static String EXIT_URL = EXIT_URLs[0];

    private LinearLayout splash_start, iv_myphotos, splash_albums, splash_app_center;

    private ImageView iv_logo, iv_apppcenter, ic_rate_app;
    FrameLayout adPlaceholder;
    /**
     * Set when a tile needs permissions, and read back in onRequestPermissionsResult to decide
     * where to go once they are granted.
     */
    private String image_name = "";
    /**
     * Filled by checkAndRequestPermissions and then passed as the array to requestPermissions, so
     * its contents only match the last check.
     */
    private List<String> listPermissionsNeeded = new ArrayList<>();
    /**
     * Request code matched in onRequestPermissionsResult; results with any other code are ignored
     * there.
     */
    private int STORAGE_PERMISSION_CODE = 35;
    private FirebaseAnalytics mFirebaseAnalytics;

    /*----------------------------------------------------*/
    private boolean checkAndRequestPermissions() {
        // Cleared on each call so a permission granted since the last check is not requested
        // again.
        listPermissionsNeeded.clear();

        int storage_permission_write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        int storage_permission_read = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (storage_permission_write != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (storage_permission_read != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        Log.e("TAG", "listPermissionsNeeded===>" + listPermissionsNeeded);

        // Returns true only when both read and write are granted. Nothing is requested here; the
        // caller does that with the list this leaves behind.
        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }
        return true;
    }

    private void getDisplaySize() {
        // Stores the current display size in pixels on Share. It is called from every onResume, so
        // the values are refreshed each time the menu returns.
        Display display = getWindow().getWindowManager().getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);
        Share.screenWidth = size.x;
        Share.screenHeight = size.y;
    }

    private void initView() {

        splash_start = findViewById(R.id.splash_start);
        iv_myphotos = findViewById(R.id.iv_myphotos);
        splash_albums = findViewById(R.id.splash_albums);
        splash_app_center = findViewById(R.id.splash_app_center);

        iv_logo = findViewById(R.id.iv_logo);
        iv_apppcenter = findViewById(R.id.iv_apppcenter);
        ic_rate_app = findViewById(R.id.ic_rate_app);

        adPlaceholder = findViewById(R.id.fl_adplaceholder);

        Share.loadNative(this);

        // With ads on, the placeholder is shown but made non-clickable. With ads off, the slot is
        // hidden. onResume runs right after this and sets the icons again, so with ads off the
        // app-center icon ends as the rate-us image.
        if (Share.isNeedToAdShow(getApplicationContext())) {

            adPlaceholder.setVisibility(View.VISIBLE);
            adPlaceholder.setClickable(false);

            // If logging Share.ntv_img throws, the catch also disables the placeholder so it
            // ignores taps.
            try {
                Log.e("Share.ntv_img", Share.ntv_img);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("TAG", " onSuccess: " + e.getMessage());
                adPlaceholder.setClickable(false);
                adPlaceholder.setEnabled(false);
            }

            Log.e("TAG", " done: ");
        } else {
            iv_apppcenter.setImageResource(R.drawable.more_apps);
            adPlaceholder.setVisibility(View.GONE);
        }

        splash_start.setOnClickListener(this);
        iv_myphotos.setOnClickListener(this);
        splash_albums.setOnClickListener(this);
        splash_app_center.setOnClickListener(this);
    }

    ///Exit Dialog
    private void openExitDialog() {

        // Built with no title and a transparent window background so the choose_category_alert1
        // layout draws its own frame.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.choose_category_alert1);
        SmileRating rating = dialog.findViewById(R.id.smile_rating);
        Button btn_yes = dialog.findViewById(R.id.btn_yes);
        Button btn_no = dialog.findViewById(R.id.btn_no);

        btn_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // No closes this menu and SplashHomeActivity's static instance, sends the user to
                // the launcher, then ends the process with System.exit(0).
                dialog.dismiss();

                if (SplashHomeActivity.activity != null) {
                    SplashHomeActivity.activity.finish();
                }

                // ACTION_MAIN with CATEGORY_HOME opens the device home screen. NEW_TASK and
                // CLEAR_TASK start it in its own fresh task.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                System.exit(0);
                finish();
            }
        });

        btn_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    try {
                        // The stored index picks the URL. With index 0 and one entry, EXIT_URLs[0]
                        // opens; 0 is not below length-1 (0), so 0 is saved again. With more
                        // entries the index advances by one per press and wraps to 0 after the
                        // last.
                        if (SharedPrefs.getInt(Splash_MenuActivity.this,
                                "URL_INDEX") < EXIT_URLs.length) {
                            EXIT_URL = EXIT_URLs[(SharedPrefs.getInt(
                                    Splash_MenuActivity.this, "URL_INDEX"))];
                            Intent i = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(EXIT_URL));
                            startActivity(i);

                        }
                        if (SharedPrefs.getInt(Splash_MenuActivity.this,
                                "URL_INDEX") < EXIT_URLs.length - 1)
                            SharedPrefs.save(Splash_MenuActivity.this,
                                    "URL_INDEX", (SharedPrefs.getInt(
                                            Splash_MenuActivity.this, "URL_INDEX") + 1));
                        else
                            SharedPrefs.save(Splash_MenuActivity.this, "URL_INDEX", 0);
                    } catch (ActivityNotFoundException anfe) {
                        // If no app handles the VIEW intent, EXIT_URL is tried once more. A second
                        // failure falls through to the outer catch, which only logs.
                        Intent i = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(EXIT_URL));
                        startActivity(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // GOOD and GREAT open the store page through rate_app, while BAD, OKAY and TERRIBLE only
        // show a thank-you toast. The reselected flag is not consulted.
        rating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            @Override
            public void onSmileySelected(int smiley, boolean reselected) {
                // You can write code for each smiley.
                switch (smiley) {
                    case SmileRating.BAD:
                        Toast.makeText(Splash_MenuActivity.this, "Thanks for review", Toast.LENGTH_SHORT).show();
                        break;
                    case SmileRating.GOOD:
                        rate_app();
                        break;
                    case SmileRating.GREAT:
                        rate_app();
                        break;
                    case SmileRating.OKAY:
                        Toast.makeText(Splash_MenuActivity.this, "Thanks for review", Toast.LENGTH_SHORT).show();
                        break;
                    case SmileRating.TERRIBLE:
                        Toast.makeText(Splash_MenuActivity.this, "Thanks for review", Toast.LENGTH_SHORT).show();
                        break;
                }

            }
        });

        dialog.show();
    }

    /**
     * Back-press path using the application's AdListener-based interstitial. If
     * requestNewInterstitial returns false the menu closes at once; otherwise finish runs only
     * from onAdClosed.
     */
    private void openGoogleAdForNext() {

        if (!PhotoPeShayriApplication.getInstance().requestNewInterstitial()) {
            finish();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        } else {
            PhotoPeShayriApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    // The listener, the ad and its request are all cleared on the shared
                    // application object before LoadAds, so loading starts from an empty state.
                    PhotoPeShayriApplication.getInstance().mInterstitialAd.setAdListener(null);
                    PhotoPeShayriApplication.getInstance().mInterstitialAd = null;
                    PhotoPeShayriApplication.getInstance().ins_adRequest = null;
                    PhotoPeShayriApplication.getInstance().LoadAds();

                    finish();
                    overridePendingTransition(R.anim.left_in, R.anim.right_out);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });
        }
    }

    /**
     * The market: scheme targets the store app. If nothing can handle it,
     * ActivityNotFoundException switches to the web details page for the same package name.
     */
    private void rate_app() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + getPackageName())));
        }
    }

    /**
     * Sends a plain-text message with the lowercased app name and its store link through a
     * chooser; any failure is only logged.
     */
    private void share_app() {
        Log.e("click", "share_app: ");
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));

            String shareMessage = "Download this amazing " + getString(R.string.app_name).toLowerCase() + " app from play store";
            shareMessage = shareMessage + "\n\n\n";

            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";

            sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);

            startActivity(Intent.createChooser(sendIntent, "choose one"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // With ads on, the com.facebook.ads interstitial is tried first. If
        // requestNewInterstitialfb returns false, or the ad reports onError, control moves to
        // openGoogleAdForNext. With ads off, back shows the exit dialog instead of closing the
        // menu.
        if (Share.isNeedToAdShow(Splash_MenuActivity.this)) {
            if (!PhotoPeShayriApplication.getInstance().requestNewInterstitialfb()) {
                openGoogleAdForNext();
            } else {
                PhotoPeShayriApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Same cleanup as the other ad path: detach the listener, null the shared
                        // ad and reload through LoadAdsFb before leaving.
                        PhotoPeShayriApplication.getInstance().mInterstitialAdfb.setAdListener(null);
                        PhotoPeShayriApplication.getInstance().mInterstitialAdfb = null;
                        PhotoPeShayriApplication.getInstance().LoadAdsFb();

                        finish();
                        overridePendingTransition(R.anim.left_in, R.anim.right_out);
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
            openExitDialog();
        }
    }

    @Override
    public void onClick(View v) {

        // Starting a new design resets the shared Share editing fields so the font screen does not
        // reuse text, symbol, style or crop from an earlier session. FONT_EFFECT starts at "6".
        if (v == splash_start) {
            Share.CROP_BITMAP = null;
            Share.FONT_TEXT_DRAWABLE = null;
            Share.SYMBOL = null;
            Share.TEXT ="";
            Share.FONT_EFFECT ="6";
            Share.FONT_STYLE ="";
            Share.EDIT_TEXT ="";
            Share.EDIT_FLAG = false;
            Share.CROP_BITMAP = null;
            Share.QUOTES_TEXT_DRAWABLE = null;

            startActivity(new Intent(Splash_MenuActivity.this, FontActivity.class));
            overridePendingTransition(R.anim.right_in, R.anim.left_out);

        } else if (v == iv_myphotos) {
            image_name = "my_photo";

            // When both permissions are held, the photos screen opens directly. Otherwise only the
            // missing ones are requested, and navigation resumes in onRequestPermissionsResult.
            if (checkAndRequestPermissions()) {
                //if permission is already given then click event has been performed
                startActivity(new Intent(Splash_MenuActivity.this, MyPhotosActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            } else {
                //if the permission is not given it will ask for permission
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), STORAGE_PERMISSION_CODE);
            }

        } else if (v == splash_albums) {
            share_app();
        } else if (v == splash_app_center) {
            // With ads on, the app-center page opens only if at least one of the two Share app
            // lists has entries; otherwise the tap does nothing. With ads off, the tile rates the
            // app, matching the rate-us icon onResume sets.
            if (Share.isNeedToAdShow(Splash_MenuActivity.this)) {
                if (Share.al_app_center_data.size() > 0 || Share.al_app_center_home_data.size() > 0) {
                    Intent applicationClick = new Intent(Splash_MenuActivity.this, HomePageActivity.class);
                    applicationClick.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(applicationClick);
                }
            } else {
                rate_app();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so the no-title and fullscreen
        // settings come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash__menu);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        // The same pixel size is copied into GlobalData and two pairs of Share fields. Later,
        // getDisplaySize refreshes only the screenWidth/screenHeight pair on each resume.
        GlobalData.screenHeight = display.getHeight();
        GlobalData.screenWidth = display.getWidth();
        Share.screenHeight = display.getHeight();
        Share.screenWidth = display.getWidth();
        Share.screen_height = display.getHeight();
        Share.screen_width = display.getWidth();

        // The ads SDK is initialized before initView sets up the ad views.
        MobileAds.initialize(Splash_MenuActivity.this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == STORAGE_PERMISSION_CODE) {

            // Both permissions are re-checked directly instead of reading grantResults, so a grant
            // of only one still counts as not granted.
            if (ContextCompat.checkSelfPermission(Splash_MenuActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(Splash_MenuActivity.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                //permission is granted
                if (image_name.equals("my_photo")) {
                    startActivity(new Intent(Splash_MenuActivity.this, MyPhotosActivity.class));
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                } else if (image_name.equals("font")) {
                    Share.CROP_BITMAP = null;
                    Share.FONT_TEXT_DRAWABLE = null;
                    Share.SYMBOL = null;
                    Share.TEXT ="";
                    Share.FONT_EFFECT ="6";
                    Share.FONT_STYLE ="";
                    Share.EDIT_TEXT ="";
                    Share.EDIT_FLAG = false;
                    Share.CROP_BITMAP = null;
                    startActivity(new Intent(Splash_MenuActivity.this, FontActivity.class));
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                //set alert for user...
                //Here when user click on set don't on permission
                Log.e("TAG", "onRequestPermissionsResult: dont ask again");
                new AlertDialog.Builder(this)
                        .setTitle("Permissions Required")
                        .setMessage("Please allow permission for  storage")
                        .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setNegativeButton("Ok", new DialogInterface.OnClickListener()

                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", getPackageName(), null));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();
            } else {
                // A plain denial only logs; tapping the tile again asks once more.
                Log.e("TAG", "onRequestPermissionsResult: deny");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        getDisplaySize();

        // An ad load starts on each resume only when the application reports none loaded.
        if (!PhotoPeShayriApplication.getInstance().isLoaded()) {
            PhotoPeShayriApplication.getInstance().LoadAds();
        }

        // Icons are reset on every resume. The ads-off branch also re-enables the app-center tile
        // and hides the ad slot.
        if (Share.isNeedToAdShow(getApplicationContext())) {

            iv_apppcenter.setImageResource(R.drawable.more_apps);
            ic_rate_app.setImageResource(R.drawable.ic_share_apps);

            adPlaceholder.setVisibility(View.VISIBLE);
            adPlaceholder.setClickable(false);

            Log.e("TAG", " done: ");
        } else {
            iv_apppcenter.setImageResource(R.drawable.ic_rateus_menu);
            ic_rate_app.setImageResource(R.drawable.ic_share_apps);

            splash_app_center.setEnabled(true);

            adPlaceholder.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
