/*
 * Mutable row with name, title, time, optional image path and flags.
 */
package de.dratatec.file.data

class HistoryTextListData(
    var name: String,
    var title: String,
    var time: String,
    var imagePath: String?,
    var choose: Boolean,
    var isDelete: Boolean
)
