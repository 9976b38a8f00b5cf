/*
 * Shows a nullable list of image strings as thumbnails and marks one row, the index held in mPos,
 * with the isChoose indicator. Callers supply the list through setData and the marked index
 * through setPos; both rebind every row. A tap passes the list and position to
 * onClick.chooseImage. The mark does not move on a tap; it changes only when the caller calls
 * setPos.
 */
package de.dratatec.file.view.fr.ac.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import de.dratatec.file.R

class CameraLookAdapter(list: ArrayList<String>?, context: Context) : RecyclerView.Adapter<CameraLookAdapter.MyViewHolder>() {
    private var mList: ArrayList<String>? = list
    private var mContext: Context = context
    private var mOnClick: onClick? = null

    interface onClick {
        fun chooseImage(mList: ArrayList<String>, position: Int)
    }

    override fun getItemCount(): Int {
        // A null list shows as zero rows, so onBindViewHolder never runs while mList is null.
        return mList?.size ?: 0
    }

    /**
     * Accepts null to empty the view; notifyDataSetChanged rebinds all rows because no finer
     * change information is given.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: ArrayList<String>?) {
        mList = list
        notifyDataSetChanged()
    }

    fun setOnCLickItem(mOnClick: onClick) {
        this.mOnClick = mOnClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val inflate = inflater.inflate(R.layout.camera_look_image_item, parent, false)
        return MyViewHolder(inflate)
    }

    /**
     * Index of the marked row. It starts at 0, so the first image is marked before any setPos. A
     * value outside 0 until size marks no row.
     */
    private var mPos: Int = 0

    /**
     * A full refresh rebinds both the previously marked row and the newly marked one.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setPos(pos: Int) {
        mPos = pos
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        Glide.with(mContext).load(mList?.get(position)).into(holder.itemImage)
        // For example, with mPos 2 only row 2 shows the indicator. INVISIBLE rather than GONE
        // keeps every row the same size.
        if (mPos == position) {
            holder.itemChoose.visibility = View.VISIBLE
        } else {
            holder.itemChoose.visibility = View.INVISIBLE
        }
        holder.itemView.setOnClickListener {
            // Sends the current list and the bind-time position; nothing happens if no listener is
            // set.
            mList?.let { list -> mOnClick?.chooseImage(list, position) }
        }
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemImage: ShapeableImageView = view.findViewById(R.id.camera_look_item_image)
        val itemChoose: ImageView = view.findViewById(R.id.isChoose)
    }
}
