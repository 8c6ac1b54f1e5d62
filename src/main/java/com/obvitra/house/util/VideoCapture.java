/*
 * Launches the system camera to record a video into a new .mp4 file under DCIM/Camera/Videos and
 * keeps that file's path and URI. captureVideo creates the file, exposes it through a FileProvider
 * URI whose authority is the package name plus ".fileprovider", asks for a 15-second limit, grants
 * write access, and starts the recorder from the fragment if one was given, otherwise from the
 * activity. After the result for the request code arrives, the caller reads the getters. Both stay
 * null until a launch is prepared, and each later launch replaces them.
 */
package com.obvitra.house.util;

import android.app.Activity;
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

public class VideoCapture {
    private String videoPath;
    private Uri videoUri;

    /**
     * Weak references leave the activity and fragment collectable, so get() can return null after
     * they are destroyed.
     */
    private final WeakReference<Activity> activity;
    private final WeakReference<Fragment> fragment;

    public VideoCapture(Activity activity) {
        this.activity = new WeakReference<>(activity);
        this.fragment = null;
    }

    /**
     * The host activity is captured once at construction, so the fragment must already be
     * attached.
     */
    public VideoCapture(Fragment fragment) {
        this.activity = new WeakReference<>(fragment.getActivity());
        this.fragment = new WeakReference<>(fragment);
    }

    public void captureVideo(int requestCode) {
        Activity activity = this.activity.get();
        String authority = activity.getPackageName() + ".fileprovider";
        Intent intent = new Intent(android.provider.MediaStore.ACTION_VIDEO_CAPTURE);
        // When no recorder app resolves or createVideoFile returns null, nothing is launched and
        // any previous path and URI remain.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            File captureFile = createVideoFile();
            if (captureFile != null) {
                videoPath = captureFile.getAbsolutePath();
                // The authority must match a declared FileProvider whose paths include this DCIM
                // folder, or getUriForFile throws IllegalArgumentException.
                videoUri = FileProvider.getUriForFile(activity, authority, captureFile);
                intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, videoUri);
                // EXTRA_DURATION_LIMIT is given in seconds, so the camera app is asked to stop
                // recording after 15 seconds.
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // Before Lollipop the intent flag is not enough; grant the URI to every camera app explicitly
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        activity.grantUriPermission(packageName, videoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }
                // Launching through the fragment delivers the result to the fragment's
                // onActivityResult rather than the activity's.
                if (fragment != null) {
                    fragment.get().startActivityForResult(intent, requestCode);
                } else {
                    this.activity.get().startActivityForResult(intent, requestCode);
                }
            }
        }
    }

    private File createVideoFile() {
        File videoFile = null;
        // Names carry a timestamp down to the second, so they are unique only per second.
        String date = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String fileName = String.format("VIDEO_%s.mp4", date);
        File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (!dcimDir.exists()) {
            dcimDir.mkdirs();
        }
        File cameraDir = new File(dcimDir, "Camera/Videos");
        if (!cameraDir.exists()) {
            cameraDir.mkdirs();
        }
        videoFile = new File(cameraDir, fileName);
        // The file is returned only when its volume is MEDIA_MOUNTED, meaning readable and
        // writable. Otherwise null is returned and captureVideo starts no recording.
        String state = EnvironmentCompat.getStorageState(videoFile);
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return videoFile;
        }
        return null;
    }

    public String getCapturedVideoPath() {
        return videoPath;
    }

    public Uri getCapturedVideoUri() {
        return videoUri;
    }
}
