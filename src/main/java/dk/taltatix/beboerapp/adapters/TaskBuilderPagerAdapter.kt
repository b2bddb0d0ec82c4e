package dk.taltatix.beboerapp.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import dk.taltatix.beboerapp.activities.TaskBuilder
import dk.taltatix.beboerapp.ui.tasks.builder.TaskBuilderAttachmentsFragment
import dk.taltatix.beboerapp.ui.tasks.builder.TaskBuilderBasicInfoFragment
import dk.taltatix.beboerapp.ui.tasks.builder.TaskBuilderCategoryFragment
import dk.taltatix.beboerapp.ui.tasks.builder.TaskBuilderDescriptionFragment
import dk.taltatix.beboerapp.ui.tasks.builder.TaskBuilderSummaryFragment
import dk.taltatix.beboerapp.ui.tasks.builder.TaskBuilderTypeFragment

class TaskBuilderPagerAdapter(fragment: Fragment, private val taskBuilder: TaskBuilder) : FragmentStateAdapter(fragment) {
    /**
     * This count must equal the number of branches in createFragment. Positions 0 to 5 set the
     * order of the builder steps.
     */
    override fun getItemCount(): Int = 6
    
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> TaskBuilderDescriptionFragment(taskBuilder)
        1 -> TaskBuilderCategoryFragment(taskBuilder)
        2 -> TaskBuilderTypeFragment(taskBuilder)
        3 -> TaskBuilderBasicInfoFragment(taskBuilder)
        4 -> TaskBuilderAttachmentsFragment(taskBuilder)
        // The summary is the only step that is not given the shared taskBuilder.
        5 -> TaskBuilderSummaryFragment()
        else -> throw IndexOutOfBoundsException("No fragment at $position")
    }
}
