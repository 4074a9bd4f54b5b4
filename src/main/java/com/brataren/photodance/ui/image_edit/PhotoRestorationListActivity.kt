/*
 * Shows a list of image-edit templates and turns a tap on one into a pick, crop, compress and open
 * flow for a single photo. loadTemplates fills TemplateAdapter from the content repository. A tap
 * stores the template in selectedTemplate and opens the picker, whose result goes to cropImage,
 * which launches UCrop under cropRequestCode. onActivityResult takes UCrop's output path into
 * handleImage, which compresses the file into the work directory and starts PhotoEnhancerActivity
 * with that path and the stored template.
 */
package com.brataren.photodance.ui.image_edit

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.helpers.MediaSaver
import helpers.GlideEngine
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.brataren.photodance.AppConfig
import com.brataren.photodance.R
import com.brataren.photodance.base.BaseActivity
import com.brataren.photodance.constant.FunctionType
import com.brataren.photodance.databinding.ActivityPhotoRestoreListBinding
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.bean.content.CateTemplate
import com.brataren.photodance.net.bean.content.Template
import com.brataren.photodance.net.respository.AppContentRepository
import com.brataren.photodance.utils.kt.shortToast
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.chad.library.adapter.base.listener.OnItemClickListener

class PhotoRestorationListActivity : BaseActivity<ActivityPhotoRestoreListBinding>() {

    /**
     * onActivityResult drops any result that does not carry this code, so only UCrop launches from
     * cropImage reach handleImage.
     */
    private val cropRequestCode = 101

    val photoRestoreAdapter by lazy { TemplateAdapter() }
    /**
     * Holds the last tapped template until handleImage passes it on; a cancelled pick leaves it
     * set.
     */
    var selectedTemplate: Template? = null

    // 工作目录，不存在时创建
    private val myWorkPath by lazy {
        // Built lazily, so the directory is only checked or created the first time handleImage
        // runs.
        val generalFile = File(AppConfig.picturesDirectory)
        if (!generalFile.exists()) {
            generalFile.mkdirs()
        }
        generalFile
    }

    override fun initView() {
        setStatusBarPadding(binding.statusView)

        binding.rlvModelAll.adapter = photoRestoreAdapter

        photoRestoreAdapter.setOnItemClickListener(
            object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    openGallery()
                    // The picker result comes back later through its callback, so this assignment
                    // still happens before cropping starts.
                    selectedTemplate = photoRestoreAdapter.data[position]
                }
            })

        loadTemplates()

        binding.ivBack.setOnClickListener { finish() }
    }

    /** 压缩图片后跳转到 PhotoEnhancerActivity */
    private fun handleImage(realPath: String) = lifecycleScope.launch {

        //先压缩图片，然后跳转
        val editTempFile =
            File(
                myWorkPath,
                "EDIT_" + realPath.substring(realPath.lastIndexOf("/") + 1)
            )
        // withContext suspends until compression returns, so the EDIT_ file exists before the
        // enhancer starts; for /a/IMG_1.jpg the output is EDIT_IMG_1.jpg in the work directory.
        withContext(Dispatchers.Main) {
            MediaSaver.compressImage(
                realPath,
                editTempFile,
                1024,
                5242880L
            )
        }

        // The enhancer gets the compressed copy, not UCrop's cache output.
        PhotoEnhancerActivity.start(
            this@PhotoRestorationListActivity,
            editTempFile.absolutePath,
            selectedTemplate
        )

    }

    private fun loadTemplates() = lifecycleScope.launch {

        // Category "0" plus the IMAGE_EDIT function type selects the list; Error shows its message
        // only when non-null, and any other response shows the generic failure text.
        when (val response =
            AppContentRepository.getCateTemplates("0", functionType = FunctionType.IMAGE_EDIT.type)) {

            is ApiResponse.Success -> {
                val cateTemplate: CateTemplate = response.content
                photoRestoreAdapter.setList(cateTemplate.template_list)

            }

            is ApiResponse.Error -> {
                // 处理错误
                response.exception.message?.let { shortToast(it) }
            }

            else -> {
                shortToast(getString(R.string.request_failed))
            }
        }
    }

    /** 图片选择器 */
    fun openGallery() {
        // Single selection with a camera tile; the first picked item's real path and path go to
        // cropImage, while cancelling does nothing.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .isDisplayCamera(true)
            .setImageEngine(GlideEngine.getInstance())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    val localMedia = result[0]
                    localMedia?.let {

                        cropImage(
                            it.realPath,
                            it.path
                        )
                    } ?: shortToast(getString(R.string.image_load_failed))
                }

                override fun onCancel() {

                }


            })

    }

    /** 按 3:4 比例裁剪图片 */
    private fun cropImage(realPath: String, path: String) {
        val options = UCrop.Options()
        Log.e(simpleName, "图片原路径: $path")
        Log.e(simpleName, "图片真实路径: $realPath")

        options.withAspectRatio(3f, 4f)
        val uri = if (PictureMimeType.isHasHttp(path) || PictureMimeType.isContent(path)) {
            Uri.parse(path)
        } else {
            Uri.fromFile(File(path))
        }

        // 获取当前应用的cache根目录
        val cacheRootPath = hostContext.cacheDir
        // 缓存文件名与原图文件名相同
        val fileName = realPath.substring(realPath.lastIndexOf("/") + 1)
        // Output reuses the source file name in the cache directory, so cropping the same image
        // again writes over the earlier crop.
        val cropFile = File(cacheRootPath, fileName)

        // With the bottom controls hidden, the 3:4 ratio set above is the only one the crop screen
        // offers.
        options.setHideBottomControls(true)
        options.setShowCropFrame(true)
        options.setShowCropGrid(true)
        val destinationUri = Uri.fromFile(cropFile)
        // 将所有的选项信息封装进去，创建uCrop对象
        UCrop.of(uri, destinationUri)
            .withOptions(options)
            .start(this, cropRequestCode)
    }

    /** 处理裁剪回调 */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled crops, other request codes and missing data stop here after super has handled
        // them.
        if (resultCode != RESULT_OK || requestCode != cropRequestCode || data == null) return

        val resultUri = UCrop.getOutput(data)
        // UCrop's output is the file URI built in cropImage, so its path is a cache-directory file
        // path.
        val realPath = resultUri?.path
        Log.e(simpleName, "onActivityResult: $realPath")
        if (realPath == null || handleImage(realPath) == null) {
            shortToast(getString(R.string.image_load_failed))
        }

    }
}
