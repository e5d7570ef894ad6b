/*
 * Shows two server-fed lists in one fragment, with a pair of tab buttons that switch which panel
 * is visible. On every start, two RequestNetwork GETs fetch JSON arrays, which Gson parses into
 * the listmap and en fields, reversed, and bound to two ListViews. A tap on a first-list row opens
 * AkhtesarListActivity with that row's id. A tap on a second-list icon copies the row's text to
 * the clipboard. Both taps bump one shared preference counter that schedules an interstitial ad,
 * which _interstitial_ads preloads and reloads after each showing.
 */
package com.JalvaFen.Keyboard.Decoration.names;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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

public class AkhtesarFragmentActivity extends Fragment {
	
	private String ad_unit = "";
	
	/**
	 * Rows from the first endpoint, newest-last reversed to first. Listview2Adapter.getView reads
	 * this field directly rather than its own _data, so each row must carry the keys text, color,
	 * text_C and id, or toString throws a NullPointerException.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * Rows from the second endpoint, reversed like listmap. Listview3Adapter.getView reads only
	 * the "text" key from this field.
	 */
	private ArrayList<HashMap<String, Object>> en = new ArrayList<>();
	
	private LinearLayout linear2;
	private LinearLayout linear1;
	private LinearLayout bt1;
	private LinearLayout bt2;
	private TextView t1;
	private TextView t2;
	private LinearLayout ar_bage;
	private LinearLayout en_bage;
	private ListView listview2;
	private ListView listview3;
	
	private RequestNetwork get;
	private RequestNetwork get_en;
	
	/**
	 * One Intent is reused for every row tap; setClass and putExtra("id") overwrite the previous
	 * values before each startActivity.
	 */
	private Intent intent = new Intent();
	/**
	 * Null until a load succeeds, and set back to null once an ad is shown or a load fails; both
	 * click handlers test it before calling show.
	 */
	private InterstitialAd mInterstitialAd;
	private RequestNetwork.RequestListener _get_request_listener;
	private RequestNetwork.RequestListener _get_en_request_listener;

	@Override
	@NonNull
	public View onCreateView(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _container, @Nullable Bundle _savedInstanceState) {
		View _view = _inflater.inflate(R.layout.akhtesar_fragment, _container, false);
		// initialize must run first: initializeLogic calls performClick on bt2, which needs the
		// listener and views set up here.
		initialize(_savedInstanceState, _view);
		initializeLogic();
		return _view;
	}
	
	private void initialize(Bundle _savedInstanceState, View _view) {
		linear2 = _view.findViewById(R.id.linear2);
		linear1 = _view.findViewById(R.id.linear1);
		bt1 = _view.findViewById(R.id.bt1);
		bt2 = _view.findViewById(R.id.bt2);
		t1 = _view.findViewById(R.id.t1);
		t2 = _view.findViewById(R.id.t2);
		ar_bage = _view.findViewById(R.id.ar_bage);
		en_bage = _view.findViewById(R.id.en_bage);
		listview2 = _view.findViewById(R.id.listview2);
		listview3 = _view.findViewById(R.id.listview3);
		get = new RequestNetwork((Activity)getContext());
		get_en = new RequestNetwork((Activity)getContext());
		
		// Selecting bt1 bounces its label, shows en_bage and hides ar_bage, gives bt1 the filled
		// green style and bt2 the white outlined one, and swaps the label colours; bt2's handler
		// is the exact mirror.
		bt1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ObjectAnimator animator = ObjectAnimator.ofFloat(t1, "ScaleY", 0, 1);
				animator.setInterpolator(new BounceInterpolator());
				animator.setDuration(1000);
				animator.start();
				ar_bage.setVisibility(View.GONE);
				en_bage.setVisibility(View.VISIBLE);
				_GradientDrawable(bt1, 20, 0, 0, "#014533", "#EEEEEE", false, false, 300);
				_GradientDrawable(bt2, 20, 1, 10, "#FFFFFF", "#EEEEEE", false, false, 300);
				t1.setTextColor(0xFFFFFFFF);
				t2.setTextColor(0xFF014533);
			}
		});
		
		bt2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ObjectAnimator animator = ObjectAnimator.ofFloat(t2, "ScaleY", 0, 1);
				animator.setInterpolator(new BounceInterpolator());
				animator.setDuration(1000);
				animator.start();
				ar_bage.setVisibility(View.VISIBLE);
				en_bage.setVisibility(View.GONE);
				_GradientDrawable(bt2, 20, 0, 0, "#014533", "#EEEEEE", false, false, 300);
				_GradientDrawable(bt1, 20, 1, 10, "#FFFFFF", "#EEEEEE", false, false, 300);
				t2.setTextColor(0xFFFFFFFF);
				t1.setTextColor(0xFF014533);
			}
		});
		
		// The response body arrives in _param2. A parse failure, or a "null" body, where Gson
		// yields null and Collections.reverse then throws, is caught and leaves an empty list, so
		// the ListView simply shows no rows.
		_get_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try {
					listmap = new Gson().fromJson(_param2, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					// Reversing makes the last element of the server array the first row, e.g.
					// [a,b,c] is shown as c,b,a.
					Collections.reverse(listmap);
				}
				catch (Exception e) {
					listmap = new ArrayList<>();
				}
				
				listview2.setAdapter(new Listview2Adapter(listmap));
				((BaseAdapter)listview2.getAdapter()).notifyDataSetChanged();
			}
			
			// A failed request leaves the current list and adapter as they were.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		// Same flow as the first listener, but for the en list and listview3.
		_get_en_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try {
					en = new Gson().fromJson(_param2, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					Collections.reverse(en);
				}
				catch (Exception e) {
					en = new ArrayList<>();
				}
				
				listview3.setAdapter(new Listview3Adapter(en));
				((BaseAdapter)listview3.getAdapter()).notifyDataSetChanged();
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
	}
	
	private void initializeLogic() {
		// Simulating a tap on bt2 sets the starting state: ar_bage visible, bt2 highlighted, and
		// the bounce animation played once.
		bt2.performClick();
		linear2.setElevation(10);
		t2.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/fo1.ttf"), Typeface.NORMAL);
		t1.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/fo1.ttf"), Typeface.NORMAL);
		 _interstitial_ads();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// These requests fire on every onStart, so returning to the fragment refetches both lists
		// and installs fresh adapters.
		get.startRequestNetwork("GET", "https://api.example/keyboard/get_foldar_2.php", "", _get_request_listener);
		get_en.startRequestNetwork("GET", "https://api.example/keyboard/get_en.php", "", _get_en_request_listener);
	}
	
	
	/**
	 * Builds a rounded fill with a stroke as the view's background, wrapped in a grey
	 * RippleDrawable when rip is true. The doubles are truncated to int, so for example (bt1, 20,
	 * 0, 0, "#014533", …) gives a 20 px radius, no stroke and no elevation. Color.parseColor
	 * throws IllegalArgumentException on a malformed colour string, including colours coming from
	 * server rows.
	 */
	public void _GradientDrawable(final View _view, final double _radius, final double _width, final double _shadow, final String _d1, final String _d2, final boolean rip, final boolean _click, final double _scale) {
		if (rip) {
			android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
			gd.setColor(Color.parseColor(_d1));
			gd.setCornerRadius((int)_radius);
			gd.setStroke((int)_width, Color.parseColor(_d2));
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				_view.setElevation((int)_shadow);
			}
			android.content.res.ColorStateList clr = new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor("#9e9e9e")});
			android.graphics.drawable.RippleDrawable ripdr = new android.graphics.drawable.RippleDrawable(clr , gd, null);
			_view.setClickable(true);
			_view.setBackground(ripdr);
		}
		else {
			android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
			gd.setColor(Color.parseColor(_d1));
			gd.setCornerRadius((int)_radius);
			gd.setStroke((int)_width, Color.parseColor(_d2));
			_view.setBackground(gd);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				_view.setElevation((int)_shadow);
			}
		}
		// When _click is set, a press shrinks the view to 0.9 scale and a release restores 1.0,
		// each over _scale ms. The listener returns false so normal click handling still runs.
		if (_click) {
			_view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch(event.getAction()) {
						case MotionEvent.ACTION_DOWN:
						ObjectAnimator anm = new ObjectAnimator();
						anm.setTarget(_view);
						anm.setPropertyName("scaleX");
						anm.setFloatValues(0.9f);
						anm.setDuration((int)_scale);
						anm.start();
						ObjectAnimator anmd = new ObjectAnimator();
						anmd.setTarget(_view);
						anmd.setPropertyName("scaleY");
						anmd.setFloatValues(0.9f);
						anmd.setDuration((int)_scale);
						anmd.start();
						break;
						case MotionEvent.ACTION_UP:
						ObjectAnimator an = new ObjectAnimator();
						an.setTarget(_view);
						an.setPropertyName("scaleX");
						an.setFloatValues(1.0f);
						an.setDuration((int)_scale);
						an.start();
						ObjectAnimator anmdd = new ObjectAnimator();
						anmdd.setTarget(_view);
						anmdd.setPropertyName("scaleY");
						anmdd.setFloatValues(1.0f);
						anmdd.setDuration((int)_scale);
						anmdd.start();
						break;
					}
					return false;
				}
			});
		}
		
		// Clips the view's drawing to its background outline, so children follow the rounded
		// corners.
		_view.setClipToOutline(true);
	}

	
	/**
	 * Adapter for the first list. Its count comes from _data, which is the same list object as
	 * listmap because the listener assigns both together.
	 */
	public class Listview2Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview2Adapter(ArrayList<HashMap<String, Object>> _arr) {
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
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = getActivity().getLayoutInflater();
			View _view = _v;
			// Inflates a new row only when no recycled view is offered; otherwise the old row is
			// rebound, which is why every visibility is set explicitly below.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.akhtesar, null);
			}
			
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final LinearLayout linear2 = _view.findViewById(R.id.linear2);
			final TextView textview1 = _view.findViewById(R.id.textview1);
			
			// The font asset is loaded again on every bind.
			textview1.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/fo1.ttf"), Typeface.NORMAL);
			if (listmap.get(_position).get("text").toString().equals("")) {
				linear2.setVisibility(View.GONE);
			}
			else {
				linear2.setVisibility(View.VISIBLE);
				textview1.setText(listmap.get(_position).get("text").toString());
			}
			// The color test runs after the text test. An empty color hides linear2 as well, and
			// only a row with text is shown and painted, so an empty row never shows a recycled
			// view's text.
			if (listmap.get(_position).get("color").toString().equals("")) {
				linear2.setVisibility(View.GONE);
			}
			else if (!listmap.get(_position).get("text").toString().equals("")) {
				linear2.setVisibility(View.VISIBLE);
				_GradientDrawable(linear2, 25, 1, 8, listmap.get(_position).get("color").toString(), "#EEEEEE", false, false, 300);
			}
			// An empty text_C hides the label; otherwise the value is parsed as a colour such as
			// "#FFFFFF".
			if (listmap.get(_position).get("text_C").toString().equals("")) {
				textview1.setVisibility(View.GONE);
			}
			else {
				textview1.setVisibility(View.VISIBLE);
				textview1.setTextColor(Color.parseColor(listmap.get(_position).get("text_C").toString()));
			}
			linear2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					intent.setClass(getContext().getApplicationContext(), AkhtesarListActivity.class);
					intent.putExtra("id", listmap.get(_position).get("id").toString());
					
					// إضافة منطق الإعلان البيني
					SharedPreferences preferences = requireActivity().getPreferences(Context.MODE_PRIVATE);
					// The counter is read and incremented, and on every multiple of 6 an ad is
					// scheduled and the counter reset. Example: stored 5 becomes 6, the ad is
					// posted and 0 is written. The key is shared with the copy handler, which uses
					// modulus 20, so the counts mix: stored 5, then a copy writes 6 with no ad,
					// then an open writes 7 with no ad.
					int numberOfVisits = preferences.getInt("numberOfVisits", 0) + 1;
					if (numberOfVisits % 6 == 0) {
						// عرض الإعلان البيني بعد 6 زيارات
						new Handler().postDelayed(new Runnable() {
							public void run() {
								// The fragment may be detached during the delay, and
								// requireActivity or requireContext would then throw.
								if (!isAdded()) {
									return;
								}
								if (mInterstitialAd != null) {
									mInterstitialAd.show(requireActivity());
									} else {
									SketchwareUtil.showMessage(requireContext(), "لم يتم تحميل الإعلان بعد");
								}
							}
						}, 1000);
						numberOfVisits = 0;
					}
					// The value is written with apply(), asynchronously, and the new activity is
					// started right away without waiting for the ad.
					SharedPreferences.Editor editor = preferences.edit();
					editor.putInt("numberOfVisits", numberOfVisits);
					editor.apply();
					
					// بدء النشاط الجديد بعد معالجة الإعلان
					startActivity(intent);
				}
			});
			return _view;
		}
	}
	
	/**
	 * Adapter for the second list: each row is a white card showing the text, plus a tinted icon
	 * that copies it.
	 */
	public class Listview3Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview3Adapter(ArrayList<HashMap<String, Object>> _arr) {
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
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = getActivity().getLayoutInflater();
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.cust, null);
			}
			
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final LinearLayout linear2 = _view.findViewById(R.id.linear2);
			final TextView textview1 = _view.findViewById(R.id.textview1);
			final ImageView imageview2 = _view.findViewById(R.id.imageview2);
			
			// An empty text hides the card but leaves textview1 with a recycled row's text, which
			// is what the copy icon would copy.
			if (en.get(_position).get("text").toString().equals("")) {
				linear2.setVisibility(View.GONE);
			}
			else {
				linear2.setVisibility(View.VISIBLE);
				textview1.setText(en.get(_position).get("text").toString());
			}
			// Every card gets the same style regardless of row data: white, no stroke and
			// elevation 20.
			_GradientDrawable(linear2, 20, 0, 20, "#FFFFFF", "#EEEEEE", false, false, 300);
			_Icon_Colour(imageview2, "#014533");
			imageview2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					((ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", textview1.getText().toString()));
					SketchwareUtil.showMessage(getContext().getApplicationContext(), "تم النسخ");
					
					// إضافة منطق الإعلان البيني
					SharedPreferences preferences = requireActivity().getPreferences(Context.MODE_PRIVATE);
					// Same shared counter as the first list's row tap, but the ad fires on
					// multiples of 20, after a 500 ms delay.
					int numberOfVisits = preferences.getInt("numberOfVisits", 0) + 1;
					if (numberOfVisits % 20 == 0) {
						// عرض الإعلان البيني بعد 20 زيارة
						new Handler().postDelayed(new Runnable() {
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
					SharedPreferences.Editor editor = preferences.edit();
					editor.putInt("numberOfVisits", numberOfVisits);
					editor.apply();
				}
			});
			return _view;
		}
	}
	

	/**
	 * SRC_IN keeps the drawable's alpha and replaces its colour, so the icon's shape is painted in
	 * _color; an ImageView with no drawable would throw here.
	 */
	public void _Icon_Colour(final ImageView _view, final String _color) {
		_view.getDrawable().setColorFilter(Color.parseColor(_color), PorterDuff.Mode.SRC_IN);
	}

	/**
	 * Loads one interstitial asynchronously. This runs from initializeLogic and again each time an
	 * ad is shown, so at most one loaded ad is held at a time.
	 */
	public void _interstitial_ads() {
		ad_unit = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
		
		// إعداد AdRequest
		AdRequest adRequest = new AdRequest.Builder().build();
		
		// محاولة تحميل الإعلان البيني
		InterstitialAd.load(getActivity(), ad_unit, adRequest, new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
				// تم تحميل الإعلان بنجاح
				mInterstitialAd = interstitialAd;
				mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
					@Override
					public void onAdShowedFullScreenContent() {
						// تم عرض الإعلان
						_interstitial_ads();
						mInterstitialAd = null;
					}
					
					@Override
					public void onAdDismissedFullScreenContent() {
						// تم إغلاق الإعلان
					}
					
					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError) {
						// فشل في عرض الإعلان
					}
				});
			}
			
			// No retry is made here, so the field stays null, and taps show the not-loaded message
			// until another load succeeds.
			@Override
			public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
				// فشل في تحميل الإعلان
				mInterstitialAd = null;
			}
		});
	}
}
