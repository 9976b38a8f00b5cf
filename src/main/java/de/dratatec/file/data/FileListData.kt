/*
 * Mutable entry of pdfpath, name and time, with ChooseData items and flags.
 */
package de.dratatec.file.data

class FileListData(
    var pdfpath: String,
    var name: String,
    var time: String,
    var pathList: MutableList<ChooseData>,
    var choose: Boolean,
    var isDelete:Boolean
)
