/*
 * Keeps daily ad click and show counters in shared preferences and checks them against the limits
 * in the cached remote ad list to decide whether named slots may show. It also maps slot names to
 * ad unit IDs and lays out native ads from an AnyThink NativeAd into a host FrameLayout. Each
 * counter is an AdClickShow record stored as JSON under the slot name, plus an aggregate record
 * under "all_number". getAdClickShow reads these records and resets them each day, addClickAndShow
 * and addClickAllShow increase them, and isAllAds and isShowOpen compare them with
 * AdListCache.adList. nativeShow and nativeSuccess share one path: inflate a layout, hand an
 * express ad its container or fill and register media, text, icon and call-to-action views, then
 * render, prepare and swap the ad view into the host frame.
 */
package de.dratatec.file.admob.util

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.anythink.core.api.IATThirdPartyMaterial
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeImageView
import com.anythink.nativead.api.ATNativePrepareExInfo
import com.anythink.nativead.api.NativeAd
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import de.dratatec.file.R
import de.dratatec.file.data.Ad
import de.dratatec.file.data.AdClickShow
import de.dratatec.file.utils.AdListCache
import de.dratatec.file.utils.SpUtils
import de.dratatec.file.widget.MultiImageView

import java.text.SimpleDateFormat
import java.util.Date

/**
 * isBack is set and read by the screens; nothing in this object reads it itself.
 */
object AdMobUtil {
    var isBack = false

    /**
     * These five unit IDs are the only non-empty values getAdsId can return; the slot-name
     * constants that follow are compared against the name of each entry in the cached ad list.
     */
    const val OPEN_ADS_ID = "YOUR_ADMOB_OPEN_AD_UNIT_ID"
    const val INSERT_ADS_ID = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID"
    const val INSERT_VIDEO_ADS_ID = "YOUR_ADMOB_INTERSTITIAL_VIDEO_AD_UNIT_ID"
    const val BIG_NATIVE_ID = "YOUR_ADMOB_BIG_NATIVE_AD_UNIT_ID"
    const val SMALL_NATIVE_ID = "YOUR_ADMOB_SMALL_NATIVE_AD_UNIT_ID"
    const val COLD_OPEN = "Cold_Open"
    const val WARM_OPEN = "Warm_Open"
    const val Create_Preview_Insert = "Create_Preview_Insert"
    const val COLD_INSERT = "Cold_Insert"
    const val WARM_INSERT = "Warm_Insert"
    const val CREATE_PDF_INSERT = "Create_Pdf_Insert"
    const val CREATE_PICTURE_INSERT = "Create_Picture_Insert"
    const val CREATE_MEMO_INSERT = "Create_Memo_Insert"
    const val HISTORY_DETAILS_INSERT = "History_Details_Insert"
    const val CREATE_MEMO_SUCCESS_NATIVE = "Create_Memo_Success_Native"
    const val CREATE_PDF_SUCCESS_NATIVE = "Create_Pdf_Success_Native"
    const val CREATE_PICTURE_SUCCESS_NATIVE = "Create_Picture_Success_Native"
    const val TEXT_RECOGNITION_SUCCESS_INSERT = "Text_Recognition_Success_Insert"
    const val HOME_NATIVE = "Home_Native"
    const val Recycle_Memo_Camera_Native = "Recycle_Memo_Camera_Native"
    const val Create_Native = "Create_Native"
    const val INSERT_MEMORY = "INSERT_MEMORY"
    const val OPEN_MEMORY = "OPEN_MEMORY"
    const val REWARD_MEMORY = "REWARD_MEMORY"
    const val NATIVE_MEMORY = "NATIVE_MEMORY"
    const val REWARD_ID = "YOUR_REWARD_PLACEMENT_ID"
    const val OPEN_ID = "YOUR_OPEN_PLACEMENT_ID"
    const val INSERT_ID = "YOUR_INSERT_PLACEMENT_ID"
    const val NATIVE_ID = "YOUR_NATIVE_PLACEMENT_ID"
    /**
     * Written only by getAdsId, which sets it to the entry found for the last requested slot, or
     * to null when the cached list has no such name.
     */
    private var matchedAd: Ad? = null

    /**
     * Multiplies by the display density and adds 0.5 before truncating, so positive results round
     * to the nearest pixel; for example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    fun dip2px(context: Context, dipValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }

    /**
     * Writes one log line for the aggregate counter against the list-wide caps, then one line per
     * listed slot against that slot's own caps. Reading the counters through getAdClickShow can
     * also write back a reset record for any slot whose stored date is not today.
     */
    private fun logAdCounts(context: Context) {
        val adListData = AdListCache.adList
        // "all_number" is the aggregate key that addClickAllShow increases and that isAllAds and
        // isShowOpen check against adShow and adClick.
        val allAdsClick = getAdClickShow(context, "all_number")
        if (adListData != null) {
            ClassicFileUtils.log_d(
                "广告",
                allAdsClick.date + "----展示" + allAdsClick.show + "/" + adListData.adShow + "----点击" + allAdsClick.click + "/" + adListData.adClick
            )
            // A null entry in the list still produces a log line; its name and limits appear as
            // "null" through string concatenation.
            for (index in adListData.adList.indices) {
                val adsClick = getAdClickShow(
                    context,
                    adListData.adList[index]?.name
                )
                // getAdByName returns the first entry with this name, so if two entries share a
                // name, both log lines show the first entry's limits.
                val slot = getAdByName(
                    adListData.adList,
                    adListData.adList[index]?.name
                )
                ClassicFileUtils.log_d(
                    "广告",
                    adListData.adList[index]?.name + "----展示" + adsClick.show + "/" + slot?.maxShowAmount + "----点击" + adsClick.click + "/" + slot?.maxPressNum
                )
            }
        }
    }

    /**
     * Returns true when no ad list is cached, so there are no limits to apply. Otherwise it
     * returns true only if both aggregate caps still have room and at least one named slot passes
     * the referrer rule and its own caps. The first qualifying name ends the search.
     */
    fun isShowOpen(
        context: Context,
        vararg ads_name: String,
    ): Boolean {
        val allAdsClick = getAdClickShow(context, "all_number") ?: return false
        val adListData = AdListCache.adList
        if (adListData != null) {
            // Both caps use strict comparisons: with adShow = 5 and 5 shows already recorded
            // today, 5 > 5 fails and the method returns false for every name.
            if (adListData.adClick > allAdsClick.click && adListData.adShow > allAdsClick.show) {
                for (name in ads_name) {
                    val slot = getAdByName(adListData.adList, name)
                    val adsClick = getAdClickShow(context, name)
                    // Only slots with a referrer filter that the stored referrer does not match qualify
                    var referrerUnmatched = false
                    // A slot with no referrer filter never qualifies here, because
                    // referrerUnmatched stays false.
                    val referrerFilter = slot?.isinstallreferrer
                    // The stored referrer defaults to an empty string, so any non-empty filter is
                    // not found in it and the slot counts as unmatched.
                    if (referrerFilter != null && !SpUtils(context).getSpValue("referrer", "")
                            ?.contains(referrerFilter)!!
                    ) {
                        referrerUnmatched = true
                    }
                    // These are the same per-slot checks that isAllAds applies: the slot must be
                    // enabled (status 1) and below both its click and show caps for today.
                    if (referrerUnmatched && slot != null && slot.status == 1 && slot.maxPressNum > adsClick.click
                        && slot.maxShowAmount > adsClick.show) {
                        return true
                    }
                }
            }
            // Reached when the aggregate caps are used up, when no named slot qualifies, or when
            // no names were passed.
            return false
        }
        return true
    }

    /**
     * Returns true as soon as any one of the named slots is enabled and below its daily caps,
     * provided the aggregate caps still have room. For example, with maxShowAmount = 3 and 2 shows
     * today, 3 > 2 passes; after the third show, 3 > 3 fails. It returns true when no list is
     * cached.
     */
    fun isAllAds(
        context: Context,
        vararg ads_name: String,
    ): Boolean {
        val allAdsClick = getAdClickShow(context, "all_number") ?: return false
        val adListData = AdListCache.adList
        if (adListData != null) {
            if (adListData.adClick > allAdsClick.click && adListData.adShow > allAdsClick.show) {
                for (name in ads_name) {
                    val slot = getAdByName(adListData.adList, name)
                    val adsClick = getAdClickShow(context, name)
                    if (slot != null && slot.status == 1 && slot.maxPressNum > adsClick.click
                        && slot.maxShowAmount > adsClick.show
                    ) {
                        return true
                    }
                }
            }
            return false
        }
        return true
    }

    /**
     * Returns today's click/show counters stored under [adsName], resetting them when the stored day differs.
     */
    @SuppressLint("SimpleDateFormat")
    private fun getAdClickShow(
        context: Context,
        adsName: String?,
    ): AdClickShow {
        // The key is the calendar day in the default time zone, so counters start again from zero
        // when the local date changes.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val date = dateFormat.format(Date())
        // Gson returns null for the empty default string, so a name that has never been stored
        // takes the reset branch below.
        var adClickShow = Gson().fromJson<AdClickShow>(
            SpUtils(
                context
            ).getSpValue(adsName, ""), object :
                TypeToken<AdClickShow?>() {}.type
        )
        // The zeroed record is written back at once, so later reads the same day see today's date
        // and do not reset again.
        if (adClickShow == null || adClickShow.date != date) {
            adClickShow = AdClickShow()
            adClickShow.date = date
            adClickShow.click = 0
            adClickShow.show = 0
            SpUtils(context).putSpValue(adsName, Gson().toJson(adClickShow))
        }
        return adClickShow
    }

    /**
     * click = true increases the click counters and click = false increases the show counters; the
     * aggregate record and the slot's record are both increased by one, and then every counter is
     * logged.
     */
    fun addClickAllShow(
        context: Context,
        adsName: String,
        click: Boolean,
    ) {
        addClickAndShow(context, "all_number", click)
        addClickAndShow(context, adsName, click)
        logAdCounts(context)
    }

    /**
     * Reads, increases and rewrites one record. Because of the daily reset in getAdClickShow, the
     * first event of a new day is stored as 1. For example, {today, click 2} with click = true is
     * saved as click 3.
     */
    fun addClickAndShow(
        context: Context,
        adsName: String,
        click: Boolean,
    ) {
        val adClickShow = getAdClickShow(context, adsName)
        if (click) {
            adClickShow.click = adClickShow.click + 1
        } else {
            adClickShow.show = adClickShow.show + 1
        }
        SpUtils(context).putSpValue(adsName, Gson().toJson(adClickShow))
    }

    /**
     * Scans the list for the first entry whose name equals adsName and returns it, or null if
     * there is none. A null adsName matches an entry whose name is null, and null entries are
     * skipped by the safe call.
     */
    private fun getAdByName(adList: List<Ad?>, adsName: String?): Ad? {
        if (adList.indices.asSequence().find { adList[it]?.name == adsName } != null) {
            return adList[adList.indices.asSequence().find { adList[it]?.name == adsName }!!]
        }
        return null
    }

    /**
     * With a cached list, an unknown slot or one whose status is not 1 gives "". Without a list,
     * the requested name goes straight to the mapping below.
     */
    fun getAdsId(ads_name: String): String {
        val adList = AdListCache.adList?.adList
        // Without a cached ad list the requested slot maps straight to its unit
        val name = if (adList == null) {
            ads_name
        } else {
            // The matched entry is kept in matchedAd as a side effect, and later calls overwrite
            // it.
            this.matchedAd = getAdByName(adList, ads_name)
            if (this.matchedAd == null || this.matchedAd?.status != 1) return ""
            this.matchedAd?.name
        }
        // For example, WARM_INSERT maps to INSERT_ADS_ID and HISTORY_DETAILS_INSERT maps to
        // INSERT_VIDEO_ADS_ID; names outside these groups, such as INSERT_MEMORY, give "".
        return when (name) {
            COLD_OPEN, WARM_OPEN -> OPEN_ADS_ID
            Create_Preview_Insert, WARM_INSERT, COLD_INSERT -> INSERT_ADS_ID
            CREATE_PICTURE_SUCCESS_NATIVE, CREATE_PDF_SUCCESS_NATIVE, CREATE_MEMO_SUCCESS_NATIVE -> BIG_NATIVE_ID
            TEXT_RECOGNITION_SUCCESS_INSERT, HISTORY_DETAILS_INSERT, CREATE_PDF_INSERT, CREATE_PICTURE_INSERT, CREATE_MEMO_INSERT -> INSERT_VIDEO_ADS_ID
            Recycle_Memo_Camera_Native, HOME_NATIVE, Create_Native -> SMALL_NATIVE_ID
            else -> ""
        }
    }

    @SuppressLint("MissingInflatedId", "InflateParams")
    fun nativeShow(context: Context, adFrameLayout: FrameLayout, mNativeAd: NativeAd) {
        var nativeContainView: View =
            LayoutInflater.from(context).inflate(R.layout.native_item_layout, null)
        var mATNativeAdView: ATNativeAdView = nativeContainView.findViewById(R.id.nativeAd)
        var relativeLayout: RelativeLayout = nativeContainView.findViewById(R.id.relativeLayout)
        var mMediaView: FrameLayout =
            nativeContainView.findViewById(R.id.native_ad_content_image_area)
        var mesLogoLayout: FrameLayout = nativeContainView.findViewById(R.id.ads_logo)
        var mesTitleView: TextView = nativeContainView.findViewById(R.id.ads_name)
        var mesAdLabel: TextView = nativeContainView.findViewById(R.id.ad)
        var mesDescView: TextView = nativeContainView.findViewById(R.id.ads_title)
        var mesTextCTA: TextView = nativeContainView.findViewById(R.id.ads_install)
        var clickViewList = ArrayList<View>()
        // Any exception from the SDK calls or view changes is printed and swallowed; if it occurs
        // before removeAllViews, adFrameLayout keeps its previous content.
        try {
            var imageHeight: Int?
            var imageWidth: Int?
            var isExpress: Boolean = mNativeAd.isNativeExpress()
            // This single params object is shared by both sizing branches and by the media or main
            // image view. In the deferred branch it is changed inside the listener after the view
            // has already been added with it.
            var layoutParams: FrameLayout.LayoutParams =
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            // Express ads draw their own content, so the container gets no self-render root and
            // prepare gets no extra info.
            if (isExpress) {
                mNativeAd.renderAdContainer(mATNativeAdView, null)
                mNativeAd.prepare(mATNativeAdView, null)
                adFrameLayout.removeAllViews()
                adFrameLayout.addView(mATNativeAdView)
            } else {
                var extraInfo: ATNativePrepareExInfo = ATNativePrepareExInfo()
                // When the material is null, every optional field read below is null as well, so
                // the media area, title, description and call to action are hidden and the icon
                // area becomes invisible.
                var thirdPartyMaterial: IATThirdPartyMaterial? =
                    mNativeAd.getAdMaterial()
                var mesMediaView: View? = null
                if (thirdPartyMaterial != null) {
                    mesMediaView = thirdPartyMaterial.getAdMediaView(mMediaView)
                }
                imageHeight = thirdPartyMaterial?.mainImageHeight
                imageWidth = thirdPartyMaterial?.mainImageWidth
                // Without a network media view, the width of relativeLayout is unknown until
                // layout. Sizing therefore waits for the first global layout callback, which
                // removes itself so the calculation runs only once.
                if (mesMediaView == null) {
                    relativeLayout?.getViewTreeObserver()
                        ?.addOnGlobalLayoutListener(object :
                            ViewTreeObserver.OnGlobalLayoutListener {
                            @SuppressLint("MissingInflatedId")
                            override fun onGlobalLayout() {
                                relativeLayout
                                    ?.getViewTreeObserver()
                                    ?.removeOnGlobalLayoutListener(this)
                                // Example: a measured width of 1080px at density 3 gives 1080 - 30
                                // = 1050. A 1200x628 image then gets a height of 628 * 1050 / 1200
                                // = 549 after integer division.
                                var width: Int =
                                    relativeLayout?.width!! - dip2px(
                                        context,
                                        10f
                                    )
                                var height: Int
                                // If either image dimension is unknown, the params stay
                                // MATCH_PARENT by WRAP_CONTENT.
                                if (null != imageHeight && null != imageWidth) {
                                    if (imageWidth > 0 && imageHeight > 0 && imageWidth > imageHeight) {
                                        height =
                                            (imageHeight * width) / imageWidth
                                        layoutParams.width = width
                                        layoutParams.height =
                                            height
                                    } else {
                                        // Portrait, square or non-positive sizes fall back to a
                                        // 1024:600 ratio; a width of 1050 gives 600 * 1050 / 1024
                                        // = 615.
                                        layoutParams.width =
                                            ViewGroup.LayoutParams.MATCH_PARENT
                                        layoutParams.height =
                                            600 * width / 1024
                                    }
                                }
                            }
                        })
                } else {
                    // With a media view, the width comes straight from the screen. In landscape it
                    // is reduced by a further 330dp and 130dp; for example, 2400x1080 at density 2
                    // gives 2400 - 20 - 660 - 260 = 1460.
                    var width: Int = context.getResources().getDisplayMetrics().widthPixels -
                            dip2px(context, 10f)
                    if (context.getResources().getDisplayMetrics().widthPixels >
                        context.getResources().getDisplayMetrics().heightPixels
                    ) {
                        width =
                            context.getResources().getDisplayMetrics().widthPixels - dip2px(
                                context,
                                10f
                            ) - dip2px(context, 330f) - dip2px(context, 130f)
                    }
                    if (imageWidth != null && imageHeight != null) {
                        // Unlike the deferred branch, this branch keeps the width at MATCH_PARENT
                        // and applies the computed pixel width only to the height ratio.
                        if (imageWidth > 0 && imageHeight > 0 && imageWidth > imageHeight) {
                            layoutParams.width =
                                ViewGroup.LayoutParams.MATCH_PARENT
                            layoutParams.height =
                                (imageHeight * width) / imageWidth
                        } else {
                            layoutParams.width =
                                ViewGroup.LayoutParams.MATCH_PARENT
                            layoutParams.height = 600 * width / 1024
                        }
                    }
                }
                var imageUrlList: MutableList<String>? =
                    thirdPartyMaterial?.getImageUrlList()
                mMediaView?.removeAllViews()

                // Media is chosen in this order: the network media view, then a multi-image view
                // when there is more than one image URL, then a single main image URL, and
                // otherwise the media area is hidden.
                if (null != mesMediaView) {
                    // A view can have only one parent, and addView throws if the child is still
                    // attached, so the media view is first removed from any previous parent.
                    if (mesMediaView.parent != null) {
                        var parent: ViewParent = mesMediaView.getParent()
                        (parent as ViewGroup).removeView(mesMediaView)
                    }
                    layoutParams.gravity = Gravity.CENTER
                    mesMediaView.layoutParams = layoutParams
                    mMediaView.addView(
                        mesMediaView,
                        layoutParams
                    )
                    clickViewList.add(mesMediaView)
                    mMediaView.visibility = View.VISIBLE
                } else if (null != imageUrlList && imageUrlList.size > 1) {
                    var multiImageView: MultiImageView =
                        MultiImageView(
                            context
                        )
                    // Images are set only when both dimensions are known; otherwise the
                    // MultiImageView is added and registered as the main image with no images.
                    if (null != imageWidth && null != imageHeight) {
                        multiImageView.setImageList(
                            imageUrlList,
                            imageWidth,
                            imageHeight
                        )
                    }
                    extraInfo.setMainImageView(multiImageView)
                    mMediaView.addView(
                        multiImageView,
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    )
                    clickViewList.add(multiImageView)
                } else if (!TextUtils.isEmpty(thirdPartyMaterial?.mainImageUrl)) {
                    var mainImageView: ATNativeImageView =
                        ATNativeImageView(
                            context
                        )
                    mainImageView.setImage(thirdPartyMaterial?.mainImageUrl)
                    mainImageView.layoutParams = layoutParams
                    mMediaView.addView(
                        mainImageView,
                        layoutParams
                    )

                    extraInfo.setMainImageView(mainImageView)
                    clickViewList.add(mainImageView)
                    mMediaView.visibility = View.VISIBLE
                } else {
                    // With nothing to show, the area is collapsed with GONE so the text fields
                    // move up.
                    mMediaView.removeAllViews()
                    mMediaView.visibility = View.GONE
                }

                // The title, description and call to action follow one rule: each is shown and
                // registered with extraInfo and the click list only when its text is non-empty;
                // otherwise it is set to GONE.
                var title: String? = thirdPartyMaterial?.title
                if (!TextUtils.isEmpty(title)) {
                    mesTitleView.text = title
                    extraInfo.setTitleView(mesTitleView)
                    clickViewList.add(mesTitleView)
                    mesTitleView.visibility = View.VISIBLE
                } else {
                    mesTitleView.visibility = View.GONE
                }

                var descText: String? = thirdPartyMaterial?.descriptionText
                if (!TextUtils.isEmpty(descText)) {
                    mesDescView.text = descText
                    extraInfo.setDescView(mesDescView)
                    clickViewList.add(mesDescView)
                    mesDescView.visibility = View.VISIBLE
                } else {
                    mesDescView.visibility = View.GONE
                }

                var adIconView: View? = thirdPartyMaterial?.getAdIconView()
                var iconUrl: String? = thirdPartyMaterial?.iconImageUrl

                // A network-supplied icon view takes priority over an icon URL. With neither, the
                // logo area is INVISIBLE and keeps its space, unlike the text fields.
                mesLogoLayout.removeAllViews()
                var iconImageView = ATNativeImageView(context)
                if (adIconView != null) {
                    mesLogoLayout.addView(adIconView)
                    extraInfo.setIconView(adIconView)
                    clickViewList.add(adIconView)
                    mesLogoLayout.visibility = View.VISIBLE
                } else if (!TextUtils.isEmpty(iconUrl)) {
                    mesLogoLayout.addView(iconImageView)
                    iconImageView.setImage(iconUrl)
                    extraInfo.setIconView(iconImageView)
                    clickViewList.add(iconImageView)
                    mesLogoLayout.visibility = View.VISIBLE
                } else {
                    mesLogoLayout.visibility = View.INVISIBLE
                }

                var callToAction: String? = thirdPartyMaterial?.callToActionText
                if (!TextUtils.isEmpty(callToAction)) {
                    mesTextCTA.text = callToAction
                    extraInfo.setCtaView(mesTextCTA)
                    clickViewList.add(mesTextCTA)
                    mesTextCTA.visibility = View.VISIBLE
                } else {
                    mesTextCTA.visibility = View.GONE
                }

                // The click list holds every view that was filled. The creative click list always
                // holds the call-to-action view, even when that view was set to GONE.
                extraInfo.setClickViewList(clickViewList)
                var creativeClickViewList: ArrayList<View> = ArrayList()
                creativeClickViewList.add(mesTextCTA)
                extraInfo.setCreativeClickViewList(creativeClickViewList)
                // The container is rendered before prepare receives the registered views, and only
                // then does the ad view replace the host's contents, so repeated calls leave only
                // the newest ad in adFrameLayout.
                mNativeAd.renderAdContainer(mATNativeAdView, relativeLayout)
                mNativeAd.prepare(mATNativeAdView, extraInfo)

                adFrameLayout.removeAllViews()
                adFrameLayout.addView(mATNativeAdView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("MissingInflatedId", "InflateParams")
    fun nativeSuccess(context: Context, adFrameLayout: FrameLayout, mNativeAd: NativeAd) {
        var nativeContainView: View =
            LayoutInflater.from(context).inflate(R.layout.native_success_item_layout, null)
        var mATNativeAdView: ATNativeAdView = nativeContainView.findViewById(R.id.nativeAd)
        var relativeLayout: RelativeLayout = nativeContainView.findViewById(R.id.relativeLayout)
        var mMediaView: FrameLayout =
            nativeContainView.findViewById(R.id.native_ad_content_image_area)
        var mesLogoLayout: FrameLayout = nativeContainView.findViewById(R.id.ads_logo)
        var mesTitleView: TextView = nativeContainView.findViewById(R.id.ads_name)
        var mesAdLabel: TextView = nativeContainView.findViewById(R.id.ad)
        var mesDescView: TextView = nativeContainView.findViewById(R.id.ads_title)
        var mesTextCTA: TextView = nativeContainView.findViewById(R.id.ads_install)
        try {
            var isExpress: Boolean = mNativeAd.isNativeExpress()
            var layoutParams: FrameLayout.LayoutParams =
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            var clickViewList = ArrayList<View>()
            if (isExpress) {
                mNativeAd.renderAdContainer(mATNativeAdView, null)
                mNativeAd.prepare(mATNativeAdView, null)
                adFrameLayout.removeAllViews()
                adFrameLayout.addView(mATNativeAdView)
            } else {
                var imageHeight: Int?
                var imageWidth: Int?
                var extraInfo: ATNativePrepareExInfo = ATNativePrepareExInfo()
                var thirdPartyMaterial: IATThirdPartyMaterial? =
                    mNativeAd.getAdMaterial()
                var mesMediaView: View? = null
                if (thirdPartyMaterial != null) {
                    mesMediaView = thirdPartyMaterial.getAdMediaView(mMediaView)
                }
                imageHeight = thirdPartyMaterial?.mainImageHeight
                imageWidth = thirdPartyMaterial?.mainImageWidth
                // Deferred sizing as in nativeShow: the first layout pass of relativeLayout
                // supplies the width, and the listener then removes itself.
                if (mesMediaView == null) {
                    relativeLayout?.getViewTreeObserver()
                        ?.addOnGlobalLayoutListener(object :
                            ViewTreeObserver.OnGlobalLayoutListener {
                            @SuppressLint("MissingInflatedId")
                            override fun onGlobalLayout() {
                                relativeLayout
                                    ?.getViewTreeObserver()
                                    ?.removeOnGlobalLayoutListener(this)
                                // The measured width minus 10dp becomes the pixel width whenever
                                // the image is wider than it is tall.
                                var width: Int =
                                    relativeLayout?.width!! - dip2px(
                                        context,
                                        10f
                                    )
                                var height: Int
                                if (null != imageHeight && null != imageWidth) {
                                    if (imageWidth > 0 && imageHeight > 0 && imageWidth > imageHeight) {
                                        height =
                                            (imageHeight * width) / imageWidth
                                        layoutParams.width = width
                                        layoutParams.height =
                                            height
                                    } else {
                                        layoutParams.width =
                                            ViewGroup.LayoutParams.MATCH_PARENT
                                        // Same 1024:600 fallback height as in nativeShow.
                                        layoutParams.height =
                                            600 * width / 1024
                                    }
                                }
                            }
                        })
                } else {
                    // Screen-based width, with the same landscape deduction of 330dp plus 130dp on
                    // top of the 10dp margin.
                    var width: Int = context.getResources().getDisplayMetrics().widthPixels -
                            dip2px(context, 10f)
                    if (context.getResources().getDisplayMetrics().widthPixels >
                        context.getResources().getDisplayMetrics().heightPixels
                    ) {
                        width =
                            context.getResources().getDisplayMetrics().widthPixels - dip2px(
                                context,
                                10f
                            ) - dip2px(context, 330f) - dip2px(context, 130f)
                    }
                    if (imageWidth != null && imageHeight != null) {
                        if (imageWidth > 0 && imageHeight > 0 && imageWidth > imageHeight) {
                            layoutParams.width =
                                ViewGroup.LayoutParams.MATCH_PARENT
                            layoutParams.height =
                                (imageHeight * width) / imageWidth
                        } else {
                            layoutParams.width =
                                ViewGroup.LayoutParams.MATCH_PARENT
                            layoutParams.height = 600 * width / 1024
                        }
                    }
                }
                var imageUrlList: MutableList<String>? =
                    thirdPartyMaterial?.getImageUrlList()
                mMediaView?.removeAllViews()

                // Same media priority as nativeShow, but no branch here sets the media area to
                // VISIBLE.
                if (null != mesMediaView) {
                    if (mesMediaView.parent != null) {
                        var parent: ViewParent = mesMediaView.getParent()
                        (parent as ViewGroup).removeView(mesMediaView)
                    }
                    layoutParams.gravity = Gravity.CENTER
                    mesMediaView.layoutParams = layoutParams
                    mMediaView.addView(
                        mesMediaView,
                        layoutParams
                    )
                    clickViewList.add(mesMediaView)
                } else if (null != imageUrlList && imageUrlList.size > 1) {
                    var multiImageView: MultiImageView =
                        MultiImageView(
                            context
                        )
                    if (null != imageWidth && null != imageHeight) {
                        multiImageView.setImageList(
                            imageUrlList,
                            imageWidth,
                            imageHeight
                        )
                    }
                    extraInfo.setMainImageView(multiImageView)
                    mMediaView.addView(
                        multiImageView,
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    )
                    clickViewList.add(multiImageView)
                } else if (!TextUtils.isEmpty(thirdPartyMaterial?.mainImageUrl)) {
                    var mainImageView: ATNativeImageView =
                        ATNativeImageView(
                            context
                        )
                    mainImageView.setImage(thirdPartyMaterial?.mainImageUrl)
                    mainImageView.layoutParams = layoutParams
                    mMediaView.addView(
                        mainImageView,
                        layoutParams
                    )

                    extraInfo.setMainImageView(mainImageView)
                    clickViewList.add(mainImageView)
                } else {
                    // The area is emptied but keeps whatever visibility the layout declares,
                    // whereas nativeShow sets it to GONE.
                    mMediaView.removeAllViews()
                }

                var title: String? = thirdPartyMaterial?.title
                if (!TextUtils.isEmpty(title)) {
                    mesTitleView.text = title
                    extraInfo.setTitleView(mesTitleView)
                    clickViewList.add(mesTitleView)
                    mesTitleView.visibility = View.VISIBLE
                } else {
                    mesTitleView.visibility = View.GONE
                }

                var descText: String? = thirdPartyMaterial?.descriptionText
                if (!TextUtils.isEmpty(descText)) {
                    mesDescView.text = descText
                    extraInfo.setDescView(mesDescView)
                    clickViewList.add(mesDescView)
                    mesDescView.visibility = View.VISIBLE
                } else {
                    mesDescView.visibility = View.GONE
                }

                var adIconView: View? = thirdPartyMaterial?.getAdIconView()
                var iconUrl: String? = thirdPartyMaterial?.iconImageUrl

                // The icon and text handling below matches nativeShow: views are registered only
                // when their content exists.
                mesLogoLayout.removeAllViews()
                var iconImageView = ATNativeImageView(context)
                if (adIconView != null) {
                    mesLogoLayout.addView(adIconView)
                    extraInfo.setIconView(adIconView)
                    clickViewList.add(adIconView)
                    mesLogoLayout.visibility = View.VISIBLE
                } else if (!TextUtils.isEmpty(iconUrl)) {
                    mesLogoLayout.addView(iconImageView)
                    iconImageView.setImage(iconUrl)
                    extraInfo.setIconView(iconImageView)
                    clickViewList.add(iconImageView)
                    mesLogoLayout.visibility = View.VISIBLE
                } else {
                    mesLogoLayout.visibility = View.INVISIBLE
                }

                var callToAction: String? = thirdPartyMaterial?.callToActionText
                if (!TextUtils.isEmpty(callToAction)) {
                    mesTextCTA.text = callToAction
                    extraInfo.setCtaView(mesTextCTA)
                    clickViewList.add(mesTextCTA)
                    mesTextCTA.visibility = View.VISIBLE
                } else {
                    mesTextCTA.visibility = View.GONE
                }

                extraInfo.setClickViewList(clickViewList)
                var creativeClickViewList: ArrayList<View> = ArrayList()
                creativeClickViewList.add(mesTextCTA)
                extraInfo.setCreativeClickViewList(creativeClickViewList)
                // Render, prepare, then swap into the host, in the same order as nativeShow.
                mNativeAd.renderAdContainer(mATNativeAdView, relativeLayout)
                mNativeAd.prepare(mATNativeAdView, extraInfo)

                adFrameLayout.removeAllViews()
                adFrameLayout.addView(mATNativeAdView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
