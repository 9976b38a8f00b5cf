/*
 * Supplies the base activity with the function that inflates the splash layout binding for the
 * cold-start screen.
 */
package de.dratatec.file.view

import android.view.LayoutInflater
import de.dratatec.file.databinding.ActivityMviSplashBinding

object MVISplashActivityInflater : (LayoutInflater) -> ActivityMviSplashBinding {
    override fun invoke(inflater: LayoutInflater): ActivityMviSplashBinding {
        return ActivityMviSplashBinding.inflate(inflater)
    }
}
