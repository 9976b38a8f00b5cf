/*
 * Runs the home screen, which shows nine entries from mList in a list or a two-column grid. On
 * start it seeds example PDFs, album pictures, text-history items and memos from mipmap resources
 * into SpUtils storage, but only for stores that are still empty. Each tap goes first through
 * InsertMemory.showInsert: its isAdInsert callback opens the target screen, and its closeInsert
 * callback posts an EventBus event named after the entry. A native ad is shown in adFrameLayout
 * when onResume finds one of two flags set, and it is reloaded by a CountDownTimer that onPause
 * cancels.
 */
package de.dratatec.file.view.ac

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.anythink.nativead.api.NativeAd
import de.dratatec.file.R
import de.dratatec.file.admob.banner.callback.NativeCallback
import de.dratatec.file.admob.banner.mermory.NativeMemory
import de.dratatec.file.admob.insert.callback.CallBack
import de.dratatec.file.admob.insert.mermory.InsertMemory
import de.dratatec.file.admob.screenopen.memory.ScreenOpenMemory
import de.dratatec.file.admob.util.AdMobUtil
import de.dratatec.file.b.BaseMVIActivity
import de.dratatec.file.data.AlbumListData
import de.dratatec.file.data.ChooseData
import de.dratatec.file.data.FileListData
import de.dratatec.file.data.HistoryTextListData
import de.dratatec.file.data.MemoListData
import de.dratatec.file.data.RecycleTypeData
import de.dratatec.file.databinding.ActivityMainBinding
import de.dratatec.file.utils.AdListCache
import de.dratatec.file.utils.SaveUtils
import de.dratatec.file.utils.SpUtils
import de.dratatec.file.view.MemoActivity
import de.dratatec.file.view.ac.ad.RecycleViewTypeAdapter
import de.dratatec.file.view.ac.setting.SettingMVIActivity
import de.dratatec.file.view.fr.ac.CameraExtractTextActivity
import de.dratatec.file.view.fr.ac.CameraLookAlbumImageActivity
import de.dratatec.file.view.fr.ac.CameraLookFileImageActivity
import de.dratatec.file.view.fr.ac.DeleteHistoryActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.simple.eventbus.EventBus

class HomeMVIActivity : BaseMVIActivity<ActivityMainBinding>({ ActivityMainBinding.inflate(it) }),
    View.OnClickListener {
    // Rebuilt on every initData call, so a layout toggle gets a fresh adapter with the matching
    // item layout.
    private var recycleViewTypeAdapter: RecycleViewTypeAdapter? = null
    // Copy of the stored "isGrid" value. true selects the vertical LinearLayoutManager and the
    // list_icon, and false selects the two-column grid.
    private var spValue = false
    private var i = 1
    // The ad currently shown. It is destroyed before a replacement is stored and again in
    // onDestroy, so at most one is held.
    private var mNativeAd: NativeAd? = null
    // Pending refresh timer. It is replaced on each ad shown and cancelled and nulled in onPause.
    private var mCountDownTimer: CountDownTimer? = null

    // Asks NativeMemory for an ad and handles the result in the callback. A non-null ad makes the
    // frame visible, replaces mNativeAd, renders the ad, and may arm the refresh timer whose
    // onFinish calls this method again. A null ad hides the frame.
    fun showNativeAd() {
        NativeMemory.showNativeAd(this, object : NativeCallback {
            override fun clickAdNative() {
                // Clears the isAddClick flag that showNativeAd sets when an ad arrives.
                if (NativeMemory.isAddClick) {
                    NativeMemory.isAddClick = false
                }
            }

            override fun loadAdNative() {}
            override fun showNativeAd(nativeAd: NativeAd?) {
                if (nativeAd != null) {
                    NativeMemory.isAddClick = true
                    viewBinding?.adFrameLayout?.visibility = View.VISIBLE
                    // Destroys the previous ad before the new one takes its place, so the old one
                    // is not left alive.
                    if (mNativeAd != null) {
                        mNativeAd?.destory()
                    }
                    mNativeAd = nativeAd
                    // Renders with the callback's nativeAd parameter, which is the same object
                    // just stored in mNativeAd.
                    if (mNativeAd != null) mNativeAd?.let {
                        viewBinding?.adFrameLayout?.let { adFrameLayout ->
                            AdMobUtil.nativeShow(
                                this@HomeMVIActivity,
                                adFrameLayout, nativeAd
                            )
                        }
                    }
                    // The 5000 ms default applies only when refreshTime itself is null, because a
                    // null adList never gets past this check. The 1000 ms ticks do nothing; only
                    // onFinish matters, and it reloads only while the screen is in front, so a
                    // timer started by an ad that arrives after onPause ends the loop.
                    if (AdListCache.adList?.isRefreshTime == true) {
                        // Cancelling first keeps at most one refresh pending when ads arrive back
                        // to back.
                        mCountDownTimer?.cancel()
                        mCountDownTimer = object : CountDownTimer(
                            AdListCache.adList?.refreshTime ?: 5000, 1000
                        ) {
                            override fun onTick(millisUntilFinished: Long) {}
                            override fun onFinish() {
                                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) showNativeAd()
                            }
                        }
                        mCountDownTimer?.start()
                    }
                } else {
                    viewBinding?.adFrameLayout?.visibility = View.GONE
                }
            }

            override fun waitAdNative(): Boolean {
                return true
            }

            // Reports false once the activity is finishing.
            override fun isShowNativeAd(): Boolean {
                return !this@HomeMVIActivity.isFinishing
            }
        })
    }

    // Paths of the images saved for the three example PDFs. toSavePdf appends to them on each
    // call, and this file never clears them.
    var fileList1: ArrayList<String> = ArrayList()
    var fileList2: ArrayList<String> = ArrayList()
    var fileList3: ArrayList<String> = ArrayList()
    private var albumList: MutableList<AlbumListData> = ArrayList()
    private var textList: MutableList<HistoryTextListData> = ArrayList()
    private var memoListData: MutableList<MemoListData> = ArrayList()
    // Image paths passed to CameraLookFileImageActivity by the "spring" and "happiness" taps. It
    // is cleared before each use.
    var mImageList: MutableList<String> = ArrayList()
    // Seeds two example memos, but only when the stored memo list is empty. The loaded list is
    // reused and written back. On a first run the size is 0, two entries are added and saved. On a
    // later run the size is 2 and the method returns at once.
    private fun toSaveMemo() {
        memoListData = SpUtils(this).memoList
        if (memoListData.size > 0) {
            return
        }
        // Formats the current day only, with no time part. All entries made in one call share this
        // value.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val time = System.currentTimeMillis()
        val today = sdf.format(Date(time))
        memoListData.add(
            MemoListData(
                "Example.1",
                "Spring is coming,the earth awoke and everything was alive. The breeze on the face, the warm sunshine on the shoulders, make people feel happy. Walking on the grassy path, looking at the new green leaves on the treetops, feel the breath of spring. In this beautiful season, let's be one with nature and enjoy the beauty of spring",
                today, "one", "one", true, false
            )
        )

        memoListData.add(
            MemoListData(
                "Example.2",
                "Happiness is a state of mind.It comes from the love and gratitude for life. Happiness does not depend on external material things, but on inner peace and contentment. When we learn to cherish every moment and appreciate the people and things around us, happiness will naturally come.",
                today, "one", "one", false, false
            )
        )
        SpUtils(this).memoList = memoListData
    }

    // Saves up to three images and records their paths, then builds example PDFs in the background
    // only if the stored file list is empty. Each missing resource (getIdentifier returns 0) is
    // skipped, so its list stays empty.
    private fun toSavePdf() {
        @SuppressLint("DiscouragedApi") val pdf1 = this.resources.getIdentifier(
            "pdf_1", "mipmap", this.packageName
        )
        if (pdf1 != 0) {
            val bitmap = BitmapFactory.decodeResource(this.resources, pdf1)
            val path = SaveUtils.saveFile(this, bitmap, "nice")
            fileList1.add(path)
        }
        @SuppressLint("DiscouragedApi") val pdf2 = this.resources.getIdentifier(
            "pdf_2", "mipmap", this.packageName
        )
        if (pdf2 != 0) {
            val bitmap = BitmapFactory.decodeResource(this.resources, pdf2)
            val path = SaveUtils.saveFile(this, bitmap, "twn")
            fileList2.add(path)
        }
        @SuppressLint("DiscouragedApi") val pdf3 = this.resources.getIdentifier(
            "pdf_3", "mipmap", this.packageName
        )
        if (pdf3 != 0) {
            val bitmap = BitmapFactory.decodeResource(this.resources, pdf3)
            val path = SaveUtils.saveFile(this, bitmap, "b")
            fileList3.add(path)
        }
        // This check comes after the image saves, so those saves run on every call even when the
        // file list is already filled.
        val listPdf = SpUtils(this).fileList
        if (listPdf.size > 0) {
            return
        }
        // The PDF work runs on the IO dispatcher inside lifecycleScope, off the main thread and
        // tied to this activity's lifecycle.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                (0..2).forEach {
                    when (it) {
                        0 -> {
                            val pdf = SaveUtils.addPdf(this@HomeMVIActivity, fileList1, "Example.1")
                            // TextUtils.isEmpty also treats null as empty, so when addPdf yields
                            // no path no entry is added for that example.
                            if (!TextUtils.isEmpty(pdf)) {
                                val sdf = SimpleDateFormat("yyyy-MM-dd")
                                val time = System.currentTimeMillis()
                                val today = sdf.format(Date(time))
                                val list: MutableList<ChooseData> = ArrayList()
                                // Each saved image path becomes one ChooseData with both flags
                                // false, in the same order as the list.
                                fileList1.forEach { imagePath ->
                                    val chooseData = ChooseData(imagePath, false, false)
                                    list.add(chooseData)
                                }
                                listPdf.add(
                                    FileListData(
                                        pdf,
                                        "Example.1",
                                        today,
                                        list,
                                        choose = false,
                                        isDelete = false
                                    )
                                )
                            }
                        }

                        1 -> {
                            val pdf = SaveUtils.addPdf(this@HomeMVIActivity, fileList2, "Example.2")
                            if (!TextUtils.isEmpty(pdf)) {
                                val sdf = SimpleDateFormat("yyyy-MM-dd")
                                val time = System.currentTimeMillis()
                                val today = sdf.format(Date(time))
                                val list: MutableList<ChooseData> = ArrayList()
                                fileList2.forEach { imagePath ->
                                    val chooseData = ChooseData(imagePath, false, false)
                                    list.add(chooseData)
                                }
                                listPdf.add(
                                    FileListData(
                                        pdf, "Example.2", today, list, false, false
                                    )
                                )
                            }
                        }

                        2 -> {
                            val pdf = SaveUtils.addPdf(this@HomeMVIActivity, fileList3, "Example.3")
                            if (!TextUtils.isEmpty(pdf)) {
                                val sdf = SimpleDateFormat("yyyy-MM-dd")
                                val time = System.currentTimeMillis()
                                val today = sdf.format(Date(time))
                                val list: MutableList<ChooseData> = ArrayList()
                                fileList3.forEach { imagePath ->
                                    val chooseData = ChooseData(imagePath, false, false)
                                    list.add(chooseData)
                                }
                                listPdf.add(
                                    FileListData(
                                        pdf, "Example.3", today, list, false, false
                                    )
                                )
                            }
                        }
                    }
                    // The store is written after each pass of the loop, so it holds the entries
                    // added so far: after pass 0 it holds at most Example.1, and after pass 2 it
                    // holds at most three entries.
                    SpUtils(this@HomeMVIActivity).fileList = listPdf
                }
            }
        }
    }

    // Seeds up to four example album entries when the stored album list is empty. Each resource
    // found is decoded, saved under its own file name and added with the shared date.
    private fun toSavePicture() {
        albumList = SpUtils(this).albumList
        if (albumList.size > 0) {
            return
        }
        @SuppressLint("DiscouragedApi") val album1 =
            this.resources.getIdentifier("ablum_1", "mipmap", this.packageName)
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val time = System.currentTimeMillis()
        val today = sdf.format(Date(time))
        if (album1 != 0) {
            val bitmap = BitmapFactory.decodeResource(this.resources, album1)
            val path = SaveUtils.saveFile(this, bitmap, "five")
            val item = AlbumListData("Example.1", today, path, false, false)
            albumList.add(item)
        }
        @SuppressLint("DiscouragedApi") val album2 =
            this.resources.getIdentifier("ablum_2", "mipmap", this.packageName)
        if (album2 != 0) {
            val bitmap = BitmapFactory.decodeResource(this.resources, album2)
            val path = SaveUtils.saveFile(this, bitmap, "six")
            val item = AlbumListData("Example.2", today, path, false, false)
            albumList.add(item)
        }
        @SuppressLint("DiscouragedApi") val album3 =
            this.resources.getIdentifier("ablum_3", "mipmap", this.packageName)
        if (album3 != 0) {
            val bitmap = BitmapFactory.decodeResource(this.resources, album3)
            val path = SaveUtils.saveFile(this, bitmap, "sever")
            val item = AlbumListData("Example.3", today, path, false, false)
            albumList.add(item)
        }
        @SuppressLint("DiscouragedApi") val album4 =
            this.resources.getIdentifier("ablum_4", "mipmap", this.packageName)
        if (album4 != 0) {
            val bitmap = BitmapFactory.decodeResource(this.resources, album4)
            val path = SaveUtils.saveFile(this, bitmap, "eight")
            val item = AlbumListData("Example.4", today, path, false, false)
            albumList.add(item)
        }
        // Written even when no resource was found. An empty list is then stored, and the next call
        // passes the size check and tries again.
        SpUtils(this).albumList = albumList
    }

    // Seeds up to four example text-history entries when the stored list is empty. Each pairs a
    // saved image with fixed sample text, and missing resources are skipped.
    private fun toSaveText() {
        textList = SpUtils(this).historyTextList
        if (textList.size > 0) {
            return
        }
        @SuppressLint("DiscouragedApi") val text1 =
            this.resources.getIdentifier("text_1", "mipmap", this.packageName)
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val time = System.currentTimeMillis()
        val today = sdf.format(Date(time))
        if (text1 != 0) {
            val bitmap = BitmapFactory.decodeResource(this.resources, text1)
            val path = SaveUtils.saveFile(this, bitmap, "one")
            val textListData = HistoryTextListData(
                "Example.1",
                "Adopts the truth has three parts: the examination, namely for it. Know that it has\nalready exists, Confidence, using it.",
                today, path, false, false
            )
            textList.add(textListData)
        }

        @SuppressLint("DiscouragedApi") val text2 =
            this.resources.getIdentifier("text_2", "mipmap", this.packageName)
        if (text2 != 0) {
            val bitmap = BitmapFactory.decodeResource(this.resources, text2)
            val path = SaveUtils.saveFile(this, bitmap, "two")
            val textListData = HistoryTextListData(
                "Example.2",
                "Someone will always be\nprettier.Someone will always be smarter.Someone will always be younger.But they will never\nbe you.",
                today, path, false, false
            )
            textList.add(textListData)
        }
        @SuppressLint("DiscouragedApi") val text3 =
            this.resources.getIdentifier("text_3", "mipmap", this.packageName)
        if (text3 != 0) {
            val bitmap = BitmapFactory.decodeResource(this.resources, text3)
            val path = SaveUtils.saveFile(this, bitmap, "three")
            val textListData =
                HistoryTextListData("Example.3", "I LOVE THE WONDERFUL LIFE", today, path, false, false)
            textList.add(textListData)
        }
        @SuppressLint("DiscouragedApi") val text4 =
            this.resources.getIdentifier("text_4", "mipmap", this.packageName)
        if (text4 != 0) {
            val bitmap = BitmapFactory.decodeResource(this.resources, text4)
            val path = SaveUtils.saveFile(this, bitmap, "four")
            val textListData = HistoryTextListData("Example.4", "LEAVE ME ALONE", today, path, false, false)
            textList.add(textListData)
        }
        // As with albums, an empty result is stored unchanged, and seeding is retried on the next
        // call.
        SpUtils(this).historyTextList = textList
    }

    // The nine home entries. Their name field is the key matched by both callbacks in initData, so
    // a renamed entry would fall through every branch and do nothing.
    val mList: ArrayList<RecycleTypeData> = arrayListOf(
        RecycleTypeData(R.mipmap.slice_6, R.mipmap.slice_1, null, "spring"),
        RecycleTypeData(R.mipmap.slice_7, R.mipmap.slice_2, null, "happiness"),
        RecycleTypeData(R.mipmap.slice_8, R.mipmap.slice_3, null, "attractive"),
        RecycleTypeData(R.mipmap.slice_9, R.mipmap.slice_4, null, "one_click"),
        RecycleTypeData(R.drawable.memo_bg, R.drawable.memo_bg, R.mipmap.file_icon, "File"),
        RecycleTypeData(
            R.drawable.memo_bg, R.drawable.memo_bg, R.mipmap.album_icon, "Picture"
        ),
        RecycleTypeData(R.drawable.memo_bg, R.drawable.memo_bg, R.mipmap.text_icon, "Text"),
        RecycleTypeData(R.drawable.memo_bg, R.drawable.memo_bg, R.mipmap.memo_home_icon, "Memo"),
        RecycleTypeData(
            R.drawable.memo_bg, R.drawable.memo_bg, R.mipmap.recycle_bin_icon, "Recycle Bin"
        )
    )

    // Reads the stored layout choice, installs the matching layout manager and a new adapter over
    // mList, and attaches the tap handler. onClick calls it again to rebuild the screen after a
    // toggle.
    override fun initData() {
        spValue = SpUtils(this).getSpValue("isGrid", false)
        if (spValue) {
            viewBinding?.homeGrid?.setImageResource(R.mipmap.list_icon)
            val recyclerView = viewBinding?.recyclerView
            val layoutManager = LinearLayoutManager(this)
            layoutManager.orientation = RecyclerView.VERTICAL
            recyclerView?.layoutManager = layoutManager
            recycleViewTypeAdapter = RecycleViewTypeAdapter(R.layout.linear_manager_item, mList, true)
        } else {
            viewBinding?.homeGrid?.setImageResource(R.mipmap.grid_icon)
            // Two columns, filled row by row in vertical order.
            val gridLayoutManager = GridLayoutManager(this, 2)
            val recyclerView = viewBinding?.recyclerView
            gridLayoutManager.orientation = RecyclerView.VERTICAL
            recyclerView?.layoutManager = gridLayoutManager
            recycleViewTypeAdapter = RecycleViewTypeAdapter(R.layout.grid_manager_item, mList, false)
        }
        viewBinding?.recyclerView?.adapter = recycleViewTypeAdapter
        // Every tap first goes through the insert step. The captured position indexes mList in
        // both callbacks below.
        recycleViewTypeAdapter?.setOnItemClickListener { baseQuickAdapter, view, position ->
            InsertMemory.showInsert(this, "Create_Preview_Insert", object : CallBack() {
                override fun closeInsert() {
                    // Posts true under an event tag picked by entry name. "one_click" posts
                    // nothing.
                    when (mList[position].name) {
                        "spring", "happiness" -> EventBus.getDefault()
                            .post(true, "showBanner")

                        "attractive" -> EventBus.getDefault().post(true, "showBanner1")
                        "File", "Text", "Picture" -> EventBus.getDefault()
                            .post(true, "showBanner2")

                        "Memo" -> EventBus.getDefault().post(true, "showBanner3")

                        "Recycle Bin" -> EventBus.getDefault().post(true, "showBanner4")

                        "one_click" -> {}
                    }
                }

                @SuppressLint("SimpleDateFormat")
                override fun isAdInsert(show: Boolean) {
                    // The show flag from the insert step is passed as "isShowBanner" to every
                    // target except the "one_click" screen.
                    when (mList[position].name) {
                        "spring" -> {
                            // Cleared so that only the freshly saved path is sent. If pdf_1 is
                            // missing, an empty list is sent.
                            mImageList.clear()
                            @SuppressLint("DiscouragedApi") val spring =
                                resources.getIdentifier("pdf_1", "mipmap", packageName)
                            if (spring != 0) {
                                val bitmap = BitmapFactory.decodeResource(resources, spring)
                                val path = SaveUtils.saveFile(this@HomeMVIActivity, bitmap, "nice")
                                mImageList.add(path)
                            }
                            val intent = Intent(this@HomeMVIActivity, CameraLookFileImageActivity::class.java)
                            intent.putExtra("isShowBanner", show)
                            // The cast holds because mImageList is created as an ArrayList.
                            intent.putStringArrayListExtra("list", mImageList as ArrayList<String>)
                            startActivity(intent)
                        }

                        "happiness" -> {
                            mImageList.clear()
                            @SuppressLint("DiscouragedApi") val pdf3 =
                                resources.getIdentifier("pdf_3", "mipmap", packageName)
                            if (pdf3 != 0) {
                                val bitmap = BitmapFactory.decodeResource(resources, pdf3)
                                val path = SaveUtils.saveFile(this@HomeMVIActivity, bitmap, "nice")
                                mImageList.add(path)
                            }
                            val intent = Intent(this@HomeMVIActivity, CameraLookFileImageActivity::class.java)
                            intent.putExtra("isShowBanner", show)
                            intent.putStringArrayListExtra("list", mImageList as ArrayList<String>)
                            startActivity(intent)
                        }

                        "attractive" -> {
                            // nextInt(4) gives 0 to 3, so number is 1 to 4 and picks ablum_1 to
                            // ablum_4. For example, 0 gives ablum_1 and 3 gives ablum_4.
                            val number = Random().nextInt(4) + 1
                            @SuppressLint("DiscouragedApi") val albumId =
                                resources.getIdentifier("ablum_$number", "mipmap", packageName)
                            // If the chosen resource is absent, no screen is opened for this tap.
                            if (albumId != 0) {
                                val bitmap = BitmapFactory.decodeResource(resources, albumId)
                                // The number is part of the file name, so each of the four
                                // pictures is saved under its own name.
                                val path = SaveUtils.saveFile(this@HomeMVIActivity, bitmap, "attractive$number")
                                val intent = Intent(this@HomeMVIActivity, CameraLookAlbumImageActivity::class.java)
                                intent.putExtra("isShowBanner", show)
                                intent.putExtra("image_path", path)
                                startActivity(intent)
                            }
                        }
                        "one_click" -> {
                            // Same 1 to 4 range, picking text_1 to text_4. No isShowBanner extra
                            // is sent here.
                            val number = Random().nextInt(4) + 1
                            @SuppressLint("DiscouragedApi") val textId =
                                resources.getIdentifier("text_$number", "mipmap", packageName)
                            if (textId != 0) {
                                val bitmap = BitmapFactory.decodeResource(resources, textId)
                                val path = SaveUtils.saveFile(this@HomeMVIActivity, bitmap, "one_click$number")
                                val intent = Intent(this@HomeMVIActivity, CameraExtractTextActivity::class.java)
                                intent.putExtra("image_path", path)
                                startActivity(intent)
                            }
                        }

                        "File" -> {
                            // File, Picture and Text all open FileAndAlbumActivity and differ only
                            // by the toolbar_name extra.
                            val intent = Intent(this@HomeMVIActivity, FileAndAlbumActivity::class.java)
                            intent.putExtra("isShowBanner", show)
                            intent.putExtra("toolbar_name", "File")
                            startActivity(intent)
                        }

                        "Picture" -> {
                            val intent = Intent(this@HomeMVIActivity, FileAndAlbumActivity::class.java)
                            intent.putExtra("isShowBanner", show)
                            intent.putExtra("toolbar_name", "Picture")
                            startActivity(intent)
                        }

                        "Text" -> {
                            val intent = Intent(this@HomeMVIActivity, FileAndAlbumActivity::class.java)
                            intent.putExtra("isShowBanner", show)
                            intent.putExtra("toolbar_name", "Text")
                            startActivity(intent)
                        }

                        "Memo" -> {
                            val intent = Intent(this@HomeMVIActivity, MemoActivity::class.java)
                            intent.putExtra("isShowBanner", show)
                            startActivity(intent)
                        }

                        "Recycle Bin" -> {
                            val intent = Intent(this@HomeMVIActivity, DeleteHistoryActivity::class.java)
                            intent.putExtra("isShowBanner", show)
                            startActivity(intent)
                        }
                    }
                }
            })
        }
    }

    // Runs the four seeding steps, then wires the grid and settings buttons to onClick.
    override fun initView() {
        toSavePdf()
        toSavePicture()
        toSaveText()
        toSaveMemo()
        viewBinding?.homeGrid?.setOnClickListener(this)
        viewBinding?.homeSetting?.setOnClickListener(this)
    }

    // The grid button stores the opposite of the current spValue, and initData then reads it back
    // into spValue. For example, false stores true, initData reads true and switches to the linear
    // layout.
    override fun onClick(view: View?) {
        if (view?.id == viewBinding?.homeSetting?.id) {
            startActivity(Intent(this, SettingMVIActivity::class.java))
        } else if (view?.id == viewBinding?.homeGrid?.id) {
            if (!spValue) {
                viewBinding?.homeGrid?.setImageResource(R.mipmap.list_icon)
                SpUtils(this).putSpValue("isGrid", true)
            } else {
                viewBinding?.homeGrid?.setImageResource(R.mipmap.grid_icon)
                SpUtils(this).putSpValue("isGrid", false)
            }
            initData()
        }
    }

    // Stops the refresh timer so that no reload fires while the screen is in the background.
    override fun onPause() {
        super.onPause()
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }

    // Shows an ad only when one of the two flags is set, and clears both so that a later resume
    // does not reload unless a flag is set again.
    override fun onResume() {
        super.onResume()
        if (ScreenOpenMemory.isShowBanner || AdMobUtil.isBack) {
            ScreenOpenMemory.isShowBanner = false
            AdMobUtil.isBack = false
            showNativeAd()
        }
    }

    // Releases the ad still held. The refresh timer was already cancelled in onPause.
    override fun onDestroy() {
        super.onDestroy()
        mNativeAd?.destory()
    }
}
