/*
 * Launches the system video recorder into a new public DCIM file and keeps that file's path and
 * content URI for reading after the result comes back. Only weak references to the host activity
 * or fragment are held. captureVideo creates the file, wraps it in a FileProvider URI whose
 * authority is the package name plus .fileprovider, passes it as the output with a 15 second limit
 * and starts recording for a result. The getters return the last prepared path and URI, or null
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

public class VideoCapture {

    private final WeakReference<Activity> activity;
    /**
     * Null when built from an activity; when present, the fragment rather than the activity starts
     * recording and receives the result.
     */
    private final WeakReference<Fragment> fragment;
    private String videoPath;
    private Uri videoUri;

    public VideoCapture(Activity activity) {
        this.activity = new WeakReference<>(activity);
        this.fragment = null;
    }

    public VideoCapture(Fragment fragment) {
        this.activity = new WeakReference<>(fragment.getActivity());
        this.fragment = new WeakReference<>(fragment);
    }

    /**
     * Does nothing when no app handles the video intent or the file's storage is not mounted; then
     * the stored path and URI keep their previous values.
     */
    public void captureVideo(int requestCode) {
        Context context = activity.get();
        String authority = context.getPackageName() + ".fileprovider";

        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            File file = createVideoFile();
            if (file != null) {
                videoPath = file.getAbsolutePath();
                videoUri = FileProvider.getUriForFile(context, authority, file);

                intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
                // EXTRA_DURATION_LIMIT is in seconds, so recordings are capped at 15 seconds by
                // apps that honour it.
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
                // Lets the recording app write to the URI it gets in EXTRA_OUTPUT.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                // Below API 21, grant the URI permission explicitly to every matching camera app
                if (Build.VERSION.SDK_INT < 21) {
                    List<ResolveInfo> resInfoList = context.getPackageManager()
                            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        context.grantUriPermission(packageName, videoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }

                // The result goes to whichever component starts recording, so the request code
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
     * Names the file VIDEO_ plus the local time as yyyyMMdd_HHmmss plus .mp4, so two recordings in
     * the same second get the same name. DCIM and then DCIM/Camera/Videos are created if absent,
     * with mkdirs results ignored, and the file itself is not created here; null is returned
     * unless its storage state is mounted.
     */
    private File createVideoFile() {
        String videoName = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        videoName = String.format("VIDEO_%s.mp4", videoName);
        File storageDirectory = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (!storageDirectory.exists()) {
            storageDirectory.mkdirs();
        }

        storageDirectory = new File(storageDirectory, "Camera/Videos");
        if (!storageDirectory.exists()) {
            storageDirectory.mkdirs();
        }

        File file = new File(storageDirectory, videoName);
        String state = EnvironmentCompat.getStorageState(file);
        return Environment.MEDIA_MOUNTED.equals(state) ? file : null;
    }

    /**
     * Set only after captureVideo has launched the recorder; read it in the result handler.
     */
    public String getCapturedVideoPath() {
        return videoPath;
    }

    public Uri getCapturedVideoUri() {
        return videoUri;
    }

}
