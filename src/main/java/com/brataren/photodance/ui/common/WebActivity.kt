package com.brataren.photodance.ui.common

import android.content.Context
import android.content.Intent
import android.webkit.WebViewClient
import com.brataren.photodance.base.BaseActivity
import com.brataren.photodance.databinding.ActivityWebBinding

/**
 * Shows one web page (terms of use, privacy policy) under a title bar with a back button.
 */
class WebActivity : BaseActivity<ActivityWebBinding>() {

    override fun initView() {
        setStatusBarPadding(mBinding.statusView)
        mBinding.tvTitle.text = intent.getStringExtra(EXTRA_TITLE)
        mBinding.ivBack.setOnClickListener { finish() }
        // Links open inside this page rather than in a browser.
        mBinding.webView.webViewClient = WebViewClient()
        intent.getStringExtra(EXTRA_URL)?.let { mBinding.webView.loadUrl(it) }
    }

    companion object {
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_URL = "EXTRA_URL"

        /**
         * With a null context, nothing is started.
         */
        fun start(context: Context?, title: String, url: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_URL, url)
            context?.startActivity(intent)
        }
    }
}
