package de.dratatec.file.view.ac.ad

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import de.dratatec.file.R
import de.dratatec.file.data.RecycleTypeData

class RecycleViewTypeAdapter(
    layoutResId: Int,
    mList: List<RecycleTypeData>,
    val isLinear: Boolean
) : BaseQuickAdapter<RecycleTypeData, BaseViewHolder>(layoutResId, mList) {


    /**
     * Items with an image show name and image; items without hide both and get a background chosen
     * by isLinear.
     */
    public override fun convert(helper: BaseViewHolder, item: RecycleTypeData?) {
        if (item?.image != null) {
            // The go view is shown here and hidden again on rows without an image, so a
            // recycled holder does not keep another row's arrow or picture.
            if (isLinear) {
                helper.getView<View>(R.id.go).visibility =
                    View.VISIBLE
            }
            val name = helper.getView<View>(R.id.name) as TextView
            val image = helper.getView<View>(R.id.image) as ImageView
            name.visibility = View.VISIBLE
            image.visibility = View.VISIBLE
            helper.setText(R.id.name, item.name)
            image.setImageResource(item.image)
            helper.getView<View>(R.id.view10).setBackgroundResource(if (isLinear) item.viewBg_linear else item.viewBg_grid)
        } else {
            val name = helper.getView<View>(R.id.name) as TextView
            val image = helper.getView<View>(R.id.image) as ImageView
            // INVISIBLE rather than GONE, so the cell keeps its size.
            name.visibility = View.INVISIBLE
            image.visibility = View.INVISIBLE
            if (isLinear) helper.getView<View>(R.id.go).visibility = View.INVISIBLE
            if (isLinear) {
                helper.getView<View>(R.id.view10)
                    .setBackgroundResource(item?.viewBg_linear ?: return)
            } else {
                helper.getView<View>(R.id.view10)
                    .setBackgroundResource(item?.viewBg_grid ?: return)
            }

        }
    }
}
