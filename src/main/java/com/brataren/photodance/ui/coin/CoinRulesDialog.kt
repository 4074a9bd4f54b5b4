/*
 * Shows the coin rules as a dialog pinned to the bottom of the screen at full width and content
 * height, closed by the close icon.
 */
package com.brataren.photodance.ui.coin

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.brataren.photodance.base.BaseDialogFragment
import com.brataren.photodance.databinding.DialogCoinRulesBinding
import app.helpers.ThrottledClickListener

class CoinRulesDialog : BaseDialogFragment<DialogCoinRulesBinding>() {

    companion object {
        fun newInstance() = CoinRulesDialog().apply {
            Bundle().let {
                arguments = it
            }
        }
    }

    override fun initView() {
        mBinding.ivClose.setOnClickListener(ThrottledClickListener {
            // Allows dismissal even if the host's state is already saved, avoiding the exception a
            // plain dismiss would raise then.
            dismissAllowingStateLoss()
        })
    }

    override fun getDialogParams(): BaseDialogFragment.DialogParams {
        return BaseDialogFragment.DialogParams().apply {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }
}
