/*
 * Launches the system camera to take a photo into a new file under DCIM/Camera/Images and keeps
 * that file's path and URI. captureImage creates the file, exposes it through a FileProvider URI
 * whose authority is the package name plus ".fileprovider", grants write access, and starts the
 * camera from the fragment if one was given, otherwise from the activity. When the result for the
 * request code comes back, the caller reads the getters. Both values stay null until a launch is
 * prepared, and each later launch overwrites them.
 */
package com.obvitra.house.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ImageCapture {
    private String imagePath;
    private Uri imageUri;

    /**
     * Weak references do not keep the activity or fragment from being collected, so get() can
     * return null once they are gone.
     */
    private final WeakReference<Activity> activity;
    private final WeakReference<Fragment> fragment;

    public ImageCapture(Activity activity) {
        this.activity = new WeakReference<>(activity);
        this.fragment = null;
    }

    /**
     * getActivity() is read only once here, so the fragment must already be attached when this
     * helper is built.
     */
    public ImageCapture(Fragment fragment) {
        this.activity = new WeakReference<>(fragment.getActivity());
        this.fragment = new WeakReference<>(fragment);
    }

    public void captureImage(int requestCode) {
        Activity activity = this.activity.get();
        String authority = activity.getPackageName() + ".fileprovider";
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens when no app handles the capture intent or when createImageFile returns
        // null, and earlier path and URI values are left in place.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            File captureFile = createImageFile();
            if (captureFile != null) {
                imagePath = captureFile.getAbsolutePath();
                // The authority must match a FileProvider declared for a path that covers this
                // DCIM folder, or getUriForFile throws IllegalArgumentException.
                imageUri = FileProvider.getUriForFile(activity, authority, captureFile);
                intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, imageUri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // Before Lollipop the intent flag is not enough; grant the URI to every camera app explicitly
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        activity.grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }
                // Starting through the fragment routes the result to the fragment's own
                // onActivityResult.
                if (fragment != null) {
                    fragment.get().startActivityForResult(intent, requestCode);
                } else {
                    this.activity.get().startActivityForResult(intent, requestCode);
                }
            }
        }
    }

    private File createImageFile() {
        File imageFile = null;
        // The timestamp goes down to the second, so names are unique only per second.
        String date = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String fileName = String.format("JPEG_%s.jpeg", date);
        File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (!dcimDir.exists()) {
            dcimDir.mkdirs();
        }
        File cameraDir = new File(dcimDir, "Camera/Images");
        if (!cameraDir.exists()) {
            cameraDir.mkdirs();
        }
        imageFile = new File(cameraDir, fileName);
        // The file is returned only when its volume reports MEDIA_MOUNTED, meaning readable and
        // writable. Otherwise captureImage launches nothing.
        String state = EnvironmentCompat.getStorageState(imageFile);
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return imageFile;
        }
        return null;
    }

    public String getCapturedImagePath() {
        return imagePath;
    }

    public Uri getCapturedImageUri() {
        return imageUri;
    }
}
