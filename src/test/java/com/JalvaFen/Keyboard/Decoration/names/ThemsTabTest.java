/*
 * Robolectric tests of the themes tab: its two lists of the server's themes, the sub-tab buttons
 * that switch pages, and sending a new theme. openTheThemesTab opens the tab and waits until both
 * lists have adapters, since they are filled from a background request. button builds a fresh row
 * and returns its linear_button.
 */
package com.JalvaFen.Keyboard.Decoration.names;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ThemsTabTest {
	
	private HomeActivity home;
	private Fragment thems;
	private ListView first;
	private ListView second;
	
	@Before
	public void openTheThemesTab() throws Exception {
		home = App.start();
		thems = App.tab(home, R.id.button_2, ThemsFragmentActivity.class);
		first = App.view(thems, R.id.listview1);
		second = App.view(thems, R.id.listview2);
		App.waitFor(() -> first.getAdapter() != null && second.getAdapter() != null);
	}
	
	private static View button(ListView list, int position) {
		return list.getAdapter().getView(position, null, list).findViewById(R.id.linear_button);
	}
	
	/**
	 * Row 0 of each list opens its theme link, and row 1's button is hidden in both lists.
	 */
	@Test
	public void bothListsShowTheServersThemesWithTheirLinks() {
		button(first, 0).performClick();
		assertEquals("https://cdn.themes-app.example/keyboard/themes/rose", shadowOf(home).getNextStartedActivity().getDataString());
		assertEquals(View.GONE, button(first, 1).getVisibility());
		button(second, 0).performClick();
		assertEquals("https://cdn.themes-app.example/keyboard/themes/sky", shadowOf(home).getNextStartedActivity().getDataString());
		assertEquals(View.GONE, button(second, 1).getVisibility());
	}
	
	/**
	 * Starting from bg1, bt2 and bt3 each show their own page and hide the one shown before.
	 */
	@Test
	public void subTabsShowOnePageAtATime() {
		assertEquals(View.VISIBLE, App.view(thems, R.id.bg1).getVisibility());
		App.view(thems, R.id.bt2).performClick();
		assertEquals(View.VISIBLE, App.view(thems, R.id.bg2).getVisibility());
		assertEquals(View.GONE, App.view(thems, R.id.bg1).getVisibility());
		App.view(thems, R.id.bt3).performClick();
		assertEquals(View.VISIBLE, App.view(thems, R.id.bg3).getVisibility());
		assertEquals(View.GONE, App.view(thems, R.id.bg2).getVisibility());
	}
	
	/**
	 * bt3 opens the send page. Sending shows one toast at once and another when the request
	 * completes. The waits then let the first list reload until its top item is the sent theme, a
	 * map whose text, image and link match the fields. A second send right away is refused with
	 * the wait toast.
	 */
	@Test
	public void sentThemeIsStoredAndASecondSendWaitsADay() {
		App.view(thems, R.id.bt3).performClick();
		((EditText) App.view(thems, R.id.edittext1)).setText("ثيم الليل");
		((EditText) App.view(thems, R.id.edittext2)).setText("https://store.example/keyboard/img/sent.png");
		((EditText) App.view(thems, R.id.edittext3)).setText("https://cdn.themes-app.example/keyboard/themes/sent");
		App.view(thems, R.id.textview9).performClick();
		assertEquals("جاري النشر", ShadowToast.getTextOfLatestToast());
		App.waitFor(() -> "تم النشر".equals(ShadowToast.getTextOfLatestToast()));
		App.waitFor(() -> "https://cdn.themes-app.example/keyboard/themes/sent".equals(((Map<?, ?>) first.getAdapter().getItem(0)).get("link")));
		Map<?, ?> stored = (Map<?, ?>) first.getAdapter().getItem(0);
		assertEquals("ثيم الليل", stored.get("text"));
		assertEquals("https://store.example/keyboard/img/sent.png", stored.get("image"));
		App.view(thems, R.id.textview9).performClick();
		assertEquals("يجب عليك الانتظار 24 ساعة قبل إرسال رسالة جديدة.", ShadowToast.getTextOfLatestToast());
	}
}
