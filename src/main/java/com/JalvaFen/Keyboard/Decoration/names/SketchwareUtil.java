/*
 * Static helpers: showMessage shows a short toast, and isConnected returns true only when an
 * active network exists and is connected, so having no active network counts as offline.
 */
package com.JalvaFen.Keyboard.Decoration.names;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class SketchwareUtil {
	
	public static void showMessage(Context _context, String _s) {
		Toast.makeText(_context, _s, Toast.LENGTH_SHORT).show();
	}
	
	public static boolean isConnected(Context _context) {
		ConnectivityManager _connectivityManager = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo _activeNetworkInfo = _connectivityManager.getActiveNetworkInfo();
		return _activeNetworkInfo != null && _activeNetworkInfo.isConnected();
	}
}
