/*
 * Shows a captured image and runs on-device ML Kit text recognition on it, then hands the
 * recognized text to CameraExtractTextResultActivity. initView reads the image path from the
 * launching intent and wires up the buttons. initData decodes that path into a bitmap and picks a
 * recognizer from the device language. Tapping textView9 starts recognition behind a LoadingDialog
 * and, for non-empty text, goes through RewardMemory.showReward before navigating. Leaving through
 * back, reTake or the hardware back key sets AdMobUtil.isBack.
 */
package de.dratatec.file.view.fr.ac

import android.content.Intent
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import com.bumptech.glide.Glide
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import com.google.mlkit.vision.text.devanagari.DevanagariTextRecognizerOptions
import com.google.mlkit.vision.text.japanese.JapaneseTextRecognizerOptions
import com.google.mlkit.vision.text.korean.KoreanTextRecognizerOptions
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

import de.dratatec.file.admob.reward.callback.CallBack
import de.dratatec.file.admob.reward.mermory.RewardMemory
import de.dratatec.file.admob.util.AdMobUtil
import de.dratatec.file.b.BaseMVIActivity
import de.dratatec.file.databinding.ActivityCameraTotextBinding
import de.dratatec.file.view.fr.ac.dialog.LoadingDialog

import java.util.Locale

class CameraExtractTextActivity : BaseMVIActivity<ActivityCameraTotextBinding>(CameraExtractTextBindingInflater),
    View.OnClickListener {
    /**
     * Set only in initView from the "image_path" extra, so initData depends on initView having run
     * first.
     */
    private var imagePath:String?=null
    private var recognizer: TextRecognizer? = null
    private var inputImage:InputImage?=null
    override fun initData() {
        val bitmap = BitmapFactory.decodeFile(imagePath)
        val language = Locale.getDefault().language
        // Matches on the ISO language code. "ja", "zh" and "ko" get their script-specific models,
        // "hi" and "mr" both map to the Devanagari model, and any other code, such as "de", falls
        // back to the Latin default options.
        recognizer = when(language){
            "ja"->{
                TextRecognition.getClient(JapaneseTextRecognizerOptions.Builder().build())
            }
            "zh"->{
                TextRecognition.getClient(ChineseTextRecognizerOptions.Builder().build())
            }
            "ko"->{
                TextRecognition.getClient(KoreanTextRecognizerOptions.Builder().build())
            }
            "hi"->{
                TextRecognition.getClient(DevanagariTextRecognizerOptions.Builder().build())
            }
            "mr"->{
                TextRecognition.getClient(DevanagariTextRecognizerOptions.Builder().build())
            }
            else->{
                TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
            }
        }
        // Rotation 0 tells ML Kit the bitmap is already upright, so no rotation is applied before
        // recognition.
        inputImage = InputImage.fromBitmap(bitmap, 0)
    }

    override fun initView() {
        imagePath = intent.getStringExtra("image_path")
        viewBinding?.image?.let { Glide.with(this).load(imagePath).into(it) }
        viewBinding?.back?.setOnClickListener(this)
        viewBinding?.reTake?.setOnClickListener(this)
        viewBinding?.textView9?.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // reTake and back behave the same way: both close this screen and flag AdMobUtil.isBack.
        if(view?.id==viewBinding?.reTake?.id||view?.id==viewBinding?.back?.id){
            finish()
            AdMobUtil.isBack = true
        }else if(view?.id==viewBinding?.textView9?.id){
            val loadingDialog = LoadingDialog(this)
            loadingDialog.show()
            // If inputImage or recognizer is null, no task is started and no listener is
            // attached.
            inputImage?.let { recognizer?.process(it) }?.addOnSuccessListener{ visionText ->
                if(!TextUtils.isEmpty(visionText.text)){
                    RewardMemory.showReward(this,object :
                        CallBack(){
                        // The loading dialog is dismissed in either case, but navigation to the
                        // result screen happens only when the callback reports false.
                        override fun successReward(show: Boolean) {
                            loadingDialog.dis()
                            if(!show){
                                toGo(visionText)
                            }
                        }
                    })
                }else{
                    loadingDialog.dis()
                    Toast.makeText(this,"Text not recognized,please re-identify",Toast.LENGTH_SHORT).show()
                }

            }?.addOnFailureListener { e ->
                loadingDialog.dis()
                Log.e("TAG", "onClick: "+e.message )
            }
        }

    }

    fun toGo(text: Text) {
        Log.e("TAG", "isAdInsert: "+text.text )
        // The result screen receives the image path and the recognized text, and finish() then
        // removes this screen from the back stack.
        startActivity(Intent(this, CameraExtractTextResultActivity::class.java).apply {
            putExtra("isShowBanner",false)
            putExtra("imagePath", imagePath)
            putExtra("resultText", text.text)
            putExtra("isResult", true)
        })
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the back key sets the flag; the event is still passed on to the default handling.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            AdMobUtil.isBack = true
        }
        return super.onKeyDown(keyCode, event)
    }

}
