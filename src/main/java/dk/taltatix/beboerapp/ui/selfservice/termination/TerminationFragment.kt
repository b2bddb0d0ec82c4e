/*
 * Hosts the paged termination flow: a ViewPager2 fed by TerminationPagerAdapter, back and next
 * buttons, and a "page x of y" label. It shares TerminationViewModel with its pages through the
 * activity. The user gets past a page only when the view model reports that page's conditions
 * fulfilled, for button presses and swipes alike; otherwise a toast shows that page's message.
 * updatePageNum keeps the label and the buttons in step with the selected page.
 */
package dk.taltatix.beboerapp.ui.selfservice.termination

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2

import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.TerminationPagerAdapter
import dk.taltatix.beboerapp.databinding.FragmentSelfserviceTerminationBinding
import dk.taltatix.beboerapp.extensions.hideKeyboard

class TerminationFragment : Fragment() {

    private lateinit var pagerAdapter: TerminationPagerAdapter

    private var _binding: FragmentSelfserviceTerminationBinding? = null
    /**
     * Set in onCreateView; reading it while _binding is null throws.
     */
    private val binding get() = _binding!!

    private val viewModel: TerminationViewModel by activityViewModels()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSelfserviceTerminationBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new flow starts empty. A recreated one keeps what the user has entered while the view
        // model still holds it (rotation); a view model made anew (process restore) is reset too.
        if (savedInstanceState == null || viewModel.tenant.value == null) viewModel.reset()

        // LiveData calls this only once the view lifecycle starts, which is after pagerAdapter is
        // assigned below. A non-null list rebuilds the page set according to whether it is empty,
        // and the label goes back to page 1.
        viewModel.subLeases.observe(viewLifecycleOwner) { subLeases ->
            if (subLeases != null) {

                pagerAdapter.updateAdapter(subLeases.isNotEmpty())

                updatePageNum(1)
            }
        }

        //Setup PageView
        pagerAdapter = TerminationPagerAdapter(this)
        // A recreated pager gets its page back before the observer runs, so it starts with the
        // pages that the sub-leases held now give.
        viewModel.subLeases.value?.let { pagerAdapter.updateAdapter(it.isNotEmpty()) }
        binding.viewPager.adapter = pagerAdapter

        binding.back.setOnClickListener {
            navigateBack()

            hideKeyboard()
        }

        binding.next.setOnClickListener {
            val currentPage = binding.viewPager.currentItem
            if (currentPage < pagerAdapter.itemCount - 1) {
                navigateNext()
            }

            hideKeyboard()
        }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Swipes are gated here: any page past the first needs the page before it fulfilled.
            // Example: swiping from page 0 to 1 with page 0 unfinished sets currentItem back to 0.
            // That re-enters this method with position 0, which sets the label to 1, and the toast
            // shows page 0's message.
            override fun onPageSelected(position: Int) {
                if (position != 0 && !viewModel.isPageConditionsFulfilled(position - 1)) {
                    binding.viewPager.currentItem -= 1

                    Toast.makeText(context, viewModel.getPageConditionsMessage(binding.viewPager.currentItem), Toast.LENGTH_SHORT).show()
                } else {
                    updatePageNum(position + 1)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        updatePageNum(1)
    }

    /**
     * The back button is INVISIBLE on the first page, so it takes no clicks there.
     */
    private fun navigateBack() {
        val currentPage = binding.viewPager.currentItem
        binding.viewPager.currentItem = currentPage - 1
    }

    private fun navigateNext() {
        val currentPage = binding.viewPager.currentItem
        if (viewModel.isPageConditionsFulfilled(currentPage)) {
            binding.viewPager.currentItem = currentPage + 1
        } else {
            Toast.makeText(context, viewModel.getPageConditionsMessage(currentPage), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * page is 1-based. With 3 pages, page 1 hides back and page 3 hides next; INVISIBLE keeps the
     * buttons' space in the layout.
     */
    private fun updatePageNum(page: Int) {
        binding.pageNum.text = String.format(getString(R.string.page_num_out_of_num), page, pagerAdapter.itemCount)

        if (page > 1) binding.back.visibility = View.VISIBLE
        else binding.back.visibility = View.INVISIBLE

        if (page < pagerAdapter.itemCount) {
            binding.next.visibility = View.VISIBLE
            binding.next.text = getString(R.string.next)
        } else binding.next.visibility = View.INVISIBLE
    }
}
