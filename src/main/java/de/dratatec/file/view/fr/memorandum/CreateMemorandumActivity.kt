/*
 * Lets the user write a new memo or edit a saved one, depending on the "clickItem" and "pos"
 * extras read in initView. initView loads the stored list from SpUtils into memoList once. A save
 * edits or appends an entry in that list, and toGo writes the whole list back before opening
 * SuccessActivity, so nothing is stored unless the reward callback reaches toGo. The color and
 * font fields hold the keys "one" to "five", which setColor and setFont turn into selection
 * markers and into the editor's text color and typeface. A native ad is requested on every
 * onResume and, when AdListCache allows refresh, again by a timer that onPause cancels.
 */
package de.dratatec.file.view.fr.memorandum

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.anythink.nativead.api.NativeAd
import de.dratatec.file.R
import de.dratatec.file.admob.banner.callback.NativeCallback
import de.dratatec.file.admob.banner.mermory.NativeMemory
import de.dratatec.file.admob.reward.callback.CallBack
import de.dratatec.file.admob.reward.mermory.RewardMemory
import de.dratatec.file.admob.util.AdMobUtil
import de.dratatec.file.b.BaseMVIActivity
import de.dratatec.file.data.MemoListData
import de.dratatec.file.databinding.ActivityCreateMemorandumBinding
import de.dratatec.file.utils.AdListCache
import de.dratatec.file.utils.SpUtils
import de.dratatec.file.view.SuccessActivity
import de.dratatec.file.view.fr.ac.dialog.BackListener
import de.dratatec.file.view.fr.ac.dialog.CameraBackDialog
import de.dratatec.file.view.fr.ac.dialog.LoadingDialog
import de.dratatec.file.view.fr.dialog.DeleteDialog
import de.dratatec.file.view.fr.dialog.DeleteListener
import java.text.SimpleDateFormat
import java.util.Date

class CreateMemorandumActivity :
    BaseMVIActivity<ActivityCreateMemorandumBinding>(CreateMemorandumBindingInflater),
    View.OnClickListener {

    /**
     * True when an existing entry is opened. Then mPos indexes memoList, save replaces that entry
     * instead of appending, and the delete button may show.
     */
    private var isClickItem: Boolean = false
    /**
     * Color key passed to setColor and stored on save. Editing an entry starts from its stored
     * color.
     */
    private var color = "one"
    /**
     * Font key passed to setFont and stored on save. Same as color, editing starts from the
     * stored font.
     */
    private var font = "one"
    /**
     * Holds the most recent back-confirm dialog; each showBackDialog call replaces it with a new
     * instance.
     */
    private var cameraBackDialog: CameraBackDialog? = null
    /**
     * Loaded in initData and null before then. Font keys "two" to "five" use typefaceTwo to
     * typefaceFive, while key "one" sets the default typeface (null).
     */
    private var typefaceTwo: Typeface? = null
    private var typefaceThree: Typeface? = null
    private var typefaceFour: Typeface? = null
    private var typefaceFive: Typeface? = null
    /**
     * Null until a save sets it; then toGo forwards it to SuccessActivity as "success_adsName".
     */
    private var mAdsNativeName: String? = null
    private var mNativeAdsName: String? = null
    /**
     * The ad currently shown. The previous one is destroyed before it is replaced, and this one is
     * destroyed in onDestroy.
     */
    private var mNativeAd: NativeAd? = null

    /**
     * Index of the entry being edited, from extra "pos" (default 0). It is only used when
     * isClickItem is true.
     */
    private var mPos = 0
    private var mRefreshTime: Long = 0
    /**
     * Refresh timer started after a successful native show, and cleared in onPause.
     */
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Working copy of the stored memo list. Changes reach storage only through toGo or the delete
     * confirm.
     */
    private var memoList: MutableList<MemoListData> = mutableListOf()

    /**
     * Hides all five markers, then shows the one for colorKey and sets the editor text color. An
     * unknown key leaves every marker hidden and the text color unchanged. It does not write the
     * color field, so every caller assigns color itself to keep the two in step.
     */
    private fun setColor(colorKey: String) {
        viewBinding?.colorSelect1?.visibility = View.INVISIBLE
        viewBinding?.colorSelect2?.visibility = View.INVISIBLE
        viewBinding?.colorSelect3?.visibility = View.INVISIBLE
        viewBinding?.colorSelect4?.visibility = View.INVISIBLE
        viewBinding?.colorSelect5?.visibility = View.INVISIBLE
        when (colorKey) {
            "one" -> {
                viewBinding?.colorSelect1?.visibility = View.VISIBLE
                viewBinding?.memoEditText?.setTextColor(ContextCompat.getColor(this, R.color.ff33))
            }
            "two" -> {
                viewBinding?.colorSelect2?.visibility = View.VISIBLE
                viewBinding?.memoEditText?.setTextColor(ContextCompat.getColor(this, R.color.ff88))
            }
            "three" -> {
                viewBinding?.colorSelect3?.visibility = View.VISIBLE
                viewBinding?.memoEditText?.setTextColor(ContextCompat.getColor(this, R.color.ff11))
            }
            "four" -> {
                viewBinding?.colorSelect4?.visibility = View.VISIBLE
                viewBinding?.memoEditText?.setTextColor(ContextCompat.getColor(this, R.color.ff12))
            }
            "five" -> {
                viewBinding?.colorSelect5?.visibility = View.VISIBLE
                viewBinding?.memoEditText?.setTextColor(ContextCompat.getColor(this, R.color.fffb))
            }
        }
    }

    /**
     * Resets all five font labels to ff99, then highlights the chosen label and sets the editor
     * typeface. The key-to-label mapping is not in order: "one" is textView3 and "two" is
     * textView2. An unknown key highlights nothing and keeps the current typeface. Like setColor,
     * it leaves the font field to the caller.
     */
    private fun setFont(fontKey: String) {
        viewBinding?.textView2?.setTextColor(ContextCompat.getColor(this, R.color.ff99))
        viewBinding?.textView3?.setTextColor(ContextCompat.getColor(this, R.color.ff99))
        viewBinding?.textView4?.setTextColor(ContextCompat.getColor(this, R.color.ff99))
        viewBinding?.textView5?.setTextColor(ContextCompat.getColor(this, R.color.ff99))
        viewBinding?.textView6?.setTextColor(ContextCompat.getColor(this, R.color.ff99))
        when (fontKey) {
            "one" -> {
                viewBinding?.textView3?.setTextColor(ContextCompat.getColor(this, R.color.bule))
                viewBinding?.memoEditText?.typeface = null
            }
            "two" -> {
                viewBinding?.textView2?.setTextColor(ContextCompat.getColor(this, R.color.bule))
                viewBinding?.memoEditText?.typeface = typefaceTwo
            }
            "three" -> {
                viewBinding?.textView4?.setTextColor(ContextCompat.getColor(this, R.color.bule))
                viewBinding?.memoEditText?.typeface = typefaceThree
            }
            "four" -> {
                viewBinding?.textView5?.setTextColor(ContextCompat.getColor(this, R.color.bule))
                viewBinding?.memoEditText?.typeface = typefaceFour
            }
            "five" -> {
                viewBinding?.textView6?.setTextColor(ContextCompat.getColor(this, R.color.bule))
                viewBinding?.memoEditText?.typeface = typefaceFive
            }
        }
    }

    /**
     * Only the dialog's confirm closes the screen. Nothing is saved on this path, so unsaved text
     * and any changes to memoList in memory are dropped.
     */
    private fun showBackDialog() {
        cameraBackDialog = CameraBackDialog(this).apply {
            setListener(object : BackListener {
                override fun setListener() {
                    finish()
                    AdMobUtil.isBack = true
                }
            })
        }
        cameraBackDialog?.show()
    }

    /**
     * Called from onResume and from the refresh timer, so it can run many times during one visit.
     * Because isShowNativeAd returns false once the activity is finishing, a result that arrives
     * late is not shown.
     */
    fun showNative() {
        NativeMemory.showNativeAd(this, object : NativeCallback {
            override fun isShowNativeAd(): Boolean {
                return !isFinishing
            }

            override fun waitAdNative(): Boolean {
                return true
            }

            override fun loadAdNative() {

            }

            override fun showNativeAd(nativeAd: NativeAd?) {
                if (nativeAd != null) {
                    // 加载成功
                    NativeMemory.isAddClick = true
                    viewBinding?.adFrameLayout?.visibility = View.VISIBLE
                    // Destroys the old ad before the reference moves on, so only the newest ad is
                    // kept in mNativeAd.
                    this@CreateMemorandumActivity.mNativeAd?.destory()
                    this@CreateMemorandumActivity.mNativeAd = nativeAd
                    this@CreateMemorandumActivity.mNativeAd?.let { ad ->
                        viewBinding?.adFrameLayout?.let { frame ->
                            AdMobUtil.nativeShow(
                                this@CreateMemorandumActivity,
                                frame, ad
                            )
                        }
                    }

                    // 是否需要刷新
                    AdListCache.adList?.let {
                        if (it.isRefreshTime) {
                            // Uses 5000 ms when refreshTime is null. Ticks every 1000 ms do
                            // nothing, so only onFinish matters; for example, a refreshTime of
                            // 5000 reloads about 5 s after this show.
                            val refreshTime = AdListCache.adList?.refreshTime ?: 5000L
                            // Each successful show cancels and replaces this reference, so
                            // onPause cancels the only running timer.
                            mCountDownTimer?.cancel()
                            mCountDownTimer = object :
                                CountDownTimer(refreshTime, 1000) {
                                override fun onTick(millisUntilFinished: Long) {}

                                override fun onFinish() {
                                    // Requests a new ad. Its successful show starts the next
                                    // timer, so the reloads form a loop that runs until onPause
                                    // cancels it.
                                    showNative()

                                }
                            }.start()
                        }
                    }


                } else {
                    // 加载失败
                    viewBinding?.adFrameLayout?.visibility = View.GONE
                }
            }

            // Clears the isAddClick flag that a successful show sets to true.
            override fun clickAdNative() {
                if (NativeMemory.isAddClick) {
                    NativeMemory.isAddClick = false
                }
            }

        })
    }

    /**
     * Saves memoList, which the save branch of onClick has already updated, then opens
     * SuccessActivity with the memo text and closes this screen. It is reached only from the
     * reward callback when isDismiss is false.
     */
    fun toGo() {
        SpUtils(this@CreateMemorandumActivity).memoList = memoList
        val intent = Intent(this, SuccessActivity::class.java)
        intent.putExtra("isShowBanner", false)
        intent.putExtra("success_adsName", mAdsNativeName)
        intent.putExtra("success", "memo")
        intent.putExtra("success_memo", viewBinding?.memoEditText?.text.toString())
        startActivity(intent)
        finish()
    }
    /**
     * Loads four typefaces from assets and draws each font label in its own face. textView3, the
     * label for key "one", keeps the default face.
     */
    override fun initData() {
        typefaceTwo = Typeface.createFromAsset(this.assets, "font/font_5.ttf")
        typefaceThree = Typeface.createFromAsset(this.assets, "font/font_2.ttf")
        typefaceFour = Typeface.createFromAsset(this.assets, "font/font_3.ttf")
        typefaceFive = Typeface.createFromAsset(this.assets, "font/font_1.ttf")
        viewBinding?.textView2?.typeface = typefaceTwo
        viewBinding?.textView4?.typeface = typefaceThree
        viewBinding?.textView5?.typeface = typefaceFour
        viewBinding?.textView6?.typeface = typefaceFive

    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        isClickItem = intent.getBooleanExtra("clickItem", false)
        mPos = intent.getIntExtra("pos", 0)
        memoList = SpUtils(this).memoList
        // When clickItem is true, pos must be a valid index into the stored list, because
        // memoList[mPos] is read here and below. The delete button shows only for such an entry
        // whose isDelete is true.
        if (isClickItem && memoList[mPos].isDelete) {
            viewBinding?.memoDelete?.visibility = View.VISIBLE
        } else {
            viewBinding?.memoDelete?.visibility = View.GONE
        }
        if (isClickItem) {
            viewBinding?.memoName?.text = memoList[mPos].name
            viewBinding?.memoEditText?.setText(memoList[mPos].text)
            // A stored key replaces the "one" default. A null stored key keeps "one" and skips the
            // setColor or setFont call.
            memoList[mPos].color?.let { color = it; setColor(it) }
            memoList[mPos].font?.let { font = it; setFont(it) }
            // The counter shows the stored length over 600; for example, a 42-character memo shows
            // "42/600".
            viewBinding?.editSize?.text = memoList[mPos].text?.length.toString() + "/600"
        } else {
            // New entries are named from the stored count plus one; for example, three stored
            // memos give "Memo.4".
            viewBinding?.memoName?.text = "Memo." + (memoList.size + 1)
            setColor(color)
            setFont(font)
        }
        // Keeps the editor multi-line so Enter adds a line break, and limits its height to 15
        // lines.
        viewBinding?.memoEditText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        viewBinding?.memoEditText?.setSingleLine(false)
        viewBinding?.memoEditText?.maxLines = 15
        viewBinding?.memoSave?.setOnClickListener(this)
        viewBinding?.memoBack?.setOnClickListener(this)
        viewBinding?.memoDelete?.setOnClickListener(this)
        viewBinding?.frameLayout3?.setOnClickListener(this)
        viewBinding?.frameLayout2?.setOnClickListener(this)
        viewBinding?.frameLayout4?.setOnClickListener(this)
        viewBinding?.frameLayout5?.setOnClickListener(this)
        viewBinding?.frameLayout6?.setOnClickListener(this)
        viewBinding?.textView2?.setOnClickListener(this)
        viewBinding?.textView3?.setOnClickListener(this)
        viewBinding?.textView4?.setOnClickListener(this)
        viewBinding?.textView5?.setOnClickListener(this)
        viewBinding?.textView6?.setOnClickListener(this)
        viewBinding?.memoEditText?.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Up to 600 characters the counter follows the length. Past 600 the counter keeps its
            // last value and every further change shows a toast, but this listener does not cut
            // the text.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
              val input = text.toString()
                if (input.length <= 600){
                    viewBinding?.editSize?.text = input.length.toString()+"/600"
                }else{
                    Toast.makeText(this@CreateMemorandumActivity,"Have reached the limit",Toast.LENGTH_SHORT).show()
                }
            }

            override fun afterTextChanged(editable: Editable?) {

            }

        })



    }


    /**
     * Routes taps by view id. Besides save, back and delete, the color frames and font labels each
     * set their key field and refresh the selection.
     */
    @SuppressLint("SimpleDateFormat")
    override fun onClick(v: View?) {
        when (v?.id) {
            viewBinding?.memoBack?.id -> {
                showBackDialog()
            }
            viewBinding?.memoSave?.id -> {
                // Only an empty field is refused. TextUtils.isEmpty checks length, so text made
                // only of spaces is saved.
                if (!TextUtils.isEmpty(viewBinding?.memoEditText?.text.toString())
                ) {
                    // Stays open until the reward callback closes it.
                    val loadingDialog = LoadingDialog(this)
                    loadingDialog.show()
                    if (isClickItem) {
                        // Date is stored as yyyy-MM-dd, e.g. "2024-05-01" style. Both branches
                        // pass true as the sixth argument. The if/else sets the last argument to
                        // the entry's own isDelete value, so that flag is kept unchanged.
                        val today = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
                        if (memoList[mPos].isDelete) {
                            memoList[mPos] = MemoListData(
                                viewBinding?.memoName?.text.toString(),
                                viewBinding?.memoEditText?.text.toString(),
                                today,
                                color,
                                font, true, true
                            )
                        } else {
                            memoList[mPos] = MemoListData(
                                viewBinding?.memoName?.text.toString(),
                                viewBinding?.memoEditText?.text.toString(),
                                today,
                                color,
                                font, true, false
                            )
                        }
                    } else {
                        val today = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
                        // New memos go to the end of the list with the sixth argument false and
                        // the last true. The list is read again first, so a repeated tap before
                        // toGo replaces the pending memo rather than adding a copy.
                        memoList = SpUtils(this).memoList
                        memoList.add(
                            MemoListData(
                                viewBinding?.memoName?.text.toString(),
                                viewBinding?.memoEditText?.text.toString(),
                                today,
                                color, font, false, true
                            )
                        )
                    }
                    // Set before the reward call so that toGo can forward it.
                    mAdsNativeName = "Create_Memo_Success_Native"
                    // The loading dialog closes on either outcome. A dismissed result neither
                    // saves nor leaves the screen, and the list changes made above stay only in
                    // memory.
                    RewardMemory.showReward(this,object:CallBack(){
                        override fun successReward(isDismiss: Boolean) {
                            loadingDialog.dis()
                            if (!isDismiss) {
                                toGo()
                            }
                        }
                    })
                } else {
                    Toast.makeText(this, "Please enter", Toast.LENGTH_SHORT).show()
                }
            }
            // Reachable only while the delete button is visible, that is, when editing an entry
            // whose isDelete is true.
            viewBinding?.memoDelete?.id -> {
                val deleteDialog = DeleteDialog(this)
                deleteDialog.setListener(object : DeleteListener {
                    override fun setListener() {
                        // Copies the entry into historyMemoList with the last two arguments false
                        // and true, and saves the history before removing the entry from memoList.
                        // It then saves memoList and closes without opening the success screen.
                        val historyMemoList = SpUtils(this@CreateMemorandumActivity).historyMemoList
                        val data = MemoListData(
                            memoList[mPos].name,
                            memoList[mPos].text,
                            memoList[mPos].time,
                            memoList[mPos].color,
                            memoList[mPos].font, false, true
                        )
                        historyMemoList.add(data)
                        SpUtils(this@CreateMemorandumActivity).historyMemoList = historyMemoList
                        memoList.removeAt(mPos)
                        SpUtils(this@CreateMemorandumActivity).memoList = memoList
                        finish()
                    }

                })
                deleteDialog.show()
            }
            // Color frames map to keys as frameLayout3 to "one", frameLayout2 to "two", and
            // frameLayout4 to 6 to "three" through "five".
            viewBinding?.frameLayout3?.id -> {
                color = "one"
                setColor("one")
            }
            viewBinding?.frameLayout2?.id -> {
                color = "two"
                setColor("two")
            }
            viewBinding?.frameLayout4?.id -> {
                color = "three"
                setColor("three")
            }
            viewBinding?.frameLayout5?.id -> {
                color = "four"
                setColor("four")
            }
            viewBinding?.frameLayout6?.id -> {
                color = "five"
                setColor("five")
            }
            // Font labels map to keys in the same order setFont uses: textView3 "one", textView2
            // "two", and textView4 to 6 "three" through "five".
            viewBinding?.textView3?.id -> {
                font = "one"
                setFont("one")
            }
            viewBinding?.textView2?.id -> {
                font = "two"
                setFont("two")
            }
            viewBinding?.textView4?.id -> {
                font = "three"
                setFont("three")
            }
            viewBinding?.textView5?.id -> {
                font = "four"
                setFont("four")
            }
            viewBinding?.textView6?.id -> {
                font = "five"
                setFont("five")
            }
        }
    }

    /**
     * The back key only asks; the dialog's confirm leaves the screen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackDialog()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Stops the refresh loop while the screen is hidden; onResume restarts it through showNative.
     */
    override fun onPause() {
        super.onPause()
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the last ad shown; earlier ones were already destroyed when they were replaced.
        mNativeAd?.destory()
    }

    override fun onResume() {
        super.onResume()
        // Requests a fresh native ad each time the screen returns to the front.
        showNative()
    }
}
