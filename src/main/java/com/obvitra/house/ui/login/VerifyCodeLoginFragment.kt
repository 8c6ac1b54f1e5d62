/*
 * Runs a phone-number and SMS-code login screen inside LoginActivity. The view binding is created
 * in onCreateView, and all listeners are wired in onViewCreated. Text watchers on the two inputs
 * enable the send-code and login buttons. A 60-second countdown stops the send button from being
 * tapped again while it runs. Login sends the inputs, along with stored device and channel values,
 * to LoginViewModel and finishes the activity on success. The binding is only valid between
 * onCreateView and onDestroyView, so the timer is cancelled before the binding is cleared.
 */
package com.obvitra.house.ui.login

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.databinding.FragmentVerifyCodeLoginBinding
import com.obvitra.house.route.WebRouter
import com.obvitra.house.ui.viewmodel.LoginViewModel
import com.obvitra.house.ui.web.WebActivity
import com.obvitra.house.util.ChannelUtil
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * 验证码登录
 */
@AndroidEntryPoint(Fragment::class)
class VerifyCodeLoginFragment : Hilt_VerifyCodeLoginFragment() {

    private var _binding: FragmentVerifyCodeLoginBinding? = null
    /**
     * This throws once onDestroyView has set _binding to null, so any callback that outlives the
     * view must be stopped before then.
     */
    private val binding get() = _binding!!

    private val viewModel: LoginViewModel by viewModels()

    /**
     * It runs for 60,000 ms and ticks every 1,000 ms. Integer division truncates, so 59,400 ms
     * remaining shows "59s后重发". onFinish re-enables the button whether or not the phone field
     * still holds a valid number.
     */
    private val countDownTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            binding.tvSendSmsCode.isEnabled = false
            binding.tvSendSmsCode.text = "${millisUntilFinished / 1000}s后重发"
        }

        override fun onFinish() {
            binding.tvSendSmsCode.isEnabled = true
            binding.tvSendSmsCode.text = "重新获取"
        }
    }

    /**
     *  1.设置协议的点击事件
     * */
    private fun getText(): Spannable {
        // Each span is found with indexOf and spans 4 characters, which is the length of each
        // searched term. This leaves the surrounding book-title brackets outside the link.
        return SpannableString("我已阅读并同意《用户协议》和《隐私政策》").apply {
            var startIndex = indexOf("用户协议")
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebActivity.start(widget.context, WebRouter.userAgree)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FF3780FF")
                    ds.isUnderlineText = true
                }

            }, startIndex, startIndex + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            startIndex = indexOf("隐私政策")
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebActivity.start(widget.context, WebRouter.privacyAgree)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FF3780FF")
                    ds.isUnderlineText = true
                }

            }, startIndex, startIndex + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVerifyCodeLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /*
        * 1.禁用登录
        * 2.设置一键登录
        * */
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.appBarLayout.updatePadding(top = systemBars.top)
            v.updatePadding(bottom = systemBars.bottom)
            insets
        }
        // This is only the starting state. After the first edit, the watchers apply the stricter
        // rule of a valid phone number plus a 6-character code.
        binding.tvLogin.isEnabled = binding.etPhone.length() > 0
        binding.tvOneClickLogin.isEnabled = true
        // The one-click button is enabled but hidden, so its click listener cannot be reached
        // while it stays GONE.
        binding.tvOneClickLogin.visibility = View.GONE
        /*
        * 1.导航
        * 2.获取验证码
        * 3.登录
        * 4.一键登录
        * */
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        binding.tvSendSmsCode.setOnClickListener {
            // The countdown starts before the request and does not depend on its result. A failed
            // send still locks the button for the full minute.
            countDownTimer.start()
            obtainVerifyCode()
        }
        binding.tvLogin.setOnClickListener {
            // 判断是否同意协议
            if (binding.cbPrivacyPolicy.isSelected.not()){
                ToastUtils.showShort("请同意协议")
                return@setOnClickListener
            }
            login()
        }
        binding.tvOneClickLogin.setOnClickListener {
            // Instead of logging in here, this broadcasts an intent whose action comes from
            // LoginActivity.getRequestKey, with the extra flag set to true, and then closes the
            // activity.
            activity?.sendBroadcast(Intent(LoginActivity.getRequestKey()).apply {
                putExtra("on_key_login", true)
            })
            activity?.finish()
        }
        /*
        * 1.设置手机号监听
        * 2.设置验证码监听
        * */
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable leaves both buttons in their current state.
                s ?: return
                // 判断获取验证码是否可以点击
                binding.tvSendSmsCode.isEnabled = RegexUtils.isMobileSimple(s)
                // 判断登录按钮是否可以点击
                binding.tvLogin.isEnabled =
                    RegexUtils.isMobileSimple(s) && binding.etSmsCode.length() == 6
            }
        })
        binding.etSmsCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                s ?: return
                binding.tvLogin.isEnabled =
                    RegexUtils.isMobileSimple(binding.etPhone.text) && s.length == 6
            }
        })
        /*
        * 1.获取协议文本
        * */
        // 设置协议的点击事件
        binding.cbPrivacyPolicy.movementMethod = LinkMovementMethod.getInstance()
        binding.cbPrivacyPolicy.highlightColor = Color.TRANSPARENT
        // SPANNABLE keeps the text as a Spannable, so the spans set in getText stay attached.
        binding.cbPrivacyPolicy.setText(getText(), TextView.BufferType.SPANNABLE)
        // 我同意协议的点击事件
        binding.cbPrivacyPolicy.setOnClickListener {
            binding.cbPrivacyPolicy.isSelected = binding.cbPrivacyPolicy.isSelected.not()
        }
    }

    /*
    * 1.隐藏键盘
    * 2.取消倒计时
    * 3.释放引用
    * */
    override fun onDestroyView() {
        super.onDestroyView()
        KeyboardUtils.hideSoftInput(requireActivity())
        // The timer is cancelled before the binding is cleared, so a pending onTick or onFinish
        // cannot reach the null binding.
        countDownTimer.cancel()
        _binding = null
    }

    companion object {
        /**
         * Opens the verification-code login. The screen is hosted by LoginActivity, not by the
         * navigation graph, so the controller only lends its context.
         */
        fun navigate(navController: NavController) {
            LoginActivity.start(navController.context)
        }
    }

    private fun obtainVerifyCode() {
        // The callback receives a Boolean. Only true shows a toast, so a failed request gives no
        // feedback here.
        viewModel.obtainVerifyCode(binding.etPhone.text.toString()) {
            if (it) ToastUtils.showShort("验证码已发送")
        }
    }

    private fun login() {
        // The device token is read from the separate "umeng_device_token" preferences file, and
        // channel_no is read from the default preferences.
        viewModel.login(
            phone = binding.etPhone.text.toString(),
            code = binding.etSmsCode.text.toString(),
            deviceToken = SPUtils.getInstance("umeng_device_token")
                .getString("device_token"),
            paramsData = SPUtils.getInstance().getString("channel_no"),
            channel = ChannelUtil.toChannel()
        ) {
            // On success, LoginActivity is notified through sendLoginSuccess before the activity
            // finishes. On failure, the screen stays open with the inputs unchanged.
            if (it) {
                ToastUtils.showShort("登录成功")
                LoginActivity.sendLoginSuccess(requireContext())
                activity?.finish()
            }
        }
    }
}
