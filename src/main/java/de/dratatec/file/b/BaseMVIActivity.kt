/*
 * Generic base activity that builds its ViewBinding from the inflater function passed to the
 * constructor and uses the binding root as the content view. It keeps the activity registered on
 * the EventBus from onCreate to onDestroy.
 */
package de.dratatec.file.b

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import org.simple.eventbus.EventBus

 abstract class BaseMVIActivity<VB: ViewBinding>(val block: (LayoutInflater) -> VB) : BaseActivity() {
    private var _viewBinding: VB? = null
    /**
     * Null before onCreate and after onDestroy.
     */
    val viewBinding get() = _viewBinding




     /**
      * EventBus registration and the content view come before super.onCreate, so BaseActivity's
      * initView and initData can already use viewBinding.
      */
     override fun onCreate(savedInstanceState: Bundle?) {
         EventBus.getDefault().register(this)
         _viewBinding = block.invoke(layoutInflater)
         setContentView(_viewBinding?.root)
         super.onCreate(savedInstanceState)
     }

     override fun onDestroy() {
         super.onDestroy()
         // Cleared after super.onDestroy so the views are not held once the activity is gone.
         _viewBinding = null
         EventBus.getDefault().unregister(this)
     }



    /**
     * Drops the translucent flag and draws a transparent status bar with fullscreen, stable-layout
     * UI flags.
     */
    private fun transparentStatusBar(window: Window?) {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = Color.TRANSPARENT
        val decorView = window?.decorView
        val option = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        decorView?.systemUiVisibility = option
    }
}
