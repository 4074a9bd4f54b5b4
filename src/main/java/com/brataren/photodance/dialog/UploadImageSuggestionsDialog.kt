/*
 * A bottom dialog with a slide animation that shows a title and key text taken from its arguments,
 * and runs an upload callback when its upload button is tapped. newInstance puts both strings into
 * the arguments Bundle and assigns the callback directly to a field. initView reads that Bundle to
 * fill the views.
 */
package com.brataren.photodance.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.core.view.isVisible
import com.brataren.photodance.R
import com.brataren.photodance.base.BaseDialogFragment
import com.brataren.photodance.databinding.DialogUploadImageSuggestionsBinding

/**
 * 图片上传建议
 */
class UploadImageSuggestionsDialog : BaseDialogFragment<DialogUploadImageSuggestionsBinding>() {

    /**
     * Nullable and called with ?., so a null callback means the tap only dismisses.
     */
    private var upload: (() -> Unit)? = null

    /**
     * 布局参数
     */
    override fun getDialogParams(): DialogParams {
        return DialogParams().apply {
            gravity = Gravity.BOTTOM
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            windowAnimations = R.style.bottomAnim
        }
    }


    override fun initView() {
        mBinding.tvUpload.setOnClickListener {
            // The dialog is dismissed first, then the callback runs.
            dismissAllowingStateLoss()
            upload?.invoke()
        }

        arguments?.let {
            mBinding.textView6.text = it.getString(ARG_TITLE)
            mBinding.textView.text = it.getString(ARG_KEY)
            // The image shows only when the key equals the image_suggestion_key string resource;
            // any other key, or a missing key, hides it.
            mBinding.imageView.isVisible = it.getString(ARG_KEY) == getString(R.string.image_suggestion_key)
        }
    }




    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_KEY = "ARG_KEY"

        fun newInstance(title: String, key: String, upload: (() -> Unit)):
                UploadImageSuggestionsDialog {
            val fragment = UploadImageSuggestionsDialog()
            fragment.upload = upload
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            args.putString(ARG_KEY, key)
            fragment.arguments = args
            return fragment
        }
    }

}
