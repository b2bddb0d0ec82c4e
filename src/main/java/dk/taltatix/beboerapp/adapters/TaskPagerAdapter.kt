/*
 * Supplies a two-tab pager through FragmentPagerAdapter: page 0 shows active tasks and page 1
 * completed ones, with each tab's title read from string resources.
 */
package dk.taltatix.beboerapp.adapters

import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.ui.tasks.BrowserActiveTaskFragment
import dk.taltatix.beboerapp.ui.tasks.BrowserCompletedTaskFragment

class TaskPagerAdapter(fragmentManager: FragmentManager,
                       val resources: Resources) : FragmentPagerAdapter(fragmentManager) {
    
    /**
     * Positions map to pages in the same order here and in getPageTitle; any position from
     * getCount's 2 upward throws.
     */
    override fun getItem(i: Int): Fragment = when (i) {
        0 -> BrowserActiveTaskFragment()
        1 -> BrowserCompletedTaskFragment()
        else -> throw IndexOutOfBoundsException("No fragment at $i")
    }
    
    override fun getCount() = 2
    
    override fun getPageTitle(position: Int): CharSequence = when (position) {
        0 -> resources.getString(R.string.browse_task_active)
        1 -> resources.getString(R.string.browse_task_complete)
        else -> throw IndexOutOfBoundsException("No fragment at $position")
    }
}
