/*
 * Shows the image-to-video template catalogue as a two-column grid, with the user's coin balance
 * in the header. Setup runs from initView: it styles the grid and the title, starts the template
 * request, makes the coin counter open the recharge dialog, and starts observing the balance. A
 * successful request goes to setData, which builds a new ModelAdapter and fills it with each
 * template wrapped in an ItemInternal tagged as image-to-video. Tapping a template opens
 * Image2videoShowActivity with that template's position and id.
 */
package com.brataren.photodance.ui.ai_video

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.brataren.photodance.R
import com.brataren.photodance.base.BaseFragment
import com.brataren.photodance.constant.FunctionType
import com.brataren.photodance.constant.ItemInternal
import com.brataren.photodance.databinding.ActivityModelListBinding
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.bean.content.CateTemplate
import com.brataren.photodance.net.bean.user.CoinBean
import com.brataren.photodance.net.respository.AppContentRepository
import com.brataren.photodance.net.respository.UserRepository
import com.brataren.photodance.ui.coin.GoldRechargeDialog
import com.brataren.photodance.ui.model.adapter.ModelAdapter
import com.brataren.photodance.utils.kt.dp2px
import com.brataren.photodance.utils.kt.getStatusBarHeight
import com.brataren.photodance.utils.kt.shortToast
import app.helpers.ThrottledClickListener
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.launch

class Image2VideoFragment : BaseFragment<ActivityModelListBinding>() {

    /**
     * Assigned only in setData, so reading it before a successful load throws
     * UninitializedPropertyAccessException.
     */
    lateinit var templateAdapter: ModelAdapter

    companion object {
        fun newInstance(): Image2VideoFragment {
            // The arguments Bundle stays empty, and this class never reads it back.
            val args = Bundle()
            val fragment = Image2VideoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Runs in the fragment's lifecycleScope, so the request is cancelled when the fragment is
     * destroyed. Category "0" with the IMAGE2VIDEO type picks the templates. An error shows a
     * toast only when its exception has a message, and any other response shows the generic
     * failure text.
     */
    private fun initData()= lifecycleScope.launch {
        val result = AppContentRepository.cateTemplates(
            cateId = "0",
            functionType = FunctionType.IMAGE2VIDEO.type
        )
        when (result) {
            is ApiResponse.Success -> {
                setData(result)
            }

            is ApiResponse.Error -> {
                result.exception.message?.let { shortToast(it) }
            }

            else -> {
                shortToast(getString(R.string.request_failed))
            }
        }
    }

    private fun bindRechargeClick() {
        mBinding.tvCoinNum.setOnClickListener(ThrottledClickListener { view ->
            openRechargeDialog(view)
        })
    }

    private fun openRechargeDialog(view: View) {
        GoldRechargeDialog
            .newInstance()
            .showAllowingStateLoss(childFragmentManager, "GoldRechargeDialog")
    }

    private fun showCoin() {
        mBinding.ivBack.isVisible = false
        mBinding.tvCoinNum.isVisible = true

        mBinding.tvTitle.text = getString(R.string.image_to_video)
        UserRepository.coinBalance.observe(viewLifecycleOwner, object : Observer<CoinBean?>{
            override fun onChanged(t: CoinBean?) {
                // A null bean shows 0 rather than leaving the old text in place.
                val coin = t?.balance ?: 0
                mBinding.tvCoinNum.text = coin.toString()
            }
        })

        lifecycleScope.launch {
            UserRepository.refreshCoin()
        }
    }

    fun setData(e: ApiResponse.Success<CateTemplate>) {
        // The position passed on is the first index equal to the tapped template, so duplicate
        // entries all open at the first one's position. The "0" matches the category requested in
        // initData.
        templateAdapter = ModelAdapter(this@Image2VideoFragment, activity) { template ->
            Image2videoShowActivity.start(
                activity,
                e.content.template_list.indexOf(template),
                "0",
                template.id.toString()
            )
        }
        mBinding.rlvModelAll.adapter = templateAdapter

        val templates = e.content.template_list.map {
            ItemInternal(
                FunctionType.IMAGE2VIDEO.type,
                it
            )
        }.toMutableList()
        templateAdapter.replaceItems(templates)
    }

    override fun initView() {
        // Uses 2 columns with 16dp gaps, and includeEdge set to true so the outer edges are spaced
        // too.
        mBinding.rlvModelAll.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                dp2px(16),
                true
            )
        )
        mBinding.rlvModelAll.itemAnimator = null
        // Pushes the title below the status bar. For example, a 24px status bar plus dp2px(10)
        // returning 30 gives a 54px top margin.
        val params = mBinding.tvTitle.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(
            0,
            getStatusBarHeight(requireActivity()) + dp2px(10),
            0,
            0
        )

        // The launch returns at once, so the click handler and the balance observer are in place
        // before the templates arrive.
        initData()
        bindRechargeClick()
        showCoin()
    }
}
