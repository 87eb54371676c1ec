/*
 * Shows one web page in an in-app WebView, under a toolbar with the given title and a back button.
 * Callers build the launch Intent with createIntent. The base activity passes a Bundle to
 * handleState, which fills url and title. onSaveInstanceState writes both back under the same keys
 * so they survive recreation. onCreate then binds the layout, applies insets, configures the
 * WebView and loads the URL, finishing at once when the URL is null or blank. Link navigation
 * inside the page goes through InternalClient, which keeps matching URLs in the WebView and hands
 * the rest to an outside app.
 */
package com.dradenor.android.more

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.dradenor.R
import com.dradenor.android.BaseActivityV2
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.databinding.ActivityWebViewBinding

class WebViewActivity : BaseActivityV2() {

    companion object {
        private val TAG = WebViewActivity::class.java.simpleName

        private const val EXTRA_URL = "url_to_open"
        private const val EXTRA_TITLE = "title"

        /**
         * Either value may be null. A null or blank url makes initializeUI close the activity with
         * a toast, and a null title leaves the toolbar text empty.
         */
        fun createIntent(activity: Activity, title: String?, url: String?): Intent {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_URL, url)
            return intent
        }
    }

    private lateinit var binding: ActivityWebViewBinding
    private var url: String? = null
    private var title: String? = null

    override fun baseLayoutId() = R.layout.activity_web_view

    /**
     * Reads the keys written by createIntent and onSaveInstanceState. It has to run before
     * initializeUI, which reads url.
     */
    override fun handleState(state: Bundle) {
        title = state.getString(EXTRA_TITLE)
        url = state.getString(EXTRA_URL)
    }

    override fun getBaseView(): View = binding.webView

    override fun eventSubscriber(): Any = this

    override fun listens(): Boolean = false

    /**
     * setupWebView runs first so the settings and client are in place before any load starts.
     */
    override fun initializeUI() {
        setupWebView()
        val targetUrl = url
        // A null, empty or whitespace-only URL ends the activity instead of loading a page.
        if (targetUrl.isNullOrBlank()) {
            Toast.makeText(this, "Invalid URL", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        binding.webView.loadUrl(targetUrl)
    }

    override fun logTAG(): String = TAG

    /**
     * binding is assigned before initializeUI and initializeTitleToolbar, because both dereference
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyWindowInsets()
        initializeUI()
        initializeTitleToolbar()
    }

    private fun applyWindowInsets() {
        binding.toolbar.toolbar.applyTopAndSideInsets()
        binding.webView.applyBottomAndSideInsets()
    }

    private fun initializeTitleToolbar() {
        binding.toolbar.tvToolbarTitle.visibility = View.VISIBLE
        binding.toolbar.tvToolbarTitle.text = title
        binding.toolbar.imgToolbarBackAction.visibility = View.VISIBLE
        binding.toolbar.imgToolbarBackAction.setOnClickListener { finish() }
    }

    private fun setupWebView() {
        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // File and content URI access are switched off, while JavaScript and DOM storage stay on
        // for the loaded page.
        settings.allowFileAccess = false
        settings.allowContentAccess = false
        binding.webView.webViewClient = InternalClient()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_TITLE, title)
        outState.putString(EXTRA_URL, url)
    }

    private inner class InternalClient : WebViewClient() {
        /**
         * Overload that receives the URL as a string. Both overloads route to handleUrlLoading, so
         * behaviour matches whichever one the platform calls.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return handleUrlLoading(url)
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            return handleUrlLoading(url)
        }

        /**
         * Returning false lets the WebView load the URL itself, and true tells it the navigation
         * was handled elsewhere.
         */
        private fun handleUrlLoading(url: String): Boolean {
            return if (isInternalUrl(url)) {
                false
            } else {
                openUrlExternally(url)
            }
        }

        private fun isInternalUrl(url: String): Boolean {
            // Case-insensitive substring test over the whole URL string, so a match in the host,
            // path or query all count as internal.
            return url.contains("app-vendor.example", ignoreCase = true)
        }

        /**
         * Returns false when no activity can handle the ACTION_VIEW intent, so the WebView then
         * loads the URL in place.
         */
        private fun openUrlExternally(url: String): Boolean {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            return if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
                // Halts any load already under way in the WebView once the URL has been handed to
                // another app.
                binding.webView.stopLoading()
                true
            } else {
                false
            }
        }
    }
}
