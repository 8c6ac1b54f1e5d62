package com.obvitra.house.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.obvitra.house.ui.app.onboarding.OnboardingFragment
import org.robolectric.RuntimeEnvironment
import com.obvitra.stub.api.ApiServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (README): starts the API stand-in, points the app's debug setting at it,
 * launches the manifest's launcher activity, follows the app as a user would (the activities it
 * starts; 同意 / 跳过 / 以后再说 / close on the first-run dialogs, 立即体验 / 跳过 on its pages) to its first
 * screen, and writes what it
 * shows: app/target/start-app.png and app/target/start-app-views.txt.
 * Not part of the normal test run (surefire excludes it); run it with
 * `mvn -B -o -pl app test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w392dp-h850dp-xhdpi")
class StartApp {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * Holds every note, so the views file starts with the steps taken.
     */
    private val log = StringBuilder()

    private fun note(s: String) {
        println("[start] $s"); log.append("# ").append(s).append('\n')
    }

    /** Also waits a little real time: the API stand-in answers on real threads. */
    private fun idle(seconds: Long = 1) {
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    }

    @Test
    fun run() {
        val server = ApiServer.start(0)
        try {
            // commit writes synchronously, so the URLs are stored before any activity is built.
            context.getSharedPreferences("fsh_base_url", Context.MODE_PRIVATE).edit()
                .putString("api_base_url", server.baseUrl())
                .putString("h5_base_url", server.h5BaseUrl())
                .commit()
            note("API stand-in at ${server.baseUrl()}")

            // getLaunchIntentForPackage gives null when no activity is a launcher, and error then
            // stops the run.
            var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?: error("no launcher activity in the manifest")
            var activity: Activity? = null
            // Follow the activities the app starts, each as the system would start it.
            for (hop in 0 until 5) {
                // The class is loaded by the intent's component name. asSubclass throws if the
                // class is not an Activity.
                val cls = Class.forName(intent!!.component!!.className).asSubclass(Activity::class.java)
                note("start ${cls.name} ${intent.dataString ?: ""}")
                activity = Robolectric.buildActivity(cls, intent).setup().get()
                intent = null
                // Up to 15 idles of about 1.2 s of real time each, waiting for the activity just
                // built to start another.
                for (i in 0 until 15) {
                    idle()
                    intent = shadowOf(context as Application).nextStartedActivity
                    if (intent != null) break
                }
                // Stops when nothing was started, or when the intent has no component and so
                // cannot be built here. activity stays the last one built.
                if (intent == null || intent.component == null) break
            }
            val shown = activity!!
            followFirstRun(shown)
            idle(2)
            write(shown)
        } finally {
            server.stop()
        }
    }

    /**
     * Answers the first-run steps through their own views, as a user would: the dialogs' buttons,
     * the 引导页's 立即体验 (after swiping to its last page) and the 购房意向 page's 跳过.
     */
    private fun followFirstRun(activity: Activity) {
        // Only fragment-managed dialogs and pages are answered, so another activity type gets no
        // first-run handling.
        val fa = activity as? FragmentActivity ?: return
        // At most 12 steps. Each idles four seconds first, so dialogs posted after a delay are
        // showing.
        for (round in 0 until 12) {
            idle(4)
            // The last showing dialog in any nested fragment manager is taken as the one on top.
            val dialog = dialogs(fa.supportFragmentManager).lastOrNull { it.dialog?.isShowing == true }
            if (dialog == null) {
                // With no dialog, a page step is tried. If none answers, the first run is taken as
                // finished.
                if (answerPage(activity)) continue else break
            }
            val root = dialog.dialog?.window?.decorView ?: break
            // The labels are tried in this order and the first one found wins. iv_close is used
            // only when none of them shows.
            val button = listOf("同意", "以后再说", "确定", "跳过").firstNotNullOfOrNull { label -> findText(root, label) }
                ?: findById(root, "iv_close")
            if (button == null) { note("dialog ${dialog.javaClass.simpleName} has nothing to answer"); break }
            note("dialog ${dialog.javaClass.simpleName}: tap ${(button as? TextView)?.text ?: "close"}")
            // The tap dismisses or advances the step, and the next round idles and looks again.
            button.performClick()
        }
    }

    /** The first-run steps that are pages rather than dialogs; false when none shows. */
    private fun answerPage(activity: Activity): Boolean {
        val decor = activity.window.decorView
        val page = (activity as FragmentActivity).supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.primaryNavigationFragment
        // The first shown ViewPager2 in the window. The fragment check below tells the onboarding
        // pager apart from others.
        val pager = findView(decor) { it is ViewPager2 && it.isShown } as ViewPager2?
        if (pager != null && page is OnboardingFragment) { // 首页 has a pager too (its tabs' lists)
            note("page 引导页: swipe to its last page, tap 立即体验")
            // Jumps without animation to the last page, where the button is.
            pager.setCurrentItem(pager.adapter!!.itemCount - 1, false)
            idle()
            // Returns false when the button is missing, which ends the first-run loop.
            findText(pager, "立即体验")?.performClick() ?: return false
            return true
        }
        // Any shown 跳过 label in the window counts as a skippable page.
        val skip = findText(decor, "跳过") ?: return false
        note("page ${(activity as FragmentActivity).supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.primaryNavigationFragment?.javaClass?.simpleName}: tap 跳过")
        skip.performClick()
        return true
    }

    private fun findView(v: View, test: (View) -> Boolean): View? {
        if (test(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findView(v.getChildAt(i), test)?.let { return it }
        return null
    }

    /**
     * Recursive: dialog fragments at any depth, each one before the dialogs of its own children,
     * in fragment order.
     */
    private fun dialogs(fm: FragmentManager): List<DialogFragment> =
        fm.fragments.flatMap { listOfNotNull(it as? DialogFragment) + dialogs(it.childFragmentManager) }

    private fun findText(v: View, text: String): View? {
        // Only shown views match, and the text is trimmed, so padded labels still match.
        if (v is TextView && v.isShown && v.text?.toString()?.trim() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findText(v.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun findById(v: View, name: String): View? {
        // Compares the id's resource entry name. runCatching covers ids that have no resource
        // entry, for which getResourceEntryName throws.
        if (v.id != View.NO_ID && runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() == name && v.isShown) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findById(v.getChildAt(i), name)?.let { return it }
        return null
    }

    private fun write(activity: Activity) {
        // The working directory is the module's, so files go to its target folder, which is
        // created if missing.
        val out = File(System.getProperty("user.dir"), "target").apply { mkdirs() }
        val decor = activity.window.decorView
        // Fallback sizes for an unmeasured window: 392dp and 850dp at xhdpi's 2x scale give 784 by
        // 1700, matching the @Config qualifiers.
        val w = decor.width.takeIf { it > 0 } ?: 784
        val h = decor.height.takeIf { it > 0 } ?: 1700
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        // Dialog windows are drawn after the activity, each from the canvas's top-left corner, so
        // they cover it in their own size.
        decor.draw(canvas)
        // Dialog windows over the activity
        (activity as? FragmentActivity)?.let { fa ->
            dialogs(fa.supportFragmentManager).mapNotNull { it.dialog?.takeIf { d -> d.isShowing }?.window?.decorView }
                .forEach { it.draw(canvas) }
        }
        // PNG is lossless, so the quality value of 100 has no effect.
        File(out, "start-app.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val tree = StringBuilder(log).append("# activity ").append(activity.javaClass.name).append('\n')
        dump(decor, 0, tree)
        File(out, "start-app-views.txt").writeText(tree.toString())
        note("wrote ${File(out, "start-app.png")} and start-app-views.txt")
    }

    /**
     * GONE views are left out along with their children, while INVISIBLE ones are listed and
     * marked. A line reads like `  TextView #tv_title "text" [0,48 784x96]`, with the position
     * relative to the parent.
     */
    private fun dump(v: View, depth: Int, sb: StringBuilder) {
        if (v.visibility == View.GONE) return
        sb.append("  ".repeat(depth)).append(v.javaClass.simpleName)
        if (v.id != View.NO_ID) runCatching { sb.append(" #").append(v.resources.getResourceEntryName(v.id)) }
        if (v is TextView && !v.text.isNullOrEmpty()) sb.append(" \"").append(v.text).append('"')
        sb.append(" [").append(v.left).append(',').append(v.top).append(' ').append(v.width).append('x').append(v.height).append(']')
        if (v.visibility == View.INVISIBLE) sb.append(" invisible")
        sb.append('\n')
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1, sb)
    }
}
