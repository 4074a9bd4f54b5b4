/*
 * Shows a finished face-swap result passed in through the intent, sizes its preview to fit the
 * screen, and lets the user save it, share it or move on. The work item arrives as a parcelable
 * extra in loadIntentItem, which runs at startup and again on every new intent. Layout and click
 * wiring wait for the preview view's posted callback, so its width is known by then. Saving and
 * sharing both load the result URL into a bitmap first, then hand it to a lifecycleScope coroutine
 * that writes the file on the IO dispatcher. The saved flag, set only after a save, decides
 * whether Back asks before leaving, and non-VIP users get a watermark on saves and a mask over the
 * preview.
 */
package com.brataren.photodance.ui.image_face_swap

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Build
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.brataren.photodance.AppConfig
import com.brataren.photodance.R
import com.brataren.photodance.ad.constant.AdPositionType
import com.brataren.photodance.ad.manager.InterstitialAdManager
import com.brataren.photodance.base.BaseActivity
import com.brataren.photodance.databinding.ActivityPicswapWorkBinding
import com.brataren.photodance.dialog.DialogFactory
import com.brataren.photodance.dialog.RatingDialog
import com.brataren.photodance.manager.ShareManager
import com.brataren.photodance.net.bean.faceswap.FaceSwapWork
import com.brataren.photodance.net.respository.UserRepository
import com.brataren.photodance.ui.MainActivity
import com.brataren.photodance.ui.image_edit.PhotoRestorationListActivity
import com.brataren.photodance.ui.vip.VipActivity
import com.brataren.photodance.utils.kt.dp2px
import com.brataren.photodance.utils.kt.getStatusBarHeight
import com.brataren.photodance.utils.kt.getVisibleScreenHeight
import com.brataren.photodance.utils.kt.loadBitmapFromUrl
import com.brataren.photodance.utils.kt.saveBitmap
import com.brataren.photodance.utils.kt.shortToast
import com.brataren.photodance.utils.kt.startActivity
import timeutils.TimeUtils
import app.helpers.AppSettings
import app.helpers.MediaSaver
import app.helpers.ThrottledClickListener
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.io.File
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PicSwapResultActivity : BaseActivity<ActivityPicswapWorkBinding>() {


    /**
     * Read from the intent extra by loadIntentItem; when it is null, the image URLs load as null
     * and the cover falls back to a 3:4 ratio.
     */
    private var workItem: FaceSwapWork.WorkItem? = null
    /**
     * Becomes true only after saveToAlbum's write returns; onBackClick reads it to skip the
     * discard dialog.
     */
    private var saved = false

    /**
     * Resolves the app's video directory on first access and creates it if absent; share images
     * are written here, and the whole directory is deleted in onDestroy.
     */
    private val workDir: File by lazy {
        val file = File(AppConfig.videoDirectory)
        if (!file.exists())
            file.mkdirs()

        file
    }

    companion object Launcher {
        const val EXTRA_IMAGE_ITEM = "INTENT_EXTRA_IMAGE_ITEM"

        /**
         * Puts the work item into the intent under EXTRA_IMAGE_ITEM, which is the key
         * loadIntentItem reads back.
         */
        fun start(
            context: Context?,
            workItem: FaceSwapWork.WorkItem,
        ) {
            val intent = Intent(context, PicSwapResultActivity::class.java)
            intent.putExtra(EXTRA_IMAGE_ITEM, workItem)
            context?.startActivity(intent)
        }
    }

    override fun initView() {
        setStatusBarPadding(binding.statusView)
        loadIntentItem()
        showRatingDialog()
    }

    /**
     * Deletes the work directory before the base teardown, and any share images written there go
     * with it.
     */
    override fun onDestroy() {
        FileUtils.delete(getMyWorkPath())
        super.onDestroy()
    }

    /**
     * setIntent has to come before loadIntentItem, which reads the activity's current intent;
     * otherwise the previous item would be loaded again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        loadIntentItem()
    }

    private fun getMyWorkPath(): File = workDir

    /**
     * 显示评价弹窗
     */
    private fun showRatingDialog() {
        // The dialog shows when it has never been shown (stored time 0) or TimeUtils reports the
        // interval elapsed since the last showing, and only to VIP users who have not yet clicked
        // through to review. Example: stored time 0, not clicked, VIP gives true.
        val appSettings = AppSettings.instance
        val lastTime = appSettings.goodReviewTime
        val currentTime = System.currentTimeMillis()

        // 检查是否需要显示评价弹窗
        val shouldShowReview = (lastTime == 0L /* 首次需要弹窗 */ || TimeUtils.isIntervalElapsed(
            currentTime, lastTime
        )) && !appSettings.clickToGoodReview && UserRepository.isVip()

        if (shouldShowReview) {
            val dialog = RatingDialog.newInstance(
                getString(R.string.v3),
                getString(R.string.t3),
                "completed"
            )
            dialog.showAllowingStateLoss(supportFragmentManager, "RatingDialog")
            // The time is stored as soon as the dialog shows, so the next interval is measured
            // from this display and not from anything the user does.
            appSettings.setGoodReviewTime(currentTime)
            Firebase.analytics.logEvent(
                "rating_popup_displayed",
                DialogFactory.createEventParams(
                    "scene",
                    "completed"
                ).bundle
            )
        }
    }

    /**
     * Writes the bitmap into workDir on the IO dispatcher, then shares the file back on the main
     * thread. An empty pkg opens the system chooser; otherwise the file goes to that package. A
     * null bitmap, or an empty or missing path, ends quietly with no share and no message.
     */
    private fun shareBitmap(bitmap: Bitmap?, pkg: String): Job =
        lifecycleScope.launch {
            val path = withContext(Dispatchers.IO) {
                bitmap?.saveBitmap(workDir.absolutePath, "photoDance_${System.currentTimeMillis()}")
            }
            if (!path.isNullOrEmpty() && File(path).exists()) {
                if (pkg.isEmpty()) {
                    ShareManager.shareFileToChooser(
                        this@PicSwapResultActivity,
                        File(path),
                        "image/jpeg"
                    )
                } else {
                    ShareManager.shareFileToPackage(
                        this@PicSwapResultActivity,
                        File(path),
                        "image/jpeg",
                        pkg
                    )
                }
            }
        }

    /**
     * Loads the result image from its URL on every share instead of reusing the preview, then
     * passes it to shareBitmap; the trailing Unit is the callback's return value.
     */
    private fun shareToApp(pkg: String) {
        loadBitmapFromUrl(this, workItem?.return_url) {
            shareBitmap(it, pkg)
            Unit
        }
    }

    private fun loadIntentItem() {
        workItem = intent.getParcelableExtra(EXTRA_IMAGE_ITEM)
        // Maximum cover height is the visible screen height minus the status bar minus a fixed 274
        // dp. Example: 2000 px visible, an 80 px status bar and 274 dp at density 3 (822 px) give
        // 1098 px.
        val height =
            getVisibleScreenHeight(this@PicSwapResultActivity) - getStatusBarHeight(this@PicSwapResultActivity) - dp2px(
                274
            )
        Log.e(simpleName, "最大高度: $height")
        // Posting waits until the cover is measured, because layoutCover reads its width.
        // setUpEvent also runs here, so the listeners are set after layout and set again on each
        // new intent.
        binding.ivModelCover.post {
            layoutCover(height)
            setUpEvent()
        }
    }

    private fun layoutCover(maxH: Int) {
        // Takes the width-over-height ratio, or 3:4 with no item, against the view's current
        // width. Example: width 900 and a 1000x1500 item give ratio 0.667 and a target height of
        // 1350; with maxH 1098 the height is capped at 1098 and the width shrinks to 732 to keep
        // the ratio.
        val originRatio = workItem?.let { it.width.toFloat() / it.height } ?: (3f / 4f)
        val targetW: Int = binding.ivModelCover.width
        val targetH = targetW / originRatio
        val params = binding.ivModelCover.layoutParams
        if (targetH > maxH) {
            params.height = maxH
            params.width = (maxH * originRatio).roundToInt()
            binding.ivModelCover.layoutParams = params
            binding.ivModelCover.requestLayout()
        } else {
            params.height = targetH.roundToInt()
            params.width = targetW
        }
        // The mask over the preview shows only to non-VIP users; ivClearMask opens the VIP page
        // from it.
        binding.clMask.visibility = if (!UserRepository.isVip()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        Glide.with(this).load(workItem?.return_url)
            .into(binding.ivModelCover)
        // imageView19 shows the face image, and setUpEvent makes it open the make page for the
        // same template.
        Glide.with(this).load(workItem?.face_image).into(binding.imageView19)

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setUpEvent() {
        binding.ivBack.setOnClickListener(::onBackClick)
        binding.share.setOnClickListener(::onShareClick)
        binding.ivClearMask.setOnClickListener(::onVipClick)
        binding.clSave.setOnClickListener(::onSaveClick)
        binding.tiktok.setOnClickListener(::onTikTokClick)
        binding.ins.setOnClickListener(::onInstagramClick)
        binding.facebook.setOnClickListener(::onFacebookClick)
        // These four buttons go through ThrottledClickListener, while the ones above take plain
        // listeners.
        binding.ivPe.setOnClickListener(ThrottledClickListener(block = ::onPeClick))
        binding.ivAiVideo.setOnClickListener(ThrottledClickListener(block = ::onAiVideoClick))
        binding.imageView19.setOnClickListener(ThrottledClickListener(block = ::onMakeClick))
        binding.imageView22.setOnClickListener(ThrottledClickListener(block = ::onHomeClick))
    }

    /**
     * An unsaved result asks before leaving: one dialog callback shows an interstitial at the
     * model-detail position, and the other finishes the page.
     */
    private fun onBackClick(view: View) {
        if (saved) {
            finish()
        } else {
            DiscardPhotoDialog.newInstance({
                InterstitialAdManager.showAtPosition(this, AdPositionType.MODEL_DETAIL_ENTER_INTER)
            }, {
                finish()
            }).showAllowingStateLoss(supportFragmentManager, "DiscardPhotoDialog")
        }

    }

    private fun onMakeClick(view: View) {
        // Falls back to template 0 when there is no item.
        PicSwapMakeActivity.start(this, templateId = workItem?.templateId ?: 0)
    }

    private fun onHomeClick(view: View) {
        MainActivity.start(this, "HOME_PAGE", "swap_result")
        finish()
    }

    private fun onShareClick(view: View) {
        shareToApp("")
    }

    private fun onVipClick(view: View) {
        VipActivity.start(hostContext, false)
    }

    private fun onSaveClick(view: View) {
        // jumpType 0 stays on this page after saving; 1 and 2 save and then move on, as handled in
        // saveToAlbum.
        requestSave(0)
    }

    private fun onTikTokClick(view: View) {
        // Both packages are checked up front. The first installed one wins, and a toast shows if
        // neither is installed.
        val musicallyInstalled = ShareManager.isPackageInstalled("com.zhiliaoapp.musically")
        val trillInstalled = ShareManager.isPackageInstalled("com.ss.android.ugc.trill")
        when {
            musicallyInstalled -> {
                shareToApp("com.zhiliaoapp.musically")
            }

            trillInstalled -> {
                shareToApp("com.ss.android.ugc.trill")
            }

            else -> {
                shortToast(getString(R.string.L2))
            }
        }
    }

    private fun onInstagramClick(view: View) {
        val install = ShareManager.isPackageInstalled("com.instagram.android")
        if (!install) {
            shortToast(getString(R.string.T0))
            return
        }
        shareToApp("com.instagram.android")
    }

    private fun onFacebookClick(view: View) {
        val installed = ShareManager.isPackageInstalled("com.facebook.katana")
        if (!installed) {
            shortToast(getString(R.string.i0))
            return
        }
        shareToApp("com.facebook.katana")
    }

    private fun onPeClick(view: View) {
        requestSave(1)
    }

    private fun onAiVideoClick(view: View) {
        requestSave(2)
    }

    /**
     * From API 29 the save goes straight ahead; below that the STORAGE permission group is
     * requested and the save runs only in onGranted, so loading shows only after the grant. Both
     * paths load the result URL, then save the bitmap or call onSaveImageFailed on null.
     */
    fun requestSave(jumpType: Int = 0) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ 不需要权限
            showLoading()
            loadBitmapFromUrl(this, workItem?.return_url) {
                it?.saveToAlbum(jumpType) ?: onSaveImageFailed()
                Unit
            }
        } else {
            // Android 10 以下需要动态申请权限
            PermissionUtils.permission("STORAGE").run {
                callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        showLoading()
                        loadBitmapFromUrl(this@PicSwapResultActivity, workItem?.return_url) {
                            it?.saveToAlbum(jumpType) ?: onSaveImageFailed()
                            Unit
                        }
                    }

                    override fun onDenied() {

                    }

                })
                request()
            }
        }
    }

    /**
     * The image to save didn't load: the loading dialog goes and the user is told. Glide also hands
     * null when it clears the load as the page stops or closes, which is no failure.
     */
    private fun onSaveImageFailed() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        dismissLoading()
        shortToast(getString(R.string.image_load_failed))
    }

    /**
     * The watermark is drawn on the main thread and only the write moves to IO. After the write
     * returns, saved is set and loading dismissed. jumpType 1 opens the restoration list and 2
     * opens the main page with AI_VIDEO_PAGE, each finishing this page; any other value relabels
     * the download button and keeps the page open.
     */
    fun Bitmap.saveToAlbum(jumpType: Int = 0): Job =
        lifecycleScope.launch {
            // The millisecond timestamp gives repeated saves distinct names unless two fall in the
            // same millisecond.
            val fileName = "${System.currentTimeMillis()}.jpg"
            val mimeType = "image/jpeg"
            val compressFormat = Bitmap.CompressFormat.JPEG
            var bitmap = this@saveToAlbum
            if (!UserRepository.isVip()) {
                bitmap = bitmap.drawWatermark()
            }
            withContext(Dispatchers.IO) {
                MediaSaver.saveImage(
                    this@PicSwapResultActivity,
                    bitmap,
                    fileName,
                    mimeType,
                    compressFormat
                )
            }
            saved = true
            dismissLoading()
            when (jumpType) {
                1 -> {
                    startActivity(PhotoRestorationListActivity::class.java)
                    finish()
                }

                2 -> {
                    MainActivity.start(this@PicSwapResultActivity, "AI_VIDEO_PAGE")
                    finish()
                }

                else -> {
                    binding.tvDownload.text =
                        getString(R.string.d2)
                    binding.ivDown.setImageResource(R.drawable.h0)
                }
            }
        }

    /**
     * Returns a new ARGB_8888 bitmap with the source copied in and the mark drawn on top; the
     * receiver itself is left undrawn.
     */
    private fun Bitmap.drawWatermark(): Bitmap {
        val mark =
            BitmapFactory.decodeResource(hostContext.resources, R.drawable.f)
        val resultBitmap: Bitmap =
            Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(resultBitmap)
        canvas.drawBitmap(this, 0f, 0f, null)

        // The mark is scaled to half the image width, with its height kept in proportion by
        // integer division, then centered horizontally 5 dp above the bottom. Example: a 1000x1500
        // image and a 400x100 mark give 500x125, placed at x 250 and y 1500-125-15 = 1360 at
        // density 3.
        val targetWidth = (this.width * 0.5f).roundToInt() // 调整Logo可以适当缩小
        val targetHeight = mark.height * targetWidth / mark.width

        val scaledMark = Bitmap.createScaledBitmap(mark, targetWidth, targetHeight, true)
        // 计算位置：底部居中，留一些边距
        val markX = (this.width - targetWidth) / 2
        val markY = this.height - targetHeight - dp2px(5)

        canvas.drawBitmap(scaledMark, markX.toFloat(), markY.toFloat(), null)
        return resultBitmap
    }
}
