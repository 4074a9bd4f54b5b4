/*
 * Shows the templates of one category in a two-column list, splicing native ads into it, and shows
 * a coin balance for one function type. The caller passes the category id, type and title through
 * the intent. initView reads them with defaults, then fetches the templates in lifecycleScope. On
 * success, setData builds the adapter and adds a first ad for the dance type. Each time scrolling
 * settles, another ad may be inserted near the visible items unless one is already close by.
 */
package com.brataren.photodance.ui.model

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helpers.ThrottledClickListener
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.brataren.photodance.R
import com.brataren.photodance.ad.constant.AdPositionType
import com.brataren.photodance.ad.manager.NativeAdManager
import com.brataren.photodance.base.BaseActivity
import com.brataren.photodance.constant.FunctionType
import com.brataren.photodance.constant.ItemInternal
import com.brataren.photodance.databinding.ActivityModelListBinding
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.bean.content.CateTemplate
import com.brataren.photodance.net.respository.AppContentRepository
import com.brataren.photodance.net.respository.UserRepository
import com.brataren.photodance.ui.coin.GoldRechargeDialog
import com.brataren.photodance.ui.model.adapter.ModelAdapter
import com.brataren.photodance.utils.kt.dp2px
import com.brataren.photodance.utils.kt.shortToast
import kotlinx.coroutines.launch

class TemplateListActivity : BaseActivity<ActivityModelListBinding>() {
    /**
     * Assigned in initView before loadTemplates runs, so reading it earlier throws.
     */
    lateinit var cateId: String
    lateinit var tbName: String
    var adapter: ModelAdapter? = null

    companion object Launcher {
        const val EXTRA_CATE_ID = "INTENT_EXTRA_CNAME"
        const val EXTRA_TB_NAME = "INTENT_EXTRA_TB_NAME"
        const val EXTRA_CATE_NAME = "INTENT_EXTRA_CATE_NAME"

        /**
         * With a null context nothing is started; null extras fall back to the defaults in
         * initView.
         */
        fun start(context: Context?, cateId: String?, tbName: String?, cateName: String?) {
            val intent = Intent(context, TemplateListActivity::class.java)
            intent.putExtra(EXTRA_CATE_ID, cateId)
            intent.putExtra(EXTRA_TB_NAME, tbName)
            intent.putExtra(EXTRA_CATE_NAME, cateName)
            context?.startActivity(intent)
        }
    }
    override fun initView() {
        setStatusBarPadding(binding.statusView)
        // A missing category id becomes "0" and a missing type becomes the dance type.
        cateId = intent.getStringExtra(EXTRA_CATE_ID) ?: "0"
        tbName = intent.getStringExtra(EXTRA_TB_NAME) ?: FunctionType.DANCE.type
        binding.tvTitle.text = intent.getStringExtra(EXTRA_CATE_NAME) ?: ""
        binding.rlvModelAll.addItemDecoration(GridSpacingItemDecoration(2, 16.dp2px(), true))
        // With no animator, inserting an ad item shifts the rows without change animations.
        binding.rlvModelAll.itemAnimator = null
        // The request runs asynchronously, so the scroll listener added next returns early until
        // setData creates the adapter.
        loadTemplates()
        setUpEvent()
        showCoin()
    }
    /**
     * Success fills the list; Error toasts the exception message only if it is non-null; any other
     * response toasts the generic failure string.
     */
    private fun loadTemplates() = lifecycleScope.launch {
        val response = AppContentRepository.collectionTemplates(cateId, tbName = tbName)
        when (response) {
            is ApiResponse.Success -> setData(response, cateId)
            is ApiResponse.Error -> response.exception.message?.shortToast()
            else -> getString(R.string.request_failed).shortToast()
        }
    }

    fun insertNativeAd() {
        NativeAdManager.showAtPosition(this, AdPositionType.MODEL_LIST_NATIVE, 3000L){
            // The ad goes in at index 3 of the current items.
            adapter?.insertItem(3, ItemInternal(FunctionType.AD.type, it))
        }
    }

    private fun setUpEvent() {
        binding.ivBack.setOnClickListener { onBackClicked(it) }
        binding.tvCoinNum.setOnClickListener(ThrottledClickListener { onCoinClicked(it) })
        binding.rlvModelAll.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (adapter == null) return
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    val items = adapter!!.items
                    // A last fully visible position of 7 gives 6; if nothing is fully visible
                    // (-1), -2 is raised to 0. Without a LinearLayoutManager the handler returns.
                    val middlePos = (recyclerView.layoutManager as? LinearLayoutManager)?.findLastCompletelyVisibleItemPosition()?.minus(1)?.coerceAtLeast(0) ?: return
                    // Skip loading another ad if one is already within four items of the visible position
                    val start = middlePos.minus(4).coerceAtLeast(0)
                    // For a middle position of 6 with 20 items, positions 2 to 10 are checked.
                    // With an empty list, end becomes -1 and the loop does not run.
                    val end = middlePos.plus(4).coerceAtMost(items.size - 1)
                    var exist = false
                    for (i in start .. end) if (items[i].type == FunctionType.AD.type) {exist = true;break}
                    if (exist) return
                    (hostContext as? Activity)?.let {
                        NativeAdManager.showAtPosition(it, AdPositionType.MODEL_LIST_NATIVE, 3000L){ ad->
                            adapter!!.insertItem(middlePos, ItemInternal(FunctionType.AD.type, ad))
                        }
                    }
                }
            }
        })
    }

    fun setData(cateTemplates: ApiResponse.Success<CateTemplate>, cateId: String) {
        val content = cateTemplates.content
        adapter = ModelAdapter(this, this) {
            if(tbName == FunctionType.DANCE.type)
                // The index is looked up in the unmodified template list, so ad rows in the
                // adapter do not shift it.
                PicDanceMakeActivity.start(hostActivity, 0, content.template_list.indexOf(it), cateId)
        }
        binding.rlvModelAll.adapter = adapter
        adapter?.replaceItems(ArrayList<ItemInternal>().apply {
            for (template in content.template_list) add(ItemInternal(tbName, template))
        })
        // Only the dance type gets the first ad; other types get ads only from the scroll
        // listener.
        if (tbName == FunctionType.DANCE.type) insertNativeAd()
    }

    fun showCoin() {
        binding.tvCoinNum.isVisible = tbName == FunctionType.IMAGE2VIDEO.type
        if(tbName == FunctionType.IMAGE2VIDEO.type)
        {
            // The observer is tied to this activity's lifecycle; a null balance is shown as 0.
            UserRepository.coinLiveData.observe(this) {
                binding.tvCoinNum.text = (it?.balance ?: 0).toString()
            }
            // The refresh is expected to push a new value through coinLiveData, which updates the
            // text above.
            lifecycleScope.launch { UserRepository.refreshCoin() }
        }
    }

    private fun onBackClicked(view: View) { finish() }
    /**
     * Showing with state loss allowed lets the dialog open even after the activity's state has
     * been saved.
     */
    private fun onCoinClicked(view: View){ GoldRechargeDialog.newInstance().showAllowingStateLoss(supportFragmentManager, "GoldRechargeDialog") }
}
