package com.brataren.photodance.dialog

import com.brataren.photodance.base.BaseDialogFragment
import com.brataren.photodance.databinding.DialogLoadingBinding

/**
 * Progress shown while the activity or dialog waits; it can't be cancelled by the user.
 */
class LoadingDialog : BaseDialogFragment<DialogLoadingBinding>() {

    override fun getDialogParams() = DialogParams().withCancelable(false).withCanceledOnTouchOutside(false)

    override fun initView() {
    }
}
