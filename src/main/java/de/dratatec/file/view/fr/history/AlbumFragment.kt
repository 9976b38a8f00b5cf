/*
 * Shows saved album history as a three-column grid, lets the user toggle each entry's choose flag
 * or select all, and keeps a "Choose(n)" label in step. initData loads the list from SpUtils and
 * counts the chosen entries. It then shows or hides the empty-state views and sets up an
 * AlbumHistoryAdapter. That adapter's clickChoose flips one flag, recounts, saves the list back to
 * SpUtils and redraws. onClick on the all button marks every entry chosen and saves. The EventBus
 * handler setData replaces the list and resets the label.
 */
package de.dratatec.file.view.fr.history

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.dratatec.file.b.BaseMVIFragment
import de.dratatec.file.data.AlbumListData
import de.dratatec.file.databinding.FragmentItemHistoryBinding
import de.dratatec.file.utils.SpUtils
import de.dratatec.file.view.fr.history.adapter.AlbumHistoryAdapter
import org.simple.eventbus.Subscriber

class AlbumFragment: BaseMVIFragment<FragmentItemHistoryBinding>({ FragmentItemHistoryBinding.inflate(it) }), View.OnClickListener {

    // This is the list that is shown and edited here. SpUtils.historyAlbumList holds the stored
    // copy, which is rewritten after each change.
    private var albumList: List<AlbumListData>? = null
    // The number of entries whose choose flag is true, shown in the chooseText label.
    private var chooseSize = 0
    private var albumHistoryAdapter: AlbumHistoryAdapter? = null

    @SuppressLint("SetTextI18n")
    override fun initData(savedInstanceState: Bundle?) {
        albumList = activity?.let { SpUtils(it).historyAlbumList }

        for (i in albumList?.indices!!)
        {
            if (albumList!![i].choose)
            {
                chooseSize++
            }
        }

        // INVISIBLE hides the empty-state image and text but keeps their layout space.
        if (albumList?.size!! > 0) {
            viewBinding?.homeFragmentNoListImage?.visibility = View.INVISIBLE
            viewBinding?.homeFragmentNoListName?.visibility = View.INVISIBLE
        } else {
            viewBinding?.homeFragmentNoListImage?.visibility = View.VISIBLE
            viewBinding?.homeFragmentNoListName?.visibility = View.VISIBLE
        }

        viewBinding?.chooseText?.text = "Choose(${chooseSize})"

        // GridLayoutManager is a subclass of LinearLayoutManager, so it fits this type. The 3
        // gives three columns.
        val manager: LinearLayoutManager? =
            activity?.let { GridLayoutManager(it, 3) }
        manager?.orientation = RecyclerView.VERTICAL
        viewBinding?.recyclerView?.layoutManager = manager
        albumHistoryAdapter = activity?.let {
            AlbumHistoryAdapter(
                it, albumList
            )
        }
        viewBinding?.recyclerView?.adapter = albumHistoryAdapter
        albumHistoryAdapter?.setOnClick(object : AlbumHistoryAdapter.onClick{
            @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
            override fun clickChoose(albumList: List<AlbumListData>, pos: Int) {
                // The count is reset and rebuilt from every flag. For example, with three chosen
                // entries, tapping one of them turns it off and the label shows Choose(2).
                chooseSize = 0
                albumList[pos].choose = !albumList[pos].choose

                for (i in 0 until albumList.size)
                {
                    if (albumList[i].choose)
                    {
                        chooseSize++
                    }
                }

                viewBinding?.chooseText?.text = "Choose(${chooseSize})"

                // The whole list is stored, including the flag just flipped, so the next initData
                // starts from the same choices.
                activity?.let { SpUtils(it).historyAlbumList = albumList.toMutableList() }

                albumHistoryAdapter?.notifyDataSetChanged()
            }
        })
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        viewBinding?.all?.setOnClickListener(this)
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(view: View?) {
        if (view?.id == viewBinding?.all?.id)
        {
            // Select-all sets every flag, so the label uses the list size directly. For example,
            // five entries give Choose(5).
            albumList!!.forEach{
                it.choose = true
            }

            albumHistoryAdapter?.setData(albumList!!)

            activity?.let { SpUtils(it).historyAlbumList = albumList!!.toMutableList() }

            viewBinding?.chooseText?.text = "Choose(${albumList?.size})"
        }
    }

    // Delivered by EventBus for the tag "album_history_list". albumList is replaced too, so
    // select-all acts on the list shown.
    @Subscriber(tag = "album_history_list")
    fun setData(historyList: List<AlbumListData>) {
        albumList = historyList
        albumHistoryAdapter?.setData(historyList)
        viewBinding?.chooseText?.text = "Choose(0)"

        // The same empty-state rule as in initData, applied to the new list.
        if (historyList.size > 0)
        {
            viewBinding?.homeFragmentNoListImage?.visibility = View.INVISIBLE
            viewBinding?.homeFragmentNoListName?.visibility = View.INVISIBLE
        }
        else
        {
            viewBinding?.homeFragmentNoListImage?.visibility = View.VISIBLE
            viewBinding?.homeFragmentNoListName?.visibility = View.VISIBLE
        }
    }
}
