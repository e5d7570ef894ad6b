/*
 * Each startRequestNetwork call spawns its own thread. The thread opens the connection, writes the
 * stored params as a URL-encoded form body when any are set, reads the whole reply body as UTF-8
 * and gathers the headers. The outcome goes back to the listener through the activity's
 * runOnUiThread: onResponse with the tag, body and headers, or onErrorResponse with the
 * exception's message. The params map is shared state that setParams replaces and each later
 * thread reads.
 */
package com.JalvaFen.Keyboard.Decoration.names;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs one HTTP request off the UI thread and answers its listener on the UI thread. When the
 * system property "server" is set (for example http://127.0.0.1:8080), it takes the place of
 * each URL's scheme and host.
 */
public class RequestNetwork {
	
	public interface RequestListener {
		void onResponse(String tag, String response, HashMap<String, Object> responseHeaders);
		void onErrorResponse(String tag, String message);
	}
	
	/**
	 * Used only to post the listener calls onto its UI thread.
	 */
	private final Activity activity;
	/**
	 * Starts empty, so a request made without setParams sends no body.
	 */
	private HashMap<String, Object> params = new HashMap<>();
	
	public RequestNetwork(Activity activity) {
		this.activity = activity;
	}
	
	/** Request type 0 sends the map as form fields. */
	public void setParams(HashMap<String, Object> params, int requestType) {
		// Replaces the whole map; a request thread reads whichever map is set when it builds the
		// body, not the one set when it was started.
		this.params = params;
	}
	
	public void startRequestNetwork(final String method, final String url, final String tag, final RequestListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Read on every request, so changing the property between requests redirects
					// the next one.
					String server = System.getProperty("server");
					HttpURLConnection connection = (HttpURLConnection) new URL(server == null ? url : server + new URL(url).getFile()).openConnection();
					connection.setRequestMethod(method);
					if (!params.isEmpty()) {
						StringBuilder form = new StringBuilder();
						for (Map.Entry<String, Object> field : params.entrySet()) {
							// Joins fields as key=value with & between them; both sides are
							// URL-encoded as UTF-8, String.valueOf turns a null value into "null",
							// and field order follows the HashMap's.
							form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8"));
						}
						connection.setDoOutput(true);
						connection.getOutputStream().write(form.toString().getBytes("UTF-8"));
					}
					// For an HTTP error status this throws, so the catch below reports the failure
					// instead of a body.
					InputStream in = connection.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) != -1; ) {
						body.write(buffer, 0, n);
					}
					in.close();
					final String response = body.toString("UTF-8");
					final HashMap<String, Object> headers = new HashMap<>();
					for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
						// The status line comes back under a null key and is skipped; for a
						// repeated header only its first value is kept.
						if (header.getKey() != null) {
							headers.put(header.getKey(), header.getValue().get(0));
						}
					}
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							listener.onResponse(tag, response, headers);
						}
					});
				} catch (final Exception e) {
					// Every failure, from a bad URL to a read error, ends here; the message passed
					// on can be null.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							listener.onErrorResponse(tag, e.getMessage());
						}
					});
				}
			}
		}).start();
	}
}
