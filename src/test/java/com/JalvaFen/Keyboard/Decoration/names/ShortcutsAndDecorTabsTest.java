/*
 * Robolectric tests of the shortcuts tab (button3) and the decoration tab (button_4), each
 * starting the app afresh. row waits for a list's adapter and builds one row from it,
 * startedScreen takes the next started intent's class, and clipboard reads the copied text. The
 * tests cover the folder list and its colour rules, and copying a custom text or a symbol with its
 * toast. They also cover ad turns still pending when the tab is left, and the decoration buttons
 * that open other screens.
 */
package com.JalvaFen.Keyboard.Decoration.names;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShortcutsAndDecorTabsTest {
	
	private HomeActivity home;
	
	@Before
	public void start() throws Exception {
		home = App.start();
	}
	
	/** Waits for the server's list in the fragment's view and builds the row at position. */
	private static View row(Fragment fragment, int list, int position) {
		// Waits because the adapter is set only once the server's list has been handled, then
		// builds a fresh row with no view to reuse.
		AdapterView<?> view = App.view(fragment, list);
		App.waitFor(() -> view.getAdapter() != null);
		return view.getAdapter().getView(position, null, view);
	}
	
	private String startedScreen() {
		// Consumes the intent; it throws when nothing was started, which fails the test.
		Intent next = shadowOf(home).getNextStartedActivity();
		return next.getComponent().getClassName();
	}
	
	private static String clipboard() {
		// Reads the first item of the primary clip, where the copy actions put their text.
		return RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
	}
	
	/**
	 * Tapping folder row 0 opens AkhtesarListActivity with the extra id set to "4". Row 0's label
	 * is white, row 1 hides only its label, and row 4 hides its whole linear2.
	 */
	@Test
	public void shortcutFolderOpensItsListAndEmptyColoursHideItsLabelOrRow() {
		Fragment shortcuts = App.tab(home, R.id.button3, AkhtesarFragmentActivity.class);
		row(shortcuts, R.id.listview2, 0).findViewById(R.id.linear2).performClick();
		Intent list = shadowOf(home).getNextStartedActivity();
		assertEquals(AkhtesarListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("4", list.getStringExtra("id"));
		assertEquals(0xFFFFFFFF, ((TextView) row(shortcuts, R.id.listview2, 0).findViewById(R.id.textview1)).getCurrentTextColor());
		assertEquals(View.GONE, row(shortcuts, R.id.listview2, 1).findViewById(R.id.textview1).getVisibility());
		assertEquals(View.GONE, row(shortcuts, R.id.listview2, 4).findViewById(R.id.linear2).getVisibility());
	}
	
	/**
	 * bt1 switches to the en_bage page and hides ar_bage; row 0 of listview3 copies its text to
	 * the clipboard and confirms with a toast.
	 */
	@Test
	public void customTextRowCopiesItsText() {
		Fragment shortcuts = App.tab(home, R.id.button3, AkhtesarFragmentActivity.class);
		App.view(shortcuts, R.id.bt1).performClick();
		assertEquals(View.VISIBLE, App.view(shortcuts, R.id.en_bage).getVisibility());
		assertEquals(View.GONE, App.view(shortcuts, R.id.ar_bage).getVisibility());
		row(shortcuts, R.id.listview3, 0).findViewById(R.id.imageview2).performClick();
		assertEquals("ⓢⓣⓐⓡ", clipboard());
		assertEquals("تم النسخ", ShadowToast.getTextOfLatestToast());
	}
	
	/**
	 * butt2 shows page bg2; tapping grid cell 0 copies its symbol and confirms with the same
	 * toast.
	 */
	@Test
	public void decorCellCopiesItsSymbol() {
		Fragment decor = App.tab(home, R.id.button_4, DecorFragmentActivity.class);
		App.view(decor, R.id.butt2).performClick();
		assertEquals(View.VISIBLE, App.view(decor, R.id.bg2).getVisibility());
		row(decor, R.id.gridview1, 0).findViewById(R.id.linear2).performClick();
		assertEquals("ツ", clipboard());
		assertEquals("تم النسخ", ShadowToast.getTextOfLatestToast());
	}
	
	/**
	 * The counter is set to 5 before the decoration tap and again before the folder tap, so each
	 * tap's ad turn is still pending when the profile tab replaces them. Toasts are counted only
	 * after the profile tab opens, since that tab shows one of its own. Then 60 steps, about 1.2 s
	 * of main-thread clock, must pass with no new toast.
	 */
	@Test
	public void adTurnsOfATabLeftDuringTheirDelayShowNothing() {
		Fragment decor = App.tab(home, R.id.button_4, DecorFragmentActivity.class);
		SharedPreferences visits = home.getPreferences(Context.MODE_PRIVATE);
		visits.edit().putInt("numberOfVisits", 5).commit();
		App.view(decor, R.id.butt2).performClick();
		Fragment shortcuts = App.tab(home, R.id.button3, AkhtesarFragmentActivity.class);
		visits.edit().putInt("numberOfVisits", 5).commit();
		row(shortcuts, R.id.listview2, 0).findViewById(R.id.linear2).performClick();
		App.tab(home, R.id.button_5, ProfileFragmentActivity.class);
		int toasts = ShadowToast.shownToastCount();
		int[] steps = {0};
		App.waitFor(() -> ++steps[0] == 60);
		assertEquals(toasts, ShadowToast.shownToastCount());
	}
	
	@Test
	public void decorButtonsOpenTheirScreens() {
		Fragment decor = App.tab(home, R.id.button_4, DecorFragmentActivity.class);
		App.view(decor, R.id.linear3).performClick();
		assertEquals(ZkhrafaArActivity.class.getName(), startedScreen());
		App.view(decor, R.id.linear4).performClick();
		assertEquals(NameZActivity.class.getName(), startedScreen());
		App.view(decor, R.id.linear5).performClick();
		assertEquals(ZakhrafaEnActivity.class.getName(), startedScreen());
	}
}
