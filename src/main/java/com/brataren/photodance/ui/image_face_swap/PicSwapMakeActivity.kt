package com.brataren.photodance.ui.image_face_swap

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.brataren.photodance.R
import com.brataren.photodance.base.BaseActivity
import com.brataren.photodance.databinding.ActivityFaceSwapMakeBinding
import com.brataren.photodance.databinding.ActivityPicswapMiddleBinding
import com.brataren.photodance.dialog.ReportDialog
import com.brataren.photodance.dialog.UploadFaceSuggestionsDialog
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.bean.faceswap.FaceSwapTemplateList.SwapTemplate
import com.brataren.photodance.net.bean.faceswap.FaceSwapWork
import com.brataren.photodance.net.respository.FaceSwapRepository
import com.brataren.photodance.net.respository.UserRepository
import com.brataren.photodance.ui.vip.VipActivity
import com.brataren.photodance.utils.kt.shortToast
import com.brataren.photodance.viewmodel.TencentCosViewModel
import app.helpers.ThrottledClickListener
import helpers.GlideEngine
import jp.wasabeef.blurry.Blurry
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Face swap screen: the templates of a category (or the one template to remake) as cards and an
 * upload button. Once the picked face photo is uploaded, the waiting view replaces it, with a
 * progress bar and a blurred template cover, while the swap runs, until the result screen opens.
 */
class PicSwapMakeActivity : BaseActivity<ActivityFaceSwapMakeBinding>() {
    private var template: SwapTemplate? = null
    private var imageUrl: String? = null
    private var animator: ObjectAnimator?= null
    private val templates = arrayListOf<SwapTemplate>()
    private val middleBinding: ActivityPicswapMiddleBinding by lazy {
        ActivityPicswapMiddleBinding.inflate(layoutInflater)
    }

    companion object {
        const val EXTRA_INDEX = "index"
        const val EXTRA_CATE_ID = "cateId"
        const val EXTRA_TEMPLATE_ID = "templateId"

        /**
         * Opens the templates of category cateId as cached by PhotoListFragment, at index.
         */
        fun start(context: Context?, index: Int, cateId: Int) {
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
            val intent = Intent(context, PicSwapMakeActivity::class.java)
            intent.putExtra(EXTRA_TEMPLATE_ID, templateId)
            context?.startActivity(intent)
        }
    }

    override fun initView() {
        setStatusBarPadding(mBinding.statusView)
        bindMakeClicks()
        readIntentExtras()
    }

    // Runs once the face photo is uploaded: the waiting view replaces the cards.
    private fun startSwap(url: String) {
        template = templates.getOrNull(mBinding.vpCards.currentItem)
        imageUrl = url
        setContentView(middleBinding.root)
        loadImages()
        bindClicks()
        makeImage()
    }

    private fun bindMakeClicks() {
        mBinding.ivBack.setOnClickListener(ThrottledClickListener(target = ::onBackClicked))
        mBinding.ivReport.setOnClickListener(ThrottledClickListener {
            ReportDialog().showAllowingStateLoss(supportFragmentManager, "ReportDialog")
        })
        mBinding.ivUpload.setOnClickListener(ThrottledClickListener(target = ::onUploadClicked))
        mBinding.tvUpload.setOnClickListener(ThrottledClickListener(target = ::onUploadClicked))
    }

    // As in the dance maker: users who are not logged in see the tips dialog first, and the
    // gallery opens from its callback.
    private fun onUploadClicked(view: View) {
        if (UserRepository.isLoggedIn()) {
            openGallery()
        } else {
            UploadFaceSuggestionsDialog.newInstance { openGallery() }
                .showAllowingStateLoss(supportFragmentManager, "BestResultsTipsDialog")
        }
    }

    private fun openGallery() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .setImageEngine(GlideEngine.getInstance())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // Single selection, so only the first item is used.
                    val path = result?.firstOrNull()?.realPath
                    if (path.isNullOrEmpty()) {
                        shortToast(getString(R.string.image_select_failed))
                    } else {
                        uploadPhoto(path)
                    }
                }

                override fun onCancel() {}
            })
    }

    // An empty URL from the upload means it failed, and the cards stay.
    private fun uploadPhoto(path: String) = lifecycleScope.launch {
        showLoading()
        val url = TencentCosViewModel().uploadPhotoToCosConfig(this@PicSwapMakeActivity, path)
        dismissLoading()
        if (url.isEmpty()) {
            shortToast(getString(R.string.image_upload_failed))
        } else {
            startSwap(url)
        }
    }

    private fun setupCards(index: Int) {
        mBinding.vpCards.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = templates.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // ViewPager2 pages must fill the pager.
                val imageView = ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
                return object : RecyclerView.ViewHolder(imageView) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                Glide.with(holder.itemView).load(templates[position].image_url)
                    .into(holder.itemView as ImageView)
            }
        }
        mBinding.vpCards.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mBinding.tvTitle.text = templates[position].name
            }
        })
        mBinding.vpCards.setCurrentItem(index, false)
    }

    private fun bindClicks() = with(middleBinding) {
        ivBack.setOnClickListener(
            ThrottledClickListener(target = ::onBackClicked)
        )
        clVip.setOnClickListener(
            ThrottledClickListener(target = ::onVipClicked)
        )
    }

    private fun onBackClicked(view:View) {
        finish()
    }

    private fun onVipClicked(view:View) {
        VipActivity.start(this)
    }

    private fun readIntentExtras() = lifecycleScope.launch {
        if (intent.hasExtra(EXTRA_TEMPLATE_ID)) {
            when (val res = FaceSwapRepository.getSingleTemplate(intent.getIntExtra(EXTRA_TEMPLATE_ID, 0))) {
                is ApiResponse.Success -> templates.addAll(res.content.template_list)
                is ApiResponse.Error -> res.exception.message?.let { shortToast(it) }
                else -> {}
            }
        } else {
            val cateId = intent.getIntExtra(EXTRA_CATE_ID, 0)
            FaceSwapRepository.getCachedTemplateList(cateId.toString()).value?.let {
                templates.addAll(it.template_list)
            }
        }
        // Without a template there is nothing to swap, so the screen closes.
        if (templates.isEmpty()) {
            finish()
            return@launch
        }
        setupCards(intent.getIntExtra(EXTRA_INDEX, 0))
    }

    fun handleResponse(res: ApiResponse<FaceSwapWork.WorkItem>) {
        when (res) {
            is ApiResponse.Success -> {
                PicSwapResultActivity.start(this, res.content)
                // Closing here keeps Back on the result screen from returning to this waiting
                // screen.
                finish()
            }

            is ApiResponse.Error -> {
                val message = res.exception.message
                // A null message shows no toast.
                if (message != null) {
                    shortToast(message)
                }

            }

            else -> {
                // Any response that is neither Success nor Error gets a generic failure toast.
                shortToast(getString(R.string.swap_failed))
            }
        }

    }

    // Runs the progress animation and the swap request together; the result is handled once both are done.
    fun makeImage(): Job {
        return lifecycleScope.launch {
            val animatorDeferred = async {
                animator = ObjectAnimator.ofInt(
                    middleBinding.progressMiddle,
                    "progress",
                    0,
                    100
                ).apply {
                    duration = 3000L
                    start()
                }
                suspendCancellableCoroutine<Unit> { cont ->
                    animator!!.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // onAnimationEnd can fire after the coroutine is cancelled, such as
                            // when onDestroy cancels the animator, so resume only while the
                            // continuation is still active.
                            if (cont.isActive) cont.resume(Unit) {}
                        }
                    })
                }
            }

            val apiDeferred = async {
                val id = template!!.id
                val res = FaceSwapRepository.picSwap(id, imageUrl!!)
                return@async res
            }

            // handleResponse runs only after both the request and the 3 s animation finish. A fast
            // reply still waits for the bar to reach 100, so the wait is never shorter than 3 s.
            val res = apiDeferred.await()
            animatorDeferred.await()
            handleResponse(res)
        }
    }

    fun loadImages() {
        Glide.with(this)
            .asBitmap()
            .load(this.template?.image_url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The template image is blurred with radius 20 at 1/2 sampling and used as the
                    // background cover.
                    Blurry.with(this@PicSwapMakeActivity)
                        .radius(20)
                        .sampling(2)
                        .from(resource)
                        .into(middleBinding.ivCover)

                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        Glide.with(this).load(this.imageUrl).placeholder(R.drawable.head_placeholder).into(middleBinding.ivHead)
    }

    override fun onDestroy() {
        animator?.cancel()
        animator = null
        super.onDestroy()
    }

}
