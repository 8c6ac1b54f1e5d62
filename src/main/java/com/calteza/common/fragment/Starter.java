/*
 * Static entry points that open the MatisseSDK picker from a fragment once the camera and storage
 * permissions are held, plus pass-throughs that read the picked items from the result intent. If
 * any permission is missing, the two launchers request only the missing ones under the caller's
 * request code and return without launching. Nothing here opens the picker after a later grant.
 */
package com.calteza.common.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.calteza.matisse.MatisseSDK;

import java.util.ArrayList;
import java.util.List;

public class Starter {

	/**
	 * max and requestCode are passed unchanged to MatisseSDK.forImageResult.
	 */
	public static void forImageResult(Fragment fragment, int max, int requestCode) {
		String[] permissions = {
			Manifest.permission.CAMERA,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
		};

		Context context = fragment.requireContext();

		List<String> rejectedList = new ArrayList<>();
		for (String permission : permissions) {
			if (PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(context, permission)) {
				rejectedList.add(permission);
			}
		}

		if (rejectedList.isEmpty()) {
			MatisseSDK.forImageResult(fragment, max, requestCode);
		}
		else {
			String[] rejected = rejectedList.toArray(new String[rejectedList.size()]);
			// Uses the same code as the launch, so the fragment gets its permission result and its
			// activity result under one code.
			fragment.requestPermissions(rejected, requestCode);
		}
	}

	/**
	 * Like forImageResult, but also passes count through to MatisseSDK.forResult.
	 */
	public static void forResult(Fragment fragment, int max, int count, int requestCode) {
		String[] permissions = {
			Manifest.permission.CAMERA,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
		};

		Context context = fragment.requireContext();

		List<String> rejectedList = new ArrayList<>();
		for (String permission : permissions) {
			if (PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(context, permission)) {
				rejectedList.add(permission);
			}
		}

		if (rejectedList.isEmpty()) {
			MatisseSDK.forResult(fragment, max, count, requestCode);
		}
		else {
			String[] rejected = rejectedList.toArray(new String[rejectedList.size()]);
			fragment.requestPermissions(rejected, requestCode);
		}
	}

	// uri --> path 字符串 集合

	public static List<String> obtainPathResult(Intent data) {
		return MatisseSDK.obtainPathResult(data);
	}

	/**
	 * Returns Uris instead of the path strings from obtainPathResult.
	 */
	public static List<Uri> obtainResult(Intent data) {
		return MatisseSDK.obtainResult(data);
	}
}
