/*
 * Hosts a task's detail and comments as two tabs of a ViewPager and loads the task named by the
 * "taskId" argument. It observes the activity-scoped ViewTaskViewModel. A non-null task reveals
 * the tabs and pager and hides the progress bar, showViewPager toggles only the tab strip, and
 * taskName sets the action bar title. Selecting the second tab marks the comments as read. When
 * the fragment is destroyed, the shared task is cleared so the next opening starts from the
 * loading state.
 */
package dk.taltatix.beboerapp.ui.tasks.viewtask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.ViewTaskPagerAdapter
import dk.taltatix.beboerapp.databinding.FragmentViewtaskBinding
import dk.taltatix.beboerapp.models.FullTaskModel
import dk.taltatix.beboerapp.ui.tasks.BrowseTasksViewModel

class ViewTaskFragment : Fragment() {

    private val browseTaskViewModel: BrowseTasksViewModel by activityViewModels()
    private val viewModel: ViewTaskViewModel by activityViewModels()
    private var _binding: FragmentViewtaskBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentViewtaskBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.task.observe(viewLifecycleOwner) {
            setState(it)
        }

        viewModel.showViewPager.observe(viewLifecycleOwner) {
            viewPagerState(it)
        }

        viewModel.taskName.observe(viewLifecycleOwner) {
            // The name is shown only when it matches the loaded task's title, and otherwise a
            // generic task title string is used.
            if (it != viewModel.task.value?.title) (activity as AppCompatActivity).supportActionBar?.title = resources.getText(R.string.viewtask_task)
            else (activity as AppCompatActivity).supportActionBar?.title = it
        }

        binding.viewPager.adapter = ViewTaskPagerAdapter(childFragmentManager, resources)
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // The icons can only be set after setupWithViewPager, because that call creates the tabs.
        // Tab 0 is the task file and tab 1 is the comments.
        binding.tabLayout.getTabAt(0)?.setIcon(R.drawable.ic_file_alt)
        binding.tabLayout.getTabAt(1)?.setIcon(R.drawable.ic_comments)

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                if (position == 1) {
                    viewModel.markCommentsAsRead()
                }
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })

        // When arguments exist, getLong yields 0 for a missing key, so taskId is null only when
        // there are no arguments at all.
        val taskId = arguments?.getLong("taskId")
        val navigateToComments = arguments?.getBoolean("navigateToComments")

        if (taskId != null) {
            viewModel.fetchTask(taskId, requireActivity(), browseTaskViewModel)
            if (navigateToComments == true) {
                // The page-change listener is already registered, so switching to page 1 here also
                // fires onPageSelected and marks the comments as read.
                binding.viewPager.setCurrentItem(1, true)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released together with the view, and any later access through binding
        // would throw.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resetting the shared task means observers, including the comments fragment, receive
        // null. setupComments then returns early.
        viewModel.task.value = null
    }

    /**
     * Only the tab strip is hidden. The pager stays visible, so the comment input keeps its space
     * while the keyboard is up.
     */
    private fun viewPagerState(showViewPager: Boolean?) {
        if (showViewPager == true) {
            binding.tabLayout.visibility = View.VISIBLE
        } else {
            binding.tabLayout.visibility = View.GONE
        }
    }

    private fun setState(task: FullTaskModel?) {
        if (task != null) {
            binding.tabLayout.visibility = View.VISIBLE
            binding.viewPager.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
        }
    }
}
