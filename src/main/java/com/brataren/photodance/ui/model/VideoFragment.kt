/*
 * Shows one template's looping preview video in a fragment, with a cover image over it until
 * playback is under way. newInstance puts the template and function type into the arguments.
 * initView reads them back, sets the free and VIP badges, and then calls setVideo before
 * initEvent. setVideo loads the covers with Glide, plays the preview through the proxy URL, and
 * reacts to play-state changes by showing or hiding the cover. The lifecycle callbacks start the
 * player on resume and release it on pause and when the view is destroyed.
 */
package com.brataren.photodance.ui.model

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.brataren.photodance.R
import com.brataren.photodance.base.BaseFragment
import com.brataren.photodance.constant.FunctionType
import com.brataren.photodance.constant.TemplateUnlockType
import com.brataren.photodance.databinding.FragmentVideoBinding
import com.brataren.photodance.net.bean.content.Template
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import proxy.VideoProxyManager
import app.AppContextHolder
import xyz.doikki.videoplayer.player.BaseVideoView

class VideoFragment : BaseFragment<FragmentVideoBinding>() {
    companion object {
        const val ARG_TEMPLATE = "INTENT_ARGS_TEMPLATE"
        const val ARG_FUNCTION = "INTENT_ARGS_FUNCTION"
        fun newInstance(
            template: Template,
            functionType: FunctionType = FunctionType.DANCE
        ): VideoFragment {
            // The values go into a Bundle so they come back when the system recreates the
            // fragment; initView reads the same two keys.
            val bundle = Bundle()
            bundle.putParcelable(ARG_TEMPLATE, template)
            bundle.putSerializable(ARG_FUNCTION, functionType)
            val fragment = VideoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var template: Template? = null
    private var functionType: FunctionType = FunctionType.DANCE

    /**
     * The selected state of the voice icon means sound on, so the volume is set to full or zero on
     * both channels to match the new state.
     */
    private fun toggleVoice(view: View) {
        mBinding.ivVoice.isSelected = !mBinding.ivVoice.isSelected
        if (mBinding.ivVoice.isSelected)
            mBinding.video.setVolume(1f, 1f)
        else
            mBinding.video.setVolume(0f, 0f)
    }

    private fun initEvent() {
        mBinding.ivVoice.setOnClickListener { toggleVoice(it) }
    }

    fun setVideo() {
        template?.let {
            mBinding.ivModelCoverSmall.visibility =
                if (functionType == FunctionType.DANCE) View.VISIBLE else View.GONE
            Glide.with(requireContext()).load(it.cover_url)
                .placeholder(if (functionType == FunctionType.DANCE) R.drawable.ic_cover_placeholder_dance else R.drawable.ic_cover_placeholder)
                .into(mBinding.ivModelCover)
            Glide.with(requireContext()).load(it.cover_url)
                .into(mBinding.ivModelCoverSmall)
            // The use count is shown in thousands, for example use_num 2500 becomes 2.5 in the
            // formatted string.
            mBinding.tvUsage.text = getString(R.string.template_use_count, it.use_num / 1000f)

            val proxy = VideoProxyManager.getProxy(AppContextHolder.context)
            val proxyUrl = proxy.getProxyUrl(it.prev_video)

            Log.e(simpleName, "setVideo: ${it.prev_video}")
            mBinding.video.setUrl(proxyUrl)
            mBinding.video.setScreenScaleType(BaseVideoView.SCREEN_SCALE_CENTER_CROP)
            mBinding.video.setLooping(true)
            // The icon starts selected only when the template is not muted, which keeps it in line
            // with the meaning toggleVoice gives it.
            mBinding.ivVoice.isSelected = !it.mute
            mBinding.video.setMute(it.mute)
        }
        mBinding.video.addOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {
                Log.e(simpleName, "onPlayerStateChanged: $playerState")
            }

            override fun onPlayStateChanged(playState: Int) {
                Log.e(simpleName, "onPlayStateChanged: $playState")
                // The cover is hidden shortly after playback starts and shown again otherwise
                lifecycleScope.launch {
                    when (playState) {
                        // Error, idle, preparing and paused all bring the cover back; states not
                        // listed here leave it as it is.
                        BaseVideoView.STATE_ERROR, BaseVideoView.STATE_IDLE, BaseVideoView.STATE_PREPARING -> mBinding.ivModelCover.visibility = View.VISIBLE
                        BaseVideoView.STATE_PLAYING -> {
                            // Hiding waits 100 ms after the playing state; the coroutine belongs
                            // to lifecycleScope, so it does not outlive the fragment.
                            delay(100)
                            mBinding.ivModelCover.visibility = View.GONE
                        }
                        BaseVideoView.STATE_PAUSED -> mBinding.ivModelCover.visibility = View.VISIBLE
                    }
                }
            }

        })
    }

    override fun initView() {
        template = arguments?.getParcelable(ARG_TEMPLATE)
        // The cast fails if the argument is absent; newInstance always stores it, with DANCE as
        // the default.
        functionType = arguments?.getSerializable(ARG_FUNCTION) as FunctionType

        // The badges appear only for SONG, by comparing isFree with each unlock type's code; a
        // null template shows neither.
        mBinding.tvFree.isVisible =
            template?.isFree == TemplateUnlockType.FREE.type && functionType == FunctionType.SONG
        mBinding.ivVip.isVisible =
            template?.isFree == TemplateUnlockType.VIP.type && functionType == FunctionType.SONG
        setVideo()
        initEvent()
    }

    override fun onDestroyView() {
        mBinding.video.release()
        super.onDestroyView()
    }


    override fun onPause() {
        super.onPause()
        // Pausing releases the player rather than pausing it; onResume then calls start on the
        // same view.
        mBinding.video.release()
    }

    override fun onResume() {
        super.onResume()
        mBinding.video.start()
    }
}
