/*
 * Runs the launch screen and decides whether the user owns the ad-removal product, then opens the
 * next screen after a delay. onCreate loads the keys, starts a BillingProcessor and binds to the
 * billing service; onServiceConnected leads to checkLoadAds. checkLoadAds either trusts a saved
 * "is_ads_removed" flag or asks the service and BillingProcessor, saving the answer in
 * SharedPrefs. Each decision ends by posting nextScreenRunnable on timeoutHandler, after 1 second
 * when purchased or 8 seconds otherwise. Pause, stop and destroy cancel that runnable and set
 * is_pause, and onResume then calls nextScreen at once.
 */
package com.telvotia.shayarilikhe.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.eyalbira.loadingdots.LoadingDots;
import com.google.android.gms.ads.AdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.telvotia.shayarilikhe.PhotoPeShayriApplication;
import com.telvotia.shayarilikhe.R;
import com.telvotia.shayarilikhe.billing.InAppBillingHandler;
import com.telvotia.shayarilikhe.common.Share;
import com.telvotia.shayarilikhe.common.SharedPrefs;
import com.telvotia.shayarilikhe.util.GlobalData;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

public class Splash_screen extends AppCompatActivity implements BillingProcessor.IBillingHandler {


    /**
     * Log tag used by the interstitial listener in nextScreen.
     */
    String TAG = "TAG";
    private FirebaseAnalytics mFirebaseAnalytics;

    ProgressBar loadingProgressBar;
    TextView loadingText;
    LoadingDots loadingDots;

    /**
     * Holds the one navigation runnable still waiting on timeoutHandler. Both delay setters
     * replace it, and the lifecycle callbacks cancel it.
     */
    Runnable nextScreenRunnable;
    private Handler timeoutHandler = new Handler();

    /**
     * Set by onPause, onStop and onDestroy, which also remove the pending runnable. onResume reads
     * it to navigate at once instead of waiting for a timer that no longer exists.
     */
    private boolean is_pause = false;
    /**
     * Empty until onCreate fills both from string resources. While licenseKey is empty,
     * verifyPurchase returns false.
     */
    String adsProductKey = "", licenseKey = "";
    BillingProcessor billingProcessor;

    /**
     * Non-null only between onServiceConnected and onServiceDisconnected. If checkInAppPurchases
     * uses it while null, the exception is caught and the 8-second ad delay is used.
     */
    private IInAppBillingService mService;

    /**
     * The service callbacks drive the splash flow: a connection starts the purchase check, and a
     * disconnect schedules navigation on the ad path.
     */
    ServiceConnection billingServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("checkLoadAds:", "onServiceDisconnected");
            mService = null;
            setAdDelay();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);
            checkLoadAds();
        }
    };

    /**
     * Returns true only when signature, decoded from Base64, is a valid SHA1withRSA signature over
     * the UTF-8 bytes of signedData. It checks this against licenseKey, which is decoded from
     * Base64 as an X.509 RSA public key. Empty inputs return false before any decoding. Any
     * exception, such as bad Base64 or an invalid key, is printed and also gives false.
     */
    private boolean verifyPurchase(String signedData, String signature) {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature) || TextUtils.isEmpty(licenseKey)) {
            return false;
        }
        try {
            byte[] keyBytes = Base64.decode(licenseKey, Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            verifier.update(signedData.getBytes("UTF-8"));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void bindServices() {
        try {
            // BIND_AUTO_CREATE starts the service if it is not running. A thrown exception is only
            // printed.
            bindService(InAppBillingHandler.getBindServiceIntent(), billingServiceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Has three outcomes. A response of 0 with owned items means the ad SKU is searched for among
     * them. A response of 0 with no items falls back to BillingProcessor. A non-zero code or any
     * exception uses the ad delay. The incoming flag is overwritten before it is read.
     */
    private void checkInAppPurchases(boolean is_ads_removed) {
        try {
            // Calls billing API version 3 for "inapp" products. The null continuation token asks
            // for the list from its start.
            Bundle ownedItems = mService.getPurchases(3, getPackageName(), "inapp", null);
            int response = ownedItems.getInt("RESPONSE_CODE");
            Log.e("checkLoadAds:", "response --> " + response);
            // A code of 0 means the query succeeded. Any other code schedules the ad delay without
            // saving the flag.
            if (response == 0) {
                ArrayList<String> ownedSkus =
                        ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList<String> purchaseDataList =
                        ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureList =
                        ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                String continuationToken =
                        ownedItems.getString("INAPP_CONTINUATION_TOKEN");
                for (int i = 0; i < purchaseDataList.size(); ++i) {
                    Log.e("checkLoadAds: ", "purchaseDataList --> " + purchaseDataList.get(i));
                }
                if (purchaseDataList.size() > 0) {
                    Log.e("checkLoadAds:", "load ads (purchased)");
                    // The three lists are index-aligned: entry i of the SKU, data and signature
                    // lists describe one purchase. The flag becomes true only if some entry both
                    // has the ad SKU and passes verifyPurchase. For example, with SKUs [other, ad]
                    // and a valid signature at index 1, index 0 sets false, then index 1 sets true
                    // and the loop breaks.
                    for (int i = 0; i < purchaseDataList.size(); ++i) {
                        String purchaseData = purchaseDataList.get(i);
                        String signature = signatureList.get(i);
                        String sku = ownedSkus.get(i);
                        if (sku.equals(getString(R.string.ads_product_key)) && verifyPurchase(purchaseData, signature)) {
                            is_ads_removed = true;
                            break;
                        } else {
                            Log.e("checkLoadAds: ", "sku --> " + sku);
                            is_ads_removed = false;
                        }
                    }
                    if (is_ads_removed) {
                        // Saving true lets the next launch skip the service query in checkLoadAds.
                        SharedPrefs.savePref(Splash_screen.this, "is_ads_removed", true);
                        setPurchasedSplashDelay();
                    } else {
                        SharedPrefs.savePref(Splash_screen.this, "is_ads_removed", false);
                        setAdDelay();
                    }
                } else {
                    // The service listed no owned items, so the check falls back to the ownership
                    // BillingProcessor reports for adsProductKey. The list loops below only log.
                    Log.e("checkLoadAds: ", "billingProcessor --> " + billingProcessor);
                    if (billingProcessor != null) {
                        Log.e("checkLoadAds:", "isPurchased --> " + billingProcessor.isPurchased(adsProductKey));
                        List<String> oneTime = new ArrayList<>();
                        oneTime.addAll(billingProcessor.listOwnedProducts());
                        Log.e("checkLoadAds: ", "listOwnedProducts list size --> " + oneTime.size());
                        for (int i = 0; i < oneTime.size(); i++) {
                            Log.e("checkLoadAds: ", "listOwnedProducts list --> " + oneTime.get(i));
                        }
                        oneTime.clear();
                        oneTime.addAll(billingProcessor.listOwnedSubscriptions());
                        Log.e("checkLoadAds: ", "listOwnedSubscriptions list size --> " + oneTime.size());
                        for (int i = 0; i < oneTime.size(); i++) {
                            Log.e("checkLoadAds: ", "listOwnedSubscriptions list --> " + oneTime.get(i));
                        }
                        // This decision depends only on isPurchased(adsProductKey). The
                        // owned-products and subscriptions lists are logged but never compared.
                        if (billingProcessor.isPurchased(adsProductKey)) {
                            SharedPrefs.savePref(Splash_screen.this, "is_ads_removed", true);
                            setPurchasedSplashDelay();
                        } else {
                            //Ads
                            Log.e("checkLoadAds:", "isPurchased else load ads");
                            SharedPrefs.savePref(Splash_screen.this, "is_ads_removed", false);
                            setAdDelay();
                        }
                    } else {
                        //Ads
                        Log.e("checkLoadAds:", "billingProcessor else load ads");
                        SharedPrefs.savePref(Splash_screen.this, "is_ads_removed", false);
                        setAdDelay();
                    }
                }
            } else {
                setAdDelay();
            }
        } catch (Exception e) {
            e.printStackTrace();
            setAdDelay();
        }
    }

    /**
     * A saved true goes straight to the 1-second delay without contacting the service. A saved
     * false or a missing key triggers a fresh query each launch. A saved true is therefore never
     * re-checked here.
     */
    private void checkLoadAds() {
        Log.e("checkLoadAds: ", "in-app purchase");
        boolean is_ads_removed;
        if (SharedPrefs.contain(getApplicationContext(), "is_ads_removed")) {
            //IF Data is saved
            if (SharedPrefs.getBoolean(getApplicationContext(), "is_ads_removed")) {
                setPurchasedSplashDelay();
            } else {
                is_ads_removed = false;
                checkInAppPurchases(is_ads_removed);
            }
        } else {
            is_ads_removed = false;
            checkInAppPurchases(is_ads_removed);
        }
    }

    /**
     * When an interstitial is requested, navigation waits for onAdClosed. Without ads the menu
     * activity opens instead of the home activity. The splash finishes once it has opened the next
     * screen, so back leaves the app instead of returning here.
     */
    private void nextScreen() {

        if (Share.isNeedToAdShow(Splash_screen.this)) {

            // A false return opens SplashHomeActivity at once.
            if (!PhotoPeShayriApplication.getInstance().requestNewInterstitial()) {
                Intent i = new Intent(this, SplashHomeActivity.class);
                startActivity(i);
                finish();
            } else {
                PhotoPeShayriApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // The shown ad's listener, the ad object and its request are all dropped
                        // before LoadAds is called on the application. Only then does
                        // SplashHomeActivity open.
                        PhotoPeShayriApplication.getInstance().mInterstitialAd.setAdListener(null);
                        PhotoPeShayriApplication.getInstance().mInterstitialAd = null;
                        PhotoPeShayriApplication.getInstance().ins_adRequest = null;
                        PhotoPeShayriApplication.getInstance().LoadAds();
                        startActivity(new Intent(Splash_screen.this, SplashHomeActivity.class));
                        finish();

                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        // Load failure and load success only log; neither of them navigates.
                        Log.e(TAG, "onAdFailedToLoad: ");
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.e(TAG, "onAdLoaded: ");
                    }
                });
            }

        } else {
            startActivity(new Intent(this, Splash_MenuActivity.class));
            finish();
        }
    }

    /**
     * Each call cancels the runnable still pending before replacing it, so at most one navigation
     * is waiting and onPause and onStop can cancel it.
     */
    private void setAdDelay() {
        timeoutHandler.removeCallbacks(nextScreenRunnable);
        nextScreenRunnable = new Runnable() {
            @Override
            public void run() {
                nextScreen();
            }
        };
        // Non-purchased users wait 8000 ms, compared with 1000 ms in setPurchasedSplashDelay.
        timeoutHandler.postDelayed(nextScreenRunnable, 8000);
    }

    /**
     * Follows the same cancel-then-replace rule as setAdDelay, but waits 1000 ms.
     */
    private void setPurchasedSplashDelay() {
        timeoutHandler.removeCallbacks(nextScreenRunnable);
        nextScreenRunnable = new Runnable() {
            @Override
            public void run() {
                nextScreen();
            }
        };
        timeoutHandler.postDelayed(nextScreenRunnable, 1000);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The no-title feature is requested before setContentView, because window features cannot
        // be requested once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_screen);

        //device screen width & height
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        //device screen height
        GlobalData.screenHeight = display.getHeight();
        //device screen width
        GlobalData.screenWidth = display.getWidth();

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        loadingProgressBar = findViewById(R.id.progressBar);
        loadingText = findViewById(R.id.tv_loading);
        loadingDots = findViewById(R.id.process_dots);

        // Both keys must be loaded before BillingProcessor is created and the service is bound,
        // because verifyPurchase and isPurchased read them.
        adsProductKey = getString(R.string.ads_product_key);
        licenseKey = getString(R.string.licenseKey);

        // This BillingProcessor's callbacks below only log. It affects navigation only in the
        // service's no-items branch.
        billingProcessor = new BillingProcessor(this, licenseKey, this);
        billingProcessor.initialize();
        bindServices();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        is_pause = true;
        if (timeoutHandler != null) {
            //remove all callbacks from timeoutHandler
            timeoutHandler.removeCallbacks(nextScreenRunnable);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (timeoutHandler != null) {
            //remove all callbacks from timeoutHandler
            timeoutHandler.removeCallbacks(nextScreenRunnable);
        }
        // Set after the runnable is removed, so the next onResume navigates directly.
        is_pause = true;
    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        Log.e("checkLoadAds: ", "onProductPurchased");
    }

    @Override
    public void onPurchaseHistoryRestored() {
        Log.e("checkLoadAds: ", "onPurchaseHistoryRestored");
        Log.e("checkLoadAds: ", "onPurchaseHistoryRestored isPurchased --> " + billingProcessor.isPurchased(adsProductKey));
    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        Log.e("checkLoadAds: ", "errorCode --> " + errorCode);
    }

    @Override
    public void onBillingInitialized() {
        Log.e("checkLoadAds:", "onBillingInitialized");
        Log.e("checkLoadAds:", "onBillingInitialized isPurchased --> " + billingProcessor.isPurchased(adsProductKey));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate.
        Share.loadFBAds(getApplicationContext());
        // is_pause is false on the first resume, so the posted delay still applies then. After a
        // pause or stop, the removed timer is replaced by an immediate nextScreen call.
        if (is_pause) {
            is_pause = false;
            nextScreen();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        is_pause = true;
        if (timeoutHandler != null) {
            //remove all callbacks from timeoutHandler
            timeoutHandler.removeCallbacks(nextScreenRunnable);
        }
    }
}
