/*
 * Binds each category row of the home list: it shows the category name, hands the category's
 * templates and id to a nested TemplateAdapter, and wires tvAll. Clicking tvAll routes on the
 * first template's tb_name: IMAGE2VIDEO goes to MainActivity with "AI_VIDEO_PAGE", and any other
 * value goes to TemplateListActivity with the category id, tb_name and name.
 */
package app.home

import androidx.appcompat.app.AppCompatActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brataren.photodance.R
import com.brataren.photodance.constant.FunctionType
import com.brataren.photodance.databinding.ItemHomeBinding
import com.brataren.photodance.net.bean.content.Cate
import com.brataren.photodance.ui.MainActivity
import com.brataren.photodance.ui.model.TemplateListActivity

class CategoryAdapter :
    BaseQuickAdapter<Cate, BaseViewHolder>(R.layout.item_home) {
    override fun convert(holder: BaseViewHolder, item: Cate) {
        val binding = ItemHomeBinding.bind(holder.itemView)
        binding.tvTypeName.text=item.cname
        // The adapter's context must be an AppCompatActivity, or this cast throws
        // ClassCastException.
        val adapter= TemplateAdapter( context as AppCompatActivity,item.template_list,item.id);
        binding.rlvHomeModel.setHasFixedSize(true)
        binding.rlvHomeModel.setItemViewCacheSize(15);
        binding.rlvHomeModel.adapter =adapter;
        binding.tvAll.setOnClickListener {
            val tbName =  item.template_list[0].tb_name;
            if (tbName == FunctionType.IMAGE2VIDEO.type){
                MainActivity.start(context,"AI_VIDEO_PAGE");
            }else{
                TemplateListActivity.start(context,item.id,tbName,item.cname)
            }
        }
    }
}
