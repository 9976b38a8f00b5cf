/*
 * A horizontal row of equal-width, center-cropped image cells loaded by Glide: setImageList
 * replaces the cells and stores the image size, and onMeasure then turns the row's width into an
 * exact height that keeps that width-to-height ratio for each cell.
 */
package de.dratatec.file.widget

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide

/**
 * Shows a native ad's images side by side, each cell as wide as its share of the row and as high
 * as the ad's image ratio asks.
 */
class MultiImageView(context: Context) : LinearLayout(context) {
    private var mImageWidth = 0
    private var mImageHeight = 0

    init {
        orientation = HORIZONTAL
    }

    fun setImageList(imageList: MutableList<String>, imageWidth: Int, imageHeight: Int) {
        mImageWidth = imageWidth
        mImageHeight = imageHeight
        // Old cells are dropped so that repeated calls don't add to the row; an empty list leaves
        // no children, and onMeasure then falls back to the parent's height.
        removeAllViews()
        for (url in imageList) {
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            addView(imageView, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            Glide.with(context).load(url).into(imageView)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Without a size from the ad the row keeps the height its parent gives it.
        if (mImageWidth > 0 && mImageHeight > 0 && childCount > 0) {
            val cellWidth = MeasureSpec.getSize(widthMeasureSpec) / childCount
            // Example: a 900 px row with 3 cells and a 300x200 image gives cellWidth 300 and
            // height 300 * 200 / 300 = 200; integer division drops any fraction.
            val height = cellWidth * mImageHeight / mImageWidth
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
