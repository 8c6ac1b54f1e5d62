/*
 * Shows a web page in a WebView under a title bar, taking the page address from the launch
 * Intent's data and the title from its "web_title" extra, both set by start. onCreate connects a
 * WebAppInterface to the page's JavaScript, sends file-chooser requests to a system image picker,
 * and keeps navigation on the host of the first URL. The file-chooser callback is held in a field
 * between onShowFileChooser and onActivityResult, which hands the picked result back to the page.
 * Back presses walk the WebView history first, and permission results are forwarded to the
 * WebAppInterface so a pending dial can continue.
 */
package com.calteza.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public class WebActivity extends Activity {
    private WebView mWebView;
    private WebAppInterface mWebAppInterface;
    
    /**
     * 启动活动，用于加载网页
     *
     * @param context 上下文对象
     * @param uri 要加载的网页的URI
     * @param title 显示在活动标题栏的标题
     */
    public static void start(Context context, Uri uri, String title) {
        // NEW_TASK lets this be called with a context that is not an Activity, such as the
        // application context; CLEAR_TOP clears any activities sitting above an existing
        // WebActivity in that task.
        context.startActivity(new Intent(context, WebActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                .setData(uri)
                .putExtra("web_title", title));
    }
    
    /**
     * 在活动创建时调用的方法
     *
     * @param savedInstanceState 之前保存的状态信息
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Intent intent = getIntent();
        // The data string is percent-decoded before it is both parsed for its host and loaded, so
        // an encoded URL passed to start is loaded in decoded form.
        String string = Uri.decode(intent.getDataString());
        String title = intent.getStringExtra("web_title");
        setContentView(R.layout.activity_web_view);
        View tvBack = findViewById(R.id.tv_back);
        TextView tvTitle = findViewById(R.id.tv_title);
        mWebView = findViewById(R.id.web_view);
        
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvTitle.setText(title);
        // The interface is built from the WebView and configures its settings (JavaScript on, user
        // agent extended) before loadUrl runs; page scripts reach it under INTERFACE_NAME.
        mWebAppInterface = new WebAppInterface(mWebView);
        mWebView.addJavascriptInterface(mWebAppInterface, WebAppInterface.INTERFACE_NAME);
        
        mWebView.setWebChromeClient(new WebChromeClient() {
            // These four dialog overrides only defer to the default WebChromeClient handling.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
            
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }
            
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
            
            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                return super.onJsBeforeUnload(view, url, message, result);
            }
            
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The callback is kept so onActivityResult can deliver the chosen files; returning
                // true below tells the WebView that the callback will be answered later.
                umUploadMessages = filePathCallback;
                WebActivity.this.mfileChooserParams = fileChooserParams;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra("return-data", true);
                intent.setType("image/*");
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                
                Context context = webView.getContext();
                // The chooser is started with request code 128 only when the WebView belongs to an
                // Activity.
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(Intent.createChooser(intent, "选择相册"), 128);
                }
                return true;
            }
        });
        
        // The host of the first URL is captured once, and both URL-loading overrides compare
        // against it.
        final String host = Uri.parse(string).getHost();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (host == null || !host.equals(request.getUrl().getHost())) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
            
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (host == null || !host.equals(Uri.parse(url).getHost())) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
            
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
            
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                // The default handler cancels the load when an SSL error occurs.
                super.onReceivedSslError(webView, handler, error);
            }
        });
        mWebView.loadUrl(string);
    }
    
    // 创建一个ValueCallback变量，用于存储Web视图中的文件上传信息
    ValueCallback<Uri[]> umUploadMessages;
    
    // 创建一个FileChooserParams变量，用于存储Web视图中文件上传的参数信息
    WebChromeClient.FileChooserParams mfileChooserParams;
    
    /**
     * Activity运行返回处理方法
     * 重写onResume方法
     */
    @Override
    protected void onResume() {
        mWebView.onResume(); // 调用WebView的onResume方法
        super.onResume();
    }
    
    /**
     * 重写onPause方法。
     * 此方法在Activity进入暂停状态时被调用。
     * 在这里，它被用来处理与网页相关的逻辑，以确保在应用程序暂停时正确地处理网页状态
     */
    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }
    
    /**
     * 销毁WebView实例
     * 在这个方法中，如果WebView实例不为null，则释放其资源并将其引用设置为null，以避免内存泄漏。
     */
    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
    
    /**
     * 重写onBackPressed方法
     * 当用户点击返回按钮时调用此方法
     */
    @Override
    public void onBackPressed() {
        // canGoBack reflects the WebView's own history, so both the title bar's back view and the
        // system back button step back through pages before the activity closes.
        if (mWebView.canGoBack()) {
            mWebView.goBack(); // 如果WebView可以后退，就让WebView后退一步
        } else {
            super.onBackPressed(); // 如果WebView不能后退，就调用父类的onBackPressed方法
        }
    }
    
    /**
     * 处理权限请求结果，交给 WebAppInterface，授权后继续拨号
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // WebAppInterface resumes the pending dial only when every requested permission was
        // granted.
        mWebAppInterface.onRequestPermissionsResult(requestCode, grantResults);
    }
    
    /**
     * 处理选择照片后的Activity结果
     * 当通过Activity结果请求获取选择的照片信息时，此方法会被调用
     * @param requestCode 请求码，用于标识来自哪个Intent的结果
     * @param resultCode 结果码，表示操作的结果（成功、失败、取消等）
     * @param data Intent对象，包含选中照片的信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only while a file chooser is pending.
        if (umUploadMessages != null) {
            // data 不为 null 时回传选择结果并清空 umUploadMessages；为 null 时回传 null
            if (data != null) {
                data.getStringArrayListExtra("data");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // parseResult yields null when resultCode is not RESULT_OK; otherwise it
                    // returns the URIs read from the returned Intent.
                    umUploadMessages.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                }
                umUploadMessages = null;
            } else {
                umUploadMessages.onReceiveValue(null);
            }
        }
    }
}
