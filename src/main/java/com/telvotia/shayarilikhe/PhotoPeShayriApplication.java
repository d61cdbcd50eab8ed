/*
 * Application subclass that starts the app's shared services once per process and holds the
 * interstitial ads used elsewhere. onCreate stores the singleton, sets up the Facebook SDK,
 * Fresco, login trackers and the image loader, and starts loading one Google Mobile Ads and one
 * Facebook interstitial. Other code then calls isLoaded/isLoadedFb to check an ad and
 * requestNewInterstitial/requestNewInterstitialfb to show it. Every check and show is gated by
 * Share.isNeedToAdShow.
 */
package com.telvotia.shayarilikhe;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.util.Base64;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telvotia.shayarilikhe.common.Share;
import com.telvotia.shayarilikhe.common.SharedPrefs;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PhotoPeShayriApplication extends Application {
	/**
	 * Set in onCreate and returned by getInstance; it stays null until onCreate has run.
	 */
	private static PhotoPeShayriApplication singleton;
	public AdRequest ins_adRequest;
	public InterstitialAd mInterstitialAd;
	public com.facebook.ads.InterstitialAd mInterstitialAdfb;
	public CallbackManager callbackManager;
	public AccessTokenTracker accessTokenTracker;
	public ProfileTracker profileTracker;

	public static PhotoPeShayriApplication getInstance() {
		return singleton;
	}

	/**
	 * Creates a new AdMob interstitial, replacing any earlier one, and starts its load. Any
	 * failure is only printed, which can leave mInterstitialAd unset or not loading.
	 */
	public void LoadAds() {
		try {
			Log.e("PhotoPeShayriApplication", "LoadAds Called");
			mInterstitialAd = new InterstitialAd(this);
			mInterstitialAd.setAdUnitId(getResources().getString(R.string.inter_ad_unit_id));
			ins_adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
					.addTestDevice("E1691DF07D2BAA3BBC446A05C0D3C382").addTestDevice("41C7500B51539A9F5CB0AD3B3A41AD16")
					.addTestDevice("646FBA6DCE0A2D59552E7E72610DE593").addTestDevice("51DA1E0EF04EE367C6F04190042028AC")
					.addTestDevice("F9701196F3115D65D5AFA961BDCE26EE").addTestDevice("4C2AA336CD5A9D7D6E9AD8791FDB0D02")
					.addTestDevice("C72A4A8CE1F5B0194761D9A59F455A0E").addTestDevice("A7AECF43063412B5CCA58A5432CBB0FA")
					.addTestDevice("786649AFBC9C50DABDBB1EF6A20E9DAA").addTestDevice("2933DBE94C1A1995A585E3CFD633477E")
					.addTestDevice("56A97CB92682EF8B74475A240BF15B5D").addTestDevice("BE141496BC4055E2E7FB626069B35953")
					.addTestDevice("74787213CBDC03CEFED445EF306E7E85").addTestDevice("BBC106D11EEBE0A936D497469F085C62")
					.addTestDevice("E5C66857DC9A61C466D570475B2E8A23").addTestDevice("399E196F9A4DF7D3C04C6B894470453E")
					.addTestDevice("AC17DF86093EDE2F327F3061ED385AEF").addTestDevice("8681FBA75C1D70011FED35F833588AAA")
					.addTestDevice("CF1C7A56F28447E37333F91589A9E56A").addTestDevice("517048997101BE4535828AC2360582C2")
					.addTestDevice("8B3A16A31B8D393817AD36D20B3EE170").addTestDevice("BFBCE6D6AFA583640EC661D6EEC95E11")
					.addTestDevice("EBA06B4A59FC4CBAADE6BB3D468E9AF4").addTestDevice("CE4BF08FF7DD10A9C36F2F98AC55C13F")
					.addTestDevice("BBC106D11EEBE0A936D497469F085C62").addTestDevice("DDC422D88ACF61BD81E9295F24402181")
					.addTestDevice("B06AFB9BDE24C387721D9143CC3ECEF3").addTestDevice("E1691DF07D2BAA3BBC446A05C0D3C382")
					.addTestDevice("193CC0D6677ADA1AC83B2C7B04768599").addTestDevice("EBA06B4A59FC4CBAADE6BB3D468E9AF4")
					.addTestDevice("D1C5B2C822DE6138634A878190958B79").build();
			// Loading is asynchronous, so isLoaded reports false until the request completes.
			mInterstitialAd.loadAd(ins_adRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Creates and loads the Facebook interstitial after registering test device hashes with
	 * AdSettings. Any exception is printed and swallowed.
	 */
	public void LoadAdsFb() {
		try {
			mInterstitialAdfb = new com.facebook.ads.InterstitialAd(this,
					getString(R.string.fb_inter_placement));
			AdSettings.addTestDevice("2fe1ee86740792d6137cd36f635b64da");
			AdSettings.addTestDevice("5d759daab381fc498689930349584688");
			AdSettings.addTestDevice("f57104060e041141a9e96062d5e0f716");
			AdSettings.addTestDevice("256471a9dc831b5de0c4094715fb426b");
			AdSettings.addTestDevice("8bbc283426afdd3623fd1b34779a4233");
			AdSettings.addTestDevice("46cee01a9099368672136af311fc6a5a");
			AdSettings.addTestDevice("7665aca07009ff8dcdc67cd91cd46534");
			AdSettings.addTestDevice("5b49846243f66019357aebf6d88bac95");
			AdSettings.addTestDevice("936bcbbf814afaf13911bb898ac3f6ea");
			AdSettings.addTestDevice("f49394787031a52ffdf173b5c0156da6");
			AdSettings.addTestDevice("b4a1e63c495121a02ed4fd4147d3ebf6");
			AdSettings.addTestDevice("b22f7c0d284b17d33ce71fe857f7971f");
			AdSettings.addTestDevice("0f132c4b46f158e06512d7ca0a66bdcd");
			AdSettings.addTestDevice("6d2c1d504390b1dfde86e119e4ed4328");
			AdSettings.addTestDevice("428a9236e308d837091c0e91b8769e05");
			AdSettings.addTestDevice("94414266b3a4c9604dcb25e5ff4e4156");
			AdSettings.addTestDevice("6334bfc119070192e5336861c55facd6");
			AdSettings.addTestDevice("9349ad0c44099900796c0d0c815ad32c");
			AdSettings.addTestDevice("61cab35d9c476f5cfa49454a9aaa77cb");
			AdSettings.addTestDevice("b2d0be94dbc72f26e3df04c8d152dd7b");
			AdSettings.addTestDevice("0f365c7e0337cfdc7b081d5051e7c367");
			AdSettings.addTestDevice("c7ceeadb8c7c71e474dad83946080a8f");
			AdSettings.addTestDevice("ee384fa09c7d902818e1de5f1810a73a");
			AdSettings.addTestDevice("2237e509-2d47-40ce-b4e5-1e14ffd35676");
			mInterstitialAdfb.loadAd();
			// The listener only logs events. No callback reloads or changes state.
			mInterstitialAdfb.setAdListener(new InterstitialAdListener() {

				@Override
				public void onError(Ad ad, AdError adError) {
					Log.e("FB interstitialAd", "onError --> " + adError.getErrorMessage());
				}

				@Override
				public void onAdLoaded(Ad ad) {
					Log.e("onAdLoaded", "--> onAdLoaded");
				}

				@Override
				public void onAdClicked(Ad ad) {
					Log.e("onAdClicked", "--> onAdClicked");
				}

				@Override
				public void onLoggingImpression(Ad ad) {
					Log.e("onLoggingImpression", "--> onLoggingImpression");
				}

				@Override
				public void onInterstitialDisplayed(Ad ad) {
					Log.e("onInterstitialDisplayed", "--> onInterstitialDisplayed");
				}

				@Override
				public void onInterstitialDismissed(Ad ad) {
					Log.e("onInterstitialDismissed", "--> onInterstitialDismissed");
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Multidex setup must happen in attachBaseContext, before onCreate runs code that may live
		// in secondary dex files.
		MultiDex.install(this);
	}

	/**
	 * Returns false only when ads are enabled and the ad has not loaded. It returns true when ads
	 * are disabled, and also when the check throws, such as when mInterstitialAd is still null.
	 */
	public boolean isLoaded() {
		if (Share.isNeedToAdShow(getApplicationContext()) == true)
			try {
				if (mInterstitialAd.isLoaded() && mInterstitialAd != null) {
					return true;
				} else {
					return false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return true;
			}
		else
			return true;
	}

	/**
	 * Same rule as isLoaded, applied to the Facebook interstitial and its isAdLoaded call.
	 */
	public boolean isLoadedFb() {
		if (Share.isNeedToAdShow(getApplicationContext()) == true)
			try {
				if (mInterstitialAdfb.isAdLoaded() && mInterstitialAdfb != null) {
					return true;
				} else {
					return false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return true;
			}
		else
			return true;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			// Assigned first so getInstance returns this instance even if a later step fails.
			singleton = PhotoPeShayriApplication.this;
			// An empty VmPolicy replaces any previous VM policy, so no VM violations are detected
			// or penalized.
			StrictMode.setVmPolicy(new android.os.StrictMode.VmPolicy.Builder().build());
			FacebookSdk.sdkInitialize(getApplicationContext());
			Fresco.initialize(this);
			// If this lookup throws NameNotFoundException, or the digest throws
			// NoSuchAlgorithmException, control jumps to the catch. The trackers, both ad loads
			// and the ImageLoader setup are then skipped for this process.
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			// Logs the key hash of each signing certificate
			for (Signature signature : info.signatures) {
				// "SHA" selects SHA-1. Its 20-byte digest is Base64-encoded into the logged key
				// hash.
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}

			callbackManager = CallbackManager.Factory.create();
			accessTokenTracker = new AccessTokenTracker() {
				@Override
				protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
				}
			};

			profileTracker = new ProfileTracker() {
				@Override
				protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
					// Saves the new profile id only when a profile exists, so logging out (null
					// profile) keeps the last saved id.
					if (currentProfile != null)
						SharedPrefs.save(getApplicationContext(), "ProfileId", currentProfile.getId());
				}
			};

			LoadAds();
			LoadAdsFb();
			// Disk-cached images are limited to 480x800 with no extra processor. The cache is
			// capped at 100 * 1024 * 1024 = 104,857,600 bytes and at 100 files.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
					.diskCacheExtraOptions(480, 800, null).diskCacheSize(100 * 1024 * 1024)
					.diskCacheFileCount(100).build();
			ImageLoader.getInstance().init(config);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only when ads are enabled and the interstitial was loaded and shown. Otherwise
	 * it returns false, including when an exception such as a null mInterstitialAd occurs.
	 */
	public boolean requestNewInterstitial() {
		boolean adShown = false;
		if (Share.isNeedToAdShow(getApplicationContext()) == true)
			try {
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
					adShown = true;
				} else {
					adShown = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		return adShown;

	}

	/**
	 * Same rule as requestNewInterstitial, applied to the Facebook interstitial.
	 */
	public boolean requestNewInterstitialfb() {
		boolean adShown = false;
		if (Share.isNeedToAdShow(getApplicationContext()) == true)
			try {
				if (mInterstitialAdfb.isAdLoaded()) {
					mInterstitialAdfb.show();
					adShown = true;
				} else {
					adShown = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		return adShown;
	}
}
