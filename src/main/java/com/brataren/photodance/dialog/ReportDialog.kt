/*
 * A centered report dialog in which the user toggles any of four reason options and types text,
 * and the report button is shown as selected only when at least one option is selected and the
 * text is non-empty. Option taps and every text change recompute that state through isNotReady. A
 * report tap checks the same condition again, then waits one second in lifecycleScope, shows a
 * success toast and dismisses.
 */
package com.brataren.photodance.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ScreenUtils
import com.brataren.photodance.R
import com.brataren.photodance.base.BaseDialogFragment
import com.brataren.photodance.databinding.DialogReportBinding
import com.brataren.photodance.utils.kt.shortToast
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 举报
 */
class ReportDialog : BaseDialogFragment<DialogReportBinding>() {

    //布局参数
    override fun getDialogParams(): DialogParams {
        return DialogParams().apply {
            gravity = Gravity.CENTER
            // Width is 80% of the screen width, so a 1080 px wide screen gives 864 px.
            width = (ScreenUtils.getScreenWidth() * 0.8f).toInt()
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }


    override fun initView() {
        mBinding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.tv1.setOnClickListener { itemClick(it) }
        mBinding.tv2.setOnClickListener { itemClick(it) }
        mBinding.tv3.setOnClickListener { itemClick(it) }
        mBinding.tv4.setOnClickListener { itemClick(it) }

        mBinding.edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This runs on every edit, so clearing the text deselects the report button again.
                mBinding.tvReport.isSelected = !isNotReady()
            }

            override fun afterTextChanged(s: Editable?) {}
        })


        mBinding.tvReport.setOnClickListener {
            // The button stays clickable while not selected, so the readiness rule is checked here
            // again.
            if (isNotReady()) return@setOnClickListener
            // The launch is tied to the fragment's lifecycle, so the delayed toast and dismiss are
            // cancelled if that lifecycle is destroyed first.
            lifecycleScope.launch {
                delay(1000L)
                shortToast(getString(R.string.report_success))
                dismissAllowingStateLoss()
            }
        }

    }


    /**
     * Returns false only when some option is selected and the text is non-empty; with tv2 selected
     * and empty text it returns true.
     */
    private fun isNotReady(): Boolean {
        if ((mBinding.tv1.isSelected || mBinding.tv2.isSelected || mBinding.tv3.isSelected || mBinding.tv4.isSelected) && mBinding.edit.text.isNullOrEmpty()
                .not()
        ) {
            return false
        }
        return true
    }

    private fun itemClick(view: View) {
        // The selection toggles, so a second tap deselects the option, and any number of options
        // may be selected together.
        view.isSelected = view.isSelected.not()
        mBinding.tvReport.isSelected = !isNotReady()
    }

}
