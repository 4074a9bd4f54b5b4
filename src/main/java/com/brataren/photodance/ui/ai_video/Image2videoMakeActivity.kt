/*
 * Screen where the user adds photos for an image-to-video template, checks that the job can be
 * unlocked, and submits it. Each photo goes through gallery picking and UCrop, and the crop result
 * lands in one of three path fields keyed by request code. The tab position decides which paths
 * enable the make button and which one is submitted. On submit, a coroutine checks the unlock
 * type, builds the image (the two single photos are joined side by side), uploads it, runs the
 * image check and commits the task. Coins or trials are deducted only after a successful commit.
 */
package com.brataren.photodance.ui.ai_video

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.brataren.photodance.AppConfig
import com.brataren.photodance.R
import com.brataren.photodance.ad.manager.VipInterstitialAdManager
import com.brataren.photodance.base.BaseActivity
import com.brataren.photodance.constant.FunctionUnlockType
import com.brataren.photodance.constant.TemplateUnlockType
import com.brataren.photodance.databinding.ActivityImage2videMakeBinding
import com.brataren.photodance.dialog.DialogFactory
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.bean.content.Template
import com.brataren.photodance.net.respository.DanceAndSongRepository
import com.brataren.photodance.net.respository.Image2videoRepository
import com.brataren.photodance.net.respository.UserRepository
import com.brataren.photodance.ui.ai_video.constant.Image2videoImageFormat
import com.brataren.photodance.ui.ai_video.constant.Image2videoScene
import com.brataren.photodance.ui.coin.GoldRechargeDialog
import com.brataren.photodance.ui.vip.VipActivity
import com.brataren.photodance.utils.kt.longToast
import com.brataren.photodance.utils.kt.saveBitmap
import com.brataren.photodance.utils.kt.shortToast
import com.brataren.photodance.viewmodel.TencentCosViewModel
import com.yalantis.ucrop.UCrop
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.helpers.AppSettings
import helpers.GlideEngine
import app.helpers.ThrottledClickListener
import java.io.File

class Image2videoMakeActivity : BaseActivity<ActivityImage2videMakeBinding>() {

    companion object {
        const val INTENT_EXTRA_DATA = "INTENT_EXTRA_DATA"

        /**
         * Passes the template as a parcelable extra, which bindTemplateUi reads back; with a null
         * context nothing is started.
         */
        fun start(context: Context?, template: Template) {
            val intent = Intent(context, Image2videoMakeActivity::class.java).apply {
                putExtra(INTENT_EXTRA_DATA, template)
            }
            context?.startActivity(intent)
        }
    }

    /**
     * Created in setupAdapter, which runs after bindTemplateUi, so any setList call through this
     * field before then does nothing.
     */
    private var imageAdapter: BaseQuickAdapter<Int, BaseViewHolder>? = null
    /**
     * Read from the intent in bindTemplateUi; while it stays null, checkUnlockType returns NONE,
     * so no task can be committed.
     */
    private var template: Template? = null


    /**
     * Local paths of the cropped images, set in onActivityResult; updateMakeButton checks them and
     * combineImages decodes the first two.
     */
    private var firstImagePath: String? = null
    private var secondImagePath: String? = null
    private var couplePath: String? = null

    // 上传请求码
    private val firstRequestCode = 101
    /**
     * The same code is passed from pickImage to cropImage to UCrop and comes back in
     * onActivityResult, where it picks the slot the crop fills.
     */
    private val secondRequestCode = 102
    private val coupleRequestCode = 103

    /**
     * Created on first use, which is the save in combineImages; the folder is made if it is
     * missing.
     */
    private val myWorkPath: File by lazy {
        File(AppConfig.picturesDirectory).apply {
            if (!exists()) mkdirs()
        }
    }

    /**
     * Registered while the activity is being constructed, as the Activity Result API requires;
     * whatever the VIP screen returns, an interstitial is shown or loaded.
     */
    private val vipResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { _: ActivityResult ->
        VipInterstitialAdManager.showOrLoad(this) {}
    }

    /**
     * setupListeners runs before bindTemplateUi, so the tab selection made there goes through the
     * listener; the button state is computed only once the tab is final.
     */
    override fun initView() {
        setStatusBarPadding(binding.statusView)
        setupListeners()
        bindTemplateUi()
        updateMakeButton()
        setupAdapter()
        updateTitleText()
    }

    private fun setupListeners() {
        // Switches between the two upload layouts, re-checks the make button and, for templates
        // that are not single-format, swaps the example list.
        binding.tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.text) {
                    getString(R.string.tab_single) -> {
                        binding.clSingle.visibility = View.VISIBLE
                        binding.clCouple.visibility = View.GONE
                        updateMakeButton()
                        // With a single-format template the list from getCurrentIconIds is kept;
                        // in every other case the example list follows the tab.
                        if (template == null || template?.img_format != Image2videoImageFormat.SINGLE.format) {
                            imageAdapter?.setList(singleIconIds)
                        }
                    }

                    getString(R.string.tab_couple) -> {
                        binding.clSingle.visibility = View.GONE
                        binding.clCouple.visibility = View.VISIBLE
                        updateMakeButton()
                        if (template == null || template?.img_format != Image2videoImageFormat.SINGLE.format) {
                            imageAdapter?.setList(coupleIconIds)
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // The picker call happens in pickImage, which logs the slot type before opening the
        // gallery.
        binding.tvAddFirst.setOnClickListener(ThrottledClickListener { pickImage(firstRequestCode) })
        binding.tvAddSecond.setOnClickListener(ThrottledClickListener { pickImage(secondRequestCode) })
        binding.tvAddCouple.setOnClickListener(ThrottledClickListener { pickImage(coupleRequestCode) })

        // The change icons reuse the add buttons through performClick, so replacing a photo runs
        // the same pick and crop path.
        binding.ivChangeFirst.setOnClickListener(ThrottledClickListener { binding.tvAddFirst.performClick() })
        binding.ivChangeSecond.setOnClickListener(ThrottledClickListener { binding.tvAddSecond.performClick() })
        binding.ivChangeCouple.setOnClickListener(ThrottledClickListener { binding.tvAddCouple.performClick() })
        binding.ivBack.setOnClickListener { finish() }
        binding.tvMake.setOnClickListener(ThrottledClickListener { startProductionProcess() })
    }

    private fun bindTemplateUi() {
        // Must run before the tab selection below, because the tab listener reads the template.
        template = intent.getParcelableExtra(INTENT_EXTRA_DATA)
        // Single-format templates use the second tab's one-photo layout, relabelled for a single
        // photo, and the tabs are hidden so the user cannot switch.
        if (template != null && template?.img_format == Image2videoImageFormat.SINGLE.format) {
            binding.tablayout.selectTab(binding.tablayout.getTabAt(1))
            binding.ivCoupleExample.setImageResource(R.drawable.upload_example_single)
            binding.tvAddCouple.text = getString(R.string.upload_single_photo)
            binding.tablayout.visibility = View.GONE
        } else {
            binding.tablayout.selectTab(binding.tablayout.getTabAt(0))
            binding.ivCoupleExample.setImageResource(R.drawable.upload_example_couple)
            binding.tvAddCouple.text = getString(R.string.upload_couple_photo)
            binding.tablayout.visibility = View.VISIBLE
        }

        // The coin price is shown only when a coin template is opened by a VIP user with no VIP
        // trials left, the one case in which checkUnlockType can return COIN.
        binding.tvCoins.visibility = if (
            template == null
            || template?.isFree != TemplateUnlockType.COIN.type
            || !UserRepository.instance.isVip()
            || AppSettings.instance.getUserTrimTimes().vip_trial_times > 0
        ) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // With a null template this shows the text "null", but the label is hidden in that case.
        binding.tvCoins.text = "${template?.gold_num}"
    }

    /**
     * Tab 0 needs both single photos, while any other tab needs only the couple photo.
     */
    private fun updateMakeButton() {
        if (binding.tablayout.selectedTabPosition == 0) {
            binding.tvMake.isEnabled = !firstImagePath.isNullOrEmpty() and !secondImagePath.isNullOrEmpty()
        } else {
            binding.tvMake.isEnabled = !couplePath.isNullOrEmpty()
        }
    }

    /**
     * The event type is "single" for either of the two single slots and "couple" for the couple
     * slot.
     */
    private fun pickImage(requestCode: Int) {
        var createEventType = ""
        when (requestCode) {
            firstRequestCode, secondRequestCode -> createEventType = "single"
            coupleRequestCode -> createEventType = "couple"
        }
        Firebase.analytics.logEvent(
            "event_photo_upload",
            DialogFactory.createEventParams("type", createEventType).bundle
        )

        // A single image is picked, with the camera available; a non-empty result goes to
        // cropping, an empty one shows a toast, and a cancel does nothing.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .isDisplayCamera(true)
            .setImageEngine(GlideEngine.getInstance())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (!result.isNullOrEmpty()) {
                        cropImage(result, requestCode)
                    } else {
                        shortToast(getString(R.string.image_select_failed))
                    }
                }

                override fun onCancel() {}
            })
    }

    /**
     * Only the first selected item is used; its crop is written to the cache and started with the
     * slot's request code, so the result comes back in onActivityResult.
     */
    private fun cropImage(result: ArrayList<LocalMedia>, requestCode: Int) {
        val cropOptions = UCrop.Options()
        val media = result[0]

        val path = media.path
        val realPath = media.realPath
        Log.e(TAG, "图片原路径: $path")
        Log.e(TAG, "图片真实路径: $realPath")

        // 宽高比不能大于4
        val ratio: Pair<Float, Float> = if (requestCode == coupleRequestCode) {
            // The ratio is the longer side over the shorter side, so it does not depend on
            // orientation: 3000×1000 and 1000×3000 both give 3.0.
            val aspectRatio = media.getWidth().toDouble().aspectRatio(media.getHeight().toDouble())
            Log.e(TAG, "图片宽高比: $aspectRatio")
            // A couple photo under 4:1 keeps its own shape, for example a 3000×2000 photo (1.5) is
            // cropped at 3000:2000.
            if (aspectRatio < 4) {
                Pair(
                    media.width.toFloat(),
                    media.height.toFloat()
                )
            } else { // 宽高比例不能大于4
                // At 4:1 or more, for example 5000×1000, which gives 5.0, or with a zero side,
                // which gives infinity, the crop frame falls back to 18:16.
                Pair(18f, 16f)
            }
        } else {
            // Both single slots always crop to portrait 9:16, since they are later drawn into
            // equal halves.
            Pair(9f, 16f)
        }

        cropOptions.withAspectRatio(ratio.first, ratio.second)

        // Remote and content paths are already URIs and are parsed as they are; plain file paths
        // are wrapped as file URIs.
        val uri = if (PictureMimeType.isHasHttp(path) || PictureMimeType.isContent(path)) Uri.parse(
            path
        ) else Uri.fromFile(File(path))
        // The crop is named after the last segment of the real path, so cropping a file with the
        // same name again overwrites the earlier crop in the cache.
        val destFile = File(hostContext.cacheDir, realPath!!.substring(realPath.lastIndexOf("/") + 1))
        cropOptions.setHideBottomControls(true)
        cropOptions.setShowCropFrame(true)
        cropOptions.setShowCropGrid(true)

        UCrop.of(uri, Uri.fromFile(destFile))
            .withOptions(cropOptions)
            .start(this, requestCode)
    }

    /**
     * Runs in lifecycleScope, so the upload and the network calls stop if the activity is
     * destroyed; the steps run in order and each failure returns early.
     */
    private fun startProductionProcess() = lifecycleScope.launch {
        // Checked before any image work, so a user who cannot unlock gets the VIP page or the
        // limit dialog and nothing is uploaded.
        val unlockType = checkUnlockType()
        if (unlockType == FunctionUnlockType.NONE) return@launch

        // Tab 0 submits the two single photos joined into one file; the other tab submits the
        // cropped couple photo as it is.
        val imagePath = if (binding.tablayout.selectedTabPosition == 0) {
            combineImages()
        } else {
            couplePath
        }
        Log.e(TAG, "startProductionProcess: $imagePath")
        // combineImages returns an empty string on any exception, so a failed join stops here
        // without a message.
        if (imagePath.isNullOrEmpty()) return@launch

        // Every return from here on hides the loader first, and commitTask hides it after the
        // commit call.
        showLoading()
        val imageUrl = TencentCosViewModel().uploadPhotoToCosConfig(
            this@Image2videoMakeActivity,
            imagePath,
            true
        )
        Log.e(TAG, "图片地址: $imageUrl")
        // An empty URL means the upload failed; the flow stops before the image check.
        if (imageUrl.isEmpty()) {
            dismissLoading()
            longToast(getString(R.string.image_upload_failed))
            return@launch
        }

        // Only an explicit check_pass of false blocks the upload; a null result and response types
        // other than Success and Error fall through to commit.
        when (val imageDetectResult = DanceAndSongRepository.instance.imageTest(imageUrl)) {
            is ApiResponse.Error -> {
                dismissLoading()
                imageDetectResult.exception.message?.let { shortToast(it) }
                return@launch
            }

            is ApiResponse.Success -> {
                if (imageDetectResult.content.check_pass == false) {
                    dismissLoading()
                    shortToast(imageDetectResult.content.reason)
                    return@launch
                }
            }

            else -> {}
        }

        // Deductions happen inside commitTask only after the server accepts the task.
        commitTask(unlockType, imageUrl)
    }

    /**
     * 裁剪图片回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled crop or a missing intent leaves every path and view as it was.
        if (resultCode == RESULT_OK && data != null) {
            val imagePath = UCrop.getOutput(data)?.path
            Log.e(TAG, "onActivityResult: $imagePath")
            // Showing the change icon of the other slot only when that slot is filled keeps each
            // icon tied to a loaded photo.
            if (requestCode == firstRequestCode) {
                binding.clSingleOperate.visibility = View.VISIBLE
                binding.ivChangeFirst.visibility = View.VISIBLE
                binding.ivChangeSecond.visibility =
                    if (secondImagePath.isNullOrEmpty()) View.GONE else View.VISIBLE

                Glide.with(this)
                    .load(imagePath)
                    .into(binding.ivUploadFirst)
                this.firstImagePath = imagePath
            } else if (requestCode == secondRequestCode) {
                binding.clSingleOperate.visibility = View.VISIBLE
                binding.ivChangeFirst.visibility =
                    if (firstImagePath.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.ivChangeSecond.visibility = View.VISIBLE

                Glide.with(this)
                    .load(imagePath)
                    .into(binding.ivUploadSecond)
                this.secondImagePath = imagePath
            } else if (requestCode == coupleRequestCode) {
                binding.clCoupleOperate.visibility = View.VISIBLE

                Glide.with(this)
                    .load(imagePath)
                    .into(binding.ivCoupleUpload)
                this.couplePath = imagePath

                binding.clCoupleExample.visibility = View.GONE
            }

            updateMakeButton()
        }
    }

    /**
     * Joins both single photos into one bitmap the size of the on-screen upload area, saves it to
     * the work folder and returns what saveBitmap gives back, or "" on any exception.
     */
    private suspend fun combineImages(): String {
        return try {
            val firstBitmap = BitmapFactory.decodeFile(firstImagePath)
            val secondBitmap = BitmapFactory.decodeFile(secondImagePath)

            // Uses the view's current pixel size, for example 1000×800, which gives a 500×800 half
            // per photo.
            val width = binding.clSingleUpload.width
            val height = binding.clSingleUpload.height
            val combinedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(combinedBitmap)

            val srcRect1 = Rect(0, 0, firstBitmap.width, firstBitmap.height)
            // Each photo is scaled into its half without keeping its own aspect ratio; the first
            // fills the left half and the second the right half.
            val desRect1 = Rect(0, 0, width / 2, height)
            canvas.drawBitmap(firstBitmap, srcRect1, desRect1, null)

            val srcRect2 = Rect(0, 0, secondBitmap.width, secondBitmap.height)
            val desRect2 = Rect(width / 2, 0, width, height)
            canvas.drawBitmap(secondBitmap, srcRect2, desRect2, null)

            // The source bitmaps are freed once drawn; only the combined bitmap is saved.
            firstBitmap.recycle()
            secondBitmap.recycle()

            // Decoding and drawing run on the caller's dispatcher, and only the file write moves
            // to IO.
            withContext(Dispatchers.IO) {
                // For example, crops a.jpg and b.jpg are saved as VUDE_a_b.jpg.
                val fname = File(firstImagePath).nameWithoutExtension + "_" + File(secondImagePath).name
                combinedBitmap.saveBitmap(myWorkPath.absolutePath, "VUDE_$fname")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * isPay is 1 only for coin unlocks; trial and VIP-limit unlocks are sent with 0.
     */
    private suspend fun commitTask(unlockType: FunctionUnlockType, imageUrl: String) {
        val isCoin = unlockType == FunctionUnlockType.COIN
        // The template is never null here, because checkUnlockType returns NONE for a null
        // template and the flow stops there.
        val templateId = template?.id.toString()
        val commitResult = Image2videoRepository.commitImage2videoTask(
            templateId,
            imageUrl,
            isPay = if (isCoin) 1 else 0
        )

        dismissLoading()
        if (commitResult is ApiResponse.Success) {
            // On success the polling screen gets the uploaded URL and the task id, the event is
            // logged, and then the unlock is deducted.
            PollingImage2videoActivity.start(this, imageUrl, commitResult.content.task_id)
            Firebase.analytics.logEvent(
                "event_video_submission",
                DialogFactory.createEventParams("status", "success").bundle
            )

            unlockSuspend(unlockType)
        } else if (commitResult is ApiResponse.Error) {
            // For this error code the limit dialog is shown, with the coin option only when the
            // template is coin-unlocked; other errors show the server message.
            if (commitResult.exception.code == 40429) {
                showLimitDialog(template?.isFree == TemplateUnlockType.COIN.type)
            } else {
                commitResult.exception.message?.let { shortToast(it) }
            }

            Firebase.analytics.logEvent(
                "event_video_submission",
                DialogFactory.createEventParams("status", commitResult.exception.message.toString()).bundle)
        } else {
            Firebase.analytics.logEvent(
                "event_video_submission",
                DialogFactory.createEventParams("status", getString(R.string.unknown_error)).bundle)
        }
    }

    /**
     * COIN deducts coins, FREE_TRIAL and VIP_LIMIT deduct a trial, and NONE deducts nothing.
     */
    suspend fun unlockSuspend(unlockType: FunctionUnlockType) {
        when (unlockType) {
            FunctionUnlockType.COIN -> {
                val userRepo = UserRepository.instance
                userRepo.deductCoin()
            }

            FunctionUnlockType.FREE_TRIAL, FunctionUnlockType.VIP_LIMIT -> {
                val userRepo = UserRepository.instance
                userRepo.deductTrial()
            }

            else -> {
                // 无需解锁
            }
        }
    }

    /**
     * Picks how this submission will be paid for, and opens the VIP page or the limit dialog
     * itself before returning NONE.
     */
    fun checkUnlockType(): FunctionUnlockType {
        // A missing template blocks submission.
        val t = this.template ?: return FunctionUnlockType.NONE
        val isVip = UserRepository.instance.isVip()
        val freeTrialTimes = AppSettings.instance.userVipBean.free_trial_times
        val vipTrialTimes = AppSettings.instance.getUserTrimTimes().vip_trial_times
        // A template without gold_num costs 0 coins, so any balance covers it.
        val coins = template?.gold_num ?: 0
        val balance = AppSettings.instance.coinBean.balance

        // Non-VIP users may only use free trials: with free_trial_times 2 the result is
        // FREE_TRIAL, and with 0 the VIP page opens and the result is NONE.
        if (!isVip) {
            return if (freeTrialTimes > 0) {
                FunctionUnlockType.FREE_TRIAL
            } else {
                goToVip()
                FunctionUnlockType.NONE
            }
        } else {
            // For VIP users, VIP trials are used first on every template; coins are the fallback
            // only for coin templates, for example balance 50 and price 30 gives COIN, while
            // balance 20 gives the dialog with the coin option.
            if (t.isFree == TemplateUnlockType.COIN.type) {
                return if (vipTrialTimes > 0) {
                    FunctionUnlockType.VIP_LIMIT
                } else if (balance >= coins) {
                    FunctionUnlockType.COIN
                } else {
                    showLimitDialog(true)
                    FunctionUnlockType.NONE
                }
            } else {
                return if (vipTrialTimes > 0) {
                    FunctionUnlockType.VIP_LIMIT
                } else {
                    showLimitDialog(false)
                    FunctionUnlockType.NONE
                }
            }
        }
    }


    /**
     * The limit dialog's callback opens the coin recharge dialog; the flag decides whether the
     * coin option is offered.
     */
    private fun showLimitDialog(showCoinExit: Boolean) {
        VideoLimitCounterDialog.newInstance(showCoinExit) {
            GoldRechargeDialog.newInstance().showAllowingStateLoss(supportFragmentManager, "GoldRechargeDialog")
        }
            .showAllowingStateLoss(supportFragmentManager, "VideoLimitCounterDialog")
    }

    /**
     * Used for tab 0 and as the default example list when the template is not single-format.
     */
    private val singleIconIds = listOf(
        R.drawable.example_single_1,
        R.drawable.example_single_2,
        R.drawable.example_single_3,
        R.drawable.example_single_4
    )

    private val coupleIconIds = listOf(
        R.drawable.example_couple_1,
        R.drawable.example_couple_2,
        R.drawable.example_couple_3,
        R.drawable.example_couple_4
    )

    /**
     * Single-format templates get scene-specific examples: wedding images, four portraits for hair
     * swap and live memory, or five portraits for other scenes.
     */
    private fun getCurrentIconIds(): List<Int> {
        return if (template != null && template?.img_format == Image2videoImageFormat.SINGLE.format) {
            val scene = template?.scene
            if (scene == Image2videoScene.DREAMY_WEDDING.scene) {
                return listOf(
                    R.drawable.example_couple_1,
                    R.drawable.example_couple_2,
                    R.drawable.example_wedding,
                    R.drawable.example_couple_4,
                )
            } else if (scene == Image2videoScene.HAIR_SWAP.scene || scene == Image2videoScene.LIVE_MEMORY.scene) {
                return listOf(
                    R.drawable.example_portrait_1,
                    R.drawable.example_portrait_2,
                    R.drawable.example_portrait_4,
                    R.drawable.example_portrait_5,
                )
            }

            return listOf(
                R.drawable.example_portrait_1,
                R.drawable.example_portrait_2,
                R.drawable.example_portrait_3,
                R.drawable.example_portrait_4,
                R.drawable.example_portrait_5,
            )
        } else {
            singleIconIds
        }
    }

    /**
     * The title depends on the image format first and the scene second; unknown formats or a null
     * template get the default title.
     */
    private fun updateTitleText() {
        val scene = template?.scene
        val title = when (template?.img_format) {
            Image2videoImageFormat.SINGLE.format -> {
                if (scene == Image2videoScene.LIVE_MEMORY.scene
                    || scene == Image2videoScene.HAIR_SWAP.scene
                ) {
                    getString(R.string.make_title_memory)
                } else if (scene == Image2videoScene.DREAMY_WEDDING.scene) {
                    getString(R.string.make_title_wedding)
                } else {
                    getString(R.string.make_title_default)
                }
            }

            Image2videoImageFormat.COUPLE.format -> {
                if (scene == Image2videoScene.KISS.scene
                    || scene == Image2videoScene.HUG.scene
                ) {
                    getString(R.string.make_title_kiss_hug)
                } else if (scene == Image2videoScene.INTERACTION.scene) {
                    getString(R.string.make_title_interaction)
                }  else {
                    getString(R.string.make_title_couple)
                }
            }

            else -> {
                getString(R.string.make_title_default)
            }
        }
        binding.textView33.text = title
    }

    /**
     * The adapter is filled from getCurrentIconIds once, after the tab has been chosen; later tab
     * changes reset it through the tab listener.
     */
    private fun setupAdapter() {
        imageAdapter = SingleIconAdapter(R.layout.item_example_icon)
        binding.recyclerView.adapter = imageAdapter

        imageAdapter?.setList(getCurrentIconIds())
    }

    /**
     * Returns larger over smaller, so the result is always at least 1; a zero side gives positive
     * infinity, which is treated like a very wide image.
     */
    fun Double.aspectRatio(b: Double): Double {
        val max = maxOf(this, b)
        val min = minOf(this, b)
        return if (min == 0.0) {
            Double.POSITIVE_INFINITY
        } else {
            max / min
        }
    }

    /**
     * Preloads the interstitial before opening the VIP screen, so vipResultLauncher can show it
     * when the user comes back.
     */
    private fun goToVip() {
        VipInterstitialAdManager.preloadIfEnabled(activity = this@Image2videoMakeActivity)
        Firebase.analytics.logEvent(
            "visit_vip_page", DialogFactory.createEventParams("scene", "from_make_video_vidu").bundle
        )
        // The template's preview video is passed to the VIP screen, together with the same scene
        // tag that is logged above.
        vipResultLauncher.launch(Intent(hostContext, VipActivity::class.java).apply {
            putExtra(VipActivity.EXTRA_DISMISS_TO_MAIN_PAGE, false)
            putExtra(VipActivity.EXTRA_SHOW_OFFER, false)
            putExtra(VipActivity.EXTRA_DELAY_SHOW_CANCEL, true)
            putExtra(VipActivity.EXTRA_VIDEO_URL, template?.prev_video)
            putExtra(VipActivity.EXTRA_FROM_PAGE_PARAMS, "from_make_video_vidu")
        })
    }

    // 示例图片列表的适配器
    class SingleIconAdapter(layoutResId: Int) : BaseQuickAdapter<Int, BaseViewHolder>(layoutResId) {
        /**
         * Each item is a drawable resource id, bound straight into the ivIcon view.
         */
        override fun convert(holder: BaseViewHolder, item: Int) {
            holder.setImageResource(R.id.ivIcon, item)
        }
    }
}
