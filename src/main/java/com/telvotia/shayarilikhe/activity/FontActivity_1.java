/*
 * Lets the user compose text with an in-app keyboard for Indic scripts, choose a font from a grid
 * and a color from a picker, and hands the result back through static fields of Share. Starting
 * state comes from Share: either a pending edit (EDIT_FLAG with EDIT_TEXT, FONT_EFFECT and COLOR)
 * or the TEXT_MODEL stored in FONT_TEXT2 at STICKER_POSITION. On done, the text, typeface and
 * color replace that entry, and a bitmap of the text goes into Share.QUOTES_TEXT_DRAWABLE. The
 * activity then finishes, after an interstitial ad when one is ready. onCreate must call initView
 * before selectKeyboard, because the keyboard setup uses the views that initView binds.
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
 * Handles its own clicks for the color, done and gift icons, and onClick tells them apart by
 * comparing view identity.
 */
public class FontActivity_1 extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar_top;
    private Spinner switchLang;
    LinearLayout keyLayout, mainLayout;
    private LinearLayout ll_font_color;
    private RecyclerView rv_font;
    private ImageView iv_done, iv_color, iv_more_app, iv_blast;
    private ArrayList<FontModel> list = new ArrayList<>();
    private FontAdapter fontAdapter;
    private ArrayAdapter<CharSequence> langAdapter;
    CustomKeyboardView keyboardView;
    private Keyboard mKeyboard;
    private EditText et_text;
    /**
     * Base names of font files in assets, in grid order. The grid list is built from this array in
     * the same order, so grid position p loads font_array[p], lowercased, plus ".ttf".
     */
    private String[] font_array = {"arya-regular","asar_regular","biryani-regular","eczar-regular","gargi","gist-dvotmohini","hind-regular","gist-dvotmohini","hind-regular","modak-regular","kalam-regular","kalimati","karma-regular","khand-regular","kurale-regular","laila-regular","lohit_kok","lohit-devanagari","nakula"};
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Passed to Share.loadGiftAd on every resume. A gift click replaces it with the result of
     * Share.performGiftClick, so a click only takes effect on the next resume.
     */
    Boolean giftAdEnabled = true;

    /**
     * Renders text into a bitmap sized to fit it. It inflates row_bitmap, styles that layout's
     * text view with the given color and typeface, then lays the view out and draws it off-screen.
     */
    public static Bitmap createBitmapFromLayoutWithText(Context context, String text, int textColor, int textSize, Typeface typeface) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.row_bitmap, null);

        TextView tv_sticker_text = view.findViewById(R.id.tv_custom_text1);
        tv_sticker_text.setGravity(Gravity.CENTER);

        // Pieces are appended with their commas back between them, so "a,b" renders as "a,b".
        String[] split = text.split(",", -1);
        // A split with limit -1 always returns at least one element, so split[0] exists even when
        // the text is empty.
        Log.e("Lenght", "----->" + split[0]);
        for (int i = 0; i < split.length; i++) {
            tv_sticker_text.append(i > 0 ? "," + split[i] : split[i]);
        }

        tv_sticker_text.setTextColor(textColor);
        tv_sticker_text.setTypeface(typeface);

        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // UNSPECIFIED measure specs let the view report its natural size. That size then sets both
        // the layout bounds and the bitmap dimensions. Layout has to follow measure, because draw
        // renders within the bounds that layout assigns.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        return bitmap;
    }


    private void initView() {

        switchLang = findViewById(R.id.switchLang);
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
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rv_font.setLayoutManager(manager);
        // Heights read before the first layout pass are 0, so at this point in onCreate the grid
        // gets the full Share.screen_height.
        rv_font.getLayoutParams().height = Share.screen_height - toolbar_top.getHeight() - ll_font_color.getHeight();

        langAdapter = ArrayAdapter.createFromResource(this, R.array.switchLangArr, android.R.layout.simple_spinner_item);
        langAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        switchLang.setAdapter(langAdapter);

        // Every spinner selection re-runs selectKeyboard, which only does work when the first
        // language entry is chosen.
        switchLang.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectKeyboard();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        iv_color.setOnClickListener(this);
        iv_done.setOnClickListener(this);
        iv_more_app.setOnClickListener(this);


        // A pending edit is used only once, because the flag is cleared before restoring; later
        // launches start empty unless iv_done raises it again. The font asset name is FONT_EFFECT
        // plus ".ttf", the same form the font grid writes into FONT_EFFECT.
        if (Share.EDIT_FLAG) {
            Share.EDIT_FLAG = false;
            et_text.setText(Share.EDIT_TEXT);
            int textLength = Share.EDIT_TEXT.length();
            et_text.setSelection(textLength);
            Typeface typeface = Typeface.createFromAsset(getAssets(), Share.FONT_EFFECT + ".ttf");
            et_text.setTypeface(typeface);
            et_text.setTextColor(Share.COLOR);
        }

        et_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done hides the soft keyboard. Returning false in both branches leaves the
                // default editor-action handling in place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    return false;
                }
                return false;
            }
        });

        // When FONT_TEXT2 has a usable entry at STICKER_POSITION, its name, color and typeface
        // override anything restored above, FONT_REPLACE is set, and the cursor goes to the end.
        // Any exception from the lookup is caught and printed, and the field keeps what it had.
        try {
            Log.e("Share.FONT_TEXT2", "----> " + Share.FONT_TEXT2.size());
            if (!(Share.FONT_TEXT2.get(Share.STICKER_POSITION).equals(""))) {
                Log.e("TAG", "Share.FONT_TEXT" + Share.FONT_TEXT2);
                Share.FONT_REPLACE = true;

                et_text.setText(Share.FONT_TEXT2.get(Share.STICKER_POSITION).getName());
                et_text.setTextColor(Share.FONT_TEXT2.get(Share.STICKER_POSITION).getColors());
                et_text.setTypeface(Share.FONT_TEXT2.get(Share.STICKER_POSITION).getTypeface());
                int textLength = Share.FONT_TEXT2.get(Share.STICKER_POSITION).getName().length();
                et_text.setSelection(textLength);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing first means rebuilding never stacks a second copy of the font entries.
        list.clear();
        for(int i = 0; i < font_array.length; i++) {
            FontModel model = new FontModel();
            model.setFont_name(font_array[i]);
            list.add(model);
        }
        fontAdapter = new FontAdapter(this,list);
        rv_font.setAdapter(fontAdapter);

        fontAdapter.setEventListener(new FontAdapter.EventListener() {

            @Override
            public void onItemViewClicked(int position) {
                // The font is stored lowercased and loaded from the matching asset. Tapping the
                // first cell stores "arya-regular" and loads "arya-regular.ttf" into the field.
                Share.FONT_EFFECT = font_array[position].toLowerCase();
                Typeface typeface = Typeface.createFromAsset(getAssets(), font_array[position].toLowerCase() + ".ttf");
                et_text.setTypeface(typeface);
            }


            @Override
            public void onDeleteMember(int position) {

            }
        });

    }

    /**
     * Connects the custom keyboard to et_text. Enter and Delete become key events on the activity,
     * negative codes swap the keyboard layout, and text keys arrive through onText.
     */
    public class BasicOnKeyboardActionListener implements KeyboardView.OnKeyboardActionListener {
        EditText textField;
        CustomKeyboardView targetKeyboard;
        private Activity mTargetActivity;

        public BasicOnKeyboardActionListener(Activity activity, EditText text, CustomKeyboardView keyboard) {
            mTargetActivity = activity;
            textField = text;
            targetKeyboard = keyboard;
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {

            // Enter and Delete are replayed as a single ACTION_DOWN key event dispatched through
            // the activity, which delivers it to the focused view, so the field performs its own
            // newline or backspace. The return keeps these codes away from the layout checks
            // below.
            if (primaryCode == KeyEvent.KEYCODE_ENTER ||
                    primaryCode == KeyEvent.KEYCODE_DEL) {

                long eventTime = System.currentTimeMillis();
                KeyEvent event = new KeyEvent(eventTime, eventTime,
                        KeyEvent.ACTION_DOWN, primaryCode, 0, 0, 0, 0,
                        KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                mTargetActivity.dispatchKeyEvent(event);
                return;
            }
            // Language switch keys swap in the matching keyboard layout
            if (primaryCode == -107) {
                // Each press builds a new Keyboard from its XML resource. A code not matched above
                // has no effect in this method, so typed characters reach the field only through
                // onText.
                targetKeyboard.setKeyboard(new Keyboard(mTargetActivity, R.xml.kbd_hin1));
            }
            if (primaryCode == -106) {
                targetKeyboard.setKeyboard(new Keyboard(mTargetActivity, R.xml.kbd_hin2));
            }
            if (primaryCode == -109) {
                targetKeyboard.setKeyboard(new Keyboard(mTargetActivity, R.xml.kbd_guj1));
            }
            if (primaryCode == -108) {
                targetKeyboard.setKeyboard(new Keyboard(mTargetActivity, R.xml.kbd_guj2));
            }
            if (primaryCode == -111) {
                targetKeyboard.setKeyboard(new Keyboard(mTargetActivity, R.xml.kbd_mar1));
            }
            if (primaryCode == -110) {
                targetKeyboard.setKeyboard(new Keyboard(mTargetActivity, R.xml.kbd_mar2));
            }
            if (primaryCode == -113) {
                targetKeyboard.setKeyboard(new Keyboard(mTargetActivity, R.xml.kbd_knd1));
            }
            if (primaryCode == -112) {
                targetKeyboard.setKeyboard(new Keyboard(mTargetActivity, R.xml.kbd_knd2));
            }
            if (primaryCode == -115) {
                targetKeyboard.setKeyboard(new Keyboard(mTargetActivity, R.xml.kbd_tam1));
            }
            if (primaryCode == -114) {
                targetKeyboard.setKeyboard(new Keyboard(mTargetActivity, R.xml.kbd_tam2));
            }
            if (primaryCode == -117) {
                targetKeyboard.setKeyboard(new Keyboard(mTargetActivity, R.xml.kbd_punj1));
            }
            if (primaryCode == -116) {
                targetKeyboard.setKeyboard(new Keyboard(mTargetActivity, R.xml.kbd_punj2));
            }

        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {

            // Inserts at the selection end and moves the cursor past the insert. With "abc" and
            // the cursor at 2, inserting "x" gives "abxc" with the cursor at 3. A selected range
            // is kept, and the insert lands after it.
            int pos = textField.getSelectionEnd();
            String before = textField.getText().toString().substring(0, pos);
            String after = textField.getText().toString().substring(pos);
            textField.setText(before + text + after);
            textField.setSelection(pos + text.length());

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

    private void showKeyboardWithAnimation() {
        // The keyboard slides in only while it is GONE, so repeated touches on the field do not
        // replay the animation.
        if (keyboardView.getVisibility() == View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(this,
                    R.anim.slide_from_bottom);
            keyboardView.showWithAnimation(animation);
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press closes the key panel. Only a press while the panel is hidden leaves
        // the activity, which also resets Share.isFromSave and plays the left-in, right-out
        // transition.
        if (keyLayout.getVisibility() == View.VISIBLE) {
            keyLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
            Share.isFromSave = false;
            finish();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }
    }

    @Override
    public void onClick(View view) {

        if (view == iv_color) {

            // Only the positive button applies a color. It updates the field and Share.COLOR,
            // which the next pending edit restores. Dragging on the wheel and pressing cancel
            // change nothing.
            ColorPickerDialogBuilder
                    .with(this)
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
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .build()
                    .show();

        } else if (view == iv_done) {

            try {
                // Raising EDIT_FLAG makes the next initView restore Share.EDIT_TEXT together with
                // FONT_EFFECT and COLOR.
                Share.EDIT_FLAG = true;
                Share.isFromSave = false;
                Log.e("TAG", "et_text =" + Share.STICKER_POSITION + " ------- " + et_text.getText());

                // Text that is empty or only whitespace goes to the outer else branch, which shows
                // a toast without saving or closing.
                if (!TextUtils.isEmpty(et_text.getText().toString().trim()) && et_text.length() > 0) {
                    if (et_text.getText().toString().equals("")) {
                        Toast.makeText(FontActivity_1.this, "Please enter text", Toast.LENGTH_SHORT).show();
                    } else {
                        Share.is_Used = "Quots";

                        // Removing and then inserting at STICKER_POSITION replaces that entry in
                        // place. With entries [a, b, c] and position 1, the list becomes [a, new,
                        // c].
                        Share.FONT_TEXT2.remove(Share.STICKER_POSITION);

                        // The stored text is trimmed, the same as the text drawn into the bitmap
                        // below.
                        TEXT_MODEL model = new TEXT_MODEL(et_text.getText().toString().trim(), et_text.getTypeface(), et_text.getCurrentTextColor());

                        Share.FONT_TEXT2.add(Share.STICKER_POSITION, model);

                        Log.e("TAG", "Share.STICKER_STYLE   ////  ---==-----" + et_text.getTypeface());
                        // The bitmap uses the field's current typeface and color, so it matches
                        // the model just stored.
                        Bitmap bitmap = createBitmapFromLayoutWithText(getApplicationContext(), et_text.getText().toString().trim(), et_text.getCurrentTextColor(), 0, et_text.getTypeface());
                        Share.QUOTES_TEXT_DRAWABLE = new BitmapDrawable(getResources(), bitmap);

                   // When the ad request returns true, finishing waits for the ad listener. On
                   // dismissal it drops the listener and the ad, asks for a fresh ad, then
                   // finishes; on an ad error it finishes at once. When the request returns false,
                   // the activity finishes immediately.
                   if (PhotoPeShayriApplication.getInstance().requestNewInterstitialfb()) {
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
                                        finish();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    try {
                                        finish();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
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
                        } else {

                            try {
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    Toast.makeText(FontActivity_1.this, "Please enter text", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view == iv_more_app) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font_1);
        Share.ActivityFont = "FontActivity_1";
        // The system soft keyboard stays hidden because input comes from the in-app keyboardView.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // initView has to run first, because selectKeyboard uses switchLang, keyboardView and
        // et_text, which are bound there.
        initView();

        selectKeyboard();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The gift ad is reloaded on each resume with the current giftAdEnabled. A click on it
        // stores the result of performGiftClick for the next resume.
        Share.loadGiftAd(FontActivity_1.this, giftAdEnabled, iv_more_app, iv_blast, new Share.OnItemClickListener(){
            @Override
            public void onItemClick(View v, String loadedAdType){
                giftAdEnabled = Share.performGiftClick(loadedAdType);
            }
        });

        Share.loadFBAds(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Sets up input only when the spinner is on its first entry. It loads the kbd_hin1 layout,
     * reveals the keyboard, and installs new key and touch listeners that replace any earlier
     * ones. Any other spinner position leaves the current keyboard and listeners unchanged.
     */
    public void selectKeyboard() {
        keyboardView.setPreviewEnabled(false);
        if (switchLang.getSelectedItemPosition() == 0) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


            if (switchLang.getSelectedItemPosition() == 0) {
                mKeyboard = new Keyboard(this, R.xml.kbd_hin1);
                showKeyboardWithAnimation();
                keyboardView.setVisibility(View.VISIBLE);
                keyboardView.setKeyboard(mKeyboard);
            }

            keyboardView.setOnKeyboardActionListener(new BasicOnKeyboardActionListener(FontActivity_1.this, et_text, keyboardView));
            // The listener returns true, consuming every touch so the field's own touch handling
            // does not run. For that reason it places the cursor itself on ACTION_UP.
            et_text.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Every touch, including down and move, makes the key panel visible.
                    keyLayout.setVisibility(View.VISIBLE);
                    // A touch only shows the keyboard; the layout picked with a switch key stays.
                    showKeyboardWithAnimation();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        EditText edittext = (EditText) v;

                        Layout layout = edittext.getLayout();
                        // Adding the scroll offsets converts the touch point into layout
                        // coordinates. A touch at x 40 with a horizontal scroll of 100 maps to x
                        // 140 in the layout; the vertical axis works the same way with scrollY.
                        float x = event.getX() + et_text.getScrollX();

                        int line = layout.getLineForVertical((int) (event.getY() + et_text.getScrollY()));
                        int offsetLine = layout.getOffsetForHorizontal(line, x);
                        // An offset of 0 leaves the selection as it was. Otherwise the cursor
                        // goes to the character boundary nearest the touch on the touched line;
                        // past a line's end that is the end of the line.
                        if (offsetLine > 0) {
                            et_text.setSelection(offsetLine);
                        }
                        et_text.setCursorVisible(true);
                    }
                    return true;
                }
            });
        }
    }
}
