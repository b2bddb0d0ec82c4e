package dk.taltatix.beboerapp.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import dk.taltatix.beboerapp.ui.tasks.builder.TaskBuilderAttachmentsFragment
import dk.taltatix.beboerapp.ui.tasks.builder.TaskBuilderBasicInfoFragment
import dk.taltatix.beboerapp.ui.tasks.builder.TaskBuilderCategoryFragment
import dk.taltatix.beboerapp.ui.tasks.builder.TaskBuilderDescriptionFragment
import dk.taltatix.beboerapp.ui.tasks.builder.TaskBuilderSummaryFragment
import dk.taltatix.beboerapp.ui.tasks.builder.TaskBuilderTypeFragment

/**
 * The builder's steps are children of fragment, the TaskBuilder; they find it again as their parent
 * fragment, also when the system builds them again.
 */
class TaskBuilderPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * This count must equal the number of branches in createFragment. Positions 0 to 5 set the
     * order of the builder steps.
     */
    override fun getItemCount(): Int = 6
    
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> TaskBuilderDescriptionFragment()
        1 -> TaskBuilderCategoryFragment()
        2 -> TaskBuilderTypeFragment()
        3 -> TaskBuilderBasicInfoFragment()
        4 -> TaskBuilderAttachmentsFragment()
        5 -> TaskBuilderSummaryFragment()
        else -> throw IndexOutOfBoundsException("No fragment at $position")
    }
}
