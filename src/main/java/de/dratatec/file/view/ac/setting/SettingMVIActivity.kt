/*
 * Runs the settings screen, where four views share one click handler. Back closes the screen.
 * Share opens a system chooser with a plain-text store link. Privacy and terms each open the
 * web-page activity, passing a different page address under the "url" extra. The base class gets
 * the binding from the inflater object and calls initView and initData. viewBinding is nullable,
 * so every access uses safe calls.
 */
package de.dratatec.file.view.ac.setting

import android.content.Intent
import android.view.View
import de.dratatec.file.admob.util.AdMobUtil
import de.dratatec.file.b.BaseMVIActivity
import de.dratatec.file.databinding.SettingMviActivityBinding

class SettingMVIActivity : BaseMVIActivity<SettingMviActivityBinding>(SettingMVIActivityInflater),View.OnClickListener {
    override fun initView() {
        viewBinding?.mviSettingBack?.setOnClickListener(this)
        viewBinding?.settingShare?.setOnClickListener(this)
        viewBinding?.settingPrivacy?.setOnClickListener(this)
        viewBinding?.settingTerms?.setOnClickListener(this)
    }

    override fun initData() {

    }

    /**
     * Compares the clicked view's id with each bound view's id; a null view or an id that matches
     * none does nothing.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            viewBinding?.mviSettingBack?.id->{
                finish()
                // finish only schedules the close, so this flag is still set.
                AdMobUtil.isBack = true
            }
            viewBinding?.settingShare?.id->{
                val intent = Intent(Intent.ACTION_SEND)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=de.dratatec.file")
                intent.type = "text/plain"
                startActivity(Intent.createChooser(intent,"share"))
            }
            viewBinding?.settingPrivacy?.id->{
                val intent = Intent(this,SettingMVIPrivacyTemrsActivity::class.java)
                intent.putExtra("url","https://app.example/privacyPolicy.html")
                startActivity(intent)
            }
            viewBinding?.settingTerms?.id->{
                val intent = Intent(this,SettingMVIPrivacyTemrsActivity::class.java)
                intent.putExtra("url","https://app.example/termsOfService.html")
                startActivity(intent)
            }
        }
    }
}
