/*
 * Shows AlbumListData items in a RecyclerView. Each row gets a Glide-loaded image, a name, a time
 * and a choose marker. The choose flag, set by setChoose, controls whether markers are drawn and
 * whether a tap calls clickChoose or click. The adapter keeps the list reference it is given, so
 * changes to item flags appear only after setData or setChoose triggers a full rebind.
 */
package de.dratatec.file.view.fr.ad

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
import de.dratatec.file.data.AlbumListData

class AlbumListAdapter(context: Context, albumList: MutableList<AlbumListData>?): RecyclerView.Adapter<AlbumListAdapter.MyViewHolder>() {

    /**
     * A null list gives a count of 0, so onBindViewHolder is never reached.
     */
    private var mList: MutableList<AlbumListData>? = albumList
    private var mContext: Context? = context

    private var mOnClick: onClick? = null
    /**
     * When false, every marker is hidden and taps call click.
     */
    private var mChoose = false

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setChoose(choose: Boolean) {
        this.mChoose = choose
        // A full refresh is used because the mode change affects every row's marker at once.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(albumList: MutableList<AlbumListData>) {
        this.mList = albumList
        notifyDataSetChanged()
    }

    /**
     * Each call receives the full album list and the tapped position, so selection state can be
     * updated directly on the item.
     */
    interface onClick {
        fun clickChoose(albumList: MutableList<AlbumListData>, pos:Int)
        fun click(albumList: MutableList<AlbumListData>, pos:Int)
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
        // Three outcomes: mode off hides the marker; mode on with isDelete false or null hides it;
        // mode on with isDelete true shows the choose or no_choose image, depending on the item's
        // choose flag.
        if (mChoose) {
            val isDelete = mList?.get(position)?.isDelete ?: false
            if (isDelete) {
                holder.itemChoose.visibility = View.VISIBLE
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

        // A new listener replaces the previous one on each bind. The mode is read when the tap
        // happens.
        holder.itemView.setOnClickListener {
            if (mChoose) {
                mList?.let {
                    albumList -> mOnClick?.clickChoose(albumList, position)
                }
            }else {
                mList?.let {
                    albumList -> mOnClick?.click(albumList, position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Uses the same file_list_item row layout as the other list adapters.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.file_list_item, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Holds the row's child views, found once when the row is inflated.
     */
    class MyViewHolder (view: View) : RecyclerView.ViewHolder(view){
        val itemImage: ShapeableImageView = view.findViewById(R.id.file_list_image)
        val itemChoose: ImageView = view.findViewById(R.id.choose)
        val itemName: TextView = view.findViewById(R.id.file_list_name)
        val itemTime: TextView = view.findViewById(R.id.file_list_time)
    }
}
