/*
 * Shows the lease maintenance entries and the maintenance balance, both read from a view model
 * shared with the activity. onViewCreated registers the observers and then starts both loads,
 * whose callbacks fill the list, the overview, failedMessage and isRefreshing. Each isRefreshing
 * change decides between showing the list with its balance or an empty state that carries
 * failedMessage. Pull-to-refresh reloads only the list.
 */
package dk.taltatix.beboerapp.ui.economy.leasemaintenance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.adapters.LeaseMaintenanceAdapter
import dk.taltatix.beboerapp.databinding.FragmentEconomyLeasemaintenanceBinding
import dk.taltatix.beboerapp.models.core.economy.leasemaintenance.MaintenanceListModel
import java.text.DecimalFormat

class LeaseMaintenanceFragment : Fragment() {

    /**
     * Scoped to the activity, so it outlives this fragment's view and still holds its last values
     * when the view is recreated.
     */
    val viewModel: LeaseMaintenanceViewModel by activityViewModels()

    private var _binding: FragmentEconomyLeasemaintenanceBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Stays null until the first non-null list arrives; the isRefreshing observer treats null like
     * an empty list.
     */
    private var leaseMaintenanceAdapter: LeaseMaintenanceAdapter? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEconomyLeasemaintenanceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // OBSERVE DATA
        viewModel.leaseMaintenanceList.observe(viewLifecycleOwner, Observer {
            if(it != null){
                setupAdapterForList(it)
            }
        })

        viewModel.economyOverview.observe(viewLifecycleOwner, Observer {
            if(it != null){
                // In an English locale a balance of 1234.5 becomes 1,234.50, and the kr. suffix is
                // then appended.
                val amountFormat = DecimalFormat("#,##0.00")
                binding.balanceText.text = amountFormat.format(it.maintenanceBalance) + " kr."
            }
        })

        viewModel.isRefreshing.observe(viewLifecycleOwner, Observer {
            binding.refreshView.isRefreshing = it
            // The empty state appears only when there are no list rows and failedMessage is
            // non-empty, for example after a successful load with zero entries; rows from an
            // earlier load keep the list visible even if a later load fails.
            if((leaseMaintenanceAdapter == null || leaseMaintenanceAdapter!!.source.isEmpty())
                && !viewModel.failedMessage.value.isNullOrEmpty()){
                binding.empty.visibility = View.VISIBLE
                binding.emptyText.visibility = View.VISIBLE
                binding.emptyIcon.visibility = View.VISIBLE
                binding.balanceContainer.visibility = View.GONE
                binding.emptyText.text = viewModel.failedMessage.value
            }else{
                binding.empty.visibility = View.GONE
                binding.emptyText.visibility = View.GONE
                binding.emptyIcon.visibility = View.GONE
                binding.balanceContainer.visibility = View.VISIBLE
                binding.emptyText.text = viewModel.failedMessage.value
            }
        })

        // REFRESH LOGIC
        binding.refreshView.setOnRefreshListener {
            viewModel.getLeaseMaintenanceList(requireActivity())
        }

        // Both loads run on every view creation, including when the user returns to this fragment.
        viewModel.getLeaseMaintenanceList(requireActivity())
        viewModel.getEconomyOverviewData(requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.leaseMaintenanceList.removeObservers(viewLifecycleOwner)
        viewModel.isRefreshing.removeObservers(viewLifecycleOwner)
    }

    private fun setupAdapterForList(source: MaintenanceListModel){

        // Observers fire on the main thread, where runOnUiThread runs the block at once, so
        // linearLayoutManager is set before the divider below reads its orientation.
        activity?.runOnUiThread {
            leaseMaintenanceAdapter = LeaseMaintenanceAdapter(requireContext(), source, parentFragmentManager)
            binding.list.adapter = leaseMaintenanceAdapter
            linearLayoutManager = LinearLayoutManager(requireContext())
            binding.list.layoutManager = linearLayoutManager
        }

        val decoration = DividerItemDecoration(
            binding.list.context,
            linearLayoutManager.orientation
        )
        // A new adapter is built on every list update, but the divider is added only once so that
        // repeated updates do not stack dividers.
        if (binding.list.itemDecorationCount == 0) {
            binding.list.addItemDecoration(decoration)
        }
    }
}
