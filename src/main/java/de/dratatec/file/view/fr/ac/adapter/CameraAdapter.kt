/*
 * Shows a list of image strings as thumbnails that Glide loads, one camera_image_item row per
 * entry. A tap on a row passes the backing list and the tapped index to onClick.deleteImage. The
 * adapter removes nothing itself. Until setOnCLickItem is called, taps do nothing.
 */
package de.dratatec.file.view.fr.ac.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import de.dratatec.file.R

class CameraAdapter(imageList: MutableList<String>, context: Context) :
    RecyclerView.Adapter<CameraAdapter.MyViewHolder>() {
    /**
     * The caller's list is held by reference, so changes the caller makes to it show up on the
     * next bind.
     */
    private var mList: MutableList<String> = imageList
    private var mContext: Context = context
    private var mOnClick: onClick? = null

    interface onClick {
        /**
         * Gets the same list instance the adapter shows, plus the tapped index; any removal is
         * left to the implementer.
         */
        fun deleteImage(mList: MutableList<String>, position: Int)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Only swaps the list reference and makes no notify call, so rows are redrawn only once the
     * caller triggers one.
     */
    fun setData(mImageList: MutableList<String>) {
        mList = mImageList
    }

    fun setOnCLickItem(mOnClick: onClick) {
        this.mOnClick = mOnClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val inflate = inflater.inflate(R.layout.camera_image_item, parent, false)
        return MyViewHolder(inflate)
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Glide loads each string as the image source and ties the request to mContext's
        // lifecycle.
        Glide.with(mContext).load(mList[position]).into(holder.itemImage)
        holder.itemView.setOnClickListener {
            // The position is the one captured when the row was bound; with no listener set, the
            // tap is ignored.
            mOnClick?.deleteImage(mList, position)
        }
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemImage: ShapeableImageView = view.findViewById(R.id.camera_item_image)
        val itemImageDelete: ImageView = view.findViewById(R.id.camera_item_delete)
    }
}
