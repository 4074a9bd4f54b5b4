/*
 * Shows one list of coin usage records: on view setup it starts a coroutine tied to the fragment
 * lifecycle, fetches records of the type passed through arguments, and fills the adapter or shows
 * an empty view.
 */
package com.brataren.photodance.ui.coin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brataren.photodance.R
import com.brataren.photodance.base.BaseFragment
import com.brataren.photodance.databinding.FragmentCoinRecordBinding
import com.brataren.photodance.databinding.ViewWorkEmptyBinding
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.respository.UserRepository
import kotlinx.coroutines.launch

class CoinRecordFragment : BaseFragment<FragmentCoinRecordBinding>() {

    companion object {
        // Argument key for the record type requested from the repository
        const val ARG_TYPE = "PM"
        fun newInstance(type: Int) = CoinRecordFragment().apply {
            Bundle().let {
                it.putInt(ARG_TYPE, type)
                arguments = it
            }
        }
    }

    /**
     * Built on first use, so the empty view is inflated only when it is needed.
     */
    val emptyBinding by lazy {
        ViewWorkEmptyBinding.inflate(LayoutInflater.from(context)).apply {
            tvGo.visibility = View.GONE
            imageView10.text = getString(R.string.coin_record_empty)
        }
    }

    override fun initView() {
        loadRecords()
    }

    private fun loadRecords() = lifecycleScope.launch {
        val adapter = CoinRecordAdapter(R.layout.item_icon_record)
        mBinding.rlvCoinRecord.setAdapter(adapter)
        // Falls back to 1 only when arguments are null; a bundle without the key yields 0 from
        // getInt.
        val type = arguments?.getInt(ARG_TYPE) ?: 1
        val response = UserRepository.getCoinUsageFlow(type)
        // A failed response and an empty or null list both end in the empty view.
        if (response is ApiResponse.Success && !response.content.list.isNullOrEmpty()) {
            adapter.setList(response.content.list)
        } else {
            adapter.setEmptyView(emptyBinding.root)
        }
    }
}
