/*
 * Shows a full-width dialog anchored to the bottom of the screen with one upload action. The
 * caller supplies a callback through newInstance, which keeps it in a field rather than in the
 * empty arguments bundle. Tapping tvUpload closes the dialog and then runs that callback.
 */
package com.brataren.photodance.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.brataren.photodance.R
import com.brataren.photodance.base.BaseDialogFragment
import com.brataren.photodance.databinding.DialogUploadFaceSuggestionsBinding

class UploadFaceSuggestionsDialog : BaseDialogFragment<DialogUploadFaceSuggestionsBinding>() {
    private var upload: (() -> Unit)? = null
    

    companion object {
        fun newInstance(upload: () -> Unit): UploadFaceSuggestionsDialog {
            val fragment = UploadFaceSuggestionsDialog()
            val bundle = Bundle()
            // The callback is a function, so it is stored on the instance directly, because the
            // Bundle set on the next line carries nothing.
            fragment.upload = upload
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getDialogParams() = BaseDialogFragment.DialogParams().apply {
        gravity = Gravity.BOTTOM //底部显示
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        windowAnimations = R.style.dialogAnimation
    }


    override fun initView() {
        mBinding.tvUpload.setOnClickListener {
            // Dismissing with state loss allowed avoids an exception if the click arrives after
            // the host has saved its state.
            dismissAllowingStateLoss()
            upload?.invoke()
        }
    }
}
