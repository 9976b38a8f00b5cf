package de.dratatec.file.data

/**
 * Holds one ad slot's name, status and its own click and show caps.
 */
data class Ad(
    val maxPressNum: Int, //单个广告最大点击
    val maxShowAmount: Int, //单个广告最大展示
    val name: String, //广告名称
    val status: Int, //广告位状态
    val isinstallreferrer: String
)
