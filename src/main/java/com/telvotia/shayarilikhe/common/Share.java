/*
 * Holds app-wide state in public static fields and provides static helpers for ads, progress
 * dialogs and alerts. Screen navigation behind an interstitial goes through loadFBInterstitial,
 * which falls back to loadGoogleInterstitial. Either way the caller's intent is started, and the
 * activity finished if asked, once the ad closes, or at once when no ad is shown. The gift-icon
 * flow starts in loadGiftAd: it stores the icon views and a listener in static fields and loads an
 * ad through loadFBInterstitialAd or loadGoogleInterstitialAd, which record the ready network in
 * loadedAdType. performGiftClick later shows that ad through openFBGoogleAd. isNeedToAdShow gates
 * the ad work on the "is_ads_removed" preference.
 */
package com.telvotia.shayarilikhe.common;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.telvotia.shayarilikhe.PhotoPeShayriApplication;
import com.telvotia.shayarilikhe.R;
import com.telvotia.shayarilikhe.StickerView.Sticker;
import com.telvotia.shayarilikhe.activity.Splash_MenuActivity;
import com.telvotia.shayarilikhe.model.AdModel;
import com.telvotia.shayarilikhe.model.CategoryModel;
import com.telvotia.shayarilikhe.model.StickerModel;
import com.telvotia.shayarilikhe.model.SubCatModel;
import com.telvotia.shayarilikhe.model.TEXT_MODEL;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Share {
    /**
     * Mutable process-wide fields that screens read and write directly. None of this class's
     * methods read or reset the fields declared from here through STICKER_POSITION, so their
     * values persist until other code changes them.
     */
    public static ArrayList<CategoryModel> al_app_center_data = new ArrayList<CategoryModel>();
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static ArrayList<AdModel> al_ad_data = new ArrayList<AdModel>();
    public static int screen_width, screen_height;
    public static String ntv_img, ntv_inglink;
    public static Activity quots_list_activity;
    public static String selected_tab = "HOME";
    public static int position = 0;
    public static ArrayList<CategoryModel> al_app_center_home_data = new ArrayList<CategoryModel>();
    public static ArrayList<File> al_ad_full_image_from_storage = new ArrayList<File>();
    public static ArrayList<AdModel> al_ad_full_image_from_api = new ArrayList<AdModel>();
    public static ArrayList<String> al_ad_full_image_name = new ArrayList<String>();
    public static ArrayList<SubCatModel> more_apps_data = new ArrayList<SubCatModel>();
    public static boolean is_button_click = false;
    public static ArrayList<String> al_ad_package_name = new ArrayList<String>();
    public static int isFont = 0;
    public static int isSymbol = 0;
    public static Bitmap SAVED_IMAGE = null;
    public static int AD_index;
    public static boolean is_start = false;
    public static boolean is_more_apps = false;
    public static int click = 0;
    public static int flag_1 = 0;
    public static boolean isFromSplash = false;
    public static ArrayList<StickerModel> list = new ArrayList<StickerModel>();
    public static Sticker sticker;
    public static String ActivityFont = "";
    public static boolean isAdShow = false;
    public static ArrayList<AdModel> full_ad = new ArrayList<AdModel>();
    public static ArrayList<String> FONT_TEXT = new ArrayList<>();
    public static ArrayList<TEXT_MODEL> FONT_TEXT2 = new ArrayList<>();

    public static List<Sticker> Quots_list = new ArrayList<>();
    public static List<Sticker> drawable_list = new ArrayList<>();

    public static boolean FONT_REPLACE = false;
    public static boolean SYMBOL_FLAG = false;
    public static boolean HDPI_FLAG = false;
    public static Drawable FONT_TEXT_DRAWABLE = null;
    public static Drawable QUOTES_TEXT_DRAWABLE = null;
    public static int COLOR_POS = 0;
    public static Bitmap CROP_BITMAP = null;

    public static String EDIT_TEXT = "";
    public static boolean EDIT_FLAG = false;
    public static String TEXT = "";
    public static String FONT_STYLE = "";
    /**
     * The default colour is black until a screen assigns another value.
     */
    public static int COLOR = Color.BLACK;
    public static String FONT_EFFECT = "6";
    public static Integer BG_IMAGE = null;
    public static String BG_COLOR = "#000000";
    public static Uri BG_GALLERY = null;
    public static Integer SYMBOL = null;
    public static boolean isFromSave = false;
    public static Integer QUOTES = null;
    public static int isFromFont = 0;
    public static int shayaritype = 0;
    public static String is_Used = "";
    public static String selected;
    public static Bitmap BITMAP = null;
    public static File IMAGE_URL = null;
    public static boolean FLAG = false;

    public static boolean ADS_FLAG = false;

    public static ArrayList<File> al_my_photos = new ArrayList<>();
    public static int my_photos_position = 0;
    // Index in FONT_TEXT2 of the text or quote sticker being edited.
    public static int STICKER_POSITION = 0;

    // Opens the next exit URL in rotation and advances the stored index
    public static void callMoreApps(Activity activity) {
        // The stored index is read again on each use. Example with three URLs: calls with index 0
        // and 1 open a URL and advance the index; index 2 opens the last URL and resets to 0.
        if (SharedPrefs.getInt(activity, "URL_INDEX") < Splash_MenuActivity.EXIT_URLs.length) {
            // The preference is read again here, so the URL opened is the one at the index checked
            // just above.
            Splash_MenuActivity.EXIT_URL = Splash_MenuActivity.EXIT_URLs[SharedPrefs.getInt(activity, "URL_INDEX")];
            Intent internet = new Intent(Intent.ACTION_VIEW, Uri.parse(Splash_MenuActivity.EXIT_URL));
            activity.startActivity(internet);
        }
        // This bound is one less than the array length, so the last URL wraps the index to 0. An
        // index that is already out of range also resets to 0: with 3 URLs and a stored 5, nothing
        // opens and the next call opens the first URL.
        if (SharedPrefs.getInt(activity, "URL_INDEX") < Splash_MenuActivity.EXIT_URLs.length - 1) {
            SharedPrefs.save(activity, "URL_INDEX", SharedPrefs.getInt(activity, "URL_INDEX") + 1);
        } else {
            SharedPrefs.save(activity, "URL_INDEX", 0);
        }
    }

    /**
     * Does nothing when ads were removed. Otherwise it asks the application for an FB interstitial
     * only if one is not already loaded, then does the same for the Google one through
     * loadGoogleAds.
     */
    public static void loadFBAds(Context context) {
        if (isNeedToAdShow(context)) {

            if (!PhotoPeShayriApplication.getInstance().isLoadedFb()) {
                PhotoPeShayriApplication.getInstance().LoadAdsFb();
            }
            loadGoogleAds();
        }
    }

    /**
     * Returns false only when the key exists and holds true, so a fresh install with no stored key
     * shows ads.
     */
    public static boolean isNeedToAdShow(Context context) {
        if (SharedPrefs.contain(context, "is_ads_removed") && SharedPrefs.getBoolean(context, "is_ads_removed")) {
            return false;
        }
        return true;
    }

    /**
     * Set by loadGiftAd and read by performGiftClick, so loadGiftAd must run on the current screen
     * before a gift click. Otherwise these still hold null or the views of an earlier activity.
     */
    static ImageView moreAppsView, blastView;
    /**
     * Holds "" when no gift ad is ready, or "FB" or "Google" once one has loaded. Ad callbacks
     * rewrite it asynchronously, after the method that started the load has already returned.
     */
    static String loadedAdType = "";
    /**
     * Only one listener is kept; each loadGiftAd call replaces it.
     */
    static OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, String loadedAdType);
    }

    /**
     * The gift icon is hidden and animated, and stays hidden until a loader callback marks an ad
     * as loaded and makes it visible. With ads removed, or isItForSplash false, no load starts and
     * loadedAdType keeps its earlier value. The returned string is the value at call time, often
     * "" while the load is still pending, so callers should use the type passed to the click
     * listener instead.
     */
    public static String loadGiftAd(final Activity activity, Boolean isItForSplash, ImageView giftImage, ImageView blastImage, OnItemClickListener listener) {
        moreAppsView = activity.findViewById(R.id.iv_more_app);
        blastView = activity.findViewById(R.id.iv_blast);
        itemClickListener = listener;
        if (isNeedToAdShow(activity) && isItForSplash) {
            moreAppsView.setVisibility(View.GONE);
            moreAppsView.setBackgroundResource(R.drawable.animation_list_filling);
            // The cast requires the animation_list_filling resource to inflate as an
            // AnimationDrawable.
            AnimationDrawable giftAnimation = (AnimationDrawable) moreAppsView.getBackground();
            giftAnimation.start();
            loadedAdType = loadFBInterstitialAd(moreAppsView, blastView);
        }
        moreAppsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the static field at click time rather than a captured copy, so the click
                // reports whatever the ad callbacks have set since loading began.
                itemClickListener.onItemClick(v, loadedAdType);
            }
        });
        return loadedAdType;
    }

    /**
     * Shows an FB interstitial before moving on, when ads are enabled. A null intent with
     * finishActivity false makes the ad-free path a no-op.
     */
    public static void loadFBInterstitial(final Activity activity, final Intent intent, final boolean finishActivity) {

        try {
            if (isNeedToAdShow(activity)) {
                // A false result from the application's request hands the whole navigation to the
                // Google path, so the intent is started there and not here.
                if (!PhotoPeShayriApplication.getInstance().requestNewInterstitialfb()) {
                    Share.loadGoogleInterstitial(activity, intent, finishActivity);
                } else {
                    // Replaces any listener already on the shared ad object, including one set by
                    // the gift flow, so only this navigation reacts to the next dismissal.
                    PhotoPeShayriApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // The dismissed ad is detached and discarded before a new load is
                            // requested, so the next call works on a fresh ad object rather than a
                            // used one.
                            PhotoPeShayriApplication.getInstance().mInterstitialAdfb.setAdListener(null);
                            PhotoPeShayriApplication.getInstance().mInterstitialAdfb = null;
                            PhotoPeShayriApplication.getInstance().LoadAdsFb();
                            // A null intent means only finish, or do nothing when finishActivity is
                            // false.
                            if (intent != null) {
                                activity.startActivity(intent);
                            }
                            if (finishActivity) {
                                activity.finish();
                            }
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.e("loadFBInterstitial", "onError");
                            // On an FB error the same intent and finish flag go to the Google
                            // path, which still navigates when no Google ad is available.
                            Share.loadGoogleInterstitial(activity, intent, finishActivity);

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            Log.e("loadFBInterstitial", "onAdLoaded");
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
                // With ads removed, navigation happens at once without any ad.
                if (intent != null) {
                    activity.startActivity(intent);
                }
                if (finishActivity) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            // An exception anywhere above is only printed. If it is thrown before navigation, the
            // intent is not started.
            e.printStackTrace();
        }
    }

    /**
     * Shows a Google interstitial and navigates after it closes; navigates at once when the
     * application's request reports false.
     */
    public static void loadGoogleInterstitial(final Activity activity, final Intent intent, final boolean finishActivity) {
        try {
            if (!PhotoPeShayriApplication.getInstance().requestNewInterstitial()) {
                if (intent != null) {
                    activity.startActivity(intent);
                }
                if (finishActivity) {
                    activity.finish();

                }
            } else {
                // Only onAdClosed performs the navigation; the load callbacks below just call the
                // superclass.
                PhotoPeShayriApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // The listener, ad object and request are cleared, and a new load is
                        // requested, so the next show starts from a new ad.
                        PhotoPeShayriApplication.getInstance().mInterstitialAd.setAdListener(null);
                        PhotoPeShayriApplication.getInstance().mInterstitialAd = null;
                        PhotoPeShayriApplication.getInstance().ins_adRequest = null;
                        PhotoPeShayriApplication.getInstance().LoadAds();
                        if (intent != null) {
                            activity.startActivity(intent);
                        }

                        if (finishActivity) {
                            activity.finish();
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

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests a Google interstitial load only when the application reports none is loaded, so
     * repeated calls don't restart a load in progress.
     */
    public static void loadGoogleAds() {
        if (!PhotoPeShayriApplication.getInstance().isLoaded()) {
            PhotoPeShayriApplication.getInstance().LoadAds();
        }
    }


    /**
     * If the FB ad is already loaded, it marks "FB" and shows the icon right away. Otherwise it
     * discards the ad object, asks for a new load and waits for callbacks. In that branch the
     * returned value is whatever loadedAdType held before, because the callbacks update it later.
     */
    public static String loadFBInterstitialAd(ImageView moreAppsImage, ImageView blastView) {
        if (PhotoPeShayriApplication.getInstance().mInterstitialAdfb.isAdLoaded()) {
            loadedAdType = "FB";
            moreAppsImage.setVisibility(View.VISIBLE);
        } else {
            PhotoPeShayriApplication.getInstance().mInterstitialAdfb.setAdListener(null);
            PhotoPeShayriApplication.getInstance().mInterstitialAdfb = null;
            PhotoPeShayriApplication.getInstance().ins_adRequest = null;
            PhotoPeShayriApplication.getInstance().LoadAdsFb();
            // This listener is set on the object created by LoadAdsFb just above, so it must come
            // after that call.
            PhotoPeShayriApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e("Gift Ads", "FB onInterstitialDisplayed");
                    blastView.setVisibility(View.GONE);
                    moreAppsImage.setVisibility(View.GONE);
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.e("Gift Ads", "FB onInterstitialDismissed");
                    loadedAdType = "";
                    blastView.setVisibility(View.GONE);
                    moreAppsImage.setVisibility(View.GONE);
                    // After the user closes the ad, another load starts at once, so the icon comes
                    // back when the next ad arrives.
                    loadedAdType = loadFBInterstitialAd(moreAppsImage, blastView);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("Gift Ads", "FB onError");
                    blastView.setVisibility(View.GONE);
                    moreAppsImage.setVisibility(View.GONE);
                    // An FB error switches the gift flow to the Google interstitial.
                    loadedAdType = loadGoogleInterstitialAd(moreAppsImage, blastView);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e("Gift Ads", "FB onAdLoaded");
                    loadedAdType = "FB";
                    moreAppsImage.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.e("Gift Ads", "FB onAdClicked");
                    // A click clears the type and hides the icons, so the same ad cannot be
                    // offered again from the gift icon.
                    loadedAdType = "";
                    blastView.setVisibility(View.GONE);
                    moreAppsImage.setVisibility(View.GONE);
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        }
        return loadedAdType;
    }

    /**
     * Mirrors loadFBInterstitialAd for the Google interstitial. It shows the icon immediately when
     * an ad is loaded, or discards the ad, reloads and updates loadedAdType from the callbacks.
     */
    public static String loadGoogleInterstitialAd(ImageView moreAppsImage, ImageView blastView) {
        if (PhotoPeShayriApplication.getInstance().mInterstitialAd.isLoaded()) {
            Log.e("Gift Ads", "Google isLoaded");
            loadedAdType = "Google";
            moreAppsImage.setVisibility(View.VISIBLE);
        } else {
            PhotoPeShayriApplication.getInstance().mInterstitialAd.setAdListener(null);
            PhotoPeShayriApplication.getInstance().mInterstitialAd = null;
            PhotoPeShayriApplication.getInstance().ins_adRequest = null;
            PhotoPeShayriApplication.getInstance().LoadAds();
            PhotoPeShayriApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Log.e("Gift Ads", "Google onAdFailedToLoad");
                    loadedAdType = "";
                    moreAppsImage.setVisibility(View.GONE);
                    // Each failed load starts another load through this same method, keeping the
                    // icon hidden until one succeeds.
                    loadGoogleInterstitialAd(moreAppsImage, blastView);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("Gift Ads", "Google onAdLoaded");
                    loadedAdType = "Google";
                    moreAppsImage.setVisibility(View.VISIBLE);
                }
            });
        }
        return loadedAdType;
    }

    /**
     * Loads one native ad using the native_ad_unit_id string resource, with video starting
     * unmuted. The ad is inserted into the activity's fl_adplaceholder when it arrives.
     */
    public static void loadNative(final Activity activity) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getResources().getString(R.string.native_ad_unit_id));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                // Show the ad.
                FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);
                final UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                        .inflate(R.layout.layout_nativead, null);
                populateUnifiedNativeAdView(unifiedNativeAd, adView);
                // On a layout without the placeholder, the populated ad view is dropped and
                // nothing is shown; otherwise it replaces whatever the placeholder held.
                if (frameLayout != null) {
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            }

        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        // Failures are only logged, so the placeholder keeps its previous contents.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("Failed Loadd native", "==>Failed to load native ad: "
                        + errorCode);
            }

            @Override
            public void onAdLoaded() {
                Log.e("onAdLoaded:", "ad load");
                super.onAdLoaded();
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Returns a dialog that has normally already been shown, so the caller only needs to dismiss
     * it. Its background and layout are set after show() has been called.
     */
    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context, R.style.MyTheme);
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                createProgressDialog(context);
            } else {
                progressDialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even if show() threw, because the try block ends above.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setProgressDrawable(new ColorDrawable(Color.parseColor("#E45E46")));
        progressDialog.setContentView(R.layout.progress_dialog_layout);
        return progressDialog;
    }


    /**
     * Binds the native ad's assets into the inflated view. When the ad has video content, the
     * media view is used and the image view is hidden; otherwise the reverse. Example: an ad with
     * no video and an empty image list gets a bound but blank image view. setNativeAd is called
     * last, after all asset views are set.
     */
    private static void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd,
                                                    UnifiedNativeAdView adView) {

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        // Get the video controller for the ad. One will always be provided, even if the ad doesn't
        // have a video asset.
        VideoController vc = nativeAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        // The video controller is always present, so this check, not a null test, decides between
        // video and image.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> images = nativeAd.getImages();
            if (images.size() == 0) {
            } else {
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            }
        }


        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        // The headline and mediaContent are guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getIcon() == null) {
            // A missing icon hides the icon view instead of leaving an empty slot.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * The OK button has a null listener, so pressing it only closes the alert.
     */
    public static void showAlert(Activity context, String title, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton("OK", null);
        alertDialogBuilder.show();
    }

    /**
     * With a null or empty type, nothing is shown and the last stored flag is returned. Otherwise
     * the ad is shown through openFBGoogleAd using the views stored by loadGiftAd. The flag
     * becomes true only in a later close callback, so the result of this call reflects an earlier
     * gift, not the one just opened.
     */
    public static boolean performGiftClick(String loadedAdType) {
        Log.e("Gift Ads", "performGiftClick mLoadedAdType ==> " + loadedAdType);
        if (loadedAdType != null &&
                !loadedAdType.equals("")) {

            Share.isGiftOpened = openFBGoogleAd(loadedAdType, moreAppsView, blastView);
        }
        return isGiftOpened;
    }

    /**
     * Set true when a gift-opened ad is closed and false when one loads. It is shared by every
     * gift click, so it is not reset between them.
     */
    static boolean isGiftOpened;

    /**
     * Types other than "FB" and "Google" do nothing and return the current flag. For a known type,
     * it asks the application to show the ad and hides both icons, whether the show request
     * succeeds or fails. Closing or an error then starts the next gift load through
     * loadFBInterstitialAd.
     */
    private static boolean openFBGoogleAd(String loadedAdType, ImageView moreAppsImage, ImageView blastView) {
        if (loadedAdType != null &&
                !loadedAdType.equals("")) {
            if (loadedAdType.equals("FB")) {
                if (PhotoPeShayriApplication.getInstance().requestNewInterstitialfb()) {
                    // Takes over the shared FB ad's listener, replacing the one
                    // loadFBInterstitialAd set, so loadedAdType is not cleared here on dismissal.
                    // The fresh load started below sets it again.
                    PhotoPeShayriApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            Log.e("Gift Ads", "FB onInterstitialDisplayed");
                            blastView.setVisibility(View.GONE);
                            moreAppsImage.setVisibility(View.GONE);
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            Log.e("Gift Ads", "FB onInterstitialDismissed");
                            isGiftOpened = true;
                            blastView.setVisibility(View.GONE);
                            moreAppsImage.setVisibility(View.GONE);
                            loadFBInterstitialAd(moreAppsImage, blastView);
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.e("Gift Ads", "FB onError");
                            blastView.setVisibility(View.GONE);
                            moreAppsImage.setVisibility(View.GONE);
                            loadFBInterstitialAd(moreAppsImage, blastView);
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            Log.e("Gift Ads", "FB onAdLoaded");
                            isGiftOpened = false;
                            blastView.setVisibility(View.GONE);
                            moreAppsImage.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            Log.e("Gift Ads", "FB onAdClicked");
                            blastView.setVisibility(View.GONE);
                            moreAppsImage.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                } else {
                    blastView.setVisibility(View.GONE);
                    moreAppsImage.setVisibility(View.GONE);
                }
            } else if (loadedAdType.equals("Google")) {
                if (PhotoPeShayriApplication.getInstance().requestNewInterstitial()) {
                    PhotoPeShayriApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            Log.e("Gift Ads", "Google onAdClosed");
                            isGiftOpened = true;
                            blastView.setVisibility(View.GONE);
                            moreAppsImage.setVisibility(View.GONE);
                            // The Google close path also reloads through the FB loader, which
                            // switches back to Google only if the FB load errors.
                            loadFBInterstitialAd(moreAppsImage, blastView);
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            Log.e("Gift Ads", "Google onAdFailedToLoad");
                            blastView.setVisibility(View.GONE);
                            moreAppsImage.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Log.e("Gift Ads", "Google onAdLoaded");
                            isGiftOpened = false;
                            blastView.setVisibility(View.GONE);
                            moreAppsImage.setVisibility(View.GONE);
                        }
                    });
                } else {
                    Log.e("Gift Ads", "Google requestNewInterstitial else");
                    blastView.setVisibility(View.GONE);
                    moreAppsImage.setVisibility(View.GONE);
                }
            }
        }
        return isGiftOpened;
    }

    /**
     * Returns a non-cancelable dialog that has not been shown; the caller must show and dismiss
     * it. The title must not be null. An empty title hides the text view, and any other title is
     * shown in it.
     */
    public static Dialog showProgress(Context context, String title) {
        final Dialog dialog = new Dialog(context, R.style.MyTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
        dialog.setContentView(view);
        TextView textView = view.findViewById(R.id.text);
        if (title.equals("")) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(title);
        }
        dialog.setCancelable(false);
        return dialog;
    }

}
