/*
 * Builds the home screen: a category list backed by `CategoryAdapter` with header views stacked
 * above it. `initView` places the VIP button below the status bar, logs a visit event and attaches
 * the adapter. It then launches two independent coroutines: one fills `cateList`, the other
 * fetches banners. The banner result decides the layout. With banners, a banner header is added,
 * the list is pinned to the parent top, and the function block gets a background. Without banners,
 * the list sits 38dp below the VIP button and the block has no background. Banner clicks resolve
 * templates from `cateList`, so they depend on the template load having finished, and `onResume`
 * refreshes the VIP icon from the offer state.
 */
package com.brataren.photodance.ui.home

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import com.brataren.photodance.R
import com.brataren.photodance.base.BaseFragment
import com.brataren.photodance.constant.FunctionType
import com.brataren.photodance.databinding.FragmentHomeBinding
import com.brataren.photodance.databinding.ItemBannerBinding
import com.brataren.photodance.databinding.ItemHomeFunctionExtraBinding
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.bean.content.BannerList
import com.brataren.photodance.net.bean.content.Cate
import com.brataren.photodance.net.respository.AppContentRepository
import com.brataren.photodance.ui.MainActivity
import com.brataren.photodance.ui.ai_video.Image2videoShowActivity
import com.brataren.photodance.ui.home.adapter.HomeBannerAdapter
import com.brataren.photodance.ui.image_edit.PhotoRestorationListActivity
import com.brataren.photodance.ui.model.PicDanceMakeActivity
import com.brataren.photodance.ui.vip.VipActivity
import com.brataren.photodance.utils.kt.dp2px
import com.brataren.photodance.utils.kt.shortToast
import com.brataren.photodance.utils.kt.startActivity
import com.youth.banner.indicator.CircleIndicator
import app.home.CategoryAdapter
import app.helpers.ThrottledClickListener
import app.helpers.AppSettings
import com.gyf.immersionbar.ImmersionBar
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeFragment : BaseFragment<FragmentHomeBinding>() {

    val homeAdapter by lazy { CategoryAdapter() }
    /**
     * Only `loadHomeData` fills this list, appending to it rather than replacing it.
     */
    var cateList: ArrayList<Cate> = arrayListOf()

    private fun initEvent() {
        mBinding.run {
            ivHomeVip.setOnClickListener(ThrottledClickListener {
                // The offer state is checked when the click happens, so the VIP page matches the
                // icon shown after the last resume.
                VipActivity.start(context, showOffer = isOfferActive(), fromPage = "from_homepage")
            })
        }
    }

    private fun loadHomeData(): Job {
        return lifecycleScope.launch {
            // Response types other than `Success` and `Error` are ignored.
            when (val response = AppContentRepository.getHomeTemplates()) {
                is ApiResponse.Success -> {
                    cateList.addAll(response.content.cate_list)
                    homeAdapter.setList(cateList)
                }
                is ApiResponse.Error -> {
                    // An error with no message shows no toast.
                    response.exception.message?.let { shortToast(it) }
                }
                else -> {}
            }
        }
    }

    override fun initView() {
        // Adjust top margin for status bar
        mBinding.ivHomeVip.layoutParams.apply {
            (this as ConstraintLayout.LayoutParams).topMargin = ImmersionBar.getStatusBarHeight(this@HomeFragment) + 10.dp2px()
            mBinding.ivHomeVip.layoutParams = this
        }

        // Analytics
        Firebase.analytics.logEvent("visit_homepage", ParametersBuilder().bundle)

        // Setup RecyclerView
        mBinding.rlvHome.adapter = homeAdapter

        // Neither job is awaited, so the template and banner responses can arrive in either order.
        loadHomeData()
        loadBanners()
        initEvent()
    }

    /**
     * Set only when the banner response carries a non-empty list.
     */
    var banners: ArrayList<BannerList.Banner>? = null

    fun loadBanners(): Job {
        return lifecycleScope.launch {
            when (val response = AppContentRepository.getBanner()) {
                is ApiResponse.Success -> {
                    val list = response.content.list
                    // A null or empty list takes the same layout path as a failed request.
                    if (!list.isNullOrEmpty()) {
                        banners = list as ArrayList<BannerList.Banner>
                        val bannerUi = ItemBannerBinding.inflate(LayoutInflater.from(context))
                        val adapter = HomeBannerAdapter(banners)
                        bannerUi.banner.setAdapter(adapter)
                        bannerUi.banner.setIndicator(CircleIndicator(context))
                        bannerUi.banner.setOnBannerListener { data, position ->
                            handleBannerClick(data as BannerList.Banner?)
                        }
                        resetRecyclerTopConstraint()
                        // The banner header is added before the function block, so it sits above
                        // it in the list.
                        homeAdapter.addHeaderView(bannerUi.root)
                        addFunctionBlock(true)
                    } else {
                        constrainListBelowVip()
                        addFunctionBlock(false)
                    }
                }
                else -> {
                    constrainListBelowVip()
                    addFunctionBlock(false)
                }
            }
        }
    }

    /**
     * Finds the category whose id equals the banner's `cate_id`. If none is found, including when
     * `cateList` has not loaded yet or `data` is null, nothing happens. A `tb_name` other than the
     * two types also does nothing.
     */
    fun handleBannerClick(data: BannerList.Banner?) {
        val list = cateList.find { it.id == data?.cate_id }?.template_list ?: return
        when (data?.tb_name) {
            FunctionType.DANCE.type -> {
                var index = -1
                // The template ids are compared as strings. For example, template id 42 matches
                // `template_id` "42", and with no match the index stays -1.
                for ((i, template) in list.withIndex()) {
                    if (template.id.toString() == data!!.template_id) {
                        index = i
                        break
                    }
                }
                Log.e(TAG, "模板在分类中的索引: $index" )
                PicDanceMakeActivity.start(activity, 0, index, data!!.cate_id)
            }
            FunctionType.IMAGE2VIDEO.type -> {
                var index = -1
                for ((i, template) in list.withIndex()) {
                    if (template.id.toString() == data!!.template_id) {
                        index = i
                        break
                    }
                }
                Log.e(TAG, "initEvent: $index")

                // The selection event is logged with entry `from_banner` before the showcase
                // screen opens.
                val analytics = Firebase.analytics
                val params = ParametersBuilder()
                params.param("template_id", data!!.template_id)
                params.param("entry", "from_banner")
                analytics.logEvent("event_template_selection", params.bundle)
                Image2videoShowActivity.start(activity, index, data.cate_id, data.template_id)
            }
        }
    }
    fun resetRecyclerTopConstraint() {
        // Clones the parent's current constraints, moves only the list's top edge to the parent
        // top with no margin, and applies the result back.
        ConstraintSet().also { cs ->
            val parent = mBinding.rlvHome.parent as ConstraintLayout
            cs.clone(parent)
            cs.connect(
                mBinding.rlvHome.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                0.dp2px()
            )
            cs.applyTo(parent)
        }
    }

    /**
     * `needBg` is true only when a banner header was added above this block.
     */
    fun addFunctionBlock(needBg:Boolean){
        // Add the function entry block to the list
        val extraBinding = ItemHomeFunctionExtraBinding.inflate(layoutInflater)
        if(needBg){
            extraBinding.clRoot.setBackgroundResource(R.color.home_function_bg)
        }
        homeAdapter.addHeaderView(extraBinding.root)
        // The params are read after the view is added as a header. The block gets 16dp side
        // margins, a 26dp bottom margin and no top margin.
        val lp = extraBinding.root.layoutParams as LinearLayout.LayoutParams
        lp.setMargins(16.dp2px(), 0, 16.dp2px(),26.dp2px())
        extraBinding.tvAiVideo.setOnClickListener(ThrottledClickListener {
            // Three buttons reopen `MainActivity` with a page key. The photo enhancer button opens
            // its list screen directly.
            MainActivity.start(context, "AI_VIDEO_PAGE")
        })
        extraBinding.tvMore.setOnClickListener(ThrottledClickListener {
            MainActivity.start(context, "FIND_PAGE")
        })
        extraBinding.tvAiPhoto.setOnClickListener(ThrottledClickListener {
            MainActivity.start(context, "FACE_SWAP_PAGE")
        })
        extraBinding.tvPhotoEnhancer.setOnClickListener(ThrottledClickListener {
            startActivity(PhotoRestorationListActivity::class.java)
        })
    }
    fun constrainListBelowVip() {
        // Same clone-and-apply approach as `resetRecyclerTopConstraint`, but here the list hangs
        // 38dp below the VIP button's bottom edge.
        ConstraintSet().also { cs ->
            val parent = mBinding.rlvHome.parent as ConstraintLayout
            cs.clone(parent)
            cs.connect(
                mBinding.rlvHome.id,
                ConstraintSet.TOP,
                mBinding.ivHomeVip.id,
                ConstraintSet.BOTTOM,
                38.dp2px()
            )
            cs.applyTo(parent)
        }
    }

    // No VIP expiry set, and the offer end time is set and not yet reached.
    fun isOfferActive(): Boolean {
        // For example, with no VIP expiry, an offer end of 6000 and a current time of 5000, the
        // offer is active. At a current time of 7000 it is not, and an end time of 0 always means
        // no offer.
        return AppSettings.getUserInfo().vip_info.expire_time.isEmpty() && AppSettings.getOfferEndTime() != 0L &&
            System.currentTimeMillis() < AppSettings.getOfferEndTime()
    }

    override fun onResume() {
        super.onResume()
        // The check reruns on each resume, so the icon switches back once the offer expires while
        // the user is away.
        if(isOfferActive()){
            mBinding.ivHomeVip.setImageResource(R.drawable.ic_home_vip_offer)
        }else{
            mBinding.ivHomeVip.setImageResource(R.drawable.ic_home_vip)

        }
    }
    companion object {
        const val TAG = "HomeFragment"
        /**
         * Returns a new instance of the HomeFragment.
         */
        fun newInstance(): HomeFragment {
            val fragment = HomeFragment()
            // Optionally provide arguments or parameters
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
