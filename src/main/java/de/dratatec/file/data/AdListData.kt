/*
 * Holds ad click and show totals, Ad entries and refresh settings.
 */
package de.dratatec.file.data

class AdListData(

    val adClick: Int, //广告点击总量
    val adList: List<Ad>,   //广告位列表
    val adShow: Int, //广告展示总量
    val isRefreshTime: Boolean,
    val isRefreshClick: Boolean,
    val refreshTime: Long

)
