/*
 * Shows file entries as rows with an image loaded by Glide from the first path of each entry, a
 * name, a time and a chosen or not-chosen marker. setData swaps in a new mutable list and redraws
 * all rows. A row tap sends that same list object and the tapped position to the listener set
 * through setOnClick. The adapter does not touch the choose flags, so a marker's icon reflects the
 * data only after its row is rebound.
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
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import de.dratatec.file.R
import de.dratatec.file.data.FileListData

/**
 * A null list is allowed and shows as zero rows.
 */
class FileHistoryAdapter(context: Context, private var mList: MutableList<FileListData>?) :
    RecyclerView.Adapter<FileHistoryAdapter.MyViewHolder>() {

    private var mChoose = false
    /**
     * Kept from the constructor only to give Glide a context in onBindViewHolder.
     */
    private var mContext: Context? = null
    private var mOnClick: onClick? = null

    init {
        mContext = context
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemImage: ShapeableImageView = view.findViewById(R.id.file_list_image)
        val itemChoose: ImageView = view.findViewById(R.id.choose)
        val itemName: TextView = view.findViewById(R.id.file_list_name)
        val itemTime: TextView = view.findViewById(R.id.file_list_time)
    }

    override fun getItemCount() =
        mList?.size ?: 0


    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are seen
     * by the adapter on the next bind; notifyDataSetChanged rebinds every visible row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(fileList: MutableList<FileListData>) {
        mList = fileList
        notifyDataSetChanged()
    }


    /**
     * The list handed over is the adapter's own mutable list, so changes the receiver makes to its
     * entries are seen on the next rebind.
     */
    interface onClick {
        /**
         * 选择点击事件
         * @param pos 选择到的位置
         * @param fileList 选择到的图片数据
         */
        fun clickChoose(fileList: MutableList<FileListData>, pos: Int)

    }

    fun setOnClick(mOnClick: onClick) {
        this.mOnClick = mOnClick
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Only the first element of pathList becomes the row image; if pathList or its path is
        // null, Glide is given a null model.
        mContext?.let { it ->
            Glide.with(it).load(
                mList?.get(position)?.pathList?.get(0)?.path
            ).into(holder.itemImage)
        }


        holder.itemName.text = mList?.get(position)?.name

        holder.itemTime.text = mList?.get(position)?.time

        // Visibility and icon are reset on each bind so recycled rows match their current entry.
        holder.itemChoose.visibility = View.VISIBLE
        // A null entry or choose value falls back to not chosen.
        val chosen = (mList?.get(position))?.choose ?: false
        if (chosen) {
            holder.itemChoose.setImageResource(R.mipmap.choose)
        } else {
            holder.itemChoose.setImageResource(R.mipmap.no_choose)
        }
        // The click handler is replaced on every bind and reports the position captured at that
        // bind.
        holder.itemView.setOnClickListener {
            mList?.let { fileList ->
                mOnClick?.clickChoose(
                    fileList,
                    position
                )
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.file_list_item,
                parent,
                false
            )
        )
    }
}
