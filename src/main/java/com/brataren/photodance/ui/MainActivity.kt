/*
 * MainActivity hosts the app's five bottom tabs in one container and switches between them by
 * hiding and showing fragments that are cached by string tags. Navigation can come from the bottom
 * bar, from the page extras written by start() and read in onNewIntent, or from the "tag" query
 * parameter of a direct or deferred deep link. Both link paths go through navigateTo, then
 * switchFragment, with curFragment tracking the visible tab. On each resume it checks whether to
 * show the rating dialog and the home activity popup. Their limits are kept as times, counts and
 * flags in AppSettings.
 */
package com.brataren.photodance.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.facebook.applinks.AppLinkData
import com.google.android.material.navigation.NavigationBarView
import com.brataren.photodance.R
import com.brataren.photodance.ad.constant.AdPositionType
import com.brataren.photodance.ad.manager.InterstitialAdManager
import com.brataren.photodance.base.BaseActivity
import com.brataren.photodance.databinding.ActivityMainBinding
import com.brataren.photodance.dialog.DialogFactory
import com.brataren.photodance.dialog.GoodReviewDialog
import com.brataren.photodance.manager.UpdateManager
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.respository.AppContentRepository
import com.brataren.photodance.net.respository.UserRepository
import com.brataren.photodance.ui.ai_video.Image2VideoFragment
import com.brataren.photodance.ui.discover.FindFragment
import com.brataren.photodance.ui.home.HomeActiveDialog
import com.brataren.photodance.ui.home.HomeFragment
import com.brataren.photodance.ui.image_face_swap.AiFaceFragment
import com.brataren.photodance.ui.mine.MineFragment
import com.brataren.photodance.ui.vip.VipActivity
import com.brataren.photodance.utils.kt.shortToast
import com.brataren.photodance.utils.kt.startActivity
import timeutils.TimeUtils
import app.helpers.AppSettings
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.launch

class MainActivity : BaseActivity<ActivityMainBinding>() {

    companion object {
        const val TAG = "HomeActivity"
        
        const val PAGE_HOME = "HOME_PAGE"
        const val PAGE_FIND = "FIND_PAGE"
        const val PAGE_MINE = "MINE_PAGE"
        const val PAGE_FACE_SWAP = "FACE_SWAP_PAGE"
        const val PAGE_AI_VIDEO = "AI_VIDEO_PAGE"
        const val EXTRA_PAGE_TYPE = "INTENT_EXTRA_PAGE_TYPE"
        const val EXTRA_PAGE_PARAM = "INTENT_EXTRA_PAGE_PARAM"

        /**
         * Writes the tab name and optional parameter as extras, which navigateTo reads in
         * onNewIntent; a null context means nothing is started.
         */
        fun start(context: Context?, defaultTab: String, pageParam : String? = "") {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(EXTRA_PAGE_TYPE, defaultTab)
            intent.putExtra(EXTRA_PAGE_PARAM, pageParam)
            context?.startActivity(intent)
        }

    }

    /**
     * Maps tag to fragment instance; it is also refilled from supportFragmentManager after
     * recreation, so one tag never gets two instances.
     */
    private val fragments = mutableMapOf<String, Fragment>()
    /**
     * The tab fragment currently shown; switchFragment hides this one before showing the next.
     */
    private var curFragment: Fragment? = null
    /**
     * Starts at 0, so the first back press always gives a large difference and shows the toast
     * instead of exiting.
     */
    private var lastBackPressTime = 0L

    /**
     * While true, a non-VIP user is sent to VipActivity from initView; initView and the
     * deferred-link callback both clear it.
     */
    private var firstEntry = true

    // 弹窗显示控制变量
    private val activeDialogIntervalMs = 30 * 60 * 1000
    /**
     * The system-bar bottom inset becomes the nav bar's bottom padding, and the insets are
     * returned unconsumed so other views still receive them.
     */
    override fun setupInsets() {
        // 底部导航栏适配：沉浸式并预留下方安全区
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomNavigation) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(0, 0, 0, systemBars.bottom)
            insets
        }
    }

    /**
     * The interstitial is preloaded only when the ad config has an entry for
     * MODEL_DETAIL_ENTER_INTER with enabled true; a missing entry skips the preload.
     */
    override fun initView() {

        setupBottomNavigation()

        UpdateManager.checkUpdate(this)

        if (AppSettings.adPosition.ads.find { ad -> ad.ad_id == AdPositionType.MODEL_DETAIL_ENTER_INTER.type }?.enabled == true) {
            InterstitialAdManager.preloadIfNeeded()
        }

        if (!UserRepository.isVip() && firstEntry){
            startActivity(VipActivity::class.java)
        }

        firstEntry = false
    }

    /**
     * For example, with goodReviewTime 0, no earlier click and the home flag still true, this
     * returns true; a time stamped on an earlier day makes it false.
     */
    private fun shouldShowRating(): Boolean {
        val currentTime = System.currentTimeMillis()
        val goodReviewTime = AppSettings.goodReviewTime
        
        // 未主动弹出,或者在同一天
        return (goodReviewTime == 0L || TimeUtils.isSameDay(currentTime, goodReviewTime)) &&
                // 没有点击过
                !AppSettings.clickToGoodReview &&
                // 首页好评弹窗仍允许弹出
                AppSettings.canShowHomeGoodDialog
    }

    /**
     * A null URI or missing parameter gives a null tag, which navigateTo ignores; the deferred
     * link from the Facebook SDK is then looked up and routed the same way.
     */
    private fun handleDeepLink() {
        val uri = intent.data
        Log.e(this.TAG, "深度链接: $uri")
        navigateTo(uri?.getQueryParameter("tag"), null)
       AppLinkData.fetchDeferredAppLinkData(this) { link ->
            firstEntry = false
            Log.e(this.TAG, "延迟深度链接: ${link?.targetUri}")
            navigateTo(link?.targetUri?.getQueryParameter("tag"), null)
        }
    }

    /**
     * A null or unknown tag does nothing. Setting selectedItemId may fire the bottom-bar listener,
     * whose second switchFragment call returns early because curFragment is already the target.
     */
    private fun navigateTo(targetTag: String?, pageParam: String?) {
        targetTag?.let { tag ->
            when (tag) {
                PAGE_HOME -> {
                    switchFragment("home")
                    binding.bottomNavigation.selectedItemId = R.id.nav_home
                    // A return from the face-swap result opens the activity popup through the path
                    // that skips the interval and daily limits.
                    if(pageParam == "swap_result" ){
                        initActivityDialog(true)
                    }
                }

                PAGE_FACE_SWAP -> {
                    switchFragment("face")
                    binding.bottomNavigation.selectedItemId = R.id.nav_face
                    // Here a non-empty pageParam must be a decimal integer, because toInt has no
                    // fallback.
                    if (!pageParam.isNullOrEmpty()) {
                        ((fragments["face"] as AiFaceFragment).selectPage(pageParam.toInt()))
                    }
                }

                PAGE_AI_VIDEO -> {
                    switchFragment("video")
                    binding.bottomNavigation.selectedItemId = R.id.nav_video
                }

                PAGE_FIND -> {
                    switchFragment("find")
                    binding.bottomNavigation.selectedItemId = R.id.nav_find
                    if (!pageParam.isNullOrEmpty()) {
                        (fragments["find"] as FindFragment).selectPage(pageParam.toInt())
                    }
                }

                PAGE_MINE -> {
                    switchFragment("mine")
                    binding.bottomNavigation.selectedItemId = R.id.nav_mine
                    
                    if (!pageParam.isNullOrEmpty()) {
                        (fragments["mine"] as MineFragment).selectTab(pageParam)
                    }
                    
                }
            }
        }
    }

    /**
     * The FragmentManager's copy is checked first so that a fragment restored by the system is
     * reused and cached; otherwise a new one is built once per tag, and any other tag throws.
     */
    private fun getOrCreateFragment(tag: String): Fragment {
        supportFragmentManager.findFragmentByTag(tag)?.let {
            fragments[tag] = it
            return it
        }
        
        return fragments.getOrPut(tag) {
            when (tag) {
                "home" -> HomeFragment.newInstance()
                "face" -> AiFaceFragment.newInstance()
                "find" -> FindFragment.newInstance()
                "mine" -> MineFragment.newInstance()
                "video" -> Image2VideoFragment.newInstance()
                else -> throw IllegalArgumentException("Unknown tag: $tag")
            }
        }
    }

    /**
     * A null tint keeps the icons' own colours. Returning false for an unknown id leaves that item
     * unselected.
     */
    private fun setupBottomNavigation() {
        binding.bottomNavigation.apply {
            itemIconTintList = null
            labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED
            setOnItemSelectedListener { item ->
                when (item.itemId) {
                    R.id.nav_home -> switchFragment("home")
                    R.id.nav_find -> switchFragment("find")
                    R.id.nav_face -> switchFragment("face")
                    R.id.nav_video -> switchFragment("video")
                    R.id.nav_mine -> switchFragment("mine")
                    else -> return@setOnItemSelectedListener false
                }
                true
            }
        }
    }

    /**
     * Hide and show keep each tab's fragment and view state alive instead of replacing them. If
     * curFragment is still null, the first visible fragment is used, or else the target, which
     * makes the call a no-op.
     */
    private fun switchFragment(tag: String) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        
        // 获取或创建目标Fragment
        val targetFragment = getOrCreateFragment(tag)

                // 检查当前Fragment是否已初始化
        if (curFragment == null) {
            // 寻找当前可见的Fragment作为初始状态
            curFragment = fragmentManager.fragments.firstOrNull { it.isVisible } ?: targetFragment
        }
        
        // 如果要切换到当前Fragment，则直接返回
        if (curFragment == targetFragment) return
        
        // 目标Fragment尚未添加时先添加
        if (!targetFragment.isAdded) {
            // The tag lets findFragmentByTag in getOrCreateFragment find this instance again after
            // recreation.
            transaction.add(R.id.fragment_container, targetFragment, tag) // 关键：必须传递tag
        }

        // 先隐藏当前Fragment
        transaction.hide(curFragment!!)
        
        // 再显示目标Fragment
        transaction.show(targetFragment)

        // 异步提交
        transaction.commitAllowingStateLoss()
        // 强制执行所有挂起事务
        fragmentManager.executePendingTransactions()
        // 更新当前 Fragment 引用
        curFragment = targetFragment
    }

    /**
     * After showing, it stamps the time and clears canShowHomeGoodDialog, so shouldShowRating
     * returns false from then on unless that flag is set again.
     */
    private fun showRatingDialog() {
        if (shouldShowRating()) {
            GoodReviewDialog().showAllowingStateLoss(supportFragmentManager, "GoodReviewDialog")
            AppSettings.goodReviewTime = System.currentTimeMillis()
            Firebase.analytics
                .logEvent(
                    "rating_popup_displayed",
                    DialogFactory.createEventParams("scene", "home_page").bundle
                )
            AppSettings.canShowHomeGoodDialog = false  //只弹出一次
        }
    }

    /**
     * 首页活动入口
     * 规则：
     * 1. 每30分钟允许展示一次
     * 2. 每天最多展示3次
     */
    private fun initActivityDialog(isResult : Boolean) = lifecycleScope.launch {

            if (isResult){
                Log.e(this@MainActivity.TAG, "换脸作品页返回显示，不计次数")
                // Stamped at once, so the onResume that follows this new intent doesn't open a
                // second popup while this one is still being fetched.
                AppSettings.homeDialogShowTime = System.currentTimeMillis()
                showActivity(true)
                return@launch
            }


            // Example: a stored time of 0 or any earlier day is not the same day, so the count
            // resets to 0 and the popup is requested. The interval is 30×60×1000 = 1,800,000 ms,
            // so a gap of 1,200,000 ms on the same day is skipped. A count of 3 also blocks until
            // the next day.
            val now = System.currentTimeMillis()
            val lastTime = AppSettings.homeDialogShowTime


            // 如果不是同一天 → 重置计数
            if (!TimeUtils.isSameDay(now, lastTime)) {
                AppSettings.homeDialogShowNum = 0
                showActivity(false)
                return@launch
            }



            // 30分钟频率限制
            if (now - lastTime < activeDialogIntervalMs) {
                Log.e(this@MainActivity.TAG, "首页弹窗显示：与上一次间隔时间不到30分钟，暂不显示")
                return@launch
            }

            // 每天最大次数限制
            if (AppSettings.homeDialogShowNum >= 3) {
                Log.e(this@MainActivity.TAG, "首页弹窗显示：今天已经显示过三次了，不再显示")
                return@launch
            }

            // 满足展示条件
            showActivity(false)
    }


    /**
     * The banner fetch suspends inside its own coroutine. Only a successful, non-empty list shows
     * the dialog and stamps the time, and result-page opens do not raise the daily count.
     */
    private fun showActivity(isResult : Boolean) = lifecycleScope.launch {
        val result = AppContentRepository.getActiveBanner()

        if (result is ApiResponse.Success){
            val data = result.content
            // Nothing is recorded here on failure or an empty list, so the next onResume tries again
            // (after a result-page open, once its stamped 30 minutes have passed).
            if (data.list.isNotEmpty()){
                HomeActiveDialog.newInstance(data.list).showAllowingStateLoss(supportFragmentManager, "HomeActiveDialog")
                // 记录展示时间并自增计数
                AppSettings.homeDialogShowTime = System.currentTimeMillis()
                if (!isResult){
                    AppSettings.homeDialogShowNum += 1
                }
            }
        }
    }

    /**
     * On a fresh start only the home tab is added, under tag "home". After recreation, the
     * fragment framework has already re-added the tabs, so only curFragment and the tag map need
     * rebuilding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化Fragment
        if (savedInstanceState == null) {
            // 只在第一次创建时添加初始Fragment
            val homeFragment = HomeFragment()
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, homeFragment, "home")
                .commit()
            curFragment = homeFragment
        } else {
            // 恢复已存在的Fragment
            // Restored fragments have no views yet, so the tab that was showing is the one in the
            // container that isn't hidden.
            supportFragmentManager.fragments.forEach { fragment ->
                if (!fragment.isHidden && fragment.id == R.id.fragment_container) {
                    curFragment = fragment
                    // 回填tag映射
                    fragment.tag?.let { tag ->
                        fragments[tag] = fragment
                    }
                }
            }
        }

        // This runs after curFragment is set, so a link-driven switch hides the correct tab.
        handleDeepLink()

    }

    /**
     * Back exits only when the previous press was at most 2000 ms earlier. For example, presses at
     * 10,000 and 11,500 ms differ by 1,500, so the second press finishes; 3,000 apart shows the
     * toast again. Other keys go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN){
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                lastBackPressTime = System.currentTimeMillis()
                shortToast(getString(R.string.press_again_to_exit))
                true
            } else {
                finish()
                true
            }
        }else{
            super.onKeyDown(keyCode, event)
        }
    }



    /**
     * Missing extras give a null tag, so the current tab stays as it is.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // 获取新Intent传递的参数
        setIntent(intent) // 记得更新当前Activity持有的Intent
        val pageParam = intent?.getStringExtra(EXTRA_PAGE_PARAM)
        navigateTo(intent?.getStringExtra(EXTRA_PAGE_TYPE), pageParam)
    }



    /**
     * Both popups are requested on every resume, and their own checks decide whether anything
     * appears.
     */
    override fun onResume() {
        super.onResume()
        // 显示好评弹窗
        showRatingDialog()

        // 显示首页活动弹窗
        initActivityDialog(false)
    }
}
