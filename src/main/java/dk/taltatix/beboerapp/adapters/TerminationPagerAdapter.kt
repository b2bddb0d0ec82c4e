/*
 * Drives the termination flow's pages in a ViewPager2. There are seven steps normally and eight
 * when sub-leases exist; in that case the sub-lease step sits at position 2 and every later step
 * moves one place along. updateAdapter switches between the two flows and makes the pager reload.
 * getItemId and containsItem give each step one fixed id, so its fragment follows it when
 * positions change.
 */
package dk.taltatix.beboerapp.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import dk.taltatix.beboerapp.ui.selfservice.termination.TerminationContactFragment
import dk.taltatix.beboerapp.ui.selfservice.termination.TerminationDatesFragment
import dk.taltatix.beboerapp.ui.selfservice.termination.TerminationInformationFragment
import dk.taltatix.beboerapp.ui.selfservice.termination.TerminationInspectionFragment
import dk.taltatix.beboerapp.ui.selfservice.termination.TerminationNewAddressFragment
import dk.taltatix.beboerapp.ui.selfservice.termination.TerminationReasonFragment
import dk.taltatix.beboerapp.ui.selfservice.termination.TerminationSubLeasesFragment
import dk.taltatix.beboerapp.ui.selfservice.termination.TerminationSummaryFragment

class TerminationPagerAdapter(fragment: Fragment): FragmentStateAdapter(fragment) {
    /**
     * Starts false, so the pager shows the seven-step flow until updateAdapter is called with
     * true.
     */
    private var hasSubLeases: Boolean = false

    fun updateAdapter(hasSubLeases: Boolean) {
        this.hasSubLeases = hasSubLeases
        // Both the count and the step at each position from 2 onward change, so the whole set is
        // reloaded.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (hasSubLeases) {
            8
        } else 7
    }

    /**
     * Each page keeps its id, its place in the flow with sub-leases, whether or not that page is
     * shown. The pager keys its fragments by id, so a page that moves to another position is not
     * shown there with another page's fragment.
     */
    override fun getItemId(position: Int): Long {
        // Example without sub-leases: position 2 is the dates step and gets id 3, the same id it
        // has in the eight-step flow; positions 0 and 1 keep their own number as id.
        return if (hasSubLeases || position < 2) position.toLong() else position + 1L
    }

    override fun containsItem(itemId: Long): Boolean {
        // With sub-leases, ids 0 to 7 are all live; without them, id 2 (the sub-lease step) is
        // dropped, so the pager discards that step's fragment.
        return itemId in 0..7 && (hasSubLeases || itemId != 2L)
    }

    override fun createFragment(position: Int): Fragment {
        return if (hasSubLeases) {
            when (position) {
                0 -> TerminationInformationFragment()
                1 -> TerminationReasonFragment()
                2 -> TerminationSubLeasesFragment()
                3 -> TerminationDatesFragment()
                4 -> TerminationInspectionFragment()
                5 -> TerminationContactFragment()
                6 -> TerminationNewAddressFragment()
                7 -> TerminationSummaryFragment()
                else -> throw IndexOutOfBoundsException("No fragment at $position")
            }
        } else {
            when (position) {
                0 -> TerminationInformationFragment()
                1 -> TerminationReasonFragment()
                2 -> TerminationDatesFragment()
                3 -> TerminationInspectionFragment()
                4 -> TerminationContactFragment()
                5 -> TerminationNewAddressFragment()
                6 -> TerminationSummaryFragment()
                else -> throw IndexOutOfBoundsException("No fragment at $position")
            }
        }

    }
}
