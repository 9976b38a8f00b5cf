/*
 * Shows the saved memo history as a three-column grid where items can be marked as chosen, with a
 * "Choose(n)" label counting the marked items. initData loads the list from SpUtils, counts the
 * marked items, switches the empty-state image and name, and wires up the adapter. initView adds a
 * select-all button. Each toggle or select-all writes the whole list back to SpUtils so the marks
 * persist. An event-bus message tagged "memo_history_list" swaps in a new list.
 */
package de.dratatec.file.view.fr.history

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import de.dratatec.file.b.BaseMVIFragment
import de.dratatec.file.data.MemoListData
import de.dratatec.file.databinding.FragmentItemHistoryBinding
import de.dratatec.file.utils.SpUtils
import de.dratatec.file.view.fr.history.adapter.MemoHistoryAdapter
import org.simple.eventbus.Subscriber

class MemoFragment : BaseMVIFragment<FragmentItemHistoryBinding>(ItemHistoryBindingInflater.instance) {

    /**
     * Created in initData; select-all and setData reach it through safe calls, so before then they
     * only update memoList and the label.
     */
    private var memoHistoryAdapter: MemoHistoryAdapter? = null
    private var memoList: List<MemoListData>? = null
    private var chooseSize = 0

    @SuppressLint("SetTextI18n")
    override fun initData(savedInstanceState: Bundle?) {
        // Counts the items already marked in storage, so 5 memos with 2 chosen show "Choose(2)".
        memoList = activity?.let { SpUtils(it).historyMemoList }
        for (i in memoList!!.indices) {
            if (memoList!![i].choose) {
                chooseSize++
            }
        }
        // The empty-state image and name are hidden once at least one memo exists.
        if (memoList!!.size > 0) {
            viewBinding?.homeFragmentNoListImage?.visibility = View.INVISIBLE
            viewBinding?.homeFragmentNoListName?.visibility = View.INVISIBLE
        } else {
            viewBinding?.homeFragmentNoListImage?.visibility = View.VISIBLE
            viewBinding?.homeFragmentNoListName?.visibility = View.VISIBLE
        }
        viewBinding?.chooseText?.text = "Choose($chooseSize)"
        // Three columns per row, scrolling vertically.
        val layoutManager =
            activity?.let { GridLayoutManager(it, 3) }.apply {
                this?.orientation = GridLayoutManager.VERTICAL
            }
        viewBinding?.recyclerView?.layoutManager = layoutManager
        memoHistoryAdapter =
            activity?.let { MemoHistoryAdapter(it, memoList) }
        viewBinding?.recyclerView?.adapter = memoHistoryAdapter
        memoHistoryAdapter?.setOnClick(object : MemoHistoryAdapter.onClick {
            @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
            override fun clickChoose(memoList: List<MemoListData>, pos: Int) {
                chooseSize = 0
                memoList[pos].choose = !memoList[pos].choose
                for (i in memoList.indices) {
                    if (memoList[i].choose) {
                        chooseSize++
                    }
                }
                viewBinding?.chooseText?.text = "Choose($chooseSize)"
                activity?.apply {
                    SpUtils(this).historyMemoList = memoList.toMutableList()
                }
                memoHistoryAdapter?.notifyDataSetChanged()
            }
        })
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Marks every memo as chosen, so the count equals the list size: 7 memos show "Choose(7)".
        viewBinding?.all?.setOnClickListener {
            for (i in memoList!!.indices) {
                memoList!![i].choose = true
            }
            memoHistoryAdapter?.setData(memoList!!)
            activity?.apply {
                SpUtils(this).historyMemoList = memoList!!.toMutableList()
            }
            viewBinding?.chooseText?.text = "Choose(${memoList?.size})"
        }
    }

    /**
     * Receives lists posted on the event bus with this tag. The label is set to zero rather than
     * counting the marks in the new list.
     */
    @Subscriber(tag = "memo_history_list")
    fun setData(historyList: List<MemoListData>) {
        memoList = historyList
        memoHistoryAdapter?.setData(historyList)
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
