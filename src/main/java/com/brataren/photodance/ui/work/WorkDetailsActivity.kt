/*
 * Shows a finished work item's video over its cover image, sized to fit the screen, and lets the
 * user save it to the album, share it to a chosen app, open the VIP page to remove the watermark,
 * or remake it. initData reads the item and function type from the intent, then after layout sizes
 * the player, starts playback and wires the buttons. Save and share both go through
 * checkPermissionAndDownload and startDownload. For non-VIP users the downloaded file is first
 * watermarked in addWater2local before handleWatermarkResult saves or shares it, while VIP users
 * skip that step. functionType picks the aspect ratio, remake target, VIP page source and
 * analytics event names.
 */
package com.brataren.photodance.ui.work

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import appdata.AppPrefs
import appdata.MediaSaver
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.g0_2
import com.blankj.utilcode.util.v1_2
import com.bumptech.glide.Glide
import com.brataren.photodance.AppPaths
import com.brataren.photodance.R
import com.brataren.photodance.base.BaseActivity
import com.brataren.photodance.constant.FunctionType
import com.brataren.photodance.databinding.ActivityWorkDetailsBinding
import com.brataren.photodance.dialog.EventParams
import com.brataren.photodance.dialog.RatingDialog
import com.brataren.photodance.manager.ShareManager
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.bean.user.MyWorkBean
import com.brataren.photodance.net.respository.AppContentRepository
import com.brataren.photodance.net.respository.UserRepository
import com.brataren.photodance.ui.image2video.Image2videoShowActivity
import com.brataren.photodance.ui.model.PicDanceMakeActivity
import com.brataren.photodance.ui.vip.VipActivity
import com.brataren.photodance.utils.kt.dp2px
import com.brataren.photodance.utils.kt.shortToast
import kotlinx.coroutines.d1_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mj.v_2
import time.TimeUtils
import videocache.ProxyCacheManager
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView
import java.io.File

/**
 * 作品详情页面
 */
class WorkDetailsActivity : BaseActivity<ActivityWorkDetailsBinding>() {
    companion object Launcher {
        private const val EXTRA_DATA_KEY = "INTENT_EXTRA_DATA"
        const val FUNCTION_TYPE_KEY = "INTENT_FUNCTION_TYPE"
        const val FROM_PAGE_KEY = "INTENT_FROM_PAGE"  // 来源页面标识

        /**
         * Packs the item as a Parcelable extra, the function type as a Serializable extra and the
         * source tag. initData only reacts to fromPage "make", and only for IMAGE2VIDEO, where it
         * may show the rating dialog.
         */
        fun start2(
            context: Context?,
            workItem: MyWorkBean.WorkItem,
            functionType: FunctionType = FunctionType.DANCE,
            fromPage: String = "work"
        ) {
            val intent = Intent(context, WorkDetailsActivity::class.java).apply {
                putExtra(EXTRA_DATA_KEY, workItem)
                putExtra(FUNCTION_TYPE_KEY, functionType)
                putExtra(FROM_PAGE_KEY, fromPage)
            }
            context?.startActivity(intent)
        }
    }


    /**
     * Holds downloaded and watermarked copies. It is created on first access if missing, and the
     * same directory is passed to g0_2.u in onDestroy.
     */
    private val myWorkPath by lazy {
        File(AppPaths.WORK_DIR).apply {
            if (!exists()) mkdirs()
        }
    }

    /**
     * Called from initData for the make flow and after every album save. The dialog is only
     * considered when it has never been shown (stored time 0) or TimeUtils.isNewDay reports a new
     * day since the last showing, the user has not rated, and the user is VIP.
     */
    private fun showRatingDialog() {
        val lastShowTime = AppPrefs.getRatingShowTime()
        val currentTime = System.currentTimeMillis()
        
        // 检查是否可以展示弹窗：从未展示过 或 距上次展示已满足间隔，且未评分
        val shouldShow = (lastShowTime == 0L || TimeUtils.isNewDay(currentTime, lastShowTime)) && !AppPrefs.isRated()
        if (shouldShow && UserRepository.isVip()) {
            RatingDialog.newInstance(
                getString(R.string.rating_dialog_title),
                getString(R.string.rating_dialog_content),
                "completed"
            ).showAllowingStateLoss(supportFragmentManager, "RatingDialog")

            // 记录展示时间
            AppPrefs.setRatingShowTime(currentTime)
            
            // 记录触发弹窗的事件
            qd.a_2.b(cf.b_2.a).logEvent(
                "rating_popup_displayed",
                EventParams.of("scene", "completed").a
            )
        }
    }

    /**
     * Null until initData reads it from the intent; the other methods reach it through safe calls.
     */
    var workItem: MyWorkBean.WorkItem? = null
    var functionType: FunctionType = FunctionType.DANCE
    /**
     * Runs once from the post block in initData, after the card has been sized. It loads the
     * cover, starts looping playback of the proxied URL, and ties resume, pause and release to the
     * activity lifecycle.
     */
    fun setVideoView() {
        val proxy = ProxyCacheManager.getProxy(getActivityContext().applicationContext)

        val proxyUrl = proxy.k(workItem?.video_url)

        Glide.with(this)
            .load(workItem?.cover_url)
            .F0(R.drawable.cover_placeholder)
            .into(getBinding().ivModelCover)
        getBinding().videoView.apply {
            // 使用代理返回的 URL 播放
            setUrl(proxyUrl)
            setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT)
            setLooping(true)
            start()
        }

        // 生命周期管理
        lifecycle.a(object : DefaultLifecycleObserver {
            override fun e(owner: LifecycleOwner) {
                getBinding().videoView.resume()
            }

            override fun f(owner: LifecycleOwner) {
                getBinding().videoView.pause()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                getBinding().videoView.release()
            }
        })

        getBinding().videoView.addOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {}
            // The cover image is shown over the player in every state except playing, so idle,
            // preparing, paused and error all reveal it again.
            override fun onPlayStateChanged(playState: Int) {
                lifecycleScope.launch {
                    when (playState) {
                        VideoView.STATE_IDLE -> getBinding().ivModelCover.visibility = View.VISIBLE
                        VideoView.STATE_PREPARING -> getBinding().ivModelCover.visibility =
                            View.VISIBLE

                        VideoView.STATE_PREPARED -> {}

                        VideoView.STATE_PLAYING -> {
                            // The cover is hidden only 100 ms after playback starts. This is why
                            // each state change runs in a lifecycleScope coroutine: delay can only
                            // be called from one.
                            delay(100)
                            getBinding().ivModelCover.visibility = View.GONE
                        }

                        VideoView.STATE_PAUSED -> getBinding().ivModelCover.visibility = View.VISIBLE

                        VideoView.STATE_ERROR -> getBinding().ivModelCover.visibility = View.VISIBLE

                    }
                }

            }
        })
    }

    /**
     * Share codes: 1 opens the general share via shareVideo, 2 TikTok, 3 Instagram, 4 Facebook.
     * Any other value, such as the default 0 used by save, does nothing.
     */
    private fun shareVideoTo(shareType: Int, outfile: File) {
        when (shareType) {
            1 -> {
                ShareManager.shareVideo(this, outfile)
            }

            2 -> {
                ShareManager.shareToTikTok(
                    this,
                    outfile, packageName = "com.ss.android.ugc.trill"
                )
            }

            3 -> {
                ShareManager.shareToInstagram(this, outfile)
            }

            4 -> {
                ShareManager.shareToFacebook(this, outfile)
            }

        }
    }

    override fun initData() {
        val status = getBinding().statusView
        initStatusBar(status, false)
        workItem = intent.getParcelableExtra(EXTRA_DATA_KEY)
        // start2 always supplies this extra. If the activity is launched without it, the non-null
        // cast throws.
        functionType = intent.getSerializableExtra(FUNCTION_TYPE_KEY) as FunctionType
        val height = v1_2.g()
        val statusHeight = ng.b_2.P(this)
        val bottomHeight = ng.b_2.E(this)
        // Worked example: a height of 2400 with status 80, bottom 120 and 179 dp at density 3 (537
        // px) gives maxHeight 2400 - 737 = 1663.
        val totalHeightToSubtract = statusHeight + bottomHeight + dp2px(179)
        val maxHeight = height - totalHeightToSubtract
        Log.e(TAG, "最大高度: $maxHeight")
        // Inside post the card has been laid out, so adjustVideoViewSize reads its real width
        // rather than 0. Sizing runs before playback and click wiring.
        getBinding().cdVideoView.post {
            adjustVideoViewSize(maxHeight)
            setVideoView()
            bindClickListeners()
        }
        if (functionType == FunctionType.IMAGE2VIDEO) {
            // 检查来源页面，只有从 make 页面完成的视频制作才触发弹窗
            val fromPage = intent.getStringExtra(FROM_PAGE_KEY)
            if (fromPage == "make") {
                showRatingDialog()
            }
        }


    }


    private fun addWater2local(
        inputVideoPath: String,
        isShare: Boolean,
        shareType: Int
    ) = lifecycleScope.launch {
        // The timestamp name keeps each watermarked copy separate from the plain download in the
        // same folder.
        val outfile = File(myWorkPath, "photoDance_${System.currentTimeMillis()}_mask.mp4")
        val mask = File(getExternalFilesDir(""), "video_mask.jpg")
        // The watermark image is written once from R.drawable.video_watermark into external files
        // and reused on later runs.
        if (!mask.exists()) {
            withContext(d1_2.c()) {
                MediaSaver.saveResToFile(
                    this@WorkDetailsActivity, R.drawable.video_watermark, mask.absolutePath
                )
            }

        }
        // The filter scales the second input to 150 px wide, keeping its aspect ratio (-1). It
        // centres it horizontally with its bottom 10 px above the video's bottom edge, and output
        // video bitrate is 2M. Example: a 720 px wide video gives x = (720 - 150) / 2 = 285.
        val cmd = arrayOf(
            "-i",
            inputVideoPath,
            "-i",
            mask.absolutePath,
            "-filter_complex",
            "[1:v]scale=150:-1[wm];[0:v][wm]overlay=(main_w-overlay_w)/2:main_h-overlay_h-10",
            "-b:v",
            "2M",
            outfile.absolutePath
        )
        // This callback hides the loading indicator left on by startDownload. Return code 0 passes
        // the watermarked file on; any other code passes the unwatermarked download instead, so
        // save or share still goes ahead.
        y5.g_2.i(cmd) { executionId, returnCode ->
            hideLoading()
            Log.e(TAG, "FFmpeg: executionId=$executionId-----returnCode=$returnCode")
            if (returnCode == 0) {
                handleWatermarkResult(
                    isShare, shareType, outfile, outfile.absolutePath
                )
            } else {
                handleWatermarkResult(
                    isShare, shareType, outfile, inputVideoPath
                )
            }
        }
    }

    /**
     * 处理水印处理结果
     */
    private fun handleWatermarkResult(
        isShare: Boolean,
        shareType: Int,
        outfile: File,
        inputVideoPath: String
    ) {
        if (isShare) {
            // inputVideoPath is the watermarked output only when the overlay succeeded.
            shareVideoTo(shareType, File(inputVideoPath))
        } else {
            // After starting the album save, the VIP page opens with a source tag that depends on
            // the function type.
            save2album(inputVideoPath)
            val vipPage = when (functionType) {
                FunctionType.SONG -> "from_save_s"
                FunctionType.IMAGE2VIDEO -> "from_save_vidu"
                else -> "from_save"
            }
            VipActivity.start(this, fromPage = vipPage)
        }
    }

    /**
     * Names use the current millisecond, so two calls within the same millisecond give the same
     * path. Building the File only forms a path; nothing is created on disk.
     */
    private fun createOutputFile(): File {
        return File(myWorkPath, "photoDance_${System.currentTimeMillis()}.mp4")
    }

    private fun startDownload(isShare: Boolean = false, shareType: Int) {
        // Every path below must end with hideLoading. The non-VIP branch leaves loading on until
        // the watermark callback in addWater2local hides it.
        showLoading()
        v_2.i().f(workItem?.video_url)
            .S(createOutputFile().absolutePath).h0(object : mj.l_2(0, 0) {
                override fun k(task: mj.a_2?) {
                }

                override fun b(task: mj.a_2?) {

                    // A null task is treated as a failed download.
                    if (task == null) {
                        shortToast(getString(R.string.download_failed))
                        hideLoading()
                        return
                    }
                    // Only non-VIP users get the watermark step. VIP users save or share the
                    // downloaded file directly.
                    if (!UserRepository.isVip()) {
                        addWater2local(task.path, isShare, shareType)
                    } else {
                        if (isShare) {
                            hideLoading()
                            shareVideoTo(shareType, File(task.path))
                        } else {
                            // save2album hides the loading indicator itself once the save returns.
                            save2album(task.path)
                        }
                    }


                }

                override fun d(task: mj.a_2?, e: Throwable?) {
                    // On error the message is logged and shown as a toast if there is one, and
                    // loading is turned off.
                    Log.e(TAG, "error: ${e?.message}")
                    e?.message?.let {
                        shortToast(it)

                    }

                    hideLoading()
                    v_2(0).O()
                }

                override fun f(task: mj.a_2?, soFarBytes: Int, totalBytes: Int) {
                }

                override fun g(task: mj.a_2?, soFarBytes: Int, totalBytes: Int) {
                }

                override fun h(task: mj.a_2?, etag: Int, fileExist: Int) {
                }

            }).start()
    }


    /**
     * 处理系统分享返回结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Nothing is done with the share result except logging a non-null value from c.
        val shareErr = ShareManager.shareApi
        if (shareErr != null) {
            val success = shareErr.c(data)
            if (success != null) {
                Log.e(TAG, "onActivityResult: $success")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        g0_2.u(myWorkPath)
    }

    /**
     * Launched as a coroutine because the SONG branch suspends on a network request.
     */
    private fun remake() = lifecycleScope.launch {
        // A null workItem or templateId becomes the string "null" here.
        val templateId = workItem?.templateId.toString()
        when (functionType) {
            FunctionType.DANCE -> {
                PicDanceMakeActivity.start(
                    getActivityContext(),
                    3,
                    0,
                    templateId
                )

            }

            FunctionType.SONG -> {
                // Loading wraps only the template request; an error shows the exception message
                // when one exists, and any other result shows the generic request failed text.
                showLoading()
                val result = AppContentRepository.getCateTemplate(templateId)
                hideLoading()
                when (result) {
                    is ApiResponse.Success -> {
                        val cateTemplate = result.content
                        PicDanceMakeActivity.launcher.start(
                            getActivityContext(),
                            0,
                            cateTemplate.template_list
                        )
                    }

                    is ApiResponse.Error -> {
                        result.exception.message?.let { shortToast(it) }
                    }

                    else -> {
                        shortToast(getString(R.string.request_failed))
                    }
                }


            }

            FunctionType.IMAGE2VIDEO -> {
                Image2videoShowActivity.start(
                    getActivityContext(), 0, templateId = templateId
                )
            }

            else -> {}

        }
    }

    /**
     * The album entry takes its display name from a fresh timestamp name, not from the file at
     * path. When the save returns, loading is hidden, a success toast is shown and the rating
     * dialog may appear.
     */
    private fun save2album(path: String) = lifecycleScope.launch {
        MediaSaver.saveVideoToAlbum(
            this@WorkDetailsActivity,
            createOutputFile().name,
            "video/mp4",
            "/Camera",
            path
        )
        hideLoading()
        shortToast(getString(R.string.save_success))
        showRatingDialog()
    }

    // 视频尺寸调整
    private fun adjustVideoViewSize(maxHeight: Int) {
        // ratio is width divided by height: an IMAGE2VIDEO item uses its own dimensions (1 when
        // the item is null), SONG is square, and everything else is 9:16 (0.5625).
        val ratio = when (functionType) {
            FunctionType.IMAGE2VIDEO -> workItem?.let { it.width.toFloat() / it.height } ?: 1f
            FunctionType.SONG -> 1f
            else -> 0.5625f
        }

        val currentWidth = getBinding().cdVideoView.width
        // Example: a width of 1080 at 0.5625 needs height 1920. If maxHeight is 1663, height
        // becomes 1663 and width becomes (1663 * 0.5625).toInt() = 935, so the card is narrowed to
        // keep the ratio.
        val targetHeight = (currentWidth / ratio)
        val params = getBinding().cdVideoView.layoutParams
        if (targetHeight > maxHeight) {
            params.height = maxHeight
            params.width = (maxHeight * ratio).toInt()
            getBinding().cdVideoView.layoutParams = params
            getBinding().cdVideoView.requestLayout()
        } else {
            params.height = targetHeight.toInt()
            params.width = currentWidth
            getBinding().cdVideoView.layoutParams = params
        }
        // The watermark-removal overlay is shown only to non-VIP users.
        getBinding().clMask.visibility = if (!UserRepository.isVip()) View.VISIBLE else View.GONE
    }

    // 点击事件绑定
    private fun bindClickListeners() {
        getBinding().apply {
            // 返回按钮
            ivBack.setOnClickListener { finish() }

            // 分享按钮
            ivShare.setOnClickListener {
                // Share code 1 goes to the general share rather than a specific app.
                checkPermissionAndDownload(true, 1)
                qd.a_2.b(cf.b_2.a)
                    .logEvent(
                        when (functionType) {
                            FunctionType.SONG -> "share_s"
                            FunctionType.IMAGE2VIDEO -> "event_video_share"
                            else -> "share"
                        },
                        EventParams.of("page", "result").a
                    )
            }

            // 去除水印
            ivClearMask.setOnClickListener {
                VipActivity.start(
                    getActivityContext(),
                    false,
                    fromPage = when (functionType) {
                        FunctionType.SONG -> "from_watermark_s"
                        FunctionType.IMAGE2VIDEO -> "from_watermark_vidu"
                        else -> "from_watermark"
                    }
                )
            }

            // 保存按钮
            clSave.setOnClickListener {
                qd.a_2.b(cf.b_2.a).logEvent(
                    when (functionType) {
                        FunctionType.SONG -> "save_s"
                        FunctionType.IMAGE2VIDEO -> "event_video_save"
                        else -> "save"
                    },
                    nd.c_2().a
                )
                checkPermissionAndDownload()
            }

            // TikTok分享
            tiktok.setOnClickListener {
                // Either TikTok package being installed is enough to continue.
                val musicallyInstalled = ShareManager.isAppInstalled("com.zhiliaoapp.musically")
                val trillInstalled = ShareManager.isAppInstalled("com.ss.android.ugc.trill")
                if (!musicallyInstalled && !trillInstalled) {
                    shortToast(getString(R.string.tiktok_not_installed))
                } else {
                    checkPermissionAndDownload(true, 2)
                }

            }

            // Instagram分享
            ins.setOnClickListener {
                if (!ShareManager.isAppInstalled("com.instagram.android")) {
                    shortToast(getString(R.string.instagram_not_installed))
                } else {
                    checkPermissionAndDownload(true, 3)
                }

            }

            // Facebook分享
            facebook.setOnClickListener {
                if (!ShareManager.isAppInstalled("com.facebook.katana")) {
                    shortToast(getString(R.string.facebook_not_installed))
                } else {
                    checkPermissionAndDownload(true, 4)
                }

            }

            // 重新制作按钮
            tvRemake.setOnClickListener {
                qd.a_2.b(cf.b_2.a).logEvent(
                    when (functionType) {
                        FunctionType.SONG -> "redo_s"
                        FunctionType.IMAGE2VIDEO -> "event_video_recreation"
                        else -> "try_again"
                    },
                    EventParams.of("page", "result").a
                )
                
                remake()
            }
        }
    }


    // 权限检查和下载
    private fun checkPermissionAndDownload(isShare: Boolean = false, shareType: Int = 0) {
        // From Android Q on, no storage permission is requested before the download.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startDownload(isShare, shareType)
        } else {
            PermissionUtils(
                "STORAGE"
            ).apply {
                e = object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        startDownload(isShare, shareType)
                    }

                    // Denial does nothing, and no loading indicator has been shown yet, so nothing
                    // needs undoing.
                    override fun onDenied() {

                    }
                }
            }.I()
        }
    }


}
