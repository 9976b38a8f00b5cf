/*
 * Shows HistoryTextListData items in a RecyclerView. Each row gets an image loaded by Glide, a
 * name, a time and a choose marker. One flag, set through setChoose, decides two things: whether
 * the markers appear, and which callback a tap fires (clickChoose when the flag is on,
 * clickDetails when it is off). The adapter keeps the caller's list reference. Callers change item
 * flags in that list, then call setData or setChoose to redraw every row.
 */
package de.dratatec.file.view.fr.ac.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import de.dratatec.file.R
import de.dratatec.file.data.HistoryTextListData

class TextHistoryAdapter(context: Context, textList: MutableList<HistoryTextListData>?):
    RecyclerView.Adapter<TextHistoryAdapter.MyViewHolder>() {

    /**
     * When this is null, getItemCount returns 0, so no rows are created or bound.
     */
    private var mList: MutableList<HistoryTextListData>? = textList
    private var mContext: Context? = context

    private var mOnClick: onClick? = null
    /**
     * This is the choose-mode flag. It is read both when a row is bound and again when a row is
     * tapped.
     */
    private var mChoose = false

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setChoose(choose: Boolean) {
        this.mChoose = choose
        // Every visible row is rebound, so each one picks up the new marker visibility.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(textList: MutableList<HistoryTextListData>) {
        this.mList = textList
        notifyDataSetChanged()
    }

    /**
     * Both callbacks receive the whole list plus the tapped index, so the listener can read or
     * flip the item's flags and then refresh through setData.
     */
    interface onClick {
        fun clickChoose(historyList: MutableList<HistoryTextListData>, pos:Int)
        fun clickDetails(historyList: MutableList<HistoryTextListData>, pos:Int)
    }

    fun setOnClick(onClick: onClick) {
        this.mOnClick = onClick
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        mContext?.let {
            Glide.with(it).load(mList?.get(position)?.imagePath).into(holder.itemImage)
        }
        holder.itemName.text = mList?.get(position)?.name
        holder.itemTime.text = mList?.get(position)?.time
        // The marker shows only when choose mode is on and the item's isDelete is true. For
        // example, mode on with isDelete false gives INVISIBLE. INVISIBLE keeps the marker's
        // space, so rows line up in both modes.
        if (mChoose) {
            val isDelete = mList?.get(position)?.isDelete ?: false
            if (isDelete) {
                holder.itemChoose.visibility = View.VISIBLE
                // A null choose counts as false and shows the no_choose image.
                val isChoose = mList?.get(position)?.choose ?: false
                if (isChoose) {
                    holder.itemChoose.setImageResource(R.mipmap.choose)
                }else {
                    holder.itemChoose.setImageResource(R.mipmap.no_choose)
                }
            }else {
                holder.itemChoose.visibility = View.INVISIBLE
            }
        }else {
            holder.itemChoose.visibility = View.INVISIBLE
        }

        // mChoose is checked at tap time, not bind time. If setOnClick was never called, mOnClick
        // is null and the tap does nothing.
        holder.itemView.setOnClickListener {
            if (mChoose) {
                mList?.let {
                        historyList -> mOnClick?.clickChoose(historyList, position)
                }
            }else {
                mList?.let {
                        historyList -> mOnClick?.clickDetails(historyList, position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // lets the layout params from file_list_item apply.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.file_list_item, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Looks up the four child views once per inflated row, so rebinding does not search the view
     * tree again.
     */
    class MyViewHolder (view: View) : RecyclerView.ViewHolder(view){
        val itemImage: ShapeableImageView = view.findViewById(R.id.file_list_image)
        val itemChoose: ImageView = view.findViewById(R.id.choose)
        val itemName: TextView = view.findViewById(R.id.file_list_name)
        val itemTime: TextView = view.findViewById(R.id.file_list_time)
    }

}
