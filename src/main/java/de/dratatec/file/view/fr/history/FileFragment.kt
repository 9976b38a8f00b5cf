/*
 * Shows the stored file history in a three-column grid and counts how many entries are marked as
 * chosen. initData loads the list through SpUtils, counts the chosen entries, shows or hides the
 * empty-state views and sets up the adapter. Each tap flips one entry's flag, then recounts, saves
 * and redraws. The "all" control marks every entry and saves the list. setData, called through the
 * event bus, swaps in a new list. All of these paths share fileList and chooseSize.
 */
package de.dratatec.file.view.fr.history

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.dratatec.file.b.BaseMVIFragment
import de.dratatec.file.data.FileListData
import de.dratatec.file.databinding.FragmentItemHistoryBinding
import de.dratatec.file.utils.SpUtils
import de.dratatec.file.view.fr.history.adapter.FileHistoryAdapter
import org.simple.eventbus.Subscriber

class FileFragment: BaseMVIFragment<FragmentItemHistoryBinding>({ FragmentItemHistoryBinding.inflate(it) }), View.OnClickListener {

    // Null until initData runs; onClick reads it with !!, so initData must have filled it first.
    private var fileList: MutableList<FileListData>? = null
    private var fileHistoryAdapter: FileHistoryAdapter? = null
    // Number of entries whose choose flag is true, shown as "Choose(n)".
    private var chooseSize = 0

    @SuppressLint("SetTextI18n")
    override fun initData(savedInstanceState: Bundle?) {
        fileList = activity?.let { SpUtils(it).historyFileList }
        // Example: three saved entries with two flagged give Choose(2).
        for (i in fileList!!.indices) {
            if (fileList!![i].choose) chooseSize++
        }
        // INVISIBLE hides the empty-state image and label but keeps their layout space.
        if ((fileList?.size ?: 0) > 0) {
            viewBinding?.homeFragmentNoListImage?.visibility = View.INVISIBLE
            viewBinding?.homeFragmentNoListName?.visibility = View.INVISIBLE
        } else {
            viewBinding?.homeFragmentNoListImage?.visibility = View.VISIBLE
            viewBinding?.homeFragmentNoListName?.visibility = View.VISIBLE
        }
        viewBinding?.chooseText?.text = "Choose($chooseSize)"
        val layoutManager = activity?.let { GridLayoutManager(it, 3) }
        layoutManager?.orientation = RecyclerView.VERTICAL
        viewBinding?.recyclerView?.layoutManager = layoutManager
        fileHistoryAdapter = activity?.let { FileHistoryAdapter(it, fileList) }
        viewBinding?.recyclerView?.adapter = fileHistoryAdapter
        fileHistoryAdapter?.setOnClick(object: FileHistoryAdapter.onClick {
            @SuppressLint("NotifyDataSetChanged")
            override fun clickChoose(fileList: MutableList<FileListData>, pos: Int) {
                // Reset first because the loop below recounts the whole list instead of adjusting
                // by one.
                chooseSize = 0
                fileList[pos].choose = !fileList[pos].choose
                for (i in fileList.indices) {
                    if (fileList[i].choose) chooseSize++
                }
                viewBinding?.chooseText?.text = "Choose($chooseSize)"
                // Saves the flipped flag so it is kept the next time the list is loaded.
                activity?.let { SpUtils(it).historyFileList = fileList }
                fileHistoryAdapter?.notifyDataSetChanged()
            }
        })
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        viewBinding?.all?.setOnClickListener(this)
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(view: View?) {
        when(view?.id) {
            viewBinding?.all?.id -> {
                for (i in fileList!!.indices) {
                    fileList!![i].choose = true
                }
                fileHistoryAdapter?.setData(fileList!!)
                activity?.let { SpUtils(it).historyFileList = fileList!! }
                // Every entry is now chosen, so the count equals the list size.
                viewBinding?.chooseText?.text = "Choose(${fileList?.size})"
            }
        }
    }

    // Runs for event-bus posts tagged "file_history_list"; later taps and "all" then work on the
    // new list.
    @Subscriber(tag = "file_history_list")
    fun setData(historyList: MutableList<FileListData>) {
        fileList = historyList
        fileHistoryAdapter?.setData(historyList)
        viewBinding?.chooseText?.text = "Choose(0)"
        if (historyList.size > 0) {
            viewBinding?.homeFragmentNoListImage?.visibility = View.INVISIBLE
            viewBinding?.homeFragmentNoListName?.visibility = View.INVISIBLE
        } else {
            viewBinding?.homeFragmentNoListImage?.visibility = View.VISIBLE
            viewBinding?.homeFragmentNoListName?.visibility = View.VISIBLE
        }
    }

}
