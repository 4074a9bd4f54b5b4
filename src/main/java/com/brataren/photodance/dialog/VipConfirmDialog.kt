package com.brataren.photodance.dialog

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.brataren.photodance.base.BaseDialogFragment
import com.brataren.photodance.databinding.DialogVipConfirmBinding
import app.helpers.ThrottledClickListener

/**
 * An 80%-screen-width dialog whose VIP area runs a caller-supplied callback and then dismisses the
 * dialog. newInstance sets that callback on a field and attaches an empty arguments Bundle. The
 * click handler is wrapped in ThrottledClickListener.
 */
class VipConfirmDialog : BaseDialogFragment<DialogVipConfirmBinding>() {

    private var onVipClickListener: (() -> Unit)? = null
    //布局参数
    override fun getDialogParams(): DialogParams {
        return DialogParams().apply {
            width = (ScreenUtils.getScreenWidth() * 0.8f).toInt()
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }


    override fun initView() {
        // The callback runs before dismissal, and a null callback leaves only the dismiss.
        mBinding.clVip.setOnClickListener(
            ThrottledClickListener(target = { view: View? ->
                onVipClickListener?.invoke()
                dismissAllowingStateLoss()
            })
        )
    }


    companion object {

        fun newInstance(vipClickListener: (() -> Unit)): VipConfirmDialog {
            val args = Bundle()
            val dialog = VipConfirmDialog()
            // The callback is held only in this field; the arguments Bundle stays empty.
            dialog.onVipClickListener = vipClickListener
            dialog.arguments = args
            return dialog
        }
    }

}
