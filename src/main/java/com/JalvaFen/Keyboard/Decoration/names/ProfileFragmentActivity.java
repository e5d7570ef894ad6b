/*
 * Fragment that inflates the profile_fragment layout as its view; passing false for attachToRoot
 * leaves adding the view to the container to the fragment manager.
 */
package com.JalvaFen.Keyboard.Decoration.names;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class ProfileFragmentActivity extends Fragment {
	
	@Override
	@NonNull
	public View onCreateView(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _container, @Nullable Bundle _savedInstanceState) {
		return _inflater.inflate(R.layout.profile_fragment, _container, false);
	}
}
