/*
 * Robolectric tests of the home screen, started the way the launcher starts it through App.start.
 * They cover the tab bar and its label colours, the visit counter that tries the interstitial, the
 * top icons, and the notice dialog built from the server's answer. They also cover how unusable
 * answers are handled, the offline screen and the exit sheet. Most tests use the server that the
 * "server" system property names. Tests that need other answers start a local HttpServer with
 * serve, point the property at it, and put the previous value back in finally.
 * ShadowAlertDialog.reset runs before each launch inside a loop, because otherwise the latest
 * dialog would carry over from an earlier launch.
 */
package com.JalvaFen.Keyboard.Decoration.names;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	
	/**
	 * Toast text the app shows when the interstitial is tried before it has loaded; the tests read
	 * it to tell that a turn reached the ad.
	 */
	private static final String NOT_LOADED = "لم يتم تحميل الإعلان بعد";
	
	/**
	 * Start lands on the keyboard tab: its label t1 gets the selected colour 0xFF1C477F while t2
	 * stays white, and t1 uses the fonts/fo1.ttf asset.
	 */
	@Test
	public void startShowsTheKeyboardTab() throws Exception {
		HomeActivity home = App.start();
		assertTrue(App.fragment(home) instanceof KeyboardFoldarFragmentActivity);
		assertEquals(0xFF1C477F, ((TextView) home.findViewById(R.id.t1)).getCurrentTextColor());
		assertEquals(0xFFFFFFFF, ((TextView) home.findViewById(R.id.t2)).getCurrentTextColor());
		assertEquals("fonts/fo1.ttf", shadowOf(((TextView) home.findViewById(R.id.t1)).getTypeface()).getFontDescription().getFamilyName());
	}
	
	/**
	 * Each tab button swaps the fragment in HOLDER and colours only its own label. t2 takes
	 * 0xFF034C65 while its tab is up, and turns white again once the profile tab replaces it, with
	 * t5 at 0xFFBF932A. Opening the profile tab also tries the interstitial, so the not-loaded
	 * toast shows.
	 */
	@Test
	public void tabsShowTheirFragmentsAndRecolourTheBar() throws Exception {
		HomeActivity home = App.start();
		App.tab(home, R.id.button_2, ThemsFragmentActivity.class);
		assertEquals(0xFF034C65, ((TextView) home.findViewById(R.id.t2)).getCurrentTextColor());
		App.tab(home, R.id.button3, AkhtesarFragmentActivity.class);
		App.tab(home, R.id.button_4, DecorFragmentActivity.class);
		App.tab(home, R.id.button_5, ProfileFragmentActivity.class);
		assertEquals(0xFFBF932A, ((TextView) home.findViewById(R.id.t5)).getCurrentTextColor());
		assertEquals(0xFFFFFFFF, ((TextView) home.findViewById(R.id.t2)).getCurrentTextColor());
		assertEquals(NOT_LOADED, ShadowToast.getTextOfLatestToast());
		App.tab(home, R.id.button_1, KeyboardFoldarFragmentActivity.class);
	}
	
	/**
	 * The first two taps on button_1 leave numberOfVisits at 2 and then 3 with no toast. The next
	 * tap tries the interstitial and resets the counter to 0.
	 */
	@Test
	public void everyFourthKeyboardTabVisitTriesTheInterstitial() throws Exception {
		HomeActivity home = App.start();
		for (int visit = 2; visit < 4; visit++) {
			home.findViewById(R.id.button_1).performClick();
			assertEquals(visit, home.getPreferences(Context.MODE_PRIVATE).getInt("numberOfVisits", -1));
		}
		assertEquals(0, ShadowToast.shownToastCount());
		home.findViewById(R.id.button_1).performClick();
		assertEquals(NOT_LOADED, ShadowToast.getTextOfLatestToast());
		assertEquals(0, home.getPreferences(Context.MODE_PRIVATE).getInt("numberOfVisits", -1));
	}
	
	@Test
	public void topIconsOpenTheChannelAndTheNotices() throws Exception {
		HomeActivity home = App.start();
		home.findViewById(R.id.image_drawer).performClick();
		Intent channel = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, channel.getAction());
		assertEquals("https://t.me/example_channel", channel.getDataString());
		// The getNextStartedActivity call above consumed the channel intent, so this check sees
		// only what imageview2 started.
		home.findViewById(R.id.imageview2).performClick();
		assertEquals(NotfiActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}
	
	@Test
	public void serverNoticeShowsTheLastEntryAndOpensItsLink() throws Exception {
		HomeActivity home = App.start();
		// The notice depends on the server's answer, which arrives on a background thread, so the
		// test runs the main looper until the dialog exists.
		App.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("تحديث جديد", ((TextView) notice.findViewById(R.id.title)).getText().toString());
		assertEquals("يتوفر إصدار جديد من التطبيق بزخارف ولوحات مفاتيح جديدة", ((TextView) notice.findViewById(R.id.msg)).getText().toString());
		// The cancel button both opens the notice's link with ACTION_VIEW and dismisses the
		// dialog.
		notice.findViewById(R.id.cancel).performClick();
		Intent link = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("https://store.example/keyboard/update", link.getDataString());
		assertFalse(notice.isShowing());
	}
	
	/** A server that answers the notice request with notice and every other path with lists. */
	private static HttpServer serve(String notice, String lists) throws Exception {
		// Port 0 lets the system choose a free port, which App.pointAt later reads back.
		// RequestNetwork keeps each URL's path when the property is set, so the notice request
		// arrives as /keyboard/get_dialoag.php.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = (exchange.getRequestURI().getPath().equals("/keyboard/get_dialoag.php") ? notice : lists).getBytes(StandardCharsets.UTF_8);
			// Length 0 makes the body chunked, so a body of any length can follow; closing the
			// exchange ends it.
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}
	
	@Test
	public void noticeWithoutLinkOpensTheNoticesWithAToast() throws Exception {
		// An empty link and a missing link key must both take the no-link path: the cancel button
		// opens NotfiActivity and shows a toast instead of a browser. The lists get an empty
		// array, so they load with no rows.
		for (String notice : new String[] {"[{\"true1\":\"true\",\"text\":\"t\",\"text2\":\"m\",\"link\":\"\"}]", "[{\"true1\":\"true\",\"text\":\"t\",\"text2\":\"m\"}]"}) {
			ShadowAlertDialog.reset();
			HttpServer server = serve(notice, "[]");
			// pointAt returns the earlier setting, which the finally block puts back so later
			// tests reach the usual server again; stop(0) closes this server at once.
			String standIn = App.pointAt(server);
			try {
				HomeActivity home = App.start();
				App.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
				ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.cancel).performClick();
				assertEquals(NotfiActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
				assertEquals("لا يوجد تحديث في الوقت الحالي تصفح تطبيقات أخرى", ShadowToast.getTextOfLatestToast());
			} finally {
				System.setProperty("server", standIn);
				server.stop(0);
			}
		}
	}
	
	@Test
	public void unusableAnswersShowNoNoticeAndLeaveTheListsEmpty() throws Exception {
		SharedPreferences save = RuntimeEnvironment.getApplication().getSharedPreferences("save", Context.MODE_PRIVATE);
		// Four answers the app cannot use: an empty body, an HTML error page, an empty array and
		// an entry without its texts. Notices that look like JSON get an empty array for the
		// lists; the others send the same body to the lists as well.
		for (String notice : new String[] {"", "<html>500</html>", "[]", "[{\"true1\":\"true\"}]"}) {
			// Clearing "save" restarts its number entry, so the wait below sees "1" only once this
			// launch's notice response has been handled.
			save.edit().clear().commit();
			ShadowAlertDialog.reset();
			HttpServer server = serve(notice, notice.startsWith("[") ? "[]" : notice);
			String standIn = App.pointAt(server);
			try {
				HomeActivity home = App.start();
				App.waitFor(() -> "1".equals(save.getString("number", "")));
				assertNull(ShadowAlertDialog.getLatestAlertDialog());
				// The "view" entry stays empty, and every list on each tab ends up with an adapter
				// that holds zero rows.
				assertEquals("", save.getString("view", ""));
				assertEmpty(App.fragment(home), R.id.gridview1);
				assertEmpty(App.tab(home, R.id.button_2, ThemsFragmentActivity.class), R.id.listview1, R.id.listview2);
				assertEmpty(App.tab(home, R.id.button3, AkhtesarFragmentActivity.class), R.id.listview2, R.id.listview3);
				assertEmpty(App.tab(home, R.id.button_4, DecorFragmentActivity.class), R.id.gridview1);
			} finally {
				System.setProperty("server", standIn);
				server.stop(0);
			}
		}
	}
	
	/**
	 * Waits for each list's adapter, since it is set only once the list response has been handled,
	 * then requires it to hold no rows.
	 */
	private static void assertEmpty(Fragment tab, int... lists) {
		for (int list : lists) {
			AdapterView<?> view = App.view(tab, list);
			App.waitFor(() -> view.getAdapter() != null);
			assertEquals(0, view.getAdapter().getCount());
		}
	}
	
	@Test
	public void noticeShowsOnTheFirstTwoResponsesThenSkipsTwo() throws Exception {
		SharedPreferences save = RuntimeEnvironment.getApplication().getSharedPreferences("save", Context.MODE_PRIVATE);
		String[] numbers = {"2", "0", "1", "2"};
		boolean[] shown = {true, true, false, false};
		for (int response = 0; response < numbers.length; response++) {
			ShadowAlertDialog.reset();
			App.start();
			String number = numbers[response];
			App.waitFor(() -> number.equals(save.getString("number", "")));
			assertEquals(shown[response], ShadowAlertDialog.getLatestAlertDialog() != null);
		}
	}
	
	/**
	 * With no active network the app starts NoenternitActivity, and once the network is back no
	 * further screen starts within the next 300 ms. A second home built while offline is destroyed
	 * after its first start, and it too starts nothing more after that.
	 */
	@Test
	public void offlineStartOpensTheOfflineScreenUntilTheConnectionReturnsOrHomeCloses() throws Exception {
		ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		ShadowConnectivityManager network = shadowOf(connectivity);
		// Saved so the test can put the connection back after going offline.
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		network.setActiveNetworkInfo(null);
		HomeActivity home = App.start();
		App.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		assertEquals(NoenternitActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		network.setActiveNetworkInfo(online);
		assertFalse(startsAnother(home));
		
		network.setActiveNetworkInfo(null);
		ActivityController<HomeActivity> closing = Robolectric.buildActivity(HomeActivity.class).setup();
		App.waitFor(() -> shadowOf(closing.get()).peekNextStartedActivity() != null);
		closing.destroy();
		assertFalse(startsAnother(closing.get()));
	}
	
	/** Drops the screens started so far, runs the main thread for 300 ms and says whether one more started. */
	private static boolean startsAnother(Activity activity) {
		// The first wait returns after one 20 ms step, and the loop then drains the queue of
		// started screens. The second wait carries steps from 1 to 16, that is 15 more steps or
		// 300 ms of main-thread clock, before peeking for a new start.
		int[] steps = {0};
		App.waitFor(() -> ++steps[0] == 1);
		while (shadowOf(activity).getNextStartedActivity() != null) {
		}
		App.waitFor(() -> ++steps[0] == 16);
		return shadowOf(activity).peekNextStartedActivity() != null;
	}
	
	/**
	 * Back opens the exit bottom sheet: b2 only dismisses it and leaves the activity running,
	 * while b1 finishes the activity.
	 */
	@Test
	public void backOpensTheExitSheet() throws Exception {
		HomeActivity home = App.start();
		home.onBackPressed();
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
		sheet.findViewById(R.id.b2).performClick();
		assertFalse(sheet.isShowing());
		assertFalse(home.isFinishing());
		home.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.b1).performClick();
		assertTrue(home.isFinishing());
	}
}
