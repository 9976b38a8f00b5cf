/*
 * Runs the cold-start splash screen. It sets up remote config, which fills AdListCache from the
 * "classic_list_ad" JSON, and starts loading the open, interstitial and native ads. It then
 * immediately asks to show the "Cold_Open" ad while a 10 s progress bar runs. When no open ad is
 * shown, toMain may show the "Cold_Insert" interstitial, but only for users whose "first"
 * preference is set. goToAc then opens the home or privacy screen with the isShow extra and
 * finishes the splash. isShowOpen carries the ad outcome from the callbacks to toMain and goToAc.
 */
package de.dratatec.file.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.util.Log
import com.anythink.splashad.api.ATSplashAd
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.dratatec.file.R
import de.dratatec.file.admob.banner.mermory.NativeMemory
import de.dratatec.file.admob.insert.callback.CallBack
import de.dratatec.file.admob.insert.mermory.InsertMemory
import de.dratatec.file.admob.screenopen.listener.OpenAdCallBack
import de.dratatec.file.admob.screenopen.memory.ScreenOpenMemory
import de.dratatec.file.admob.util.AdMobUtil
import de.dratatec.file.b.BaseApplication
import de.dratatec.file.b.BaseMVIActivity
import de.dratatec.file.data.AdListData
import de.dratatec.file.databinding.ActivityMviSplashBinding
import de.dratatec.file.utils.AdListCache
import de.dratatec.file.utils.FinishActivityManager
import de.dratatec.file.utils.SpUtils
import de.dratatec.file.view.ac.HomeMVIActivity

@SuppressLint("CustomSplashScreen")
class MVISplashActivity : BaseMVIActivity<ActivityMviSplashBinding>(MVISplashActivityInflater) {


    private var isShow = false
    private var click = false

    /**
     * Set when the open ad is shown, or by the interstitial result. toMain uses it to skip the
     * interstitial, and goToAc forwards it as the isShow extra.
     */
    private var isShowOpen = false

    private var isToMain = false

    private var valueAnimator: ValueAnimator? = null


    /**
     * show is called straight after the loads are started, without waiting for them here.
     */
    private fun goTo() {
        ScreenOpenMemory.loadScreenOpen(
            this, "Cold_Open"
        )
        InsertMemory.loadInsert(
            this,  "Cold_Insert"
        )
        NativeMemory.loadNative(this)
        show()
    }

    /**
     * The "first" preference, read with default false, picks the destination. For example, when
     * nothing is stored getSpValue returns false, so the privacy screen opens; once it is true,
     * HomeMVIActivity opens.
     */
    private fun goToAc() {
        var spUtils = SpUtils(this);
        var spGetFirst = spUtils.getSpValue("first", false)
        val intent = if (spGetFirst) {
            Intent(this, HomeMVIActivity::class.java)
        } else {
            Intent(this, MVISplashPrivacyActivity::class.java)
        }
        intent.putExtra("isShow", isShowOpen)
        startActivity(intent)
        FinishActivityManager.getManager().finishActivity(MVISplashActivity::class.java)
        AdMobUtil.isBack = true

    }

    private fun show() {
        ScreenOpenMemory.showScreenOpen(this,
             "Cold_Open",
            object : OpenAdCallBack() {
                override fun successAd(mScreenOpenAd: ATSplashAd?) {
                    Log.d("开屏广告","successAd:${mScreenOpenAd} ")

                    // The ad is shown or skipped only while inForeBackground is true. When it is
                    // false, this callback neither shows an ad nor calls toMain.
                    if (BaseApplication.inForeBackground ) {
                        if (mScreenOpenAd != null) {
                            isShowOpen = true
                            mScreenOpenAd.show(this@MVISplashActivity, viewBinding?.root)
                        } else {
                            isShowOpen = false
                            toMain()
                        }
                    }
                }

                override fun goToOpen() {
                    toMain()
                }
            })
    }

    /**
     * Stops the bar and clears the open-ad cache before leaving. The interstitial is tried only
     * when no open ad was shown and "first" is set, so users still bound for the privacy screen
     * skip it.
     */
    private fun toMain() {
        valueAnimator?.cancel()
        valueAnimator = null
        ScreenOpenMemory.clear_ScreenOpen()
        if (isShowOpen) {
            goToAc()
        } else {
            val spUtils = SpUtils(this)
            val spGetFirst = spUtils.getSpValue("first",false)
            if (spGetFirst) {
                InsertMemory.showInsert(
                    this,
                    "Cold_Insert",
                    object : CallBack() {
                        // The interstitial result is stored before goToAc passes it on as the
                        // isShow extra.
                        override fun isAdInsert(show: Boolean) {
                            isShowOpen = show
                            goToAc()
                        }

                        override fun waitAdInsert(): Boolean {
                            return false
                        }
                    })
            } else {
                goToAc()
            }
        }
    }
    @SuppressLint("Recycle")
    override fun initView() {
        // The remote config fetch completes asynchronously, so the ad loads started by goTo do not
        // wait for AdListCache to be filled.
        setFirebase()
        goTo()
        valueAnimator = ValueAnimator.ofInt(0, 100)
        // The bar's full run is 10000 ms; toMain cancels it earlier once the flow moves on.
        valueAnimator?.duration = 10000L
        valueAnimator?.addUpdateListener { animation ->
            val progress = animation.animatedValue as Int
            viewBinding?.progress?.progress = progress
        }
        valueAnimator?.start()
    }
    override fun initData() {}
    override fun onDestroy() {
        super.onDestroy()
        valueAnimator?.cancel()
        valueAnimator = null
    }

    /**
     * Parses the "classic_list_ad" string into AdListData and stores it in AdListCache, both after
     * a successful fetch-and-activate and after any real-time update touching that key. A failed
     * fetch leaves AdListCache unchanged.
     */
    fun setFirebase(){
        val remoteConfig= Firebase.remoteConfig

        val configSettings = remoteConfigSettings {
            // 36,000,000 s is about 416 days, so within that interval fetchAndActivate uses cached
            // values instead of fetching again. The update listener below is how newer values
            // arrive.
            minimumFetchIntervalInSeconds=36000000
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        // Values from remote_config_defaults apply until fetched values are activated.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        remoteConfig.fetchAndActivate().addOnCompleteListener { task->
            if (task.isSuccessful){
                val json=remoteConfig.getString("classic_list_ad")
                val gson = Gson()
                val type = object : TypeToken<AdListData>() {}.type
                val adListData = gson.fromJson<AdListData>(json, type)
                AdListCache.adList = adListData
            }
        }

        remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate : ConfigUpdate) {
                if (configUpdate.updatedKeys.contains("classic_list_ad")) {
                    // Parsing runs once activation completes, whatever its result.
                    remoteConfig.activate().addOnCompleteListener { task->
                        val json=remoteConfig.getString("classic_list_ad")
                        val gson = Gson()
                        val type = object : TypeToken<AdListData>() {}.type
                        val adListData = gson.fromJson<AdListData>(json, type)
                        AdListCache.adList = adListData
                    }
                }
            }
            // Update errors are only printed, and AdListCache keeps its current value.
            override fun onError(error : FirebaseRemoteConfigException) {
                error.printStackTrace()
            }
        })
    }
}
