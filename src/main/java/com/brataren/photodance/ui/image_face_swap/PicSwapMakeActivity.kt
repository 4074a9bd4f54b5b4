/*
 * Wires the buttons, then loads the face swap templates in a coroutine: from the server when a
 * template id was passed, otherwise from the category cache, closing at once if none are found.
 * The pager adapter, the title callback and the upload step all share the filled templates list
 * and index it by pager position. An upload tap leads through the optional tips dialog, the
 * gallery and the photo upload, and only a non-empty URL opens the next screen.
 */
package com.brataren.photodance.ui.image_face_swap

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.brataren.photodance.R
import com.brataren.photodance.base.BaseActivity
import com.brataren.photodance.databinding.ActivityFaceSwapMakeBinding
import com.brataren.photodance.dialog.ReportDialog
import com.brataren.photodance.dialog.UploadFaceSuggestionsDialog
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.bean.faceswap.FaceSwapTemplateList.SwapTemplate
import com.brataren.photodance.net.respository.FaceSwapRepository
import com.brataren.photodance.net.respository.UserRepository
import com.brataren.photodance.utils.kt.shortToast
import com.brataren.photodance.viewmodel.TencentCosViewModel
import app.helpers.ThrottledClickListener
import helpers.GlideEngine
import kotlinx.coroutines.launch

/**
 * Face swap screen: the templates of a category (or the one template to remake) as cards and an
 * upload button. Once the picked face photo is uploaded, the waiting screen (PicSwapMiddleActivity)
 * runs the swap on the template shown.
 */
class PicSwapMakeActivity : BaseActivity<ActivityFaceSwapMakeBinding>() {
    /**
     * Filled only inside readIntentExtras, before setupCards attaches the adapter, so the pager's
     * item count is final when the pager is built.
     */
    private val templates = arrayListOf<SwapTemplate>()

    companion object {
        const val EXTRA_INDEX = "index"
        const val EXTRA_CATE_ID = "cateId"
        // Only its presence, not its value, makes readIntentExtras load from the server instead of
        // the cache.
        const val EXTRA_TEMPLATE_ID = "templateId"

        /**
         * Opens the templates of category cateId as cached by PhotoListFragment, at index.
         */
        fun start(context: Context?, index: Int, cateId: Int) {
            // A null context still builds the intent, but nothing is started.
            val intent = Intent(context, PicSwapMakeActivity::class.java)
            // These keys must match the ones read in readIntentExtras.
            intent.putExtra(EXTRA_INDEX, index)
            intent.putExtra(EXTRA_CATE_ID, cateId)
            context?.startActivity(intent)
        }

        /**
         * Opens the one template templateId, loaded from the server.
         */
        fun start(context: Context?, templateId: Int) {
            // No index is passed here, so the pager opens at page 0.
            val intent = Intent(context, PicSwapMakeActivity::class.java)
            intent.putExtra(EXTRA_TEMPLATE_ID, templateId)
            context?.startActivity(intent)
        }
    }

    /**
     * The buttons are bound first, because readIntentExtras loads the templates asynchronously and
     * builds the pager only once they are present.
     */
    override fun initView() {
        setStatusBarPadding(binding.statusView)
        bindMakeClicks()
        readIntentExtras()
    }

    private fun bindMakeClicks() {
        binding.ivBack.setOnClickListener(ThrottledClickListener(target = ::onBackClicked))
        binding.ivReport.setOnClickListener(ThrottledClickListener {
            ReportDialog().showAllowingStateLoss(supportFragmentManager, "ReportDialog")
        })
        // The upload icon and its label share one handler.
        binding.ivUpload.setOnClickListener(ThrottledClickListener(target = ::onUploadClicked))
        binding.tvUpload.setOnClickListener(ThrottledClickListener(target = ::onUploadClicked))
    }

    // As in the dance maker: users who are not logged in see the tips dialog first, and the
    // gallery opens from its callback.
    private fun onUploadClicked(view: View) {
        if (UserRepository.isLoggedIn()) {
            openGallery()
        } else {
            // No flag is saved when this dialog is shown, so it appears on every upload tap while
            // logged out.
            UploadFaceSuggestionsDialog.newInstance { openGallery() }
                .showAllowingStateLoss(supportFragmentManager, "BestResultsTipsDialog")
        }
    }

    private fun openGallery() {
        // No crop engine is set, so the picked file's real path is uploaded as it is.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .setImageEngine(GlideEngine.getInstance())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // Single selection, so only the first item is used.
                    val path = result?.firstOrNull()?.realPath
                    // A null result, an empty list and a missing path all end in the same failure
                    // toast.
                    if (path.isNullOrEmpty()) {
                        shortToast(getString(R.string.image_select_failed))
                    } else {
                        uploadPhoto(path)
                    }
                }

                // Cancelling leaves the screen as it was.
                override fun onCancel() {}
            })
    }

    // An empty URL from the upload means it failed, and the cards stay.
    private fun uploadPhoto(path: String) = lifecycleScope.launch {
        // The loader is dismissed before the branch, so it is hidden on both success and failure.
        showLoading()
        val url = TencentCosViewModel().uploadPhotoToCosConfig(this@PicSwapMakeActivity, path)
        dismissLoading()
        if (url.isEmpty()) {
            shortToast(getString(R.string.image_upload_failed))
        } else {
            // The template is read from the pager when the upload finishes, so a swipe during the
            // upload changes it. A tap on page 1 followed by a swipe to page 2 sends templates[2].
            PicSwapMiddleActivity.start(this@PicSwapMakeActivity, templates[binding.vpCards.currentItem], url)
        }
    }

    private fun setupCards(index: Int) {
        binding.vpCards.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = templates.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // ViewPager2 pages must fill the pager.
                val imageView = ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
                // An anonymous holder is enough because binding only needs the ImageView itself.
                return object : RecyclerView.ViewHolder(imageView) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                Glide.with(holder.itemView).load(templates[position].image_url)
                    .into(holder.itemView as ImageView)
            }
        }
        binding.vpCards.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The title follows the selected card's name.
                binding.tvTitle.text = templates[position].name
            }
        })
        // Passing false jumps without a scroll animation. ViewPager2 clamps the index into range,
        // so index 7 with 5 templates opens page 4.
        binding.vpCards.setCurrentItem(index, false)
    }

    private fun onBackClicked(view:View) {
        finish()
    }

    private fun readIntentExtras() = lifecycleScope.launch {
        if (intent.hasExtra(EXTRA_TEMPLATE_ID)) {
            // Only an error with a message shows a toast. Any other outcome leaves templates
            // empty, and the check below closes the screen.
            when (val res = FaceSwapRepository.getSingleTemplate(intent.getIntExtra(EXTRA_TEMPLATE_ID, 0))) {
                is ApiResponse.Success -> templates.addAll(res.content.template_list)
                is ApiResponse.Error -> res.exception.message?.let { shortToast(it) }
                else -> {}
            }
        } else {
            val cateId = intent.getIntExtra(EXTRA_CATE_ID, 0)
            // The cache is read once through value, without waiting. If it holds no list for this
            // category, templates stays empty.
            FaceSwapRepository.getCachedTemplateList(cateId.toString()).value?.let {
                templates.addAll(it.template_list)
            }
        }
        // Without a template there is nothing to swap, so the screen closes.
        if (templates.isEmpty()) {
            finish()
            // Returning skips setupCards, so no pager is built for a closing screen.
            return@launch
        }
        // Only the category start sends an index; otherwise it defaults to 0.
        setupCards(intent.getIntExtra(EXTRA_INDEX, 0))
    }
}
