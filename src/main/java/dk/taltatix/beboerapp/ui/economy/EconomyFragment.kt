/*
 * Builds the economy overview from the UserSession settings when the view is created. It shows the
 * intro text and a two-column grid of tiles filtered by module flags. When the account overview
 * module is on, it also shows a rent widget fed by the activity-scoped
 * LeaseAccountOverviewViewModel. The statements load only when that view model holds none yet, so
 * the widget reuses data the account overview screen already loaded.
 */
package dk.taltatix.beboerapp.ui.economy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.EconomyPostingAdapter
import dk.taltatix.beboerapp.adapters.TileAdapter
import dk.taltatix.beboerapp.databinding.FragmentEconomyBinding
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.TileIdentifier
import dk.taltatix.beboerapp.ui.economy.leaseaccountoverview.LeaseAccountOverviewViewModel
import dk.taltatix.beboerapp.utils.UserSession

/**
 * The economy overview: the intro text, the upcoming rent payment (from the rent account
 * statements) and a tile for each economy screen that the module settings enable.
 */
class EconomyFragment : Fragment() {

    private var _binding: FragmentEconomyBinding? = null
    private val binding get() = _binding!!

    private val accountViewModel: LeaseAccountOverviewViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEconomyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val settings = UserSession.getInstance().settings
        // Missing economy settings give an empty text, which hides the description.
        val information = settings.economySettings?.information.orEmpty()
        binding.description.visibility = if (information.isBlank()) View.GONE else View.VISIBLE
        binding.economyContent.text = information

        val modules = settings.moduleSettings
        // Keeps the order written below and leaves out each tile whose module is off; e.g. with
        // only rent and laundry on, the grid shows just those two.
        val tiles = listOfNotNull(
            TileIdentifier.Economy_Rent.takeIf { modules.economyRent },
            TileIdentifier.Economy_AccountOverview.takeIf { modules.economyAccountOverview },
            TileIdentifier.Economy_Laundry.takeIf { modules.economyLaundry },
            TileIdentifier.Economy_Maintenance.takeIf { modules.economyMaintenance }
        )
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.adapter = TileAdapter(tiles, findNavController())

        // With the module off, the rent widget is neither observed nor loaded.
        if (!modules.economyAccountOverview) return
        accountViewModel.upcomingRentAccountStatement.observe(viewLifecycleOwner) { upcoming ->
            binding.upcomingRentWidget.visibility = if (upcoming == null) View.GONE else View.VISIBLE
            if (upcoming != null) {
                binding.balance.text = EconomyPostingAdapter.formatKr(requireContext(), upcoming.amount)
                // The date is the first posting's due date as day and month name; first() needs
                // the statement to have at least one posting.
                binding.upcomingDate.text = getString(R.string.expire_date, DateHelper.formatDate(upcoming.postings.first().dueDate, "dd MMMM"))
            }
        }
        binding.detailsButton.setOnClickListener { findNavController().navigate(R.id.nav_economy_leaseaccountoverview) }
        // Loads only while the list is still null, so a list already held is reused.
        if (accountViewModel.rentAccountList.value == null) {
            accountViewModel.getLeaseAccountOverviewList(requireActivity(), requireContext())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
