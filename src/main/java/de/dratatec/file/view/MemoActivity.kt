/*
 * Lists memos stored in SpUtils and shows the selected memo's text beside the list. The selection
 * lives in each item's choose flag and in mPos, and both are rebuilt on every onResume, which also
 * recreates the adapter. Tapping an item moves the selection. The edit button saves the list with
 * its selection and opens CreateMemorandumActivity with the position, while add opens it without
 * extras. A native ad fills adFrameLayout on resume or on the "showBanner3" event, and a
 * CountDownTimer may reload it periodically. The timer is cancelled in onPause and the ad
 * destroyed in onDestroy.
 */
package de.dratatec.file.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.anythink.nativead.api.NativeAd
import de.dratatec.file.admob.banner.callback.NativeCallback
import de.dratatec.file.admob.banner.mermory.NativeMemory
import de.dratatec.file.admob.screenopen.memory.ScreenOpenMemory
import de.dratatec.file.admob.util.AdMobUtil
import de.dratatec.file.b.BaseMVIActivity
import de.dratatec.file.data.MemoListData
import de.dratatec.file.databinding.ActivityMemoLayoutBinding
import de.dratatec.file.utils.AdListCache
import de.dratatec.file.utils.SpUtils
import de.dratatec.file.view.fr.ad.MemoListAdapter
import de.dratatec.file.view.fr.memorandum.CreateMemorandumActivity
import org.simple.eventbus.Subscriber

class MemoActivity : BaseMVIActivity<ActivityMemoLayoutBinding>(MemoBindingInflater), View.OnClickListener {
    /**
     * Replaced wholesale in onResume whenever SpUtils holds a stored list; the choose flags mark
     * the memo shown in memoText.
     */
    private var memoListData: MutableList<MemoListData> = mutableListOf()
    private var memoListAdapter: MemoListAdapter? = null
    private var mNativeAd: NativeAd? = null
    /**
     * Index of the memo shown in memoText, used by the edit button as both list index and "pos"
     * extra.
     */
    private var mPos = 0
    private var mCountDownTimer: CountDownTimer? = null
    private var mRefreshTime = 0L
    /**
     * First item with choose set, or null when the list is empty or nothing is chosen.
     */
    private fun getChosenMemo(): MemoListData? {
        for (i in memoListData.indices) {
            if (memoListData[i].choose) {
                return memoListData[i]
            }
        }
        return null
    }

    /**
     * Same scan as getChosenMemo, true exactly when that would return non-null.
     */
    private fun isChoose(): Boolean {
        for (i in memoListData.indices) {
            if (memoListData[i].choose) {
                return true
            }
        }
        return false
    }

    private fun setData() {
        // A new adapter on every resume, so a list replaced in onResume is always the one
        // displayed.
        memoListAdapter = MemoListAdapter(this, memoListData)
        viewBinding?.recyclerView?.adapter = memoListAdapter
        memoListAdapter?.setOnClick(object : MemoListAdapter.onClick {
            @SuppressLint("NotifyDataSetChanged")
            override fun click(memoList: MutableList<MemoListData>, pos: Int) {
                mPos = pos
                // Clearing every flag before setting one leaves exactly one chosen item, and
                // notifyDataSetChanged redraws all highlights.
                for (i in memoList.indices) {
                    memoList[i].choose = false
                }
                memoList[pos].choose = true
                viewBinding?.memoText?.text = memoList[pos].text
                memoListAdapter?.notifyDataSetChanged()
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun clickChoose(memoList: MutableList<MemoListData>, pos: Int) {
            }

        })

    }
    /**
     * Called from onResume, the event subscriber and the timer's onFinish, so with refresh enabled
     * it keeps re-arming itself until onPause cancels the timer.
     */
    internal fun showNative() {
        NativeMemory.showNativeAd(this,
            object : NativeCallback {
                override fun clickAdNative() {
                    // isAddClick is set true when an ad is shown and cleared on the first click of
                    // it.
                    if (NativeMemory.isAddClick) {
                        NativeMemory.isAddClick = false
                    }
                }

                // Reports false once this screen is finishing.
                override fun isShowNativeAd(): Boolean {
                    return !isFinishing
                }

                override fun showNativeAd(nativeAd: NativeAd?) {
                    if (nativeAd != null) {
                        NativeMemory.isAddClick = true
                        viewBinding?.adFrameLayout?.visibility = View.VISIBLE
                        // The previous ad is destroyed before it is replaced, so only one is held
                        // at a time.
                        if (mNativeAd != null) {
                            mNativeAd?.destory()
                        }
                        mNativeAd = nativeAd
                        if (mNativeAd != null) {
                            val adFrameLayout = viewBinding?.adFrameLayout
                            if (adFrameLayout != null) {
                                AdMobUtil.nativeShow(
                                    this@MemoActivity,
                                    adFrameLayout,
                                    mNativeAd as NativeAd
                                )
                            }
                        }
                        // With refresh on, e.g. refreshTime 30000, onFinish fires after 30 s and
                        // loads a new ad; 5000 ms is used when no time is given. onTick is empty,
                        // so the 1000 ms interval has no effect. Cancelling first keeps a single
                        // pending refresh.
                        if (AdListCache.adList?.isRefreshTime == true) {
                            val refreshTime = AdListCache.adList?.refreshTime ?: 5000L
                            mCountDownTimer?.cancel()
                            mCountDownTimer = object :
                                CountDownTimer(refreshTime, 1000) {
                                override fun onTick(millisUntilFinished: Long) {
                                }

                                override fun onFinish() {
                                    showNative()
                                }
                            }.start()
                        }

                    } else {
                        // A null ad hides the frame instead of leaving an empty slot.
                        viewBinding?.adFrameLayout?.visibility = View.GONE
                    }
                }

                override fun loadAdNative() {
                }

                override fun waitAdNative(): Boolean {
                    return true
                }
            })
    }
    override fun initView() {
        viewBinding?.add?.setOnClickListener(this)
        viewBinding?.memoEdit?.setOnClickListener(this)
        viewBinding?.back?.setOnClickListener(this)
        // Adapter is attached later, in setData on each resume.
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        viewBinding?.recyclerView?.layoutManager = manager

    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            viewBinding?.back?.id -> {
                finish()
                AdMobUtil.isBack = true
            }
            viewBinding?.add?.id -> {
                startActivity(Intent(this@MemoActivity, CreateMemorandumActivity::class.java))
            }
            viewBinding?.memoEdit?.id -> {
                for (i in memoListData.indices) {
                    memoListData[i].choose = false
                }
                // memoEdit is hidden when the list is empty, so this click only arrives with at
                // least one memo. mPos is the shown memo, set on resume and by each item tap.
                memoListData[mPos].choose = true
                // The list with its selection is saved before launch, so the editor reads the same
                // selection that mPos names.
                SpUtils(this).memoList = memoListData
                val intent = Intent(this, CreateMemorandumActivity::class.java)
                intent.putExtra("clickItem", true)
                intent.putExtra("pos", mPos)
                startActivity(intent)
            }
        }

    }

    override fun onPause() {
        super.onPause()
        // Stops the refresh loop while hidden; nulling it means onResume's showNative starts a
        // fresh timer.
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }
    override fun onDestroy() {
        super.onDestroy()
        mNativeAd?.destory()
    }

    override fun onResume() {
        super.onResume()
        // Launched without "isShowBanner" = true, the ad loads on every resume. Launched with it,
        // the ad loads only when ScreenOpenMemory.isShowBanner or AdMobUtil.isBack is set, and
        // both are cleared so they trigger once.
        if (!intent.getBooleanExtra("isShowBanner", false) || ScreenOpenMemory.isShowBanner ||
            AdMobUtil.isBack) {
            AdMobUtil.isBack = false
            ScreenOpenMemory.isShowBanner = false
            showNative()
        }
        val memoList = SpUtils(this@MemoActivity).memoList
        if (memoList != null) {
            memoListData = memoList
        }
        if (memoListData.size > 0) {
            viewBinding?.lin?.visibility = View.GONE
            viewBinding?.view11?.visibility = View.VISIBLE
            viewBinding?.view?.visibility = View.VISIBLE
            viewBinding?.memoEdit?.visibility = View.VISIBLE
            viewBinding?.memoText?.visibility = View.VISIBLE
            // Defaults the selection to the first memo, so mPos below is never -1 on a non-empty
            // list.
            if (!isChoose()) {
                memoListData[0].choose = true
            }
            val chosenMemo = getChosenMemo()
            viewBinding?.memoText?.text = chosenMemo?.text
            mPos = memoListData.indexOf(chosenMemo)
        } else {
            // Empty state shows the lin placeholder and hides memoEdit, keeping the edit click
            // from indexing an empty list.
            viewBinding?.lin?.visibility = View.VISIBLE
            viewBinding?.view11?.visibility = View.INVISIBLE
            viewBinding?.view?.visibility = View.INVISIBLE
            viewBinding?.memoEdit?.visibility = View.INVISIBLE
            viewBinding?.memoText?.visibility = View.INVISIBLE
        }
        setData()
    }
    /**
     * EventBus delivery for tag "showBanner3"; isShow is ignored and the ad always reloads.
     */
    @Subscriber(tag = "showBanner3")
    fun showBanner(isShow: Boolean) {
        showNative()
    }
}
