/*
 * Persists the app's lists and single settings in one private SharedPreferences file. Each list
 * property maps to its own key: the getter parses the stored JSON with Gson into a new mutable
 * list, and the setter serializes the whole list and applies it. Edits made to a list returned by
 * a getter are not saved until that list is assigned back. getSpValue and putSpValue pick the
 * typed SharedPreferences accessor from the runtime type of the value passed in.
 */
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
 * Every instance opens the same preferences file, so separate instances see the same stored data.
 */
class SpUtils(context: Context) {
    object Sp {
        const val SP_ANDROID = "sp_android"
    }

    /**
     * Nullable in type but assigned in init, so the safe calls below always reach a real instance.
     */
    private var sp: SharedPreferences? = null

    init {
        sp = context.getSharedPreferences(Sp.SP_ANDROID, Context.MODE_PRIVATE)
    }

    /**
     * Each read parses the JSON anew: `fileList.add(x)` alone changes only a temporary copy, while
     * `val l = fileList; l.add(x); fileList = l` saves it.
     */
    var fileList: MutableList<FileListData>
        get() = readFileList().toMutableList()
        set(list) = writeFileList(list)
    /**
     * Kept under its own key, separate from fileList; writing one never touches the other.
     */
    var historyFileList: MutableList<FileListData>
        get() = readHistoryFileList().toMutableList()
        set(list) = writeHistoryFileList(list)
    var memoList: MutableList<MemoListData>
        get() = readMemoList().toMutableList()
        set(list) = writeMemoList(list)
    var historyMemoList: MutableList<MemoListData>
        get() = readHistoryMemoList().toMutableList()
        set(list) = writeHistoryMemoList(list)
    var albumList: MutableList<AlbumListData>
        get() = readAlbumList().toMutableList()
        set(list) = writeAlbumList(list)
    var historyAlbumList: MutableList<AlbumListData>
        get() = readHistoryAlbumList().toMutableList()
        set(list) = writeHistoryAlbumList(list)
    var historyTextList: MutableList<HistoryTextListData>
        get() = readHistoryTextList().toMutableList()
        set(list) = writeHistoryTextList(list)

    /*
    * 列表以 JSON 字符串形式保存在 SharedPreferences 中，
    * 读取时借助 Gson 转回原来的数据格式
    * */
    private fun readFileList(): List<FileListData> {
        // A key that was never written returns the default "", which leaves this empty list; an
        // empty list written earlier is stored as "[]" and also reads back as empty.
        var fileList: List<FileListData> = ArrayList<FileListData>()
        val json = sp?.getString("file_list", "")
        if (json != "") {
            // The TypeToken carries the element type at runtime; with a raw List type, Gson would
            // build maps instead of FileListData objects.
            fileList = Gson().fromJson(
                json,
                object : TypeToken<List<FileListData?>?>() {}.type
            )
        }
        return fileList
    }

    private fun readHistoryFileList(): List<FileListData> {
        var historyFileList: List<FileListData> = ArrayList<FileListData>()
        val json = sp?.getString("history_file_list", "")
        if (json != "") {
            historyFileList = Gson().fromJson(
                json,
                object : TypeToken<List<FileListData?>?>() {}.type
            )
        }
        return historyFileList
    }

    private fun readMemoList(): List<MemoListData> {
        var memoList: List<MemoListData> = ArrayList<MemoListData>()
        val json = sp?.getString("memo_list", "")
        if (json != "") {
            memoList = Gson().fromJson(
                json,
                object : TypeToken<List<MemoListData?>?>() {}.type
            )

        }
        return memoList
    }

    private fun readHistoryMemoList(): List<MemoListData> {
        var historyMemoList: List<MemoListData> = ArrayList<MemoListData>()
        val json = sp?.getString("history_memo_list", "")
        if (json != "") {
            historyMemoList = Gson().fromJson(
                json,
                object : TypeToken<List<MemoListData?>?>() {}.type
            )

        }
        return historyMemoList
    }

    private fun readAlbumList(): List<AlbumListData> {
        var albumList: List<AlbumListData> = ArrayList<AlbumListData>()
        val json = sp?.getString("album_list", "")
        if (json != "") {
            albumList = Gson().fromJson(
                json,
                object : TypeToken<List<AlbumListData?>?>() {}.type
            )

        }
        return albumList
    }

    private fun readHistoryAlbumList(): List<AlbumListData> {
        // The local is named albumList, but the value comes from the history_album_list key.
        var albumList: List<AlbumListData> = ArrayList<AlbumListData>()
        val json = sp?.getString("history_album_list", "")
        if (json != "") {
            albumList = Gson().fromJson(
                json,
                object : TypeToken<List<AlbumListData?>?>() {}.type
            )

        }
        return albumList
    }

    private fun readHistoryTextList(): List<HistoryTextListData> {
        var historyTextList: List<HistoryTextListData> = ArrayList<HistoryTextListData>()
        val json = sp?.getString("history_text_list", "")
        if (json != "") {
            historyTextList = Gson().fromJson(
                json,
                object : TypeToken<List<HistoryTextListData?>?>() {}.type
            )

        }
        return historyTextList
    }

    /**
     * The type of defaultVal picks the getter: getSpValue("count", 0) calls getInt, and it throws
     * ClassCastException if "count" holds a String. A null default reaches the else branch and
     * throws.
     */
    fun <T> getSpValue(key: String?, defaultVal: T): T {
        return when (defaultVal) {
            is Boolean -> sp?.getBoolean(key, defaultVal) as T
            is String -> sp?.getString(key, defaultVal) as T
            is Int -> sp?.getInt(key, defaultVal) as T
            is Long -> sp?.getLong(key, defaultVal) as T
            is Float -> sp?.getFloat(key, defaultVal) as T
            is Set<*> -> sp?.getStringSet(key, defaultVal as Set<String>) as T
            else -> throw IllegalArgumentException("Unrecognized default value $defaultVal")
        }
    }

    /**
     * 将值保存到sp文件中(存入)
     *
     * @param <T> 必须为 sp支持的数据类型（Boolean, Float, String, Integer等）
     */
    fun <T> putSpValue(key: String?, value: T) {
        val editor = sp?.edit()
        // An unsupported or null value throws before apply, so nothing is written for that call.
        when (value) {
            is Boolean -> editor?.putBoolean(key, value)
            is String -> editor?.putString(key, value)
            is Int -> editor?.putInt(key, value)
            is Long -> editor?.putLong(key, value)
            is Float -> editor?.putFloat(key, value)
            is Set<*> -> editor?.putStringSet(key, value as Set<String>)
            else -> throw UnsupportedOperationException("Unrecognized default value $value")
        }
        // apply updates the in-memory copy at once and writes to disk in the background, with no
        // success result.
        editor?.apply()
    }


    /**
     * Each write replaces the previous JSON for the key as a whole; Gson serializes the items'
     * fields by reflection.
     */
    private fun writeFileList(list: List<FileListData>) {
        val editor = sp?.edit()
        val result = Gson().toJson(list)
        editor?.putString("file_list", result)
        editor?.apply()
    }

    private fun writeHistoryFileList(list: List<FileListData>) {
        val result = Gson().toJson(list)
        val editor = sp?.edit()
        editor?.putString("history_file_list", result)
        editor?.apply()
    }

    private fun writeMemoList(list: List<MemoListData>) {
        val result = Gson().toJson(list)
        val editor = sp?.edit()
        editor?.putString("memo_list", result)
        editor?.apply()
    }

    private fun writeHistoryMemoList(list: List<MemoListData>) {
        val result = Gson().toJson(list)
        val editor = sp?.edit()
        editor?.putString("history_memo_list", result)
        editor?.apply()
    }

    private fun writeAlbumList(list: List<AlbumListData>) {
        val result = Gson().toJson(list)
        val editor = sp?.edit()
        editor?.putString("album_list", result)
        editor?.apply()
    }

    private fun writeHistoryAlbumList(list: List<AlbumListData>) {
        val result = Gson().toJson(list)
        val editor = sp?.edit()
        editor?.putString("history_album_list", result)
        editor?.apply()
    }

    private fun writeHistoryTextList(list: List<HistoryTextListData>) {
        val result = Gson().toJson(list)
        val editor = sp?.edit()
        editor?.putString("history_text_list", result)
        editor?.apply()
    }
}
