/*
 * Shows an edited image next to its original and lets the user save or share it. Once the image
 * container has been measured, it is sized to 3:4 within the space the bars and buttons leave.
 * Holding the compare button shows the original until the finger lifts. Saving loads the result
 * bitmap, watermarks it for non-members and writes it through MediaSaver. Sharing writes a copy
 * into workDir and hands the file to ShareManager, and that directory is deleted when the page is
 * destroyed.
 */
package com.brataren.photodance.ui.image_edit

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Build
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.brataren.photodance.AppConfig
import com.brataren.photodance.R
import com.brataren.photodance.base.BaseActivity
import com.brataren.photodance.databinding.ActivityImageDetailsBinding
import com.brataren.photodance.dialog.DialogFactory
import com.brataren.photodance.dialog.RatingDialog
import com.brataren.photodance.manager.ShareManager
import com.brataren.photodance.net.respository.UserRepository
import com.brataren.photodance.ui.vip.VipActivity
import com.brataren.photodance.utils.kt.dp2px
import com.brataren.photodance.utils.kt.loadBitmapFromUrl
import com.brataren.photodance.utils.kt.saveBitmap
import com.brataren.photodance.utils.kt.shortToast
import app.helpers.AppSettings
import app.helpers.MediaSaver
import com.brataren.photodance.utils.kt.getNavigationBarHeight
import com.brataren.photodance.utils.kt.getStatusBarHeight
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import timeutils.TimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.math.roundToInt

class ImageEditResultActivity : BaseActivity<ActivityImageDetailsBinding>() {
    private var originUrl: String = ""
    private var imageUrl: String = ""

    /**
     * Created on first access. Because onDestroy reads it, the directory is made then, even if
     * sharing never ran, and is then deleted.
     */
    private val workDir by lazy {
        File(AppConfig.videoDirectory).apply { if (!exists()) mkdirs() }
    }

    companion object {
        const val EXTRA_ORIGIN_URL = "INTENT_EXTRA_ORIGIN_URL"
        const val EXTRA_IMAGE_URL = "INTENT_EXTRA_IMAGE_URL"

        /**
         * 启动结果页面。
         * @param context 上下文
         * @param originUrl 替换前图片地址
         * @param imageUrl 替换后图片地址
         */
        fun start(context: Context?, originUrl: String, imageUrl: String) {
            // With a null context nothing is started.
            context?.startActivity(
                Intent(
                    context,
                    ImageEditResultActivity::class.java
                ).apply {
                    putExtra(EXTRA_ORIGIN_URL, originUrl)
                    putExtra(EXTRA_IMAGE_URL, imageUrl)
                })
        }
    }


    override fun initView() {
        setStatusBarPadding(binding.statusView)
        // A missing extra becomes an empty string rather than null, so Glide and loadBitmapFromUrl
        // always receive a String.
        originUrl = intent.getStringExtra(EXTRA_ORIGIN_URL).orEmpty()
        imageUrl = intent.getStringExtra(EXTRA_IMAGE_URL).orEmpty()
        val screenHeight = ScreenUtils.getScreenHeight()
        // 系统栏与按钮区域占用的高度
        val layoutBarSize =
            getStatusBarHeight(this) + getNavigationBarHeight(this) + 179.dp2px()
        // For example, a 2400px screen with an 80px status bar, a 120px navigation bar and 179dp =
        // 537px at density 3 leaves 2400 - 737 = 1663px.
        val maxImageHeight =
            screenHeight - layoutBarSize
        // 图片容器可用的最大高度
        Log.e(simpleName, "最大高度: $maxImageHeight")
        // Posting waits until clImage has been laid out, so adjustImageLayout reads a real width
        // instead of 0.
        binding.clImage.post { onImageLayoutReady(maxImageHeight) }
        showRatingDialogIfNeeded()
    }

    private fun onImageLayoutReady(maxHeight: Int) {
        adjustImageLayout(maxHeight)
        // Listeners are attached only after the layout pass, so taps that come before it do
        // nothing.
        bindClickListeners()
        // 显示结果
        Glide.with(this).load(imageUrl).into(binding.ivModelCover)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindClickListeners() = binding.run {
        // 返回按钮点击事件
        ivBack.setOnClickListener { finish() } // 关闭当前界面
        ivShare.setOnClickListener {
            // An empty package name makes shareToApp open the system chooser instead of a specific
            // app.
            shareWithPackage("")
        }
        ivClearMask.setOnClickListener {
            VipActivity.start(hostContext, false)
        } // VIP按钮点击
        clSave.setOnClickListener { saveImage() } // 保存按钮点击
        tiktok.setOnClickListener {
            // The first installed package wins, and only if neither is present does the user get
            // the toast.
            when {
                ShareManager.isPackageInstalled("com.zhiliaoapp.musically") -> {
                    shareWithPackage("com.zhiliaoapp.musically") // 调用TikTok分享
                }

                ShareManager.isPackageInstalled("com.ss.android.ugc.trill") -> {
                    shareWithPackage("com.ss.android.ugc.trill") // 调用TikTok分享
                }

                else -> {
                    shortToast(getString(R.string.tiktok_not_installed))
                }
            }
        }
        ins.setOnClickListener {
            if (!ShareManager.isPackageInstalled("com.instagram.android")) {
                shortToast(getString(R.string.instagram_not_installed))
                return@setOnClickListener
            }
            shareWithPackage("com.instagram.android")
        } // Instagram分享
        facebook.setOnClickListener {
            if (!ShareManager.isPackageInstalled("com.facebook.katana")) {
                shortToast(getString(R.string.facebook_not_installed))
                return@setOnClickListener
            }
            shareWithPackage("com.facebook.katana")
        } // Facebook分享
        // 添加对比按钮点击事件监听
        ivClip.setOnTouchListener { _, event ->
            when (event.action) {
                // Returning true consumes ACTION_DOWN, which is what makes the later UP or CANCEL
                // events reach this listener to restore the result.
                MotionEvent.ACTION_DOWN -> {
                    Glide.with(this@ImageEditResultActivity).load(originUrl).into(ivModelCover)
                    true
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL
                    -> {
                    Glide.with(this@ImageEditResultActivity).load(imageUrl).into(ivModelCover)
                    true
                }

                else -> false
            }
        }
    }


    //添加水印到图片
    private fun addWatermark(bitmap: Bitmap): Bitmap {
        // Draws the original at full size on a new ARGB_8888 canvas, then the scaled logo over it,
        // so the input bitmap is left unchanged.
        val resources = hostContext.resources
        val logo =
            BitmapFactory.decodeResource(resources, R.drawable.watermark_logo)
        //设置水印图案
        val width = bitmap.width
        val height = bitmap.height

        //  生成一个空的bitmap图片
        val watermarkedBitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(watermarkedBitmap)

        // 在画布上绘制原始图像
        canvas.drawBitmap(bitmap, 0f, 0f, null)

        // The logo takes half the image width, and its height keeps the logo's aspect ratio. For
        // example, a 1080x1440 image and a 400x100 logo give 540x135.
        var width1 = (width * 0.5f).roundToInt()
        var height1 = width1 * logo.height / logo.width

        // 缩放水印图片到指定大小
        val scaledWatermark: Bitmap =
            Bitmap.createScaledBitmap(logo, width1, height1, true)

        // 水印水平居中，底部留出5dp
        width1 = (width - width1) / 2
        // Continuing the example, x = (1080 - 540) / 2 = 270 and y = 1440 - 135 - 15 (5dp at
        // density 3) = 1290.
        height1 = height - height1 - 5.dp2px()
        canvas.drawBitmap(scaledWatermark, width1.toFloat(), height1.toFloat(), null)
        return watermarkedBitmap
    }

    /**
     * 保存图片
     * @param isShare 是否分享
     */
    fun saveImage(isShare: Boolean = false, shareType: Int = 0) {
        //保存图片到相册
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android Q on, MediaSaver writes without asking for a storage permission. Older
            // versions first request the STORAGE group and load only once it is granted.
            showLoading()
            // A null bitmap goes to onSaveImageFailed, and a real one goes to saveToAlbum, which
            // dismisses the loading dialog itself.
            loadBitmapFromUrl(this, imageUrl) { bitmap ->
                bitmap?.let {
                    saveToAlbum(it)
                } ?: onSaveImageFailed()
            }
        } else {
            PermissionUtils.permission("STORAGE")
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        showLoading()
                        loadBitmapFromUrl(this@ImageEditResultActivity, imageUrl) { bitmap ->
                            bitmap?.let {
                                saveToAlbum(it)
                            } ?: onSaveImageFailed()
                        }
                    }

                    override fun onDenied() {

                    }
                })
                .request()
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

    private fun saveToAlbum(bitmap: Bitmap) {
        lifecycleScope.launch {
            // The name comes from the current milliseconds, so two saves get distinct files unless
            // they happen in the same millisecond.
            val fileName = "${System.currentTimeMillis()}.jpg"
            val mime = "image/jpeg"
            val format = Bitmap.CompressFormat.JPEG
            // Membership is checked at the moment of saving, and members get the downloaded bitmap
            // unchanged.
            val finalBitmap = if (UserRepository.isMember()) bitmap else addWatermark(bitmap)

            // The disk write runs on the IO dispatcher. lifecycleScope resumes on the main thread,
            // so the dialog and toast calls that follow are made there.
            withContext(Dispatchers.IO) {
                MediaSaver.saveImage(this@ImageEditResultActivity, finalBitmap, fileName, mime, format)
            }

            dismissLoading()
            shortToast(getString(R.string.save_success))
        }
    }

    /**
     * 调整图片显示比例
     */
    private fun adjustImageLayout(maxHeight: Int) {
        // 获取容器的宽度，并按3:4计算高度
        val containerWidth = binding.clImage.width
        // This is the height that a 3:4 shape would need at the current width. For example, 1080
        // becomes 1440.
        val containerHeight3x4 = containerWidth / 0.75f

        // 获取布局参数
        val layoutParams = binding.clImage.layoutParams

        // 根据容器宽高比判断
        if (containerHeight3x4 > maxHeight) {
            //宽度变小
            layoutParams.height = maxHeight
            // The image is too tall, so it is capped at the available height and the width is
            // narrowed to keep 3:4. With maxHeight 1200 this gives 900x1200.
            layoutParams.width = (0.75f * maxHeight).roundToInt()
            // 更新布局参数并重新测量
            binding.clImage.layoutParams = layoutParams
            binding.clImage.requestLayout()
        } else {
            //高度改变
            layoutParams.height = containerHeight3x4.roundToInt()
            // The width fits, so the height becomes width / 0.75. With 1080 wide and maxHeight
            // 1663 this gives 1080x1440.
            layoutParams.width = containerWidth
        }
        // The mask is visible only for non-members, matching the watermark rule in saveToAlbum.
        binding.clMask.visibility = if (UserRepository.isMember()) View.GONE else View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // This removes the whole lazily created directory, including any files written for
        // sharing.
        FileUtils.delete(workDir)
    }

    private fun shareToApp(shareBitmap: Bitmap?, packageName: String) {
        lifecycleScope.launch {
            // A null bitmap yields a null path, and the share then stops silently with no toast.
            val savePath = withContext(Dispatchers.IO) {
                shareBitmap?.let {
                    it.saveBitmap(
                        workDir.absolutePath,
                        "photoDance_${System.currentTimeMillis()}"
                    )
                }
            }
            if (savePath.isNullOrEmpty()) return@launch
            val file = File(savePath)
            // The share goes ahead only when saveBitmap returned a path and a file exists at it.
            if (!file.exists()) return@launch

            if (packageName.isEmpty()) {
                ShareManager.shareFileToChooser(this@ImageEditResultActivity, file, "image/jpeg")
            } else {
                ShareManager.shareFileToPackage(
                    this@ImageEditResultActivity,
                    file,
                    "image/jpeg",
                    packageName
                )
            }
        }
    }

    private fun shareWithPackage(packageName: String) {
        // The bitmap is passed on even when null, and shareToApp handles that case.
        loadBitmapFromUrl(this, imageUrl) { bitmap ->
            shareToApp(bitmap, packageName)
        }
    }

    private fun showRatingDialogIfNeeded() {
        val goodReviewTime = AppSettings.goodReviewTime
        val nowTime = System.currentTimeMillis()
        // A stored time of 0 means the dialog has never been shown. Otherwise TimeUtils decides
        // whether enough time has passed since the last showing.
        val canShowRating
                = goodReviewTime == 0L || TimeUtils.isIntervalElapsed(nowTime, goodReviewTime)
        // The dialog appears only for members who have not already gone to leave a review.
        if (canShowRating && !AppSettings.clickToGoodReview && UserRepository.isMember()) {
            RatingDialog.newInstance(
                getString(R.string.rating_title),
                getString(R.string.rating_button),
                "completed"
            ).showAllowingStateLoss(supportFragmentManager, "RatingDialog")
            // The time is stored as soon as the dialog is shown, so the next interval counts from
            // now whether or not the user responds.
            AppSettings.goodReviewTime = nowTime

            // Logs the display with the scene "completed", the same value passed to the dialog.
            Firebase.analytics.logEvent("rating_popup_displayed", DialogFactory.createEventParams("scene", "completed").bundle)
        }
    }
}
