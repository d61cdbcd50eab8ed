/*
 * Runs a text editor for one piece of sticker text, with a custom in-app keyboard, a grid of font
 * assets and a colour picker. onCreate hides the system keyboard, fills the field from the shared
 * Share state (an edit in progress or the entry at Share.STICKER_POSITION in Share.FONT_TEXT2),
 * and then installs the custom keyboard through selectKeyboard. The custom keyboard writes into
 * the field through the inner listener class. On done, the text, typeface and colour are written
 * back into Share.FONT_TEXT2 and rendered into Share.FONT_TEXT_DRAWABLE. The activity then
 * finishes, either directly or after an interstitial ad is dismissed.
 */
package com.telvotia.shayarilikhe.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.telvotia.shayarilikhe.PhotoPeShayriApplication;
import com.telvotia.shayarilikhe.R;
import com.telvotia.shayarilikhe.adapter.FontAdapter;
import com.telvotia.shayarilikhe.common.Share;
import com.telvotia.shayarilikhe.model.FontModel;
import com.telvotia.shayarilikhe.model.TEXT_MODEL;
import com.telvotia.shayarilikhe.widget.CustomKeyboardView;

import java.util.ArrayList;

/**
 * Clicks on the colour, done and more-app icons all come to the one onClick below, which compares
 * the clicked view against each field.
 */
public class FontActivity_2 extends AppCompatActivity implements View.OnClickListener {
    private FirebaseAnalytics mFirebaseAnalytics;
    private LinearLayout ll_font_color;
    private FontAdapter fontAdapter;
    private RecyclerView rv_font;
    private ArrayList<FontModel> list = new ArrayList<>();
    private Toolbar toolbar_top;
    Spinner langSpinner;
    private ImageView iv_color, iv_done, iv_more_app, iv_blast;
    private ArrayAdapter<CharSequence> langAdapter;

    /**
     * Each entry is both the grid label and the asset name: a click on position i loads
     * "<entry>.ttf" from assets, so the order must match what FontAdapter shows.
     */
    private String[] font_array = {"arya-regular", "asar_regular", "biryani-regular", "eczar-regular", "gargi", "gist-dvotmohini", "hind-regular", "gist-dvotmohini", "hind-regular", "modak-regular", "kalam-regular", "kalimati", "karma-regular", "khand-regular", "kurale-regular", "laila-regular", "lohit_kok", "lohit-devanagari", "nakula"};
    private EditText et_text;

    CustomKeyboardView keyboardView;
    private Keyboard mKeyboard;
    LinearLayout keyLayout, mainLayout;
    /**
     * Passed to Share.loadGiftAd on every resume and replaced by the result of
     * Share.performGiftClick after a gift click, so a click changes what the next resume does.
     */
    Boolean giftAdEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font_2);
        Share.ActivityFont = "FontActivity_2";
        // The system keyboard is kept hidden because text is typed with the CustomKeyboardView
        // instead.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // initView must run first, because selectKeyboard reads langSpinner, keyboardView and
        // et_text, which are only assigned there.
        initView();
        selectKeyboard();
    }

    /**
     * Renders the text into a bitmap exactly as large as the measured text view. "dil,se" is
     * split into "dil" and "se" and appended with the comma back between them.
     */
    public static Bitmap createBitmapFromLayoutWithText(Context context, String text, int text_color, int width, Typeface typeface) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root_view = inflater.inflate(R.layout.row_bitmap, null);
        TextView textView = root_view.findViewById(R.id.tv_custom_text1);

        textView.setGravity(Gravity.CENTER);

        // The limit of -1 keeps trailing empty pieces, so "a," gives ["a", ""] and the loop
        // appends "a" then ",", and the trailing comma survives.
        String[] data_array = text.split(",", -1);
        Log.e("Lenght", "----->" + data_array[0]);
        for (int k = 0; k < data_array.length; k++) {
            textView.append(k > 0 ? "," + data_array[k] : data_array[k]);
        }

        textView.setTextColor(text_color);
        textView.setTypeface(typeface);

        root_view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Measuring with UNSPECIFIED in both directions lets the view take the natural size of its
        // text, which then becomes the bitmap size; the width argument plays no part in it.
        root_view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root_view.layout(0, 0, root_view.getMeasuredWidth(), root_view.getMeasuredHeight());
        // ARGB_8888 keeps an alpha channel, so the area around the glyphs stays transparent in the
        // drawable.
        Bitmap bitmap = Bitmap.createBitmap(root_view.getMeasuredWidth(), root_view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root_view.draw(canvas);
        return bitmap;
    }

    private void initView() {
        langSpinner = findViewById(R.id.switchLang);
        keyLayout = findViewById(R.id.keylayout);
        mainLayout = findViewById(R.id.mainlayout);
        et_text = findViewById(R.id.et_text);
        et_text.setVerticalScrollBarEnabled(true);
        toolbar_top = findViewById(R.id.toolbar_top);
        ll_font_color = findViewById(R.id.ll_font_color);
        iv_color = findViewById(R.id.iv_color);
        iv_done = findViewById(R.id.iv_done);
        iv_more_app = findViewById(R.id.iv_more_app);
        iv_blast = findViewById(R.id.iv_blast);
        iv_more_app.setVisibility(View.GONE);

        iv_more_app.setBackgroundResource(R.drawable.animation_list_filling);
        keyboardView = findViewById(R.id.keyboardView);
        rv_font = findViewById(R.id.rv_font);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rv_font.setLayoutManager(gridLayoutManager);
        // Sizes the font grid to the screen height less the heights the toolbar and colour bar
        // report at this point.
        rv_font.getLayoutParams().height = Share.screen_height - toolbar_top.getHeight() - (ll_font_color.getHeight());

        langAdapter = ArrayAdapter.createFromResource(this, R.array.switchLangArr, android.R.layout.simple_spinner_item);
        langAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        langSpinner.setAdapter(langAdapter);
        // The spinner also reports its initial selection once it is laid out, so selectKeyboard
        // can run again after the call in onCreate; it only acts while position 0 is selected.
        langSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
              selectKeyboard();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        iv_color.setOnClickListener(this);
        iv_done.setOnClickListener(this);
        iv_more_app.setOnClickListener(this);


        // EDIT_FLAG is consumed here: it is reset at once, so the prefill from EDIT_TEXT,
        // FONT_EFFECT and COLOR happens once per flag set in onClick. The cursor is put at the end
        // of the text.
        if (Share.EDIT_FLAG) {
            Share.EDIT_FLAG = false;
            et_text.setText(Share.EDIT_TEXT);
            int position = Share.EDIT_TEXT.length();
            et_text.setSelection(position);
            Typeface typeface = Typeface.createFromAsset(getAssets(), Share.FONT_EFFECT + ".ttf");
            et_text.setTypeface(typeface);
            et_text.setTextColor(Share.COLOR);
        }
        // Done on an IME action only hides the input window. Returning false leaves the default
        // handling of the action in place.
        et_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return false;
            }
        });

        // Runs after the EDIT_FLAG prefill, so when an entry exists at STICKER_POSITION its name,
        // colour and typeface overwrite that prefill. An index outside FONT_TEXT2 throws here and
        // is only logged, leaving the field as it was.
        try {
            Log.e("Share.FONT_TEXT2", "----> " + Share.FONT_TEXT2.size());
            if (!Share.FONT_TEXT2.get(Share.STICKER_POSITION).equals("")) {
                Log.e("TAG", "Share.FONT_TEXT" + Share.FONT_TEXT2.get(Share.STICKER_POSITION).getName());
                Share.FONT_REPLACE = true;
                et_text.setText(Share.FONT_TEXT2.get(Share.STICKER_POSITION).getName());
                et_text.setTextColor(Share.FONT_TEXT2.get(Share.STICKER_POSITION).getColors());
                et_text.setTypeface(Share.FONT_TEXT2.get(Share.STICKER_POSITION).getTypeface());
                int position = Share.FONT_TEXT2.get(Share.STICKER_POSITION).getName().length();
                et_text.setSelection(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Rebuilds the grid model from font_array so that list positions line up one-to-one with
        // font_array indexes used in the click handler.
        list.clear();
        for (int i = 0; i < font_array.length; i++) {
            FontModel fontModel = new FontModel();
            fontModel.setFont_name(font_array[i]);
            list.add(fontModel);
        }

        fontAdapter = new FontAdapter(this, list);
        rv_font.setAdapter(fontAdapter);
        fontAdapter.setEventListener(new FontAdapter.EventListener() {
            @Override
            public void onDeleteMember(int position) {

            }

            @Override
            public void onItemViewClicked(int position) {

                // FONT_EFFECT keeps the lowercased name, which is the same string initView later
                // turns into "<name>.ttf" when EDIT_FLAG is set. For example, position 0 loads
                // "arya-regular.ttf".
                Share.FONT_EFFECT = font_array[position].toLowerCase();
                Typeface typeface = Typeface.createFromAsset(getAssets(), font_array[position].toLowerCase() + ".ttf");
                et_text.setTypeface(typeface);

            }
        });


    }

    /**
     * Second ad step, used when no Facebook interstitial is available or it reports an error. When
     * requestNewInterstitial returns false the activity finishes at once; otherwise it finishes
     * only from onAdClosed.
     */
    private void openGoogleAdForNext() {

        if (!PhotoPeShayriApplication.getInstance().requestNewInterstitial()) {
            finish();
        } else {
            PhotoPeShayriApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // After the ad closes, the listener, ad and request are cleared and LoadAds is
                    // called before finish, so the application object holds a fresh request for
                    // the next screen.
                    PhotoPeShayriApplication.getInstance().mInterstitialAd.setAdListener(null);
                    PhotoPeShayriApplication.getInstance().mInterstitialAd = null;
                    PhotoPeShayriApplication.getInstance().ins_adRequest = null;
                    PhotoPeShayriApplication.getInstance().LoadAds();
                    finish();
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

    private void showKeyboardWithAnimation() {

        // The slide animation is applied only when the keyboard is hidden, so repeated touches on
        // the field do not replay it.
        if (keyboardView.getVisibility() == View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_from_bottom);
            keyboardView.showWithAnimation(animation);
        }
    }


    @Override
    public void onBackPressed() {
        // Back first closes the keyboard area; only a second back, with keyLayout hidden, leaves
        // the screen and clears isFromSave and is_Used.
        if (keyLayout.getVisibility() == View.VISIBLE) {
            keyLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
            Share.isFromSave = false;
            Share.is_Used = "";
            finish();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }
    }

    @Override
    public void onClick(View v) {
        // onColorSelected ignores live picks; only the OK button applies the colour to the field
        // and stores it in Share.COLOR, so cancel leaves both unchanged.
        if (v == iv_color) {
            ColorPickerDialogBuilder.with(FontActivity_2.this)
                    .setTitle("Choose color")
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setOnColorSelectedListener(new OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int selectedColor) {

                        }
                    })
                    .setPositiveButton("ok", new ColorPickerClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                            et_text.setTextColor(selectedColor);
                            Share.COLOR = selectedColor;
                            Log.e("TAG", "selected Color :" + Share.COLOR);
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .build()
                    .show();
        } else if (v == iv_done) {

            try {
                Share.EDIT_FLAG = true;
                Share.isFromSave = false;
                Log.e("TAG", "et_text =" + Share.STICKER_POSITION + " ------- " + et_text.getText());
                // A text of only spaces trims to empty and is rejected here. EDIT_FLAG and
                // isFromSave are already set above even when the check fails.
                if (TextUtils.isEmpty(et_text.getText().toString().trim()) || et_text.length() <=0) {
                    Toast.makeText(FontActivity_2.this, "Please enter text", Toast.LENGTH_SHORT).show();
                }
                else  if (et_text.getText().toString().equals("")) {
                    Toast.makeText(FontActivity_2.this, "Please enter text", Toast.LENGTH_SHORT).show();
                } else {
                    Share.is_Used = "Text";

                    // Removing and re-inserting at the same index replaces the entry in place,
                    // keeping the other entries at their positions. The trimmed text is saved, so
                    // "  hi " is stored as "hi".
                    Share.FONT_TEXT2.remove(Share.STICKER_POSITION);
                    TEXT_MODEL text_model = new TEXT_MODEL(et_text.getText().toString().trim(), et_text.getTypeface(), et_text.getCurrentTextColor());
                    Share.FONT_TEXT2.add(Share.STICKER_POSITION, text_model);
                    Log.e("TAG", "Share.STICKER_STYLE   ////  ---==-----" + et_text.getTypeface());
                    // Only reached with non-empty trimmed text, so the rendered view always has
                    // something to measure.
                    Bitmap bitmap = createBitmapFromLayoutWithText(getApplicationContext(), et_text.getText().toString().trim(), et_text.getCurrentTextColor(), 0, et_text.getTypeface());
                    Share.FONT_TEXT_DRAWABLE = new BitmapDrawable(getResources(), bitmap);


                    // Facebook interstitial is tried first; if requestNewInterstitialfb returns
                    // false the Google path takes over.
                    if (!PhotoPeShayriApplication.getInstance().requestNewInterstitialfb()) {
                        openGoogleAdForNext();
                    } else {
                        PhotoPeShayriApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                // On dismissal the Facebook ad is dropped and LoadAdsFb prepares a
                                // new one before the activity finishes.
                                PhotoPeShayriApplication.getInstance().mInterstitialAdfb.setAdListener(null);
                                PhotoPeShayriApplication.getInstance().mInterstitialAdfb = null;
                                PhotoPeShayriApplication.getInstance().LoadAdsFb();
                                finish();
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // A Facebook error falls through to the Google ad, which ends the
                                // screen by either path.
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
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == iv_more_app) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so the gift icon and the Facebook ads are loaded again each time
        // the screen returns to the front.
        Share.loadGiftAd(this, giftAdEnabled, iv_more_app, iv_blast, new Share.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String loadedAdType) {
                giftAdEnabled = Share.performGiftClick(loadedAdType);


            }
        });
        Share.loadFBAds(getApplicationContext());
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    public void selectKeyboard() {

        keyboardView.setPreviewEnabled(false);
        // Only the first spinner position installs a keyboard; for other positions keyboardView,
        // its listener and the touch handler keep whatever they had before.
        if (langSpinner.getSelectedItemPosition() == 0) {

            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            if (langSpinner.getSelectedItemPosition() == 0) {
                mKeyboard = new Keyboard(this, R.xml.kbd_hin1);
                showKeyboardWithAnimation();
                keyboardView.setVisibility(View.VISIBLE);
                keyboardView.setKeyboard(mKeyboard);
            }

            // A new listener is created on each call, tied to et_text and keyboardView, so key
            // presses always edit this screen's field.
            keyboardView.setOnKeyboardActionListener(new BasicOnKeyboardActionListener(this, et_text, keyboardView));

            // Returning true consumes every touch, so the EditText neither places its own cursor
            // nor opens the system keyboard. A touch only shows the keyboard; the layout chosen
            // with the switch keys stays.
            et_text.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    keyLayout.setVisibility(View.VISIBLE);

                    showKeyboardWithAnimation();
                    // On finger up the touch point plus scroll offset is mapped to a text offset.
                    // An offset of 0 is not applied, so a tap before the first character leaves
                    // the selection where it was.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        EditText edittext = (EditText) v;
                        Layout layout = edittext.getLayout();
                        float x = event.getX() + et_text.getScrollX();
                        int line = layout.getLineForVertical((int) (event.getY() + et_text.getScrollY()));
                        int offset = layout.getOffsetForHorizontal(line, x);
                        if (offset > 0) {
                            et_text.setSelection(offset);
                        }
                        et_text.setCursorVisible(true);
                    }
                    return true;
                }
            });
        }
    }


    /**
     * Turns CustomKeyboardView events into edits of one EditText: layout-switch codes swap the
     * Keyboard, Enter and Delete become key events, and typed text arrives through onText.
     */
    public class BasicOnKeyboardActionListener implements KeyboardView.OnKeyboardActionListener {
        private Activity mTargetActivity;
        CustomKeyboardView keyboardView;
        EditText editText;

        public BasicOnKeyboardActionListener(Activity activity, EditText editText, CustomKeyboardView keyboardView) {
            mTargetActivity = activity;
            this.editText = editText;
            this.keyboardView = keyboardView;
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            switch (primaryCode) {

                // Enter and Delete are re-dispatched as key-down events through the activity so the
                // focused EditText inserts a newline or deletes. No key-up event is sent.
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DEL:
                    long eventTime = System.currentTimeMillis();
                    // Both timestamps are the same, and the flags mark the event as coming from a
                    // soft keyboard while keeping touch mode, so focus does not move to key
                    // navigation.
                    KeyEvent event = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, primaryCode, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                    mTargetActivity.dispatchKeyEvent(event);
                    break;

                // Negative codes defined in the keyboard XML files each load a different layout
                // resource into the same view; a new Keyboard is built on every switch.
                case -116:
                    keyboardView.setKeyboard(new Keyboard(mTargetActivity, R.xml.kbd_punj2));
                    break;

                case -115:
                    keyboardView.setKeyboard(new Keyboard(mTargetActivity, R.xml.kbd_tam1));
                    break;

                case -114:
                    keyboardView.setKeyboard(new Keyboard(mTargetActivity, R.xml.kbd_tam2));
                    break;

                case -113:
                    keyboardView.setKeyboard(new Keyboard(mTargetActivity, R.xml.kbd_knd1));
                    break;

                case -112:
                    keyboardView.setKeyboard(new Keyboard(mTargetActivity, R.xml.kbd_knd2));
                    break;

                case -111:
                    keyboardView.setKeyboard(new Keyboard(mTargetActivity, R.xml.kbd_mar1));
                    break;

                case -110:
                    keyboardView.setKeyboard(new Keyboard(mTargetActivity, R.xml.kbd_mar2));
                    break;

                case -109:
                    keyboardView.setKeyboard(new Keyboard(mTargetActivity, R.xml.kbd_guj1));
                    break;

                case -108:
                    keyboardView.setKeyboard(new Keyboard(mTargetActivity, R.xml.kbd_guj2));
                    break;

                case -107:
                    keyboardView.setKeyboard(new Keyboard(mTargetActivity, R.xml.kbd_hin1));
                    break;

                case -106:
                    keyboardView.setKeyboard(new Keyboard(mTargetActivity, R.xml.kbd_hin2));
                    break;

                case -117:
                    keyboardView.setKeyboard(new Keyboard(mTargetActivity, R.xml.kbd_punj1));
                    break;

                // Any other code does nothing here, so ordinary characters must come through
                // onText.
                default:

                    break;
            }
        }

        @Override
        public void onPress(int primaryCode) {
        }

        /**
         * Called when a key is released.
         *
         * @param primaryCode the code of the key that was released
         */
        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
            // Inserts at the selection end and rebuilds the whole string. For example, "ab" with
            // the cursor at 1 and text "x" becomes "axb" with the cursor at 2. A selected range is
            // not replaced; the text goes after it.
            int pos = editText.getSelectionEnd();
            String before = editText.getText().toString().substring(0, pos);
            String after = editText.getText().toString().substring(pos);
            editText.setText(before + text + after);
            // place the cursor right after the inserted text
            editText.setSelection(pos + text.length());
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    }

}
