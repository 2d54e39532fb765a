/*
 * Full-screen dialog that loads the service's login page in a WebView and watches for a redirect
 * to the app-bundles scheme. When that redirect arrives, the auth_token query parameter is saved
 * in AppBundlesData, the dialog closes and the callback passed to show runs. That callback lives
 * only in the instance that show creates, so a recreated instance closes itself in onCreate. The
 * header color and the close button are set up in onViewCreated, once the layout exists.
 */
package com.torverel.appbundles.internal

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import io.torverel.weekcal.R

internal class AppBundlesWebViewFragment : DialogFragment(R.layout.fragment_webview) {

    companion object {
        private const val SCHEMA = "app-bundles"
        private const val REDIRECT_URI = "$SCHEMA://auth"

        fun show(activity: AppCompatActivity?, tokenAcquired: () -> Unit) {
            // Returns silently for a null, finishing or destroyed activity, so tokenAcquired is
            // never called in those cases.
            if (activity == null || activity.isFinishing || activity.isDestroyed) return
            val dialog = AppBundlesWebViewFragment().apply {
                this.tokenAcquired = tokenAcquired
            }
            // add the dialog without a container view, then commit the transaction allowing state loss
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.add(dialog, "appBundles")
            // Unlike commit, this does not throw after the activity has saved its state.
            transaction.commitAllowingStateLoss()
        }
    }

    private var webView: WebView? = null
    /**
     * Empty lambda until show replaces it.
     */
    private var tokenAcquired = {}
    private val url: String
        get() = "${AppBundlesData.baseURL}/login?redirect_uri=$REDIRECT_URI"

    private fun onTokenAcquired(uri: Uri) {
        // A redirect without auth_token stores null, which removes any earlier token.
        AppBundlesData.authToken = uri.getQueryParameter("auth_token")
        dismissAllowingStateLoss()
        tokenAcquired()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(webView: WebView) {
        webView.settings.let { settings ->
            settings.javaScriptEnabled = true
            settings.userAgentString = System.getProperty("http.agent")
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        // Both overloads send app-bundles URLs to onTokenAcquired and return true, so the WebView
        // does not try to load that scheme. Every other URL returns false and loads in the
        // WebView. The String overload covers older API levels, the WebResourceRequest one API 24
        // and later.
        webView.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url ?: return false
                val uri = Uri.parse(url)
                return when (uri?.scheme == SCHEMA) {
                    // let turns the Unit result into true.
                    true -> onTokenAcquired(uri).let { true }
                    false -> false
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return if (request?.url?.scheme == SCHEMA) {
                    onTokenAcquired(request.url)
                    true
                } else {
                    false
                }
            }
        }
        webView.loadUrl(url)
    }

    /**
     * A dialog restored after the activity was recreated has lost its caller's callback, so it is
     * closed; the user opens the login page again from the new screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        window.apply {
            // Makes the dialog fill the screen, with white behind the page.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.WHITE))
            setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = view.findViewById(R.id.webview)
        // If no WebView is found, the method returns before the header color and close button are
        // set up.
        setupWebView(webView ?: return)
        val headerColor = AppBundlesData.loginScreenHeaderColor
        // For white, the top bar keeps the background the layout gives it.
        if (headerColor != Color.WHITE) {
            val background = view.findViewById<View>(R.id.topBar)
            background?.setBackgroundColor(headerColor)
        }
        view.findViewById<ImageButton>(R.id.buttonClose)?.setOnClickListener {
            // Closing here never calls tokenAcquired.
            dismissAllowingStateLoss()
        }
    }
}
