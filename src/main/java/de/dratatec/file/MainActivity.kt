/*
 * Sets up the view binding, adds the home and memorandum fragments on a fresh start, and wires the
 * add button to one animation. A tap shrinks and turns the add button while the take-photo and
 * select-album buttons fade in and slide out along two angles, all sharing one 600 ms duration and
 * one easing curve.
 */
package de.dratatec.file

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import androidx.appcompat.app.AppCompatActivity
import de.dratatec.file.databinding.ActivityMainBinding
import de.dratatec.file.view.fr.HomeMVIFragment
import de.dratatec.file.view.fr.MemorandumMVIFragment

/**
 * Hosts the home and memorandum fragments, and fans two buttons out from the add button when it
 * is tapped.
 */
class MainActivity : AppCompatActivity() {
    /**
     * Cubic Bezier easing; with (0.2, 1, 0.2, 1) the motion starts fast and settles slowly into
     * place.
     */
    private fun getInterpolator(
        controlX1: Float,
        controlY1: Float,
        controlX2: Float,
        controlY2: Float
    ): Interpolator {
        return PathInterpolator(controlX1, controlY1, controlX2, controlY2)
    }

    /**
     * Smaller side of the display, so the slide distance is the same in portrait and landscape;
     * 1080 by 2340 gives 1080.
     */
    private val screenWidth: Int
        private get() {
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            return if (dm.widthPixels > dm.heightPixels) dm.heightPixels else dm.widthPixels
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // On recreation the FragmentManager restores its fragments itself, so adding them again
        // would stack duplicates.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(R.id.home_fragment, HomeMVIFragment()).add(R.id.memorandum_fragment, MemorandumMVIFragment()).commit()
        binding.add.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // With a 1080 px short side this is 324 px; the 135° angle then gives about (-229,
                // 229) and the 45.5° angle about (227, 231), and since positive translationY
                // points down, both buttons end up below where the layout puts them.
                val translationDistance = screenWidth * 0.3f
                val interpolator = getInterpolator(0.2f, 1f, 0.2f, 1f)
                // 135 degrees
                val radian135 = 2.356194490192345
                // 45.5 degrees
                val radianRight = 0.7941248096574199
                val translationLeftX = Math.cos(radian135).toFloat() * translationDistance
                val translationLeftY = Math.sin(radian135).toFloat() * translationDistance
                val translationRightX = Math.cos(radianRight).toFloat() * translationDistance
                val translationRightY = translationDistance * Math.sin(radianRight).toFloat()
                // Each ViewPropertyAnimator starts on its own on the next frame, so no start()
                // call is needed.
                binding.add.animate()
                    .rotation(45f)
                    .scaleX(0.4f)
                    .scaleY(0.4f)
                    .setDuration(600)
                    .setInterpolator(interpolator)
                binding.takePhoto.animate().alpha(1f)
                    .translationX(translationLeftX)
                    .translationY(translationLeftY)
                    .setDuration(600)
                    .setInterpolator(interpolator)
                binding.selectAlbum.animate().alpha(1f)
                    .translationX(translationRightX)
                    .translationY(translationRightY)
                    .setDuration(600)
                    .setInterpolator(interpolator)
            }
        })
    }
}
