/*
 * Shows one of three saved lists (files, album images or text results) in a grid, with a tab row
 * choosing which list is shown. setSelected loads the chosen list from SpUtils, builds a new
 * adapter for it and wires that adapter's callbacks. The callbacks either open a details screen
 * through InsertMemory.showInsert or toggle an item's choose flag. The homeMore popup sorts the
 * current list by date or enters a delete or share selection mode, where homeFragmentText reads
 * "Cancel" and deleteItem reads "Delete" or "Share". deleteItem then acts on the chosen items, and
 * onResume restores the stored tab before reloading its list.
 */
package de.dratatec.file.view.fr

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.tabs.TabLayout
import de.dratatec.file.R
import de.dratatec.file.admob.insert.mermory.InsertMemory
import de.dratatec.file.b.BaseApplication
import de.dratatec.file.b.BaseMVIFragment
import de.dratatec.file.data.AlbumListData
import de.dratatec.file.data.FileListData
import de.dratatec.file.data.HistoryTextListData
import de.dratatec.file.databinding.FragmentHomeMviBinding
import de.dratatec.file.utils.SpUtils
import de.dratatec.file.view.ac.setting.SettingMVIActivity
import de.dratatec.file.view.fr.ac.CameraExtractTextResultActivity
import de.dratatec.file.view.fr.ac.CameraLookAlbumImageActivity
import de.dratatec.file.view.fr.ac.DeleteHistoryActivity
import de.dratatec.file.view.fr.ac.FileDetailsActivity
import de.dratatec.file.view.fr.ac.adapter.TextHistoryAdapter
import de.dratatec.file.view.fr.ad.AlbumListAdapter
import de.dratatec.file.view.fr.ad.FileListAdapter
import de.dratatec.file.view.fr.dialog.DeleteDialog
import de.dratatec.file.view.fr.dialog.DeleteListener
import java.io.File
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Implements View.OnClickListener so that one onClick serves all five header views, telling them
 * apart by comparing view ids.
 */
class HomeMVIFragment :
    BaseMVIFragment<FragmentHomeMviBinding>(FragmentHomeMviBinding::inflate), View.OnClickListener {
    /**
     * Starts at 1 and is incremented on every item tap that leads to a details screen.
     */
    private var clickCount = 1
    private var mRefreshTime = 0L
    /**
     * Index of the item a Share click acts on. It is recomputed from the choose flags in the same
     * branch that reads it.
     */
    private var mPos = 0
    /**
     * Only the adapter for the current tab is recreated on each setSelected call. The other two
     * keep their last instance, or stay null until their tab is first shown.
     */
    private var fileListAdapter: FileListAdapter? = null
    private var albumListAdapter: AlbumListAdapter? = null
    private var textListAdapter: TextHistoryAdapter? = null
    /**
     * setSelected replaces this field with the list SpUtils returns, and the same object is handed
     * to the adapter's constructor and to setData. The delete and sort code changes this object in
     * place before calling setData.
     */
    private var fileList = mutableListOf<FileListData>()
    private var albumList = mutableListOf<AlbumListData>()
    private var textList = mutableListOf<HistoryTextListData>()
    /**
     * Cancelled and set to null in onPause.
     */
    private var mCountDownTimer: CountDownTimer? = null
    private var mNativeAd: NativeAd? = null

    /**
     * Sets a vertical three-column grid once; every tab's adapter is later placed into this same
     * RecyclerView. If the fragment has no activity yet, no layout manager is set.
     */
    override fun initData(savedInstanceState: Bundle?) {
        val manager = activity?.let { GridLayoutManager(it, 3) }
        manager?.orientation = GridLayoutManager.VERTICAL
        viewBinding?.recycleView?.layoutManager = manager
    }

    /**
     * Adds the tabs in the order File, Album, Text. Their positions 0, 1 and 2 are the values
     * every when block in this class switches on, so changing the order changes which list each
     * branch touches.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        viewBinding?.tabLayout?.newTab()?.setText("File")?.let {
            viewBinding?.tabLayout?.addTab(it)
        }
        viewBinding?.tabLayout?.newTab()?.setText("Album")?.let {
            viewBinding?.tabLayout?.addTab(it)
        }
        viewBinding?.tabLayout?.newTab()?.setText("Text")?.let {
            viewBinding?.tabLayout?.addTab(it)
        }
        // Only a change of tab reloads anything, because the unselected and reselected handlers
        // are empty.
        viewBinding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Hides the action button on every tab change, so a Delete or Share button from
                // the previous tab is not left showing over a different list.
                viewBinding?.deleteItem?.visibility = View.INVISIBLE
                val pos = tab?.position
                // Remember the tab so it is restored in onResume
                activity?.let { SpUtils(it).putSpValue("file", pos) }
                if (pos != null) {
                    setSelected(pos)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
        // All five views route to this fragment's onClick, which picks a branch by view id.
        viewBinding?.homeSetting?.setOnClickListener(this)
        viewBinding?.homeMore?.setOnClickListener(this)
        viewBinding?.homeDelete?.setOnClickListener(this)
        viewBinding?.deleteItem?.setOnClickListener(this)
        viewBinding?.homeFragmentText?.setOnClickListener(this)

    }


    /**
     * Each branch is chosen by matching the clicked view's id against the bound views' ids, and
     * the popup layout is inflated without a parent, hence the InflateParams suppression.
     */
    @SuppressLint("InflateParams")
    override fun onClick(view: View?) {
        when (view?.id) {
            viewBinding?.homeSetting?.id -> {
                startActivity(activity?.let { Intent(it, SettingMVIActivity::class.java) })
            }

            viewBinding?.homeDelete?.id -> {
                startActivity(activity?.let { Intent(it, DeleteHistoryActivity::class.java) })
            }

            // deleteItem does two jobs. Its text, set by the popup's delete or share entry,
            // decides whether a tap deletes or shares.
            viewBinding?.deleteItem?.id -> {
                // Delete asks for confirmation first. The removal runs only in the dialog's
                // callback, which reads the selected tab when it fires.
                if (viewBinding?.deleteItem?.text.toString() == "Delete") {
                    val dialog = activity?.let { DeleteDialog(it) }
                    dialog?.setListener(object : DeleteListener {
                        override fun setListener() {
                            when (viewBinding?.tabLayout?.selectedTabPosition) {
                                0 -> {
                                    // Deleted files are moved to the history list
                                    val historyFileList =
                                        activity?.let { SpUtils(it).historyFileList }
                                    // Walks from the end so that removeAt(i) never shifts an index
                                    // still to be visited. For example, with items 0 and 2 chosen
                                    // in a list of four, index 2 is removed first and index 0
                                    // still points at the right item.
                                    for (i in fileList.size - 1 downTo 0) {
                                        if (fileList[i].choose) {
                                            // Each copy gets false and then true as its last two
                                            // flags. If the history list could not be read,
                                            // nothing is added, but the chosen items are still
                                            // removed from fileList.
                                            historyFileList?.add(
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
                                    // The adapter and the stored file list are both updated from
                                    // the same trimmed list object.
                                    fileListAdapter?.setData(fileList)
                                    activity?.let { SpUtils(it).fileList = fileList }
                                    // Saves the history list only when it was read and the
                                    // fragment is still attached.
                                    if (activity != null && historyFileList != null) {
                                        activity?.let {
                                            SpUtils(it).historyFileList = historyFileList
                                        }
                                    }
                                    // When nothing is left, the empty placeholder shows and the
                                    // header leaves selection mode: the text goes back to the tab
                                    // name and the colour back to ff33.
                                    if (fileList.size <= 0) {
                                        viewBinding?.homeFragmentNoListImage?.visibility = View.VISIBLE
                                        viewBinding?.homeFragmentNoListName?.visibility = View.VISIBLE
                                        viewBinding?.homeFragmentText?.text = "File"
                                        viewBinding?.deleteItem?.visibility = View.INVISIBLE
                                        activity?.let {
                                            ContextCompat.getColor(
                                                it,
                                                R.color.ff33
                                            )
                                        }?.let {
                                            viewBinding?.homeFragmentText?.setTextColor(
                                                it
                                            )
                                        }
                                    }
                                }

                                // Same flow as the File branch. Copies keep name, time and
                                // imagePath and take false and true as their last two flags.
                                1 -> {
                                    // Deleted images are moved to the history list
                                    val historyAlbumList =
                                        activity?.let { SpUtils(it).historyAlbumList }
                                    for (i in albumList.size - 1 downTo 0) {
                                        if (albumList[i].choose) {
                                            historyAlbumList?.add(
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
                                    albumListAdapter?.setData(albumList)
                                    activity?.let { SpUtils(it).albumList = albumList }
                                    if (activity != null && historyAlbumList != null) {
                                        activity?.let {
                                            SpUtils(it).historyAlbumList = historyAlbumList
                                        }
                                    }
                                    if (albumList.size <= 0) {
                                        viewBinding?.homeFragmentNoListImage?.visibility = View.VISIBLE
                                        viewBinding?.homeFragmentNoListName?.visibility = View.VISIBLE
                                        viewBinding?.homeFragmentText?.text = "Album"
                                        viewBinding?.deleteItem?.visibility = View.INVISIBLE
                                        activity?.let {
                                            ContextCompat.getColor(
                                                it,
                                                R.color.ff33
                                            )
                                        }?.let {
                                            viewBinding?.homeFragmentText?.setTextColor(
                                                it
                                            )
                                        }
                                    }

                                }

                                // Text items are dropped outright. Unlike the other two tabs,
                                // nothing is copied into a history list.
                                2 -> {
                                    for (i in textList.size - 1 downTo 0) {
                                        if (textList[i].choose) {
                                            textList.removeAt(i)
                                        }
                                    }
                                    textListAdapter?.setData(textList)
                                    activity?.let { SpUtils(it).historyTextList = textList }
                                    activity?.let { SpUtils(it).historyTextList = textList }
                                    if (textList.size <= 0) {
                                        viewBinding?.homeFragmentNoListImage?.visibility = View.VISIBLE
                                        viewBinding?.homeFragmentNoListName?.visibility = View.VISIBLE
                                        viewBinding?.homeFragmentText?.text = "Text"
                                        viewBinding?.deleteItem?.visibility = View.INVISIBLE
                                        activity?.let {
                                            ContextCompat.getColor(
                                                it,
                                                R.color.ff33
                                            )
                                        }?.let {
                                            viewBinding?.homeFragmentText?.setTextColor(
                                                it
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    })
                    // Nothing is removed unless the dialog invokes its listener.
                    dialog?.show()
                } else {
                    // Share mode acts on one item. Outside Delete mode clickChoose keeps at most
                    // one item chosen, so the lowest chosen index is that item.
                    when (viewBinding?.tabLayout?.selectedTabPosition) {
                        0 -> {
                            // Scanning downward leaves mPos at the lowest chosen index. With
                            // nothing chosen, the button does nothing.
                            for (i in fileList.size - 1 downTo 0) {
                                if (fileList[i].choose) {
                                    mPos = i
                                }
                            }
                            if (fileList.none { it.choose }) return
                            // Opens the chosen PDF in a viewer app rather than sending it. The
                            // file is exposed as a content URI from the FileProvider whose
                            // authority is the package name plus ".FileProvider".
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.addCategory(Intent.CATEGORY_DEFAULT)
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            var uri: Uri? = null
                            // uri stays null when the fragment is detached, and setDataAndType
                            // then carries no data.
                            activity?.let {
                                uri = FileProvider.getUriForFile(
                                    it,
                                    BaseApplication().getContext()?.packageName + ".FileProvider",
                                    File(fileList[mPos].pdfpath)
                                )
                            }
                            intent.setDataAndType(uri, "application/pdf")
                            var resInfo: List<ResolveInfo>? = null
                            // From Android 13 (TIRAMISU) queryIntentActivities takes a
                            // ResolveInfoFlags object, while older versions take the int flag,
                            // hence the two calls.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                resInfo = activity?.packageManager?.queryIntentActivities(
                                    intent,
                                    PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
                                )
                            } else {
                                resInfo = activity?.packageManager?.queryIntentActivities(
                                    intent,
                                    PackageManager.MATCH_DEFAULT_ONLY
                                )
                            }
                            // Grant read/write access to the shared file once per matching activity
                            if (resInfo != null) {
                                for (resolveInfo in resInfo) {
                                    activity?.let {
                                        it.grantUriPermission(
                                            resolveInfo.activityInfo.packageName,
                                            uri,
                                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                                        )
                                    }
                                }
                            }
                            // After the viewer is launched, choose mode is turned off and the
                            // header goes back to the tab name. The button itself is hidden after
                            // the when.
                            startActivity(intent)
                            fileListAdapter?.setChoose(false)
                            viewBinding?.homeFragmentText?.text = "File"
                        }

                        // Shares one image through the system chooser, passing its content URI as
                        // EXTRA_STREAM.
                        1 -> {
                            for (i in albumList.size - 1 downTo 0) {
                                if (albumList[i].choose) {
                                    mPos = i
                                }
                            }
                            if (albumList.none { it.choose }) return
                            val intent = Intent(Intent.ACTION_SEND)
                            var uri: Uri? = null
                            // With no imagePath the intent goes out with a null stream extra.
                            if(albumList[mPos].imagePath != null){
                                uri = FileProvider.getUriForFile(
                                    requireContext(),
                                    BaseApplication().getContext()?.packageName + ".FileProvider",
                                    File(albumList[mPos].imagePath)
                                )
                            }
                            intent.putExtra(Intent.EXTRA_STREAM, uri)
                            // The read grant lets the receiving app open the content URI.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            intent.type = "image/*"
                            startActivity(Intent.createChooser(intent, "share"))
                            albumListAdapter?.setChoose(false)
                            viewBinding?.homeFragmentText?.text = "Album"
                        }

                        // Shares the item's title as plain text. Its imagePath is not sent.
                        2 -> {
                            for (i in textList.size - 1 downTo 0) {
                                if (textList[i].choose) {
                                    mPos = i
                                }
                            }
                            if (textList.none { it.choose }) return
                            val intent = Intent(Intent.ACTION_SEND)
                            intent.putExtra(Intent.EXTRA_TEXT, textList[mPos].title)
                            intent.type = "text/plain"
                            startActivity(Intent.createChooser(intent, "share"))
                            textListAdapter?.setChoose(false)
                            viewBinding?.homeFragmentText?.text = "Text"
                        }
                    }
                    // Reached only after a share branch gets past its none check. When nothing is
                    // chosen, the return above leaves the button visible and the mode unchanged.
                    viewBinding?.deleteItem?.visibility = View.INVISIBLE
                }
            }

            // A tap on the header turns choose mode off for the current tab's adapter, restores
            // the tab name and hides deleteItem. None of the choices are acted on, and the same
            // reset runs even when no selection mode is active.
            viewBinding?.homeFragmentText?.id -> {
                when (viewBinding?.tabLayout?.selectedTabPosition) {
                    0 -> {
                        fileListAdapter?.setChoose(false)
                        viewBinding?.homeFragmentText?.text = "File"
                    }

                    1 -> {
                        albumListAdapter?.setChoose(false)
                        viewBinding?.homeFragmentText?.text = "Album"
                    }

                    2 -> {
                        textListAdapter?.setChoose(false)
                        viewBinding?.homeFragmentText?.text = "Text"
                    }
                }
                viewBinding?.deleteItem?.visibility = View.INVISIBLE
                // ff33 is the header's normal colour, and bule is used while a selection mode is
                // active.
                activity?.let { ContextCompat.getColor(it, R.color.ff33) }
                    ?.let { viewBinding?.homeFragmentText?.setTextColor(it) }
            }

            viewBinding?.homeMore?.id -> {
                // popupView is null when the fragment has no activity.
                val popupView = activity?.let {
                    LayoutInflater.from(it)
                        .inflate(R.layout.popuwindow_dialog, null)
                }
                // Entries are bound by layout id: linearLayout sorts oldest first, linearLayout4
                // sorts newest first, linearLayout3 enters delete mode and linearLayout2 enters
                // share mode.
                val sortEntry = popupView?.findViewById<LinearLayout>(R.id.linearLayout)
                val reversedSortEntry = popupView?.findViewById<LinearLayout>(R.id.linearLayout4)
                val deleteEntry = popupView?.findViewById<LinearLayout>(R.id.linearLayout3)
                val shareEntry = popupView?.findViewById<LinearLayout>(R.id.linearLayout2)
                val sortMark = popupView?.findViewById<ImageView>(R.id.name)
                val reversedSortMark = popupView?.findViewById<ImageView>(R.id.date)
                val popupWindow =
                    PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Focusable together with outside-touchable lets a tap outside the popup dismiss
                // it.
                popupWindow.isFocusable = true
                popupWindow.isOutsideTouchable = true
                popupWindow.update()
                // MeasureSpec.UNSPECIFIED for both sides measures the content view at its natural
                // size.
                popupWindow.contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                // Anchored below homeMore and shifted 20 pixels on each axis.
                popupWindow.showAsDropDown(viewBinding?.homeMore, 20, 20, Gravity.CENTER)
                // The first two entries sort the current list by date, in opposite orders
                sortEntry?.setOnClickListener {
                    // The sort entries leave the popup open. The sortMark and reversedSortMark
                    // images show which of the two was picked last.
                    sortMark?.visibility = View.VISIBLE
                    reversedSortMark?.visibility = View.INVISIBLE
                    when (viewBinding?.tabLayout?.selectedTabPosition) {
                        0 -> {
                            // Ascending by parsed date. compareValues puts null first, so items
                            // whose time cannot be parsed lead the list. The sort is stable and
                            // compares whole days only, so items from the same day keep their
                            // relative order.
                            fileList.sortWith { o1, o2 -> compareValues(toDate(o1.time), toDate(o2.time)) }
                            // setData receives the same list object, now reordered in place.
                            fileListAdapter?.setData(fileList)
                        }

                        1 -> {
                            albumList.sortWith { o1, o2 -> compareValues(toDate(o1.time), toDate(o2.time)) }
                            albumListAdapter?.setData(albumList)
                        }

                        2 -> {
                            textList.sortWith { o1, o2 -> compareValues(toDate(o1.time), toDate(o2.time)) }
                            textListAdapter?.setData(textList)
                        }
                    }
                }
                reversedSortEntry?.setOnClickListener {
                    sortMark?.visibility = View.INVISIBLE
                    reversedSortMark?.visibility = View.VISIBLE
                    when (viewBinding?.tabLayout?.selectedTabPosition) {
                        0 -> {
                            // Swapping o1 and o2 gives newest first, and unparseable times then
                            // come last.
                            fileList.sortWith { o1, o2 -> compareValues(toDate(o2.time), toDate(o1.time)) }
                            fileListAdapter?.setData(fileList)
                        }

                        1 -> {
                            albumList.sortWith { o1, o2 -> compareValues(toDate(o2.time), toDate(o1.time)) }
                            albumListAdapter?.setData(albumList)
                        }

                        2 -> {
                            textList.sortWith { o1, o2 -> compareValues(toDate(o2.time), toDate(o1.time)) }
                            textListAdapter?.setData(textList)
                        }
                    }
                }
                // Enters selection mode for deleting
                deleteEntry?.setOnClickListener {
                    // setChoose(true) is called even for an empty list. The header switches to
                    // Cancel and Delete only when the list has items, so an empty tab never shows
                    // a Delete button.
                    when (viewBinding?.tabLayout?.selectedTabPosition) {
                        0 -> {
                            fileListAdapter?.setChoose(true)
                            if (fileList.size > 0) {
                                viewBinding?.deleteItem?.visibility = View.VISIBLE
                                viewBinding?.homeFragmentText?.visibility = View.VISIBLE
                                viewBinding?.homeFragmentText?.text = "Cancel"
                                // onClick and every clickChoose compare with this exact text to
                                // choose multi-select and the confirm-then-delete path.
                                viewBinding?.deleteItem?.text = "Delete"
                                activity?.let { ContextCompat.getColor(it, R.color.bule) }
                                    ?.let { viewBinding?.homeFragmentText?.setTextColor(it) }
                            }
                        }

                        1 -> {
                            albumListAdapter?.setChoose(true)
                            if (albumList.size > 0) {
                                viewBinding?.deleteItem?.visibility = View.VISIBLE
                                viewBinding?.homeFragmentText?.visibility = View.VISIBLE
                                viewBinding?.homeFragmentText?.text = "Cancel"
                                viewBinding?.deleteItem?.text = "Delete"
                                activity?.let { ContextCompat.getColor(it, R.color.bule) }
                                    ?.let { viewBinding?.homeFragmentText?.setTextColor(it) }
                            }
                        }

                        2 -> {
                            textListAdapter?.setChoose(true)
                            if (textList.size > 0) {
                                viewBinding?.deleteItem?.visibility = View.VISIBLE
                                viewBinding?.homeFragmentText?.visibility = View.VISIBLE
                                viewBinding?.homeFragmentText?.text = "Cancel"
                                viewBinding?.deleteItem?.text = "Delete"
                                activity?.let { ContextCompat.getColor(it, R.color.bule) }
                                    ?.let { viewBinding?.homeFragmentText?.setTextColor(it) }
                            }
                        }
                    }
                    // Unlike the sort entries, this entry closes the popup.
                    popupWindow.dismiss()
                }
                // Enters selection mode for sharing
                shareEntry?.setOnClickListener {
                    // Share mode is entered even for an empty list. The share branch in onClick
                    // then returns early, because nothing can be chosen.
                    viewBinding?.deleteItem?.visibility = View.VISIBLE
                    viewBinding?.homeFragmentText?.visibility = View.VISIBLE
                    viewBinding?.homeFragmentText?.text = "Cancel"
                    // Any text other than "Delete" makes deleteItem share and makes clickChoose
                    // single-select.
                    viewBinding?.deleteItem?.text = "Share"
                    activity?.let { ContextCompat.getColor(it, R.color.bule) }
                        ?.let { viewBinding?.homeFragmentText?.setTextColor(it) }
                    when (viewBinding?.tabLayout?.selectedTabPosition) {
                        0 -> fileListAdapter?.setChoose(true)
                        1 -> albumListAdapter?.setChoose(true)
                        2 -> textListAdapter?.setChoose(true)
                    }
                    popupWindow.dismiss()
                }
            }
        }
    }

    // Parses a yyyy-MM-dd date; null when the text can't be parsed
    @SuppressLint("SimpleDateFormat")
    fun toDate(data: String?): Date? {
        // The ParsePosition overload returns null on failure instead of throwing. It reads only a
        // leading date, so any text after yyyy-MM-dd is ignored. The format is lenient by default,
        // so out-of-range fields roll over instead of failing. A new formatter is made on every
        // call, so no formatter state is shared between sorts.
        val position = ParsePosition(0)
        return SimpleDateFormat("yyyy-MM-dd").parse(data, position)
    }

    /**
     * Rebuilds the grid for one tab. It loads the tab's list, installs a new adapter and wires
     * click callbacks only when the list has items; an empty list shows the placeholder and gets
     * no callbacks. It is called from onTabSelected and onResume, so every resume reloads the list
     * from storage.
     */
    private fun setSelected(position: Int) {
        when (position) {
            0 -> {
                viewBinding?.homeFragmentText?.text = "File"
                albumListAdapter?.setData(albumList)
                // The old list is emptied before the reload. If SpUtils returns null, the cleared
                // list is kept and the tab shows empty.
                fileList.clear()
                activity?.let { fileList = SpUtils(it).fileList ?: fileList }
                viewBinding?.homeFragmentNoListImage?.visibility = View.INVISIBLE
                viewBinding?.homeFragmentNoListName?.visibility = View.INVISIBLE
                fileListAdapter = activity?.let { FileListAdapter(it, fileList) }
                viewBinding?.recycleView?.adapter = fileListAdapter
                if (fileList.size > 0) {
                    fileListAdapter?.setOnClick(object : FileListAdapter.onClick {
                        override fun click(fileList: MutableList<FileListData>, pos: Int) {
                            clickCount++
                            val intent = Intent(activity, FileDetailsActivity::class.java)
                            // pos indexes the adapter's list, which may have been re-sorted. The
                            // extra is the index of the same pdfpath in a fresh read of the stored
                            // list, or -1 if it is not found. For example, after a newest-first
                            // sort, pos 0 may be stored index 3.
                            intent.putExtra("pos", SpUtils(requireContext()).fileList.indexOfFirst { it.pdfpath == fileList[pos].pdfpath })
                            activity?.let {
                                // The intent is not started here. It is handed to
                                // OpenFileDetailsCallBack together with this fragment, and
                                // showInsert receives the key "History_Details_Insert".
                                InsertMemory.showInsert(
                                    it,
                                    "History_Details_Insert",
                                    OpenFileDetailsCallBack(this@HomeMVIFragment, intent)
                                )
                            }
                        }

                        @SuppressLint("NotifyDataSetChanged")
                        override fun clickChoose(fileList: MutableList<FileListData>, pos: Int) {
                            // In delete mode several items may be chosen, otherwise only one
                            if (viewBinding?.deleteItem?.text.toString() == "Delete") {
                                // Toggling lets a second tap unchoose an item in delete mode.
                                fileList[pos].choose = !fileList[pos].choose
                            } else {
                                // Clearing every flag first means the toggle always lands on true.
                                // Tapping item 2 while item 5 is chosen leaves only item 2 chosen,
                                // and tapping item 2 again keeps it chosen.
                                for (i in 0 until fileList.size) {
                                    fileList[i].choose = false
                                }
                                fileList[pos].choose = !fileList[pos].choose
                            }
                            // A full refresh is used because any number of flags may have changed.
                            fileListAdapter?.notifyDataSetChanged()
                        }
                    })
                } else {
                    viewBinding?.homeFragmentNoListImage?.visibility = View.VISIBLE
                    viewBinding?.homeFragmentNoListName?.visibility = View.VISIBLE
                }
            }

            // Same steps as the File tab, except the old list is not cleared first, so a null from
            // SpUtils keeps the previous album list.
            1 -> {
                viewBinding?.homeFragmentText?.text = "Album"
                fileListAdapter?.setData(fileList)
                activity?.let { albumList = SpUtils(it).albumList ?: albumList }
                viewBinding?.homeFragmentNoListImage?.visibility = View.INVISIBLE
                viewBinding?.homeFragmentNoListName?.visibility = View.INVISIBLE
                albumListAdapter = activity?.let { AlbumListAdapter(it, albumList) }
                viewBinding?.recycleView?.adapter = albumListAdapter
                if (albumList.size > 0) {
                    albumListAdapter?.setOnClick(object : AlbumListAdapter.onClick {
                        override fun click(albumList: MutableList<AlbumListData>, pos: Int) {
                            clickCount++
                            val intent = activity?.let {
                                Intent(
                                    it,
                                    CameraLookAlbumImageActivity::class.java
                                )
                            }
                            // Carries isEnter true and the item's index in a fresh read of the
                            // stored album list, matched by imagePath. The index is -1 when the
                            // path is not found.
                            intent?.putExtra("isEnter", true)
                            intent?.putExtra("pos", SpUtils(requireContext()).albumList.indexOfFirst { it.imagePath == albumList[pos].imagePath })

                            activity?.let {
                                InsertMemory.showInsert(
                                    it,
                                    "History_Details_Insert",
                                    OpenAlbumImageCallBack(this@HomeMVIFragment, intent!!)
                                )
                            }
                        }

                        @SuppressLint("NotifyDataSetChanged")
                        override fun clickChoose(albumList: MutableList<AlbumListData>, pos: Int) {
                            if (viewBinding?.deleteItem?.text.toString() == "Delete") {
                                albumList[pos].choose = !albumList[pos].choose
                            } else {
                                for (i in 0 until albumList.size) {
                                    albumList[i].choose = false
                                }
                                albumList[pos].choose = !albumList[pos].choose
                            }
                            albumListAdapter?.notifyDataSetChanged()
                        }
                    })
                } else {
                    viewBinding?.homeFragmentNoListImage?.visibility = View.VISIBLE
                    viewBinding?.homeFragmentNoListName?.visibility = View.VISIBLE
                }
            }

            2 -> {
                viewBinding?.homeFragmentText?.text = "Text"
                textListAdapter?.setData(textList)
                // The Text tab shows and deletes from historyTextList, the same key the delete
                // branch saves to.
                textList = activity?.let { SpUtils(it).historyTextList } ?: textList
                viewBinding?.homeFragmentNoListImage?.visibility = View.INVISIBLE
                viewBinding?.homeFragmentNoListName?.visibility = View.INVISIBLE
                textListAdapter = activity?.let { TextHistoryAdapter(it, textList) }
                viewBinding?.recycleView?.adapter = textListAdapter
                if (textList.size > 0) {
                    textListAdapter?.setOnClick(object : TextHistoryAdapter.onClick {
                        override fun clickDetails(
                            historyList: MutableList<HistoryTextListData>,
                            pos: Int
                        ) {
                            clickCount++
                            val intent = Intent(
                                activity,
                                CameraExtractTextResultActivity::class.java
                            )
                            // Unlike the other tabs, this passes the item's image path and text
                            // directly instead of a stored index, with isResult set to false.
                            intent.putExtra("imagePath", textList[pos].imagePath)
                            intent.putExtra("resultText", textList[pos].title)
                            intent.putExtra("isResult", false)
                            activity?.let {
                                InsertMemory.showInsert(
                                    it,
                                    "History_Details_Insert",
                                    OpenTextResultCallBack(this@HomeMVIFragment, intent)
                                )
                            }
                        }

                        @SuppressLint("NotifyDataSetChanged")
                        override fun clickChoose(
                            historyList: MutableList<HistoryTextListData>,
                            pos: Int
                        ) {
                            // Same selection rules as the File tab: multi-select in delete mode,
                            // single-select otherwise.
                            if (viewBinding?.deleteItem?.text.toString() == "Delete") {
                                textList[pos].choose = !textList[pos].choose
                            } else {
                                for (i in 0 until textList.size) {
                                    textList[i].choose = false
                                }
                                textList[pos].choose = !textList[pos].choose
                            }
                            // A full refresh is used because any number of flags may have changed.
                            textListAdapter?.notifyDataSetChanged()
                        }
                    })
                } else {
                    viewBinding?.homeFragmentNoListImage?.visibility = View.VISIBLE
                    viewBinding?.homeFragmentNoListName?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Cancels any running countdown and drops the reference, so a new timer has to be created
     * before it can run again.
     */
    override fun onPause() {
        super.onPause()
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }

    /**
     * Restores the last tab and then reloads its list.
     */
    override fun onResume() {
        super.onResume()
        // onTabSelected writes the tab index under "file". The default 0, the File tab, applies
        // when nothing is stored yet, and the Int default requires the stored value to be an Int.
        val pos = activity?.let { SpUtils(it).getSpValue("file", 0) }
        // getTabAt returns null for an index outside 0 to 2, and then no tab changes. setSelected
        // still runs with that index and matches none of its branches.
        if (pos != null) {
            viewBinding?.tabLayout?.getTabAt(pos)?.select()
        }
        // This explicit call is needed when the stored tab is already selected. In that case
        // select() triggers only the empty reselect handler, so the list would not load. When the
        // tab does change, onTabSelected also calls setSelected, so the list loads twice.
        if (pos != null) {
            setSelected(pos)
        } else {
            // Reached only when the fragment has no activity. The File tab is then assumed.
            setSelected(0)
        }
    }

}
