/*
 * Checks storage permissions for a fragment and opens the PublishMatisse picker chosen by request
 * code, either at once or after the fragment forwards its permission result.
 * requestPermissionsIfNeed stores the code so run() can pick the right picker after that round
 * trip.
 */
package com.calteza.common.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.calteza.matisse.PublishMatisse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PublishHelper {

	private static final int REQUEST_CODE_VIDEO = 128;
	private static final int REQUEST_CODE_IMAGE = 256;

	/**
	 * Held weakly so the helper does not keep the fragment alive; run passes along whatever get()
	 * returns.
	 */
	private WeakReference<Fragment> reference;
	private int requestCode;

	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		boolean isAllGranted = grantResults.length > 0;
		if (isAllGranted) {
			for (int grantResult : grantResults) {
				isAllGranted &= PackageManager.PERMISSION_GRANTED == grantResult;
			}
		}

		// The parameter requestCode is ignored; run uses the code saved by the last
		// requestPermissionsIfNeed call.
		if (isAllGranted) run();
	}

	public PublishHelper(Fragment fragment) {
		this.reference = new WeakReference<>(fragment);
	}

	public void requestPermissionsIfNeed(int requestCode) {
		this.requestCode = requestCode;
		Fragment fragment = reference.get();

		Context context = fragment.requireContext();

		List<String> rejectedList = new ArrayList<>();
		String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
		for (String permission : permissions) {
			if (PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(context, permission)) {
				rejectedList.add(permission);
			}
		}

		if (rejectedList.isEmpty()) {
			run();
		}
		else {
			String[] rejected = rejectedList.toArray(new String[rejectedList.size()]);
			// Only the permissions still denied are requested, under the caller's request code.
			fragment.requestPermissions(rejected, requestCode);
		}
	}

	private void run() {
		// Code 128 opens the single-video picker and 256 the gallery with 9 as its last argument;
		// any other code opens nothing.
		if (REQUEST_CODE_VIDEO == requestCode) {
			PublishMatisse.onlyOneVideo(reference.get(), requestCode);
		}

		else if (REQUEST_CODE_IMAGE == requestCode) {
			PublishMatisse.fromGallery(reference.get(), requestCode, 9);
		}
	}
}
