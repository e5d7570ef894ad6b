/*
 * Hosts the main screen: a bottom bar of five tabs, each swapping one of five fragment instances
 * into the HOLDER container and recoloring the bar, status bar and navigation bar. onCreate binds
 * views and listeners in initialize, initializes Mobile Ads, then initializeLogic starts a delayed
 * connectivity check on a Timer, loads a banner and an interstitial, requests a server notice and
 * clicks the first tab. Tab taps share one persisted visit counter that decides when the loaded
 * interstitial is shown. The notice response drives a second counter in the "save" preferences
 * that decides which launches show a notice dialog. Back opens an exit bottom sheet instead of
 * leaving.
 */
package com.JalvaFen.Keyboard.Decoration.names;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class HomeActivity extends AppCompatActivity {
	
	/**
	 * Single Timer thread shared by both connectivity tasks; onDestroy cancels it, which also
	 * stops a repeating task still scheduled on it.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout home_and_button;
	private LinearLayout linear2;
	private LinearLayout linear_banner;
	private LinearLayout linear_tolbaar;
	private LinearLayout all_button;
	private ImageView image_drawer;
	private ImageView imageview2;
	private LinearLayout linear12;
	private TextView text_home;
	private LinearLayout button_5;
	private LinearLayout button_4;
	private LinearLayout button3;
	private LinearLayout button_2;
	private LinearLayout button_1;
	private TextView t5;
	private TextView t4;
	private TextView t3;
	private TextView t2;
	private TextView t1;
	private LinearLayout main_layout;
	private LinearLayout HOLDER;
	private LinearLayout linear13;
	private AdView adView;
	
	private AlertDialog.Builder dialoag;
	private RequestNetwork dialoag_req;
	private RequestNetwork.RequestListener _dialoag_req_request_listener;
	/**
	 * Preferences file "save" holding the notice state: "view" stays empty until a response has
	 * reached the else branch, and "number" is the launch counter as a decimal string. The tab
	 * visit counter lives elsewhere, in the activity's own getPreferences file.
	 */
	private SharedPreferences save;
	private RequestNetwork net;
	private RequestNetwork.RequestListener _net_request_listener;
	
	/**
	 * Reassigned from the one-shot check to the repeating task, so the timer.cancel() inside the
	 * repeating task stops that task itself.
	 */
	private TimerTask timer;
	
	/**
	 * Null until a load succeeds and again right after an ad is shown; the tab handlers check it
	 * before calling show.
	 */
	private InterstitialAd mInterstitialAd;
	/**
	 * Asset path such as "fonts/fo1.ttf", set by _activityfont_ before overrideFonts reads it.
	 */
	private String FONT = "";
	private String path = "";
	private String name = "";
	private String url_file = "";
	private String time = "";
	/**
	 * Counter holders for the notice logic; they are written back to preferences through a long
	 * cast, so 2.0 is stored as "2".
	 */
	private double incrase = 0;
	private double number = 0;
	private ArrayList<HashMap<String, Object>> text = new ArrayList<>();
	private ArrayList<String> text2 = new ArrayList<>();
	/**
	 * Parsed notice entries, reversed so index 0 is the server's last entry; the dialog button
	 * listeners read this field when tapped, not when created.
	 */
	private ArrayList<HashMap<String, Object>> mapp = new ArrayList<>();
	/**
	 * Intents kept as fields and reconfigured before each startActivity, so every launch sets the
	 * class, or the action and data, it needs first.
	 */
	private Intent notfi = new Intent();
	private Intent link = new Intent();
	private Intent in = new Intent();
	private Intent intent = new Intent();
	/**
	 * Each tab fragment is created once and reused; showFragment puts the same instance into
	 * HOLDER on every tap of its tab.
	 */
	private Fragment keyboard = new KeyboardFoldarFragmentActivity();
	private Fragment thems = new ThemsFragmentActivity();
	private Fragment akhtesar = new AkhtesarFragmentActivity();
	private Fragment decor = new DecorFragmentActivity();
	private Fragment profile = new ProfileFragmentActivity();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// setContentView must come before initialize, whose findViewById calls look up views of
		// R.layout.home; initializeLogic runs last because it uses those views and the Mobile Ads
		// setup.
		setContentView(R.layout.home);
		initialize(_savedInstanceState);
		MobileAds.initialize(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		home_and_button = findViewById(R.id.home_and_button);
		linear2 = findViewById(R.id.linear2);
		linear_banner = findViewById(R.id.linear_banner);
		linear_tolbaar = findViewById(R.id.linear_tolbaar);
		all_button = findViewById(R.id.all_button);
		image_drawer = findViewById(R.id.image_drawer);
		imageview2 = findViewById(R.id.imageview2);
		linear12 = findViewById(R.id.linear12);
		text_home = findViewById(R.id.text_home);
		button_5 = findViewById(R.id.button_5);
		button_4 = findViewById(R.id.button_4);
		button3 = findViewById(R.id.button3);
		button_2 = findViewById(R.id.button_2);
		button_1 = findViewById(R.id.button_1);
		t5 = findViewById(R.id.t5);
		t4 = findViewById(R.id.t4);
		t3 = findViewById(R.id.t3);
		t2 = findViewById(R.id.t2);
		t1 = findViewById(R.id.t1);
		main_layout = findViewById(R.id.main_layout);
		HOLDER = findViewById(R.id.HOLDER);
		linear13 = findViewById(R.id.linear13);
		// This reference is replaced by the AdView created in _Banner_ads, so the lifecycle calls
		// in onPause, onResume and onDestroy act on that new view.
		adView = findViewById(R.id.adView);
		dialoag = new AlertDialog.Builder(this);
		dialoag_req = new RequestNetwork(this);
		save = getSharedPreferences("save", Context.MODE_PRIVATE);
		net = new RequestNetwork(this);
		
		image_drawer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				link.setAction(Intent.ACTION_VIEW);
				link.setData(Uri.parse("https://t.me/example_channel"));
				startActivity(link);
			}
		});
		
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				notfi.setClass(getApplicationContext(), NotfiActivity.class);
				startActivity(notfi);
			}
		});
		
		button_5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Below API 16 the fullscreen flag is cleared; otherwise system UI visibility is
				// reset to visible, which also drops flags such as the light status bar.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				}
				else {
					getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
				}
				getWindow().setStatusBarColor(Color.parseColor("#FFBF932A"));
				// ObjectAnimator turns the property name "ScaleY" into the setter setScaleY, so
				// the tab label grows from zero height to full height with a bounce over 1000 ms.
				ObjectAnimator animator = ObjectAnimator.ofFloat(t5, "ScaleY", 0, 1);
				animator.setInterpolator(new BounceInterpolator());
				animator.setDuration(1000);
				animator.start();
				// Only the top corners get a 25 px radius (tl, tr, br, bl = 25, 25, 0, 0), drawing
				// the selected tab as a white shape rounded on top.
				_shape(25, 25, 0, 0, "#FFFFFF", "#FFFFFF", 0, button_5);
				// Selecting a tab gives four things its color: the bar background, the status bar,
				// the navigation bar and its own label; the other four buttons turn transparent
				// and their labels white.
				_NavStatusBarColor("#FFBF932A", "#FFBF932A");
				home_and_button.setBackgroundColor(0xFFBF932A);
				button_1.setBackgroundColor(Color.TRANSPARENT);
				button_2.setBackgroundColor(Color.TRANSPARENT);
				button3.setBackgroundColor(Color.TRANSPARENT);
				button_4.setBackgroundColor(Color.TRANSPARENT);
				t1.setTextColor(0xFFFFFFFF);
				t2.setTextColor(0xFFFFFFFF);
				t3.setTextColor(0xFFFFFFFF);
				t4.setTextColor(0xFFFFFFFF);
				t5.setTextColor(0xFFBF932A);
				showFragment(profile);
				// The counter is shared by all five tabs and kept across launches, so taps on
				// different tabs add to the same count.
				int numberOfVisits = getPreferences(Context.MODE_PRIVATE).getInt("numberOfVisits", 0);
				numberOfVisits++;
				
				// Show an interstitial every N visits and reset the counter
				if (numberOfVisits % 1 == 0) {
					// If no ad is loaded, the counter is still reset to 0 below, so the next
					// attempt waits a full cycle again.
					if (mInterstitialAd != null) {
						mInterstitialAd.show(HomeActivity.this);
					} else {
						SketchwareUtil.showMessage(getApplicationContext(), "لم يتم تحميل الإعلان بعد");
					}
					numberOfVisits = 0;
				}
				
				// apply writes to disk asynchronously, but the in-memory value changes at once, so
				// a quick second tap reads the new count.
				getPreferences(Context.MODE_PRIVATE).edit().putInt("numberOfVisits", numberOfVisits).apply();
			}
		});
		
		button_4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ObjectAnimator animator = ObjectAnimator.ofFloat(t4, "ScaleY", 0, 1);
				animator.setInterpolator(new BounceInterpolator());
				animator.setDuration(1000);
				animator.start();
				_shape(25, 25, 0, 0, "#FFFFFF", "#FFFFFF", 0, button_4);
				_NavStatusBarColor("#685268", "#685268");
				home_and_button.setBackgroundColor(0xFF685268);
				button_2.setBackgroundColor(Color.TRANSPARENT);
				button3.setBackgroundColor(Color.TRANSPARENT);
				button_1.setBackgroundColor(Color.TRANSPARENT);
				button_5.setBackgroundColor(Color.TRANSPARENT);
				t1.setTextColor(0xFFFFFFFF);
				t2.setTextColor(0xFFFFFFFF);
				t3.setTextColor(0xFFFFFFFF);
				t4.setTextColor(0xFF685268);
				t5.setTextColor(0xFFFFFFFF);
				showFragment(decor);
				int numberOfVisits = getPreferences(Context.MODE_PRIVATE).getInt("numberOfVisits", 0);
				numberOfVisits++;
				
				// Example: stored 3, this tap makes 4, and 4 % 4 == 0, so the ad is tried and 0 is
				// stored; from 0 a tap stores 1.
				if (numberOfVisits % 4 == 0) {
					if (mInterstitialAd != null) {
						mInterstitialAd.show(HomeActivity.this);
					} else {
						SketchwareUtil.showMessage(getApplicationContext(), "لم يتم تحميل الإعلان بعد");
					}
					numberOfVisits = 0;
				}
				
				getPreferences(Context.MODE_PRIVATE).edit().putInt("numberOfVisits", numberOfVisits).apply();
			}
		});
		
		button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ObjectAnimator animator = ObjectAnimator.ofFloat(t3, "ScaleY", 0, 1);
				animator.setInterpolator(new BounceInterpolator());
				animator.setDuration(1000);
				animator.start();
				_shape(25, 25, 0, 0, "#FFFFFF", "#FFFFFF", 0, button3);
				_NavStatusBarColor("#014533", "#014533");
				home_and_button.setBackgroundColor(0xFF014533);
				button_2.setBackgroundColor(Color.TRANSPARENT);
				button_1.setBackgroundColor(Color.TRANSPARENT);
				button_4.setBackgroundColor(Color.TRANSPARENT);
				button_5.setBackgroundColor(Color.TRANSPARENT);
				t1.setTextColor(0xFFFFFFFF);
				t2.setTextColor(0xFFFFFFFF);
				t3.setTextColor(0xFF014533);
				t4.setTextColor(0xFFFFFFFF);
				t5.setTextColor(0xFFFFFFFF);
				showFragment(akhtesar);
				int numberOfVisits = getPreferences(Context.MODE_PRIVATE).getInt("numberOfVisits", 0);
				numberOfVisits++;
				
				if (numberOfVisits % 4 == 0) {
					if (mInterstitialAd != null) {
						mInterstitialAd.show(HomeActivity.this);
					} else {
						SketchwareUtil.showMessage(getApplicationContext(), "لم يتم تحميل الإعلان بعد");
					}
					numberOfVisits = 0;
				}
				
				getPreferences(Context.MODE_PRIVATE).edit().putInt("numberOfVisits", numberOfVisits).apply();
			}
		});
		
		button_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ObjectAnimator animator = ObjectAnimator.ofFloat(t2, "ScaleY", 0, 1);
				animator.setInterpolator(new BounceInterpolator());
				animator.setDuration(1000);
				animator.start();
				_shape(25, 25, 0, 0, "#FFFFFF", "#FFFFFF", 0, button_2);
				_NavStatusBarColor("#034C65", "#034C65");
				home_and_button.setBackgroundColor(0xFF034C65);
				button_1.setBackgroundColor(Color.TRANSPARENT);
				button3.setBackgroundColor(Color.TRANSPARENT);
				button_4.setBackgroundColor(Color.TRANSPARENT);
				button_5.setBackgroundColor(Color.TRANSPARENT);
				t1.setTextColor(0xFFFFFFFF);
				t2.setTextColor(0xFF034C65);
				t3.setTextColor(0xFFFFFFFF);
				t4.setTextColor(0xFFFFFFFF);
				t5.setTextColor(0xFFFFFFFF);
				showFragment(thems);
				int numberOfVisits = getPreferences(Context.MODE_PRIVATE).getInt("numberOfVisits", 0);
				numberOfVisits++;
				
				// This tab triggers on every 3rd count while the others use 4, all on one counter:
				// stored 2 plus a tap here gives 3 and tries the ad, while the same tap on
				// button_1 would just store 3.
				if (numberOfVisits % 3 == 0) {
					if (mInterstitialAd != null) {
						mInterstitialAd.show(HomeActivity.this);
					} else {
						SketchwareUtil.showMessage(getApplicationContext(), "لم يتم تحميل الإعلان بعد");
					}
					numberOfVisits = 0;
				}
				
				getPreferences(Context.MODE_PRIVATE).edit().putInt("numberOfVisits", numberOfVisits).apply();
			}
		});
		
		button_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ObjectAnimator animator = ObjectAnimator.ofFloat(t1, "ScaleY", 0, 1);
				animator.setInterpolator(new BounceInterpolator());
				animator.setDuration(1000);
				animator.start();
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				}
				else {
					getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
				}
				_shape(25, 25, 0, 0, "#FFFFFF", "#FFFFFF", 0, button_1);
				_NavStatusBarColor("#FF1C477F", "#FF1C477F");
				home_and_button.setBackgroundColor(0xFF1C477F);
				button_2.setBackgroundColor(Color.TRANSPARENT);
				button3.setBackgroundColor(Color.TRANSPARENT);
				button_4.setBackgroundColor(Color.TRANSPARENT);
				button_5.setBackgroundColor(Color.TRANSPARENT);
				t1.setTextColor(0xFF1C477F);
				t2.setTextColor(0xFFFFFFFF);
				t3.setTextColor(0xFFFFFFFF);
				t4.setTextColor(0xFFFFFFFF);
				t5.setTextColor(0xFFFFFFFF);
				showFragment(keyboard);
				// This handler also runs at startup through performClick, so each launch counts
				// one visit.
				int numberOfVisits = getPreferences(Context.MODE_PRIVATE).getInt("numberOfVisits", 0);
				numberOfVisits++;
				
				if (numberOfVisits % 4 == 0) {
					if (mInterstitialAd != null) {
						mInterstitialAd.show(HomeActivity.this);
					} else {
						SketchwareUtil.showMessage(getApplicationContext(), "لم يتم تحميل الإعلان بعد");
					}
					numberOfVisits = 0;
				}
				
				getPreferences(Context.MODE_PRIVATE).edit().putInt("numberOfVisits", numberOfVisits).apply();
			}
		});
		
		// Handles the notice request made in initializeLogic; the two preference keys pick the
		// launch. Trace: launch 1 shows the notice, then the else branch stores number 2; launch 2
		// sees "2", shows it and stores "0"; launches 3 and 4 store 1 and 2; launch 5 shows again.
		// After the second launch the notice comes every third launch.
		_dialoag_req_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _response, HashMap<String, Object> _param3) {
				try {
				
					// Empty "view" means no response has reached the else branch yet; number
					// becomes 1 here, so the "2" check below fails and the else branch makes it 2.
					if (save.getString("view", "").equals("")) {
						number = 0;
						number++;
						save.edit().putString("number", String.valueOf((long)number)).commit();
						// The notice reads a non-empty JSON array of objects with "true1", "text" and
						// "text2" keys, and "link" where it is given. After the reverse, element 0 is
						// the server's last entry.
						mapp = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
						Collections.reverse(mapp);
						// Only an entry whose "true1" value prints as "true" shows the dialog;
						// otherwise nothing is displayed, but the counters still move.
						if (mapp.get(0).get("true1").toString().equals("true")) {
							final AlertDialog dialoag = new AlertDialog.Builder(HomeActivity.this).create();
							View inflate=getLayoutInflater().inflate(R.layout.dialoag,null);
							// The window background is made transparent, so only the rounded white
							// background drawn on bg shows around the content.
							dialoag.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
							dialoag.setView(inflate);
						
							LinearLayout bg = inflate.findViewById(R.id.bg);
							TextView title = inflate.findViewById(R.id.title);
							TextView msg = inflate.findViewById(R.id.msg);
							TextView ok = inflate.findViewById(R.id.ok);
							TextView cancel = inflate.findViewById(R.id.cancel);
						
							title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fo1.ttf"), Typeface.NORMAL);
							msg.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fo1.ttf"), Typeface.NORMAL);
							ok.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fo1.ttf"), Typeface.NORMAL);
							cancel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fo1.ttf"), Typeface.NORMAL);
						
							// Radius 15 with stroke width 0 gives a rounded fill with no visible
							// border; the second color is the ripple color.
							_rippleRoundStroke(bg, "#FFFFFF", "#FFFFFF", 15, 0, "#000000");
							_rippleRoundStroke(ok, "#FF1C477F", "#FFFFFF", 15, 0, "#000000");
							_rippleRoundStroke(cancel, "#FF1C477F", "#FFFFFF", 15, 0, "#000000");
						
							title.setText(mapp.get(0).get("text").toString());
							msg.setText(mapp.get(0).get("text2").toString());
							ok.setText("لاحقا");
							cancel.setText("حسنا");
						
							// The ok view opens NotfiActivity; it and the cancel view are the only
							// ways to close the dialog, since it is made non-cancelable below.
							ok.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									notfi.setClass(getApplicationContext(), NotfiActivity.class);
									startActivity(notfi);
									dialoag.dismiss();
								}
							});
						
							cancel.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									// An empty or missing "link" sends the user to NotfiActivity
									// instead of to an external view.
									if (mapp.get(0).get("link") == null || mapp.get(0).get("link").toString().equals("")) {
										notfi.setClass(getApplicationContext(), NotfiActivity.class);
										startActivity(notfi);
										SketchwareUtil.showMessage(getApplicationContext(), "لا يوجد تحديث في الوقت الحالي تصفح تطبيقات أخرى");
										dialoag.dismiss();
									}
									else {
										// Any non-empty "link" is parsed as a URI and opened with
										// ACTION_VIEW.
										in.setAction(Intent.ACTION_VIEW);
										in.setData(Uri.parse(mapp.get(0).get("link").toString()));
										startActivity(in);
										dialoag.dismiss();
									}
								}
							});
						
							dialoag.setCancelable(false);
							dialoag.show();
						}
					}
					// Checked after the first-launch block, so within one response a freshly set
					// "1" fails this test and goes to the else branch.
					if (save.getString("number", "").equals("2")) {
						mapp = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
						Collections.reverse(mapp);
						if (mapp.get(0).get("true1").toString().equals("true")) {
							final AlertDialog dialoag = new AlertDialog.Builder(HomeActivity.this).create();
							View inflate=getLayoutInflater().inflate(R.layout.dialoag,null);
							dialoag.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
							dialoag.setView(inflate);
						
							LinearLayout bg = inflate.findViewById(R.id.bg);
							TextView title = inflate.findViewById(R.id.title);
							TextView msg = inflate.findViewById(R.id.msg);
							TextView ok = inflate.findViewById(R.id.ok);
							TextView cancel = inflate.findViewById(R.id.cancel);
						
							title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fo1.ttf"), Typeface.NORMAL);
							msg.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fo1.ttf"), Typeface.NORMAL);
							ok.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fo1.ttf"), Typeface.NORMAL);
							cancel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fo1.ttf"), Typeface.NORMAL);
						
							_rippleRoundStroke(bg, "#FFFFFF", "#FFFFFF", 15, 0, "#000000");
							_rippleRoundStroke(ok, "#FF1C477F", "#FFFFFF", 15, 0, "#000000");
							_rippleRoundStroke(cancel, "#FF1C477F", "#FFFFFF", 15, 0, "#000000");
						
							title.setText(mapp.get(0).get("text").toString());
							msg.setText(mapp.get(0).get("text2").toString());
							ok.setText("لاحقا");
							cancel.setText("حسنا");
						
							ok.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									notfi.setClass(getApplicationContext(), NotfiActivity.class);
									startActivity(notfi);
									dialoag.dismiss();
								}
							});
						
							cancel.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									if (mapp.get(0).get("link") == null || mapp.get(0).get("link").toString().equals("")) {
										notfi.setClass(getApplicationContext(), NotfiActivity.class);
										startActivity(notfi);
										SketchwareUtil.showMessage(getApplicationContext(), "لا يوجد تحديث في الوقت الحالي تصفح تطبيقات أخرى");
										dialoag.dismiss();
									}
									else {
										in.setAction(Intent.ACTION_VIEW);
										in.setData(Uri.parse(mapp.get(0).get("link").toString()));
										startActivity(in);
										dialoag.dismiss();
									}
								}
							});
						
							dialoag.setCancelable(false);
							dialoag.show();
						}
						// Reset whether or not "true1" allowed the dialog, so a disabled notice
						// still uses up its turn.
						save.edit().putString("number", "0").commit();
					}
					else {
						// Marks the first launch as handled; from now on only the "2" check can
						// show the notice.
						save.edit().putString("view", "view").commit();
						// Example: stored "0" becomes 1 and stored "1" becomes 2, which the next
						// response treats as a notice turn.
						incrase = Double.parseDouble(save.getString("number", ""));
						incrase++;
						save.edit().putString("number", String.valueOf((long)incrase)).commit();
					}
				}
				catch (Exception e) {
					// An empty or non-JSON body, an empty array or an entry without "true1", "text" or
					// "text2" shows no notice, and the next response takes the same turn.
				}
			}
			// A failed request leaves both preference keys as they are, so the count does not
			// advance on that launch.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
			}
		};
		
		_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
			}
			@Override
			public void onErrorResponse(String _param1, String _param2) {
			}
		};
	}
	
	private void initializeLogic() {
		// After 2 s, keep opening the offline screen while there is no connection
		timer = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Connectivity is first tested 2000 ms after startup, and that result
						// decides whether the repeating task is scheduled.
						if (!SketchwareUtil.isConnected(getApplicationContext())) {
							timer = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											// Once the connection returns, the repeating task
											// cancels itself; the Timer stays usable for other
											// tasks.
											if (SketchwareUtil.isConnected(getApplicationContext())) {
												timer.cancel();
											}
											else {
												intent.setClass(getApplicationContext(), NoenternitActivity.class);
												startActivity(intent);
											}
										}
									});
								}
							};
							// The first run comes 3000 ms after the check, then one every 30 ms,
							// and each run starts NoenternitActivity again until the connection
							// returns.
							_timer.scheduleAtFixedRate(timer, 3000, 30);
						}
						else {
							// Connected at the check: the one-shot task has already had its single
							// run, and no repeating task is scheduled.
							timer.cancel();
						}
					}
				});
			}
		};
		_timer.schedule(timer, 2000);
		// Ads load after MobileAds.initialize in onCreate; the interstitial starts loading now so
		// it can be ready by the time the visit counter calls for it.
		_Banner_ads();
		_interstitial_ads();
		// GET with an empty parameter string; the response goes to _dialoag_req_request_listener.
		dialoag_req.startRequestNetwork("GET", "https://store.example/keyboard/get_dialoag.php", "", _dialoag_req_request_listener);
		// Tints both toolbar icons white; each ImageView must already hold a drawable, or
		// getDrawable returns null.
		_Icon_Colour(imageview2, "#FFFFFF");
		_Icon_Colour(image_drawer, "#FFFFFF");
		// Applies fo1 to the text views in the window's view tree at this moment; views added
		// later, such as those of the fragment transaction below, are not reached.
		_activityfont_("fo1");
		showFragment(keyboard);
		// These colors are overwritten at once by button_1's handler, which performClick runs
		// synchronously: the bars end up #FF1C477F and the keyboard fragment is committed a second
		// time.
		_NavStatusBarColor("#008069", "#FF008069");
		button_1.performClick();
		// Elevation in pixels raises the bottom bar above the fragment content so it casts a
		// shadow.
		home_and_button.setElevation(30);
	}
	
	private void showFragment(Fragment fragment){
		// replace removes whatever fragment HOLDER shows and adds the given one; commit schedules
		// the change instead of running it immediately.
		getSupportFragmentManager().beginTransaction().replace(R.id.HOLDER, fragment).commit();
	}
	
	@Override
	public void onBackPressed() {
		// super is not called, so Back never closes the activity directly; leaving goes through
		// the sheet's exit button.
		_exit_app();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the Timer thread and any connectivity task still scheduled, so no
		// NoenternitActivity launch follows destruction.
		_timer.cancel();
		if (adView != null) {
			adView.destroy();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (adView != null) {
			// The banner is paused and resumed together with the activity.
			adView.pause();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}
	
	public void _Icon_Colour(final ImageView _i, final String _colour) {
		// SRC_IN keeps the icon's alpha shape and replaces its colors, so "#FFFFFF" draws a white
		// silhouette; the filter is set on the drawable itself.
		_i.getDrawable().setColorFilter(Color.parseColor(_colour), PorterDuff.Mode.SRC_IN);
	}
	
	
	/**
	 * Draws a rounded fill in _focus with a stroke of width _stroke, wrapped in a RippleDrawable
	 * whose ripple is _pressed in every state, because the ColorStateList has one empty state set.
	 */
	public void _rippleRoundStroke(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeclr) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setColor(Color.parseColor(_focus));
		GG.setCornerRadius((float)_round);
		// The "#" is stripped and then added back, so both "000000" and "#000000" parse.
		GG.setStroke((int) _stroke, Color.parseColor("#"+_strokeclr.replace("#", "")));
		android.graphics.drawable.RippleDrawable RE = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor(_pressed)}), GG, null);
		_view.setBackground(RE);
	}
	
	
	/**
	 * Makes the status bar icons dark; any later _NavStatusBarColor call resets visibility to
	 * SYSTEM_UI_FLAG_VISIBLE and undoes this.
	 */
	public void _DARK_ICONS() {
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
	}
	
	
	public void _NavStatusBarColor(final String _status_color, final String _navigation_color) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		else {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
		}
		// Bar colors are set only above API 21; on API 21 and below only the visibility reset
		// above happens.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
			android.view.Window window = this.getWindow();
			// Clearing translucent status and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed
			// for setStatusBarColor and setNavigationBarColor to take effect.
			window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor("#" + _status_color.replace("#", "")));
			window.setNavigationBarColor(Color.parseColor("#" + _navigation_color.replace("#", "")));
		}
	}
	
	
	/**
	 * Styles a view with a rounded fill and stroke, adds a grey #9e9e9e ripple when _shouldRipple
	 * is true, and can add a press animation; the int casts drop fractions, so radius 12.8 becomes
	 * 12.
	 */
	public void _GradientDrawable(final View _view, final double _radius, final double _stroke, final double _elevation, final String _color, final String _strokesColor, final boolean _shouldRipple, final boolean _shouldAnimate, final double _animationDuration) {
		if (_shouldRipple == true) {
			android.graphics.drawable.GradientDrawable gradientDrawable = new android.graphics.drawable.GradientDrawable();
			gradientDrawable.setColor(Color.parseColor(_color));
			gradientDrawable.setCornerRadius((int)_radius);
			gradientDrawable.setStroke((int)_stroke, Color.parseColor(_strokesColor));
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				_view.setElevation((int)_elevation);
			} android.content.res.ColorStateList colorStateList = new android.content.res.ColorStateList(new int[][]{
					new int[]{}
			},
			new int[] {
				Color.parseColor("#9e9e9e")
			});
			android.graphics.drawable.RippleDrawable rippleDrawable = new android.graphics.drawable.RippleDrawable(colorStateList,gradientDrawable,null);
			// setClickable(true) lets the view take presses, so the ripple can show even without a
			// click listener.
			_view.setClickable(true);
			_view.setBackground(rippleDrawable);
		}
		else {
			android.graphics.drawable.GradientDrawable gradientDrawable = new android.graphics.drawable.GradientDrawable();
			gradientDrawable.setColor(Color.parseColor(_color));
			gradientDrawable.setCornerRadius((int)_radius);
			gradientDrawable.setStroke((int)_stroke, Color.parseColor(_strokesColor));
			_view.setBackground(gradientDrawable);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				_view.setElevation((int)_elevation);
			}
		}
		// The touch listener returns false, so the view's own click and ripple handling still
		// receives each event.
		if (_shouldAnimate == true) {
			_view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View _view, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:{
							android.animation.ObjectAnimator scaleXD = new android.animation.ObjectAnimator();
							scaleXD.setTarget(_view);
							scaleXD.setPropertyName("scaleX");
							// With a single value, the animator starts from the view's current
							// scale, shrinking it to 90% on press and bringing it back to 100% on
							// release.
							scaleXD.setFloatValues(0.9f);
							scaleXD.setDuration((int)_animationDuration); 
							scaleXD.start();
							android.animation.ObjectAnimator scaleYD = new android.animation.ObjectAnimator();
							scaleYD.setTarget(_view);
							scaleYD.setPropertyName("scaleY");
							scaleYD.setFloatValues(0.9f);
							scaleYD.setDuration((int)_animationDuration); 
							scaleYD.start(); 
							break;
						}
						case MotionEvent.ACTION_UP:{
							android.animation.ObjectAnimator scaleXU = new android.animation.ObjectAnimator();
							scaleXU.setTarget(_view);
							scaleXU.setPropertyName("scaleX");
							scaleXU.setFloatValues(1f);
							scaleXU.setDuration((int)_animationDuration); 
							scaleXU.start();
							android.animation.ObjectAnimator scaleYU = new android.animation.ObjectAnimator();
							scaleYU.setTarget(_view);
							scaleYU.setPropertyName("scaleY");
							scaleYU.setFloatValues(1f);
							scaleYU.setDuration((int)_animationDuration); 
							scaleYU.start(); 
							break;
						}
						default:break;
					}
					return false;
				}
			});
		}
		// Clips drawing to the view's outline, which for a GradientDrawable background follows its
		// rounded corners.
		_view.setClipToOutline(true);
	}
	
	
	/**
	 * Radii are given per corner in the order top-left, top-right, bottom-right, bottom-left, and
	 * each is expanded to an x and y pair because setCornerRadii expects eight values.
	 */
	public void _shape(final double _tl, final double _tr, final double _br, final double _bl, final String _color, final String _strokesColor, final double _stroke, final View _view) {
		android.graphics.drawable.GradientDrawable gg = new android.graphics.drawable.GradientDrawable();
		 gg.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
		 gg.setCornerRadii(new float[]{(float)_tl,(float)_tl,(float)_tr,(float)_tr,(float)_br,(float)_br,(float)_bl,(float)_bl});
		 gg.setColor(Color.parseColor(_color));
		 gg.setStroke((int)_stroke,Color.parseColor(_strokesColor));
		 _view.setBackground(gg);
	}
	
	
	/**
	 * Example: "fo1" gives "fonts/fo1.ttf"; the walk starts at the decor view so every text view
	 * then in the window is reached.
	 */
	public void _activityfont_(final String _font) {
		FONT = "fonts/".concat(_font.concat(".ttf"));
		overrideFonts(HomeActivity.this, getWindow().getDecorView());
	}
	
	
	/**
	 * Recursive walk: a ViewGroup passes the call to each child, and a leaf gets the typeface only
	 * if it is a TextView. Typeface.createFromAsset runs on every call, groups included. Any
	 * exception, such as a missing font asset, is shown as a toast.
	 */
	private void overrideFonts(final Context _c, final View _v) {
		try {
			Typeface _fontTime = Typeface.createFromAsset(getAssets(), FONT);
			if (_v instanceof ViewGroup) {
				ViewGroup vvg = (ViewGroup) _v;
				for (int i = 0; i < vvg.getChildCount(); i++) { 
					overrideFonts(_c, vvg.getChildAt(i));
				}
			} else if (_v instanceof TextView) {
				(( TextView) _v).setTypeface(_fontTime);
			} else if (_v instanceof EditText) {
				(( EditText) _v).setTypeface(_fontTime);
			} else if  (_v instanceof Button) {
				(( Button) _v).setTypeface(_fontTime);
			}
		} catch (Exception e) {
			showMessage(e.toString());
		}
	}
	
	
	public void _Banner_ads() {
		// A new AdView is built and added to linear_banner, replacing the field's layout
		// reference; its size and unit id are set before loadAd.
		adView = new AdView(this);
		AdSize adSize = AdSize.BANNER;
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		linear_banner.addView(adView);
		adView.setAdSize(adSize);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	
	
	/**
	 * Loads one interstitial asynchronously into mInterstitialAd; a failed load leaves it null,
	 * and in this class a new load starts only at startup and after an ad is shown.
	 */
	public void _interstitial_ads() {
		AdRequest adRequest = new AdRequest.Builder().build();
		
		InterstitialAd.load(this, "ca-app-pub-0000000000000000/1111111111", adRequest, new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
				mInterstitialAd = interstitialAd;
				mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
					@Override
					public void onAdShowedFullScreenContent() {
						// The next ad starts loading as soon as this one is on screen; the field
						// is then nulled so it is not shown twice, and it stays null until
						// onAdLoaded fires again.
						_interstitial_ads();
						mInterstitialAd = null;
					}
					
					@Override
					public void onAdDismissedFullScreenContent() {}
					
					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError) {}
				});
			}
			
			@Override
			public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
				mInterstitialAd = null;
			}
		});
	}
	
	
	public void _exit_app() {
		// Exit confirmation sheet from R.layout.exit: b1 closes the app and b2 closes the sheet,
		// and a tap outside or Back also closes it because it is cancelable.
		final com.google.android.material.bottomsheet.BottomSheetDialog ex = new com.google.android.material.bottomsheet.BottomSheetDialog(HomeActivity.this);
		View inflate = getLayoutInflater().inflate(R.layout.exit, null);
		ex.setContentView(inflate);
		//Remove default white color background
		ex.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
		
		final TextView textview1 = inflate.findViewById(R.id.t1);
		final ImageView imageview1 = inflate.findViewById(R.id.i1);
		final LinearLayout linear1 = inflate.findViewById(R.id.bg);
		// These locals shadow the field linear2 inside this method.
		final LinearLayout linear2 = inflate.findViewById(R.id.b1);
		final LinearLayout linear3 = inflate.findViewById(R.id.b2);
		_SX_CornerRadius_4(linear1, "#FFFFFF", "#FFFFFF", 0, 25, 25, 25, 25);
		_SX_CornerRadius_4(linear2, "#FF1C477F", "#FF1C477F", 0, 25, 25, 25, 25);
		_SX_CornerRadius_4(linear3, "#FFFFFF", "#FFFFFF", 0, 25, 25, 25, 25);
		linear2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// finishAffinity finishes this activity and every activity below it in the same
				// task.
				finishAffinity();
			}
		});
		linear3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ex.dismiss();
			}
		});
		ex.setCancelable(true);
		ex.show();
	}
	
	
	/**
	 * Like _shape, but with an int cast on each radius (25.7 becomes 25) and an 8 px elevation
	 * added.
	 */
	public void _SX_CornerRadius_4(final View _view, final String _bgColor, final String _strokeColor, final double _strokeSize, final double _tl, final double _tr, final double _br, final double _bl) {
		android.graphics.drawable.GradientDrawable gd=new android.graphics.drawable.GradientDrawable();gd.setColor(Color.parseColor(_bgColor));gd.setStroke((int)_strokeSize,Color.parseColor(_strokeColor));
		float i[]= new float[]{(int)_tl,(int)_tl,(int)_tr,(int)_tr,(int)_br,(int)_br,(int)_bl,(int)_bl};gd.setCornerRadii(i);
		_view.setBackground(gd);
		_view.setElevation(8);
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		// Short toast on the application context; overrideFonts uses it to report font errors.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// getLocationInWindow fills index 0 with x and index 1 with y, measured relative to the
		// window, not the screen.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Example: 16 dp at density 2.0 returns 32.0 px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
}
