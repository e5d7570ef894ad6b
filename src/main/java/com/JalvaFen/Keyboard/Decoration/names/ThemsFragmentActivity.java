/*
 * Shows a screen with three tabs. Two tabs list theme entries fetched from a server as JSON, and
 * the third lets the user post three text fields to the server. onCreateView binds the views and
 * wires the tab clicks, the send click and the network listeners. It then styles the views,
 * selects the first tab and starts loading an interstitial ad. onStart fetches both lists each
 * time the fragment starts, and each response is parsed with Gson, reversed and given to that
 * list's adapter. Tab switches and sends bump a visit counter in shared preferences and try to
 * show the ad every few counts, while a stored timestamp limits sending to once per 24 hours.
 */
package com.JalvaFen.Keyboard.Decoration.names;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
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

public class ThemsFragmentActivity extends Fragment {
	
	private String FONT = "";
	
	/**
	 * Holds the loaded interstitial ad, or null while none is ready. The load callback sets it,
	 * and it is cleared when an ad is shown or a load fails. Every show attempt checks it first.
	 */
	private InterstitialAd mInterstitialAd;
	/**
	 * Parameters for the send request, rebuilt as a new map on each send so keys from an earlier
	 * send never carry over.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	private String path = "";
	private String name = "";
	private String url_file = "";
	private SharedPreferences MessagePrefs;
	
	private String ad_unit = "";
	/**
	 * Rows of the first list, replaced as a whole by each response of the first request.
	 * Listview1Adapter reads this field directly when it builds rows.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * Rows of the second list, replaced by each response of the second request and read directly
	 * by Listview2Adapter.
	 */
	private ArrayList<HashMap<String, Object>> listmap2 = new ArrayList<>();
	/**
	 * One intent shared by every row button in both lists. Its action and data are overwritten
	 * before each start.
	 */
	private Intent i = new Intent();
	
	private LinearLayout linear1;
	private LinearLayout linear2;
	private LinearLayout home_bage;
	private LinearLayout bt3;
	private LinearLayout bt2;
	private LinearLayout bt1;
	private TextView t3;
	private TextView t2;
	private TextView t1;
	private LinearLayout bg3;
	private LinearLayout bg2;
	private LinearLayout bg1;
	private LinearLayout linear3;
	private LinearLayout linear4;
	private LinearLayout linear10;
	private TextView textview7;
	private LinearLayout linear5;
	private LinearLayout linear6;
	private LinearLayout linear7;
	private LinearLayout linear9;
	private EditText edittext1;
	private EditText edittext2;
	private EditText edittext3;
	private TextView textview9;
	private TextView textview10;
	private ListView listview2;
	private ListView listview1;
	
	/**
	 * get fetches the first list and fetches it again after a successful send, get2 fetches the
	 * second list, and insert posts the send form.
	 */
	private RequestNetwork get;
	private RequestNetwork get2;
	private RequestNetwork insert;
	private RequestNetwork.RequestListener _get_request_listener;
	private RequestNetwork.RequestListener _get2_request_listener;
	private RequestNetwork.RequestListener _insert_request_listener;
	
	/**
	 * initialize must bind the views before initializeLogic runs, because initializeLogic styles
	 * those views and clicks the first tab.
	 */
	@Override
	@NonNull
	public View onCreateView(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _container, @Nullable Bundle _savedInstanceState) {
		View _view = _inflater.inflate(R.layout.thems_fragment, _container, false);
		initialize(_savedInstanceState, _view);
		initializeLogic();
		return _view;
	}
	
	private void initialize(Bundle _savedInstanceState, View _view) {
		linear1 = _view.findViewById(R.id.linear1);
		linear2 = _view.findViewById(R.id.linear2);
		home_bage = _view.findViewById(R.id.home_bage);
		bt3 = _view.findViewById(R.id.bt3);
		bt2 = _view.findViewById(R.id.bt2);
		bt1 = _view.findViewById(R.id.bt1);
		t3 = _view.findViewById(R.id.t3);
		t2 = _view.findViewById(R.id.t2);
		t1 = _view.findViewById(R.id.t1);
		bg3 = _view.findViewById(R.id.bg3);
		bg2 = _view.findViewById(R.id.bg2);
		bg1 = _view.findViewById(R.id.bg1);
		linear3 = _view.findViewById(R.id.linear3);
		linear4 = _view.findViewById(R.id.linear4);
		linear10 = _view.findViewById(R.id.linear10);
		textview7 = _view.findViewById(R.id.textview7);
		linear5 = _view.findViewById(R.id.linear5);
		linear6 = _view.findViewById(R.id.linear6);
		linear7 = _view.findViewById(R.id.linear7);
		linear9 = _view.findViewById(R.id.linear9);
		edittext1 = _view.findViewById(R.id.edittext1);
		edittext2 = _view.findViewById(R.id.edittext2);
		edittext3 = _view.findViewById(R.id.edittext3);
		textview9 = _view.findViewById(R.id.textview9);
		textview10 = _view.findViewById(R.id.textview10);
		listview2 = _view.findViewById(R.id.listview2);
		listview1 = _view.findViewById(R.id.listview1);
		// The hosting context is cast to Activity for RequestNetwork, so the fragment must already
		// be attached to an activity when this runs.
		get = new RequestNetwork((Activity) getContext());
		get2 = new RequestNetwork((Activity) getContext());
		insert = new RequestNetwork((Activity) getContext());
		// The send button reads its 24-hour limit from this same preferences file, and the send
		// error handler clears the timestamp in it.
		MessagePrefs = getContext().getSharedPreferences("MessagePrefs", Context.MODE_PRIVATE);
		
		// Selects a tab. The label bounces in by scaling Y from 0 to 1 over 1000 ms and only the
		// matching panel stays visible. The chosen button gets a dark fill, no stroke, no
		// elevation and white text, while the other two go back to white with a 1 px stroke and
		// elevation 10.
		bt3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ObjectAnimator animator = ObjectAnimator.ofFloat(t3, "ScaleY", 0, 1);
				animator.setInterpolator(new BounceInterpolator());
				animator.setDuration(1000);
				animator.start();
				bg2.setVisibility(View.GONE);
				bg1.setVisibility(View.GONE);
				bg3.setVisibility(View.VISIBLE);
				_GradientDrawable(bt3, 20, 0, 0, "#034C65", "#EEEEEE", false, false, 300);
				_GradientDrawable(bt2, 20, 1, 10, "#FFFFFF", "#EEEEEE", false, false, 300);
				_GradientDrawable(bt1, 20, 1, 10, "#FFFFFF", "#EEEEEE", false, false, 300);
				t1.setTextColor(0xFF1C477F);
				t2.setTextColor(0xFF1C477F);
				t3.setTextColor(Color.WHITE);
			}
		});
		
		// Switches to the second tab the same way. Unlike the third tab, this one also counts
		// toward showing the interstitial.
		bt2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ObjectAnimator animator = ObjectAnimator.ofFloat(t2, "ScaleY", 0, 1);
				animator.setInterpolator(new BounceInterpolator());
				animator.setDuration(1000);
				animator.start();
				bg2.setVisibility(View.VISIBLE);
				bg1.setVisibility(View.GONE);
				bg3.setVisibility(View.GONE);
				_GradientDrawable(bt2, 20, 0, 0, "#034C65", "#EEEEEE", false, false, 300);
				_GradientDrawable(bt1, 20, 1, 10, "#FFFFFF", "#EEEEEE", false, false, 300);
				_GradientDrawable(bt3, 20, 1, 10, "#FFFFFF", "#EEEEEE", false, false, 300);
				t1.setTextColor(0xFF1C477F);
				t2.setTextColor(Color.WHITE);
				t3.setTextColor(0xFF1C477F);
				
				// The counter lives in the activity's own preferences and is shared with the first
				// tab's handler, so clicks on either tab add to one count. Example: the stored
				// value is 4, this click makes it 5, and since 5 % 5 == 0 the ad is tried and 0 is
				// saved. Any other value is saved as it is.
				SharedPreferences prefs = requireActivity().getPreferences(Context.MODE_PRIVATE);
				int numberOfVisits = prefs.getInt("numberOfVisits", 0);
				numberOfVisits++;
				if (numberOfVisits % 5 == 0) {
					if (mInterstitialAd != null) {
						mInterstitialAd.show(requireActivity());
					} else {
						SketchwareUtil.showMessage(requireContext(), "لم يتم تحميل الإعلان بعد");
					}
					// إعادة العداد بعد كل محاولة عرض
					numberOfVisits = 0;
				}
				// The count is saved on every click, so it outlives this fragment.
				prefs.edit().putInt("numberOfVisits", numberOfVisits).apply();
			}
		});
		
		// Switches to the first tab. initializeLogic also calls this through performClick, so
		// opening the screen counts as one visit.
		bt1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ObjectAnimator animator = ObjectAnimator.ofFloat(t1, "ScaleY", 0, 1);
				animator.setInterpolator(new BounceInterpolator());
				animator.setDuration(1000);
				animator.start();
				bg2.setVisibility(View.GONE);
				bg1.setVisibility(View.VISIBLE);
				bg3.setVisibility(View.GONE);
				_GradientDrawable(bt1, 20, 0, 0, "#034C65", "#EEEEEE", false, false, 300);
				_GradientDrawable(bt2, 20, 1, 10, "#FFFFFF", "#EEEEEE", false, false, 300);
				_GradientDrawable(bt3, 20, 1, 10, "#FFFFFF", "#EEEEEE", false, false, 300);
				t1.setTextColor(Color.WHITE);
				t2.setTextColor(0xFF1C477F);
				t3.setTextColor(0xFF1C477F);
				
				
				SharedPreferences prefs = requireActivity().getPreferences(Context.MODE_PRIVATE);
				int numberOfVisits = prefs.getInt("numberOfVisits", 0);
				numberOfVisits++;
				// This tab checks for 6, while the second tab checks for 5, on the same stored
				// count. Example: from a stored 4, one click here saves 5 and the next click
				// reaches 6, which tries the ad and resets the count to 0.
				if (numberOfVisits % 6 == 0) {
					if (mInterstitialAd != null) {
						mInterstitialAd.show(requireActivity());
					} else {
						SketchwareUtil.showMessage(requireContext(), "لم يتم تحميل الإعلان بعد");
					}
					// إعادة العداد بعد كل محاولة عرض
					numberOfVisits = 0;
				}
				prefs.edit().putInt("numberOfVisits", numberOfVisits).apply();
			}
		});
		
		// Posts the three fields at most once per 24 hours, measured from the last send time
		// stored in preferences.
		textview9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// استرجاع وقت آخر رسالة والوقت الحالي
				SharedPreferences sharedPreferences = getContext().getSharedPreferences("MessagePrefs", Context.MODE_PRIVATE);
				// When no time is stored, the default of 0 makes the gap far larger than a day, so
				// the first send always passes.
				long lastMessageTime = sharedPreferences.getLong("lastMessageTime", 0);
				long currentTime = System.currentTimeMillis();
				
				// التحقق مما إذا كان قد مضى أكثر من 24 ساعة
				if (currentTime - lastMessageTime < 24 * 60 * 60 * 1000) {
					// عرض رسالة للمستخدم
					SketchwareUtil.showMessage(requireContext(), "يجب عليك الانتظار 24 ساعة قبل إرسال رسالة جديدة.");
					
				} else {
					// حفظ الوقت الحالي
					SharedPreferences.Editor editor = sharedPreferences.edit();
					// The time is stored before the request starts, so a second tap while the
					// request is in flight is already blocked. The insert error listener removes
					// the time again.
					editor.putLong("lastMessageTime", currentTime);
					editor.apply();
					map = new HashMap<>();
					map.put("text", edittext1.getText().toString());
					map.put("text2", edittext2.getText().toString());
					map.put("text3", edittext3.getText().toString());
					insert.setParams(map, 0);
					insert.startRequestNetwork("POST", "https://cdn.themes-app.example/keyboard/thems_photo/insert_thems_photo.php", "", _insert_request_listener);
					// This message shows as soon as the request starts, before any answer arrives.
					SketchwareUtil.showMessage(requireContext(), "جاري النشر");
					
				}
				
				// This counter sits in the MessagePrefs file, not in the activity preferences the
				// tab buttons use, so sends keep a separate count. It advances whether or not the
				// send was allowed. Example: the stored value is 2, a tap makes it 3, and since 3
				// % 3 == 0 the ad is tried and 0 is saved.
				int numberOfVisits = sharedPreferences.getInt("numberOfVisits", 0);
				numberOfVisits++;
				if (numberOfVisits % 3 == 0) {
					if (mInterstitialAd != null) {
						mInterstitialAd.show(requireActivity());
					} else {
						SketchwareUtil.showMessage(requireContext(), "لم يتم تحميل الإعلان بعد");
					}
					// إعادة العداد بعد كل محاولة عرض
					numberOfVisits = 0;
				}
				sharedPreferences.edit().putInt("numberOfVisits", numberOfVisits).apply();
			}
		});
		
		// The insert listener also uses this listener for its refresh, so the list reloaded after
		// a send goes through the same parsing.
		_get_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _response, HashMap<String, Object> _param3) {
				// The response must be a JSON array of objects, or the list is left empty.
				// Reversing puts the server's last entry at the top of the list.
				try {
					listmap = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					Collections.reverse(listmap);
				}
				catch (Exception e) {
					listmap = new ArrayList<>();
				}
				// A new adapter over the new list is set on each response, so the list view
				// rebuilds from it.
				listview1.setAdapter(new Listview1Adapter(listmap));
				((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
			}
			
			// After a failed fetch the list keeps whatever it showed before.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
			}
		};
		
		// Parses the second list the same way as the first, into listmap2.
		_get2_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _response, HashMap<String, Object> _param3) {
				try {
					listmap2 = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					Collections.reverse(listmap2);
				}
				catch (Exception e) {
					listmap2 = new ArrayList<>();
				}
				
				listview2.setAdapter(new Listview2Adapter(listmap2));
				((BaseAdapter)listview2.getAdapter()).notifyDataSetChanged();
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
			}
		};
		
		_insert_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// textview9's context is the activity, which is still there when the tab was left
				// before the answer came.
				SketchwareUtil.showMessage(textview9.getContext().getApplicationContext(), "تم النشر");
				// After a successful send, get fetches the first list again with the same listener
				// that onStart uses.
				get.startRequestNetwork("GET", "https://cdn.themes-app.example/keyboard/thems_photo/get_thems_photo.php", "", _get_request_listener);
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// A send that did not reach the server does not start the 24-hour wait.
				MessagePrefs.edit().remove("lastMessageTime").apply();
			}
		};
	}
	
	private void initializeLogic() {
		// Selects the first tab before the rest is styled. This runs before _interstitial_ads, so
		// no ad is loaded yet. If this click brings the count to a multiple of 6, the not-loaded
		// message shows and the count resets.
		bt1.performClick();
		linear2.setElevation(20);
		_GradientDrawable(linear3, 20, 1, 8, "#FFFFFF", "#EEEEEE", false, false, 300);
		// Every typeface in this method comes from the same asset font, and each call creates a
		// new Typeface from that asset.
		textview7.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/fo1.ttf"), Typeface.BOLD);
		textview10.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/fo1.ttf"), Typeface.BOLD);
		// The three input boxes get a 2 px dark stroke on white. linear9 is filled dark with no
		// stroke.
		_GradientDrawable(linear5, 20, 2, 2, "#FFFFFF", "#034C65", false, false, 300);
		_GradientDrawable(linear6, 20, 2, 2, "#FFFFFF", "#034C65", false, false, 300);
		_GradientDrawable(linear7, 20, 2, 2, "#FFFFFF", "#034C65", false, false, 300);
		_GradientDrawable(linear9, 20, 0, 2, "#034C65", "#034C65", false, false, 300);
		_GradientDrawable(linear10, 20, 1, 5, "#FFFFFF", "#034C65", false, false, 300);
		edittext1.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/fo1.ttf"), Typeface.NORMAL);
		edittext2.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/fo1.ttf"), Typeface.NORMAL);
		edittext3.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/fo1.ttf"), Typeface.NORMAL);
		t3.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/fo1.ttf"), Typeface.BOLD);
		
		t2.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/fo1.ttf"), Typeface.BOLD);
		
		t1.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/fo1.ttf"), Typeface.BOLD);
		
		textview9.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/fo1.ttf"), Typeface.BOLD);
		
		// The ad starts loading last, after every view is set up.
		_interstitial_ads();
	}
	/**
	 * Both lists are fetched on every start, so returning to the fragment refreshes them. The
	 * answers come through the listeners set in initialize, which has already run because
	 * onCreateView comes before onStart.
	 */
	@Override
	public void onStart() {
		super.onStart();
		get.startRequestNetwork("GET", "https://cdn.themes-app.example/keyboard/get_thems_1.php", "", _get_request_listener);
		get2.startRequestNetwork("GET", "https://cdn.themes-app.example/keyboard/get_thems_2.php", "", _get2_request_listener);
		
		
	}
	
	/**
	 * Sets a rectangle background with its own radius for each corner. GradientDrawable takes an x
	 * and a y radius per corner, in the order top-left, top-right, bottom-right, bottom-left, so
	 * each value is passed twice. Both colors must be strings that Color.parseColor accepts, or it
	 * throws IllegalArgumentException. Example: (25, 25, 0, 0) rounds only the top corners, by 25
	 * px.
	 */
	public void _shape(final double _tl, final double _tr, final double _br, final double _bl, final String _color, final String _strokesColor, final double _stroke, final View _view) {
		android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
		shape.setShape(GradientDrawable.RECTANGLE);
		shape.setCornerRadii(new float[]{(float)_tl, (float)_tl, (float)_tr, (float)_tr, (float)_br, (float)_br, (float)_bl, (float)_bl});
		shape.setColor(android.graphics.Color.parseColor(_color)); // لون خلفية
		shape.setStroke((int)_stroke, android.graphics.Color.parseColor(_strokesColor)); // سمك ولون الحد
		_view.setBackground(shape);
	}
	
	
	/**
	 * Gives a view a rounded background filled with _color1, with a border of _stroke px in
	 * _color2, and sets its elevation. With _ripple, the shape is wrapped in a grey RippleDrawable
	 * and the view is made clickable. With _click, a touch listener scales the view to 0.9 on
	 * press and back to 1 on release over _duration ms. Every call in this file passes false for
	 * both flags, so only the plain branch runs here.
	 */
	public void _GradientDrawable(final View _view, final double _radius, final double _stroke, final double _elevation, final String _color1, final String _color2, final boolean _ripple, final boolean _click, final double _duration) {
		// لون التموج
		final int defaultRippling = Color.parseColor("#9e9e9e");
		
		GradientDrawable shape = new GradientDrawable();
		if (_ripple) {
			
			shape.setColor(Color.parseColor(_color1));
			shape.setCornerRadius((int)_radius);
			shape.setStroke((int)_stroke, Color.parseColor(_color2));
			// setElevation exists only from API 21, which this version check guards.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				_view.setElevation((int)_elevation);
			}
			// A single empty state array matches every state, so the ripple uses the same grey in
			// all states.
			ColorStateList rippleColor = new ColorStateList(new int[][]{new int[]{}}, new int[]{defaultRippling});
			RippleDrawable rippleDrawable = new RippleDrawable(rippleColor, shape, null);
			_view.setClickable(true);
			_view.setBackground(rippleDrawable);
			
		}
		else {
			shape.setColor(Color.parseColor(_color1));
			shape.setCornerRadius((int)_radius);
			shape.setStroke((int)_stroke, Color.parseColor(_color2));
			_view.setBackground(shape);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				_view.setElevation((int)_elevation);
			}
		}
		if (_click) {
			
			_view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
						{
							ObjectAnimator scaleXObjectAnimator = new ObjectAnimator();
							scaleXObjectAnimator.setTarget(_view);
							scaleXObjectAnimator.setPropertyName("scaleX");
							// Only an end value is given, so the animation starts from the view's
							// current scale.
							scaleXObjectAnimator.setFloatValues(0.9f);
							scaleXObjectAnimator.setDuration((int) _duration);
							scaleXObjectAnimator.start();
							ObjectAnimator scaleYObjectAnimator = new ObjectAnimator();
							scaleYObjectAnimator.setTarget(_view);
							scaleYObjectAnimator.setPropertyName("scaleY");
							scaleYObjectAnimator.setFloatValues(0.9f);
							scaleYObjectAnimator.setDuration((int) _duration);
							scaleYObjectAnimator.start();
						}
						break;
						
						case MotionEvent.ACTION_UP:
						{
							ObjectAnimator scaleXObjectAnimator = new ObjectAnimator();
							scaleXObjectAnimator.setTarget(_view);
							scaleXObjectAnimator.setPropertyName("scaleX");
							scaleXObjectAnimator.setFloatValues(1f);
							scaleXObjectAnimator.setDuration((int) _duration);
							scaleXObjectAnimator.start();
							ObjectAnimator scaleYObjectAnimator = new ObjectAnimator();
							scaleYObjectAnimator.setTarget(_view);
							scaleYObjectAnimator.setPropertyName("scaleY");
							scaleYObjectAnimator.setFloatValues(1f);
							scaleYObjectAnimator.setDuration((int) _duration);
							scaleYObjectAnimator.start();
						}
						break;
						
						default:
						{
						}
						break;
					}
					// Returning false leaves the event unconsumed, so the view's normal click
					// handling still runs after the scale animation starts.
					return false;
				}
			});
			
		}
		// Clipping to the outline keeps the view's content inside the rounded corners of its
		// background.
		_view.setClipToOutline(true);
	}
	
	
	/**
	 * Requests one interstitial ad and stores it in mInterstitialAd once it is ready. The places
	 * that show the ad only read that field, so a new ad comes only from this method. After an ad
	 * is shown, this method runs again to fetch the next one.
	 */
	public void _interstitial_ads() {
		ad_unit = "ca-app-pub-0000000000000000/0000000000"; // استخدم هنا معرف إعلانك الفعلي
		AdRequest adRequest = new AdRequest.Builder().build();
		
		// تحميل الإعلان البيني
		InterstitialAd.load(getActivity(), ad_unit, adRequest, new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(@androidx.annotation.NonNull InterstitialAd interstitialAd) {
				// تم تحميل الإعلان بنجاح
				ThemsFragmentActivity.this.mInterstitialAd = interstitialAd;
				// Only the showing callback acts; dismissal and show failures are ignored.
				mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
					@Override
					public void onAdDismissedFullScreenContent() {
						// لا شيء عند رفض الإعلان
					}
					
					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError) {
						// لا شيء عند فشل عرض الإعلان
					}
					
					@Override
					public void onAdShowedFullScreenContent() {
						// إعلان تم عرضه، قم بإعداد الإعلان التالي
						_interstitial_ads();
						// Clearing the reference keeps the shown ad from being shown again. Until
						// the new load finishes, show attempts see null and show the not-loaded
						// message.
						mInterstitialAd = null;
					}
				});
			}
			
			// After a failure, the next load starts only when initializeLogic runs again, that is,
			// when the view is next created.
			@Override
			public void onAdFailedToLoad(@androidx.annotation.NonNull LoadAdError loadAdError) {
				// فشل تحميل الإعلان
				mInterstitialAd = null;
			}
		});
	}
	
	/**
	 * Adapter for the first list. It counts and returns items from _data, which is the same list
	 * object as listmap when the listener sets it, while getView reads listmap by position. Each
	 * row expects the keys image and link.
	 */
	public class Listview1Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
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
			// Rows are recycled: an existing view is reused and only inflated when it is null.
			// That is why each visibility below is set in both branches, so state from a previous
			// row is cleared.
			LayoutInflater _inflater = getActivity().getLayoutInflater();
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.thems, null);
			}
			
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final CardView cardview1 = _view.findViewById(R.id.cardview1);
			final LinearLayout linear_button2 = _view.findViewById(R.id.linear_button);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			final TextView textview1 = _view.findViewById(R.id.textview1);
			
			// An empty image string hides the card. Otherwise Glide loads the image with the
			// application context, which ties the load to the application rather than to this
			// fragment.
			if (listmap.get(_position).get("image").toString().equals("")) {
				cardview1.setVisibility(View.GONE);
			}
			else {
				cardview1.setVisibility(View.VISIBLE);
				Glide.with(getContext().getApplicationContext()).load(Uri.parse(listmap.get(_position).get("image").toString())).into(imageview1);
			}
			// An empty link hides the row's button.
			if (listmap.get(_position).get("link").toString().equals("")) {
				linear_button2.setVisibility(View.GONE);
			}
			else {
				linear_button2.setVisibility(View.VISIBLE);
				
			}
			// The final _position is captured, so the listener opens the link of the row this view
			// shows right now. A recycled view gets a new listener on each getView.
			linear_button2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					i.setAction(Intent.ACTION_VIEW);
					i.setData(Uri.parse(listmap.get(_position).get("link").toString()));
					startActivity(i);
				}
			});
			// The card becomes transparent with no elevation and gets a black background rounded
			// 25 px on its top corners only.
			cardview1.setCardBackgroundColor(Color.TRANSPARENT);
			_shape(25, 25, 0, 0, "#000000", "#000000", 0, cardview1);
			cardview1.setCardElevation(0);
			_GradientDrawable(linear1, 20, 0, 20, "#FFFFFF", "#EEEEEE", false, false, 300);
			
			
			
			textview1.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/fo1.ttf"), Typeface.BOLD);
			
			return _view;
		}
		
	}
	
	/**
	 * Works like Listview1Adapter, but reads listmap2 with the keys image2 and link2.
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
			if (_view == null) {
				_view = _inflater.inflate(R.layout.thems, null);
			}
			
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final CardView cardview1 = _view.findViewById(R.id.cardview1);
			final LinearLayout linear_button2 = _view.findViewById(R.id.linear_button);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			final TextView textview1 = _view.findViewById(R.id.textview1);
			
			// Applies the same empty checks for image and link as the first adapter, using the
			// keys image2 and link2.
			if (listmap2.get(_position).get("image2").toString().equals("")) {
				cardview1.setVisibility(View.GONE);
			}
			else {
				cardview1.setVisibility(View.VISIBLE);
				Glide.with(getContext().getApplicationContext()).load(Uri.parse(listmap2.get(_position).get("image2").toString())).into(imageview1);
			}
			if (listmap2.get(_position).get("link2").toString().equals("")) {
				linear_button2.setVisibility(View.GONE);
			}
			else {
				linear_button2.setVisibility(View.VISIBLE);
				
			}
			linear_button2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					i.setAction(Intent.ACTION_VIEW);
					i.setData(Uri.parse(listmap2.get(_position).get("link2").toString()));
					startActivity(i);
				}
			});
			cardview1.setCardBackgroundColor(Color.TRANSPARENT);
			_shape(25, 25, 0, 0, "#000000", "#000000", 0, cardview1);
			cardview1.setCardElevation(0);
			_GradientDrawable(linear1, 20, 0, 20, "#FFFFFF", "#EEEEEE", false, false, 300);
			
			
			
			// The font is loaded again from assets each time a row is bound.
			textview1.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/fo1.ttf"), Typeface.BOLD);
			return _view;
		}
	}
}
