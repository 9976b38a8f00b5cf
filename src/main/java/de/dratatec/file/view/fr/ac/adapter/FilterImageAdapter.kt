/*
 * Shows a list of Bitmaps as Glide thumbnails and marks one row, the index held in mPos, with the
 * isChoose indicator. setPos moves the mark and rebinds all rows. A tap reports the list and
 * position to onClick.chooseImage without moving the mark. The list given to the constructor is
 * held by reference for the adapter's life, so changes to it appear only after a notify.
 */
package de.dratatec.file.view.fr.ac.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import de.dratatec.file.R

class FilterImageAdapter(context: Context, list: MutableList<Bitmap>) :
    RecyclerView.Adapter<FilterImageAdapter.MyViewHolder>() {
    /**
     * Declared nullable, though the constructor always supplies a non-null list.
     */
    private var mList: MutableList<Bitmap>? = list
    private var mContext: Context? = context
    private var mOnClick: onClick? = null

    interface onClick {
        fun chooseImage(mList: MutableList<Bitmap>, position: Int)
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    fun setOnCLickItem(mOnClick: onClick) {
        this.mOnClick = mOnClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val inflate = inflater.inflate(R.layout.filter_image_item, parent, false)
        return MyViewHolder(inflate)
    }

    /**
     * Starts at 0, so the first bitmap is marked before any setPos. A value outside 0 until size
     * marks no row.
     */
    private var mPos: Int = 0

    @SuppressLint("NotifyDataSetChanged")
    fun setPos(pos: Int) {
        mPos = pos
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // This null check is what makes the !! on the next line hold.
        if (mContext != null) {
            // Glide takes the Bitmap itself as the model, so no file path is involved.
            Glide.with(mContext!!).load(mList?.get(position)).into(holder.itemImage)
        }
        // For example, after setPos(3) only row 3 shows the indicator. INVISIBLE keeps all rows
        // the same size.
        if (mPos == position) {
            holder.itemChoose.visibility = View.VISIBLE
        } else {
            holder.itemChoose.visibility = View.INVISIBLE
        }
        holder.itemView.setOnClickListener {
            // Uses the bind-time position; the tap is ignored if no listener has been set.
            mList?.let { mOnClick?.chooseImage(it, position) }
        }
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemImage: ShapeableImageView = view.findViewById(R.id.item_image)
        val itemChoose: ImageView = view.findViewById(R.id.isChoose)
    }
}
