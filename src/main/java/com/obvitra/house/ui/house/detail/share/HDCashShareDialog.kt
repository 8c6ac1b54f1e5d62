/*
 * Shows a translucent dialog that shares a house's cash-back activity to a WeChat friend as a
 * mini-program card. During onCreate it compresses a bundled drawable in the background and stores
 * the bytes in thumbData. The share button does nothing but show a toast until those bytes exist.
 * A tap asks HouseViewModel.clickHouseShare for a share record. If the result carries an id, the
 * message is built from the fragment arguments plus that id and sent through
 * IWXAPIInitializer.wxApi, and the dialog is dismissed either way.
 */
package com.obvitra.house.ui.house.detail.share

import android.app.Dialog
import androidx.fragment.app.DialogFragment
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.obvitra.house.R
import com.obvitra.house.app.FSHDialog
import com.obvitra.house.databinding.DialogHouseCashShareBinding
import com.obvitra.house.route.WebRouter
import com.obvitra.house.wxapi.IWXAPIInitializer
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import jetpack.aac.viewmodel.HouseViewModel
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * 房源详情返现活动分享
 */
@AndroidEntryPoint(DialogFragment::class)
class HDCashShareDialog : Hilt_HDCashShareDialog() {
    private var _binding: DialogHouseCashShareBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span fails
     * checkNotNull with an IllegalStateException.
     */
    private val binding: DialogHouseCashShareBinding get() = checkNotNull(_binding)

    private val viewModel: HouseViewModel by viewModels()

    /**
     * Missing arguments or a missing key give an empty string, which is passed to clickHouseShare
     * unchanged.
     */
    private val houseId: String get() = arguments?.getString("houseId") ?: ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setStyle in onCreate runs before this, so theme already holds the translucent no-title
        // style when FSHDialog is built.
        return FSHDialog(requireContext(), theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)

        // Started before any view exists so the asynchronous compression has time to finish before
        // the user taps share.
        getThumbData(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogHouseCashShareBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvRule.setOnClickListener {
            WebRouter.startShareRule(findNavController())
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvShare.setOnClickListener {
            // Only the Luban onSuccess callback sets thumbData, and its onError does nothing, so a
            // failed compression leaves every tap showing this toast.
            if (thumbData == null) {
                ToastUtils.showShort("正在加载缩略图，请稍后")
                return@setOnClickListener
            }
            clickHouseShare()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun clickHouseShare() {
        // Observed with viewLifecycleOwner so the callback stops once the view is destroyed. A
        // failed Result or a null id skips sending, but the dialog still dismisses.
        viewModel.clickHouseShare(houseId).observe(viewLifecycleOwner) {
            it.getOrNull()?.let { share ->
                share.id?.let { shareId -> shareToWXMiniProgram(shareId) }
            }
            dismiss()
        }
    }

    private fun shareToWXMiniProgram(shareId: String) {
        val miniProgram = WXMiniProgramObject().apply {
            // shareId is joined with "&", which relies on the argument values already carrying a
            // query string.
            webpageUrl = arguments?.getString("webPageUrl") + "&shareId=$shareId"
            userName = "gh_000000000000"
            path = arguments?.getString("path") + "&shareId=" + shareId
            withShareTicket = false
            miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
        }

        val msg = WXMediaMessage()
        msg.title = arguments?.getString("title")
        msg.description = arguments?.getString("description")
        msg.thumbData = arguments?.getByteArray("thumbData")

        // The bytes compressed locally from the drawable take the place of any thumbData argument.
        msg.thumbData = thumbData
        msg.mediaObject = miniProgram

        val req = SendMessageToWX.Req()
        req.transaction = "miniProgram_session"
        req.message = msg
        // WXSceneSession delivers the card to a single chat chosen by the user.
        req.scene = SendMessageToWX.Req.WXSceneSession //好友
        IWXAPIInitializer.wxApi.sendReq(req)
    }


    /**
     * Null until the Luban callback in getThumbData succeeds.
     */
    private var thumbData: ByteArray? = null
    private fun getThumbData(context: Context) {
        //系统存放的资源转换为uri
        val resources = context.resources
        val uri = Uri.Builder().apply {
            scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            authority(resources.getResourcePackageName(R.drawable.ic_wx_mini_share_cash))
            appendPath(resources.getResourceTypeName(R.drawable.ic_wx_mini_share_cash))
            appendPath(resources.getResourceEntryName(R.drawable.ic_wx_mini_share_cash))
        }.build()
        val file = UriUtils.uri2File(uri)

        // ignoreBy is in KB, so files of 32 KB or less pass through uncompressed. Output goes to
        // the cache directory, and the whole result is read into memory.
        Luban.with(context)
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {}
                override fun onSuccess(file: File?) {
                    thumbData = file?.readBytes()
                }

                override fun onError(e: Throwable?) {}
            })
            .ignoreBy(32)
            .setTargetDir(context.cacheDir.absolutePath)
            .load(file)
            .launch()
    }

}
