package com.JalvaFen.Keyboard.Decoration.names;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.ServerStandIn;

/**
 * Starts the app the way its launcher does. Its requests go to the server that the system property
 * "server" names, or else to a server stand-in started here.
 */
final class App {
	
	static {
		try {
			if (System.getProperty("server") == null) {
				pointAt(ServerStandIn.start(0));
			}
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}
	
	/** Points the app's requests at the server; returns the setting it had. */
	static String pointAt(HttpServer server) {
		return System.setProperty("server", "http://127.0.0.1:" + server.getAddress().getPort());
	}
	
	static HomeActivity start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
		String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0).activityInfo.name;
		return (HomeActivity) Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup().get();
	}
	
	/** Taps a tab's bar button and waits until its fragment stands in HOLDER with its view. */
	static Fragment tab(HomeActivity home, int button, Class<? extends Fragment> type) {
		home.findViewById(button).performClick();
		waitFor(() -> type.isInstance(fragment(home)) && fragment(home).getView() != null);
		return fragment(home);
	}
	
	static Fragment fragment(HomeActivity home) {
		return home.getSupportFragmentManager().findFragmentById(R.id.HOLDER);
	}
	
	static <T extends View> T view(Fragment fragment, int id) {
		return fragment.getView().findViewById(id);
	}
	
	/** Runs the main thread, whose clock moves 20 ms a step, until done holds; fails after 10 s. */
	static void waitFor(BooleanSupplier done) {
		for (int step = 0; step < 500; step++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (done.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("not reached in 10 s");
	}
}
