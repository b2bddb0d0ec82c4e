/*
 * Shows a rent breakdown as a stacked donut chart, a list of rent lines with a total, and a list
 * of non-zero balances, all built from the overview held in the activity-scoped
 * LeaseRentViewModel. For each non-null overview, onViewCreated's observer calls setupChart,
 * setupRentList and setupBalanceList, then swaps the progress bar for the content. It asks the
 * view model to fetch only when no value is present yet. Chart rings and coloured rent rows both
 * sort lines by amount in descending order and pick colours by the same sorted position, so a
 * row's ball matches its ring.
 */
package dk.taltatix.beboerapp.ui.economy.leaserent

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.FragmentEconomyLeaserentBinding
import dk.taltatix.beboerapp.databinding.ItemEconomyLeaserentBalanceCellBinding
import dk.taltatix.beboerapp.databinding.ItemEconomyLeaserentRentCellBinding
import dk.taltatix.beboerapp.models.core.economy.EconomyOverviewLine
import dk.taltatix.beboerapp.utils.UserSession
import java.text.DecimalFormat

class LeaseRentFragment : Fragment() {

    private var _binding: FragmentEconomyLeaserentBinding? = null
    /**
     * Valid only once onCreateView has assigned _binding; reading it earlier makes !! throw
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so a loaded overview outlives this fragment's view, and a
     * re-created fragment reuses it instead of fetching again.
     */
    val viewModel: LeaseRentViewModel by activityViewModels()
    /**
     * Nine segment colours, indexed by a line's position among the rent lines sorted in descending
     * order, in both setupChart and setupRentList.
     */
    private val colors = listOf(R.color.colorGraphSegment1, R.color.colorGraphSegment2, R.color.colorGraphSegment3,
                                    R.color.colorGraphSegment4, R.color.colorGraphSegment5, R.color.colorGraphSegment6,
                                    R.color.colorGraphSegment7, R.color.colorGraphSegment8, R.color.colorGraphSegment9)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentEconomyLeaserentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LiveData delivers the current value when the observer becomes active and again on each
        // change; a null value means nothing has loaded yet, so the spinner stays visible.
        viewModel.economyOverview.observe(viewLifecycleOwner) { overview ->

            if (overview == null)
                return@observe

            setupChart()
            setupRentList()
            setupBalanceList()

            binding.progressBar.visibility = View.GONE
            binding.content.visibility = View.VISIBLE
        }

        if(viewModel.economyOverview.value == null)
            viewModel.getEconomyOverviewData(requireActivity())

        val navController = findNavController()

        binding.buttonLeaseaccountoverview.setOnClickListener {
            navController.navigate(R.id.action_economy_leaserent_to_leaseaccountoverview)
        }
    }

    private fun setupRentList() {
        // The observer already runs on the main thread, where runOnUiThread executes immediately;
        // if the fragment is detached, activity is null and no rows are added.
        activity?.runOnUiThread {
            // Grouping separators and exactly two decimals using the default locale's symbols,
            // e.g. 1234.5 becomes "1.234,50" with Danish symbols.
            var amountFormat = DecimalFormat("#,###.00")
            // Sorted by amount in descending order, e.g. 5000, 300, -150, the same ordering
            // setupChart uses, so positions line up.
            var linesSorted = viewModel.economyOverview.value!!.rentOverviewLines.sortedWith(compareByDescending{ it.amount })

            // The color index follows the line's position in the sorted list, matching the chart segments
            var index = 0
            for(line in linesSorted)
            {
                if(!line.negative)
                    binding.rentContainer.addView(buildRentCellView(line, index))

                index++
            }

            // Negative lines follow without a color ball; the first one gets a separating divider
            var first = true
            for(line in linesSorted)
            {
                if(!line.negative)
                    continue

                // A null index hides the colour ball, and only the first negative line gets the
                // grey divider.
                binding.rentContainer.addView(buildRentCellView(line, null, first))
                first = false
            }

            // The total row shows the overview's rent field as given rather than a sum of the
            // listed lines, in bold black with its ball hidden.
            val totalRentCell = ItemEconomyLeaserentRentCellBinding.inflate(layoutInflater)
            totalRentCell.ball.visibility = View.INVISIBLE
            totalRentCell.title.text = getString(R.string.rent_total)
            totalRentCell.title.setTypeface(null, Typeface.BOLD)
            totalRentCell.title.setTextColor(resources.getColor(R.color.colorBlack))
            totalRentCell.divider.setBackgroundColor(resources.getColor(R.color.colorBlack))
            totalRentCell.amount.text = "${amountFormat.format(viewModel.economyOverview.value!!.rent)} kr."
            totalRentCell.amount.setTypeface(null, Typeface.BOLD)
            totalRentCell.amount.setTextColor(resources.getColor(R.color.colorBlack))
            binding.rentContainer.addView(totalRentCell.root)
            binding.rentContainer.forceLayout()
        }
    }

    /**
     * Zero is written out explicitly because this pattern requires no integer digit, so 0.0 would
     * otherwise format as ".00".
     */
    private fun buildRentCellView(item: EconomyOverviewLine, index: Int?, isFirstNegative: Boolean = false) : ConstraintLayout {
        var amountFormat = DecimalFormat("#,###.00")
        var rentCell = ItemEconomyLeaserentRentCellBinding.inflate(layoutInflater)

        if(index != null)
            rentCell.ball.background.setTint(ContextCompat.getColor(requireContext(), colors[index]))
        else {
            // INVISIBLE rather than GONE keeps the ball's space, so titles of uncoloured rows
            // align with coloured ones.
            rentCell.ball.visibility = View.INVISIBLE
        }
        rentCell.title.text = item.name
        rentCell.amount.text = if(item.amount == 0.0) "0,00 kr." else "${amountFormat.format(item.amount)} kr."

        // Red text follows the line's negative flag, not the sign of its amount.
        if(item.negative)
            rentCell.amount.setTextColor(requireContext().getColor(R.color.colorRed))

        if(isFirstNegative)
            rentCell.divider.setBackgroundColor(requireContext().getColor(R.color.colorGray30))

        return rentCell.root
    }

    fun setupBalanceList()
    {
        activity?.runOnUiThread {
            // Call order is display order; ?. passes null when no overview exists, and
            // makeBalanceListCell drops null and zero amounts.
            makeBalanceListCell(viewModel.economyOverview.value?.arrears, getString(R.string.arrears))
            makeBalanceListCell(viewModel.economyOverview.value?.securityDeposit, getString(R.string.securityDeposit))
            makeBalanceListCell(viewModel.economyOverview.value?.prepaidRent, getString(R.string.prepaidRent))
            makeBalanceListCell(viewModel.economyOverview.value?.initialDeposit, getString(R.string.initialDeposit))

            // The maintenance balance is listed only when the session's termination settings mark
            // a B scheme.
            if(UserSession.getInstance().settings.selfServiceSettings.terminationSettings.isBScheme)
                makeBalanceListCell(viewModel.economyOverview.value?.maintenanceBalance, getString(R.string.maintenanceBalance))

            makeBalanceListCell(viewModel.economyOverview.value?.bankGuarantee, getString(R.string.bankGuarantee))
            makeBalanceListCell(viewModel.economyOverview.value?.bankGuaranteeRegulation, getString(R.string.bankGuaranteeRegulation))
            makeBalanceListCell(viewModel.economyOverview.value?.prepaidRentRegulation, getString(R.string.prepaidRentRegulation))
            makeBalanceListCell(viewModel.economyOverview.value?.depositRegulation, getString(R.string.depositRegulation))
            binding.balanceContainer.forceLayout()
        }
    }

    private fun makeBalanceListCell(amount: Double?, name: String) {
        if(amount == null || amount == 0.0)
            return

        var amountFormat = DecimalFormat("#,###.00")
        var balanceCell = ItemEconomyLeaserentBalanceCellBinding.inflate(layoutInflater)
        balanceCell.title.text = name
        // A negative amount formats its absolute value and prepends the minus sign, e.g. -250.0
        // gives "-250,00 kr." with Danish symbols.
        balanceCell.amount.text = if(amount == 0.0) "0,00 kr." else if(amount < 0.0) "-${amountFormat.format(-amount)} kr." else "${amountFormat.format(amount)} kr."

        if(amount < 0.0)
            balanceCell.amount.setTextColor(requireContext().getColor(R.color.colorRed))

        binding.balanceContainer.addView(balanceCell.root)
    }

    fun setupChart()
    {
        activity?.runOnUiThread {
            // Converts 300 dp to pixels, with +0.5f rounding at toInt; e.g. density 2.0 gives
            // 600.5, so the rings are 600 px square.
            val height = (300 * requireContext().resources.displayMetrics.density + 0.5f)
            val inflater = layoutInflater

            val ordered = viewModel.economyOverview.value!!.rentOverviewLines.sortedWith(compareByDescending{ it.amount }).toList()
            val entries = ArrayList<Float>()

            for(line in ordered) {
                entries.add(line.amount.toFloat())
            }

            // Only positive amounts count toward the total, so the shares of the drawn rings add
            // up to 1.
            var sum = 0f
            for(item in entries) {
                if(item > 0f) sum += item
            }

            // Each positive line becomes a stacked donut ring, its progress set from the share not yet drawn
            var percentOfRemaining = 0f
            for(i in entries.indices) {
                // i still advances past skipped lines, so colors[i] stays equal to the colour the
                // rent list gives that position.
                if(entries[i] <= 0f) continue

                // Inflated with no parent, so the XML layout params are not applied; the explicit
                // square LayoutParams below supply the size.
                val progressBar = inflater.inflate(resources.getLayout(R.layout.control_donut), null) as ProgressBar
                progressBar.layoutParams = ViewGroup.LayoutParams(height.toInt(), height.toInt())
                progressBar.progressDrawable.setTint(requireContext().getColor(colors[i]))
                // With shares 0.6 and 0.4, the first ring gets (100 - 0 + 0.6).toInt() = 100 and
                // the second gets (100 - 60 + 0.4).toInt() = 40.
                progressBar.progress = (100f - (100f * percentOfRemaining) + (entries[i] / sum)).toInt()
                percentOfRemaining += entries[i] / sum
                binding.graphContainer.addView(progressBar)
            }
        }
    }
}
