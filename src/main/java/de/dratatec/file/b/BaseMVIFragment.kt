/*
 * Base fragment that builds its view binding through the constructor's block, registers itself on
 * the default simple EventBus from onCreate to onDestroy, and runs the subclass's initView then
 * initData once the view exists.
 */
package de.dratatec.file.b

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import org.simple.eventbus.EventBus

/**
 * block builds the binding from the inflater, as in BaseMVIActivity.
 */
abstract class BaseMVIFragment<VB: ViewBinding>(val block: (LayoutInflater) -> VB) : Fragment() {
    private var _viewBinding: VB? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reads outside that window get null.
     */
    val viewBinding get() = _viewBinding

    abstract fun initView(view: View, savedInstanceState: Bundle?)
    abstract fun initData(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration outlives the view, so event handlers can run while viewBinding is null.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // block gets only the inflater, never container or an attach flag.
        _viewBinding = block.invoke(inflater)
        return _viewBinding?.root
    }

    // initView always comes before initData, as in BaseActivity.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
        initData(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // viewBinding is null once the view is gone.
        _viewBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
