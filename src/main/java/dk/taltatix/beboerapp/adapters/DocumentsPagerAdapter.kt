/*
 * Feeds a two-tab pager: page 0 the latest documents, page 1 the document groups, with tab titles
 * read from resources. getItem creates a new fragment on each call, and any index other than 0 or
 * 1 throws.
 */
package dk.taltatix.beboerapp.adapters

import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.ui.document.BrowseDocumentGroupsFragment
import dk.taltatix.beboerapp.ui.document.BrowseDocumentsFragment

class DocumentsPagerAdapter(fragmentManager: FragmentManager,
                            val resources: Resources) : FragmentPagerAdapter(fragmentManager) {

    override fun getItem(i: Int): Fragment = when (i) {
        0 -> BrowseDocumentsFragment()
        1 -> BrowseDocumentGroupsFragment()
        else -> throw IndexOutOfBoundsException("No fragment at $i")
    }

    override fun getCount() = 2

    /**
     * Titles follow the same index order as getItem, so tab 0 always matches page 0.
     */
    override fun getPageTitle(position: Int): CharSequence = when (position) {
        0 -> resources.getString(R.string.documents_tab_latest)
        1 -> resources.getString(R.string.documents_tab_groups)
        else -> throw IndexOutOfBoundsException("No fragment at $position")
    }
}
