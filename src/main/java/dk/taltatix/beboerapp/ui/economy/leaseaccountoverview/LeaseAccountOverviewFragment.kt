/*
 * Shows a rent account overview: a widget for an upcoming statement and a list of the other
 * statements, both read from a view model shared with the activity. onViewCreated registers
 * LiveData observers first, then either requests data through the view model or, when a list is
 * already stored, rebuilds the adapters straight from the stored values. One observer fills the
 * list, one shows or hides the widget, and the refresh observer also decides whether the failure
 * text appears, reading failedMessage at that moment. Pull-to-refresh repeats the same request,
 * and the details button animates the widget's inner list between collapsed and expanded.
 */
package dk.taltatix.beboerapp.ui.economy.leaseaccountoverview

import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.LeaseAccountOverviewAdapter
import dk.taltatix.beboerapp.adapters.RentAccountWidgetAdapter
import dk.taltatix.beboerapp.databinding.FragmentEconomyLeaseaccountoverviewBinding
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.core.economy.rentAccount.RentAccountListModel
import dk.taltatix.beboerapp.models.core.economy.rentAccount.RentAccountModel
import java.text.DecimalFormat

class LeaseAccountOverviewFragment : Fragment() {

    /**
     * Backing field for the view binding, set in onCreateView; the binding getter throws if it is
     * read while this is null.
     */
    private var _binding: FragmentEconomyLeaseaccountoverviewBinding? = null
    private val binding get() = _binding!!
    private lateinit var linearLayoutManager : LinearLayoutManager
    private lateinit var leaseAccountOverviewAdapter : LeaseAccountOverviewAdapter
    private lateinit var rentAccountWidgetAdapter: RentAccountWidgetAdapter

    /**
     * Scoped to the host activity, so loaded values outlive this fragment's view and can be
     * redrawn without a new request.
     */
    val viewModel: LeaseAccountOverviewViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentEconomyLeaseaccountoverviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Observer to show results of new data from response listener
        viewModel.rentAccountList.observe(viewLifecycleOwner) {
            // A null list is skipped, while an empty list still replaces the adapter.
            if(it != null){
                setupAdapterForList(it)
            }
        }

        //Observer to show or hide the upcoming statement widget
        viewModel.upcomingRentAccountStatement.observe(viewLifecycleOwner) {
            // When a statement is present, the widget is filled and its balance, date and button
            // are shown; on null the placeholder text replaces them.
            if(it != null) {
                setupWidget(it)
                binding.nothingToDisplay.visibility = View.GONE
                binding.balance.visibility = View.VISIBLE
                binding.detailsButton.visibility = View.VISIBLE
                binding.upcomingDate.visibility = View.VISIBLE
            } else {
                binding.nothingToDisplay.visibility = View.VISIBLE
                binding.balance.visibility = View.GONE
                binding.upcomingDate.visibility = View.GONE
                binding.detailsButton.visibility = View.GONE
            }
        }

        //Observer to show refresh state and the empty message
        viewModel.isRefreshing.observe(viewLifecycleOwner) {
            binding.refreshView.isRefreshing = it
            // The failure text is shown only when no adapter exists yet or its source is empty,
            // and only if failedMessage is non-empty. With rows on screen it stays hidden. The
            // text is copied in both branches.
            if (!this::leaseAccountOverviewAdapter.isInitialized || leaseAccountOverviewAdapter.source.isEmpty()) {
                if(viewModel.failedMessage.value.isNullOrEmpty()) {
                    binding.empty.visibility = View.GONE
                    binding.emptyIcon.visibility = View.GONE
                } else {
                    binding.empty.visibility = View.VISIBLE
                    binding.emptyIcon.visibility = View.VISIBLE
                }
                binding.empty.text = viewModel.failedMessage.value
            } else {
                binding.empty.visibility = View.GONE
                binding.emptyIcon.visibility = View.GONE
                binding.empty.text = viewModel.failedMessage.value
            }
        }

        //Reload lease account overview from api on pull-to-refresh
        binding.refreshView.setOnRefreshListener {
            viewModel.getLeaseAccountOverviewList(requireActivity(), requireContext())
        }

        //Read lease account overview from api, if list is null
        if (viewModel.rentAccountList.value == null) {
            viewModel.getLeaseAccountOverviewList(requireActivity(), requireContext())
        } else {
            setupAdapterForList(viewModel.rentAccountList.value!!)
            if (viewModel.upcomingRentAccountStatement.value != null) {
                setupWidget(viewModel.upcomingRentAccountStatement.value!!)
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

        viewModel.rentAccountList.removeObservers(viewLifecycleOwner)
        viewModel.isRefreshing.removeObservers(viewLifecycleOwner)
    }


    //Setup current shown list and set up adapter with data
    private fun setupAdapterForList(source: RentAccountListModel) {
        // runOnUiThread runs the block at once when called on the main thread, as the observers
        // and onViewCreated are. This means linearLayoutManager is assigned before the divider
        // below reads its orientation. Each call replaces the previous adapter with a new one.
        activity?.runOnUiThread {
            leaseAccountOverviewAdapter = LeaseAccountOverviewAdapter(requireContext(), source, parentFragmentManager)
            binding.list.adapter = leaseAccountOverviewAdapter
            linearLayoutManager = LinearLayoutManager(requireContext())
            binding.list.layoutManager = linearLayoutManager
        }

        //Build divider line between list items
        val divider = DividerItemDecoration(binding.list.context, linearLayoutManager.orientation)
        // The guard keeps repeated list updates from stacking a second divider on the list.
        if (binding.list.itemDecorationCount == 0)
            binding.list.addItemDecoration(divider)
    }

    /**
     * Fills the widget with the statement's amount and the due date of its first posting, then
     * puts the details section in its collapsed state.
     */
    private fun setupWidget(source: RentAccountModel) {
        activity?.runOnUiThread {
            rentAccountWidgetAdapter = RentAccountWidgetAdapter(requireContext(), source, parentFragmentManager)
            binding.widgetList.adapter = rentAccountWidgetAdapter
            linearLayoutManager = LinearLayoutManager(requireContext())
            binding.widgetList.layoutManager = linearLayoutManager
        }

        val amountFormat = DecimalFormat(requireContext().getString(R.string.decimal_format_double_zero))
        binding.balance.text = String.format(requireContext().getString(R.string.krFormat), amountFormat.format(source.amount))

        // The "dd MMMM" pattern gives the day followed by the month name.
        binding.upcomingDate.text = String.format(getString(R.string.expire_date), DateHelper.formatDate(source.postings.first().dueDate, "dd MMMM"))

        // The click listener captures this local variable. Each call to setupWidget resets it to
        // collapsed and installs a new listener, so the toggle always tracks the latest statement.
        var showDetails = false
        hideShowDetails(showDetails)
        binding.detailsButton.setOnClickListener {
            showDetails = !showDetails
            hideShowDetails(showDetails)

        }
    }

    private fun hideShowDetails(showDetails: Boolean) {
        // The delayed transitions start before the layout params change, so ChangeBounds animates
        // the resize each container goes through.
        TransitionManager.beginDelayedTransition(binding.widgetContainer, ChangeBounds())
        TransitionManager.beginDelayedTransition(binding.earlierPaymentsLayout, ChangeBounds())
        TransitionManager.beginDelayedTransition(binding.list, ChangeBounds())
        if(showDetails){
            binding.detailsText.text = getString(R.string.lease_account_hide_details)
            binding.widgetIcon.setImageResource(R.drawable.ic_caret_up)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Expanded state: the widget list goes back to wrap content so all of its rows show.
            binding.widgetList.layoutParams = params
        } else {
            binding.detailsText.text = getString(R.string.lease_account_show_details)
            binding.widgetIcon.setImageResource(R.drawable.ic_caret_down)
            TransitionManager.beginDelayedTransition(binding.widgetList, ChangeBounds())
            val zeroHeightParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0
            )
           val wrapContentParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Collapsed state: a height of zero hides the widget list's rows, and the surrounding
            // containers are set to wrap content so they shrink with it.
            binding.widgetList.layoutParams = zeroHeightParams
            binding.widgetContainer.layoutParams = wrapContentParams
            binding.earlierPaymentsLayout.layoutParams = wrapContentParams
            binding.list.layoutParams = wrapContentParams

        }
    }

}
