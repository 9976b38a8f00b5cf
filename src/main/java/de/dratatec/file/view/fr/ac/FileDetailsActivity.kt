/*
 * Loads the stored file list, keeps the entry at index mPos as fileListData and shows its name,
 * time and pages in a three-column grid. Page deletes, added gallery images, and the new pdf path
 * and name all change that same entry object, which is also the list element, so writing fileList
 * back in toGo stores every change. A rename only changes the shown text until save reads it from
 * the label. Save builds the PDF on the IO dispatcher, waits for the reward step and then opens
 * SuccessActivity. A native ad is shown on resume or on a showBanner event and is reloaded by a
 * timer that onPause stops.
 */
package de.dratatec.file.view.fr.ac

import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.anythink.nativead.api.NativeAd

import de.dratatec.file.R
import de.dratatec.file.admob.banner.callback.NativeCallback
import de.dratatec.file.admob.banner.mermory.NativeMemory
import de.dratatec.file.admob.reward.callback.CallBack
import de.dratatec.file.admob.reward.mermory.RewardMemory
import de.dratatec.file.admob.screenopen.memory.ScreenOpenMemory
import de.dratatec.file.admob.util.AdMobUtil
import de.dratatec.file.b.BaseMVIActivity
import de.dratatec.file.data.ChooseData
import de.dratatec.file.data.FileListData
import de.dratatec.file.databinding.FileDetailsActivityBinding
import de.dratatec.file.utils.AdListCache
import de.dratatec.file.utils.SaveUtils
import de.dratatec.file.utils.SpUtils
import de.dratatec.file.view.SuccessActivity
import de.dratatec.file.view.fr.ac.adapter.FileDetailsAdapter
import de.dratatec.file.view.fr.ac.dialog.CameraEditDialog
import de.dratatec.file.view.fr.ac.dialog.EditListener
import de.dratatec.file.view.fr.ac.dialog.LoadingDialog

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.simple.eventbus.Subscriber

/**
 * One stored PDF entry, opened with extra "pos" (its index in the stored file list): its pages,
 * rename, page delete and add, the info panel, and save, which rebuilds the PDF and writes the
 * entry back at the same index.
 */
class FileDetailsActivity :
    BaseMVIActivity<FileDetailsActivityBinding>({ FileDetailsActivityBinding.inflate(it) }),
    View.OnClickListener {

    // Read from the "pos" extra, 0 when it is absent; toGo writes the list back with the changed
    // entry at this index.
    var mPos: Int = 0
    // The whole stored list is kept so toGo can write every entry back, not only the edited one.
    var fileList: MutableList<FileListData> = ArrayList()
    // The same object as fileList[mPos], so edits made through it are what toGo saves.
    var fileListData: FileListData? = null
    var mFileDetailsAdapter: FileDetailsAdapter? = null

    // At most one refresh timer runs, because a new one cancels the old and onPause cancels and
    // clears it.
    private var mCountDownTimer: CountDownTimer? = null

    private var mNativeAd: NativeAd? = null
    // Asks NativeMemory for a native ad: a non-null answer is shown in adFrameLayout and a null
    // one hides the frame. The timer's onFinish calls this again, so the ad keeps reloading while
    // the screen is resumed.
    internal fun showNative() {
        NativeMemory.showNativeAd(this, object : NativeCallback {
            override fun isShowNativeAd(): Boolean {
                // No ad is shown on a screen that is already finishing.
                return !isFinishing
            }

            override fun loadAdNative() {
            }

            override fun waitAdNative(): Boolean {
                return true
            }

            override fun clickAdNative() {
                // isAddClick is set each time an ad is shown and cleared on the first click after
                // that.
                if (NativeMemory.isAddClick) NativeMemory.isAddClick = false
            }

            override fun showNativeAd(nativeAd: NativeAd?) {
                if (nativeAd != null) {
                    NativeMemory.isAddClick = true
                    viewBinding?.adFrameLayout?.visibility = View.VISIBLE
                    // The old ad is destroyed before the new one replaces it, so only one is held
                    // at a time.
                    mNativeAd?.destory()
                    mNativeAd = nativeAd
                    mNativeAd?.let {
                        viewBinding?.adFrameLayout?.let {
                            AdMobUtil.nativeShow(
                                this@FileDetailsActivity,
                                it, mNativeAd!!
                            )
                        }
                    }
                    // Reloads the native ad once the refresh time runs out, until onPause cancels
                    // the timer.
                    if (AdListCache.adList?.isRefreshTime == true) {
                        mCountDownTimer?.cancel()
                        // Falls back to 5000 ms when no refresh time is given; for example, a
                        // refreshTime of 30000 reloads the ad after 30 s. The 1000 ms tick does
                        // nothing.
                        mCountDownTimer = object : CountDownTimer(
                            AdListCache.adList?.refreshTime ?: 5000L, 1000
                        ) {
                            override fun onTick(millisUntilFinished: Long) {

                            }

                            override fun onFinish() {
                                showNative()
                            }
                        }.start()
                    }
                } else {
                    // A null ad collapses the frame so it takes no space.
                    viewBinding?.adFrameLayout?.visibility = View.GONE
                }
            }

        })
    }

    // Called only from the reward callback after save, so pdfpath and name are already set on the
    // entry before the list is stored.
    internal fun toGo() {
        // The entry was changed in place, so the list is written back with it at mPos.
        SpUtils(this).fileList = fileList
        val intent = Intent(this@FileDetailsActivity, SuccessActivity::class.java)
        intent.putExtra("isShowBanner", false)
        intent.putExtra("success_adsName", "Create_Pdf_Success_Native")
        intent.putExtra("success", "file")
        intent.putExtra("pdfpath", fileList[mPos].pdfpath)
        startActivity(intent)
        // finish takes this screen off the back stack, so back on the success screen does not
        // return to the edited entry.
        finish()
    }

    // Leaves delete mode and clears every choice.
    private fun cancelDelete() {
        // Clearing choose on every page keeps a later delete from removing pages that were picked
        // earlier.
        fileListData?.pathList?.forEach { it.choose = false }
        viewBinding?.lin?.visibility = View.GONE
        mFileDetailsAdapter?.setDelete(false)
    }

    override fun initData() {
        mPos = intent.getIntExtra("pos", 0)
        fileList = SpUtils(this@FileDetailsActivity).fileList
        // fileList must hold an entry at mPos, or this index throws.
        fileListData = fileList[mPos]
        viewBinding?.lookTextName?.text = fileListData?.name
        viewBinding?.name?.text = fileListData?.name
        viewBinding?.time?.text = fileListData?.time
        // The type label is always PDF, whatever the entry holds.
        viewBinding?.type?.text = "PDF"
        mFileDetailsAdapter = FileDetailsAdapter(this, fileList[mPos])
        viewBinding?.recyclerView?.adapter = mFileDetailsAdapter
        // In delete mode a tap toggles that page's choice.
        mFileDetailsAdapter?.setOnCLickItem(object : FileDetailsAdapter.onClick {
            override fun chooseImage(fileListData: FileListData, position: Int) {
                // Flips choose on the page list the adapter passed back and redraws only that
                // cell.
                fileListData.pathList[position].choose = !fileListData.pathList[position].choose
                mFileDetailsAdapter?.notifyItemChanged(position)
            }
        })
    }

    override fun initView() {
        // Three pages per row.
        viewBinding?.recyclerView?.layoutManager = GridLayoutManager(this, 3)
        viewBinding?.fileBack?.setOnClickListener(this)
        viewBinding?.lookEdit?.setOnClickListener(this)
        viewBinding?.lookDelete?.setOnClickListener(this)
        viewBinding?.lookAdd?.setOnClickListener(this)
        viewBinding?.lookMessage?.setOnClickListener(this)
        viewBinding?.lookSave?.setOnClickListener(this)
        viewBinding?.deleteAll?.setOnClickListener(this)
        viewBinding?.deleteCancel?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Sets the same flag as the back key in onKeyDown.
            viewBinding?.fileBack?.id -> {
                finish()
                AdMobUtil.isBack = true
            }

            // The new name goes only to the two labels; the entry's name is taken from
            // lookTextName when saving.
            viewBinding?.lookEdit?.id -> {
                val cameraEditDialog = CameraEditDialog(this)
                cameraEditDialog.setListener(object : EditListener {
                    override fun setListener(text: String) {
                        viewBinding?.lookTextName?.text = text
                        viewBinding?.name?.text = text
                    }
                })
                cameraEditDialog.show()
            }

            // Shows the delete bar and puts the adapter into choice mode.
            viewBinding?.lookDelete?.id -> {
                viewBinding?.lin?.visibility = View.VISIBLE
                mFileDetailsAdapter?.setDelete(true)
            }

            viewBinding?.deleteAll?.id -> {
                // Nothing happens when the entry or its page list is null.
                val pathList = fileListData?.pathList ?: return
                // At least one page must remain, so all pages cannot be deleted at once.
                if (pathList.all { it.choose }) {
                    // An empty page list also lands here, because all is true when there are no
                    // elements.
                    Toast.makeText(this@FileDetailsActivity, "Can not be deleted", Toast.LENGTH_SHORT).show()
                } else {
                    // For example, five pages with two chosen leave three. With none chosen
                    // nothing is removed, and delete mode still ends.
                    pathList.removeAll { it.choose }
                    cancelDelete()
                }
            }

            viewBinding?.deleteCancel?.id -> {
                cancelDelete()
            }

            viewBinding?.lookAdd?.id -> {
                // Coming back from the gallery must not count as a return from the background.
                RewardMemory.isPhoto = true
                val intent = Intent(Intent.ACTION_PICK)
                intent.type = "image/*"
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                // Request code 1000 is what onActivityResult checks; several images can be picked
                // at once.
                startActivityForResult(intent, 1000)
            }

            viewBinding?.lookMessage?.id -> {
                // Toggles the info panel and swaps the icon to match its new state.
                if (viewBinding?.conMessage?.visibility == View.VISIBLE) {
                    viewBinding?.conMessage?.visibility = View.GONE
                    viewBinding?.lookMessage?.setImageResource(R.mipmap.message_icon)
                } else {
                    viewBinding?.conMessage?.visibility = View.VISIBLE
                    viewBinding?.lookMessage?.setImageResource(R.mipmap.message_choose)
                }
            }

            viewBinding?.lookSave?.id -> {
                // The user cannot cancel this dialog, so it stays until successReward calls dis.
                val loadingDialog = LoadingDialog(this)
                loadingDialog.show()
                // Delete mode is left first so no page stays marked.
                cancelDelete()
                // Read from the label, so a rename made in the dialog is saved here.
                val name = "${viewBinding?.lookTextName?.text}"
                val paths = ArrayList<String>()
                // The paths are copied on the main thread before the coroutine starts, so the IO
                // work uses this snapshot.
                fileListData?.pathList?.forEach { paths.add(it.path) }
                // lifecycleScope cancels the coroutine if the activity is destroyed, and nothing
                // after the suspension point runs then.
                lifecycleScope.launch {
                    // Builds the PDF off the main thread, then switches back to Main for the
                    // dialog and reward flow.
                    val path = withContext(Dispatchers.IO) {
                        SaveUtils.addPdf(this@FileDetailsActivity, paths, name)
                    }
                    // Back on the main thread. fileListData is the list element, so toGo will
                    // store these values.
                    fileListData?.pdfpath = path
                    fileListData?.name = name
                    // As on the create screen, the success screen opens once the reward step
                    // reports false (no ad, or the ad closed).
                    RewardMemory.showReward(this@FileDetailsActivity,
                        object : CallBack() {
                            override fun successReward(isAd: Boolean) {
                                // The dialog closes for either isAd value. With isAd true only the
                                // dialog closes and the screen stays.
                                loadingDialog.dis()
                                if (!isAd) {
                                    toGo()
                                }
                            }
                        })
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 1000 is handled; a cancelled pick leaves the entry
        // unchanged.
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            // Several picked images come as clipData, a single one as data.
            val uris = ArrayList<Uri>()
            val clipData = data.clipData
            if (clipData != null) {
                for (i in 0 until clipData.itemCount) {
                    uris.add(clipData.getItemAt(i).uri)
                }
            } else {
                data.data?.let { uris.add(it) }
            }
            for (uri in uris) {
                // A uri that getPathFromUri cannot turn into a path is skipped.
                SaveUtils.getPathFromUri(this, uri)?.let {
                    fileListData?.pathList?.add(ChooseData(it, false, true))
                }
            }
            // The adapter is given the whole entry again so the new pages show.
            fileListData?.let { mFileDetailsAdapter?.setData(it) }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The flag is set before the default handling closes the screen, matching the back
            // button.
            AdMobUtil.isBack = true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Stops the reload timer while paused; onResume can start a new one through showNative.
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the last native ad that was shown.
        mNativeAd?.destory()
    }

    override fun onResume() {
        super.onResume()
        // Shows the native ad unless the intent asked for a banner and neither flag is set; both
        // flags are reset so that one event leads to one show.
        if (!intent.getBooleanExtra("isShowBanner", false) ||
            ScreenOpenMemory.isShowBanner ||
            AdMobUtil.isBack
        ) {
            // For example, a screen opened without the isShowBanner extra shows an ad on every
            // resume.
            AdMobUtil.isBack = false
            ScreenOpenMemory.isShowBanner = false
            showNative()
        }
    }

    @Subscriber(tag = "showBanner")
    fun showBanner(isShow: Boolean) {
        Log.d("Banner广告", "showBanner: $isShow")
        showNative()
    }
}
