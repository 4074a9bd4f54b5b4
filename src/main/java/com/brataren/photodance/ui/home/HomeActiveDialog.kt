/*
 * Shows a fixed, centred dialog that cycles through promotional entries in a ViewPager2, showing
 * each entry's title, subtitle, button text and a row of dot indicators. The entries travel in the
 * fragment arguments from newInstance. initView reads them, builds the pager and dots, and only
 * then registers the page callback. Every pager position is reduced modulo the list size to pick
 * the entry and dot, so the same mapping drives text, dots and the button action. A coroutine
 * advances the page every few seconds, and onDestroyView unregisters the callback, cancels that
 * job and destroys the native ad.
 */
package com.brataren.photodance.ui.home

import app.home.HomePagerAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ScreenUtils
import com.brataren.photodance.R
import com.brataren.photodance.ad.constant.AdPositionType
import com.brataren.photodance.ad.manager.NativeAdManager
import com.brataren.photodance.base.BaseDialogFragment
import com.brataren.photodance.constant.FunctionType
import com.brataren.photodance.databinding.DialogHomeActivesBinding
import com.brataren.photodance.net.bean.content.ActivityDialogBean
import com.brataren.photodance.ui.MainActivity
import com.brataren.photodance.ui.ai_video.Image2videoShowActivity
import com.brataren.photodance.ui.image_edit.PhotoRestorationListActivity
import com.brataren.photodance.ui.model.PicDanceMakeActivity
import com.brataren.photodance.ui.model.TemplateListActivity
import com.brataren.photodance.utils.kt.dp2px
import com.brataren.photodance.utils.kt.setTextViewStyles
import com.brataren.photodance.utils.kt.startActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.helpers.ThrottledClickListener
import kotlin.math.abs

class HomeActiveDialog : BaseDialogFragment<DialogHomeActivesBinding>() {

    companion object {
        const val TAG = "HomeActiveDialog"
        const val ARGS_LIST_KEY = "INTENT_ARGS_LIST_DATA"
        const val AUTO_SCROLL_DELAY_MS = 3000L
        const val DIALOG_SIZE_RATIO = 0.8f
        const val DOT_SIZE_DP = 6
        const val DOT_MARGIN_DP = 4

        /**
         * The list is copied into an ArrayList because putParcelableArrayList takes that type.
         */
        fun newInstance(list: List<ActivityDialogBean.Active>): HomeActiveDialog {
            return HomeActiveDialog().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARGS_LIST_KEY, ArrayList(list))
                }
            }
        }
    }

    /**
     * Null until loadArguments runs; a missing key leaves it null, giving an empty adapter and no
     * dots.
     */
    private var activeList: List<ActivityDialogBean.Active>? = null
    /**
     * Assigned only in initEvent, which is why onDestroyView checks isInitialized before using it.
     */
    private lateinit var pageChangeCallback: ViewPager2.OnPageChangeCallback
    /**
     * Kept so onDestroyView can cancel the scroll loop explicitly.
     */
    private var autoScrollJob: Job? = null

    override fun getDialogParams(): BaseDialogFragment.DialogParams =
        BaseDialogFragment.DialogParams().apply {
            cancelable = false
            canceledOnTouchOutside = false
            gravity = Gravity.CENTER
            // The width is DIALOG_SIZE_RATIO times the screen width; the height follows the content.
            width = (ScreenUtils.getScreenWidth() * DIALOG_SIZE_RATIO).toInt()
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }

    override fun initView() {
        setupCloseButton()
        loadArguments()
        setupBanner()
        initEvent()

        NativeAdManager.showAtPosition(activity, AdPositionType.DIALOG_NATIVE) {
            // The ad can arrive after the view is gone; it is then passed to
            // NativeAdManager.setNativeAd instead of the destroyed binding.
            if (_binding == null) {
                NativeAdManager.setNativeAd(it)
                return@showAtPosition
            }
            mBinding.myTemplate.visibility = View.VISIBLE
            mBinding.myTemplate.setNativeAd(it)
        }
    }

    fun setupCloseButton() {
        // The isAdded check keeps dismiss from running on a fragment that is no longer attached.
        mBinding.ivClose.setOnClickListener { if (isAdded) dismiss() }
    }

    private fun initEvent() {
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            // Fires for every page change, including the animated auto-scroll steps, so text and
            // dots follow the pager.
            override fun onPageSelected(position: Int) {
                updatePageContent(position)
            }
        }
        mBinding.banner.registerOnPageChangeCallback(pageChangeCallback)
        mBinding.tvTry.setOnClickListener(ThrottledClickListener {
            onTryClick()
        })
    }

    fun loadArguments() {
        activeList = arguments
            ?.getParcelableArrayList<ActivityDialogBean.Active>(ARGS_LIST_KEY)
            ?.toList()
    }

    private fun setupBanner() {
        val adapter = HomePagerAdapter(this, activeList ?: emptyList())

        mBinding.banner.apply {
            this.adapter = adapter
            // Swiping is disabled, so only the auto-scroll loop moves pages.
            isUserInputEnabled = false
            offscreenPageLimit = 1
            // Start on a large multiple of the list size so the first item shows and the pager keeps scrolling
            val startPosition = 10000 - 10000 % (activeList?.size ?: 1)
            // With 3 entries, 10000 % 3 is 1, so the start is 9999, and 9999 % 3 is 0, which is
            // the first entry.
            setCurrentItem(startPosition, false)
            // Position is the page's offset from centre: at 0 it is opaque at full size, at 0.5
            // alpha is 0.5 and scale 0.9, and at ±1 it is transparent at 0.8 scale.
            setPageTransformer { page, position ->
                page.alpha = 1f - abs(position)
                page.scaleX = 1f - abs(position) * 0.2f
                page.scaleY = 1f - abs(position) * 0.2f
            }
        }

        createIndicators(activeList?.size ?: 0)
        // The page callback is not registered yet, so the first page's content is filled in
        // directly here.
        updatePageContent(mBinding.banner.currentItem)
        startAutoScroll()
    }

    fun startAutoScroll() {
        // Launched in the view lifecycle scope, so the loop also ends when the view lifecycle is
        // destroyed.
        autoScrollJob = viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                delay(AUTO_SCROLL_DELAY_MS)
                // Each tick moves one page forward with animation, which triggers onPageSelected
                // to refresh the content.
                mBinding.banner.setCurrentItem(mBinding.banner.currentItem + 1, true)
            }
        }
    }

    fun createIndicators(count: Int) {
        mBinding.llPoint.removeAllViews()
        repeat(count) {
            val dot = createDot()
            mBinding.llPoint.addView(dot)
        }

        // Marks the first dot as selected by default, before updatePageContent recomputes the
        // selection from the real start position.
        if (count > 0) {
            val firstDot = mBinding.llPoint.getChildAt(0) as ImageView
            firstDot.setImageResource(R.drawable.ic_point_selected)
        }
    }

    fun createDot(): ImageView {
        return ImageView(requireContext()).apply {
            setImageResource(R.drawable.ic_point_normal)
            layoutParams = LinearLayout.LayoutParams(dp2px(DOT_SIZE_DP), dp2px(DOT_SIZE_DP)).apply {
                setMargins(dp2px(DOT_MARGIN_DP), 0, dp2px(DOT_MARGIN_DP), 0)
            }
        }
    }

    fun updateIndicator(position: Int) {
        val childCount = mBinding.llPoint.childCount
        // Maps the pager position onto a dot, so position 10001 with 3 dots selects dot 2.
        val current = position % childCount

        for (i in 0 until childCount) {
            val dot = mBinding.llPoint.getChildAt(i) as ImageView
            dot.setImageResource(
                if (i == current) R.drawable.ic_point_selected else R.drawable.ic_point_normal
            )
        }
    }

    fun getCurrentActive(): ActivityDialogBean.Active? {
        val currentPage = mBinding.banner.currentItem
        // Uses the same modulo mapping as updatePageContent, so the button acts on the entry that
        // is on screen.
        return activeList?.let { it[currentPage % it.size] }
    }

    fun updatePageContent(position: Int) {
        // A null list uses divisor 1, and the next line then returns because there is no entry.
        val index = position % (activeList?.size ?: 1)
        val active = activeList?.get(index) ?: return

        mBinding.tvMainTitle.text = active.title
        mBinding.tvSecondTitle.text = active.subtitle
        mBinding.tvTry.text = active.button_text

        mBinding.tvMainTitle.setTextViewStyles(
            Color.parseColor("#FFA8FE4C"),
            Color.parseColor("#FF26EC98")
        )

        updateIndicator(position)
    }

    fun onTryClick() {
        val currentActive = getCurrentActive() ?: return

        // Entries whose tb_name matches none of the three function types do nothing when tapped.
        when (currentActive.tb_name) {
            FunctionType.DANCE.type -> openDanceTemplate(currentActive)
            FunctionType.IMAGE2VIDEO.type -> openImageToVideo(currentActive)
            FunctionType.IMAGE_EDIT.type -> openPhotoRestoration()
        }
    }

    fun openDanceTemplate(active: ActivityDialogBean.Active) {
        when {
            // A template id takes precedence over a category id. If both are empty, nothing opens.
            active.template_id.isNotEmpty() ->
                PicDanceMakeActivity.start(context, 3, 0, active.template_id)

            active.cate_id.isNotEmpty() ->
                TemplateListActivity.start(context, active.cate_id, active.tb_name, active.title)
        }
    }

    fun openImageToVideo(active: ActivityDialogBean.Active) {
        // Without a template id, the tap falls back to opening MainActivity with the AI video page
        // key.
        if (active.template_id.isNotEmpty()) {
            Image2videoShowActivity.start(context, 0, templateId = active.template_id)
        } else {
            MainActivity.start(context, "AI_VIDEO_PAGE")
        }
    }

    fun openPhotoRestoration() {
        startActivity(PhotoRestorationListActivity::class.java)
    }

    override fun onDestroyView() {
        // Guards against onDestroyView running before initEvent assigned the callback, which would
        // otherwise throw on the lateinit access.
        if (::pageChangeCallback.isInitialized) {
            mBinding.banner.unregisterOnPageChangeCallback(pageChangeCallback)
        }
        autoScrollJob?.cancel()
        mBinding.myTemplate.destroyNativeAd()
        super.onDestroyView()
    }
}
