/*
 * Shows a web page for the address passed in the "url" extra, with a back button that closes the
 * screen. JavaScript is enabled before loading. A missing extra leaves the web view blank.
 */
package de.dratatec.file.view.ac.setting

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebViewClient
import de.dratatec.file.b.BaseMVIActivity
import de.dratatec.file.databinding.SettingMviPrivacyActivityBinding

class SettingMVIPrivacyTemrsActivity:BaseMVIActivity<SettingMviPrivacyActivityBinding>(SettingMVIPrivacyTermsInflater),View.OnClickListener{
    @SuppressLint("SetJavaScriptEnabled")
    override fun initData() {
        val url = intent.getStringExtra("url")

        viewBinding?.webView?.settings?.javaScriptEnabled = true

        // With a WebViewClient set, link clicks load inside this web view instead of opening an
        // external browser.
        viewBinding?.webView?.webViewClient = WebViewClient()
        viewBinding?.webView?.webViewClient = WebViewClient()
        url?.let { viewBinding?.webView?.loadUrl(it) }
    }

    override fun initView() {
        viewBinding?.privacyBack?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            viewBinding?.privacyBack?.id->{
                finish()
            }
        }
    }
}
