/*
 * Mutable row with name, time, optional image path and two flags.
 */
package de.dratatec.file.data

class AlbumListData(
    var name: String,
    var time: String,
    var imagePath: String?,
    var choose: Boolean,
    var isDelete: Boolean
)
