/*
 * Checks that request code 256 makes PublishHelper start Matisse's picker activity for result,
 * with an image-only MIME set in Matisse's current selection. The storage permissions are granted
 * first. The helper's host is the plain Fragment that UIController adds from KEY_NAME.
 */
package com.calteza.common.fragment

import android.Manifest
import android.content.Intent
import androidx.fragment.app.Fragment
import com.calteza.common.activity.Extras
import com.calteza.common.activity.UIController
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.SelectionCreator
import com.zhihu.matisse.ui.MatisseActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** PublishHelper opening the publish picker for its host fragment. */
@RunWith(RobolectricTestRunner::class)
class PublishHelperTest {

    @Test
    fun theImageCodeOpensTheImagePicker() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val intent = Intent(app, UIController::class.java).putExtra(Extras.KEY_NAME, Fragment::class.java.name)
        val activity = Robolectric.buildActivity(UIController::class.java, intent).setup().get()

        // single() throws unless the activity's fragment manager holds exactly one fragment, the
        // one named by KEY_NAME.
        PublishHelper(activity.supportFragmentManager.fragments.single()).requestPermissionsIfNeed(256)

        assertEquals(MatisseActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult?.intent?.component?.className)
        // SelectionCreator.current() exposes the selection spec the helper built. Comparing its
        // MIME types with MimeType.ofImage() shows that 256 chose images only.
        assertEquals(MimeType.ofImage(), SelectionCreator.current().mimeTypes)
    }
}
