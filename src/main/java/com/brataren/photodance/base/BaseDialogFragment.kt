/*
 * Hosts a dialog whose view binding is inflated by reflection and whose window is configured from
 * a DialogParams supplied by the subclass. onCreateView subscribes to EventBus, reads
 * getDialogParams and inflates the binding. onViewCreated optionally enables ImmersionBar and
 * calls initView. onStart reapplies cancelability, size, gravity, background and animations on
 * each start. The binding is cleared in onDestroyView, so mBinding works only between view
 * creation and destruction. The class can also add itself while state is saved and can show a
 * child LoadingDialog tracked by a flag.
 */
package com.brataren.photodance.base

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.brataren.photodance.dialog.LoadingDialog
import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle
import androidx.annotation.UiThread
import bus.EventBus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.ParameterizedType

abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {

    /**
     * Nullable backing field so the view hierarchy is released in onDestroyView.
     */
    var _binding: VB? = null
    /**
     * Set in onCreateView; onViewCreated and onStart read it, so they must run after view
     * creation.
     */
    private lateinit var dialogParams: DialogParams
    /**
     * One LoadingDialog per fragment, created on the first showLoadingDialog call and reused
     * afterwards.
     */
    private val loadingDialog by lazy {
        LoadingDialog()
    }

    // Inflates the binding class given as the first type argument of the subclass
    private fun inflateBinding(): VB {
        val type = javaClass.genericSuperclass
        return when (type) {
            is ParameterizedType -> {
                val cls = type.actualTypeArguments[0] as Class<*>
                val inflate =
                    cls.getMethod("inflate", LayoutInflater::class.java)
                inflate.invoke(null, layoutInflater) as VB
            }

            else -> {
                throw Exception("Error View Binding Class!!")
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun subscribeRxEvents() {
        EventBus.getInstance().toObservable(Any::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(AndroidLifecycle.createLifecycleProvider(this).bindToLifecycle())
            .subscribe { event ->
                receiveRxEvents(event)
            }
    }

    @UiThread
    open fun receiveRxEvents(any: Any?) {

    }

    abstract fun initView()

    abstract fun getDialogParams(): DialogParams

    /**
     * The check runs on every read, so it turns a late access after onDestroyView into a clear
     * exception.
     */
    val mBinding get() = _binding ?: throw IllegalStateException("Accessing binding outside of view lifecycle!")

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs on every view creation, and getDialogParams is called again each time, so its
        // result may differ after a recreation.
        subscribeRxEvents()
        dialogParams = getDialogParams()
        _binding = inflateBinding()
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, and settings are reapplied whenever the fragment
        // starts again.
        applyDialogParams()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dialogParams was filled in onCreateView, which precedes this callback.
        if (dialogParams.immersive) {
             ImmersionBar.with(this).init()
        }
        initView()
    }

    fun show(manager: FragmentManager) {
        // The tag is the subclass's simple name, so a class named ShareDialog is added under
        // "ShareDialog".
        this.show(manager, this.javaClass.simpleName)
    }

    // Updates DialogFragment's private show state before adding it with the transaction below
    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        try {
            val mDismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissed.isAccessible = true
            // Both fields get the values that show() itself would set; if a field is missing or
            // inaccessible the error is printed and the add below still runs.
            mDismissed[this] = false
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            val mShownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMe.isAccessible = true
            mShownByMe[this] = true
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            // Commits even after state is saved; an IllegalStateException is printed and not
            // rethrown.
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    // Set from showLoadingDialog until cancelLoadingDialog, also while the show is still pending.
    private var loadingShown = false

    fun showLoadingDialog() {
        // The guard skips adding the loading dialog again while it is shown or about to be.
        if (!loadingShown) {
            loadingShown = true
            loadingDialog.showAllowingStateLoss(childFragmentManager, LoadingDialog::class.java.simpleName)
        }
    }

    fun cancelLoadingDialog() {
        if (loadingShown) {
            loadingShown = false
            // Dismisses without checking saved state, matching the state-loss show above.
            loadingDialog.dismissAllowingStateLoss()
        }
    }

    fun applyDialogParams() {
        dialog?.run {
            setCancelable(dialogParams.cancelable)
            setCanceledOnTouchOutside(dialogParams.canceledOnTouchOutside)
        }
        val window = dialog?.window
        // lp is the window's attributes object; assigning it back below is what makes the window
        // apply the new size and gravity.
        val lp = dialog?.window?.attributes
        lp?.width = dialogParams.width
        lp?.height = dialogParams.height
        lp?.gravity = dialogParams.gravity
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Clears the decor view's default padding so a MATCH_PARENT width reaches the window
        // edges.
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes = lp
        // Null leaves the window's current animations unchanged.
        dialogParams.windowAnimations?.let {
            window?.setWindowAnimations(it)
        }
    }

    /**
     * Defaults give a centered, wrap-content, cancelable, non-immersive dialog; each with-method
     * mutates and returns the same instance for chaining, e.g.
     * DialogParams().withGravity(Gravity.BOTTOM).withSize(MATCH_PARENT, WRAP_CONTENT).
     */
    class DialogParams {
        var cancelable = true
        var canceledOnTouchOutside = true
        var gravity = Gravity.CENTER
        /**
         * Width and height are window layout values: pixel sizes or the MATCH_PARENT and
         * WRAP_CONTENT constants.
         */
        var width = ViewGroup.LayoutParams.WRAP_CONTENT
        var height = ViewGroup.LayoutParams.WRAP_CONTENT
        var immersive = false
        /**
         * A style resource id for window animations; null means none is set.
         */
        var windowAnimations: Int? = null

        fun withCancelable(cancelable: Boolean): DialogParams {
            this.cancelable = cancelable
            return this
        }

        fun withCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): DialogParams {
            this.canceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        fun withImmersive(immersive: Boolean): DialogParams {
            this.immersive = immersive
            return this
        }

        fun withGravity(gravity: Int): DialogParams {
            this.gravity = gravity
            return this
        }

        fun withSize(width: Int, height: Int): DialogParams {
            this.width = width
            this.height = height
            return this
        }

        fun withWindowAnimations(windowAnimations: Int): DialogParams {
            this.windowAnimations = windowAnimations
            return this
        }
    }
}
