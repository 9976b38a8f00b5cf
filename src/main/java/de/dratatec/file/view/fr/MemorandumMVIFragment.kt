/*
 * Shows the stored memos in a three-column grid and lets the user open, sort, delete or share
 * them. onResume reloads the list from SpUtils, and setData binds a new MemoListAdapter to it; the
 * adapter's item callbacks either open the editor or flip each memo's choose flag. The popup
 * behind homeMore sorts the in-memory list by date, or switches the adapter into choose mode and
 * writes "Delete" or "Share" onto the deleteItem button. A tap on that button reads its text to
 * pick the action: deletion moves the chosen memos into the stored history list, and sharing sends
 * one memo's text. Sorting is never written back, so the next onResume restores the stored order.
 */
package de.dratatec.file.view.fr

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.nativead.NativeAd
import de.dratatec.file.R
import de.dratatec.file.b.BaseMVIFragment
import de.dratatec.file.data.MemoListData
import de.dratatec.file.databinding.FragmentMemorandumMviBinding
import de.dratatec.file.utils.SpUtils
import de.dratatec.file.view.ac.setting.SettingMVIActivity
import de.dratatec.file.view.fr.ac.DeleteHistoryActivity
import de.dratatec.file.view.fr.ad.MemoListAdapter
import de.dratatec.file.view.fr.dialog.DeleteDialog
import de.dratatec.file.view.fr.dialog.DeleteListener
import de.dratatec.file.view.fr.memorandum.CreateMemorandumActivity
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date

class MemorandumMVIFragment :
    BaseMVIFragment<FragmentMemorandumMviBinding>(MemorandumBindingInflater::inflateBinding),
    View.OnClickListener {

    private var mNativeAd : NativeAd? =null
    /**
     * The adapter, the sort entries and the delete and share actions all work on this one list.
     * onResume swaps in a freshly loaded list, so anything held only here, such as choose flags or
     * sort order, is lost on the next resume unless it was saved through SpUtils.
     */
    private var memoListData: MutableList<MemoListData> = mutableListOf()
    /**
     * Index of the memo to share, set just before the share intent is built.
     */
    private var mPos = 0

    private var memoListAdapter: MemoListAdapter? = null

    /**
     * Each call builds a new adapter over the current memoListData instance and wires its two
     * callbacks; it runs on every onResume.
     */
    private fun setData(){
        memoListAdapter = activity?.let { MemoListAdapter(it, memoListData) }
        viewBinding?.recyclerView?.adapter = memoListAdapter
        memoListAdapter?.setOnClick(object :MemoListAdapter.onClick{
            override fun click(memoList: MutableList<MemoListData>, pos: Int) {
                // The clickItem extra tells the editor it is opening an existing memo; the create
                // button sends neither this extra nor pos.
                val intent = activity?.let { Intent(it, CreateMemorandumActivity::class.java) }
                intent?.putExtra("clickItem", true)
                // pos is the index in the list as currently sorted; the editor gets the stored index.
                intent?.putExtra("pos",  SpUtils(requireContext()).memoList.indexOfFirst {
                    it.name == memoList[pos].name && it.time == memoList[pos].time && it.text == memoList[pos].text
                })
                startActivity(intent)
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun clickChoose(memoList: MutableList<MemoListData>, pos: Int) {
                // In Delete mode several memos can be chosen, and a tap toggles just this one.
                if (viewBinding?.deleteItem?.text.toString() == "Delete"){
                    memoList[pos].choose = !memoList[pos].choose
                }else{
                    // In any other mode every flag is cleared first, so the toggle below always
                    // leaves exactly this memo chosen, even if it was already chosen.
                    for (i in 0 until memoList.size){
                        memoList[i].choose = false
                    }
                    memoList[pos].choose = !memoList[pos].choose
                }
                // A full refresh is needed because in Share mode the flags of other rows may have
                // changed too.
                memoListAdapter?.notifyDataSetChanged()
            }
        })
    }

   /**
    * Parses the leading yyyy-MM-dd part of data. The ParsePosition overload returns null instead
    * of throwing when the text doesn't match, and text after the day, such as a time, is ignored.
    * The function is internal so MemoDateComparator can call it, and it builds a new formatter on
    * each call.
    */
   @SuppressLint("SimpleDateFormat")
   internal fun toDate(data: String): Date ? {
        val position = ParsePosition(0)
        return SimpleDateFormat("yyyy-MM-dd").parse(data, position)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Three columns, filled row by row from the top.
        val manager: LinearLayoutManager? = activity?.let { GridLayoutManager(it, 3) }
        manager?.orientation = LinearLayoutManager.VERTICAL
        viewBinding?.recyclerView?.layoutManager = manager
    }

    /**
     * All six buttons go to onClick, which tells them apart by view id.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        showNative()
        viewBinding?.homeSetting?.setOnClickListener(this)
        viewBinding?.homeMore?.setOnClickListener(this)
        viewBinding?.homeDelete?.setOnClickListener(this)
        viewBinding?.viewCreateMemorandum?.setOnClickListener(this)
        viewBinding?.cancel?.setOnClickListener(this)
        viewBinding?.deleteItem?.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
       when(view?.id){
           viewBinding?.viewCreateMemorandum?.id ->{
              startActivity(activity?.let { Intent(it, CreateMemorandumActivity::class.java) })
           }
           viewBinding?.homeSetting?.id ->{
              startActivity(activity?.let { Intent(it, SettingMVIActivity::class.java) })
           }
           viewBinding?.homeDelete?.id ->{
               startActivity(activity?.let { Intent(it , DeleteHistoryActivity::class.java) })
           }
           viewBinding?.deleteItem?.id ->{
               // Nothing happens unless at least one memo is chosen.
               if (memoListData.any { it.choose }){
                   // The button's text, set by the popup's delete or share entry, decides which
                   // action runs.
                   if (viewBinding?.deleteItem?.text.toString() == "Delete") {
                       activity?.let {
                           DeleteDialog(it).run {
                               // The memo list is changed only inside this callback, when the
                               // dialog invokes it.
                               setListener(object : DeleteListener {
                                   override fun setListener() {
                                       // Chosen memos are moved into the deletion history
                                       val historyMemoList = activity?.let { SpUtils(it).historyMemoList }
                                       if (memoListData.size > 0) {
                                           // Walking from the end keeps removeAt from shifting
                                           // items not yet visited. With chosen indices 1 and 3
                                           // among five memos, index 3 is removed first, and index
                                           // 1 still points at the right memo.
                                           for (i in memoListData.size - 1 downTo 0) {
                                               if (memoListData[i].choose) {
                                                   // History gets a new copy with choose set to false,
                                                   // so it carries no selection state from this screen.
                                                   historyMemoList?.add(
                                                       MemoListData(
                                                           memoListData[i].name, memoListData[i].text,
                                                           memoListData[i].time, memoListData[i].color,
                                                           memoListData[i].font, false, true
                                                       )
                                                   )
                                                   memoListData.removeAt(i)
                                               }
                                           }
                                       }
                                       // Both lists are written back so the deletion survives the
                                       // reload in onResume.
                                       memoListAdapter?.setData(memoListData)
                                       activity?.let { SpUtils(it).memoList = memoListData }
                                       if (historyMemoList != null) {
                                           activity?.let { SpUtils(it).historyMemoList = historyMemoList }
                                       }
                                       // With no memos left, the empty view shows and the
                                       // choose-mode buttons hide; otherwise the buttons stay
                                       // visible.
                                       if (memoListData.size <= 0) {
                                           viewBinding?.lin?.visibility = View.VISIBLE
                                           viewBinding?.cancel?.visibility = View.GONE
                                           viewBinding?.deleteItem?.visibility = View.GONE
                                       }
                                   }
                               })
                               show()
                           }
                       }
                   }else{
                       // If more than one memo is chosen, the highest index wins; in Share mode,
                       // clickChoose leaves only one chosen.
                       for (i in 0 until memoListData.size){
                           if (memoListData[i].choose){
                               mPos = i
                           }
                       }
                       // A plain-text send is wrapped in a chooser, so the user picks the
                       // receiving app.
                       val sendIntent: Intent = Intent().apply {
                           action = Intent.ACTION_SEND
                           flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                           putExtra(Intent.EXTRA_TEXT, memoListData[mPos].text)
                           type = "text/plain"
                       }
                       val shareIntent = Intent.createChooser(sendIntent, "share")
                       startActivity(shareIntent)
                   }
               }
           }
           viewBinding?.cancel?.id ->{
               // Leaves choose mode through the adapter and hides both buttons; memoListData
               // itself is not touched here.
               memoListAdapter?.setChoose(false)
               viewBinding?.cancel?.visibility = View.GONE
               viewBinding?.deleteItem?.visibility = View.GONE
           }
           viewBinding?.homeMore?.id ->{
               activity?.let {
                   // The popup layout is inflated on each tap, so its marks start from the
                   // layout's defaults rather than showing the last sort chosen.
                   val popupView = LayoutInflater.from(it).inflate(R.layout.popuwindow_dialog, null)
                   val sortEntry = popupView.findViewById<LinearLayout>(R.id.linearLayout)
                   val reversedSortEntry = popupView.findViewById<LinearLayout>(R.id.linearLayout4)
                   val deleteEntry = popupView.findViewById<LinearLayout>(R.id.linearLayout3)
                   val shareEntry = popupView.findViewById<LinearLayout>(R.id.linearLayout2)
                   val sortMark = popupView.findViewById<ImageView>(R.id.name)
                   val reversedSortMark = popupView.findViewById<ImageView>(R.id.date)
                   val window = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                   // Being focusable and outside-touchable lets a tap outside the window close it.
                   window.isFocusable = true
                   window.isOutsideTouchable = true
                   window.update()
                   popupView.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED)
                   window.showAsDropDown(viewBinding?.homeMore)
                   // Sorts in place with the earliest date first, and memos with no usable time
                   // come first. sortWith is stable, so memos on the same day keep their order.
                   // The window stays open after sorting.
                   sortEntry.setOnClickListener {
                       sortMark.visibility = View.VISIBLE
                       reversedSortMark.visibility = View.INVISIBLE
                       memoListData.sortWith(java.util.Comparator
                       { first: MemoListData?, second: MemoListData? ->
                           MemoDateComparator(this@MemorandumMVIFragment).compareDates(
                               first, second
                           )
                       })
                       memoListAdapter?.setData(memoListData)
                   }
                   reversedSortEntry.setOnClickListener {
                       sortMark.visibility = View.INVISIBLE
                       reversedSortMark.visibility = View.VISIBLE
                       // Works like the entry above but orders by MemoDateReversedComparator;
                       // again nothing is saved, so the stored order returns on resume.
                       memoListData.sortWith(java.util.Comparator
                       { first: MemoListData?, second: MemoListData? ->
                           MemoDateReversedComparator(this@MemorandumMVIFragment).compareDates(
                               first, second
                           )
                       })
                       memoListAdapter?.setData(memoListData)
                   }
                   deleteEntry.setOnClickListener {
                       // Choose mode starts even on an empty list, but the buttons only appear
                       // when there is something to delete.
                       memoListAdapter?.setChoose(true)
                       if (memoListData.size > 0) {
                           viewBinding?.deleteItem?.visibility = View.VISIBLE
                           viewBinding?.cancel?.visibility = View.VISIBLE
                           viewBinding?.deleteItem?.text = "Delete"
                       }
                       window.dismiss()
                   }
                   shareEntry.setOnClickListener {
                       // Unlike delete, the buttons appear even when the list is empty; deleteItem
                       // then does nothing, because no memo can be chosen.
                       viewBinding?.deleteItem?.visibility = View.VISIBLE
                       viewBinding?.cancel?.visibility = View.VISIBLE
                       viewBinding?.deleteItem?.text = "Share"
                       memoListAdapter?.setChoose(true)
                       window.dismiss()
                   }
               }
           }
       }
    }

    private var mRefreshTime = 0L

    override fun onResume() {
        super.onResume()
        // Reloads from storage on every resume, for example after returning from the editor or the
        // history screen; the current list is kept only when no activity is attached.
        memoListData = activity?.let { SpUtils(it).memoList } ?: memoListData
        Log.e("TAG", "onResume: "+memoListData.size )
        // A fresh adapter is bound to the reloaded list, so an empty list also clears the grid.
        setData()
        // The empty-state view is shown exactly when the reloaded list is empty.
        if (memoListData.size >0){
            viewBinding?.lin?.visibility = View.GONE
        }else{
            viewBinding?.lin?.visibility = View.VISIBLE
        }
        showNative()
    }

    private fun showNative(){
    }
}
