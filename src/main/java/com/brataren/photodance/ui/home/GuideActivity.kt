/*
 * Runs a startup guide screen that loops three bundled videos, muted, behind an image that changes
 * with each clip, and links out to the user agreement and the privacy policy. initView sets up the
 * views and click handlers, then calls initVideoView. initVideoView builds one ExoPlayer, queues
 * the three sources in a fixed order, and ties play, pause and release to the activity lifecycle.
 * MediaItemListener reads the player's current index on each transition to pick the matching
 * image.
 */
package com.brataren.photodance.ui.home

import android.graphics.Paint
import android.net.Uri
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.AssetDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.brataren.photodance.ResourceIds
import com.brataren.photodance.base.BaseActivity
import com.brataren.photodance.databinding.ActivityGuideBinding
import com.brataren.photodance.ui.MainActivity
import com.brataren.photodance.ui.common.WebActivity
import com.brataren.photodance.ui.vip.VipActivity
import com.brataren.photodance.utils.kt.startActivity
import config.AppConfigManager

class GuideActivity : BaseActivity<ActivityGuideBinding>() {

    override fun initView() {
        setupStatusBar(mBinding.statusView, false)

        //添加下划线
        mBinding.tvText3.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mBinding.tvText6.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mBinding.tvContinue.setOnClickListener(::onContinueClick)
        mBinding.tvText3.setOnClickListener(::onAgreementClick)
        mBinding.tvText6.setOnClickListener(::onPrivacyClick)

        initVideoView()
    }

    /**
     * Each media source factory calls this whenever it needs a data source, so every read gets its
     * own reader over this activity's assets.
     */
    private fun createDataSource(): DataSource {
        return AssetDataSource(this)
    }

    private fun onContinueClick(v: View) {
        // The main screen is started before the VIP screen so that it sits beneath it in the back
        // stack. Finishing the guide means Back from the VIP screen leads to the main screen, not
        // back here.
        startActivity(MainActivity::class.java)
        val source = "from_startup"
        VipActivity.start(this, source = source)
        finish()
    }

    /**
     * If the config or its agreement field is null, the fixed fallback address is opened.
     */
    private fun onAgreementClick(v: View) {
        WebActivity.start(
            mActivity,
            getString(ResourceIds.string.user_agreement),
            AppConfigManager.getConfigAnalyse()?.USER_AGREEMENT?:"https://www.app.example/protocol/usegreement.html"
        )
    }

    /**
     * As with the agreement, a null config or field falls back to the fixed address.
     */
    private fun onPrivacyClick(v: View) {
        WebActivity.start(mActivity, getString(ResourceIds.string.privacy_policy), AppConfigManager.getConfigAnalyse()?.USER_PRIVATE?: "https://www.app.example/protocol/privacypolicy.html")
    }

    fun initVideoView() {
        //初始化播放器
        val exoPlayer = ExoPlayer.Builder(this).build()
        mBinding.videoView.player = exoPlayer
        //设置媒体资源
        val mediaItem1 = MediaItem.fromUri(Uri.parse("asset:///WeChat_cat.mp4"))
        val mediaItem2 = MediaItem.fromUri(Uri.parse("asset:///WeChat_human.mp4"))
        val mediaItem3 = MediaItem.fromUri(Uri.parse("asset:///guide_song.mp4"))

        val mediaSource1 = ProgressiveMediaSource.Factory { createDataSource() }.createMediaSource(mediaItem1)
        val mediaSource2 = ProgressiveMediaSource.Factory { createDataSource() }.createMediaSource(mediaItem2)
        val mediaSource3 = ProgressiveMediaSource.Factory { createDataSource() }.createMediaSource(mediaItem3)

        // The order of these calls sets the playlist indices 0, 1 and 2 that MediaItemListener
        // maps to images.
        exoPlayer.addMediaSource(mediaSource1)
        exoPlayer.addMediaSource(mediaSource2)
        exoPlayer.addMediaSource(mediaSource3)
        //重复播放
        exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
        //设置音量
        exoPlayer.volume = 0f

        //播放监听
        exoPlayer.addListener(MediaItemListener(exoPlayer, this))
        //准备播放
        exoPlayer.prepare()
        //播放
        exoPlayer.play()

        // This observer is the only place the player is paused, resumed or released, so it must be
        // registered wherever a player is built.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                //前台可播放视频
                exoPlayer.play()
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                //后台暂停播放
                exoPlayer.pause()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                //销毁
                exoPlayer.release()
            }
        })
    }

    private class MediaItemListener(private val player: ExoPlayer, private val activity: GuideActivity) : Player.Listener {

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            // The current index is used instead of mediaItem. With REPEAT_MODE_ALL, after index 2
            // ends the index wraps to 0 and the first image is shown again. Any other index leaves
            // the image as it was.
            when (player.currentMediaItemIndex) {
                0 -> {
                    activity.mBinding.image.visibility = View.VISIBLE
                    activity.mBinding.image.setImageResource(ResourceIds.drawable.guide_image_first)
                }

                1 -> {
                    activity.mBinding.image.visibility = View.VISIBLE
                    activity.mBinding.image.setImageResource(ResourceIds.drawable.guide_image_second)

                }

                2 -> {
                    activity.mBinding.image.visibility = View.VISIBLE
                    activity.mBinding.image.setImageResource(ResourceIds.drawable.guide_image_third)

                }
            }
        }
    }
}
