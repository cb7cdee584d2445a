/*
 * Shows the page passed in the "url" intent extra inside a WebView, with a progress bar, a share
 * action, an image picker for web upload fields and back navigation through web history. onCreate
 * first checks whether baiDuPackage is installed; if not, it reveals tvBaidu and opens a
 * WebShareDialog that shares the same URL. Settings are applied before the first loadUrl. Uploads
 * run in two steps: onShowFileChooser passes the page's callback to openFileChooserImplForAndroid,
 * which keeps it in mUploadMessageForAndroid5 and starts a picker, and onActivityResult later
 * answers and clears it.
 */
package com.lf.yao.acitivty

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.lf.config.Configs.baiDuPackage
import com.lf.yao.acitivty.frgment.base.BaseActivity
import com.lf.yao.acitivty.view.extend.setGone
import com.lf.yao.acitivty.view.extend.setVisible
import com.lf.yao.acitivty.web.WebShareDialog
import com.lf.yao.databinding.ActivityH5NativeBinding

class H5ActivityNative : BaseActivity<ActivityH5NativeBinding>(ActivityH5NativeBinding::inflate) {

    /**
     * Read once in onCreate and never updated, so sharing always sends the starting address, not
     * the page currently shown. The "url" extra is required: loadUrl and both share actions use
     * !!.
     */
    var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Checked once per creation; installing the app while this screen is open does not change
        // the label or the dialog behaviour.
        val exist =  isExist(this, baiDuPackage)
        if (exist)
        {
            binding.tvBaidu.setGone()
        }else{
            binding.tvBaidu.setVisible()
        }

        url = intent.getStringExtra("url")
        binding.back.setOnClickListener { finish() }
        settings(binding.mWebView)
        binding.mWebView.webChromeClient = object : WebChromeClient() {

            override fun onShowFileChooser(
                webView: WebView,
                uploadMsg: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams,
            ): Boolean {
                // Returning true tells the WebView this activity owns the callback, which it must
                // later answer; onActivityResult does that.
                openFileChooserImplForAndroid(uploadMsg)
                return true
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // newProgress runs from 0 to 100 and is forwarded unchanged to the progress view.
                binding.mWebProgress.setWebProgress(newProgress)
            }

        }
        CookieManager.getInstance().setAcceptCookie(true)
        binding.mWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {

                // Only onCreate calls show, so this hides the bar once the first page finishes.
                binding.mWebProgress.hide()

                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError,
            ) {
                // The base implementation cancels the load, so pages with certificate errors are
                // not shown.
                super.onReceivedSslError(view, handler, error)

            }
            // Schemes other than http and https go to another app. Returning true stops the
            // WebView from trying to load them, or from loading a web link a second time.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Every https address also starts with "http", so the second test never changes
                // the result; anything like "tel:123" or "mailto:a" goes to the system instead.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        // Clearing component and selector leaves only the URI and the browsable
                        // category to pick the target app.
                        intent.component = null
                        intent.selector = null
                        startActivity(intent)
                    } catch (e: java.lang.Exception) {
                        Toast.makeText(
                            applicationContext,
                            "您没有安装相应的程序",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    return true
                } else {
                    // http and https links stay in this WebView rather than leaving for a browser.
                    view.loadUrl(url)
                    return true
                }
            }
        }
        binding.mWebView.loadUrl(this.url!!)
        binding.mWebProgress.show()
        binding.mWebProgress.setColor("#D81B60")

        binding.tvShare.setOnClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, url!!)
            startActivity(Intent.createChooser(shareIntent, ""))
        }
        binding.ivShare.setOnClickListener { binding.tvShare.callOnClick() }
        // When the package is missing the dialog opens at once and again on every tap of tvBaidu;
        // when installed the label is hidden and its click does nothing.
        if (!exist) showDialog()
        binding.tvBaidu.setOnClickListener {
            if (!exist) showDialog()
        }
    }

    private fun settings(webView: WebView) {
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true//支持js
        webSettings.setSupportZoom(true)//设置支持缩放
        webSettings.builtInZoomControls = false//不显示缩放按钮

        // Saved form passwords are off; LOAD_DEFAULT uses cached data only while HTTP caching
        // rules say it is still valid.
        webSettings.savePassword = false
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT


        // Mixed content is refused, so http resources never load inside https pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            // Hardware layers from KitKat up, software below; the three branches together cover
            // every API level.
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        webSettings.textZoom = 100
        webSettings.databaseEnabled = true
        webSettings.loadsImagesAutomatically = true
        webSettings.setSupportMultipleWindows(false)
        webSettings.blockNetworkImage = false
        // Local file access is allowed, but pages loaded from file URLs cannot read other files or
        // other origins through scripts.
        webSettings.allowFileAccess = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.allowFileAccessFromFileURLs = false
            webSettings.allowUniversalAccessFromFileURLs = false
        }
        // Scripts may open windows, but with multiple windows off such calls load in this same
        // WebView.
        webSettings.javaScriptCanOpenWindowsAutomatically = true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        } else {
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        }
        webSettings.loadWithOverviewMode = false
        webSettings.useWideViewPort = false
        webSettings.domStorageEnabled = true
        webSettings.setNeedInitialFocus(true)
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.defaultFontSize = 16
        webSettings.minimumFontSize = 12

    }

    /**
     * The callback is stored before the picker starts, replacing any unanswered earlier one; the
     * chooser lists apps that can return an openable image.
     */
    private fun openFileChooserImplForAndroid(filePathCallback: ValueCallback<Array<Uri>>) {
        mUploadMessageForAndroid5 = filePathCallback
        val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
        contentSelectionIntent.type = "image/*"
        val chooserIntent = Intent(Intent.ACTION_CHOOSER)
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser")
        startActivityForResult(
            chooserIntent,
            FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5
        )
    }


    /**
     * A cancelled pick or a missing Intent leaves result null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var result: Uri? = null
        if (data != null && resultCode == RESULT_OK) {
            result = data.data
        }
        when (requestCode) {
            FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 -> {
                if (null == mUploadMessageForAndroid5) {
                    return
                }
                if (result != null) {
                    mUploadMessageForAndroid5!!.onReceiveValue(arrayOf(result))
                } else {
                    // An empty array, not null, is sent on cancel so the page's pending upload
                    // request is still closed; the field is then cleared so a later result cannot
                    // answer it twice.
                    mUploadMessageForAndroid5!!.onReceiveValue(arrayOf<Uri>())
                }
                mUploadMessageForAndroid5 = null
            }
            FILE_CHOOSER_RESULT_CODE -> {
                if (null == mUploadMessage) {
                    return
                }
                mUploadMessage!!.onReceiveValue(result)
                mUploadMessage = null
            }
        }
    }

    /**
     * Back steps through web history first, one page per press (on key up). It closes the activity
     * only when none is left.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.mWebView.canGoBack()) {
                // The down event is consumed too, so the base class never sees half of a back
                // press while history remains.
                if (event.action == KeyEvent.ACTION_UP) binding.mWebView.goBack()
                true
            } else {
                super.dispatchKeyEvent(event)
            }
        } else super.dispatchKeyEvent(event)
    }

    // 三方应用安装
    fun goThirdApp(context: Context, appPkg: String, marketPkg: String?) {
        // Opens the app's page in marketPkg when that store is installed; otherwise opens a web
        // page in whatever app handles it.
        if (isExist(context, marketPkg)) {
            startAppStore(context, appPkg, marketPkg)
        } else { //未安装应用商店，跳转至外部链接
            val uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=项目包名")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }
    
    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed; a null
     * packageName fails at !! with a NullPointerException, which this catch does not handle.
     */
    fun isExist(context: Context, packageName: String?): Boolean {
        return try {
            val pm = context.packageManager
            pm.getPackageInfo(packageName!!, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
    
    fun startAppStore(context: Context, appPkg: String, marketPkg: String?) {
        try {
            if (TextUtils.isEmpty(appPkg)) return
            val uri = Uri.parse("market://details?id=$appPkg")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (!TextUtils.isEmpty(marketPkg)) intent.setPackage(marketPkg)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a fresh dialog on each call; its share action sends url through a chooser started
     * from the dialog, and the dialog is shown with a null tag.
     */
    fun showDialog(){
        val dialog = WebShareDialog()
        dialog.setShare {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, url!!)
            dialog.startActivity(Intent.createChooser(shareIntent, ""))


        }
        dialog.show(supportFragmentManager,null)
    }

    var mUploadMessage:ValueCallback<Uri>?=null
    var mUploadMessageForAndroid5: ValueCallback<Array<Uri>>? = null

    companion object {
        /**
         * The two request codes tell onActivityResult which stored callback to answer.
         */
        private const val FILE_CHOOSER_RESULT_CODE = 1
        const val FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 = 2
    }

}
