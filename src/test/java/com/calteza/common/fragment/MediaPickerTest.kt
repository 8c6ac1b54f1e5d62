/*
 * Checks that recording a video through the picker ends with exactly one path ending in .mp4
 * posted to the activity's MediaViewModel. The setup grants the camera and storage permissions,
 * registers an activity that answers the video capture intent, and mounts external storage. It
 * then starts UIController with a bare Fragment. The test shows the picker, clicks its first
 * option, answers the capture with RESULT_OK, drains the main looper and reads the LiveData.
 */
package com.calteza.common.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.calteza.common.activity.Extras
import com.calteza.common.activity.UIController
import com.calteza.common.viewmodel.MediaViewModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** MediaPicker of step 5 (Step5Fragment's video) posting what the camera recorded. */
@RunWith(RobolectricTestRunner::class)
class MediaPickerTest {

    @Test
    fun aRecordedVideoPostsTheVideoPath() {
        val app = RuntimeEnvironment.getApplication()
        // These are granted before the picker opens, because the test expects the very next
        // activity started for result to be the capture intent.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val camera = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "camera.Record" } }
        // Robolectric's package manager resolves no intent by default, so an activity is
        // registered for ACTION_VIDEO_CAPTURE. The package and class names only give it an
        // identity.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_VIDEO_CAPTURE), camera)
        // Mounted storage whose DCIM lies under the FileProvider's external-path root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        ShadowEnvironment.setExternalStorageState(Environment.getExternalStorageDirectory(), Environment.MEDIA_MOUNTED)
        // KEY_NAME names the fragment UIController hosts. A plain Fragment shows nothing, so the
        // picker is the only UI the test works with.
        val intent = Intent(app, UIController::class.java).putExtra(Extras.KEY_NAME, Fragment::class.java.name)
        val activity = Robolectric.buildActivity(UIController::class.java, intent).setup().get()

        val picker = MediaPicker.newInstance(MediaPicker.STEP_5)
        picker.show(activity.supportFragmentManager, null)
        // The dialog's show transaction and view creation run on the main looper, and requireView
        // would throw before they do.
        shadowOf(Looper.getMainLooper()).idle()
        (picker.requireView() as ViewGroup).getChildAt(0).performClick() // 拍照
        // The result data is null, so the .mp4 path asserted below cannot have come from the
        // returned intent.
        shadowOf(activity).run { receiveResult(nextStartedActivityForResult.intent, Activity.RESULT_OK, null) }
        shadowOf(Looper.getMainLooper()).idle()

        // The test reads the ViewModel scoped to the activity and expects the picker to have
        // posted into that same instance.
        val posted = ViewModelProvider(activity)[MediaViewModel::class.java].liveData.value
        // If the value is null, the comparison with true gives false. If more than one path is
        // posted, single() throws. The message shows whatever was posted.
        assertTrue("$posted", posted?.single()?.endsWith(".mp4") == true)
    }
}
