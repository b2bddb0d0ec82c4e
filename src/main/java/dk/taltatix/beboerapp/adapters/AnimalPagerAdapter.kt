/*
 * Serves the two fixed pages of an animal application to a pager, building each page through the
 * factory passed in; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is
 * resumed, and any index other than 0 or 1 throws.
 */
package dk.taltatix.beboerapp.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The two pages of an animal application: 0 the conditions, 1 the form.
 */
class AnimalPagerAdapter(fragmentManager: FragmentManager, private val conditions: () -> Fragment, private val form: () -> Fragment) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(i: Int): Fragment = when (i) {
        0 -> conditions()
        1 -> form()
        else -> throw IndexOutOfBoundsException("No fragment at $i")
    }

    override fun getCount() = 2
}
