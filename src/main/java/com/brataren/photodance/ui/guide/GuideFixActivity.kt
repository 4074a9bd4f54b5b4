/*
 * Shows the last onboarding screen: a static image loaded with Glide, a continue button and an
 * optional native ad. The ad handling matches the earlier guide pages, and continuing opens
 * MainActivity and ends the onboarding sequence.
 */
package com.brataren.photodance.ui.guide

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.Glide
import com.brataren.photodance.R
import com.brataren.photodance.ad.constant.AdPositionType
import com.brataren.photodance.ad.manager.NativeAdManager
import com.brataren.photodance.base.BaseActivity
import com.brataren.photodance.databinding.ActivityGuideFixBinding
import com.brataren.photodance.ui.MainActivity
import com.brataren.photodance.utils.kt.startActivity

/**
 *Guide Fix Page
 * @description 引导页修复
 */
class GuideFixActivity : BaseActivity<ActivityGuideFixBinding>() {
    override fun initView() {
        setStatusBarPadding(binding.statusView)
        binding.tvContinue.setOnClickListener {
            openMain(it)
        }
        // Glide.with(this) ties the request to this activity's lifecycle, so a load still in
        // progress is dropped when the activity is destroyed.
        Glide.with(this)
            .asDrawable()
            .load(R.drawable.guide_fix_img)
            .into(binding.image)
        NativeAdManager.instance.loadNativeAd(
            this, AdPositionType.GUIDE_NATIVE, onLoaded = { ad ->
                binding.templateView.visibility = View.VISIBLE
                ConstraintSet().also {
                    it.clone(binding.clRoot)
                    // Once the ad is shown, the copied constraints of clRoot are applied back with
                    // guideEnd's bottom rule removed.
                    it.clear(R.id.guideEnd, ConstraintSet.BOTTOM)
                    it.applyTo(binding.clRoot)
                }
                binding.templateView.setNativeAd(ad)
            }
        )
    }

    private fun openMain(view: View?) {
        startActivity(MainActivity::class.java)
        // Finishing means Back from MainActivity does not reopen the guide.
        finish()
    }
}
