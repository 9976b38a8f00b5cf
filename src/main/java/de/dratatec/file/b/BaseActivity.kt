/*
 * Gives each subclass screen a shared startup: it registers the activity with
 * FinishActivityManager and styles the status bar, then calls initView and initData in that order.
 * onDestroy removes the activity from the manager again. Every touch passes through
 * dispatchTouchEvent, which hides the soft keyboard when a press starts outside the focused text
 * field.
 */
package de.dratatec.file.b

import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import de.dratatec.file.utils.FinishActivityManager
import de.dratatec.file.widget.StatusBarUtil

abstract class BaseActivity : AppCompatActivity() {

    abstract fun initView()
    abstract fun initData()

    /**
     * Subclasses that must set a content view before initView runs do so before calling this, as
     * BaseMVIActivity does.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FinishActivityManager.getManager().addActivity(this)
        StatusBarUtil.setTranslucentStatus(this)
        // When the dark-theme call returns false, a fixed ARGB color is set on the status bar
        // instead.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true))
        {
            StatusBarUtil.setStatusBarColor(this, 0x55000000)
        }
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        FinishActivityManager.getManager().removeActivity(this)
    }

    /**
     * Only ACTION_DOWN is checked, so the keyboard check runs once per gesture. The event is
     * always passed on to super, so the touch still reaches the views.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        //获取当前获得焦点的View
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isHideKeyboard(v, ev)) {
                // isHideKeyboard returns true only for a non-null EditText, so v is non-null here.
                hideKeyboard(v!!.windowToken)
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Compares the touch point with the field's bounds in window coordinates. The comparisons are
     * strict, so a touch exactly on an edge counts as outside. Example: a field at (100,200) sized
     * 300x80 spans x 100..400 and y 200..280, so (150,250) gives false and (50,250) gives true.
     * Any other focused view type gives false.
     */
    private fun isHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v != null && (v is EditText)) {
            val location = intArrayOf(0, 0)

            v.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        return false
    }

    /**
     * A null token does nothing. HIDE_NOT_ALWAYS hides the keyboard unless it was forced open.
     */
    private fun hideKeyboard(token: IBinder?) {
        if (token != null) {
            val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}
