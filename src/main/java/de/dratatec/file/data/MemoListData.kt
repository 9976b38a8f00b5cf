/*
 * Mutable record of five nullable strings and two boolean flags.
 */
package de.dratatec.file.data

class MemoListData(
    var name: String?,
    var text: String?,
    var time: String?,
    var color: String?,
    var font: String?,
    var choose: Boolean,
    var isDelete: Boolean
)
