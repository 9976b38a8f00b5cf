/*
 * Lists the pathList entries of a FileListData as numbered Glide thumbnails, with an optional
 * selection mode. While setDelete(true) is in effect, entries whose isDelete flag is true show a
 * choose or no_choose icon that follows their choose flag, and they become tappable. A tap
 * forwards the whole FileListData and the index to onClick.chooseImage. All other rows hide the
 * icon and drop their tap handler. The adapter never changes choose itself; the icon updates only
 * after the caller changes the flag and a rebind happens.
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
import de.dratatec.file.data.FileListData

class FileDetailsAdapter(context: Context, fileListData: FileListData) : RecyclerView.Adapter<FileDetailsAdapter.MyViewHolder>() {
    private var mFileListData: FileListData? = fileListData
    private var mContext: Context = context
    private var mOnClick: onClick? = null

    interface onClick {
        fun chooseImage(fileListData: FileListData, position: Int)
    }

    override fun getItemCount(): Int {
        // A null data object or a null pathList gives zero rows.
        return mFileListData?.pathList?.size ?: 0
    }

    /**
     * Replaces the data object and rebinds every row.
     */
    fun setData(listData: FileListData) {
        mFileListData = listData
        notifyDataSetChanged()
    }

    /**
     * Selection-mode switch. It is false by default, so rows start without icons and without tap
     * handling.
     */
    private var mDelete: Boolean = false

    @SuppressLint("NotifyDataSetChanged")
    fun setDelete(delete: Boolean) {
        mDelete = delete
        notifyDataSetChanged()
    }

    fun setOnCLickItem(mOnClick: onClick) {
        this.mOnClick = mOnClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.file_details_item, parent, false)
        return MyViewHolder(view)
    }


    @SuppressLint("CheckResult", "SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        Glide.with(mContext).load(mFileListData?.pathList?.get(position)?.path).into(holder.itemImage)
        // Numbering starts at 1: position 0 shows "1 ".
        holder.itemName.text = "${position + 1} "

        // Both conditions must hold. For example, with mDelete true, an entry whose isDelete is
        // false takes the else branch and stays untappable.
        if (mDelete && mFileListData?.pathList?.get(position)?.isDelete == true) {
            holder.mChoose.visibility = View.VISIBLE
            if (mFileListData?.pathList?.get(position)?.choose == true) {
                holder.mChoose.setImageResource(R.mipmap.choose)
            } else {
                holder.mChoose.setImageResource(R.mipmap.no_choose)
            }
            holder.itemView.setOnClickListener {
                // Passes the whole FileListData, not just the entry, together with the position
                // captured at bind time.
                mFileListData?.let { data -> mOnClick?.chooseImage(data, position) }
            }
        } else {
            holder.mChoose.visibility = View.INVISIBLE
            // Holders are recycled, so without this reset a holder that last showed a selectable
            // row would keep its old tap handler.
            holder.itemView.setOnClickListener(null)
        }

    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemImage: ShapeableImageView = view.findViewById(R.id.file_list_image)
        val itemName: TextView = view.findViewById(R.id.file_list_name)
        val mChoose: ImageView = view.findViewById(R.id.choose)
    }
}
