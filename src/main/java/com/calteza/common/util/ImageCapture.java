/*
 * Launches the system camera to take a photo into a new public DCIM file and keeps that file's
 * path and content URI for reading after the result comes back. Only weak references to the host
 * activity or fragment are held. captureImage creates the file, wraps it in a FileProvider URI
 * whose authority is the package name plus .fileprovider, passes it as the camera output and
 * starts the camera for a result. The getters return the last prepared path and URI, or null
 * before any capture started.
 */
package com.calteza.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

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

    private final WeakReference<Activity> activity;
    /**
     * Null when built from an activity; when present, the fragment rather than the activity starts
     * the camera and receives the result.
     */
    private final WeakReference<Fragment> fragment;
    private String imagePath;
    private Uri imageUri;

    public ImageCapture(Activity activity) {
        this.activity = new WeakReference<>(activity);
        this.fragment = null;
    }

    public ImageCapture(Fragment fragment) {
        this.activity = new WeakReference<>(fragment.getActivity());
        this.fragment = new WeakReference<>(fragment);
    }

    /**
     * Does nothing when no app handles the capture intent or the file's storage is not mounted;
     * then the stored path and URI keep their previous values.
     */
    public void captureImage(int requestCode) {
        Context context = activity.get();
        String authority = context.getPackageName() + ".fileprovider";

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            File file = createImageFile();
            if (file != null) {
                imagePath = file.getAbsolutePath();
                imageUri = FileProvider.getUriForFile(context, authority, file);

                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Lets the camera app write to the URI it gets in EXTRA_OUTPUT.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                // Below API 21, grant the URI permission explicitly to every matching camera app
                if (Build.VERSION.SDK_INT < 21) {
                    List<ResolveInfo> resInfoList = context.getPackageManager()
                            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        context.grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }

                // The result goes to whichever component starts the camera, so the request code
                // must be checked there.
                if (fragment != null) {
                    fragment.get().startActivityForResult(intent, requestCode);
                } else {
                    activity.get().startActivityForResult(intent, requestCode);
                }
            }
        }
    }

    /**
     * Names the file JPEG_ plus the local time as yyyyMMdd_HHmmss plus .jpeg, so two captures in
     * the same second get the same name. DCIM and then DCIM/Camera/Images are created if absent,
     * with mkdirs results ignored, and the file itself is not created here; null is returned
     * unless its storage state is mounted.
     */
    private File createImageFile() {
        String imageName = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        imageName = String.format("JPEG_%s.jpeg", imageName);
        File storageDirectory = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (!storageDirectory.exists()) {
            storageDirectory.mkdirs();
        }
        storageDirectory = new File(storageDirectory, "Camera/Images");
        if (!storageDirectory.exists()) {
            storageDirectory.mkdirs();
        }

        File file = new File(storageDirectory, imageName);
        String state = EnvironmentCompat.getStorageState(file);
        return Environment.MEDIA_MOUNTED.equals(state) ? file : null;
    }

    /**
     * Set only after captureImage has launched the camera; read it in the result handler.
     */
    public String getCapturedImagePath() {
        return imagePath;
    }

    public Uri getCapturedImageUri() {
        return imageUri;
    }

}
