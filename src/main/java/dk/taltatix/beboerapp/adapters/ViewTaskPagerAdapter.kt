/*
 * Supplies the task view's two tabs to a pager, creating a new details or comments fragment for
 * each request and taking the titles from string resources. The fragments are created without
 * arguments, and any index other than 0 or 1 throws, for pages and titles alike.
 */
package dk.taltatix.beboerapp.adapters

import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.ui.tasks.viewtask.ViewTaskCommentsFragment
import dk.taltatix.beboerapp.ui.tasks.viewtask.ViewTaskDetailsFragment

/** The task view's tabs: 0 details, 1 comments. */
class ViewTaskPagerAdapter(fragmentManager: FragmentManager, val resources: Resources) : FragmentPagerAdapter(fragmentManager) {

    /**
     * FragmentPagerAdapter calls this only when it has no fragment kept for the index, so it has
     * to return a new instance.
     */
    override fun getItem(i: Int): Fragment = when (i) {
        0 -> ViewTaskDetailsFragment()
        1 -> ViewTaskCommentsFragment()
        else -> throw IndexOutOfBoundsException("No fragment at $i")
    }

    override fun getCount() = 2

    override fun getPageTitle(position: Int): CharSequence = when (position) {
        0 -> resources.getString(R.string.viewtask_tab_details)
        1 -> resources.getString(R.string.viewtask_tab_comments)
        else -> throw IndexOutOfBoundsException("No fragment at $position")
    }
}
