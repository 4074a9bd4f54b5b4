/*
 * Base for dialogs shown as system overlay windows whose content comes from a view binding chosen
 * by the subclass's type argument. On create, it first asks the subclass for a SystemDialogParams
 * and applies it to the window and to the cancel behaviour. It then inflates the binding by
 * reflection, sets it as the content and lets the subclass wire its views. Subclasses supply
 * buildParams and setupViews, and mSystemDialogParams and mBinding are assigned only inside
 * onCreate, in that order.
 */
package com.brataren.photodance.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseSystemDialog<VB : ViewBinding>(context: Context) : Dialog(context) {

    /**
     * Both lateinit fields are set in onCreate, so reading either before the dialog is created
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: VB
    lateinit var mSystemDialogParams: SystemDialogParams

    /**
     * Mutable settings holder whose with-methods return the same instance so calls can chain; any
     * field not set keeps its default.
     */
    class SystemDialogParams {
        var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        var gravity: Int = Gravity.CENTER
        var x: Int = 0
        var y: Int = 0
        var dimAmount: Float = 0.5f
        var cancelable: Boolean = true
        var canceledOnTouchOutside: Boolean = true
        /**
         * Null leaves the window's default animations in place, because setupWindow applies only a
         * non-null style resource.
         */
        var windowAnimations: Int? = null

        fun withSize(width: Int, height: Int): SystemDialogParams {
            this.width = width
            this.height = height
            return this
        }

        fun withGravity(gravity: Int): SystemDialogParams {
            this.gravity = gravity
            return this
        }

        fun withPosition(x: Int, y: Int): SystemDialogParams {
            this.x = x
            this.y = y
            return this
        }

        fun withDimAmount(dimAmount: Float): SystemDialogParams {
            this.dimAmount = dimAmount
            return this
        }

        fun withCanceledOnTouchOutside(canceled: Boolean): SystemDialogParams {
            this.canceledOnTouchOutside = canceled
            return this
        }

        fun withCancelable(cancelable: Boolean): SystemDialogParams {
            this.cancelable = cancelable
            return this
        }

        fun withWindowAnimations(animations: Int): SystemDialogParams {
            this.windowAnimations = animations
            return this
        }
    }

    // Inflates the binding class given as the first type argument of the subclass
    @Suppress("UNCHECKED_CAST")
    fun inflateBinding(): VB {
        val inflater = LayoutInflater.from(context)
        // Works only when the concrete class directly extends BaseSystemDialog with a concrete
        // binding type: class X : BaseSystemDialog<DialogFooBinding>(ctx) yields DialogFooBinding,
        // while a class extending X has a plain superclass and hits the exception below.
        val type = javaClass.genericSuperclass
        if (type !is ParameterizedType) throw Exception("Error View Binding Class!!")
        // Calls the binding class's static inflate(LayoutInflater), hence the null receiver; a
        // class without that overload throws NoSuchMethodException.
        return (type.actualTypeArguments[0] as Class<*>)
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, inflater) as VB
    }

    abstract fun buildParams(): SystemDialogParams
    abstract fun setupViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Params must exist before setupWindow reads them, and its window feature request must
        // come before setContentView, which would otherwise make the request throw.
        mSystemDialogParams = buildParams()
        setupWindow()

        mBinding = inflateBinding()
        setContentView(mBinding.root)
        setupViews()
    }

    fun setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // A transparent background and zero decor padding make the inflated layout's own
            // background and edges the visible dialog.
            decorView.setPadding(0, 0, 0, 0)

            val layoutParams = attributes
            layoutParams.dimAmount = mSystemDialogParams.dimAmount
            layoutParams.gravity = mSystemDialogParams.gravity
            layoutParams.width = mSystemDialogParams.width
            layoutParams.height = mSystemDialogParams.height
            // x and y are offsets measured from the edge that gravity selects.
            layoutParams.x = mSystemDialogParams.x
            layoutParams.y = mSystemDialogParams.y

            // Both are overlay window types shown above other apps, which the platform allows only
            // with the draw-over-other-apps permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
            }

            // 应用自定义窗口动画
            mSystemDialogParams.windowAnimations?.let { animations ->
                setWindowAnimations(animations)
            }

            // Reassigning the attributes pushes the edited fields to the window.
            attributes = layoutParams
        }

        setCancelable(mSystemDialogParams.cancelable)
        setCanceledOnTouchOutside(mSystemDialogParams.canceledOnTouchOutside)
    }
}
