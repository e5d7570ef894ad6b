package com.JalvaFen.Keyboard.Decoration.names;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The app's start here (see README): launches it as its launcher does, waits for the server's
 * answers, prints the words the screen and its notice show and saves a picture of both as
 * target/screen.png. With -Dtab=ID it first taps the tab bar's button of that id.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
public class Start {
	
	@Test
	public void start() throws Exception {
		HomeActivity home = App.start();
		View screen = home.getWindow().getDecorView();
		String tab = System.getProperty("tab");
		if (tab != null) {
			home.findViewById(home.getResources().getIdentifier(tab, "id", home.getPackageName())).performClick();
		}
		App.waitFor(() -> ShadowDialog.getLatestDialog() != null && filled(screen));
		print(screen);
		View notice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		System.out.println("-- notice --");
		print(notice);
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(picture);
		screen.draw(canvas);
		canvas.drawColor(0x99000000);
		canvas.translate((screen.getWidth() - notice.getWidth()) / 2f, (screen.getHeight() - notice.getHeight()) / 2f);
		notice.draw(canvas);
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
	
	/** Whether every list on show has its rows. */
	private static boolean filled(View view) {
		if (view instanceof AdapterView && view.isShown()) {
			return ((AdapterView<?>) view).getChildCount() > 0;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (!filled(((ViewGroup) view).getChildAt(i))) {
					return false;
				}
			}
		}
		return true;
	}
	
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
