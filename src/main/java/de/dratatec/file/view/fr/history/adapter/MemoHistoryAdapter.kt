/*
 * Shows memo entries as text-only rows, each with a name, a time and a chosen or not-chosen
 * marker, using the memo_history_list_item layout. setData replaces the list and redraws all rows.
 * A tap on a row sends the current list and the tapped position to the listener registered with
 * setOnClick. The adapter leaves the choose flags unchanged, so a marker is updated only when its
 * row is bound again.
 */
package de.dratatec.file.view.fr.history.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.dratatec.file.R
import de.dratatec.file.data.MemoListData

/**
 * The list can be null, which shows as an empty list.
 */
class MemoHistoryAdapter(context: Context, private var mList: List<MemoListData>?) :
    RecyclerView.Adapter<MemoHistoryAdapter.MyViewHolder>() {

    private var mChoose = false
    private var mContext: Context? = null
    private var mOnClick: onClick? = null

    init {
        mContext = context
    }

    /**
     * Holds only the marker and the two text views, since memo rows have no image.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemChoose: ImageView = view.findViewById(R.id.choose)
        val itemName: TextView = view.findViewById(R.id.file_list_name)
        val itemTime: TextView = view.findViewById(R.id.file_list_time)
    }

    override fun getItemCount() =
        mList?.size ?: 0


    /**
     * Replaces the list reference and rebinds every row instead of computing which rows changed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(memoList: List<MemoListData>) {
        mList = memoList
        notifyDataSetChanged()
    }


    /**
     * Gets the full current list and the tapped index, so the receiver can look up or change the
     * tapped memo.
     */
    interface onClick {
        /**
         * 选择点击事件
         * @param pos 选择到的位置
         * @param memoList 选择到的数据
         */
        fun clickChoose(memoList: List<MemoListData>, pos: Int)

    }

    fun setOnClick(mOnClick: onClick) {
        this.mOnClick = mOnClick
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {



        holder.itemName.text = mList?.get(position)?.name

        holder.itemTime.text = mList?.get(position)?.time

        // Both visibility and icon are set on each bind so a recycled row shows this entry's
        // state.
        holder.itemChoose.visibility = View.VISIBLE
        // A missing entry or null flag is treated as not chosen.
        val chosen = (mList?.get(position))?.choose ?: false
        if (chosen) {
            holder.itemChoose.setImageResource(R.mipmap.choose)
        } else {
            holder.itemChoose.setImageResource(R.mipmap.no_choose)
        }
        // Re-registered per bind with this bind's position; a tap does nothing when no listener is
        // set or the list is null.
        holder.itemView.setOnClickListener {
            mList?.let {
                mOnClick?.clickChoose(
                    it,
                    position
                )
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.memo_history_list_item,
                parent,
                false
            )
        )
    }
}
