/*
 * Shows a PDF named by navigation arguments inside a screen built in code: a top bar with back,
 * process and download buttons above a PDFView. When the view is created, the file at the URL
 * argument is downloaded in the view's coroutine scope and the local File is passed to the screen,
 * which loads it into PDFView. Button clicks run callbacks given to the screen's constructor; they
 * pop the back stack or show dialogs using the arguments. The companion's navigate builds the
 * route with the name and URL encoded, and the getters decode them when reading. A page-to-PNG
 * renderer and a pinch-zoomable RecyclerView of image URIs are also defined.
 */
package com.obvitra.house.ui.contract

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.obvitra.house.esign.DownloadContractDialog
import com.obvitra.house.esign.ESignDialog
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.util.downloadFile
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textview.MaterialTextView

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.launch

/**
 * The annotation names Fragment as the base while the class extends the Hilt-generated
 * Hilt_PdfFragment, the form Hilt uses when its bytecode transform is not applied; injection
 * happens in that superclass.
 */
@AndroidEntryPoint(Fragment::class)
class PdfFragment : Hilt_PdfFragment() {

    /**
     * A getter, so the controller is looked up on each access; findNavController throws if the
     * fragment is not hosted by a NavHostFragment.
     */
    private val navController get() = findNavController()

    /**
     * Decoded because navigate passes the name and URL through Uri.encode, so a slash cannot split
     * the route; for example "a/b.pdf" travels as "a%2Fb.pdf" and comes back as "a/b.pdf".
     */
    private val fileName: String? get() = arguments?.getString("fileName")?.let { Uri.decode(it) }
    private val fileUrl: String? get() = arguments?.getString("fileUrl")?.let { Uri.decode(it) }
    /**
     * Not decoded, matching navigate, which inserts partId into the route without encoding.
     */
    private val partId: String? get() = arguments?.getString("partId")

    /**
     * Valid only while the view exists, between onCreateView and onDestroyView, because
     * onCreateView always returns a PdfScreen.
     */
    private val root get() = requireView() as PdfScreen

    /**
     * Each callback reads the arguments at click time; a null partId makes the process button do
     * nothing, and the download button needs both fileName and fileUrl.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = PdfScreen(inflater.context,
        onBackClick = {
            navController.popBackStack()
        },
        onProcessClick = {
            partId?.let { ESignDialog.show(childFragmentManager, it) }
        },
        onDownloadClick = {
            fileName?.let { fileName ->
                fileUrl?.let { fileUrl ->
                    DownloadContractDialog.show(childFragmentManager, fileName, fileUrl)
                }
            }
        })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no fileUrl nothing is loaded and the PDFView stays empty.
        fileUrl?.let { fileUrl ->
            viewLifecycleOwner.lifecycleScope.launch {
                val pdfFile = requireContext().downloadFile(fileUrl)
                // Runs only after downloadFile returns, handing the local copy to PDFView.
                root.setUiState(pdfFile)
            }
        }
    }

    // Renders every page to a PNG in the app's files directory.
    private fun renderPdf(file: File) {
        // PdfRenderer takes ownership of this descriptor and closes it when the renderer is
        // closed, so it is not closed separately.
        val pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        val renderer = PdfRenderer(pfd)

        val count = renderer.pageCount

        // PdfRenderer allows only one open page at a time, so each page is closed before the next
        // openPage call.
        for (position in 0 until count) {
            val page = renderer.openPage(position)

            val context = requireContext()

            val screenWidth = context.resources.displayMetrics.widthPixels
            val screenHeight = context.resources.displayMetrics.heightPixels

            val matrix = Matrix()

            // COMPLEX_UNIT_PT converts points to pixels as pt × xdpi / 72; a 612-point page on a
            // 432 xdpi screen gives 3672 pixels.
            val pdfWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 1.0f * page.width, context.resources.displayMetrics)
            val pdfHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 1.0f * page.height, context.resources.displayMetrics)

            System.out.println("pdfRenderer== position=$position [${pdfWidth},$pdfHeight] ")

            // Bitmap sized in page points, not device pixels; pdfWidth/pdfHeight are only logged
            // and do not affect the render size.
            val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)

            // With no clip rectangle and no transform, the whole page is scaled to fill the
            // bitmap; PdfRenderer requires an ARGB_8888 bitmap.
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)

            try {
                // mkdirs creates any missing parent folders; if it fails, the FileOutputStream
                // call throws and the catch below handles it.
                val dir = File("${context.filesDir}/pdf/1234")
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val fileOut = File(dir, "test.png")
                val out = FileOutputStream(fileOut)
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            page.close()
        }

        renderer.close()
    }

    /**
     * A vertical LinearLayout with the app bar first at wrap-content height; pdfView, added last
     * with MATCH_PARENT height, fills the space left below it.
     */
    private class PdfScreen(context: Context, onBackClick: () -> Unit, onProcessClick: () -> Unit, onDownloadClick: () -> Unit) : LinearLayout(context) {
        /**
         * Uses the same gray as the screen, so the gaps between pages blend with the surrounding
         * background.
         */
        private val pdfView = PDFView(context, null).apply {
            setBackgroundColor(Color.parseColor("#FFF3F4F5"))
        }

        init {
            orientation = VERTICAL

            setBackgroundColor(Color.parseColor("#FFF3F4F5"))

            addView(AppBarLayout(context).apply {
                addView(LinearLayout(context).apply {
                    orientation = HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    setPadding(0, dpToPxInt(6f), dpToPxInt(15f), dpToPxInt(6f))
                    addView(ImageView(context).apply {
                        setImageResource(com.obvitra.house.R.drawable.ic_hd_b_arrow)
                        setPadding(dpToPxInt(16f), dpToPxInt(10f), dpToPxInt(16f), dpToPxInt(10f))
                        setOnClickListener {
                            onBackClick()
                        }
                    }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

                    // The weighted Space takes all spare width, keeping the back arrow at the left
                    // and pushing both text buttons to the right end.
                    addView(Space(context), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))

                    addView(MaterialTextView(context).apply {
                        setTextSize(16f)
                        typeface = Typeface.DEFAULT_BOLD
                        setTextColor(Color.parseColor("#FF3780FF"))
                        text = "\u7b7e\u7ea6\u60c5\u51b5"

                        compoundDrawablePadding = dpToPxInt(4f)

                        val padding = dpToPxInt(8f)
                        setPadding(padding, padding, padding, padding)

                        // setCompoundDrawables draws the icon only with the bounds set just below;
                        // if the resource lookup returns null, no icon is shown.
                        setCompoundDrawables(
                            ResourcesCompat.getDrawable(context.resources, com.obvitra.house.R.drawable.ic_contract_qyqk, null)?.apply {
                                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                            },
                            null,
                            null,
                            null
                        )

                        // A 4dp rounded fill in the text's blue at low alpha, so this button reads
                        // as the secondary one next to the solid blue download button.
                        background = GradientDrawable().apply {
                            cornerRadius = dpToPx(4f)
                            setColor(
                                ColorStateList.valueOf(
                                    Color.parseColor("#293780FF")
                                )
                            )
                        }

                        setOnClickListener {
                            onProcessClick()
                        }
                    }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

                    addView(MaterialTextView(context).apply {
                        setTextSize(16f)
                        typeface = Typeface.DEFAULT_BOLD
                        setTextColor(Color.WHITE)

                        text = "\u4e0b\u8f7d\u5408\u540c"

                        compoundDrawablePadding = dpToPxInt(4f)

                        val padding = dpToPxInt(8f)
                        setPadding(padding, padding, padding, padding)

                        setCompoundDrawables(
                            ResourcesCompat.getDrawable(context.resources, com.obvitra.house.R.drawable.ic_contract_xzht, null)?.apply {
                                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                            },
                            null,
                            null,
                            null
                        )

                        // A solid blue fill behind the white text and icon.
                        background = GradientDrawable().apply {
                            cornerRadius = dpToPx(4f)
                            setColor(
                                ColorStateList.valueOf(
                                    Color.parseColor("#FF3780FF")
                                )
                            )
                        }

                        setOnClickListener {
                            onDownloadClick()
                        }
                    }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                        // Keeps an 8dp gap between the two text buttons.
                        leftMargin = dpToPxInt(8f)
                    })
                }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

                elevation = 0f
                setBackgroundColor(Color.WHITE)
                orientation = VERTICAL

                // The top system-bar inset pads the app bar so its row sits below the status bar.
                // The bottom inset pads the whole screen so the PDF ends above the navigation bar.
                // The insets are returned unconsumed.
                ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
                    val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

                    v.updatePadding(top = systemBars.top)
                    this@PdfScreen.updatePadding(bottom = systemBars.bottom)

                    insets
                }

            }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

            addView(pdfView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }

        /**
         * Each call starts a new load of the given file, opening on the first page with 8 units of
         * spacing between pages; the load, page-change and page-error handlers are empty, so those
         * events do nothing here.
         */
        fun setUiState(pdfFile: File) {
            pdfView.fromFile(pdfFile)
                .enableAnnotationRendering(true)
                .scrollHandle(DefaultScrollHandle(context))
                .defaultPage(0)
                .spacing(8)
                .onLoad {
                }
                .onPageChange { page, pageCount ->
                }
                .onPageError { page, t ->
                }
                .load()
        }
    }

    /**
     * A vertical list of image URIs, each loaded by Glide into a full-width ImageView, with
     * PdfScale attached so two-finger gestures zoom the whole list.
     */
    private class PdfListView(context: Context) : RecyclerView(context) {
        private val pdfListAdapter = PdfListAdapter()

        init {
            layoutManager = LinearLayoutManager(context, VERTICAL, false)
            adapter = pdfListAdapter

            addOnItemTouchListener(PdfScale(this))
        }

        fun submitList(data: List<Uri>) {
            pdfListAdapter.submitList(data)
        }

        private class PdfListAdapter : ListAdapter<Uri, VHPdf>(diffCallback) {
            companion object {
                /**
                 * Items match when their URIs are equal, but contents are always reported as
                 * changed, so each matched item is rebound on every submitList and Glide reloads
                 * it.
                 */
                val diffCallback = object : DiffUtil.ItemCallback<Uri>() {
                    override fun areItemsTheSame(oldItem: Uri, newItem: Uri): Boolean {
                        return oldItem == newItem
                    }

                    override fun areContentsTheSame(oldItem: Uri, newItem: Uri): Boolean {
                        return false
                    }
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHPdf {
                return VHPdf(parent.context).apply {
                    // The ImageView is created without a parent, so the params are set here;
                    // inside this RecyclerView subclass, LayoutParams resolves to
                    // RecyclerView.LayoutParams.
                    itemView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                }
            }

            override fun onBindViewHolder(holder: VHPdf, position: Int) {
                holder.bind(getItem(position))
            }
        }

        private class VHPdf(context: Context) : ViewHolder(ImageView(context)) {
            private val imageView = itemView as ImageView

            fun bind(uri: Uri) {
                // Glide.with(view) ties the request to the view's lifecycle, and loading into the
                // same ImageView cancels its earlier request, so a recycled holder does not show a
                // stale image.
                Glide.with(imageView).load(uri).into(imageView)
            }
        }

        // Pinch-to-zoom: scales the whole list around the gesture focus point.
        private class PdfScale(private val recyclerView: RecyclerView) : OnItemTouchListener {
            private val scaleGestureDetector: ScaleGestureDetector
            /**
             * Finger span when the current gesture began, the divisor for the scale.
             */
            private var scaleBase = 1.0f
            /**
             * Scale applied to the list on the latest onScale call.
             */
            private var scaleLevel = 1.0f
            /**
             * Running average of the span, which smooths jumps between touch events.
             */
            private var average = 1.0f
            /**
             * Scale at the end of the last gesture; 0 means no gesture has finished yet.
             */
            private var scaledRecord = 0.0f

            init {
                scaleGestureDetector = ScaleGestureDetector(
                    recyclerView.context,
                    object : ScaleGestureDetector.OnScaleGestureListener {
                        override fun onScale(detector: ScaleGestureDetector): Boolean {
                            // Example: the gesture begins at span 200, so average is 200. A 300
                            // span gives average 250 and scale 1.25, and another 300 gives 275 and
                            // 1.375.
                            average = (average + detector.currentSpan) / 2.0f
                            scaleLevel = average / scaleBase

                            if (scaledRecord != 0.0f) {
                                // Makes zoom cumulative: if the last gesture ended at 1.25, the
                                // 1.375 above becomes about 1.72.
                                scaleLevel *= scaledRecord
                            }
                            recyclerView.scaleX = scaleLevel
                            recyclerView.scaleY = scaleLevel

                            recyclerView.invalidate()
                            return true
                        }

                        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                            // The pivot is set once per gesture at the fingers' focus, so the zoom
                            // grows and shrinks around where the pinch started.
                            recyclerView.pivotX = detector.focusX
                            recyclerView.pivotY = detector.focusY
                            average = detector.currentSpan
                            scaleBase = detector.currentSpan
                            return true
                        }

                        override fun onScaleEnd(detector: ScaleGestureDetector) {
                            // Stores the final scale so the next gesture continues from it rather
                            // than from 1.
                            scaledRecord = scaleLevel
                        }
                    })
            }

            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Claims only multi-finger events, so one-finger scrolls still reach the
                // RecyclerView; claimed events then arrive at onTouchEvent for the detector.
                return e.pointerCount > 1
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                scaleGestureDetector.onTouchEvent(e)
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        }
    }

    companion object {
        /**
         * Navigates only when all three values are non-null; otherwise it returns without doing
         * anything. The name and URL are encoded so their slashes stay inside one route segment,
         * while partId is inserted as is.
         */
        fun navigate(
            navController: NavController,
            fileName: String?,
            fileUrl: String?,
            partId: String?
        ) {
            fileName?.let { fileName ->
                fileUrl?.let { fileUrl ->
                    partId?.let { partId ->
                        navController.navigate("pdf_viewer/${Uri.encode(fileName)}/${Uri.encode(fileUrl)}/$partId", getNavOptions())
                    }
                }
            }
        }
    }
}
