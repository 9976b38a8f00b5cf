/*
 * Shows a scrollable privacy notice with a close button and an OK button. Close just finishes the
 * screen. OK opens HomeMVIActivity, finishes this screen and stores "first" = true in SpUtils.
 * That happens inside the "Cold_Insert" interstitial callback when the "isShow" extra was false,
 * and directly when it was true. Either way OK then sets AdMobUtil.isBack, which
 * MemoActivity.onResume reads and clears.
 */
package de.dratatec.file.view

import android.content.Intent
import android.text.method.ScrollingMovementMethod
import android.view.View
import de.dratatec.file.admob.insert.callback.CallBack
import de.dratatec.file.admob.insert.mermory.InsertMemory
import de.dratatec.file.admob.util.AdMobUtil
import de.dratatec.file.b.BaseMVIActivity
import de.dratatec.file.databinding.SplashPriavcyActivityBinding
import de.dratatec.file.utils.SpUtils
import de.dratatec.file.view.ac.HomeMVIActivity

class MVISplashPrivacyActivity : BaseMVIActivity<SplashPriavcyActivityBinding>(SplashPrivacyBindingInflater),
    View.OnClickListener {
    /**
     * Read once from the "isShow" extra in initView; when true, OK skips the interstitial request
     * entirely.
     */
    private var isAdShown = false

    override fun initView() {
        isAdShown = intent.getBooleanExtra("isShow", false)
        // Lets the TextView scroll long text by itself without a ScrollView wrapper.
        viewBinding?.privacyText?.movementMethod = ScrollingMovementMethod.getInstance()
        viewBinding?.close?.setOnClickListener(this)
        viewBinding?.btnOk?.setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            viewBinding?.close?.id -> {
                finish()
            }
            viewBinding?.btnOk?.id -> {
                if (!isAdShown) {
                    InsertMemory.showInsert(
                        this,
                        "Cold_Insert",
                        object : CallBack() {
                            // Navigation and the "first" flag happen only here, whatever value
                            // show carries, so nothing moves on until the ad code calls back.
                            override fun isAdInsert(show: Boolean) {
                                //去main
                                val intent = Intent(this@MVISplashPrivacyActivity, HomeMVIActivity::class.java)
                                startActivity(intent)
                                finish()
                                // Written after finish(), which only schedules destruction, so
                                // this activity is still a usable context here.
                                SpUtils(this@MVISplashPrivacyActivity).putSpValue(
                                    "first",
                                    true
                                )
                            }

                            override fun loadAdInsert() {
                            }

                            override fun waitAdInsert(): Boolean {
                                return false
                            }
                        })

                } else {
                    //去main
                    startActivity(Intent(this, HomeMVIActivity::class.java))
                    finish()
                    SpUtils(this).putSpValue(
                        "first",
                        true
                    )
                }

                // Runs synchronously on both branches, right after showInsert returns or after the
                // direct navigation.
                AdMobUtil.isBack = true
            }
        }
    }
}
