/*
 * Shows one finished video work: it sizes and loops a preview player, and lets the user save the
 * video to the album or share it through the system chooser or one of three apps. Every save or
 * share button goes through saveWithPermission, and then downloadVideo fetches video_url into
 * myWorkPath. For non-VIP users, FFmpeg burns in a watermark before handleProcessedVideo calls
 * saveToAlbum or shareVideo; VIP users skip that step. functionType is read once in initView and
 * picks the aspect ratio, the analytics event names, the VIP entry labels and the remake screen.
 */
package com.brataren.photodance.ui.work

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.brataren.photodance.AppConfig
import com.brataren.photodance.R
import com.brataren.photodance.base.BaseActivity
import com.brataren.photodance.constant.FunctionType
import com.brataren.photodance.databinding.ActivityWorkDetailsBinding
import com.brataren.photodance.dialog.DialogFactory
import com.brataren.photodance.dialog.RatingDialog
import com.brataren.photodance.manager.ShareManager
import com.brataren.photodance.net.bean.user.MyWorkBean
import com.brataren.photodance.net.respository.UserRepository
import com.brataren.photodance.ui.ai_video.Image2videoShowActivity
import com.brataren.photodance.ui.model.PicDanceMakeActivity
import com.brataren.photodance.ui.vip.VipActivity
import com.brataren.photodance.utils.kt.dp2px
import com.brataren.photodance.utils.kt.getStatusBarHeight
import com.brataren.photodance.utils.kt.getVisibleScreenHeight
import com.brataren.photodance.utils.kt.shortToast
import app.AppContextHolder
import timeutils.TimeUtils
import app.helpers.AppSettings
import app.helpers.MediaSaver
import proxy.VideoProxyManager
import com.arthenica.mobileffmpeg.FFmpeg
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.doikki.videoplayer.player.BaseVideoView

class VideoWorkDetailsActivity : BaseActivity<ActivityWorkDetailsBinding>() {
    /**
     * Read from the Intent in initView; every use below reads it through a safe call.
     */
    private var workItem: MyWorkBean.WorkItem? = null
    /**
     * This default applies only until initView overwrites it with the value from the Intent.
     */
    private var functionType: FunctionType = FunctionType.DANCE
    /**
     * Created, with any missing parents, on first access. Downloads, watermarked outputs and the
     * media scan in onDestroy all share this directory.
     */
    private val myWorkPath: File by lazy {
        File(AppConfig.videoDirectory).apply {
            if (!exists()) mkdirs()
        }
    }

    /**
     * isShare chooses between sharing and saving; shareType is one of the SHARE_TYPE constants and
     * is ignored when saving.
     */
    private fun saveWithPermission(
        isShare: Boolean = false,
        shareType: Int = 0,
    ) {
        // From Android 10 on, the download starts with no runtime request; older versions first
        // ask for the storage permission group and download only once it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadVideo(isShare, shareType)
        } else {
            PermissionUtils.permission("STORAGE")
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        downloadVideo(isShare, shareType)
                    }

                    override fun onDenied() {

                    }

                }).request()
        }
    }

    /**
     * Fits the preview card to its measured width, and shrinks both sides when the resulting
     * height would exceed maxHeight; videoRatio is width over height. Example: a 1080 px wide card
     * with the default 9:16 ratio needs 1920 px, so with maxHeight 1600 the card becomes 1600 high
     * and 900 wide. Otherwise it keeps its width and takes the computed height.
     */
    private fun adjustVideoSize(maxHeight: Int) {
        // 定义视频宽高比（默认 9:16）
        val videoRatio = when (functionType) {
            FunctionType.IMAGE2VIDEO -> workItem?.let { it.width.toFloat() / it.height } ?: 1.0f
            FunctionType.SONG -> 1.0f
            else -> 9.0f / 16.0f
        }
        // This width is non-zero only after layout, which is why initView posts this call.
        val containerWidth = binding.cdVideoView.width

        val videoHeight = containerWidth / videoRatio

        val layoutParams = binding.cdVideoView.layoutParams
        if (videoHeight > maxHeight) {
            layoutParams.height = maxHeight;
            layoutParams.width = (maxHeight * videoRatio).toInt()
            binding.cdVideoView.setLayoutParams(layoutParams);
            binding.cdVideoView.requestLayout()
        } else {
            layoutParams.height = videoHeight.toInt()
            layoutParams.width = containerWidth
            binding.cdVideoView.setLayoutParams(layoutParams)
        }
        // The mask over the preview is shown only to non-VIP users, whose saved or shared files
        // get the watermark.
        binding.clMask.visibility = if (!UserRepository.isVip()) View.VISIBLE else View.GONE
    }

    /**
     * Called from the posted block in initView, so the buttons respond only after the preview has
     * been sized. Each tracked button logs its analytics event under a name chosen by
     * functionType.
     */
    private fun bindClickListeners() {
        binding.ivBack.setOnClickListener { finish() }
        binding.ivShare.setOnClickListener {
            saveWithPermission(true, SHARE_TYPE_SYSTEM)
            Firebase.analytics.logEvent(
                when (functionType) {
                    FunctionType.SONG -> "share_s"
                    FunctionType.IMAGE2VIDEO -> "event_video_share"
                    else -> "share"
                }, DialogFactory.createEventParams("page", "result").bundle
            )

        }
        binding.ivClearMask.setOnClickListener {
            VipActivity.start(
                hostContext, false, fromPage = when (functionType) {
                    FunctionType.SONG -> "from_watermark_s"
                    FunctionType.IMAGE2VIDEO -> "from_watermark_vidu"
                    else -> "from_watermark"
                }
            )
        }
        binding.clSave.setOnClickListener {
            Firebase.analytics.logEvent(
                when (functionType) {
                    FunctionType.SONG -> "save_s"
                    FunctionType.IMAGE2VIDEO -> "event_video_save"
                    else -> "save"
                }, ParametersBuilder().bundle
            )
            saveWithPermission()
        }
        binding.tiktok.setOnClickListener {
            // Sharing is offered if either of the two packages is installed.
            val musicallyInstalled = ShareManager.isPackageInstalled("com.zhiliaoapp.musically")
            val trillInstalled = ShareManager.isPackageInstalled("com.ss.android.ugc.trill")
            val canShareToTikTok = musicallyInstalled || trillInstalled
            if (canShareToTikTok) {
                saveWithPermission(true, SHARE_TYPE_TIK_TOK)
            } else {
                shortToast(getString(R.string.tiktok_not_installed))
            }
        }
        binding.ins.setOnClickListener {
            val canShare = ShareManager.isPackageInstalled("com.instagram.android")
            if (canShare) {
                saveWithPermission(true, SHARE_TYPE_INSTAGRAM)
            } else {
                shortToast(getString(R.string.instagram_not_installed))
            }
        }
        binding.facebook.setOnClickListener {
            val canShare = ShareManager.isPackageInstalled("com.facebook.katana")
            if (canShare) {
                saveWithPermission(true, SHARE_TYPE_FACEBOOK)
            } else {
                shortToast(getString(R.string.facebook_not_installed))
            }
        }
        binding.tvRemake.setOnClickListener {
            Firebase.analytics.logEvent(
                when (functionType) {
                    FunctionType.SONG -> "redo_s"
                    FunctionType.IMAGE2VIDEO -> "event_video_recreation"
                    else -> "try_again"
                }, DialogFactory.createEventParams("page", "result").bundle
            )
            remake()
        }
    }

    override fun initView() {
        setStatusBarPadding(binding.statusView)
        workItem = intent.getParcelableExtra(EXTRA_DATA)
        // Requires an Intent that carries a FunctionType, as start always sets; if the extra is
        // missing this cast throws.
        functionType = intent.getSerializableExtra(EXTRA_FUNCTION_TYPE) as FunctionType
        // Height available to the preview: the visible screen height minus the status bar and a
        // fixed 179 dp. Example: 2200 − 80 − 537 (179 dp at density 3) = 1583 px.
        val maxHeight = getVisibleScreenHeight(this) - getStatusBarHeight(this) - 179.dp2px();
        Log.e(TAG, "最大高度: $maxHeight")
        // Posting to the card defers sizing, player start and click binding until the view has
        // been laid out and has a width.
        binding.cdVideoView.post {
            adjustVideoSize(maxHeight)
            setupVideoPlayer()
            bindClickListeners()
        }
        // Only IMAGE2VIDEO results opened from the make page offer the rating dialog; start
        // defaults fromPage to "work".
        if (functionType == FunctionType.IMAGE2VIDEO && intent.getStringExtra(
                EXTRA_FROM_PAGE
            ) == "make"
        ) {
            showRatingDialog()
        }
    }

    companion object {
        const val EXTRA_FROM_PAGE = "INTENT_FROM_PAGE"
        const val EXTRA_DATA = "INTENT_EXTRA_DATA"
        const val EXTRA_FUNCTION_TYPE = "INTENT_FUNCTION_TYPE"

        /**
         * These values are passed as shareType and matched in shareVideo; 0, the default in
         * saveWithPermission, matches none of them.
         */
        private const val SHARE_TYPE_SYSTEM = 1
        private const val SHARE_TYPE_TIK_TOK = 2
        private const val SHARE_TYPE_INSTAGRAM = 3
        private const val SHARE_TYPE_FACEBOOK = 4

        /**
         * Fills all three extras that initView reads; a fromPage of "make" is what enables the
         * rating dialog for IMAGE2VIDEO.
         */
        fun start(
            context: Context?,
            workItem: MyWorkBean.WorkItem,
            functionType: FunctionType = FunctionType.DANCE,
            fromPage: String = "work"
        ) {
            val intent = Intent(context, VideoWorkDetailsActivity::class.java).apply {
                putExtra(EXTRA_DATA, workItem)
                putExtra(EXTRA_FUNCTION_TYPE, functionType)
                putExtra(EXTRA_FROM_PAGE, fromPage)
            }
            context?.startActivity(intent)
        }
    }

    /**
     * Shows the rating dialog only to VIP users who have not tapped through to a review, and only
     * if no time is stored or the stored time falls on the same day as now. Showing it stores the
     * current time, so later calls on the same day pass again. On a later day the check fails as
     * long as the stored time stays unchanged. Called on arrival from the make page and after each
     * album save.
     */
    private fun showRatingDialog() {
        val lastTime = AppSettings.goodReviewTime
        val currentTime = System.currentTimeMillis()
        if ((lastTime == 0L || TimeUtils.isSameDay(
                currentTime, lastTime
            )) && !AppSettings.clickToGoodReview && UserRepository.isVip()
        ) {
            RatingDialog.newInstance(
                getString(R.string.rating_dialog_title), getString(R.string.rating_dialog_message), "completed"
            ).showAllowingStateLoss(supportFragmentManager, "RatingDialog")
            AppSettings.goodReviewTime = currentTime
            Firebase.analytics.logEvent(
                "rating_popup_displayed",
                DialogFactory.createEventParams("scene", "completed").bundle
            )

        }
    }

    private fun addWatermark(
        inputVideoPath: String,
        mask: File,
        outfile: File,
        isShare: Boolean,
        shareType: Int
    ) {
        // The overlay scales the watermark to 150 px wide, keeps its aspect ratio, centres it
        // horizontally and places it 10 px above the bottom edge. For example, on a 720 px wide
        // video x = (720 − 150) / 2 = 285. The output video bitrate is 2 Mbit/s.
        try {
            // 用FFmpeg把水印叠加到视频底部居中
            val cmdArray = arrayOf(
                "-i", inputVideoPath,
                "-i", mask.absolutePath,
                "-filter_complex", "[1:v]scale=150:-1[wm];" +  // 调整水印大小
                        "[0:v][wm]overlay=(main_w-overlay_w)/2:main_h-overlay_h-10",
                "-b:v", "2M",
                outfile.absolutePath
            )
            // Runs asynchronously; the callback ends the loading state and receives the execution
            // id, which is only logged, and FFmpeg's return code.
            FFmpeg.executeAsync(cmdArray) { executionId, returnCode ->
                dismissLoading()
                Log.e(TAG, "FFmpeg: executionId=$executionId-----returnCode=$returnCode")
                if (returnCode == 0) { // FFmpeg执行成功
                    handleProcessedVideo(isShare, shareType, outfile, outfile.absolutePath)
                } else {
                    // 处理错误，使用原始视频
                    handleProcessedVideo(isShare, shareType, outfile, inputVideoPath)
                }
            }
        } catch (e: Exception) {
            // If the command cannot even be started, the input is shared or saved unwatermarked.
            e.printStackTrace()
            if (isShare) shareVideo(shareType, File(inputVideoPath)) else saveToAlbum(inputVideoPath) // 回退方案
        }
    }

    /**
     * Coroutine wrapper that makes sure the watermark image exists before FFmpeg starts. The
     * output name carries a millisecond timestamp and a _mask suffix, so it differs from the
     * downloaded file's name.
     */
    private fun addWatermarkToLocal(
        inputVideoPath: String,
        isShare: Boolean,
        shareType: Int
    ) = lifecycleScope.launch {
        // 准备输出文件和水印
        val outfile = File(myWorkPath, "photoDance_${System.currentTimeMillis()}_mask.mp4")
        // The watermark drawable is copied into app-specific external storage on the IO dispatcher
        // only while this file is absent; later calls reuse it.
        val mask = File(getExternalFilesDir(""), "video_mask.jpg")

        if (!mask.exists()) {
            withContext(Dispatchers.IO) {
                MediaSaver.copyResourceToFile(
                    this@VideoWorkDetailsActivity,
                    R.drawable.video_watermark,
                    mask.absolutePath
                )
            }
        }
        addWatermark(inputVideoPath, mask, outfile, isShare, shareType)
    }

    /**
     * 处理加工后的视频
     */
    private fun handleProcessedVideo(
        isShare: Boolean,
        shareType: Int,
        outfile: File,
        inputVideoPath: String
    ) {
        // Sharing skips the VIP prompt, while saving stores the chosen file and then opens the VIP
        // page with a source label for the current function type.
        if (isShare) {
            // inputVideoPath is the watermarked output only when the overlay succeeded.
            shareVideo(shareType, File(inputVideoPath))
        } else {
            saveToAlbum(inputVideoPath)
            VipActivity.start(
                this@VideoWorkDetailsActivity, fromPage = when (functionType) {
                    FunctionType.SONG -> "from_save_s"
                    FunctionType.IMAGE2VIDEO -> "from_save_vidu"
                    else -> "from_save"
                }
            )
        }
    }

    /**
     * Only builds a unique timestamped path inside myWorkPath; no file exists until something
     * writes to it.
     */
    private fun createOutputFile() =
        File(myWorkPath, "photoDance_${System.currentTimeMillis()}.mp4")

    /**
     * Downloads the work's video into a new file under myWorkPath, then routes the result: non-VIP
     * users go through the watermark step, and VIP users share or save the raw download directly.
     */
    private fun downloadVideo(isShare: Boolean = false, shareType: Int) {
        showLoading()
        FileDownloader.getImpl()
            .create(workItem?.video_url)
            .setPath(createOutputFile().absolutePath)
            .setListener(object : FileDownloadListener() {
                override fun warn(task: BaseDownloadTask?) {
                }

                // A null task cannot supply a path, so it is reported as a failed download.
                override fun completed(task: BaseDownloadTask?) {
                    if (task == null) {
                        shortToast(getString(R.string.download_failed))
                        dismissLoading()
                        return
                    }
                    if (!UserRepository.isVip()) {
                        addWatermarkToLocal(task.path, isShare, shareType)
                    } else {
                        // Saving leaves the loading state to saveToAlbum, which dismisses it after
                        // the album copy.
                        if (isShare) {
                            dismissLoading()
                            shareVideo(shareType, File(task.path))
                        } else saveToAlbum(task.path)
                    }
                }

                override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                }

                override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                }

                override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                }

                override fun error(task: BaseDownloadTask?, e: Throwable?) {
                    Log.e(TAG, "error: ${e?.message}")
                    e?.message?.let { shortToast(it) }
                    dismissLoading()
                    // On error, every FileDownloader task is paused, not only this one.
                    FileDownloader.getImpl().pauseAll()
                }
            }).start()
    }

    /**
     * The cover image stays above the player until playback is prepared, covering the surface
     * while the stream loads. Playback uses the proxy URL, loops, and fills the view with a centre
     * crop.
     */
    private fun setupVideoPlayer() {
        Glide.with(this)
            .load(workItem?.cover_url)
            .placeholder(R.drawable.work_cover_placeholder)
            .into(binding.ivModelCover)
        val proxy = VideoProxyManager.getProxy(AppContextHolder.context)
        val proxyUrl = proxy.getProxyUrl(workItem?.video_url)
        Log.e(TAG, "setVideo: ${workItem?.video_url}")
        binding.videoView.setUrl(proxyUrl)
        binding.videoView.setScreenScaleType(BaseVideoView.SCREEN_SCALE_CENTER_CROP)
        binding.videoView.setLooping(true)
        binding.videoView.start()
        binding.videoView.addOnStateChangeListener(object :
            BaseVideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {
                Log.e(TAG, "onPlayerStateChanged: $playerState")
            }

            override fun onPlayStateChanged(playState: Int) {
                Log.e(TAG, "onPlayStateChanged: $playState")
                // Launched on the activity's lifecycle scope, so a pending hide is dropped if the
                // activity is destroyed during the 100 ms wait.
                lifecycleScope.launch {
                    // 播放器就绪后稍等片刻再隐藏封面
                    if (playState == BaseVideoView.STATE_PREPARED) {
                        delay(100)
                        binding.ivModelCover.visibility = View.GONE
                    }
                }
            }
        })
    }

    /**
     * 保存到本地相册
     */
    private fun saveToAlbum(path: String) = lifecycleScope.launch {
        // The album entry gets a fresh timestamped name that is independent of the source file's
        // name, and goes into the Camera folder as video/mp4.
        MediaSaver.saveVideo(
            this@VideoWorkDetailsActivity,
            createOutputFile().name,
            "video/mp4",
            "/Camera",
            path,
        )
        dismissLoading()
        shortToast(getString(R.string.saved_to_album))

        // Each completed save is a chance to show the rating prompt, subject to that method's own
        // conditions.
        showRatingDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When tiktokApi is set, the share response it extracts from the returned Intent is only
        // logged.
        ShareManager.tiktokApi?.getShareResponseFromIntent(data)?.let { result ->
            Log.e(TAG, "onActivityResult: $result")
        }
    }

    override fun onDestroy() {
        // Asks the system to scan myWorkPath so files written there show up in media listings,
        // then frees the player.
        FileUtils.notifySystemToScan(myWorkPath)
        binding.videoView.release()
        super.onDestroy()
    }

    /**
     * Pausing here and resuming in onResume stops the looping preview while the page is not in the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        binding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoView.resume()
    }

    /**
     * Maps a SHARE_TYPE constant to the matching ShareManager call; any other value does nothing.
     */
    fun shareVideo(shareType: Int, outfile: File) {
        when (shareType) {
            SHARE_TYPE_SYSTEM -> ShareManager.shareFileToChooser(
                this@VideoWorkDetailsActivity, outfile
            )

            SHARE_TYPE_TIK_TOK -> ShareManager.shareFileToPackage(
                this@VideoWorkDetailsActivity, outfile, packageName = "com.ss.android.ugc.trill"
            )

            SHARE_TYPE_INSTAGRAM -> ShareManager.shareToInstagramStory(
                this@VideoWorkDetailsActivity, outfile
            )

            SHARE_TYPE_FACEBOOK -> ShareManager.shareVideoToFacebook(
                this@VideoWorkDetailsActivity, outfile
            )
        }
    }

    /**
     * Reopens the creation screen for the same template. Only DANCE and IMAGE2VIDEO have a target;
     * other function types do nothing.
     */
    fun remake() = lifecycleScope.launch {
        val templateId = workItem?.templateId.toString()
        when (functionType) {
            FunctionType.DANCE -> PicDanceMakeActivity.start(hostContext, 3, 0, templateId)
            FunctionType.IMAGE2VIDEO -> Image2videoShowActivity.start(
                hostContext, 0, templateId = templateId
            )

            else -> null
        }
    }

}
