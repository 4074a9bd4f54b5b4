/*
 * Runs the screen where a user swipes through song or dance templates, picks a face photo and
 * submits a video-generation task. initView attaches the image list and then launches parseIntent.
 * parseIntent loads saved photos from the database, reads the intent, loads dance templates over
 * the network when needed, and only then builds the pager. Each page change updates
 * currentPosition, which currentTemplate, the title and the preset try-on items all read. The
 * upload button checks unlock rules, uploads the photo to COS and commits the task. On success it
 * opens PollingProgressActivity; gallery picks are cropped square and copied into the video
 * directory first.
 */
package com.brataren.photodance.ui.model

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.brataren.photodance.R
import com.brataren.photodance.AppConfig
import com.brataren.photodance.ad.manager.RewardedAdManager
import com.brataren.photodance.ad.manager.VipInterstitialAdManager
import com.brataren.photodance.base.BaseActivity
import com.brataren.photodance.constant.FunctionType
import com.brataren.photodance.constant.TemplateUnlockType
import com.brataren.photodance.databinding.ActivityTemplateSongBinding
import com.brataren.photodance.db.MyDataBase
import com.brataren.photodance.dialog.AdConfirmDialog
import app.ad.dialog.AdLoadingDialog
import com.brataren.photodance.dialog.DialogFactory
import com.brataren.photodance.dialog.ReportDialog
import com.brataren.photodance.dialog.UploadFaceSuggestionsDialog
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.bean.content.Template
import com.brataren.photodance.net.bean.user.ImageItem
import com.brataren.photodance.net.respository.AppContentRepository
import com.brataren.photodance.net.respository.DanceAndSongRepository
import com.brataren.photodance.net.respository.UserRepository
import com.brataren.photodance.ui.model.adapter.UploadImagesAdapter
import com.brataren.photodance.ui.vip.VipActivity
import com.brataren.photodance.utils.kt.longToast
import com.brataren.photodance.utils.kt.shortToast
import com.brataren.photodance.viewmodel.TencentCosViewModel
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine
import app.helpers.AppSettings
import app.helpers.ScalePageTransformer
import helpers.GlideEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class PicDanceMakeActivity : BaseActivity<ActivityTemplateSongBinding>() {
    companion object {
        @JvmField
        val launcher: Launcher = Launcher()
        /**
         * EXTRA_DATA is written only by the SONG overload of Launcher.start; EXTRA_SOURCE and
         * EXTRA_ID are written only by the DANCE overload.
         */
        const val EXTRA_POSITION = "INTENT_EXTRA_POSITION"
        const val EXTRA_DATA = "INTENT_EXTRA_DATA"
        const val EXTRA_FUNCTION = "INTENT_EXTRA_FUNCTION"
        const val EXTRA_SOURCE = "INTENT_EXTRA_SOURCE"
        const val EXTRA_ID = "INTENT_EXTRA_ID"

        /**
         * Delegates to the DANCE overload, so SONG callers must call launcher.start with a
         * template list instead.
         */
        fun start(context: Context?, source: Int, position: Int, id: String) =
            launcher.start(context, source, position, id)
    }

    /**
     * The directory is created on first access, which happens when handleImage copies the first
     * cropped photo.
     */
    private val myWorkPath: File by lazy { File(AppConfig.videoDirectory).apply { if (!exists()) mkdirs() } }
    /**
     * The pager adapter reads this list's size and items directly and is never notified of
     * changes, so the list must be complete before setupCards runs.
     */
    private var templates = arrayListOf<Template>()
    /**
     * SONG when the caller hands over the template list, DANCE when the list is loaded by source.
     */
    private var functionType = FunctionType.SONG
    /**
     * Lazy, because the callbacks it receives reach back to imagesAdapter; it is created when
     * setupImageList first touches it.
     */
    private val imagesAdapter: UploadImagesAdapter by lazy {
        UploadImagesAdapter(
            this,
            onImageRemoved(this),
            onImageSelected(this)
        )
    }
    /**
     * -1 means no page is selected. It is set from the intent in parseIntent and then from every
     * onPageSelected call.
     */
    private var currentPosition = -1
    /**
     * Yields null for -1 or any index past the end. For example, with 3 templates, position 3 or
     * higher gives null, so callers use safe calls.
     */
    private val currentTemplate: Template? get() = if (currentPosition == -1 || currentPosition > templates.size - 1) null else templates[currentPosition]

    private fun setupImageList() {
        binding.rlvImages.adapter = imagesAdapter
        binding.rlvImages.addItemDecoration(ImageSpacingDecoration(0))
    }

    private fun setupCards() {
        // Turning off clipping on both containers lets the neighbouring cards, scaled by
        // ScalePageTransformer, draw outside the pager's bounds.
        binding.vpContain.clipChildren = false
        binding.vpCards.clipChildren = false

        binding.vpCards.setPageTransformer(ScalePageTransformer(0f))
        // Keeps one page on each side of the current one alive, so adjacent video fragments are
        // created ahead of a swipe.
        binding.vpCards.offscreenPageLimit = 1
        // getItemCount reads templates live. This is why parseIntent fills the list before calling
        // setupCards.
        binding.vpCards.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = templates.size
            override fun createFragment(position: Int): Fragment {
                val item = templates[position]
                return VideoFragment.newInstance(item, functionType)
            }
        }

        binding.vpCards.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The title and preset items refresh only when the new position maps to a template,
            // because currentTemplate returns null otherwise.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Log.e(TAG, "onPageSelected: $position")
                currentPosition = position
                currentTemplate?.let {
                    binding.tvTitle.text = it.name_en
                    updatePresetItems()
                }
            }
        })

        // Jumps to the start page without a smooth scroll. ViewPager2 clamps the index to the item
        // range and ignores the call when there are no items.
        binding.vpCards.setCurrentItem(currentPosition, false)
        // Turns off the change animations of the pager's inner RecyclerView.
        binding.vpCards.setChangeAnimationsEnabled(false)

        // Logged once per setup with the start template's id. The string template turns a null id
        // into text.
        Firebase.analytics.logEvent("template_content_s") {
            param("item_id", "${currentTemplate?.id}")
        }
    }


    /**
     * setupImageList must attach the adapter before parseIntent replaces its images.
     */
    override fun initView() {
        setupImageList()
        parseIntent()
        bindListeners()
    }

    private fun bindListeners() {
        binding.ivBack.setOnClickListener { finish() }

        binding.ivReport.setOnClickListener {
            ReportDialog().showAllowingStateLoss(supportFragmentManager, "ReportDialog")
        }

        // Uses the last selected item. Preset items (is_try not 0) are submitted with their gender
        // and an empty URL. User photos go through checkUnlock. With nothing selected, the photo
        // picker opens instead.
        binding.tvUpload.setOnClickListener {
            imagesAdapter.images.lastOrNull { it.isSelected }?.let { imageItem ->
                Firebase.analytics.logEvent("make_video_s") {
                    param("source", if (imageItem.is_try == 0) "from_user" else "from_male")
                }
                if (imageItem.is_try == 0) {
                    checkUnlock(imageItem)
                } else {
                    commitAndQuery(
                        isTry = "1",
                        gender = "${imageItem.gender}",
                        imageUrl = ""
                    )
                }
            } ?: run {
                choosePhoto()
            }
        }

        binding.ivUpload.setOnClickListener {
            choosePhoto()
        }
    }

    private fun choosePhoto() {
        Firebase.analytics.logEvent("upload_photo_s") { }
        // Logged-in users go straight to the gallery. Others see the suggestions dialog, whose
        // callback opens the gallery, and the flag is set each time the dialog is shown.
        if (UserRepository.isLoggedIn()) {
            openGallery()
        } else {
            UploadFaceSuggestionsDialog.newInstance { openGallery() }
                .showAllowingStateLoss(supportFragmentManager, "BestResultsTipsDialog")
            AppSettings.setHasShowDanceSuggestion(true)
        }
    }

    /**
     * isTry is sent as the isOss field, and gender defaults to "1". The job runs in
     * lifecycleScope, so it is cancelled when the activity is destroyed.
     */
    private fun commitAndQuery(isTry: String, gender: String = "1", imageUrl: String) =
        lifecycleScope.launch {
            // Loading is shown here and dismissed in every branch after a 200 ms delay.
            showLoading()
            when (val result = DanceAndSongRepository.commitTask(
                templateId = "${currentTemplate?.id}",
                imageUrl = imageUrl,
                isOss = isTry,
                gender = gender
            )) {
                is ApiResponse.Success -> {
                    delay(200)
                    dismissLoading()
                    Firebase.analytics.logEvent(
                        "make_state_s", DialogFactory.createEventParams("status", "success").bundle
                    )
                    // Hands over the first selected image and the task_id returned by the server.
                    PollingProgressActivity.start(
                        this@PicDanceMakeActivity,
                        imagesAdapter.images.firstOrNull { it.isSelected },
                        taskId = result.content.task_id,
                        functionType = functionType,
                    )
                    // This flag is set only when the commit succeeds.
                    AppSettings.setCanShowHomeGoodDialog(true)
                }

                is ApiResponse.Error -> {
                    delay(200)
                    dismissLoading()
                    Firebase.analytics.logEvent("make_state_s") {
                        param("status", result.exception.message ?: getString(R.string.A2))
                    }
                    // A toast appears only when the exception carries a message; the other
                    // non-success branch shows no toast.
                    result.exception.message?.let {
                        shortToast(it)
                    }

                }

                else -> {
                    delay(200)
                    dismissLoading()
                    Firebase.analytics.logEvent("make_state_s") {
                        param("status", getString(R.string.A2))
                    }
                }
            }
        }

    /**
     * The activity result is not inspected, so the VIP-return interstitial runs however the VIP
     * page closes.
     */
    private val vipResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        VipInterstitialAdManager.showOrLoad(this) { }
    }

    private fun openVipPage() {
        // Preloads the interstitial before the VIP page opens, so it can be shown from
        // vipResultLauncher's callback when the page closes.
        VipInterstitialAdManager.preloadIfEnabled(this)
        Firebase.analytics.logEvent(
            "visit_vip_page", DialogFactory.createEventParams("scene", "from_make_video_s").bundle
        )
        val intent = Intent(this, VipActivity::class.java)
        // Keeps the VIP page from returning to the main page, so closing it comes back here. The
        // current template's preview video is also passed along.
        intent.putExtra(VipActivity.EXTRA_DISMISS_TO_MAIN_PAGE, false)
        intent.putExtra(VipActivity.EXTRA_VIDEO_URL, currentTemplate?.prev_video)
        intent.putExtra(VipActivity.EXTRA_SHOW_OFFER, false)
        intent.putExtra(VipActivity.EXTRA_DELAY_SHOW_CANCEL, true)
        intent.putExtra(VipActivity.EXTRA_FROM_PAGE_PARAMS, "from_make_video_s")
        vipResultLauncher.launch(intent)
    }

    /**
     * Order matters: saved images load first, then the position and templates are read (or, for
     * dance, loaded), and only then is the pager built, because its item count and start page
     * read these fields.
     */
    private fun parseIntent() = lifecycleScope.launch {
        fetchImageItems()
        // A missing or wrongly typed extra falls back to SONG.
        functionType = intent.getSerializableExtra(EXTRA_FUNCTION) as? FunctionType ?: FunctionType.SONG
        currentPosition = intent.getIntExtra(EXTRA_POSITION, 0)
        // Only SONG launches carry EXTRA_DATA. For DANCE the list stays empty until loadTemplates
        // fills it.
        intent.getParcelableArrayListExtra<Template>(EXTRA_DATA)?.let { templates.addAll(it) }
        // loadTemplates suspends, so setupCards waits for the network result and builds the pager
        // with whatever was loaded.
        if (functionType == FunctionType.DANCE) loadTemplates()
        setupCards()
    }

    /**
     * Loads the dance templates for the launch source. A failed load leaves the pager empty.
     */
    private suspend fun loadTemplates() {
        // A missing id becomes an empty string.
        val id = intent.getStringExtra(EXTRA_ID) ?: ""
        // Source 2 ignores the id, and 3 fetches a single template's detail. Any other value,
        // including a missing extra (0), loads the category for the id.
        val response = when (intent.getIntExtra(EXTRA_SOURCE, 0)) {
            2 -> AppContentRepository.getCateTemplates("", "1")
            3 -> AppContentRepository.templateDetail(id)
            // 0 and 1: the id is a category cid or a discover page type.
            else -> AppContentRepository.getCateTemplates(id)
        }
        when (response) {
            is ApiResponse.Success -> templates.addAll(response.content.template_list)
            is ApiResponse.Error -> response.exception.message?.let { shortToast(it) }
            else -> shortToast(getString(R.string.load_failed))
        }
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only replaces the stored intent. parseIntent and loadTemplates are not run again, so an
        // existing screen keeps its templates.
        setIntent(intent)
    }

    private fun updatePresetItems() {
        // When currentTemplate is null, isNullOrEmpty is true, so the preset is treated as absent
        // and any existing girl item is removed.
        val hasPresetGirl = !currentTemplate?.preset_girl_video.isNullOrEmpty()
        // Preset items are marked by is_try 1, with gender 1 for the girl and 2 for the boy, and
        // at most one of each is appended. For example, a template with only a girl video gets a
        // girl item if none exists, and any boy item is removed.
        val girlIndex = imagesAdapter.images.indexOfLast { it.is_try == 1 && it.gender == 1 }
        if (hasPresetGirl && girlIndex == -1) {
            imagesAdapter.addImage(
                ImageItem(
                    is_try = 1, gender = 1
                ), imagesAdapter.images.size
            )
        }
        if (!hasPresetGirl && girlIndex != -1) {
            imagesAdapter.removeImage(girlIndex)
        }

        val hasPresetBoy = !currentTemplate?.preset_boy_video.isNullOrEmpty()
        // Computed after the girl add or remove, so boyIndex matches the list as it stands now.
        val boyIndex = imagesAdapter.images.indexOfLast { it.is_try == 1 && it.gender == 2 }
        if (hasPresetBoy && boyIndex == -1) {
            imagesAdapter.addImage(
                ImageItem(
                    is_try = 1, gender = 2
                ), imagesAdapter.images.size
            )
        }
        if (!hasPresetBoy && boyIndex != -1) {
            imagesAdapter.removeImage(boyIndex)
        }
    }

    private fun ViewPager2.setChangeAnimationsEnabled(enabled: Boolean) {
        // Scans the pager's direct children for its inner RecyclerView. The cast assumes its
        // animator is a DefaultItemAnimator.
        for (i in 0 until this.childCount) {
            val child = this.getChildAt(i)
            if (child is RecyclerView) {
                val itemAnimator = child.itemAnimator
                if (itemAnimator != null) {
                    (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = enabled
                }
                // Stops after the first RecyclerView found.
                break
            }
        }
    }

    fun openGallery() {
        // Single-image mode with direct return and a camera tile. Crop requests are routed to
        // startCrop, so the result carries a cutPath.
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
            .setSelectionMode(SelectModeConfig.SINGLE).isDirectReturnSingle(true)
            .isDisplayCamera(true).setImageEngine(GlideEngine.getInstance())
            .setCropEngine { fragment, srcUri, destinationUri, dataSource, requestCode ->
                startCrop(srcUri, destinationUri, dataSource, fragment, requestCode)
            }
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Single selection mode returns one item, so only the first is read.
                    val media = result[0]
                    // cutPath is the cropped output. When it is null, a toast is shown and no
                    // image is added.
                    val realPath = media?.cutPath
                    Log.e(TAG, "onResult:$realPath ")
                    realPath?.let {
                        handleImage(it)
                    } ?: run {
                        shortToast(getString(R.string.K0))
                    }
                }

                override fun onCancel() {
                }
            })
    }

    fun handleImage(cutPath: String) = lifecycleScope.launch {
        // The millisecond timestamp keeps names apart, and overwrite also covers a clash within
        // the same millisecond.
        val fileName = "SONG_" + System.currentTimeMillis() + ".jpg"
        val file = File(myWorkPath, fileName)
        // The copy runs on the IO dispatcher so the file work stays off the main thread.
        withContext(Dispatchers.IO) { File(cutPath).copyTo(file, overwrite = true) }
        // Clears every selection first, so the new photo becomes the only selected item.
        imagesAdapter.images.forEach {
            it.isSelected = false
        }
        imagesAdapter.addImage(
            ImageItem(
                imageUrl = file.absolutePath,
                isSelected = true
            )
        )
        // Marks the upload button as selected once a photo is picked.
        binding.tvUpload.isSelected = true
        binding.textView.text = getString(R.string.W0)

        Firebase.analytics.logEvent(
            "submit_photo", DialogFactory.createEventParams("status", "success").bundle
        )
    }

    /**
     * Uploads the cropped photo to COS and, on success, commits the task with isTry "0" and the
     * returned URL.
     */
    private fun uploadOss(cutPath: String) = lifecycleScope.launch {
        showLoading()
        // A new TencentCosViewModel is created for each upload. An empty result string is treated
        // as a failed upload.
        val result = TencentCosViewModel().uploadPhotoToCosConfig(
            this@PicDanceMakeActivity,
            cutPath,
            true
        )
        Log.e(TAG, "图片地址: $result")
        if (result.isNotEmpty()) {
            // commitAndQuery shows loading again and dismisses it in its own branches.
            commitAndQuery(
                isTry = "0",
                imageUrl = result
            )
        } else {
            // Only this failure path dismisses the loading shown at the start of uploadOss.
            delay(200)
            dismissLoading()
            longToast(getString(R.string.b1))
        }
    }

    /**
     * The photo file must exist. Logged-in users upload whatever the template's price. Otherwise
     * FREE uploads, COIN goes to the ad prompt, and any other value, including a null template,
     * opens the VIP page.
     */
    private fun checkUnlock(imageItem: ImageItem) {
        val cutPath = imageItem.imageUrl
        if (cutPath.isNullOrEmpty() || !File(cutPath).exists()) {
            shortToast(getString(R.string.J0))
            return
        }
        if (UserRepository.isLoggedIn()) {
            uploadOss(cutPath)
        } else {
            val isFree = currentTemplate?.isFree
            if (isFree == TemplateUnlockType.FREE.type) {
                uploadOss(cutPath)
            } else if (isFree == TemplateUnlockType.COIN.type) {
                showAdConfirm(cutPath)
            } else {
                openVipPage()
            }
        }
    }

    /**
     * Both callbacks given to showOrLoad dismiss the loading dialog and then upload, so the upload
     * runs through either path.
     */
    private fun requestAd(cutPath: String) {
        val loadDialog = AdLoadingDialog.newInstance { }
        loadDialog.showAllowingStateLoss(supportFragmentManager, "adLoadingDialog")
        RewardedAdManager.showOrLoad(this, {
            loadDialog.dismiss()
            uploadOss(cutPath)
        }, {
            loadDialog.dismiss()
            uploadOss(cutPath)
        })
    }

    private fun showAdConfirm(cutPath: String) {
        // Non-VIP users go straight to the VIP page. Only VIP users see the buy-or-watch-ad
        // choice.
        val isVip = UserRepository.isVip()
        if (!isVip) {
            openVipPage()
            return
        }
        AdConfirmDialog.newInstance(
            {
                //跳转购买
                openVipPage()
            },
            {
                //看广告解锁
                requestAd(cutPath)
            }
        ).showAllowingStateLoss(supportFragmentManager, "AdConfirmDialog")
    }

    fun startCrop(
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>,
        fragment: Fragment,
        requestCode: Int
    ) {
        val uCropOptions = UCrop.Options()
        uCropOptions.setHideBottomControls(true)
        uCropOptions.setShowCropFrame(true)
        uCropOptions.setShowCropGrid(true)
        // 512 to 512 fixes a 1:1 square crop.
        uCropOptions.withAspectRatio(512F, 512F)
        val uCrop = UCrop.of(srcUri, destinationUri, dataSource)
        uCrop.withOptions(uCropOptions)
        uCrop.setImageEngine(object : UCropImageEngine {
            override fun loadImage(
                context: Context, url: Uri, maxWidth: Int, maxHeight: Int, call: UCropImageEngine.OnCallbackListener<Bitmap>
            ) {
                Log.e(TAG, "loadImage: $maxHeight----$maxHeight")
                // Loads a bitmap no larger than maxWidth by maxHeight and hands it to UCrop
                // through BitmapTarget.
                Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(BitmapTarget(call))
            }

            override fun loadImage(context: Context, url: String, imageView: ImageView) {
                Glide.with(context).load(url).into(imageView)
            }
        })
        // Starting from the picker's fragment with its requestCode sends the crop result back to
        // PictureSelector, which then fills cutPath.
        uCrop.start(fragment.requireActivity(), fragment, requestCode)
    }

    /**
     * Builds the launch intents. Each overload writes a different set of extras, which parseIntent
     * reads.
     */
    class Launcher {
        /**
         * The SONG launch passes the templates in the intent, so the screen does no network load
         * for them.
         */
        fun start(context: Context?, position: Int, templates: ArrayList<Template>) {
            val intent = Intent(context, PicDanceMakeActivity::class.java)
            intent.putExtra(EXTRA_POSITION, position)
            intent.putParcelableArrayListExtra(EXTRA_DATA, templates)
            // Marks the launch as SONG, which makes parseIntent use the templates in EXTRA_DATA
            // without loading any.
            intent.putExtra(EXTRA_FUNCTION, FunctionType.SONG)
            context?.startActivity(intent)
        }

        /**
         * Dance templates are loaded by the screen itself: source 0 takes a home category cid, 1 a
         * discover page type, 2 the liked list (id unused), 3 a single template id.
         */
        fun start(context: Context?, source: Int, position: Int, id: String) {
            val intent = Intent(context, PicDanceMakeActivity::class.java)
            intent.putExtra(EXTRA_POSITION, position)
            intent.putExtra(EXTRA_SOURCE, source)
            intent.putExtra(EXTRA_ID, id)
            // Marks the launch as DANCE, which makes parseIntent call loadTemplates with
            // EXTRA_SOURCE and EXTRA_ID.
            intent.putExtra(EXTRA_FUNCTION, FunctionType.DANCE)
            context?.startActivity(intent)
        }
    }

    /**
     * Runs before the templates are read, so the saved photos fill the list first and preset items
     * are appended after them once a page is selected.
     */
    private suspend fun fetchImageItems() {
        val images = MyDataBase.getInstance().imageDao().getAll()
        val items = images.mapTo(arrayListOf()) {
            // Only the URL is copied, so every restored item starts unselected and counts as a
            // user photo.
            ImageItem(imageUrl = it.url)
        }
        imagesAdapter.replaceImages(items)
    }

    /**
     * The adapter only drops a removed image from its list, so its stored row is deleted here.
     */
    private fun onImageRemoved(activity: PicDanceMakeActivity): (String) -> Unit = { url ->
        activity.lifecycleScope.launch { MyDataBase.getInstance().imageDao().deleteByUrl(url) }
    }

    /**
     * A tapped item becomes the only selected one, so the upload button submits it.
     */
    private fun onImageSelected(activity: PicDanceMakeActivity): (Int) -> Unit = { position ->
        activity.imagesAdapter.images.forEachIndexed { index, item -> item.isSelected = index == position }
        activity.imagesAdapter.notifyDataSetChanged()
    }

}
