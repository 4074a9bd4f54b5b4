/*
 * Feeds a ViewPager2 whose pages seem to repeat without end: it reports Int.MAX_VALUE pages and
 * maps each position back onto items by modulo, creating one BannerVideoFragment per page.
 */
package app.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brataren.photodance.net.bean.content.ActivityDialogBean
import com.brataren.photodance.ui.home.BannerVideoFragment

class HomePagerAdapter(
    fragment: Fragment,
    private val items: List<ActivityDialogBean.Active>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = Int.MAX_VALUE

    override fun createFragment(position: Int): Fragment {
        // With 3 items, position 7 gives 7 % 3 = 1, the second item.
        val realPosition = position % items.size
        val item = items[realPosition]

        return BannerVideoFragment.newInstance(item)
    }
}
