package dk.taltatix.beboerapp.ui.tasks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.adapters.TaskPagerAdapter
import dk.taltatix.beboerapp.databinding.FragmentBrowseTasksBinding
import dk.taltatix.beboerapp.utils.MemoryCache

/** The task list: Active and Completed tabs over the tasks in BrowseTasksViewModel. */
class BrowseTasksFragment : Fragment() {
    private val viewModel: BrowseTasksViewModel by activityViewModels()
    private var _binding: FragmentBrowseTasksBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBrowseTasksBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.adapter = TaskPagerAdapter(childFragmentManager, resources)
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // The cache, not the view model, tells whether to load: creating a task clears only the cache.
        if (MemoryCache.getInstance().tasksDataModel == null) viewModel.getTasks(requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
