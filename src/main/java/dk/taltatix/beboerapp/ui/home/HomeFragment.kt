/*
 * Builds the home screen from the user's session settings: a background logo, welcome text, an
 * optional latest-task card, a lease-termination banner and a two-column grid of tiles.
 * onViewCreated first registers observers on the home and main view models, then reads the
 * settings and starts the view model's loads, so results that arrive later are rendered by those
 * observers. Tile badges come from the main view model's live counts and, whenever the grid is
 * rebuilt, from counts held in MemoryCache. Tapping the latest task or the termination banner
 * navigates to a detail destination, passing a task id or the termination object in a bundle.
 */
package dk.taltatix.beboerapp.ui.home

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.TileAdapter
import dk.taltatix.beboerapp.databinding.FragmentHomeBinding
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.helpers.TaskHelper
import dk.taltatix.beboerapp.models.TileIdentifier
import dk.taltatix.beboerapp.ui.main.MainViewModel
import dk.taltatix.beboerapp.utils.MemoryCache
import dk.taltatix.beboerapp.utils.UserSession

class HomeFragment : Fragment() {

    companion object {
        const val SHOW_BADGES_DELAY = 250L;
    }

    // View variables
    private var _binding: FragmentHomeBinding? = null
    /**
     * Non-null accessor for the binding; it throws if used before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    private var gridLayoutManager: GridLayoutManager? = null

    private val mainViewModel: MainViewModel by activityViewModels()
    private val viewModel: HomeViewModel by activityViewModels()

    /**
     * Null until the tiles observer first builds it; the badge observers use safe calls, so a
     * count that arrives before then is not applied by them.
     */
    private var tileAdapter: TileAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Switches the latest-task card between three states: while loading, only the loading
        // container shows; once finished, either the task container or the empty container shows.
        viewModel.isRetrievingLatestTask.observe(viewLifecycleOwner) {
            if (it == true) {
                binding.latestTaskLoadingContainer.visibility = View.VISIBLE
                binding.latestTaskTaskContainer.visibility = View.GONE
                binding.latestTaskEmptyContainer.visibility = View.GONE
            } else {
                binding.latestTaskLoadingContainer.visibility = View.GONE

                // Read at the moment the flag turns false, so latestTask must already be set
                // before the flag is cleared.
                if (viewModel.latestTask.value != null) {
                    // The task was found
                    binding.latestTaskTaskContainer.visibility = View.VISIBLE
                    binding.latestTaskTaskTitle.text = viewModel.latestTask.value!!.subject
                    binding.latestTaskTaskDescription.text =
                        TaskHelper.formatTaskListString(requireContext(), viewModel.latestTask.value!!)
                } else {
                    // No task exists
                    binding.latestTaskEmptyContainer.visibility = View.VISIBLE
                }

            }
        }

        // Each newly published count updates the matching tile's badge on the current adapter.
        mainViewModel.tasksBadgeCount.observe(viewLifecycleOwner) {
            tileAdapter?.setBadge(TileIdentifier.MyTasks, it)
        }

        mainViewModel.messagesBadgeCount.observe(viewLifecycleOwner) {
            tileAdapter?.setBadge(TileIdentifier.Messages, it)
        }

        viewModel.tiles.observe(viewLifecycleOwner) {
            if (it != null) {
                this.requireActivity().runOnUiThread {
                    // Each non-null tile list gets a new two-column layout manager and a new
                    // adapter built over that list.
                    gridLayoutManager = GridLayoutManager(context, 2)
                    binding.recyclerView.layoutManager = gridLayoutManager
                    tileAdapter = TileAdapter(it, findNavController())
                    binding.recyclerView.adapter = tileAdapter

                    // If badge counts are cached, apply them to the grid
                    if (MemoryCache.getInstance().tasksBadgeCount != null &&
                        MemoryCache.getInstance().messagesBadgeCount != null &&
                        tileAdapter != null
                    ) {
                        // Apply the badges after a short delay
                        Handler(Looper.getMainLooper()).postDelayed({
                            // Runs SHOW_BADGES_DELAY (250 ms) after the adapter is attached and
                            // reads the cached counts again at that time. A count cleared by then
                            // is left to the next fetch, which the badge observers above apply.
                            MemoryCache.getInstance().tasksBadgeCount?.let { tileAdapter!!.setBadge(TileIdentifier.MyTasks, it) }
                            MemoryCache.getInstance().messagesBadgeCount?.let { tileAdapter!!.setBadge(TileIdentifier.Messages, it) }
                        }, SHOW_BADGES_DELAY)
                    }
                }
            }
        }

        // Only a non-null termination affects the banner; a null value does not hide a banner that
        // is already shown.
        viewModel.activeTermination.observe(viewLifecycleOwner) {
            if (it != null) {
                // The pattern gives an abbreviated weekday, a literal "d.", and then
                // day-month-year with a two-digit year.
                binding.leaseTerminationDate.text = DateHelper.formatDate(it.createdDate, "EEE 'd.' dd-MM-yy")
                binding.leaseTermination.visibility = View.VISIBLE
                // The listener captures this emission's termination, so each new value replaces
                // the listener with one that carries the newer object.
                binding.leaseTermination.setOnClickListener { _ ->
                    val bundle = bundleOf(
                        "activeTermination" to it
                    )
                    // The whole termination object is passed under the key activeTermination.
                    findNavController().navigate(R.id.action_home_to_view_document, bundle)
                }
            }
        }

        // Download the image
        Picasso.get()
            .load("https://portal.example${UserSession.getInstance().settings.homeSettings.logoUri}")
            .into(binding.backgroundImage)

        binding.welcomeTileTitle.text = UserSession.getInstance().settings.homeSettings.welcomeTitle
        binding.welcomeTileContent.text = UserSession.getInstance().settings.homeSettings.welcomeContent

        val tiles = UserSession.getInstance().settings.homeSettings.tiles

        // The tiles configured in the settings decide whether the latest-task card is shown and
        // fetched at all.
        if (tiles.any { tile -> tile == TileIdentifier.LatestTask }) {
            binding.latestTask.visibility = View.VISIBLE
            // Starts the fetch whose progress is rendered by the isRetrievingLatestTask observer
            // above.
            viewModel.getLatestTask(requireActivity())

            binding.latestTaskTaskContainer.setOnClickListener {
                // Guards against clicks while no task is loaded, for example after a failed fetch.
                if (viewModel.latestTask.value != null) {
                    val bundle = bundleOf(
                        "taskId" to viewModel.latestTask.value!!.taskId
                    )
                    findNavController().navigate(R.id.action_home_to_view_task, bundle)
                }
            }
        } else {
            binding.latestTask.visibility = View.GONE
        }

        // Load the active termination and the tiles
        viewModel.getActiveTermination(requireActivity())
        viewModel.setupTiles()

        // Add spacing around the tiles
        binding.recyclerView.addItemDecoration(SpacesItemDecoration(16))
    }

    /**
     * Inner class for spacing of the tiles
     */
    inner class SpacesItemDecoration(private val mSpace: Int) : RecyclerView.ItemDecoration() {
        /**
         * Every tile is offset by mSpace on all four sides, so two neighbouring tiles end up 2 ×
         * mSpace apart (32 pixels with the 16 passed in onViewCreated), while the outer edges get
         * 16 pixels.
         */
        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            outRect.left = mSpace
            outRect.right = mSpace
            outRect.bottom = mSpace
            outRect.top = mSpace
        }
    }
}
