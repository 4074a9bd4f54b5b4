/*
 * Renders a category's templates as cards in one of two layouts and starts the matching creation
 * screen on tap. getItemViewType picks the image-to-video layout when tb_name equals
 * FunctionType.IMAGE2VIDEO.type and the dance layout otherwise. onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder dispatches on the holder's class. Both holders fill the
 * name, usage count, preview GIF, free badge and first tag the same way and differ only in their
 * click action. cid is passed through to the launched activity.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.brataren.photodance.constant.FunctionType
import com.brataren.photodance.constant.TemplateUnlockType
import com.brataren.photodance.databinding.ItemHomeTemplateDanceBinding
import com.brataren.photodance.databinding.ItemHomeTemplateImage2videBinding
import com.brataren.photodance.net.bean.content.Template
import com.brataren.photodance.R
import com.brataren.photodance.ui.ai_video.Image2videoShowActivity
import com.brataren.photodance.ui.model.PicDanceMakeActivity
import com.brataren.photodance.utils.kt.loadWebGif

class TemplateAdapter(
    var activity: AppCompatActivity?,
    var templates: ArrayList<Template>,
    var cid: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type ids returned by getItemViewType and checked in onCreateViewHolder; any value other
     * than typeImage2video falls back to the dance layout.
     */
    private val typeImage2video = 2
    private val typeDance = 1


    override fun getItemCount(): Int {
        return templates.size


    }

    override fun getItemViewType(position: Int): Int {
        var viewType = typeDance
        val template = templates[position]
        if (template.tb_name == FunctionType.IMAGE2VIDEO.type) {
            viewType = typeImage2video
        }
        return viewType
    }

    /**
     * The holder's class follows the view type, so each template reaches the holder built for its
     * tb_name.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = templates[position]
        when (holder) {
            is Image2videoViewHolder -> {
                holder.bind(model, cid)
            }

            is DanceViewHolder -> {
                holder.bind(model, cid)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder

        if (viewType == typeImage2video) {
            val binding = ItemHomeTemplateImage2videBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
            holder = Image2videoViewHolder(
                binding
            )
        } else {
            val binding = ItemHomeTemplateDanceBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
            holder = DanceViewHolder(
                binding
            )
        }


        return holder
    }

    class Image2videoViewHolder(var binding: ItemHomeTemplateImage2videBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(model: Template, cid: String) {
            binding.tvModelName.text = model.name_en
            binding.tvUsage.text =
                binding.root.context.getString(R.string.template_use_count, model.use_num / 1000.0f)
            binding.root.context.loadWebGif(model.prev_gif, binding.ivModelCover)
            // Logs a template selection event, then opens Image2videoShowActivity with the
            // holder's position at click time, the category id and the template id.
            binding.root.setOnClickListener {
                Firebase.analytics.logEvent("event_template_selection") {
                    param("template_id", model.id.toString())
                    param("entry", "from_type")
                }
                Image2videoShowActivity.start(
                    binding.root.context,
                    position,
                    cid,
                    model.id.toString()
                )
            }
            // The free badge shows only when isFree matches TemplateUnlockType.FREE.type.
            binding.tvFree.visibility =
                if (model.isFree == TemplateUnlockType.FREE.type) View.VISIBLE else View.GONE
            // The tag shows only when tags is non-null and non-empty and its first entry is
            // non-null and non-empty; the text is still set to that first entry, or to null.
            binding.tvTag.visibility =
                if (!model.tags.isNullOrEmpty() && !model.tags?.firstOrNull()
                        .isNullOrEmpty()
                ) View.VISIBLE else View.GONE
            binding.tvTag.text = model.tags?.firstOrNull()
        }
    }

    class DanceViewHolder(var binding: ItemHomeTemplateDanceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(model: Template, cid: String) {
            binding.tvModelName.text = model.name_en
            binding.tvUsage.text =
                binding.root.context.getString(R.string.template_use_count, model.use_num / 1000.0f)
            binding.root.context.loadWebGif(model.prev_gif, binding.ivModelCover)
            // Unlike the image-to-video holder, this logs no analytics event and opens
            // PicDanceMakeActivity with 0, the holder's position at click time and the category
            // id.
            binding.root.setOnClickListener {
                PicDanceMakeActivity.start(
                    binding.root.context,
                    0,
                    position,
                    cid
                )
            }
            binding.tvFree.visibility =
                if (model.isFree == TemplateUnlockType.FREE.type) View.VISIBLE else View.GONE
            binding.tvTag.visibility =
                if (!model.tags.isNullOrEmpty() && !model.tags?.firstOrNull()
                        .isNullOrEmpty()
                ) View.VISIBLE else View.GONE
            binding.tvTag.text = model.tags?.firstOrNull()
        }
    }
}
