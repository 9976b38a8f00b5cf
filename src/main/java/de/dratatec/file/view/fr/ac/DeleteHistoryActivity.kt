/*
 * Shows the deleted-history lists for files, albums and memos in three tabs, and lets the user
 * restore or permanently remove the checked entries of the visible tab. Restoring reads both the
 * history list and the live list from SpUtils, moves the chosen entries across and writes both
 * lists back. Removing only rewrites the history list. Either way, the remaining history is posted
 * on EventBus under a per-tab tag. A native ad in adFrameLayout loads on resume or on the
 * "showBanner4" event, and it can reschedule itself through a CountDownTimer that onPause cancels.
 */
package de.dratatec.file.view.fr.ac

import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.anythink.nativead.api.NativeAd
import de.dratatec.file.admob.banner.callback.NativeCallback
import de.dratatec.file.admob.banner.mermory.NativeMemory
import de.dratatec.file.admob.screenopen.memory.ScreenOpenMemory
import de.dratatec.file.admob.util.AdMobUtil
import de.dratatec.file.b.BaseMVIActivity
import de.dratatec.file.data.AlbumListData
import de.dratatec.file.data.FileListData
import de.dratatec.file.data.MemoListData
import de.dratatec.file.databinding.ActivityDeleteHistoryBinding
import de.dratatec.file.utils.AdListCache
import de.dratatec.file.utils.SpUtils
import de.dratatec.file.view.fr.history.AlbumFragment
import de.dratatec.file.view.fr.history.FileFragment
import de.dratatec.file.view.fr.history.MemoFragment
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class DeleteHistoryActivity :
	BaseMVIActivity<ActivityDeleteHistoryBinding>(ActivityDeleteHistoryBinding::inflate),
	View.OnClickListener {

	/**
	 * The ad currently displayed. It is destroyed before a new ad replaces it and again in
	 * onDestroy.
	 */
	private var mNativeAd: NativeAd? = null
	/**
	 * Pending ad-refresh timer. It is null after onPause until the next ad arrives with refresh
	 * enabled.
	 */
	private var mCountDownTimer: CountDownTimer? = null
	private var mRefreshTime: Long = 0L

	/**
	 * Page order is file, album, memo. The 0/1/2 branches in onClick depend on this order. Only
	 * the visible fragment reaches the resumed state.
	 */
	inner class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
		private val titles = arrayOf("File", "Album", "Memo")
		private val fragments = arrayOf(FileFragment(), AlbumFragment(),MemoFragment())

		override fun getItem(position: Int) = fragments[position]
		override fun getCount() = fragments.size
		override fun getPageTitle(position: Int) = titles[position]
	}

	private fun initViewPager() {
		viewBinding?.viewPager?.adapter = TabPagerAdapter(supportFragmentManager)
		// Tab labels come from getPageTitle.
		viewBinding?.tabLayout?.setupWithViewPager(viewBinding?.viewPager)
	}

	override fun initView() {
		initViewPager()

		viewBinding?.back?.setOnClickListener(this)
		viewBinding?.deleteGoBack?.setOnClickListener(this)
		viewBinding?.deleteHistory?.setOnClickListener(this)
	}

	override fun initData() {
	}

	/**
	 * Requests a native ad through NativeMemory and shows the result in adFrameLayout; a null
	 * result hides the frame.
	 */
	fun showNative() {
		NativeMemory.showNativeAd(this, object : NativeCallback {
			override fun loadAdNative() {}
			override fun clickAdNative() {
				if (NativeMemory.isAddClick) {
					NativeMemory.isAddClick = false
				}
			}

			override fun isShowNativeAd(): Boolean {
				// No ad is shown once the activity is finishing.
				return !isFinishing
			}

			override fun waitAdNative(): Boolean {
				return true
			}

			override fun showNativeAd(nativeAd: NativeAd?) {
				if (nativeAd != null) {
					NativeMemory.isAddClick = true
					viewBinding?.adFrameLayout?.visibility = View.VISIBLE
					// Destroys the previous ad so the replaced one is released before it is
					// overwritten.
					if (mNativeAd != null) {
						mNativeAd?.destory()
					}
					mNativeAd = nativeAd
					if(mNativeAd != null)
						viewBinding?.adFrameLayout?.let { AdMobUtil.nativeShow(this@DeleteHistoryActivity, it, mNativeAd!!) }

					// Refresh runs only when the cached ad config enables it. With a refreshTime
					// of 30000, showNative runs again after 30 s; a null refreshTime gives 5000
					// ms. Ticks do nothing. The old timer is cancelled first so only one refresh
					// stays pending.
					if (AdListCache.adList != null && AdListCache.adList!!.isRefreshTime) {
						mCountDownTimer?.cancel()
						mCountDownTimer = object : CountDownTimer(
							AdListCache.adList?.refreshTime ?: 5000L,
							1000) {
							override fun onTick(millisUntilFinished: Long) {}

							override fun onFinish() {
								showNative()
							}
						}
						mCountDownTimer?.start()
					}
				} else {
					viewBinding?.adFrameLayout?.visibility = View.GONE
				}
			}
		})
	}

	override fun onClick(v: View?) {
		if (v?.id == viewBinding?.back?.id) {
			finish()
			// Sets the shared flag that onResume treats as a reason to reload the ad.
			AdMobUtil.isBack = true
		} else if (v?.id == viewBinding?.deleteGoBack?.id) {
			// Restore works on the visible tab only.
			when (viewBinding?.viewPager?.currentItem) {
				0 -> {
					val newFileList = SpUtils(this).historyFileList
					val liveFileList = SpUtils(this).fileList
					// Walks backwards so each removeAt leaves unvisited indices unchanged. For
					// [A*, B, C*], i=2 removes C, i=1 keeps B and i=0 removes A, giving [B]. A
					// forward walk would skip the entry after each removal. Restored entries are
					// appended in reverse history order.
					var i = newFileList.size - 1
					while (i >= 0) {
						if (newFileList[i].choose) {
							// Restores the chosen item to the live list with choose false and
							// isDelete true; the copy is written back below and the history
							// entry is dropped.
							liveFileList.add(FileListData(newFileList[i].pdfpath, newFileList[i].name, newFileList[i].time, newFileList[i].pathList, choose = false, isDelete = true))
							newFileList.removeAt(i)
						}
						i--
					}
					SpUtils(this).historyFileList = newFileList
					SpUtils(this).fileList = liveFileList

					// Posts the remaining history so listeners on this tag can refresh.
					EventBus.getDefault().post(newFileList, "file_history_list")
				}
				1 -> {
					val newAlbumList = SpUtils(this).historyAlbumList
					val liveAlbumList = SpUtils(this).albumList
					var i = newAlbumList.size - 1
					while (i >= 0) {
						if (newAlbumList[i].choose) {
							// Same restore step as the file branch, using the album fields.
							liveAlbumList.add(AlbumListData(newAlbumList[i].name,newAlbumList[i].time,newAlbumList[i].imagePath,choose = false, isDelete = true))
							newAlbumList.removeAt(i)
						}
						i--
					}

					SpUtils(this).historyAlbumList = newAlbumList
					SpUtils(this).albumList = liveAlbumList
					EventBus.getDefault().post(newAlbumList, "album_history_list")

				}
				2 -> {
					val newMemoList = SpUtils(this).historyMemoList
					val liveMemoList = SpUtils(this).memoList
					var i = newMemoList.size - 1
					while (i >= 0) {
						if (newMemoList[i].choose) {
							// Same restore step, carrying over the memo's text, color and font.
							liveMemoList.add(MemoListData(newMemoList[i].name,
								newMemoList[i].text,
								newMemoList[i].time,
								newMemoList[i].color,
								newMemoList[i].font,
								choose = false,
								isDelete = true))
							newMemoList.removeAt(i)
						}
						i--
					}
					SpUtils(this).historyMemoList = newMemoList
					SpUtils(this).memoList = liveMemoList
					EventBus.getDefault().post(newMemoList, "memo_history_list")
				}

			}
		} else if (v?.id == viewBinding?.deleteHistory?.id) {
			// Permanent removal: chosen entries leave the history list, and nothing is added to
			// any live list.
			when (viewBinding?.viewPager?.currentItem) {
				0 -> {
					val newFileList = SpUtils(this).historyFileList
					var i = newFileList.size-1
					while (i >= 0) {
						if(newFileList[i].choose){
							newFileList.removeAt(i)
						}
						i--
					}
					SpUtils(this).historyFileList = newFileList
					EventBus.getDefault().post(newFileList, "file_history_list")

				}
				1 -> {
					val newAlbumList = SpUtils(this).historyAlbumList
					var i = newAlbumList.size-1
					while (i >= 0) {
						if(newAlbumList[i].choose){
							newAlbumList.removeAt(i)
						}
						i--
					}
					SpUtils(this).historyAlbumList = newAlbumList
					EventBus.getDefault().post(newAlbumList, "album_history_list")
				}
				2 -> {
					val newMemoList = SpUtils(this).historyMemoList
					var i = newMemoList.size-1
					while (i >= 0) {
						if(newMemoList[i].choose){
							newMemoList.removeAt(i)
						}
						i--
					}
					SpUtils(this).historyMemoList = newMemoList
					EventBus.getDefault().post(newMemoList, "memo_history_list")

				}
			}
		}
	}

	override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
		// The flag is set, but the key is still passed to super, so the default back handling
		// still runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AdMobUtil.isBack = true
		}
		return super.onKeyDown(keyCode, event)
	}

	override fun onPause() {
		super.onPause()
		// Stops the refresh from firing while the activity is not visible.
		mCountDownTimer?.cancel()
		mCountDownTimer = null
	}

	override fun onDestroy() {
		super.onDestroy()
		mNativeAd?.destory()
	}

	override fun onResume() {
		super.onResume()
		// Reloads the ad when the activity was started without the isShowBanner extra, or when
		// either shared flag is set. With the extra true and both flags false, this resume loads
		// no ad. Both flags are cleared so one trigger causes one reload.
		if (!intent.getBooleanExtra("isShowBanner", false) || ScreenOpenMemory.isShowBanner || AdMobUtil.isBack) {
			AdMobUtil.isBack = false
			ScreenOpenMemory.isShowBanner = false
			showNative()
		}
	}

	@Subscriber(tag = "showBanner4")
	fun showBanner(isShow: Boolean) {
		showNative()
	}
}
