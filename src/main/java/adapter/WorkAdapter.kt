package adapter

import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brataren.photodance.R
import com.brataren.photodance.constant.FunctionType
import com.brataren.photodance.constant.ProductionStatus
import com.brataren.photodance.net.bean.user.MyWorkBean
import com.brataren.photodance.net.respository.UserRepository

/**
 * The works of one function type in WorkListFragment. The layout is item_image2video_work or
 * item_dance_work; both hold the child click ids remake, speed_up, delete and detail.
 */
class WorkAdapter(val functionType: FunctionType, @LayoutRes layoutResId: Int) :
    BaseQuickAdapter<MyWorkBean.WorkItem, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: MyWorkBean.WorkItem) {
        val cover = holder.getView<ImageView>(R.id.ivCover)
        // Image-to-video works sit in a two-column staggered grid, so each cover keeps the work's
        // own aspect ratio; a missing size keeps the layout's height.
        if (functionType == FunctionType.IMAGE2VIDEO && item.width > 0 && item.height > 0) {
            cover.layoutParams.height = ScreenUtils.getScreenWidth() / 2 * item.height / item.width
        }
        Glide.with(context).load(item.cover_url).placeholder(R.drawable.work_cover_placeholder).into(cover)

        // Waiting and ranking tasks show the waiting mask; only non-VIP users get speed up.
        val pending = item.task_status == ProductionStatus.WAITING.status ||
                item.task_status == ProductionStatus.RANKING.status
        holder.setGone(R.id.clComplate, item.task_status != ProductionStatus.COMPLETE.status)
        holder.setGone(R.id.clWait, !pending)
        holder.setGone(R.id.clErr, item.task_status != ProductionStatus.ERROR.status)
        holder.setGone(R.id.speed_up, !pending || UserRepository.isVip())
        holder.setGone(R.id.remake, pending)
    }
}
