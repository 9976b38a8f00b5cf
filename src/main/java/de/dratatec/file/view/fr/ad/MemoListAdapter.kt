/*
 * Shows the names of a list of MemoListData in a RecyclerView, and styles each row from that
 * item's choose flag. Row taps go to a registered onClick. The adapter keeps the list it is given
 * by reference. setData swaps in a new list and setChoose switches the tap mode, and both redraw
 * every row. In choose mode a tap reaches clickChoose, otherwise it reaches click. Either way the
 * callback gets the whole list and the tapped position, and taps do nothing until setOnClick has
 * been called.
 */
package de.dratatec.file.view.fr.ad

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import de.dratatec.file.R
import de.dratatec.file.data.MemoListData

class MemoListAdapter(context: Context, memoListData: MutableList<MemoListData>?): RecyclerView.Adapter<MemoListAdapter.MyViewHolder>() {

    private var mList: MutableList<MemoListData>? = memoListData
    private var mChoose = false
    private var mOnClick: onClick? = null
    private var mContext: Context? = context

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so nothing is bound.
        return mList?.size ?: 0
    }

    /**
     * This only decides which callback a tap reaches; row colours still follow each item's own
     * choose flag.
     */
    fun setChoose(choose: Boolean) {
        mChoose = choose

        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(memoList: MutableList<MemoListData>) {
        mList = memoList

        notifyDataSetChanged()
    }

    fun setOnClick(onClick: onClick) {
        mOnClick = onClick
    }

    class MyViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val itemName: TextView = view.findViewById(R.id.textView10)
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.itemName.text = mList?.get(position)?.name

        // A chosen row gets white text. Position 0 uses card_bule_bg and any other chosen row uses
        // cardbg, so a chosen first row looks different from a chosen third row.
        if (mList?.get(position)?.choose == true) {
            mContext?.let { ContextCompat.getColor(it, R.color.white) }
                ?.let { holder.itemName.setTextColor(it) }

            if (position == 0) {
                mContext?.let {
                    holder.itemName.setBackgroundResource(
                        R.drawable.card_bule_bg)
                }
            } else {
                mContext?.let {
                    holder.itemName.setBackgroundResource(
                        R.drawable.cardbg)
                }
            }
        } else {
            // Both branches set the colour and background, because recycled views would otherwise
            // keep the style of the row they showed before.
            mContext?.let { ContextCompat.getColor(it, R.color.black) }
                ?.let { holder.itemName.setTextColor(it) }

            mContext?.let { holder.itemName.setBackgroundResource(R.drawable.card_bg) }
        }

        holder.itemView.setOnClickListener {
            // mChoose is read when the tap happens, not when the row is bound, so a mode change
            // applies to rows already on screen.
            if (mChoose) {
                mList?.let { mOnClick?.clickChoose(it, position) }
            } else {
                mList?.let { mOnClick?.click(it, position) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context)
            .inflate(R.layout.memo_list_item, parent, false))
    }

    /**
     * The host implements this interface. Each method gets the adapter's current list and the
     * tapped position.
     */
    interface onClick {
        fun click(memoList: MutableList<MemoListData>, pos: Int)

        fun clickChoose(memoList: MutableList<MemoListData>, pos: Int)
    }
}
