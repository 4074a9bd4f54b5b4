/*
 * Shows one activity banner taken from the fragment arguments, either as a still image loaded with
 * Glide or as a looping, muted video played through the video proxy. initView reads the template
 * and calls showTemplate, which picks the path by image_format. The video path ties playback to
 * the view lifecycle, so the player pauses, resumes and is released along with the view.
 */
package com.brataren.photodance.ui.home

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.AppContextHolder
import proxy.VideoProxyManager
import com.bumptech.glide.Glide
import com.brataren.photodance.R
import com.brataren.photodance.base.BaseFragment
import com.brataren.photodance.databinding.FragmentBannerVideoBinding
import com.brataren.photodance.net.bean.content.ActivityDialogBean
import xyz.doikki.videoplayer.player.BaseVideoView

class ActiveBannerFragment : BaseFragment<FragmentBannerVideoBinding>() {

    /**
     * Filled by initView from the arguments; it is null when newInstance got null, and then
     * nothing is shown.
     */
    var template: ActivityDialogBean.Active? = null
    /**
     * True once the current player has been started; onResume uses it to choose between start and
     * resume.
     */
    var played = false

    fun showTemplate() {
        template?.let {
            // Format 1 is an image and 2 is a video; any other value leaves the view untouched.
            when (it.image_format) {
                1 -> {
                    Glide.with(requireContext()).load(it.image_url)
                        .placeholder(R.drawable.placeholder)
                        .into(mBinding.ivModelCover)
                }

                2 -> {
                    setupVideo(it)
                }

                else -> {}
            }
        }
    }

    fun setupVideo(template: ActivityDialogBean.Active) {
        // player url
        val proxy = VideoProxyManager.getProxy(AppContextHolder.context)
        // The player is given the proxy URL rather than image_url, so playback goes through
        // VideoProxyManager.
        val proxyUrl = proxy.getProxyUrl(template.image_url)

        mBinding.video.setUrl(proxyUrl)
        // Center crop fills the view and trims the edges instead of letterboxing, and looping
        // keeps the clip repeating without a restart.
        mBinding.video.setScreenScaleType(BaseVideoView.SCREEN_SCALE_CENTER_CROP)
        mBinding.video.setLooping(true)

        // The observer is tied to the view lifecycle, so it ends with the view. Each view has a new
        // player, which has to be started once, so played starts over with it.
        played = false
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // first time: start muted, afterwards resume
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                if (!played) {
                    mBinding.video.start()
                    // Volume is set to zero on both channels right after the first start, so the
                    // banner plays silently.
                    mBinding.video.setVolume(0f, 0f)
                    played = true
                } else {
                    mBinding.video.resume()
                }
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                mBinding.video.pause()
            }

            // The player is released when the view is destroyed, after the pause that comes with
            // onPause.
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                mBinding.video.release()
            }
        })
    }

    override fun initView() {
        template =
            arguments?.getParcelable<ActivityDialogBean.Active>(INTENT_ARGS_TEMPLATE_KEY)

        showTemplate()
    }

    private fun initEvent() {
    }

    companion object {
        const val INTENT_ARGS_TEMPLATE_KEY = "INTENT_ARGS_TEMPLATE"

        fun newInstance(model: ActivityDialogBean.Active?): ActiveBannerFragment {
            val args = Bundle()
            // The model may be null; it is stored as is, and initView then reads back null.
            args.putParcelable(INTENT_ARGS_TEMPLATE_KEY, model)
            val fragment = ActiveBannerFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
