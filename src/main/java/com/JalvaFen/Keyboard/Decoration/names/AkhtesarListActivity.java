/*
 * Activity that, on creation, only shows the akhtesar_list layout and keeps no state of its own.
 */
package com.JalvaFen.Keyboard.Decoration.names;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AkhtesarListActivity extends AppCompatActivity {
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.akhtesar_list);
	}
}
