/*
 * Shows a Material bottom sheet whose view binding is inflated by reflection from the subclass's
 * type argument, and keeps that root view across view recreations. onCreate applies a transparent
 * sheet style. onCreateView either detaches the cached root from its old parent or, on the first
 * call only, subscribes to EventBus and inflates the binding. onViewCreated then finds the sheet
 * container, clears its background, obtains its BottomSheetBehavior and calls initView last, so
 * subclasses can use mBinding, bottomSheetContainer and behavior there. Bus objects reach
 * receiveRxEvents on the main thread.
 */
package com.brataren.photodance.base

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brataren.photodance.R
import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle
import androidx.annotation.UiThread
import bus.EventBus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.ParameterizedType

abstract class BaseBottomSheetDialogFragment<VB : ViewBinding> : BottomSheetDialogFragment() {


    /**
     * Root from the first inflation; while non-null, later onCreateView calls reuse this view and
     * binding instead of inflating and subscribing again.
     */
    private var cachedView: View? = null
    /**
     * Set in onViewCreated; stays null if the dialog has no design_bottom_sheet view.
     */
    var bottomSheetContainer:View? = null
    var behavior: BottomSheetBehavior<*>? = null

    /**
     * Assigned only in the first onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: VB

    // Inflates the binding class given as the first type argument of the subclass
    private fun inflateBinding(): VB {
        val type = javaClass.genericSuperclass
        return when (type) {
            is ParameterizedType -> {
                // Needs the direct superclass to carry a concrete binding class; a subclass of an
                // intermediate subclass gets that class's generic superclass instead and may fall
                // into the else branch.
                val cls = type.actualTypeArguments[0] as Class<*>
                val inflate =
                    cls.getMethod("inflate", LayoutInflater::class.java)
                // The receiver is null because the generated inflate method is static.
                inflate.invoke(null, layoutInflater) as VB
            }

            else -> {
                throw Exception("Error View Binding Class!!")
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun subscribeRxEvents() {
        // bindToLifecycle ends the subscription at the lifecycle event matching the state at
        // subscription, so no manual dispose is kept.
        EventBus.getInstance().toObservable(Any::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(AndroidLifecycle.createLifecycleProvider(this).bindToLifecycle())
            .subscribe { event ->
                receiveRxEvents(event)
            }
    }

    @UiThread
    open fun receiveRxEvents(rxEvent: Any) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.StyleTransparentBottomSheet)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A view still attached to a parent cannot be added to a new one, so the reused root is
        // removed from its old parent first.
        if (cachedView!=null) {
            (cachedView?.parent as? ViewGroup)?.removeView(cachedView)
        }else{
            subscribeRxEvents()
            mBinding = inflateBinding()
            cachedView = mBinding.root
        }
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // design_bottom_sheet is the Material id of the view that holds the sheet content and
        // carries its behavior.
        bottomSheetContainer = dialog?.findViewById(R.id.design_bottom_sheet)
        // A transparent background lets the layout's own background show instead of the sheet's.
        bottomSheetContainer?.background = ColorDrawable(Color.TRANSPARENT)
        bottomSheetContainer?.let {
            behavior  = BottomSheetBehavior.from(it)
        }
        // Called after container and behavior are set, so initView can read both.
        initView()
    }

    abstract fun initView()


}
