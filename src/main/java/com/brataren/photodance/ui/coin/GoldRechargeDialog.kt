/*
 * Shows coin packages in a two-column grid, keeps one package selected and starts a one-time
 * in-app purchase for it. initView sets up the list, click handlers, the billing event
 * subscription and the balance observer, then loads user data. The package list is fetched only
 * after billing reports Connected, and it is handed to queryGoogleProductDetail on the IO
 * dispatcher. The selection lives only in each adapter item's is_default field, which both the
 * item clicks and the continue button read. Purchase success passes every purchase to payViewModel
 * and then closes the dialog.
 */
package com.brataren.photodance.ui.coin

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.brataren.photodance.R
import com.brataren.photodance.base.BaseDialogFragment
import com.brataren.photodance.databinding.DialogGoldRechargeBinding
import com.brataren.photodance.dialog.DialogFactory
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.bean.pay.CoinPackage
import com.brataren.photodance.net.respository.UserRepository
import com.brataren.photodance.net.respository.VipRepository
import com.brataren.photodance.ui.common.WebActivity
import com.brataren.photodance.utils.kt.dp2px
import com.brataren.photodance.utils.kt.shortToast
import com.brataren.photodance.viewmodel.PayViewModel
import billing.BillingEvent
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.helpers.AppSettings
import app.helpers.ThrottledClickListener

/**
 * 金币充值
 */
class GoldRechargeDialog : BaseDialogFragment<DialogGoldRechargeBinding>() {

    /**
     * Scoped to this fragment; its purchaseEvents flow drives every billing reaction in
     * subscribeBillingEvent, and the continue button reads its readiness and starts purchases
     * through it.
     */
    internal val payViewModel: PayViewModel by viewModels()

    /**
     * The single adapter shared by the grid and the continue button; its items' is_default values
     * are the only record of which package is chosen.
     */
    internal val coinAdapter: CoinPackageAdapter by lazy {
        CoinPackageAdapter()
    }

    /**
     * The list gets its adapter and decoration before the subscription starts, and package loading
     * only begins from a Connected event on that subscription.
     */
    override fun initView() {
        // 初始化金币套餐列表
        setupCoinList()

        // 初始化事件监听器
        initEvent()

        // 订阅支付事件
        subscribeBillingEvent()
        // Observed with this fragment as lifecycle owner; each balance update overwrites the coin
        // count text with the balance number.
        UserRepository.balance.observe(this){
            mBinding.tvCoinNum.text = it.balance.toString()
        }
        // 加载初始数据
        lifecycleScope.launch {
            loadUserData()
        }
    }

    /**
     * 订阅支付事件
     */
    private fun subscribeBillingEvent() {
        // Collected in lifecycleScope, so collection ends with the fragment's lifecycle; event
        // types not listed fall into the empty else branch.
        payViewModel.purchaseEvents
            .onEach { event ->
                when (event) {
                    // Coin packages are loaded only once billing reports Connected, because their
                    // product details come from the billing query. Each Connected event reloads the
                    // list and runs the purchase check again.
                    BillingEvent.Connected -> {
                        loadCoinPackage()
                        payViewModel.checkUnKnowledgePurchaseThenHandle(requireContext(),false,false)
                    }
                    is BillingEvent.Error -> {
                        // Shows the billing result's debug message to the user as it is.
                        ToastUtils.showShort(event.billingResult.debugMessage)
                    }
                    BillingEvent.Unavailable -> {
                        // 商品不可用
                        ToastUtils.showShort(R.string.pay_unavailable)
                    }
                    is BillingEvent.Success -> {
                        onPaySuccess(event.list)
                    }

                    is BillingEvent.Pending -> {
                        Log.d(TAG,"支付pending")
                        // A pending purchase only produces a log line and this toast here; nothing
                        // is passed to payViewModel.
                        lifecycleScope.launch {
                            notBoughtToast()
                        }

                    }

                    is BillingEvent.Status -> {
                        Log.e(TAG,"统计支付状态：${event.status}")
                        // Each status is sent to Firebase Analytics as a submit_subscription event
                        // with scene set to coin and the status as a string.
                        val params = DialogFactory.createEventParams("scene","coin").apply {
                            put("status",event.status.toString())
                        }
                        Firebase.analytics.logEvent("submit_subscription",params.bundle)
                    }

                    else -> {}
                }
            }.launchIn(lifecycleScope)
    }

    private fun clearState() {

    }

    /**
     * Shows loading, passes the purchases to payViewModel one by one in list order, then hides
     * loading and dismisses. With an empty list the loading appears and disappears and the dialog
     * still closes. dismissAllowingStateLoss lets the close go through even after the fragment
     * state has been saved.
     */
    private fun onPaySuccess(purchaseList: List<Purchase>) = lifecycleScope.launch {
        showLoadingDialog()
        purchaseList.forEach { purchase ->
            payViewModel.onInAppSuccess(purchase)
        }
        cancelLoadingDialog()
        dismissAllowingStateLoss()
    }

    private fun initEvent() {
        mBinding.apply {
            imageView15.setOnClickListener(ThrottledClickListener(onClick = {
                CoinRulesDialog.newInstance().showAllowingStateLoss(childFragmentManager, "CoinRulesDescriptionDialog")
            }))

            imageView16.setOnClickListener(ThrottledClickListener(onClick = {
                CoinUsageFlowDialog.newInstance().showAllowingStateLoss(childFragmentManager, "CoinUsageFlowDialog")
            }))

            tvText3.setOnClickListener(ThrottledClickListener(onClick = {
                WebActivity.start(context, getString(R.string.user_agreement), AppSettings.instance.configAnalyseBean?.USER_AGREEMENT?:"https://legal.example/protocol/usegreement.html")
            }))
            // 使用打开协议的方法
            tvText4.setOnClickListener(ThrottledClickListener(onClick = {
                WebActivity.start(context, getString(R.string.privacy_policy), AppSettings.instance.configAnalyseBean?.USER_PRIVATE?:"https://legal.example/protocol/privacypolicy.html")
            }))

            // Buys the first item with is_default 1; with none selected the tap does nothing. A
            // not-ready billing client or an item whose productDetails is still null gives the
            // unavailable toast instead. The outcome comes back later as a Success, Pending or
            // Error event.
            tvContinue.setOnClickListener(ThrottledClickListener(onClick = {
                val data = coinAdapter.data.firstOrNull { it.is_default == 1 } ?:return@ThrottledClickListener
                if (payViewModel.isBillingReady().not()) {
                    ToastUtils.showShort(R.string.pay_unavailable)
                    return@ThrottledClickListener
                }
                val productDetail = data.productDetails?:return@ThrottledClickListener shortToast(getString(R.string.pay_unavailable))
                payViewModel.launchPurchase(requireActivity(),productDetail,isSubscribe = false)
            }))
        }
    }

    /**
     * On success the package list goes to the product detail query; on error the exception message
     * is toasted if it has one, and any other response is ignored.
     */
    private fun loadCoinPackage() = lifecycleScope.launch {
        val result = VipRepository.getCoinPackage()
        when(result) {
            is ApiResponse.Success -> {
                result.content.list.let { resultList ->
                    Log.d(TAG, "获取到金币套餐: $resultList")
                    // 加载商品详情
                    loadGoogleProductDetail(resultList)
                }
            }
            is ApiResponse.Error -> {
                // 加载失败处理
                // 这里可以显示错误提示
                result.exception.message?.let { shortToast(it) }
            }
            else -> {}
        }
    }

    /**
     * Suspends the calling coroutine until queryGoogleProductDetail has finished on the IO
     * dispatcher.
     */
    private suspend fun loadGoogleProductDetail(resultList: ArrayList<CoinPackage.Result>) = withContext(Dispatchers.IO) {
        // 在IO线程中查询Google Play商品
        queryGoogleProductDetail(resultList)
    }

    /**
     * Puts the dialog at the bottom of the screen, full width, with a height that wraps its
     * content.
     */
    override fun getDialogParams(): DialogParams {
        return DialogParams().apply {
            gravity = android.view.Gravity.BOTTOM
            width = android.view.ViewGroup.LayoutParams.MATCH_PARENT
            height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * 设置金币套餐列表
     */
    private fun setupCoinList() {
        // 自定义网格分隔线 - 均匀分布
        val spaceSize = 16.dp2px()
        val includeEdge = true

        // With two columns and includeEdge set to true, the 16dp gap is applied on the outer edges
        // of the grid as well as between the cells.
        mBinding.rlvCoin.addItemDecoration(
            GridSpacingItemDecoration(2, spaceSize, includeEdge)
        )
        mBinding.rlvCoin.adapter = coinAdapter

        // 设置点击事件
        coinAdapter.setOnItemClickListener { _, view, position ->
            val isDefault =
                coinAdapter.data[position].is_default == 1
            // Tapping the package that is already selected changes nothing.
            if (isDefault) {
                return@setOnItemClickListener
            }
            // Clears every selected item first, so only one stays selected. Example: with item 0
            // selected, tapping item 2 clears and redraws item 0, then marks and redraws item 2.
            coinAdapter.data.forEachIndexed { index, result ->
                if (result.is_default == 1) {
                    result.is_default = 0
                    coinAdapter.notifyItemChanged(index)
                }
            }
            // 处理套餐选择逻辑
            coinAdapter.data[position].is_default = 1
            coinAdapter.notifyItemChanged(position)
        }
    }

    companion object {
        const val TAG = "GoldRechargeDialog"

        /**
         * Arguments are an empty Bundle; the dialog takes no parameters.
         */
        fun newInstance(): GoldRechargeDialog {
            val args = Bundle()
            val fragment = GoldRechargeDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
