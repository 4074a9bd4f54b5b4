/*
 * Shows the signed-in user's works for one function type in a two-column list and lets each work
 * be remade, sped up, deleted or opened. newInstance stores the type in the arguments, and
 * initView reads it back before anything touches the adapter. It then picks the layout, attaches
 * the adapter and runs the first load. Each load fetches works from UserRepository, fills the
 * adapter or shows the empty view, and starts status polling for an unfinished work if none is
 * already running. Child clicks are dispatched by view id. Matching function events and any task
 * status event reload the list.
 */
package com.brataren.photodance.ui.work

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.brataren.photodance.R
import com.brataren.photodance.base.BaseFragment
import com.brataren.photodance.constant.FunctionType
import com.brataren.photodance.constant.ProductionStatus
import com.brataren.photodance.databinding.FragmentWorkListBinding
import com.brataren.photodance.databinding.ViewWorkEmptyBinding
import com.brataren.photodance.dialog.DeletionConfirmDialog
import com.brataren.photodance.manager.Image2videoStatusManager
import com.brataren.photodance.manager.PhotoDanceStatusManager
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.bean.user.MyWorkBean
import com.brataren.photodance.net.respository.UserRepository
import com.brataren.photodance.ui.MainActivity
import com.brataren.photodance.ui.ai_video.Image2videoShowActivity
import com.brataren.photodance.ui.model.PicDanceMakeActivity
import com.brataren.photodance.ui.vip.VipActivity
import com.brataren.photodance.utils.kt.dp2px
import com.brataren.photodance.utils.kt.shortToast
import kotlinx.coroutines.launch
import event.FunctionEvent
import event.TaskStatusEvent
import adapter.WorkAdapter

class WorkListFragment : BaseFragment<FragmentWorkListBinding>() {
    /**
     * Stays DANCE until initView overwrites it from the arguments.
     */
    var functionType:FunctionType = FunctionType.DANCE

    companion object{
        const val ARG_FUNCTION = "INTENT_ARGS_FUNCTION"
        /**
         * The type travels as a Serializable argument under ARG_FUNCTION, which lets initView
         * recover it after the fragment is recreated.
         */
        fun newInstance(functionType:FunctionType) =
            WorkListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_FUNCTION,functionType)
                }
            }
    }

   /**
    * Lazy, so the adapter captures functionType at its first access; initView must assign
    * functionType before reaching this property, or every list would be built as DANCE.
    */
   private val workAdapter by lazy {
       WorkAdapter(functionType,
           if(functionType==FunctionType.IMAGE2VIDEO) R.layout.item_image2video_work else R.layout.item_dance_work
       )
   }
    /**
     * Inflated once and reused each time the list turns out empty; its button sends the user to
     * the matching creation screen.
     */
    private val emptyBinding: ViewWorkEmptyBinding by lazy{
        ViewWorkEmptyBinding.inflate(LayoutInflater.from(context)).apply {
            tvGo.setOnClickListener {
                goMake()
            }
        }
    }

    override fun initView() {
        functionType = arguments?.getSerializable(ARG_FUNCTION) as FunctionType
        when(functionType){
            FunctionType.IMAGE2VIDEO->{
                with(mBinding){
                    // Image-to-video works use a staggered two-column grid, so items of different
                    // heights pack together; no spacing decoration is added in this branch.
                    rlvWorks.layoutManager = StaggeredGridLayoutManager(2,
                        StaggeredGridLayoutManager.VERTICAL)
                }
            }
            else->{
                with(mBinding){
                    // Other types get a uniform two-column grid with 16dp spacing that includes
                    // the outer edges.
                    rlvWorks.addItemDecoration(GridSpacingItemDecoration(2, 16.dp2px(), true))
                    rlvWorks.layoutManager = GridLayoutManager(context, 2)
                }
            }
        }

        mBinding.rlvWorks.adapter = workAdapter
        // Only these four ids reach the child-click listener bound in bindAdapterListener, and
        // viewClick handles exactly these ids.
        workAdapter.addChildClickViewIds(R.id.remake,R.id.speed_up,R.id.delete,R.id.detail)
        initData()
        bindAdapterListener()
    }
    private fun onChildClick(view: View,position: Int){
        viewClick(view.id,position)

    }

    private fun getEmptyView(): ViewWorkEmptyBinding {
        return emptyBinding
    }

    /**
     * Routes a child click by view id. The position indexes workAdapter.data at the moment the
     * click, or the later dialog confirmation, is handled.
     */
    private fun viewClick(id: Int,position: Int) {
        when(id){
            R.id.remake->{
                remake(position)
            }
            R.id.speed_up->{
                // The VIP page receives "from_speed_up" for DANCE and "from_speed_up_s" for every
                // other type.
                VipActivity.start(context,
                    fromPage = if (functionType == FunctionType.DANCE) "from_speed_up" else "from_speed_up_s")
            }
            R.id.delete->{
                // The work is looked up only when the user confirms, then removed on the server
                // through deleteWork.
                DeletionConfirmDialog.newInstance(deleteCallback = {
                    val workItem = workAdapter.data[position]
                    deleteWork(workItem)
                }).showAllowingStateLoss(childFragmentManager,"DeletionConfirmDialog")
            }
            R.id.detail->{
                VideoWorkDetailsActivity.start(context,workAdapter.data[position],functionType)
            }

        }
    }


    private fun initData() = lifecycleScope.launch {
        when(val workResult = UserRepository.getMyWorks(functionType)){
            is ApiResponse.Success->{
                val content = workResult.content
                val list = content.list
                if(list.isEmpty()){
                    workAdapter.setEmptyView(getEmptyView().root)
                    // Clears works a previous load left, so the empty view shows.
                    workAdapter.setList(list)
                }else{
                    workAdapter.setList(list)
                    // Resume status polling for the first work that is neither failed nor complete
                    val pendingWork = list.find { bean ->
                        bean.task_status != ProductionStatus.ERROR.status && bean.task_status != ProductionStatus.COMPLETE.status
                    }
                    if(functionType == FunctionType.IMAGE2VIDEO){
                        pendingWork?.let {
                            // An existing poll is left running, so a reload never restarts or
                            // retargets it.
                            if (!Image2videoStatusManager.isPolling()) {
                                Image2videoStatusManager.startPolling(
                                    it.task_id
                                )
                            }

                        }

                    }else{
                        pendingWork?.let {
                            if (!PhotoDanceStatusManager.isPolling(functionType)) {
                                PhotoDanceStatusManager.pollingResult(
                                    it.task_id,
                                    it.is_try,
                                    functionType
                                )
                            }

                        }
                    }

                }


            }
            is ApiResponse.Error->{
                // Errors without a message are dropped silently and the list keeps its previous
                // contents.
                workResult.exception.message?.let { shortToast(it) }
            }
            else -> {}
        }
    }

    private fun bindAdapterListener() {
        workAdapter.setOnItemChildClickListener{ adapter, view, position ->
            onChildClick(view, position)
        }
    }
    /**
     * The row is removed only after the server reports success, so a failed delete leaves the list
     * unchanged and shows the error text.
     */
    fun deleteWork(workItem: MyWorkBean.WorkItem)= lifecycleScope.launch {
        when(val deleteWorkRes = UserRepository.deleteWork(workItem.id.toString(),functionType)){
            is ApiResponse.Success->{
                workAdapter.remove(workItem)
                // Deleting the last row switches to the empty view without another fetch.
                if(workAdapter.data.isEmpty()){
                    workAdapter.setEmptyView(getEmptyView().root)
                }
            }
            is ApiResponse.Error->{
                deleteWorkRes.exception.message?.let { shortToast(it) }
            }
            else -> {}
        }

    }

    /**
     * Chooses the main screen by type: DANCE opens FIND_PAGE with an extra "0", IMAGE2VIDEO opens
     * AI_VIDEO_PAGE, and any other type opens HOME_PAGE.
     */
    fun goMake() = lifecycleScope.launch{
        when(functionType){
            FunctionType.DANCE->{
                MainActivity.start(context, "FIND_PAGE", "0")
            }
            FunctionType.IMAGE2VIDEO->{
                MainActivity.start(context, "AI_VIDEO_PAGE")
            }
            else->{
                MainActivity.start(context, "HOME_PAGE")
            }
        }
    }
    /**
     * Reopens the maker with the work's templateId as a string; types other than DANCE and
     * IMAGE2VIDEO do nothing here.
     */
    fun remake(position: Int) = lifecycleScope.launch {
        val workItem = workAdapter.data[position]
        val templateId = workItem.templateId
        when (functionType) {
            FunctionType.DANCE -> {
                PicDanceMakeActivity.start(context, 3, 0, templateId.toString())
            }
            FunctionType.IMAGE2VIDEO->{
                Image2videoShowActivity.start(context, 0,
                    templateId = templateId.toString())
            }
            else -> {}
        }
    }

    override fun receiveRxEvents(any: Any) {
        super.receiveRxEvents(any)
        // && binds tighter than ||, so the condition reads (FunctionEvent for this type) or (any
        // TaskStatusEvent). Every open list therefore reloads on a task status change, whatever
        // its type.
        if(any is FunctionEvent && any.functionType == functionType||any is TaskStatusEvent){
           initData()
        }
    }
}
