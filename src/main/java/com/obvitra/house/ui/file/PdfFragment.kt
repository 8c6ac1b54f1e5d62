/*
 * Shows a remote PDF on a screen built in code, with a title bar and a back arrow. Callers reach
 * it through navigate, which puts the URL and title into a route string. onCreateView builds a
 * PdfScreen whose back arrow pops the back stack. onViewCreated sets the title, downloads the file
 * in a coroutine scoped to the view lifecycle, and passes the result to PdfScreen.updateState,
 * which loads it into the PDFView.
 */
package com.obvitra.house.ui.file

import android.content.Context
import androidx.fragment.app.Fragment
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import com.obvitra.house.R
import com.obvitra.house.route.navOptions
import com.obvitra.house.util.downloadFile
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

import dagger.hilt.android.AndroidEntryPoint

import java.io.File

import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class PdfFragment : Hilt_PdfFragment() {

    companion object {
        /**
         * A null url is dropped and nothing happens. The url is run through Uri.encode so that
         * characters such as '/' and '?' stay inside its path segment. The title is inserted as
         * given.
         */
        fun navigate(navController: NavController, url: String?, title: String = "pdf预览") {
            if (url == null) return
            navController.navigate(
                "pdf_preview/${Uri.encode(url)}?title=$title",
                navOptions
            )
        }
    }

    /**
     * The getters below are read fresh on each access, with no caching. root and navController
     * only work while the fragment is attached and its view exists.
     */
    private val navController: NavController
        get() = findNavController()

    /**
     * This cast holds because onCreateView always returns a PdfScreen. requireView throws before
     * onCreateView and after the view is destroyed.
     */
    private val root: PdfScreen
        get() = requireView() as PdfScreen

    private val url: String?
        get() = arguments?.getString("url")

    private val title: String?
        get() = arguments?.getString("title")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The bound reference calls findNavController right away, while the view is being created,
        // so the fragment must already be inside a NavHost at this point.
        return PdfScreen(inflater.context, navController::popBackStack)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        root.setTitle(title)
        // Without a url the screen shows only the title bar, and no download starts.
        val url = url ?: return
        // The coroutine is tied to the view lifecycle, so it is cancelled when the view is
        // destroyed. This keeps root from being read after requireView would throw.
        viewLifecycleOwner.lifecycleScope.launch {
            val file = requireContext().downloadFile(url)
            root.updateState(file)
        }
    }

    private class PdfScreen(
        context: Context,
        onBackClick: () -> Unit,
    ) : LinearLayout(context) {

        fun setTitle(title: String?) {
            toolbar.title = title
        }

        /**
         * Each call starts a fresh load of the given file, beginning at the first page with 8
         * units of spacing between pages and a draggable scroll handle.
         */
        fun updateState(pdfFile: File) {
            pdfView.fromFile(pdfFile)
                .enableAnnotationRendering(true)
                .scrollHandle(DefaultScrollHandle(context))
                .defaultPage(0)
                .spacing(8)
                .onLoad { }
                .onPageChange { page, pageCount ->

                }
                .onPageError { page, t ->

                }
                .load()
        }

        /**
         * Property initializers and init blocks run in the order they are declared. pdfView and
         * toolbar come before init, so they are already built when init adds them.
         */
        private val pdfView = PDFView(context, null).apply {
            setBackgroundColor(Color.parseColor("#FFF3F4F5"))
        }

        private val toolbar = MaterialToolbar(context).apply {
            setNavigationIcon(R.drawable.ic_hd_b_arrow)
            setNavigationOnClickListener {
                onBackClick()
            }
            isTitleCentered = true
        }

        /**
         * The app bar goes first and the PDF view second in a vertical stack, so the toolbar sits
         * above the document.
         */
        init {
            val appBarLayout = AppBarLayout(context).apply {
                addView(toolbar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                elevation = 0f
                setBackgroundColor(Color.WHITE)
                orientation = VERTICAL
            }
            addView(appBarLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            addView(pdfView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            orientation = VERTICAL
            setBackgroundColor(Color.parseColor("#FFF3F4F5"))
            // Top system bar inset goes to the app bar, bottom inset to the whole screen.
            ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { v, insets ->
                val statusBarInset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Padding is set to absolute values rather than added to, so repeated inset
                // dispatches do not pile up. For example, a top system bar inset of 63px sets the
                // app bar's top padding to exactly 63px.
                appBarLayout.setPadding(
                    appBarLayout.paddingLeft,
                    statusBarInset.top,
                    appBarLayout.paddingRight,
                    appBarLayout.paddingBottom,
                )
                // This padding goes on PdfScreen itself, keeping the bottom of the document clear
                // of the navigation bar.
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    statusBarInset.bottom,
                )
                // The insets are returned unconsumed, so child views still receive them.
                insets
            }
        }
    }
}
