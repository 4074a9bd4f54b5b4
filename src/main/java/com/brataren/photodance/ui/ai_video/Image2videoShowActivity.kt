/*
 * Shows a swipeable carousel of image-to-video templates and lets the user start making a video
 * from the selected one. initView reads the intent extras, fetches the template list in a
 * coroutine and wires the clicks, then subscribes to user data before fetching it. When the
 * templates arrive, setupPager builds a pager over the shared templates list and jumps to the
 * requested position. currentPosition is the state that the title, the upload button and the
 * analytics events all read. A page-change callback keeps it in step with the pager.
 */
package com.brataren.photodance.ui.ai_video

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.brataren.photodance.R
import com.brataren.photodance.base.BaseActivity
import com.brataren.photodance.constant.FunctionType
import com.brataren.photodance.databinding.ActivityTemplateImage2videoBinding
import com.brataren.photodance.dialog.ReportDialog
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.bean.content.Template
import com.brataren.photodance.net.bean.user.UserFreeTrialTimes
import com.brataren.photodance.net.respository.AppContentRepository
import com.brataren.photodance.net.respository.UserRepository
import com.brataren.photodance.ui.coin.GoldRechargeDialog
import com.brataren.photodance.ui.model.VideoFragment
import com.brataren.photodance.utils.kt.shortToast
import kotlinx.coroutines.launch
import app.helpers.ScalePageTransformer
import app.helpers.ThrottledClickListener

class Image2videoShowActivity : BaseActivity<ActivityTemplateImage2videoBinding>() {

    /**
     * Filled only on a successful response; the pager adapter reads this list live, so its
     * contents must not change without notifying the adapter.
     */
    private var templates = arrayListOf<Template>()

    /**
     * -1 means nothing is selected; parseIntent replaces it with the intent position, and every
     * page selection replaces it again.
     */
    private var currentPosition = -1;

    override fun initView() {
        setStatusBarPadding(binding.statusView)
        parseIntent()
        bindClickListeners()
        loadUserData()

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only the stored intent is replaced; parseIntent is not rerun from here, so the shown
        // templates stay as they were.
        setIntent(intent)
    }

    /**
     * 監聽用戶資料
     */
    fun observeUserData() {
        UserRepository.freeTrialTimes.observe(this){ freeTime ->
            updateFreeTrialText(freeTime)
        }
        UserRepository.coinInfo.observe(this) {
            // A null coin info shows as "0".
            binding.tvCoinNum.text = "${it?.balance ?: 0}"
        }
    }

    fun loadUserData(){
        // Observers are registered before the fetches start, so values produced by those fetches
        // reach the labels.
        observeUserData()
        lifecycleScope.launch {
            UserRepository.fetchUserInfo()
            UserRepository.fetchFreeTrialTimes()
            UserRepository.fetchCoinBalance()
        }
    }

    /**
     * A non-empty cid takes priority over templateId, and an empty string counts as absent, which
     * matches the "" defaults in start. With neither present, response is null and the else branch
     * shows the generic load_failed toast.
     */
    fun parseIntent() = lifecycleScope.launch {
        currentPosition = intent.getIntExtra(EXTRA_POSITION, 0)
        val cid = intent.getStringExtra(EXTRA_CID)
        val templateId = intent.getStringExtra(EXTRA_TEMPLATE_ID)

        val response = when {
            cid != null && cid.isNotEmpty() -> {
                AppContentRepository.getCateTemplates(
                    cid, functionType = FunctionType.IMAGE2VIDEO.type
                )
            }
            templateId != null && templateId.isNotEmpty() -> {
                AppContentRepository.templateDetail(
                    templateId, FunctionType.IMAGE2VIDEO.type
                )
            }
            else -> {
                null
            }
        }

        when (response) {
            is ApiResponse.Success -> {
                templates.clear()
                // The single-template response is also read through template_list, so both cases
                // feed the same pager.
                templates.addAll(response.content.template_list)
                setupPager()
            }

            is ApiResponse.Error -> {
                // An error whose exception has no message shows no toast at all.
                response.exception.message?.let { shortToast(it) }
            }

            else -> {
                shortToast(getString(R.string.load_failed))
            }
        }
    }

    private fun getCurrentTemplate():  Template? {
        // Returns null while nothing is loaded; for example, position 2 with an empty list fails
        // the size check.
        if(currentPosition == -1 || currentPosition > templates.size -1 ){
            return null
        }
        return templates[currentPosition]
    }

    /**
     * 启用或禁用 ViewPager2 内部 RecyclerView 的条目变更动画
     */
    fun setChangeAnimationsEnabled(viewPager: ViewPager2, enable: Boolean) {
        // ViewPager2 keeps its pages in a child RecyclerView; only the first such child is
        // changed, and then the loop stops.
        for (i in 0 until viewPager.childCount) {
            val child = viewPager.getChildAt(i)
            if (child is RecyclerView) {
                val animator = child.itemAnimator
                if (animator != null) {
                    (animator as SimpleItemAnimator).supportsChangeAnimations = enable
                }
                break
            }
        }
    }

    fun bindClickListeners() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvCoinNum.setOnClickListener(ThrottledClickListener {
            GoldRechargeDialog.newInstance().showAllowingStateLoss(supportFragmentManager, "GoldRechargeDialog")
        })
        binding.ivReport.setOnClickListener(ThrottledClickListener {
            ReportDialog().showAllowingStateLoss(supportFragmentManager, "ReportDialog")
        })
        binding.tvUpload.setOnClickListener(ThrottledClickListener {
            Firebase.analytics.logEvent("event_intention_creation") {
                // A missing template is logged as the string "null", and the event is still sent
                // before the null check below.
                param("template_id", getCurrentTemplate()?.id.toString())
            }
            getCurrentTemplate()?.let { template ->
                Image2videoMakeActivity.start(this, template)
            }
        })
    }

    fun setupPager() {
        // Both containers stop clipping so that neighbouring pages, scaled by the transformer, can
        // draw outside the pager bounds. A limit of 1 keeps one page attached on each side.
        binding.vpContain.clipChildren = false
        binding.vpCards.apply {
            clipChildren = false
        }
        binding.vpCards.setPageTransformer(ScalePageTransformer(0.0f))
        binding.vpCards.offscreenPageLimit = 1
        binding.vpCards.adapter = object : FragmentStateAdapter(this@Image2videoShowActivity) {
            override fun getItemCount(): Int = templates.size
            override fun createFragment(position: Int): Fragment {
                return VideoFragment.newInstance(templates[position] , FunctionType.IMAGE2VIDEO);
            }
        }

        // The callback is registered before the jump below, so that jump updates currentPosition
        // and the title.
        binding.vpCards.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Log.e(simpleName, "onPageSelected: ${position}")
                currentPosition = position
                getCurrentTemplate()?.let { template ->
                    binding.tvTitle.text = template.name_en;
                }
            }
        })
        // false jumps without a scroll animation.
        binding.vpCards.setCurrentItem(currentPosition, false)
        setChangeAnimationsEnabled(binding.vpCards, false)
        Firebase.analytics.logEvent("template_content_s") {
            param("item_id", getCurrentTemplate()?.id.toString())
        }
    }

    fun updateFreeTrialText(freeTime: UserFreeTrialTimes) {
        // Visible only for non-VIP users with trials left; the text is set even when the view is
        // hidden.
        binding.tvFreeNum.visibility = if (!UserRepository.isVip() && freeTime.free_trial_times > 0) View.VISIBLE else View.GONE
        binding.tvFreeNum.text = getString(R.string.free_trial_times, freeTime.free_trial_times)
    }

    companion object Launcher {
        const val EXTRA_POSITION = "INTENT_EXTRA_POSITION"
        const val EXTRA_CID = "INTENT_EXTRA_CID"
        const val EXTRA_TEMPLATE_ID = "INTENT_EXTRA_TEMPLATE_ID"

        /**
         * A null context makes this a no-op. Omitted ids are sent as "", which parseIntent treats
         * the same as a missing extra.
         */
        fun start( context : Context?,position: Int, cid: String? = "",templateId: String? = "" ) {
            context?.startActivity(Intent(context, Image2videoShowActivity::class.java).apply {
                putExtra(EXTRA_POSITION, position)
                putExtra(EXTRA_CID, cid)
                putExtra(EXTRA_TEMPLATE_ID, templateId)

            })
        }
    }
}
