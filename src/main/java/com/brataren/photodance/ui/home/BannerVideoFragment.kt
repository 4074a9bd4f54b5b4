/*
 * Shows one banner item's media in a fragment. `newInstance` parcels an `Active` into the
 * arguments, and `initView` reads it back and calls `loadCover`. `loadCover` either draws
 * `image_url` with Glide or, when `image_format` is 2, streams it as a looping, muted,
 * center-cropped video through a caching proxy. The video view is paused in `onPause`, started in
 * `onResume` and released in `onDestroyView`. `createPlayer` separately builds an `ExoPlayer` with
 * device-dependent renderer settings.
 */
package com.brataren.photodance.ui.home

import android.os.Build
import android.os.Bundle
import android.util.Log
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.brataren.photodance.R
import com.brataren.photodance.base.BaseFragment
import com.brataren.photodance.databinding.FragmentBannerVideoBinding
import com.brataren.photodance.net.bean.content.ActivityDialogBean
import app.AppContextHolder
import com.danikula.videocache.HttpProxyCacheServer
import proxy.VideoProxyManager
import xyz.doikki.videoplayer.player.BaseVideoView

class BannerVideoFragment : BaseFragment<FragmentBannerVideoBinding>() {

    var active: ActivityDialogBean.Active ?= null
    private fun initEvent() {

    }
    /**
     * The manufacturer name is lowercased, so matching "tecno", "itel" or "infinix" ignores case.
     * On those devices extension renderers are turned off, and decoder fallback is enabled for
     * every device.
     */
    fun createPlayer(): ExoPlayer {
        // A null manufacturer becomes an empty string, which contains none of the listed names.
        val manufacturer = Build.MANUFACTURER?.lowercase() ?: ""

        val affected = listOf("tecno", "itel", "infinix").any {
            manufacturer.contains(it)
        }

        val renderer = DefaultRenderersFactory(requireContext()).apply {
            if (affected) {
                setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF)
            }
            setEnableDecoderFallback(true)
        }

        return ExoPlayer.Builder(requireContext(), renderer).build()
    }

    /**
     * A null `active` shows nothing. Format 2 plays video, and any other value loads `image_url`
     * as an image with the default cover as placeholder.
     */
    fun loadCover() {
        active?.let {
            if (it.image_format == 2) {
                playVideo(it)
            }else{
                Glide.with(requireContext()).load(it.image_url).placeholder(R.drawable.bg_cover_default).into(mBinding.ivModelCover)
            }
        }
    }

    fun playVideo(active: ActivityDialogBean.Active){
        val proxy: HttpProxyCacheServer = VideoProxyManager.getProxy(AppContextHolder.context)
        // Plays the proxy URL from VideoProxyManager rather than image_url directly.
        val proxyUrl = proxy.getProxyUrl(active.image_url)
        Log.e(TAG, "视频链接: ${active.image_url}")
        // The view plays the local proxy URL, so the proxy can serve the stream from its cache on
        // later plays.
        mBinding.video.setUrl(proxyUrl)
        mBinding.video.setScreenScaleType(BaseVideoView.SCREEN_SCALE_CENTER_CROP)
        mBinding.video.setLooping(true)
        mBinding.video.setMute(true)
        mBinding.video.start()
    }


    override fun initView() {
        // If the key is absent, `active` stays null and `loadCover` draws nothing.
        active = arguments?.getParcelable(TEMPLATE_ARG_KEY)
        loadCover()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Release errors are printed rather than thrown, so view teardown continues.
        try {
            mBinding.video.release()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        mBinding.video.pause()
    }

    override fun onResume() {
        super.onResume()
        mBinding.video.start()
    }
    companion object {
        const val TAG = "BannerVideoFragment"
        const val TEMPLATE_ARG_KEY = "INTENT_ARGS_TEMPLATE"
        fun newInstance(active: ActivityDialogBean.Active?): BannerVideoFragment {
            return BannerVideoFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(TEMPLATE_ARG_KEY, active)
                }
            }
        }
    }
}
