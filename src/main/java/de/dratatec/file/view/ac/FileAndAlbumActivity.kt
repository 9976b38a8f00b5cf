/*
 * Shows one of three saved lists (pictures, extracted texts or PDF files) in a three-column grid,
 * picked by the toolbar_name extra, and lets the user sort it by day, select entries to delete or
 * share, and add new ones through the camera, text capture or the system image picker. Every
 * onResume reloads the chosen list from SpUtils through setSelected and may show a native ad
 * through showNative, whose refresh timer onPause cancels. All clicks pass through onClick, which
 * tells buttons apart by view id. The text of shareOrDelete, set by the popup to Delete or Share,
 * is read by the adapters' choose callbacks and by the confirm button. Missing permissions
 * continue in onRequestPermissionsResult, and picked images come back through onActivityResult
 * into toGoResult.
 */
package de.dratatec.file.view.ac

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.annotation.RequiresExtension
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.anythink.nativead.api.NativeAd
import de.dratatec.file.R
import de.dratatec.file.admob.banner.callback.NativeCallback
import de.dratatec.file.admob.banner.mermory.NativeMemory
import de.dratatec.file.admob.reward.mermory.RewardMemory
import de.dratatec.file.admob.screenopen.memory.ScreenOpenMemory
import de.dratatec.file.admob.util.AdMobUtil
import de.dratatec.file.b.BaseApplication
import de.dratatec.file.b.BaseMVIActivity
import de.dratatec.file.data.AlbumListData
import de.dratatec.file.data.FileListData
import de.dratatec.file.data.HistoryTextListData
import de.dratatec.file.databinding.ActivityFileAndAlbumLayoutBinding
import de.dratatec.file.utils.AdListCache
import de.dratatec.file.utils.PermissionUtil
import de.dratatec.file.utils.SaveUtils
import de.dratatec.file.utils.SpUtils
import de.dratatec.file.view.fr.ac.CameraExtractTextResultActivity
import de.dratatec.file.view.fr.ac.CameraLookAlbumImageActivity
import de.dratatec.file.view.fr.ac.CameraLookFileImageActivity
import de.dratatec.file.view.fr.ac.FileDetailsActivity
import de.dratatec.file.view.fr.ac.HomeMVICameraActivity
import de.dratatec.file.view.fr.ac.TakePhotoTextActivity
import de.dratatec.file.view.fr.ac.adapter.TextHistoryAdapter
import de.dratatec.file.view.fr.ad.AlbumListAdapter
import de.dratatec.file.view.fr.ad.FileListAdapter
import de.dratatec.file.view.fr.dialog.DeleteDialog
import de.dratatec.file.view.fr.dialog.DeleteListener
import de.dratatec.file.view.fr.history.adapter.FileHistoryAdapter
import java.io.File
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import org.simple.eventbus.Subscriber

/**
 * Implements View.OnClickListener itself so initView can register one listener on every toolbar
 * and menu button, and onClick can sort them out by id.
 */
class FileAndAlbumActivity : BaseMVIActivity<ActivityFileAndAlbumLayoutBinding>(ActivityFileAndAlbumLayoutBinding::inflate),
    View.OnClickListener {
    /**
     * Saved PDF entries for File mode. setSelected replaces it from SpUtils on each resume, and
     * the popup sort and the delete action then change it in place.
     */
    private var fileList: MutableList<FileListData> = mutableListOf()
    private var fileListAdapter: FileListAdapter? = null
    /**
     * True while the add menu is hidden. showIsDialog flips it on every call, so each caller
     * toggles the menu rather than setting it.
     */
    private var mIsMenuClosed = true
    private var fileHistoryAdapter: FileHistoryAdapter?=null
    private var maxAlbum = 10
    /**
     * Paths resolved from the last image-picker result, handed to CameraLookFileImageActivity in
     * File mode. It is cleared at the start of each result.
     */
    private var mImageList: MutableList<String> = mutableListOf()
    /**
     * Path of a single picked image, read by toGoResult outside File mode. Only the single-pick
     * branch of onActivityResult assigns it, possibly to null.
     */
    private var mPath: String? = null
    private var openCount=1
    private var albumListAdapter: AlbumListAdapter? = null
    /**
     * Saved picture entries for Picture mode, loaded and changed the same way as fileList.
     */
    private var albumList: MutableList<AlbumListData> = mutableListOf()
    private var textListAdapter: TextHistoryAdapter?=null
    /**
     * Saved extracted-text entries for Text mode, loaded and changed the same way as fileList.
     */
    private var textList: MutableList<HistoryTextListData> = mutableListOf()
    /**
     * Index of the entry to share, set just before each share. It ends at the lowest chosen index
     * because the scans run from the end down to 0.
     */
    private var mPos = 0
    /**
     * Mode key from the toolbar_name extra. Only Picture, Text and File select a list, and any
     * other value makes setSelected and every mode switch in onClick do nothing.
     */
    private var toolbarName: String? = null

    /**
     * Opens the system picker for images under the given request code, and onActivityResult
     * handles only 1000. Several images are allowed only in File mode, so Picture and Text get one
     * pick, which onActivityResult routes to its single-path branch. RewardMemory.isPhoto is set
     * before the screen is left.
     */
    private fun openSystemImageChooser(requestCode: Int) {
        RewardMemory.isPhoto = true
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        // equals on a nullable String returns false when the receiver is null, so a missing
        // toolbar_name behaves like a mode other than File here.
        if (toolbarName.equals("File")) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        startActivityForResult(intent, requestCode)
    }
    /**
     * Builds a new adapter for the given mode from the list SpUtils returns, installs it on the
     * grid, and switches the empty-state image, the empty-state name and moreClick by list size.
     * Click callbacks are attached only when the list is not empty. It runs from onResume, so
     * coming back from a detail, camera or picker screen reloads the list.
     */
    private fun setSelected(data: String) {
        when (data) {
            "Picture" -> {
                viewBinding?.textView8?.text = data
                albumList= SpUtils(this).albumList
                // The empty-state views are hidden first and are shown again only in the empty
                // branch below.
                viewBinding?.homeFragmentNoListImage?.visibility = View.INVISIBLE
                viewBinding?.homeFragmentNoListName?.visibility = View.INVISIBLE
                albumListAdapter = AlbumListAdapter(this, albumList)
                viewBinding?.recycleView?.adapter = albumListAdapter
                if (albumList.size>0) {
                    viewBinding?.moreClick?.visibility = View.VISIBLE
                    albumListAdapter?.setOnClick(object : AlbumListAdapter.onClick {
                        // The index sent is looked up by imagePath in the list SpUtils returns, so
                        // it follows stored order even after a popup sort. For stored A, B, C
                        // shown newest first as C, B, A, tapping pos 0 sends 2. A path that is not
                        // found gives -1.
                        override fun click(albumList: MutableList<AlbumListData>, pos: Int) {
                            openCount++
                            startActivity(
                                Intent(
                                    this@FileAndAlbumActivity,
                                    CameraLookAlbumImageActivity::class.java
                                ).putExtra("isEnter",true).putExtra("pos",SpUtils(this@FileAndAlbumActivity).albumList.indexOfFirst { it.imagePath == albumList[pos].imagePath })
                            )
                        }

                        @SuppressLint("NotifyDataSetChanged")
                        override fun clickChoose(albumList: MutableList<AlbumListData>, pos: Int) {
                            // The mode is read from the button text. In Delete mode only entries
                            // whose isDelete is true toggle, and any other text means Share mode
                            // with a single selection.
                            if (viewBinding?.shareOrDelete?.text.toString()=="Delete"){
                                if (albumList[pos].isDelete) {
                                    albumList[pos].choose = !albumList[pos].choose
                                }
                            }else{
                                // Share mode clears every entry and then flips pos, so pos always
                                // ends up chosen. Tapping entry 2 while entry 0 is chosen leaves
                                // only entry 2 chosen, and tapping entry 2 again keeps it chosen.
                                for (i in albumList.indices){
                                    albumList[i].choose=false
                                }
                                albumList[pos].choose = !albumList[pos].choose
                            }
                            // Refreshes the whole list, because the loop above can change any row.
                            albumListAdapter?.notifyDataSetChanged()
                        }

                    })
                } else {
                    viewBinding?.moreClick?.visibility = View.INVISIBLE
                    viewBinding?.homeFragmentNoListImage?.visibility = View.VISIBLE
                    viewBinding?.homeFragmentNoListName?.visibility = View.VISIBLE
                }
            }
            "Text" -> {
                viewBinding?.textView8?.text = data
                textList = SpUtils(this).historyTextList
                viewBinding?.homeFragmentNoListImage?.visibility = View.INVISIBLE
                viewBinding?.homeFragmentNoListName?.visibility = View.INVISIBLE
                textListAdapter = TextHistoryAdapter(this,textList)
                viewBinding?.recycleView?.adapter = textListAdapter
                if (textList.size>0) {
                    viewBinding?.moreClick?.visibility = View.VISIBLE
                    textListAdapter?.setOnClick(object : TextHistoryAdapter.onClick {
                        // Opens the result screen in viewing mode (isResult false) with the stored
                        // image path, and passes the title as resultText. Both values are read
                        // from the field textList at pos.
                        override fun clickDetails(
                            historyList: MutableList<HistoryTextListData>,
                            pos: Int
                        ) {
                            openCount++
                            startActivity(
                                Intent(
                                    this@FileAndAlbumActivity,
                                    CameraExtractTextResultActivity::class.java
                                ).putExtra("imagePath", textList[pos].imagePath)
                                    .putExtra("resultText", textList[pos].title)
                                    .putExtra("isResult", false)
                            )
                        }

                        @SuppressLint("NotifyDataSetChanged")
                        override fun clickChoose(historyList: MutableList<HistoryTextListData>, pos: Int) {
                            // Same selection rules as the Picture callback, applied to the field
                            // textList.
                            if (viewBinding?.shareOrDelete?.text.toString()=="Delete"){
                                if (textList[pos].isDelete) {
                                    textList[pos].choose = !textList[pos].choose
                                }
                            }else{
                                for (i in textList.indices){
                                    textList[i].choose=false
                                }
                                textList[pos].choose = !textList[pos].choose
                            }
                            textListAdapter?.notifyDataSetChanged()
                        }
                    })
                } else {
                    viewBinding?.moreClick?.visibility = View.INVISIBLE
                    viewBinding?.homeFragmentNoListImage?.visibility = View.VISIBLE
                    viewBinding?.homeFragmentNoListName?.visibility = View.VISIBLE
                }
            }
            "File" -> {
                viewBinding?.textView8?.text = data
                fileList = SpUtils(this).fileList
                viewBinding?.homeFragmentNoListImage?.visibility = View.INVISIBLE
                viewBinding?.homeFragmentNoListName?.visibility = View.INVISIBLE
                fileListAdapter = FileListAdapter(this, fileList)
                viewBinding?.recycleView?.adapter = fileListAdapter
                if (fileList.size>0) {
                    viewBinding?.moreClick?.visibility = View.VISIBLE
                    fileListAdapter?.setOnClick(object : FileListAdapter.onClick {
                        // Same stored-order lookup as the Picture click, matching on pdfpath
                        // instead of imagePath.
                        override fun click(fileList: MutableList<FileListData>, pos: Int) {
                            openCount++
                            startActivity(
                                Intent(
                                    this@FileAndAlbumActivity,
                                    FileDetailsActivity::class.java
                                ).putExtra("pos",SpUtils(this@FileAndAlbumActivity).fileList.indexOfFirst { it.pdfpath == fileList[pos].pdfpath })
                            )
                        }

                        @SuppressLint("NotifyDataSetChanged")
                        override fun clickChoose(fileList: MutableList<FileListData>, pos: Int) {
                            // Same Delete and Share selection rules as the other two modes.
                            if (viewBinding?.shareOrDelete?.text.toString()=="Delete") {
                                if (fileList[pos].isDelete) {
                                    fileList[pos].choose = !fileList[pos].choose
                                }
                            }else{
                                for (i in fileList.indices){
                                    fileList[i].choose=false
                                }
                                fileList[pos].choose = !fileList[pos].choose
                            }
                            fileListAdapter?.notifyDataSetChanged()
                        }

                    })
                } else {
                    viewBinding?.moreClick?.visibility = View.INVISIBLE
                    viewBinding?.homeFragmentNoListImage?.visibility = View.VISIBLE
                    viewBinding?.homeFragmentNoListName?.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun showIsDialog() {
        // mIsMenuClosed true means the menu is closed. The branch opens it and flips the flag to false,
        // and the else branch does the reverse. Closing hides view, lin1 and dialogClose, but
        // leaves takePhoto, takeText and selectAlbum as they were.
        mIsMenuClosed = if (mIsMenuClosed) {
            // view is shown together with the menu, and onClick sends its id back to showIsDialog.
            viewBinding?.view?.visibility = View.VISIBLE
            viewBinding?.lin1?.visibility = View.VISIBLE
            viewBinding?.takePhoto?.visibility = View.VISIBLE
            viewBinding?.takeText?.visibility = View.VISIBLE
            viewBinding?.selectAlbum?.visibility = View.VISIBLE
            viewBinding?.dialogClose?.visibility = View.VISIBLE
            false
        } else {
            viewBinding?.view?.visibility = View.INVISIBLE
            viewBinding?.lin1?.visibility = View.GONE
            viewBinding?.dialogClose?.visibility = View.GONE
            true
        }
    }

    /**
     * Native ad currently shown in adFrameLayout. showNativeAd destroys the previous one before
     * replacing it, and onDestroy destroys the last one.
     */
    private var mNativeAd: NativeAd? = null
    private var mRefreshTime: Long = 0

    /**
     * Refresh timer started after a native ad is shown. A new timer cancels the old one, and
     * onPause cancels it and sets it to null.
     */
    private var mCountDownTimer: CountDownTimer? = null

    /**
     * Asks NativeMemory to show a native ad and reacts through the callback. An ad goes into
     * adFrameLayout, and a null ad hides the frame. It is called from onResume under its banner
     * conditions and from showBanner.
     */
    fun showNative() {
        NativeMemory.showNativeAd(this, object : NativeCallback {
            override fun clickAdNative() {
                // clickAdNative clears isAddClick, which showNativeAd sets each time an ad is
                // displayed.
                if (NativeMemory.isAddClick) {
                    NativeMemory.isAddClick = false
                }
            }

            override fun isShowNativeAd(): Boolean {
                // Stops delivery once the activity is finishing.
                return !isFinishing
            }

            override fun showNativeAd(nativeAd: NativeAd?) {
                if (nativeAd != null) {
                    NativeMemory.isAddClick = true
                    viewBinding?.adFrameLayout?.visibility = View.VISIBLE
                    // The old ad is released before the reference is overwritten, so only one ad
                    // is held at a time.
                    if (mNativeAd != null) {
                        mNativeAd?.destory()
                    }
                    mNativeAd = nativeAd
                    mNativeAd?.let { ad ->
                        viewBinding?.adFrameLayout?.let { AdMobUtil.nativeShow(this@FileAndAlbumActivity, it, ad) }
                    }
                    // A refresh timer runs only when the cached ad list asks for one. The running
                    // timer is cancelled first, so only one counts down. Without a refreshTime the
                    // period is 5000 ms.
                    if (AdListCache.adList?.isRefreshTime == true) {
                        mCountDownTimer?.cancel()
                        mCountDownTimer =
                            NativeAdCountDownTimer(this@FileAndAlbumActivity, AdListCache.adList?.refreshTime ?: 5000L).start()
                    }
                } else {
                    viewBinding?.adFrameLayout?.visibility = View.GONE
                }
            }

            // loadAdNative does nothing, and waitAdNative always returns true.
            override fun loadAdNative() {}
            override fun waitAdNative(): Boolean {
                return true
            }
        })
    }

    @SuppressLint("SimpleDateFormat")
    fun toDate(data: String):Date?{
        val inputFormat = SimpleDateFormat("yyyy-MM-dd")
        val pos = ParsePosition(0)
        return inputFormat.parse(data,pos)
    }
    /**
     * Orders entries oldest first by the day parsed from time. Every time must parse, because a
     * null from toDate reaches the !! and throws. If first parses to 100 ms and second to 200 ms,
     * compareTo gives -1 and first sorts earlier. Entries from the same day compare as 0, and
     * because sortWith is stable they keep their current order.
     */
    private class FileOrderAsc(private val activity: FileAndAlbumActivity) :Comparator<FileListData>{
        override fun compare(first: FileListData, second: FileListData): Int {
            return (activity.toDate(first.time)!!.time.compareTo(activity.toDate(second.time)!!.time))
        }
    }

    /**
     * Same as FileOrderAsc with first and second swapped, which puts the latest day first.
     */
    private class FileOrderDesc(private val activity: FileAndAlbumActivity) :Comparator<FileListData>{
        override fun compare(first: FileListData, second: FileListData): Int {
            return (activity.toDate(second.time)!!.time.compareTo(activity.toDate(first.time)!!.time))
        }
    }

    /**
     * Album counterpart of FileOrderAsc, with the same day-level comparison and the same rule that
     * every time must parse.
     */
    private class AlbumOrderAsc(private val activity: FileAndAlbumActivity) :Comparator<AlbumListData>{
        override fun compare(first: AlbumListData, second: AlbumListData): Int {
            return (activity.toDate(first.time)!!.time.compareTo(activity.toDate(second.time)!!.time))
        }
    }
    /**
     * Album counterpart of FileOrderDesc: the operands are swapped, so the latest day comes first.
     */
    private class AlbumOrderDesc(private val activity: FileAndAlbumActivity) :Comparator<AlbumListData>{
        override fun compare(first: AlbumListData, second: AlbumListData): Int {
            return (activity.toDate(second.time)!!.time.compareTo(activity.toDate(first.time)!!.time))
        }
    }

    /**
     * Text counterpart of FileOrderAsc, oldest day first, and every time must parse.
     */
    private class TextOrderAsc(private val activity: FileAndAlbumActivity) :Comparator<HistoryTextListData>{
        override fun compare(first: HistoryTextListData, second: HistoryTextListData): Int {
            return (activity.toDate(first.time)!!.time.compareTo(activity.toDate(second.time)!!.time))
        }
    }

    /**
     * Text counterpart of FileOrderDesc, latest day first.
     */
    private class TextOrderDesc(private val activity: FileAndAlbumActivity) :Comparator<HistoryTextListData>{
        override fun compare(first: HistoryTextListData, second: HistoryTextListData): Int {
            return (activity.toDate(second.time)!!.time.compareTo(activity.toDate(first.time)!!.time))
        }
    }

    /**
     * Opens the preview screen for what the picker returned. File mode sends every path in
     * mImageList with create_pdf_insert, and the other modes send only mPath. The cast holds
     * because mImageList was made by mutableListOf, which creates an ArrayList. It also runs when
     * no path resolved, passing an empty list or a null mPath.
     */
    private fun toGoResult() {
        if (toolbarName.equals("File")){
            startActivity(
                Intent(
                    this@FileAndAlbumActivity,
                    CameraLookFileImageActivity::class.java
                ).putExtra("create_pdf_insert", true).putStringArrayListExtra("list",mImageList as ArrayList<String>)
            )
        }
        else{
            Log.d("TAG", "toGoResult: $mPath")
            startActivity(
                Intent(
                    this@FileAndAlbumActivity,
                    CameraLookAlbumImageActivity::class.java
                ).putExtra("image_path", mPath)
            )
        }
    }

    /**
     * Nothing is loaded here, because the lists load in setSelected from onResume.
     */
    override fun initData() {

    }
    /**
     * Reads the mode, shows it as the title and wires every button to onClick. setSelected later
     * writes the same mode name into textView8 again.
     */
    override fun initView() {
        toolbarName = intent.getStringExtra("toolbar_name")
        viewBinding?.textView8?.text = toolbarName

        // GridLayoutManager extends LinearLayoutManager, so the three-column grid can be held and
        // oriented through that type.
        val linearLayoutManager: LinearLayoutManager = GridLayoutManager(this,3)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        viewBinding?.recycleView?.layoutManager = linearLayoutManager
        viewBinding?.cancel?.setOnClickListener(this)
        viewBinding?.back?.setOnClickListener(this)
        viewBinding?.takePhoto?.setOnClickListener(this)
        viewBinding?.takeText?.setOnClickListener(this)
        viewBinding?.selectAlbum?.setOnClickListener(this)
        viewBinding?.add?.setOnClickListener(this)
        viewBinding?.dialogClose?.setOnClickListener(this)
        viewBinding?.moreClick?.setOnClickListener(this)
        viewBinding?.shareOrDelete?.setOnClickListener(this)
    }

    @RequiresExtension(extension = Build.VERSION_CODES.R, version = 2)
    override fun onClick(v: View?) {
        // Cancel leaves select mode. It restores add and moreClick, hides the confirm controls and
        // tells the current adapter to drop choice mode.
        if (v?.id == viewBinding?.cancel?.id) {
            viewBinding?.add?.visibility = View.VISIBLE
            viewBinding?.moreClick?.visibility = View.VISIBLE
            viewBinding?.shareOrDelete?.visibility = View.INVISIBLE
            viewBinding?.cancel?.visibility = View.INVISIBLE
            when(toolbarName){
                "Picture"->{
                    albumListAdapter?.setChoose(false)
                }
                "Text"->{
                    textListAdapter?.setChoose(false)
                }
                "File"->{
                    fileListAdapter?.setChoose(false)
                }
            }
        }else{
            if (v?.id == viewBinding?.shareOrDelete?.id) {
                // The button text set by the popup decides between deleting and sharing.
                if (viewBinding?.shareOrDelete?.text.toString()=="Delete"){
                    val deleteDialog = DeleteDialog(this)
                    deleteDialog.setListener(object : DeleteListener {
                        // Runs only after the dialog is confirmed, and acts on the list of the
                        // current mode.
                        override fun setListener() {
                            when(toolbarName){
                                "Picture"->{
                                    val historyList= SpUtils(this@FileAndAlbumActivity).historyAlbumList
                                    // Walks from the end so that removeAt does not shift indices
                                    // still to be visited. With chosen indices 1 and 3 in a list
                                    // of 5, index 3 goes first and index 1 still points at the
                                    // right entry. Removed entries are appended to the album
                                    // history in descending index order.
                                    for (i in albumList.size - 1 downTo 0) {
                                        if (albumList[i].choose) {
                                            historyList.add(
                                                AlbumListData(
                                                    albumList[i].name,
                                                    albumList[i].time,
                                                    albumList[i].imagePath,
                                                    false,
                                                    true
                                                )
                                            )
                                            albumList.removeAt(i)
                                        }
                                    }
                                    // The shortened list goes to the adapter, and both the list
                                    // and the history are written back through SpUtils.
                                    albumListAdapter?.setData(albumList)
                                    SpUtils(this@FileAndAlbumActivity).albumList=albumList
                                    SpUtils(this@FileAndAlbumActivity).historyAlbumList=historyList
                                    // An emptied list ends select mode and shows the empty state.
                                    // Otherwise the Delete controls stay up for further deletions.
                                    if (albumList.size<=0){
                                        viewBinding?.homeFragmentNoListImage?.visibility = View.VISIBLE
                                        viewBinding?.homeFragmentNoListName?.visibility = View.VISIBLE
                                        viewBinding?.moreClick?.visibility = View.INVISIBLE
                                        viewBinding?.add?.visibility = View.VISIBLE
                                        viewBinding?.shareOrDelete?.visibility = View.INVISIBLE
                                        viewBinding?.cancel?.visibility = View.INVISIBLE
                                    }
                                }
                                "Text"->{
                                    // Same back-to-front removal. Text entries are dropped without
                                    // being added to any history list.
                                    for (i in textList.size - 1 downTo 0) {
                                        if (textList[i].choose) {
                                            textList.removeAt(i)
                                        }
                                    }
                                    textListAdapter?.setData(textList)
                                    SpUtils(this@FileAndAlbumActivity).historyTextList=textList
                                    SpUtils(this@FileAndAlbumActivity).historyTextList=textList
                                    if (textList.size<=0){
                                        viewBinding?.homeFragmentNoListImage?.visibility = View.VISIBLE
                                        viewBinding?.homeFragmentNoListName?.visibility = View.VISIBLE
                                        viewBinding?.moreClick?.visibility = View.INVISIBLE
                                        viewBinding?.add?.visibility = View.VISIBLE
                                        viewBinding?.shareOrDelete?.visibility = View.INVISIBLE
                                        viewBinding?.cancel?.visibility = View.INVISIBLE
                                    }
                                }
                                "File"->{
                                    // Same back-to-front removal as Picture, moving removed PDF
                                    // entries into historyFileList.
                                    val historyList= SpUtils(this@FileAndAlbumActivity).historyFileList
                                    for (i in fileList.size - 1 downTo 0) {
                                        if (fileList[i].choose) {
                                            historyList.add(
                                                FileListData(
                                                    fileList[i].pdfpath,
                                                    fileList[i].name,
                                                    fileList[i].time,
                                                    fileList[i].pathList,
                                                    false,
                                                    true
                                                )
                                            )
                                            fileList.removeAt(i)
                                        }
                                    }
                                    fileListAdapter?.setData(fileList)
                                    SpUtils(this@FileAndAlbumActivity).fileList=fileList
                                    SpUtils(this@FileAndAlbumActivity).historyFileList=historyList
                                    if (fileList.size<=0){
                                        viewBinding?.homeFragmentNoListImage?.visibility = View.VISIBLE
                                        viewBinding?.homeFragmentNoListName?.visibility = View.VISIBLE
                                        viewBinding?.moreClick?.visibility = View.INVISIBLE
                                        viewBinding?.add?.visibility = View.VISIBLE
                                        viewBinding?.shareOrDelete?.visibility = View.INVISIBLE
                                        viewBinding?.cancel?.visibility = View.INVISIBLE
                                    }
                                }
                            }

                        }

                    })
                    deleteDialog.show()
                }else if (albumList.any { it.choose } || textList.any { it.choose } || fileList.any { it.choose }) {
                    when(toolbarName){
                        "Picture"->{
                            // The back-to-front scan leaves mPos at the lowest chosen index, and
                            // Share mode allows only one chosen entry anyway.
                            for (i in albumList.size - 1 downTo 0) {
                                if (albumList[i].choose) {
                                    mPos=i
                                }
                            }
                            val intent = Intent(Intent.ACTION_SEND)
                            // The stored image file is shared through the FileProvider with a read
                            // grant.
                            val uri: Uri? = albumList[mPos].imagePath?.let { FileProvider.getUriForFile(this, "$packageName.FileProvider", File(it)) }
                            // uri is null when imagePath is null, and the chooser still opens.
                            intent.putExtra(Intent.EXTRA_STREAM, uri)
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            intent.type = "image/*"
                            startActivity(Intent.createChooser(intent, "share"))
                            albumListAdapter?.setChoose(false)
                        }
                        "Text"->{
                            // Text entries are shared as plain text, using their title.
                            for (i in textList.size - 1 downTo 0) {
                                if (textList[i].choose) {
                                    mPos=i
                                }
                            }
                            val share = Intent(Intent.ACTION_SEND)
                            share.putExtra(Intent.EXTRA_TEXT, textList[mPos].title)
                            share.type = "text/plain"
                            startActivity(Intent.createChooser(share, "share"))
                            textListAdapter?.setChoose(false)
                        }
                        "File"->{
                            for (i in fileList.size - 1 downTo 0) {
                                if (fileList[i].choose) {
                                    mPos=i
                                }
                            }
                            // File entries open in a PDF viewer instead of a share sheet.
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.addCategory(Intent.CATEGORY_DEFAULT)
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // The authority is the package name, taken through
                            // BaseApplication().getContext(), plus .FileProvider. The Picture
                            // branch builds the same suffix from packageName.
                            val uri = FileProvider.getUriForFile(
                                this@FileAndAlbumActivity,
                                BaseApplication().getContext()?.packageName.toString() + ".FileProvider",
                                File(fileList.get(mPos).pdfpath.toString())
                            )
                            intent.setDataAndType(uri, "application/pdf")
                            // From TIRAMISU on, queryIntentActivities takes ResolveInfoFlags, and
                            // older versions take the int flags.
                            val resolveInfos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                packageManager?.queryIntentActivities(
                                    intent,
                                    PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
                                )
                            } else {
                                packageManager?.queryIntentActivities(
                                    intent,
                                    PackageManager.MATCH_DEFAULT_ONLY
                                )
                            }
                            if (resolveInfos != null) {
                                // Each app that can open the PDF is granted read and write access
                                // to the uri directly, in addition to the flags on the intent.
                                for (info in resolveInfos) {
                                    this@FileAndAlbumActivity.grantUriPermission(
                                        info.activityInfo.packageName,
                                        uri,
                                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                    )
                                }
                            }
                            startActivity(intent)
                            fileListAdapter?.setChoose(false)
                        }
                    }
                    // Every completed share leaves Share mode and restores the normal toolbar.
                    viewBinding?.add?.visibility = View.VISIBLE
                    viewBinding?.moreClick?.visibility = View.VISIBLE
                    viewBinding?.shareOrDelete?.visibility = View.INVISIBLE
                    viewBinding?.cancel?.visibility = View.INVISIBLE
                }
            }else{
                if (v?.id == viewBinding?.moreClick?.id){
                    // The sort and select popup is built again each time moreClick is tapped.
                    val currentView = LayoutInflater.from(this).inflate(R.layout.popuwindow_dialog, null)
                    val sortByDate = currentView?.findViewById<LinearLayout>(R.id.linearLayout)
                    val sortByDateReversed = currentView?.findViewById<LinearLayout>(R.id.linearLayout4)
                    val selectToDelete = currentView?.findViewById<LinearLayout>(R.id.linearLayout3)
                    val selectToShare = currentView?.findViewById<LinearLayout>(R.id.linearLayout2)
                    val sortByDateMark = currentView?.findViewById<ImageView>(R.id.name)
                    val sortByDateReversedMark = currentView?.findViewById<ImageView>(R.id.date)
                    val popupWindow = PopupWindow(currentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // The popup is focusable and accepts outside touches, so a tap outside it or a
                    // back press dismisses it.
                    popupWindow.isFocusable = true
                    popupWindow.isOutsideTouchable = true
                    popupWindow.update()
                    // The content is measured before the popup is shown at offset 20, 20 below
                    // moreClick.
                    popupWindow.contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                    popupWindow.showAsDropDown(viewBinding?.moreClick, 20, 20, Gravity.CENTER)
                    // Newest first. The two markers show which ordering was picked last.
                    // The sort options leave the popup open, unlike the select options.
                    sortByDate?.setOnClickListener {
                        sortByDateMark?.visibility=View.VISIBLE
                        sortByDateReversedMark?.visibility=View.INVISIBLE
                        when(toolbarName){
                            "Picture"->{
                                albumList.sortWith(AlbumOrderDesc(this))
                                albumListAdapter?.setData(albumList)
                            }
                            "Text"->{
                                textList.sortWith(TextOrderDesc(this))
                                textListAdapter?.setData(textList)
                            }
                            "File"->{
                                fileList.sortWith(FileOrderDesc(this))
                                fileListAdapter?.setData(fileList)
                            }
                        }
                    }
                    // Oldest first, the reverse of the option above. Either sort changes only the
                    // in-memory list and the adapter, and nothing is written to SpUtils.
                    // setSelected reloads the list from SpUtils on the next resume.
                    sortByDateReversed?.setOnClickListener {
                        sortByDateMark?.visibility=View.INVISIBLE
                        sortByDateReversedMark?.visibility=View.VISIBLE
                        when(toolbarName){
                            "Picture"->{
                                albumList.sortWith(AlbumOrderAsc(this))
                                albumListAdapter?.setData(albumList)
                            }
                            "Text"->{
                                textList.sortWith(TextOrderAsc(this))
                                textListAdapter?.setData(textList)
                            }
                            "File"->{
                                fileList.sortWith(FileOrderAsc(this))
                                fileListAdapter?.setData(fileList)
                            }
                        }
                    }
                    // Turns on Delete mode. The adapter enters choice mode even for an empty list,
                    // but the controls switch only when there is something to delete.
                    selectToDelete?.setOnClickListener {
                        when(toolbarName){
                            "Picture"->{
                                albumListAdapter?.setChoose(true)
                                if (albumList.size>0) {
                                    viewBinding?.cancel?.visibility = View.VISIBLE
                                    viewBinding?.shareOrDelete?.visibility = View.VISIBLE
                                    viewBinding?.moreClick?.visibility = View.INVISIBLE
                                    viewBinding?.add?.visibility = View.INVISIBLE
                                    viewBinding?.shareOrDelete?.text = "Delete"
                                }
                            }
                            "Text"->{
                                textListAdapter?.setChoose(true)
                                if (textList.size>0) {
                                    viewBinding?.cancel?.visibility = View.VISIBLE
                                    viewBinding?.shareOrDelete?.visibility = View.VISIBLE
                                    viewBinding?.moreClick?.visibility = View.INVISIBLE
                                    viewBinding?.add?.visibility = View.INVISIBLE
                                    viewBinding?.shareOrDelete?.text = "Delete"
                                }
                            }
                            "File"->{
                                fileListAdapter?.setChoose(true)
                                if (fileList.size>0) {
                                    viewBinding?.cancel?.visibility = View.VISIBLE
                                    viewBinding?.shareOrDelete?.visibility = View.VISIBLE
                                    viewBinding?.moreClick?.visibility = View.INVISIBLE
                                    viewBinding?.add?.visibility = View.INVISIBLE
                                    viewBinding?.shareOrDelete?.text = "Delete"
                                }
                            }
                        }
                        popupWindow.dismiss()
                    }
                    // Turns on Share mode. Unlike Delete, the controls switch whatever the list
                    // size is.
                    selectToShare?.setOnClickListener {
                        viewBinding?.cancel?.visibility = View.VISIBLE
                        viewBinding?.shareOrDelete?.visibility = View.VISIBLE
                        viewBinding?.moreClick?.visibility = View.INVISIBLE
                        viewBinding?.add?.visibility = View.INVISIBLE
                        viewBinding?.shareOrDelete?.text = "Share"
                        when(toolbarName){
                            "Picture"->{
                                albumListAdapter?.setChoose(true)
                            }
                            "Text"->{
                                textListAdapter?.setChoose(true)
                            }
                            "File"->{
                                fileListAdapter?.setChoose(true)
                            }
                        }
                        popupWindow.dismiss()
                    }
                }else{
                    // Back also sets AdMobUtil.isBack, which onResume reads and clears.
                    if (v?.id == viewBinding?.back?.id) {
                        finish()
                        AdMobUtil.isBack = true
                    }else{
                        // add and view both toggle the menu through showIsDialog.
                        if (v?.id == viewBinding?.add?.id||v?.id == viewBinding?.view?.id) {
                            showIsDialog()
                        }else{
                            // dialogClose toggles as well. It is shown only while the menu is
                            // open, so the toggle closes it.
                            if (v?.id == viewBinding?.dialogClose?.id) {
                                showIsDialog()
                            }else{
                                if(v?.id == viewBinding?.takeText?.id){
                                    // With permissions already held, it calls showIsDialog and
                                    // opens text capture. showIsDialog is a toggle, and only
                                    // opening the menu makes this button visible, so the call
                                    // closes the menu.
                                    if (PermissionUtil.hasPermissions(this)) {
                                        showIsDialog()
                                        val intent = Intent(this, TakePhotoTextActivity::class.java)
                                        startActivity(intent)
                                    } else {
                                        // The three request codes select the text, photo
                                        // and album follow-ups in onRequestPermissionsResult. They
                                        // must stay distinct.
                                        ActivityCompat.requestPermissions(
                                            this, if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                                // Before TIRAMISU the request covers the camera and
                                                // both storage permissions, and from TIRAMISU on
                                                // only the camera. CAMERA comes first in both
                                                // arrays, and that first result is the one
                                                // onRequestPermissionsResult checks.
                                                arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,)
                                            } else {
                                                arrayOf(Manifest.permission.CAMERA,)
                                            }, PermissionUtil.PERMISSION_CODE_2
                                        )
                                    }
                                }else{
                                    if (v?.id == viewBinding?.takePhoto?.id) {
                                        if (PermissionUtil.hasPermissions(this)) {
                                            showIsDialog()
                                            val intent = Intent(this, HomeMVICameraActivity::class.java)
                                            // The mode name is passed to the camera screen under
                                            // the key isFile.
                                            intent.putExtra("isFile",toolbarName)
                                            startActivity(intent)
                                        } else {
                                            ActivityCompat.requestPermissions(
                                                this, if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                                    arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,)
                                                } else {
                                                    arrayOf(Manifest.permission.CAMERA,)
                                                }, PermissionUtil.PERMISSION_CODE_1
                                            )
                                        }
                                    } else {
                                        if (v?.id == viewBinding?.selectAlbum?.id) {
                                            if (PermissionUtil.hasPermissions(this)) {
                                                showIsDialog()
                                                // Request code 1000 is the one onActivityResult
                                                // handles.
                                                openSystemImageChooser(1000)
                                            } else {
                                                ActivityCompat.requestPermissions(
                                                    this, if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                                        arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,)
                                                    } else {
                                                        arrayOf(Manifest.permission.CAMERA,)
                                                    }, PermissionUtil.PERMISSION_CODE
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Handles only RESULT_OK for request 1000, the image picker. Several picks arrive through
     * clipData. A single pick may arrive as data or as a clipData of one item, and both go to the
     * single-path branch.
     */
    @Deprecated("Deprecated in Java")
    @SuppressLint("UseRequireInsteadOfGet")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    1000 -> {
                        // Nothing happens unless the result carries clipData or data. mImageList is
                        // cleared on each result so earlier picks do not leak into the next
                        // launch.
                        if (data?.clipData != null || data?.data != null) {
                            mImageList.clear()
                            // count is 0 without clipData, so only a clipData with more than one
                            // item enters the loop. Three picks give count 3 and three attempts to
                            // resolve a path.
                            val count = data.clipData?.itemCount ?: 0
                            if (count > 1) {
                                for (i in 0 until count) {
                                    val imageUri: Uri? = data.clipData?.getItemAt(i)?.uri
                                    // Paths that SaveUtils cannot resolve are skipped, so
                                    // mImageList can end up shorter than count.
                                    val imagePath: String? = imageUri?.let { SaveUtils.getPathFromUri(this, it) }
                                    if (imagePath != null) {
                                        mImageList.add(imagePath)
                                    }
                                }
                            } else {
                                // data.data is used when present, and otherwise the first clip
                                // item.
                                val fileUri: Uri? = data.data ?: data.clipData?.getItemAt(0)?.uri
                                mPath = fileUri?.let { SaveUtils.getPathFromUri(this, it) }
                                if (mPath != null) {
                                    mImageList.add(mPath!!)
                                }
                            }
                            toGoResult()
                        }
                    }
                }
            }
        }
    }

    /**
     * The hardware back key sets AdMobUtil.isBack in the same way as the back button, and then
     * defers to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AdMobUtil.isBack = true
        }
        return super.onKeyDown(keyCode, event)
    }
    /**
     * Stops the native refresh timer while the screen is paused. onResume may start a new one
     * through showNative.
     */
    override fun onPause() {
        super.onPause()
        if (mCountDownTimer != null) {
            mCountDownTimer?.cancel()
            mCountDownTimer = null
        }
    }

    /**
     * Releases the last native ad held by this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        mNativeAd?.destory()
    }

    /**
     * Continues the action that asked for permission once the first result, CAMERA, is granted. A
     * denial or an empty result from an interrupted request does nothing. As on the direct paths,
     * each grant calls showIsDialog before launching.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PermissionUtil.PERMISSION_CODE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showIsDialog()
                    openSystemImageChooser(1000)
                }
            }
            PermissionUtil.PERMISSION_CODE_1 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showIsDialog()
                    val intent = Intent(this, HomeMVICameraActivity::class.java)
                    intent.putExtra("isFile",toolbarName)
                    startActivity(intent)
                }
            }
            PermissionUtil.PERMISSION_CODE_2 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showIsDialog()
                    val intent = Intent(this@FileAndAlbumActivity, TakePhotoTextActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * The native ad is shown unless the intent has isShowBanner true and neither
     * ScreenOpenMemory.isShowBanner nor AdMobUtil.isBack is set. With the extra false it always
     * shows. With the extra true it shows only after one of the flags, and both flags are then
     * cleared.
     */
    override fun onResume() {
        super.onResume()
        if (!intent.getBooleanExtra("isShowBanner", false)||ScreenOpenMemory.isShowBanner||AdMobUtil.isBack){
            AdMobUtil.isBack = false
            ScreenOpenMemory.isShowBanner = false
            showNative()
        }
        // Reloads the current list on every resume. A missing mode falls back to File here, but
        // toolbarName itself stays null.
        setSelected(toolbarName?:"File")
    }



    /**
     * EventBus subscriber for the showBanner2 tag. Each event posted under that tag reloads the
     * native ad.
     */
    @Subscriber(tag = "showBanner2")
    fun showBanner(isShow: Boolean) {
        showNative()
    }
}
