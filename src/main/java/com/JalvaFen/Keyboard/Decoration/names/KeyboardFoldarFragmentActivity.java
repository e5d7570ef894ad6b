/*
 * A fragment that downloads a JSON list of items each time it starts and shows them in a
 * two-column grid of image and caption cells. Tapping a cell's image opens a bottom sheet with two
 * buttons, each opening that item's own URL. An interstitial ad is loaded when the view is created
 * and loaded again each time one is shown. A per-activity tap counter decides when it is
 * displayed. The shared listmap field is replaced by each response and read by position in the
 * adapter and in the dialog buttons, while the remaining public helpers build the rounded, ripple
 * and stroked backgrounds used by the cells and the sheet.
 */
package com.JalvaFen.Keyboard.Decoration.names;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class KeyboardFoldarFragmentActivity extends Fragment {
	
	private Timer _timer = new Timer();
	
	private LinearLayout linear1;
	private GridView gridview1;
	
	private RequestNetwork get;
	private RequestNetwork network;
	private RequestNetwork.RequestListener _get_request_listener;
	private RequestNetwork.RequestListener _network_request_listener;
	private TimerTask t;
	private InterstitialAd mInterstitialAd;
	
	private String ad_unit = "";
	/**
	 * Holds the current items. It is replaced whole by each successful or failed response. getView
	 * and the dialog buttons read it by position rather than the adapter's own _data, so the two
	 * must stay the same list.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	/**
	 * i and blogar are reused across clicks. Each click sets their action and data again before
	 * startActivity, so no earlier item's URL is kept.
	 */
	private Intent i = new Intent();
	private Intent w = new Intent();
	private Intent blogar = new Intent();
	
	@Override
	@NonNull
	public View onCreateView(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _container, @Nullable Bundle _savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View _view = _inflater.inflate(R.layout.keyboard_foldar_fragment, _container, false);
		initialize(_savedInstanceState, _view);
		// Runs after initialize, so the views and listeners exist before the ad load starts and
		// before onStart, which later uses get and its listener.
		initializeLogic();
		return _view;
	}
	
	private void initialize(Bundle _savedInstanceState, View _view) {
		linear1 = _view.findViewById(R.id.linear1);
		gridview1 = _view.findViewById(R.id.gridview1);
		// The cast assumes the fragment's context is an Activity; any other context throws
		// ClassCastException here.
		get = new RequestNetwork((Activity) getContext());
		network = new RequestNetwork((Activity) getContext());
		
		_get_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// The body must be a JSON array of objects, or the grid is left empty. Reversing it
				// puts the last element in the first grid cell. getView expects every item to have
				// "text" and "image" keys, and the dialog buttons expect "link" and "blogar".
				try {
					listmap = new Gson().fromJson(_param2, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					Collections.reverse(listmap);
				}
				catch (Exception e) {
					listmap = new ArrayList<>();
				}
				// A fresh adapter is built for every response. With an empty list the grid just
				// shows no cells.
				gridview1.setAdapter(new Gridview1Adapter(listmap));
				gridview1.setNumColumns(2);
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
			}
		};
		
		_network_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
			}
		};
	}
	
	private void initializeLogic() {
		_interstitial_ads();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Called on every onStart, so returning to the fragment downloads the list again and
		// rebuilds the grid. It relies on get and _get_request_listener having been created in
		// onCreateView, which the lifecycle runs first.
		get.startRequestNetwork("GET", "https://store.example/keyboard/get_foldar_1.php", "", _get_request_listener);
	}
	
	/**
	 * Builds a solid rounded background from a color string, truncating radius and elevation to
	 * int. With _ripple it is wrapped in a RippleDrawable and the view is made clickable.
	 * Color.parseColor throws IllegalArgumentException for a malformed string.
	 */
	public void _setBackground(final View _v, final double _radius, final double _e, final String _color, final boolean _ripple) {
		if (_ripple) {
			android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
			GG.setColor(Color.parseColor(_color));
			GG.setCornerRadius((int)_radius);
			_v.setElevation((int)_e);
			// A single empty state set matches every state, so the ripple uses this one color
			// whether pressed, focused or not.
			android.content.res.ColorStateList RE = new android.content.res.ColorStateList(new int[][]{new int[]{}},new int[]{Color.parseColor("#a34545")
			});
			android.graphics.drawable.RippleDrawable RE_GG = new android.graphics.drawable.RippleDrawable(RE, GG, null);
			_v.setClickable(true);
			_v.setBackground(RE_GG);
		}
		else {
			android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
			GG.setColor(Color.parseColor(_color));
			GG.setCornerRadius((int)_radius);
			_v.setBackground(GG);
			_v.setElevation((int)_e);
		}
	}
	
	
	/**
	 * Copies the view's existing solid color into a rounded drawable. The view's current
	 * background must be a ColorDrawable, or the cast fails. A null background throws
	 * NullPointerException.
	 */
	public void _Round(final View _view, final double _r) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setColor(((android.graphics.drawable.ColorDrawable)_view.getBackground()).getColor());
		GG.setCornerRadius((int)_r);
		_view.setBackground(GG);
	}
	
	
	/**
	 * The radii array holds an x and y value per corner, in the order top-left, top-right,
	 * bottom-right, bottom-left. Each value is given twice, so every corner is circular. The
	 * elevation is always 8 regardless of the arguments.
	 */
	public void _SX_CornerRadius_4(final View _view, final String _bg, final String _c, final double _g, final double _rd1, final double _rd2, final double _rd3, final double _rd4) {
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setColor(Color.parseColor(_bg));
		gd.setStroke((int)_g, Color.parseColor(_c));
		gd.setCornerRadii(new float[]{(int)_rd1, (int)_rd1, (int)_rd2, (int)_rd2, (int)_rd3,(int) _rd3, (int)_rd4, (int)_rd4});
		_view.setBackground(gd);
		_view.setElevation(8);
	}
	
	
	/**
	 * Combines fill, stroke, corner radius and elevation, with an optional ripple. With _click it
	 * adds a press effect that shrinks the view to 90% on touch-down and restores it on touch-up
	 * over _animDuration milliseconds.
	 */
	public void _GradientDrawable(final View _view, final double _b, final double _stroke, final double _elevation, final String _fill, final String _color, final boolean _ripple, final boolean _click, final double _animDuration) {
		if (_ripple) {
			android.graphics.drawable.GradientDrawable g = new android.graphics.drawable.GradientDrawable();
			g.setColor(Color.parseColor(_fill));
			g.setCornerRadius((int)_b);
			g.setStroke((int)_stroke, Color.parseColor(_color));
			// View.setElevation exists only from API 21, hence the version check.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				_view.setElevation((int)_elevation);
			}
			android.content.res.ColorStateList rr = new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor("#9e9e9e")});
			android.graphics.drawable.RippleDrawable rg = new android.graphics.drawable.RippleDrawable(rr, g, null);
			_view.setClickable(true);
			_view.setBackground(rg);
		}
		else {
			android.graphics.drawable.GradientDrawable g = new android.graphics.drawable.GradientDrawable();
			g.setColor(Color.parseColor(_fill));
			g.setCornerRadius((int)_b);
			g.setStroke((int)_stroke, Color.parseColor(_color));
			_view.setBackground(g);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				_view.setElevation((int)_elevation);
			}
			
		}
		if (_click) {
			// Returning false leaves the event unconsumed, so the view's click listener and ripple
			// still receive the touch.
			_view.setOnTouchListener(new View.OnTouchListener() { public boolean onTouch(View _view, MotionEvent _event) {
							switch(_event.getAction()) {
								case MotionEvent.ACTION_DOWN:{
										android.animation.ObjectAnimator x = new android.animation.ObjectAnimator();
										x.setTarget(_view);
										x.setPropertyName("scaleX");
										x.setFloatValues(0.9f);
										x.setDuration((int)_animDuration);
										x.start();
										android.animation.ObjectAnimator y= new android.animation.ObjectAnimator();
										y.setTarget(_view);
										y.setPropertyName("scaleY");
										y.setFloatValues(0.9f);
										y.setDuration((int)_animDuration);
										y.start();
										break;
									}
								case MotionEvent.ACTION_UP:{
										android.animation.ObjectAnimator x= new android.animation.ObjectAnimator();
										x.setTarget(_view);
										x.setPropertyName("scaleX");
										x.setFloatValues(1f);
										x.setDuration((int)_animDuration);
										x.start();
										android.animation.ObjectAnimator y= new android.animation.ObjectAnimator();
										y.setTarget(_view);
										y.setPropertyName("scaleY");
										y.setFloatValues(1f);
										y.setDuration((int)_animDuration);
										y.start();
										break;
									}
							}
							return false;
						} });
		}
		// Clips the view's content to its background outline, so children do not draw past the
		// rounded corners.
		_view.setClipToOutline(true);
		
	}
	
	
	/**
	 * Same corner layout as _SX_CornerRadius_4, but the radii keep their fractional part and no
	 * elevation is set. Note that the target view is the last parameter here.
	 */
	public void _shape(final double _q1, final double _q2, final double _w1, final double _w2, final String _b, final String _c, final double _s, final View _vv) {
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setShape(GradientDrawable.RECTANGLE);
		gd.setCornerRadii(new float[]{(float) _q1, (float) _q1, (float) _q2, (float) _q2, (float) _w1, (float) _w1, (float) _w2, (float) _w2});
		gd.setColor(Color.parseColor(_b));
		gd.setStroke((int) _s, Color.parseColor(_c));
		_vv.setBackground(gd);
	}
	
	
	public void _ICC(final ImageView _imageview, final String _color1, final String _color2) {
		// The first state matches when the view is not pressed and the second when it is pressed,
		// giving _color1 at rest and _color2 while held.
		int[][] states = new int[][]{new int[]{-android.R.attr.state_pressed},new int[]{android.R.attr.state_pressed}};
		
		int[] colors = new int[]{Color.parseColor(_color1),Color.parseColor(_color2)};
		
		android.content.res.ColorStateList colorStateList = new android.content.res.ColorStateList(states, colors);
		_imageview.setImageTintList(colorStateList);
	}
	
	
	/**
	 * Loads asynchronously. mInterstitialAd is non-null only between a successful load and the
	 * moment the ad is shown, and it is reset to null when a load fails. The click handler checks
	 * it for null before showing.
	 */
	public void _interstitial_ads() {
		ad_unit = "ca-app-pub-0000000000000000/0000000000";
		AdRequest adRequest = new AdRequest.Builder().build();
		InterstitialAd.load(getActivity(), ad_unit, adRequest, new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(@NonNull InterstitialAd ad) {
				mInterstitialAd = ad;
				mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
					@Override
					public void onAdDismissedFullScreenContent() {
					}
					
					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError) {
					}
					
					@Override
					public void onAdShowedFullScreenContent() {
						// A new load is requested before the reference is cleared. The shown ad is
						// never reused, and the next onAdLoaded fills the field again.
						_interstitial_ads();
						mInterstitialAd = null;
					}
				});
			}
			
			@Override
			public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
				mInterstitialAd = null;
			}
		});
	}
	
	/**
	 * Reports count and items from the list it was given. The views themselves are filled from the
	 * outer listmap, which is the same list when built in onResponse.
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
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = getActivity().getLayoutInflater();
			View _view = _v;
			// Recycled cells are reused as they are. Every field below is reset on each call, so
			// no old item's text, image or listeners remain.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.keyboard, null);
			}
			
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final LinearLayout linear2 = _view.findViewById(R.id.linear2);
			final LinearLayout linear3 = _view.findViewById(R.id.linear3);
			final CircleImageView imageview1 = _view.findViewById(R.id.imageview1);
			final TextView textview2 = _view.findViewById(R.id.textview2);
			
			imageview1.setBorderColor(0xFF1C477F);
			imageview1.setBorderWidth(3);
			
			_setBackground(linear2, 20, 5, "#FFFFFF", true);
			_setBackground(linear3, 150, 5, "#FF1C477F", true);
			// The font file is loaded from assets on every getView call. A missing file makes
			// createFromAsset throw.
			textview2.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/fo1.ttf"), Typeface.NORMAL);
			// The "text" and "image" values must be present and non-null, because toString() on a
			// missing key throws NullPointerException. An empty string hides that view, so a cell
			// with "" text shows only its image.
			if (listmap.get(_position).get("text").toString().equals("")) {
				textview2.setVisibility(View.GONE);
			}
			else {
				textview2.setVisibility(View.VISIBLE);
				textview2.setText(listmap.get(_position).get("text").toString());
			}
			if (listmap.get(_position).get("image").toString().equals("")) {
				imageview1.setVisibility(View.GONE);
			}
			else {
				imageview1.setVisibility(View.VISIBLE);
				Glide.with(getContext().getApplicationContext()).load(Uri.parse(
						listmap.get(_position).get("image").toString())).into
				(imageview1);
			}
			// Only the image opens the sheet. Taps elsewhere in the cell do nothing here.
			imageview1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
					LayoutInflater inflater = getActivity().getLayoutInflater();
					View bulid = inflater.inflate(R.layout.download, null);
					dialog.setContentView(bulid);
					// Clears the material sheet container's background so the rounded corners
					// drawn on bg show through.
					dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
					
					LinearLayout bg = bulid.findViewById(R.id.bg);
					LinearLayout up_img = bulid.findViewById(R.id.up_img);
					LinearLayout b1 = bulid.findViewById(R.id.b1);
					LinearLayout b2 = bulid.findViewById(R.id.b2);
					LinearLayout linear = bulid.findViewById(R.id.linear);
					ImageView iimm1 = bulid.findViewById(R.id.iimm1);
					ImageView im2 = bulid.findViewById(R.id.im2);
					ImageView edit = bulid.findViewById(R.id.edit);
					
					_SX_CornerRadius_4(bg, "#FFFFFF", "#FFFFFF", 5, 35, 35, 35, 35);
					_Round(up_img, 320);
					_GradientDrawable(linear, 15, 1, 5, "#FFFFFF", "#EEEEEE", false, false, 300);
					_GradientDrawable(b1, 28, 0, 5, "#FF1C477F", "#EEEEEE", false, false, 300);
					_GradientDrawable(b2, 28, 0, 5, "#FF1C477F", "#EEEEEE", false, false, 300);
					
					_ICC(iimm1, "#FFFFFF", "#FFFFFF");
					_ICC(im2, "#FFFFFF", "#FFFFFF");
					// The sheet repeats the tapped item's image in its preview view.
					Glide.with(getContext().getApplicationContext()).load(Uri.parse(listmap.get(_position).get("image").toString())).into(edit);
					dialog.setCancelable(true);
					dialog.show();
					
					b2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							dialog.dismiss();
							// An empty "blogar" value shows a message instead of launching, which
							// avoids starting ACTION_VIEW with an empty URI.
							if (listmap.get(_position).get("blogar").toString().equals("")) {
								SketchwareUtil.showMessage(getContext().getApplicationContext(), "لم يتم العثور الرابط حاول مرة اخرى");
							}
							else {
								blogar.setAction(Intent.ACTION_VIEW);
								blogar.setData(Uri.parse(listmap.get(_position).get("blogar").toString()));
								startActivity(blogar);
							}
						}
					});
					
					b1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							dialog.dismiss();
							// Same check as the other button, but for the item's "link" value.
							if (listmap.get(_position).get("link").toString().equals("")) {
								
								SketchwareUtil.showMessage(getContext().getApplicationContext(), "لم يتم العثور الرابط حاول مرة اخرى");
							}
							else {
								i.setAction(Intent.ACTION_VIEW);
								i.setData(Uri.parse(listmap.get(_position).get("link").toString()));
								startActivity(i);
							}
						}
					});
					dialog.show();
					// getPreferences uses a file private to this activity, so the count survives
					// restarts but is not shared with other activities.
					final SharedPreferences prefs = requireActivity().getPreferences(Context.MODE_PRIVATE);
					// Worked example: a stored 1 becomes 2, which is not divisible by 3, so 2 is
					// saved. The next tap gives 3, which shows the ad and saves 0. The tap after
					// that starts again from 1.
					int numberOfVisits = prefs.getInt("numberOfVisits", 0) + 1;
					// Every third visit shows the ad and resets the counter
					int visitsToSave = 0;
					if (numberOfVisits % 3 == 0) {
						// A zero delay still posts the runnable to the main-thread queue, so it
						// runs after this click handler finishes and the sheet is shown. If no ad
						// has loaded yet, a message is shown instead.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								if (mInterstitialAd != null) {
									mInterstitialAd.show(requireActivity());
								}
								else {
									SketchwareUtil.showMessage(requireContext(), "لم يتم تحميل الإعلان بعد");
								}
							}
						}, 0);
					}
					else {
						visitsToSave = numberOfVisits;
					}
					
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("numberOfVisits", visitsToSave);
					// apply writes the count to memory at once and to disk in the background, so a
					// quick next tap already sees the new value.
					editor.apply();
				}
			});
			return _view;
		}
	}
}
