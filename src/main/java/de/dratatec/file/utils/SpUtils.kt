package de.dratatec.file.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.dratatec.file.data.AlbumListData
import de.dratatec.file.data.FileListData
import de.dratatec.file.data.HistoryTextListData
import de.dratatec.file.data.MemoListData

/**
 * Every list is kept as a Gson JSON string in one private preferences file, sp_android. Each kind
 * has a current key and a "history_" key.
 */
class SpUtils(context: Context) {
    object Sp {
        const val SP_ANDROID = "sp_android"
    }

    private var sp: SharedPreferences? = null

    init {
        sp = context.getSharedPreferences(Sp.SP_ANDROID, Context.MODE_PRIVATE)
    }

    /*
    * 列表以 JSON 字符串形式保存在 SharedPreferences 中，
    * 读取时借助 Gson 转回原来的数据格式
    * */
    fun getFileList(): List<FileListData> {
        var historyFileList: List<FileListData> = ArrayList<FileListData>()
        val fileList = sp?.getString("file_list", "")
        // A missing key returns the getString default, which skips parsing and yields a new empty
        // list.
        if (fileList != "") {
            // The type token admits null entries, so a JSON null inside the stored array comes
            // back as a null element.
            historyFileList = Gson().fromJson(
                fileList,
                object : TypeToken<List<FileListData?>?>() {}.type
            ) as List<FileListData>
        }
        return historyFileList
    }

    fun getHistoryFileList(): List<FileListData> {
        var historyFileList: List<FileListData> = ArrayList<FileListData>()
        val fileList = sp?.getString("history_file_list", "")
        if (fileList != "") {
            historyFileList = Gson().fromJson(
                fileList,
                object : TypeToken<List<FileListData?>?>() {}.type
            ) as List<FileListData>
        }
        return historyFileList
    }

    fun getMemoList(): List<MemoListData> {
        var historyFileList: List<MemoListData> = ArrayList<MemoListData>()
        val fileList = sp?.getString("memo_list", "")
        if (fileList != "") {
            historyFileList = Gson().fromJson(
                fileList,
                object : TypeToken<List<MemoListData?>?>() {}.type
            ) as List<MemoListData>

        }
        return historyFileList
    }

    fun getHistoryMemoList(): List<MemoListData> {
        var historyFileList: List<MemoListData> = ArrayList<MemoListData>()
        val fileList = sp?.getString("history_memo_list", "")
        if (fileList != "") {
            historyFileList = Gson().fromJson(
                fileList,
                object : TypeToken<List<MemoListData?>?>() {}.type
            ) as List<MemoListData>

        }
        return historyFileList
    }

    fun getAlbumList(): List<AlbumListData> {
        var albumList: List<AlbumListData> = ArrayList<AlbumListData>()
        val list = sp?.getString("album_list", "")
        if (list != "") {
            albumList = Gson().fromJson(
                list,
                object : TypeToken<List<AlbumListData?>?>() {}.type
            ) as List<AlbumListData>

        }
        return albumList
    }

    fun getHistoryAlbumList(): List<AlbumListData> {
        var albumList: List<AlbumListData> = ArrayList<AlbumListData>()
        val list = sp?.getString("history_album_list", "")
        if (list != "") {
            albumList = Gson().fromJson(
                list,
                object : TypeToken<List<AlbumListData?>?>() {}.type
            ) as List<AlbumListData>

        }
        return albumList
    }

    fun getHistoryTextList(): List<HistoryTextListData> {
        var historyTextList: List<HistoryTextListData> = ArrayList<HistoryTextListData>()
        val list = sp?.getString("history_text_list", "")
        if (list != "") {
            historyTextList = Gson().fromJson(
                list,
                object : TypeToken<List<HistoryTextListData?>?>() {}.type
            ) as List<HistoryTextListData>

        }
        return historyTextList
    }

    /**
     * The runtime type of defaultVal chooses the getter. For example, getSpValue("k", 0) reads an
     * Int and getSpValue("k", 0L) reads a Long. A null default or an unlisted type throws
     * IllegalArgumentException.
     */
    fun <T> getSpValue(key: String, defaultVal: T): T {
        var res: T
        res = when (defaultVal) {
            is Boolean -> sp?.getBoolean(key, defaultVal as Boolean) as T
            is String -> sp?.getString(key, defaultVal as String) as T
            is Int -> sp?.getInt(key, defaultVal as Int) as T
            is Long -> sp?.getLong(key, defaultVal as Long) as T
            is Float -> sp?.getFloat(key, defaultVal as Float) as T
            is Set<*> -> sp?.getStringSet(key, defaultVal as Set<String>) as T
            else -> throw IllegalArgumentException("Unrecognized default value $defaultVal")
        }
        return res
    }

    /**
     * 将值保存到sp文件中(存入)
     *
     * @param <T> 必须为 sp支持的数据类型（Boolean, Float, String, Integer等）
     */
    fun <T> putSpValue(key: String, value: T) {
        // apply updates memory at once and writes to disk in the background. An unsupported type
        // throws before apply, so nothing is stored.
        val editor = sp?.edit()
        when (value) {
            is Boolean -> editor?.putBoolean(key, value as Boolean)
            is String -> editor?.putString(key, value as String)
            is Int -> editor?.putInt(key, value as Int)
            is Long -> editor?.putLong(key, value as Long)
            is Float -> editor?.putFloat(key, value as Float)
            is Set<*> -> editor?.putStringSet(key, value as Set<String>)
            else -> throw UnsupportedOperationException("Unrecognized default value $value")
        }
        editor?.apply()
    }


    /**
     * The whole list is replaced. An empty list is saved as "[]" and reads back as an empty list.
     */
    fun setFileList(list: List<FileListData>) {
        val editor = sp?.edit()
        val result = Gson().toJson(list)
        editor?.putString("file_list", result)
        editor?.apply()
    }

    fun setHistoryFileList(list: List<FileListData>) {
        val result = Gson().toJson(list)
        val editor = sp?.edit()
        editor?.putString("history_file_list", result)
        editor?.apply()
    }

    fun setMemoList(list: List<MemoListData>) {
        val result = Gson().toJson(list)
        val editor = sp?.edit()
        editor?.putString("memo_list", result)
        editor?.apply()
    }

    fun setHistoryMemoList(list: List<MemoListData>) {
        val result = Gson().toJson(list)
        val editor = sp?.edit()
        editor?.putString("history_memo_list", result)
        editor?.apply()
    }

    fun setAlbumList(list: List<AlbumListData>) {
        val result = Gson().toJson(list)
        val editor = sp?.edit()
        editor?.putString("album_list", result)
        editor?.apply()
    }

    fun setHistoryAlbumList(list: List<AlbumListData>) {
        val result = Gson().toJson(list)
        val editor = sp?.edit()
        editor?.putString("history_album_list", result)
        editor?.apply()
    }

    fun setHistoryTextList(list: List<HistoryTextListData>) {
        val result = Gson().toJson(list)
        val editor = sp?.edit()
        editor?.putString("history_text_list", result)
        editor?.apply()
    }
}
