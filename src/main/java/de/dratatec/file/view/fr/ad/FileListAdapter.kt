/*
 * Shows FileListData items in a RecyclerView. Each row gets a thumbnail, a name, a time and a
 * choose marker. The thumbnail comes from the path of the item's first pathList entry, not from a
 * single image field. The choose flag, set by setChoose, decides whether markers show and whether
 * a tap goes to clickChoose or click. The list reference is kept as given and redrawn in full by
 * setData or setChoose.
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
import de.dratatec.file.data.FileListData

class FileListAdapter(context: Context, fileList: MutableList<FileListData>?): RecyclerView.Adapter<FileListAdapter.MyViewHolder>() {

    /**
     * A null list makes getItemCount return 0.
     */
    private var mList: MutableList<FileListData>? = fileList
    private var mContext: Context? = context

    private var mOnClick: onClick? = null
    /**
     * This flag is consulted both while binding and inside the tap listener.
     */
    private var mChoose = false

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setChoose(choose: Boolean) {
        this.mChoose = choose
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(fileList: MutableList<FileListData>) {
        this.mList = fileList
        // Every row is redrawn because the whole list reference may have been replaced.
        notifyDataSetChanged()
    }

    /**
     * Both callbacks pass the full list and the index, leaving it to the listener to change choose
     * flags and refresh.
     */
    interface onClick {
        fun clickChoose(fileList: MutableList<FileListData>, pos:Int)
        fun click(fileList: MutableList<FileListData>, pos:Int)
    }

    fun setOnClick(onClick: onClick) {
        this.mOnClick = onClick
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        mContext?.let {
            // Only the first entry of pathList supplies the image. If pathList or that entry's
            // path is null, Glide is asked to load null.
            Glide.with(it).load(mList?.get(position)?.pathList?.get(0)?.path).into(holder.itemImage)
        }
        holder.itemName.text = mList?.get(position)?.name
        holder.itemTime.text = mList?.get(position)?.time
        // The marker appears only in choose mode for items whose isDelete is true. Its image
        // follows the item's choose flag, where null is treated as false.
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

        // The position captured at bind time is what gets reported. If setOnClick was never
        // called, taps are ignored.
        holder.itemView.setOnClickListener {
            if (mChoose) {
                mList?.let {
                        fileList -> mOnClick?.clickChoose(fileList, position)
                }
            }else {
                mList?.let {
                        fileList -> mOnClick?.click(fileList, position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.file_list_item, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Caches the image, marker and two text views from file_list_item for reuse across binds.
     */
    class MyViewHolder (view: View) : RecyclerView.ViewHolder(view){
        val itemImage: ShapeableImageView = view.findViewById(R.id.file_list_image)
        val itemChoose: ImageView = view.findViewById(R.id.choose)
        val itemName: TextView = view.findViewById(R.id.file_list_name)
        val itemTime: TextView = view.findViewById(R.id.file_list_time)
    }
}
