/*
 * Robolectric tests of the keyboard tab's grid, which is filled from the server's keyboard list.
 * Each test starts the app in startOnTheKeyboardTab, which waits until the grid has an adapter
 * because the list arrives from a background request. cell builds rows straight from that adapter.
 * The tests check the row order, the sheet a picture opens and its link buttons, and the
 * picture-tap count that tries the interstitial.
 */
package com.JalvaFen.Keyboard.Decoration.names;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTabTest {
	
	private HomeActivity home;
	private GridView grid;
	
	@Before
	public void startOnTheKeyboardTab() throws Exception {
		home = App.start();
		grid = App.view(App.fragment(home), R.id.gridview1);
		App.waitFor(() -> grid.getAdapter() != null);
	}
	
	/**
	 * Builds a new row view for the position from the adapter, passing no view to reuse, so each
	 * call reflects the adapter's current data.
	 */
	private View cell(int position) {
		return grid.getAdapter().getView(position, null, grid);
	}
	
	/**
	 * Four keyboards come back, the last one first: row 0 carries the label text, while row 1
	 * hides textview2 and shows only its picture.
	 */
	@Test
	public void gridShowsTheServersKeyboardsLastFirst() {
		assertEquals(4, grid.getAdapter().getCount());
		assertEquals("كيبورد الرموز", ((TextView) cell(0).findViewById(R.id.textview2)).getText().toString());
		assertEquals(View.GONE, cell(1).findViewById(R.id.textview2).getVisibility());
		assertEquals(View.VISIBLE, cell(1).findViewById(R.id.imageview1).getVisibility());
	}
	
	/**
	 * b1 in row 0's sheet opens that keyboard's link and dismisses the sheet; b2 in row 2's sheet
	 * starts nothing and shows a not-found toast instead.
	 */
	@Test
	public void pictureOpensTheSheetWhoseButtonsOpenTheLinks() {
		cell(0).findViewById(R.id.imageview1).performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
		sheet.findViewById(R.id.b1).performClick();
		Intent link = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("https://store.example/keyboard/apps/symbols", link.getDataString());
		assertFalse(sheet.isShowing());
		cell(2).findViewById(R.id.imageview1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.b2).performClick();
		assertNull(shadowOf(home).getNextStartedActivity());
		assertEquals("لم يتم العثور الرابط حاول مرة اخرى", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void everyThirdPictureTapTriesTheInterstitial() {
		// Setting numberOfVisits to 0 gives a known start: the first two taps show no toast and
		// the third shows the not-loaded one. idle runs the main-thread work each tap posted
		// before the toast is checked.
		home.getPreferences(Context.MODE_PRIVATE).edit().putInt("numberOfVisits", 0).commit();
		View picture = cell(0).findViewById(R.id.imageview1);
		picture.performClick();
		picture.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getLatestToast());
		picture.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("لم يتم تحميل الإعلان بعد", ShadowToast.getTextOfLatestToast());
	}
}
