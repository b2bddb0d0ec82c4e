/*
 * Shows the self-service screen. It builds a two-column tile grid, keeps a badge count on the My
 * Applications tile, fills a termination widget and shows an optional description text. All data
 * comes from the activity-scoped SelfServiceViewModel as LiveData. onViewCreated registers every
 * observer before it calls setupTiles, so the tile list that setupTiles posts is delivered to an
 * observer that is already registered. When a tile list arrives, that observer creates the
 * adapter. Badge updates go through a safe call, so a count that arrives while no adapter exists
 * yet is dropped.
 */
package dk.taltatix.beboerapp.ui.selfservice

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.TileAdapter
import dk.taltatix.beboerapp.databinding.FragmentSelfserviceBinding
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.TileIdentifier
import dk.taltatix.beboerapp.models.core.documents.Document
import dk.taltatix.beboerapp.utils.MemoryCache

class SelfServiceFragment : Fragment() {

    companion object {
        /**
         * Delay in milliseconds before the cached badge count is put on a newly created adapter.
         */
        const val SHOW_BADGES_DELAY = 250L
    }

    private var _binding: FragmentSelfserviceBinding? = null
    /**
     * Valid only while _binding is set; any access before onCreateView throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val viewModel: SelfServiceViewModel by activityViewModels()
    private var model: Document? = null

    /**
     * Stays null until the first non-null tile list arrives, which is why every badge call uses a
     * safe call.
     */
    private var tileAdapter: TileAdapter? = null
    /**
     * Assigned only inside the tiles observer, so reading it before the first tile list arrives
     * throws.
     */
    private lateinit var gridLayoutManager: GridLayoutManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSelfserviceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each non-null tile list replaces both the layout manager and the adapter, so badges set
        // on the previous adapter are lost; the block below puts the cached count back.
        viewModel.tiles.observe(viewLifecycleOwner) { _tiles ->
            _tiles?.let { tiles ->
                requireActivity().runOnUiThread {
                    gridLayoutManager = GridLayoutManager(context, 2)
                    binding.recyclerView.layoutManager = gridLayoutManager

                    tileAdapter = TileAdapter(tiles, findNavController())
                    binding.recyclerView.adapter = tileAdapter

                    if (MemoryCache.instance.selfserviceBadgeCount != null && tileAdapter != null) {
                        // The cache is read again when the delayed runnable runs, so the badge
                        // shows the cached value from 250 ms later, not from the moment of
                        // posting.
                        Handler().postDelayed({
                            tileAdapter?.setBadge(
                                TileIdentifier.SelfService_MyApplications,
                                MemoryCache.instance.selfserviceBadgeCount!!
                            )
                        }, SHOW_BADGES_DELAY)
                    }
                }
            }
        }

        // Observes badge events.
        viewModel.selfserviceBadgeCount.observe(viewLifecycleOwner) { count ->
            tileAdapter?.setBadge(TileIdentifier.SelfService_MyApplications, count)
        }

        // The termination date alone controls whether the widget is visible; the view model posts
        // null on failure, which hides the widget.
        viewModel.terminationWidgetTerminationDate.observe(viewLifecycleOwner) { date ->
            if (date != null) {
                binding.terminatedWidget.visibility = View.VISIBLE
                binding.terminatedWidgetPayingUntil.text = DateHelper.formatDate(date, "EEE dd-MM-yy")
            } else {
                binding.terminatedWidget.visibility = View.GONE
            }
        }

        // A null or empty inspector name leaves the current text unchanged instead of clearing it.
        viewModel.terminationWidgetInspector.observe(viewLifecycleOwner) { name ->
            if (name != null && name != "") {
                binding.terminatedWidgetInspector.text = name
            }
        }

        viewModel.terminationWidgetInspectionDate.observe(viewLifecycleOwner) { date ->
            if (date != null) {
                binding.terminatedWidgetInspectionDate.text = DateHelper.formatDate(date, "EEE dd-MM-yy")
            }
        }

        // The description is read once, when the view model is built; a blank value hides the
        // whole description view.
        binding.description.visibility = if (viewModel.description.isBlank()) View.GONE else View.VISIBLE
        binding.economyContent.text = viewModel.description

        viewModel.setupTiles()
        // Adds 16 px on all four sides of each tile, so two adjacent tiles end up 32 px apart.
        binding.recyclerView.addItemDecoration(SpacesItemDecoration(16))

        binding.watchTerminationDocument.setOnClickListener {
            // The id is null until the widget data has loaded, and stays null if the request
            // failed.
            findNavController().navigate(
                R.id.action_selfservice_to_view_document,
                bundleOf("activeTermination" to viewModel.terminationWidgetDocumentId.value)
            )
        }
    }

    inner class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: androidx.recyclerview.widget.RecyclerView, state: androidx.recyclerview.widget.RecyclerView.State) {
            outRect.left = space
            outRect.right = space
            outRect.bottom = space
            outRect.top = space
        }
    }



}
