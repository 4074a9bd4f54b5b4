/*
 * Runs a subscription paywall with a muted looping background video, a list of VIP packages, and
 * actions to subscribe, restore purchases or open the legal pages. When billing reports Connected,
 * loadVipPackage fetches packages from the server into vipPackages, and loadGoogleProductDetail
 * attaches Play product and offer details before filling the adapter and updating the labels.
 * Every purchase goes through startSubscription: ensure login, check billing readiness and paused
 * subscriptions, then launch or upgrade. Results come back as billing events: a cancel may open a
 * one-time retention offer, a success handles the purchases and leaves the page, and the isOffer
 * flag tags the analytics along the way.
 */
package com.brataren.photodance.ui.vip

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.ToastUtils
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.brataren.photodance.R
import com.brataren.photodance.base.BaseActivity
import com.brataren.photodance.databinding.ActivityVipBinding
import com.brataren.photodance.dialog.RetentionDialog
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.bean.pay.CheckPausedSubsResult
import com.brataren.photodance.net.bean.pay.VipPackage
import com.brataren.photodance.net.bean.pay.getPausedToken
import com.brataren.photodance.net.respository.PayRepository
import com.brataren.photodance.net.respository.UserRepository
import com.brataren.photodance.net.respository.VipRepository
import com.brataren.photodance.ui.MainActivity
import com.brataren.photodance.ui.common.WebActivity
import com.brataren.photodance.utils.kt.baseSubscription
import com.brataren.photodance.utils.kt.freeTrialSubscription
import com.brataren.photodance.utils.kt.offerSubscription
import com.brataren.photodance.utils.kt.shortToast
import com.brataren.photodance.viewmodel.PayViewModel
import app.AppContextHolder
import billing.BillingEvent
import app.helpers.AnalyticsTracker
import app.helpers.AppSettings
import app.helpers.ThrottledClickListener
import proxy.VideoProxyManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.Calendar
import xyz.doikki.videoplayer.player.BaseVideoView

class VipActivity: BaseActivity<ActivityVipBinding>() {

    private val vipAdapter by lazy { VipPackageAdapter() }
    /**
     * Read from the intent in parseIntent; when true, exitPage opens MainActivity before
     * finishing.
     */
    private var dismissToMainPage: Boolean = false
    internal val payViewModel by viewModels<PayViewModel>()

    /**
     * Replaced on every successful package fetch. The item-click handler indexes it by adapter
     * position, so it must keep the order it was handed to the adapter in.
     */
    private val vipPackages = mutableListOf<VipPackage>()
    /**
     * Used as the "scene" value in each analytics event on this page; filled in parseIntent.
     */
    private var fromPageParams: String = ""
    /**
     * Sent as the "is_offer" analytics value. It is set before each purchase starts so that later
     * PurchasesUpdated and PurchaseSucceeded events report which path began it.
     */
    private var isOffer = "0" // 是否是offer的意思

    /**
     * parseIntent runs first because later steps and analytics read the fields it sets. The
     * adapter is attached before the billing events are subscribed, so packages arriving on
     * Connected already have somewhere to go.
     */
    override fun initView() {
        parseIntent()
        setUpStatusBar()
        setUpUnderlineText()
        setUpRecyclerView()
        subscribeBillingEvent()
        setUpEvent()
        setUpVideo()
        lifecycleScope.launch {
        }

    }

    private fun setUpVideo() {
        // A given URL is streamed through the local video proxy; without one, the bundled asset
        // plays instead.
        val url = intent.getStringExtra(EXTRA_VIDEO_URL)
        if (url != null) {
            val proxyServer = VideoProxyManager.getProxy(AppContextHolder.context)
            val proxyUrl = proxyServer.getProxyUrl(url)
            Log.e(simpleName, "setVideo: $url")
            binding.videoView.setUrl(proxyUrl)
        } else {
            val assetFileDescriptor = assets.openFd("video_vip.mp4")
            binding.videoView.setAssetFileDescriptor(assetFileDescriptor)
        }
        binding.videoView.setScreenScaleType(BaseVideoView.SCREEN_SCALE_DEFAULT)
        binding.videoView.setLooping(true)
        binding.videoView.start()
        // Volume is zeroed after start, so the background video always plays muted.
        binding.videoView.setVolume(0f, 0f)

        binding.videoView.addOnStateChangeListener(VipVideoStateListener())

        // Ties the player to the activity: it pauses and resumes with the screen and is released
        // on destroy, so the player does not outlive the page.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                binding.videoView.resume()
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                binding.videoView.pause()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                binding.videoView.release()
            }
        })

    }

    private fun parseIntent() {
        dismissToMainPage = intent.getBooleanExtra(EXTRA_DISMISS_TO_MAIN_PAGE, false)
        val delayShowCancel = intent.getBooleanExtra(EXTRA_DELAY_SHOW_CANCEL, false)
        // A missing extra turns into the literal string "null" here, because toString is called on
        // a nullable String.
        fromPageParams = intent.getStringExtra(EXTRA_FROM_PAGE_PARAMS).toString()
        // With the delay flag, the close button appears only after 5000 ms. The coroutine runs in
        // lifecycleScope, so it is dropped if the page is destroyed first.
        if (delayShowCancel) {
            lifecycleScope.launch {
                delay(5000)
                binding.ivClose.visibility = View.VISIBLE
            }
        } else {
            binding.ivClose.visibility = View.VISIBLE
        }
    }

    private fun setUpEvent() {
        binding.ivClose.setOnClickListener {
            finish()
        }
        // Clicks within 1000 ms of the previous one are ignored, so a double tap cannot start two
        // purchase flows.
        binding.clSubscribe.setOnClickListener(ThrottledClickListener(1000L) {
            // 由于挂起函数中第一个拦截登录态,上报需要提前
            Firebase.analytics.logEvent("click_subscription") {
                param("scene", fromPageParams)
                param("is_offer", "0")
            }
            AnalyticsTracker.logCustomEventWithParams("click_subscription",
                emptyMap()
            )

            // The list stays empty until billing connects and the package fetch succeeds.
            if (vipPackages.isEmpty()) {
                ToastUtils.showShort(R.string.request_failed)
                return@ThrottledClickListener
            }

            // Both values come from the adapter's current default package. Either can be null, for
            // example when no Play details were attached to that package, and the flow needs both.
            val productDetails = vipAdapter.getDefaultProductDetails()
            val offerDetails = vipAdapter.getDefaultSubscriptionOfferDetail()
            if (productDetails == null || offerDetails == null) {
                ToastUtils.showShort(R.string.billing_unavailable)
                return@ThrottledClickListener
            }

            // Marks this attempt as a regular purchase, so the later Status and success events
            // report is_offer "0".
            isOffer = "0"
            startSubscription(productDetails, offerDetails)
        })
        binding.tvText6.setOnClickListener(ThrottledClickListener {
            lifecycleScope.launch {
                restorePurchases()
            }
        })

        binding.tvText3.setOnClickListener {
            val title = getString(R.string.user_agreement)
            val url =
                AppSettings.getConfigAnalyseBean()?.USER_AGREEMENT ?: "https://legal.example/protocol/usegreement.html"
            WebActivity.start(this@VipActivity, title, url)
        }
        binding.tvText4.setOnClickListener {
            val title = getString(R.string.privacy_policy)
            val url =
                AppSettings.getConfigAnalyseBean()?.USER_PRIVATE ?: "https://legal.example/protocol/privacypolicy.html"
            WebActivity.start(this@VipActivity, title, url)
        }
    }


    /**
     * Loading stays visible while the check runs. It is dismissed on both branches, after the
     * suspend call returns.
     */
    private suspend fun restorePurchases() {
        showLoading()
        if (payViewModel.isBillingReady()) {
            payViewModel.checkUnKnowledgePurchaseThenHandle(this, false, true)
        } else {
            ToastUtils.showShort(R.string.billing_unavailable)
        }
        dismissLoading()
    }

    private fun setUpStatusBar() {
        setStatusBarPadding(binding.statusView)
    }

    private fun setUpRecyclerView() {

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvRcy.adapter = vipAdapter
        binding.rvRcy.layoutManager = layoutManager
        vipAdapter.addChildClickViewIds(
            R.id.cl_vip_item,
            R.id.tv_vip_name,
            R.id.tv_vip_price,
            R.id.tv_vip_desc
        )

        // Keeps exactly one package marked default. Example: item 0 is default and item 2 is
        // tapped, so item 0 is set to 0 and redrawn, then item 2 is set to 1 and redrawn.
        vipAdapter.setOnItemChildClickListener { _, _, position ->
            val vipPackage = vipPackages[position]

            for((index,item) in vipPackages.withIndex()){
                if (item.is_default == 1) {
                    item.is_default = 0
                    vipAdapter.notifyItemChanged(index)
                }
            }

            vipPackage.is_default = 1
            vipAdapter.notifyItemChanged(position)

            // The no-payment note shows only for a free-trial default. The auto-renew note shows
            // only when a default exists and is not a trial. With no default package, both are
            // hidden and the button reads subscribe_now.
            binding.tvNoPayment.visibility =
                if (vipAdapter.getDefaultVipPackage()?.isFreeTrial() == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            binding.tvAuto.visibility =
                if (vipAdapter.getDefaultVipPackage()?.isFreeTrial() == false) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            binding.tvSubscribe.text =
                if (vipAdapter.getDefaultVipPackage()?.isFreeTrial() == true) {
                    getString(R.string.start_free_trial)
                } else {
                    getString(R.string.subscribe_now)
                }
        }
    }

    private fun setUpUnderlineText() {
        binding.tvText3.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.tvText4.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.tvText6.paint.flags = Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * Collected in lifecycleScope, so events are handled only while the activity is alive.
     */
    private fun subscribeBillingEvent() {
        payViewModel.purchaseEvents.onEach {
            when {
                // Each Connected event reloads the package list and then runs
                // checkUnKnowledgePurchaseThenHandle.
                it == BillingEvent.Connected -> {
                    loadVipPackage()
                    payViewModel.checkUnKnowledgePurchaseThenHandle(this@VipActivity, false)
                }

                it is BillingEvent.Error -> {
                    ToastUtils.showShort(it.billingResult.debugMessage)
                }

                it == BillingEvent.Unavailable -> {
                    ToastUtils.showShort(R.string.billing_unavailable)
                }

                // A canceled purchase is the only event that tries the retention offer.
                it == BillingEvent.Canceled -> {
                    showOffer()
                }

                it is BillingEvent.Success -> {
                    onPaySuccess(it.list)
                }

                // Logs the purchase status together with the isOffer value set by whichever path
                // started the purchase.
                it is BillingEvent.Status -> {
                    Log.e(simpleName,"统计支付状态：${it.status}")
                    Firebase.analytics.logEvent("submit_subscription") {
                        param("scene", fromPageParams)
                        param("status", it.status.toString())
                        param("is_offer", isOffer)
                    }
                }
                it is BillingEvent.Pending ->{
                    Log.d(simpleName,"支付pending")
                    // notifyNotBought is run in a new coroutine, because this branch is not inside
                    // a suspend context.
                    lifecycleScope.launch {
                        notifyNotBought()
                    }
                }
            }
        }.launchIn(lifecycleScope)
    }



    /**
     * Steps run in order, and any failure shows a toast and ends the coroutine: login (tried
     * once), user refresh, billing readiness, paused-subscription check, then the purchase.
     */
    private fun startSubscription(
        productDetails: ProductDetails,
        subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails,
    ) = lifecycleScope.launch {

        if (!UserRepository.isLogin()){
            // 登录有可能会失败
            UserRepository.login()
            // Login is retried only once; if the user is still logged out afterwards, the purchase
            // is abandoned.
            if (!UserRepository.isLogin()){
                ToastUtils.showShort(R.string.request_failed)
                return@launch
            }
        }
        UserRepository.refreshUserInfo()

        if (!payViewModel.isBillingReady()) {
            ToastUtils.showShort(R.string.billing_unavailable)
            return@launch
        }

        // Only the first emission of the flow is used.
        val response = PayRepository.checkWhetherHasPausedSubs().first()
        if (response is ApiResponse.Error) {
            ToastUtils.showShort(response.exception.message ?: "")
            return@launch
        }
        // Any response other than Error is treated as Success from here on.
        val successResponse = (response as ApiResponse.Success<CheckPausedSubsResult>).content
        val pausedToken = successResponse.getPausedToken()

        // With no paused-subscription token, a new subscription is launched. Otherwise the
        // purchase goes through startSubscriptionUpgrade with that token.
        if (pausedToken.isEmpty()) {
            payViewModel.launchSubscription(this@VipActivity,productDetails,subscriptionOfferDetails)
        }else {
            payViewModel.startSubscriptionUpgrade(this@VipActivity,productDetails,subscriptionOfferDetails,pausedToken)
        }
    }

    private fun showOffer() {
       showRetentionOfferDialog()
    }

    /**
     * Takes the last package that has both an offerID and a countdown. If there is none, no offer
     * is shown.
     */
    private fun showRetentionOfferDialog() {
        val vipPackage =
            vipPackages.lastOrNull { it.offerID.isNotEmpty() && it.countdown.isNotEmpty() }

        vipPackage ?: return

        val productDetails = vipPackage.productDetails

        val subscriptionOfferDetails = productDetails?.offerSubscription(vipPackage.basic_solution_id,vipPackage.offerID)

        val shouldShowOffer = shouldShowOffer(subscriptionOfferDetails)

        // The dialog appears only when shouldShowOffer passes; the details are handed to
        // payViewModel before the dialog opens.
        if (shouldShowOffer && subscriptionOfferDetails != null) {
            payViewModel.updateOfferDetails(subscriptionOfferDetails)

            saveOfferExpireTime(vipPackage)

            RetentionDialog.newInstance(vipPackage.corner_mark) {

                Firebase.analytics.logEvent("click_subscription") {
                    param("scene", fromPageParams)
                    param("is_offer", "1") // 是优惠
                }

                isOffer = "1"
                // The non-null assertion holds, because subscriptionOfferDetails was obtained from
                // this same productDetails and is non-null here.
                startSubscription(vipPackage.productDetails!!, subscriptionOfferDetails)
            }.showAllowingStateLoss(supportFragmentManager, "RetentionDialog")

            // Logged when the dialog is shown, separately from the click event logged inside its
            // callback.
            Firebase.analytics.logEvent("visit_offer") {}
        }
    }

    /**
     * All three must hold: the user has no VIP expire time, an offer exists, and either no expiry
     * has been recorded (0) or now is before it. Example: a countdown of 3600 first shown at time
     * T sets the expiry to T+3,600,000 ms; a cancel after that time gets no offer.
     */
    private fun shouldShowOffer(offerSubscription: ProductDetails.SubscriptionOfferDetails?): Boolean {
        return AppSettings.userVipBean.vip_info.expire_time.isEmpty() && offerSubscription != null && (
                AppSettings.offerExpirationTime == 0L ||
                        System.currentTimeMillis() < AppSettings.offerExpirationTime)
    }

    /**
     * Runs on the main thread because it updates the adapter and the views directly.
     */
    private suspend fun loadGoogleProductDetail() = withContext(Dispatchers.Main) {

        // Product codes are deduplicated, so each Play product is queried once. Several packages
        // can share one product and differ only by basic_solution_id or offerID.
        val goodsIds = vipPackages.map { it.product_code }.distinct()
        val list = payViewModel.queryProductDetail(goodsIds)

        Log.e(simpleName, "loadGoogleProductDetail: $list")

        // A null or empty result leaves the adapter, the labels and the pending offer untouched.
        if (!list.isNullOrEmpty()) {
            list.forEach { productDetail ->
                vipPackages.filter { it.product_code == productDetail.productId }.forEach {
                    it.productDetails = productDetail
                    // A free-trial offer is preferred; the plain base plan is the fallback when
                    // there is none.
                    val offerDetail = productDetail.freeTrialSubscription(it.basic_solution_id,it.offerID)
                        ?: productDetail.baseSubscription(it.basic_solution_id)

                    it.subscriptionOfferDetail = offerDetail
                }
            }
            Log.d(simpleName,"loadGoogleProductDetail: $vipPackages")
            vipAdapter.setList(vipPackages)

            // The offer is opened only here, after product details are attached, because
            // showRetentionOfferDialog needs them.
            val isShow = intent.getBooleanExtra(EXTRA_SHOW_OFFER,false)

            if (isShow) {
                showOffer()
            }

            binding.tvNoPayment.visibility = if (vipAdapter.getDefaultVipPackage()
                    ?.isFreeTrial() == true
            ) View.VISIBLE else View.GONE

            binding.tvAuto.visibility = if (vipAdapter.getDefaultVipPackage()
                    ?.isFreeTrial() == false
            ) View.VISIBLE else View.GONE

            binding.tvSubscribe.text = if (vipAdapter.getDefaultVipPackage()
                    ?.isFreeTrial() == true
            ) getString(R.string.start_free_trial) else getString(R.string.subscribe_now)
        }
    }

    /**
     * Each successful fetch replaces the list completely and then loads the Play details. On
     * error, only the exception message, if there is one, is shown.
     */
    private fun loadVipPackage() = lifecycleScope.launch {
        Log.d(simpleName,"查询VIP套餐详情")
        val response = VipRepository.getVipPackage()
        if (response is ApiResponse.Success) {
            vipPackages.clear()
            vipPackages.addAll(response.content.list)
            loadGoogleProductDetail()
        } else if (response is ApiResponse.Error) {
            response.exception.message?.let { shortToast(it) }
        }
    }

    /**
     * Purchases are handled in list order while loading is shown. Analytics are logged after that,
     * and then the page exits.
     */
    private fun onPaySuccess(list: List<Purchase>) = lifecycleScope.launch {
        showLoading()
        list.forEach { payViewModel.handlePurchase(it) }
        dismissLoading()

        Firebase.analytics.logEvent("subscription_success") {
            param("scene", fromPageParams)
            // The price is taken from the currently selected default offer's last pricing phase.
            // For a trial offer, that is the phase after the trial, e.g. phases [free 7 days,
            // 9.99/month] give "9.99/month" formatted.
            val price = vipAdapter.getDefaultSubscriptionOfferDetail()?.pricingPhases
                ?.pricingPhaseList?.lastOrNull()?.formattedPrice ?: ""
            param("price", price)
            param("is_offer", isOffer)
        }

        exitPage()
    }




    /**
     * The expiry is written only the first time (while it is still 0), so later displays count
     * down from the first showing. Example: a countdown of "600" shown at 12:00:00 stores 12:10:00
     * in millis. A countdown that is not an integer string makes toInt throw.
     */
    private fun saveOfferExpireTime(vipPackage: VipPackage) {
        if (AppSettings.offerExpirationTime == 0L) {
            val countdownSeconds = vipPackage.countdown.toInt() // 倒计时时间
            val currentTime = Calendar.getInstance() // 当前时间
            currentTime.add(Calendar.SECOND, countdownSeconds) // 添加倒计时时间
            AppSettings.offerExpirationTime = currentTime.timeInMillis
        }
    }

    /**
     * finish always runs; MainActivity is opened first only when the launch asked for it.
     */
    private fun exitPage() {
        if (dismissToMainPage)
            startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * Intent extra keys shared between start and the readers in parseIntent, setUpVideo and
     * loadGoogleProductDetail.
     */
    companion object {
        const val EXTRA_DISMISS_TO_MAIN_PAGE = "dismissToMainPage"
        const val EXTRA_VIDEO_URL = "INTENT_EXTRA_VIDEO_URL"
        const val EXTRA_SHOW_OFFER = "INTENT_EXTRA_SHOW_OFFER"
        const val EXTRA_DELAY_SHOW_CANCEL = "INTENT_EXTRA_DELAY_SHOW_CANCEL"

        const val EXTRA_FROM_PAGE_PARAMS = "INTENT_EXTRA_FROM_PAGE_PARAMS"
        /**
         *  @param dismissToMainPage 是否退出到首页
         */
        fun start(
            context: Context?,
            dismissToMainPage: Boolean = false,
            videoUrl: String? = null,
            showOffer: Boolean = false,
            delayShowCancel: Boolean = false,
            fromPage: String = "from_homepage"
        ) {
            // The page visit is logged by the caller's start call, before the activity itself
            // runs.
            Firebase.analytics.logEvent("visit_vip_page") {
                param("scene", fromPage)
            }


            val intent = Intent(context, VipActivity::class.java)
            intent.putExtra(EXTRA_DISMISS_TO_MAIN_PAGE, dismissToMainPage)
            intent.putExtra(EXTRA_VIDEO_URL, videoUrl)
            intent.putExtra(EXTRA_SHOW_OFFER, showOffer)
            intent.putExtra(EXTRA_DELAY_SHOW_CANCEL, delayShowCancel)
            intent.putExtra(EXTRA_FROM_PAGE_PARAMS, fromPage)
            context?.startActivity(intent)
        }
    }


}
