/*
 * Shows a two-tab screen of decorative text items and counts taps so that an interstitial ad is
 * sometimes shown. onCreateView binds the views and sets their listeners, then styles them and
 * starts loading an ad. Each onStart sends a GET request, and the response is parsed into
 * list_rmouz and shown in a seven-column grid through Gridview1Adapter. Four buttons and every
 * grid cell increment one "numberOfVisits" counter stored in the activity's preferences. When the
 * count reaches that control's divisor, the counter resets and the loaded ad is shown 500 ms
 * later, if there is one.
 */
package com.JalvaFen.Keyboard.Decoration.names;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Fragment that owns every view, the network request, the parsed list and the current interstitial
 * ad. The tab buttons, the three launch buttons and the grid cells all read and write the same
 * stored counter.
 */
public class DecorFragmentActivity extends Fragment {
    
    private String FONT = "";
    /**
     * Ad unit id passed to InterstitialAd.load; _interstitial_ads sets it before each load.
     */
    private String ad_unit = "";
    
    /**
     * Latest parsed server items, each a map that holds a "text" entry. onResponse replaces the
     * whole list rather than appending to it, and getView reads labels from this field by
     * position.
     */
    private ArrayList<HashMap<String, Object>> list_rmouz = new ArrayList<>();
    
    private LinearLayout linear2;
    private LinearLayout linear1;
    private LinearLayout butt2;
    private LinearLayout butt3;
    private TextView t2;
    private TextView t3;
    private LinearLayout bg2;
    private LinearLayout bg3;
    private LinearLayout linear10;
    private GridView gridview1;
    private LinearLayout linear7;
    private LinearLayout linear3;
    private LinearLayout linear4;
    private LinearLayout linear5;
    private LinearLayout linear6;
    private ImageView imageview2;
    private TextView textview5;
    private ImageView imageview3;
    private TextView textview6;
    private ImageView imageview1;
    private TextView textview4;

    /**
     * One Intent is shared by the three launch buttons; each handler calls setClass to retarget it
     * before startActivity.
     */
    private Intent intent = new Intent();
    /**
     * Sends the GET request from onStart and reports back through _get_rmouz_request_listener.
     */
    private RequestNetwork get_rmouz;
    private RequestNetwork.RequestListener _get_rmouz_request_listener;
    /**
     * Null until a load succeeds. onAdShowedFullScreenContent and onAdFailedToLoad set it back to
     * null, so the delayed runnables test it before calling show.
     */
    private InterstitialAd mInterstitialAd;
    

    /**
     * Inflates the layout, then runs initialize and then initializeLogic; the order matters
     * because initializeLogic uses the bound views and clicks butt3 through the listener that
     * initialize attaches.
     */
    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _container, @Nullable Bundle _savedInstanceState) {
        View _view = _inflater.inflate(R.layout.decor_fragment, _container, false);
        initialize(_savedInstanceState, _view);
        initializeLogic();
        return _view;
    }
    
    /**
     * Binds the layout views to fields, creates the request helper with the host activity, and
     * attaches every click and response listener. It starts no network request; onStart does that.
     */
    private void initialize(Bundle _savedInstanceState, View _view) {
        linear2 = _view.findViewById(R.id.linear2);
        linear1 = _view.findViewById(R.id.linear1);
        butt2 = _view.findViewById(R.id.butt2);
        butt3 = _view.findViewById(R.id.butt3);
        t2 = _view.findViewById(R.id.t2);
        t3 = _view.findViewById(R.id.t3);
        bg2 = _view.findViewById(R.id.bg2);
        bg3 = _view.findViewById(R.id.bg3);
        linear10 = _view.findViewById(R.id.linear10);
        gridview1 = _view.findViewById(R.id.gridview1);
        linear7 = _view.findViewById(R.id.linear7);
        linear3 = _view.findViewById(R.id.linear3);
        linear4 = _view.findViewById(R.id.linear4);
        linear5 = _view.findViewById(R.id.linear5);
        linear6 = _view.findViewById(R.id.linear6);
        imageview2 = _view.findViewById(R.id.imageview2);
        textview5 = _view.findViewById(R.id.textview5);
        imageview3 = _view.findViewById(R.id.imageview3);
        textview6 = _view.findViewById(R.id.textview6);
        imageview1 = _view.findViewById(R.id.imageview1);
        textview4 = _view.findViewById(R.id.textview4);
        get_rmouz = new RequestNetwork((Activity) getContext());
        
        // Selects the first tab: it shows bg2, hides bg3, swaps the button styles and text
        // colours, and counts a visit with a divisor of 6.
        butt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                // Bounces the label's vertical scale from 0 to full size over 1000 ms.
                final ObjectAnimator animator = ObjectAnimator.ofFloat(t2, "ScaleY", 0f, 1.0f);
                animator.setInterpolator(new BounceInterpolator());
                animator.setDuration(1000);
                animator.start();
                bg2.setVisibility(View.VISIBLE);
                bg3.setVisibility(View.GONE);
                // The selected button gets a filled purple background with no stroke and no
                // elevation; the other gets a white fill, a 1-px stroke and elevation 10.
                _GradientDrawable(butt2, 20, 0, 0, "#685268", "#EEEEEE", false, false, 300d);
                _GradientDrawable(butt3, 20, 1, 10, "#FFFFFF", "#EEEEEE", false, false, 300d);
                t2.setTextColor(Color.WHITE);
                t3.setTextColor(Color.BLACK);
                SharedPreferences sharedPref = requireActivity().getPreferences(Context.MODE_PRIVATE);
                // A missing key reads as 0. Starting from 5, this tap makes the count 6, and 6 % 6
                // == 0, so an ad is scheduled and 0 is stored; from 2 the count becomes 3 and 3 is
                // stored.
                int numberOfVisits = sharedPref.getInt("numberOfVisits", 0);
                numberOfVisits++;
                if (numberOfVisits % 6 == 0) {
                    // عرض إعلان التفاعل المتبادل
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The runnable fires 500 ms later, when the fragment may already be
                            // detached; requireActivity and requireContext throw if it is, so the
                            // runnable returns early.
                            if (!isAdded()) {
                                return;
                            }
                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(requireActivity());
                            } else {
                                // No ad has loaded yet, so a short message is shown in its place.
                                SketchwareUtil.showMessage(requireContext(), "لم يتم تحميل الإعلان بعد");
                            }
                        }
                    }, 500);
                    // The reset means the next ad needs a full cycle of taps on this control,
                    // counted from zero.
                    numberOfVisits = 0; 
                }

                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the next tap reads the new count.
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt("numberOfVisits", numberOfVisits);
                editor.apply();
            } 
        });
        
        // Selects the second tab as the mirror image of butt2. It does not touch the visit
        // counter, so the startup performClick never counts toward an ad.
        butt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                final ObjectAnimator animator = ObjectAnimator.ofFloat(t3, "ScaleY", 0f, 1.0f);
                animator.setInterpolator(new BounceInterpolator());
                animator.setDuration(1000);
                animator.start();
                bg2.setVisibility(View.GONE);
                bg3.setVisibility(View.VISIBLE);
                _GradientDrawable(butt3, 20, 0, 0, "#685268", "#EEEEEE", false, false, 300d);
                _GradientDrawable(butt2, 20, 1, 10, "#FFFFFF", "#EEEEEE", false, false, 300d);
                t2.setTextColor(Color.BLACK);
                t3.setTextColor(Color.WHITE);
            }
        });
        
        // Opens ZkhrafaArActivity. The shared counter is checked here with a divisor of 8, before
        // the activity starts.
        linear3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                intent.setClass(getContext().getApplicationContext(), ZkhrafaArActivity.class);
                SharedPreferences sharedPref = requireActivity().getPreferences(Context.MODE_PRIVATE);
                int numberOfVisits = sharedPref.getInt("numberOfVisits", 0);
                numberOfVisits++;
                // From 7 this tap makes the count 8, which triggers an ad and a reset. A count
                // left at 7 by another control's divisor still reaches 8 here.
                if (numberOfVisits % 8 == 0) {
                    // عرض إعلان التفاعل المتبادل
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) {
                                return;
                            }
                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(requireActivity());
                            } else {
                                SketchwareUtil.showMessage(requireContext(), "لم يتم تحميل الإعلان بعد");
                            }
                        }
                    }, 500);
                    numberOfVisits = 0; 
                }

                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt("numberOfVisits", numberOfVisits);
                editor.apply();
                startActivity(intent);
            }
        });
        
        // Opens NameZActivity using the same counter logic and a divisor of 8.
        linear4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                intent.setClass(getContext().getApplicationContext(), NameZActivity.class);
                SharedPreferences sharedPref = requireActivity().getPreferences(Context.MODE_PRIVATE);
                int numberOfVisits = sharedPref.getInt("numberOfVisits", 0);
                numberOfVisits++;
                if (numberOfVisits % 8 == 0) {
                    // عرض إعلان التفاعل المتبادل
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) {
                                return;
                            }
                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(requireActivity());
                            } else {
                                SketchwareUtil.showMessage(requireContext(), "لم يتم تحميل الإعلان بعد");
                            }
                        }
                    }, 500);
                    numberOfVisits = 0; 
                }

                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt("numberOfVisits", numberOfVisits);
                editor.apply();
                startActivity(intent);
            }
        });
        
        // Opens ZakhrafaEnActivity using the same counter logic with a divisor of 10.
        linear5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                intent.setClass(getContext().getApplicationContext(), ZakhrafaEnActivity.class);
                SharedPreferences sharedPref = requireActivity().getPreferences(Context.MODE_PRIVATE);
                int numberOfVisits = sharedPref.getInt("numberOfVisits", 0);
                numberOfVisits++;
                if (numberOfVisits % 10 == 0) {
                    // عرض إعلان التفاعل المتبادل
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) {
                                return;
                            }
                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(requireActivity());
                            } else {
                                SketchwareUtil.showMessage(requireContext(), "لم يتم تحميل الإعلان بعد");
                            }
                        }
                    }, 500);
                    numberOfVisits = 0; 
                }

                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt("numberOfVisits", numberOfVisits);
                editor.apply();
                startActivity(intent);
            }
        });
        
        // Handles the GET result by parsing the body with Gson, then installing a fresh adapter
        // over the new list.
        _get_rmouz_request_listener = new RequestNetwork.RequestListener() {
            @Override
            public void onResponse(String _param1, String _response, HashMap<String, Object> _param3) {
                // The body must be a JSON array of objects, and each object becomes a HashMap. Any
                // other body leaves the grid empty.
                // Reversing puts the last array element in the first grid cell.
                try {
                    list_rmouz = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
                    Collections.reverse(list_rmouz);
                }
                catch (Exception e) {
                    list_rmouz = new ArrayList<>();
                }
                // A new adapter on each response makes the grid redraw from the replaced list.
                gridview1.setAdapter(new Gridview1Adapter(list_rmouz));
                gridview1.setNumColumns(7);
            }
            
            // A failed request changes nothing, so the grid keeps whatever the last successful
            // response put there, which is empty before any success.
            @Override
            public void onErrorResponse(String _param1, String _param2) {
                
            }
        };
    }
    
    /**
     * Sets the startup state: it selects the second tab, begins loading an ad, styles the three
     * launch buttons and their icons, and applies the asset font to the labels.
     */
    private void initializeLogic() {
        // Running butt3's listener sets the second tab's visibility, colours and animation without
        // a visit being counted.
        butt3.performClick();
        _interstitial_ads();
        // The launch buttons alternate between a purple fill with no stroke and a white fill with
        // a 1-px stroke, all with radius 25 and elevation 10.
        _GradientDrawable(linear3, 25, 0, 10, "#685268", "#EEEEEE", false, false, 300d);
        _GradientDrawable(linear4, 25, 1, 10, "#FFFFFF", "#EEEEEE", false, false, 300d);
        _GradientDrawable(linear5, 25, 0, 10, "#685268", "#EEEEEE", false, false, 300d);
        // Each pair of colours is the same, so these icons keep one tint whether pressed or not.
        _ICC(imageview2, "#FFFFFF", "#FFFFFF");
        _ICC(imageview1, "#FFFFFF", "#FFFFFF");
        _ICC(imageview3, "#685268", "#685268");
        // Each line loads fonts/fo1.ttf from the assets again; createFromAsset throws if the file
        // is missing.
        textview5.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/fo1.ttf"), Typeface.NORMAL);
        textview6.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/fo1.ttf"), Typeface.NORMAL);
        textview4.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/fo1.ttf"), Typeface.NORMAL);
        t3.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/fo1.ttf"), Typeface.NORMAL);
        t2.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/fo1.ttf"), Typeface.NORMAL);
    }
    
    /**
     * Requests the list on every start, so returning to this fragment refetches the data and
     * rebuilds the grid.
     */
    @Override
    public void onStart() {
        super.onStart();
        get_rmouz.startRequestNetwork("GET", "https://store.example/keyboard/get_rmouz.php", "", _get_rmouz_request_listener);
    }
    

    
    //Bütün görünümlerin köşelerini yuvarlamanıza ve kolayca arka plan verebilmenize olanak tanır.
    public void _GradientDrawable(final View _view, final double _round, final double _strok, final double _elevation, final String _color, final String _color2, final boolean _ripple, final boolean _clickListenerAnim, final double _animDuration) {
        // Fills a rounded rectangle with _color and strokes it with _color2 at width _strok. Both
        // doubles are truncated to int, so a radius of 20.7 becomes 20. With _ripple the shape is
        // wrapped in a grey RippleDrawable and the view is made clickable. Color.parseColor throws
        // on a malformed colour string. Elevation is applied only on API 21 and later.
        if (_ripple == true){
            android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
            GG.setColor(Color.parseColor(_color));
            GG.setCornerRadius((int)_round);
            GG.setStroke((int)_strok, Color.parseColor(_color2));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                _view.setElevation((int)_elevation);
                
            }
            // A single empty state set matches every state, so the ripple is always grey
            // (0xFF9E9E9E).
            android.content.res.ColorStateList rippleColor = new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{ 0xFF9E9E9E });
            android.graphics.drawable.RippleDrawable rippleDrawable = new android.graphics.drawable.RippleDrawable(rippleColor, GG, null);
            _view.setClickable(true);
            _view.setBackground(rippleDrawable);
        }else {
            android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
            GG.setColor(Color.parseColor(_color));
            GG.setCornerRadius((int)_round);
            GG.setStroke((int)_strok, Color.parseColor(_color2));
            _view.setBackground(GG);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                _view.setElevation((int)_elevation);
            }
        }
        // On press the view shrinks to 0.9 scale, and on release it returns to 1.0, each animation
        // lasting _animDuration ms.
        if (_clickListenerAnim) {
            _view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        
                        ObjectAnimator scaleX = new ObjectAnimator();
                        scaleX.setTarget(_view);
                        scaleX.setPropertyName("scaleX");
                        scaleX.setFloatValues(0.9f);
                        scaleX.setDuration((int)_animDuration);
                        scaleX.start();
                        
                        ObjectAnimator scaleY = new ObjectAnimator();
                        scaleY.setTarget(_view);
                        scaleY.setPropertyName("scaleY");
                        scaleY.setFloatValues(0.9f);
                        scaleY.setDuration((int)_animDuration);
                        scaleY.start();
                        break;
                    case MotionEvent.ACTION_UP:
                        
                        ObjectAnimator scaleX_ = new ObjectAnimator();
                        scaleX_.setTarget(_view);
                        scaleX_.setPropertyName("scaleX");
                        scaleX_.setFloatValues(1.0f);
                        scaleX_.setDuration((int)_animDuration);
                        scaleX_.start();
                        
                        ObjectAnimator scaleY_ = new ObjectAnimator();
                        scaleY_.setTarget(_view);
                        scaleY_.setPropertyName("scaleY");
                        scaleY_.setFloatValues(1.0f);
                        scaleY_.setDuration((int)_animDuration);
                        scaleY_.start();
                        break;
                        
                    default:
                        break;
                    }
                    // Returning false leaves the touch event unconsumed, so the view's click
                    // listener still fires.
                    return false;
                }
            });
        } _view.setClipToOutline(true);
    } public void _ICC(final ImageView _image, final String _color1, final String _color2) {
        // The first state matches when the view is not pressed and takes _color1; the second
        // matches when pressed and takes _color2. An ImageView's tint list is set, so this needs
        // API 21 or later.
        int[][] states = new int[][]{ new int[]{-android.R.attr.state_pressed}, new int[]{android.R.attr.state_pressed}, };
        int[] colors = new int[]{ Color.parseColor(_color1),  Color.parseColor(_color2) };
        ColorStateList csl = new ColorStateList(states, colors);
        _image.setImageTintList(csl);
    } 


    /**
     * Requests one interstitial ad asynchronously. On success it is stored in mInterstitialAd, and
     * as soon as it is shown a new load starts. A failed load leaves the field null, and no retry
     * happens until this method is called again.
     */
    public void _interstitial_ads() {
        /// Ad Units ID
        ad_unit = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        /// interstitial Ads 
        AdRequest adRequest = new AdRequest.Builder().build(); 
        // Geçişli reklamı yükle
        InterstitialAd.load(getActivity(), ad_unit, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) { 
                        mInterstitialAd = interstitialAd;
                        
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                
                                // The next ad begins loading while the current one is on screen;
                                // its result arrives later through onAdLoaded.
                                _interstitial_ads(); 
                                
                                // Clearing the field after show stops the delayed runnables from
                                // showing the same ad a second time.
                                mInterstitialAd = null;
                                
                            }

                        }); 
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                 
                        // Leaves the field null, so later ad triggers show the fallback message.
                        mInterstitialAd = null;
                        
                    }

                }); 
        
        
    }
    /**
     * Grid adapter over a list of maps. The item count comes from the list passed in, and each
     * cell is a rounded purple tile that copies its label to the clipboard when tapped.
     */
    public class Gridview1Adapter extends BaseAdapter {
        
        ArrayList<HashMap<String, Object>> _data;
        
        public Gridview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
            _data = _arr;
        }
        
        @Override
        public int getCount() {
            return _data.size();
        }
        
        @Override
        public HashMap<String, Object> getItem(int _index) {
            return _data.get(_index);
        }
        
        @Override
        public long getItemId(int _index) {
            // The position doubles as the id, so ids are stable only while the list stays
            // unchanged.
            return _index;
        }
        
        @Override
        public View getView(final int _position, View _v, ViewGroup _container) {
            // Reuses _v when the grid passes a recycled cell, and inflates R.layout.rmous only
            // when there is none to reuse.
            LayoutInflater _inflater = getActivity().getLayoutInflater();
            View _view = _v;
            if (_view == null) {
                _view = _inflater.inflate(R.layout.rmous, null);
            }
            
            final LinearLayout linear1 = _view.findViewById(R.id.linear1);
            final LinearLayout linear2 = _view.findViewById(R.id.linear2);
            final TextView textview1 = _view.findViewById(R.id.textview1);
            
            // Visibility is set in both branches because a recycled view may still be GONE from an
            // earlier empty item, and an empty item clears the label that a tap copies. Each item
            // must hold a non-null "text" value, or toString() throws.
            if (list_rmouz.get(_position).get("text").toString().equals("")) {
                textview1.setVisibility(View.GONE);
                textview1.setText("");
            }
            else {
                textview1.setVisibility(View.VISIBLE);
                textview1.setText(list_rmouz.get(_position).get("text").toString());
            }
            // Restyles the tile on every bind, with radius 20, no stroke and elevation 8;
            // clickListenerAnim is false, so no touch listener is added.
            _GradientDrawable(linear2, 20, 0, 8, "#685268", "#EEEEEE", false, false, 300d);
            textview1.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/fo1.ttf"), Typeface.BOLD);
            // A new listener replaces the recycled cell's old one, so a tap always copies the
            // label currently shown. An empty item copies an empty string.
            linear2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    ((ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", textview1.getText().toString())); SketchwareUtil.showMessage(getContext().getApplicationContext(), "تم النسخ"); 
                    // Grid taps share the same counter as the buttons, using a divisor of 10.
                    // Starting from 9, a copy makes the count 10, which schedules an ad and stores
                    // 0.
                    SharedPreferences sharedPref = requireActivity().getPreferences(Context.MODE_PRIVATE);
                    int numberOfVisits = sharedPref.getInt("numberOfVisits", 0);
                    numberOfVisits++;
                    if (numberOfVisits % 10 == 0) {
                        // عرض إعلان التفاعل المتبادل
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded()) {
                                    return;
                                }
                                if (mInterstitialAd != null) {
                                    mInterstitialAd.show(requireActivity());
                                } else {
                                    SketchwareUtil.showMessage(requireContext(), "لم يتم تحميل الإعلان بعد");
                                }
                            }
                        }, 500);
                        numberOfVisits = 0; 
                    }

                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putInt("numberOfVisits", numberOfVisits);
                    editor.apply();
                }
            });
            
            // The cell is returned with its label, style and click listener all set.
            return _view;
        }
    }
}
