/*
 * Shows a resident's laundry postings as a grouped list, plus a twelve-month bar chart for one
 * selected year. The fragment observes the activity-scoped view model: list data rebuilds the
 * adapter, the refresh flag drives the spinner and empty state, widget data redraws the bars, and
 * year changes request new widget data. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package dk.taltatix.beboerapp.ui.economy.laundryconsumption

import android.os.Build
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.LaundryGroupAdapter
import dk.taltatix.beboerapp.databinding.FragmentEconomyLaundryconsumptionBinding
import dk.taltatix.beboerapp.models.core.economy.LaundryListModel
import dk.taltatix.beboerapp.models.core.economy.LaundryModel
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import kotlin.math.ceil

/**
 * Laundry consumption main view
 *
 * Displays a list view with all laundry consumption grouped by its posting date
 */
class LaundryConsumptionFragment : Fragment() {

	val viewModel: LaundryConsumptionViewModel by activityViewModels()

	private var _binding: FragmentEconomyLaundryconsumptionBinding? = null
	/**
	 * Throws if read after onDestroyView has cleared _binding.
	 */
	private val binding
		get() = _binding!!

	private var laundryGroupAdapter: LaundryGroupAdapter? = null
	private lateinit var linearLayoutManager: LinearLayoutManager

	/**
	 * Calendar year when the view was created; it caps how far the next-year arrow can move the
	 * selection.
	 */
	private var currentYear: Int = 0


	/**
	 * Inflates layout resource to a view component on creation
	 */
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = FragmentEconomyLaundryconsumptionBinding.inflate(inflater, container, false)
		return binding.root
	}

	/**
	 * Setup observers for view component operations
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Observe LiveData bound to ViewModel
		viewModel.laundryList.observe(viewLifecycleOwner) { laundry ->
			if (laundry != null) {
				setupAdapterForList(laundry)
			}
		}
		viewModel.isRefreshing.observe(viewLifecycleOwner) { isRefreshing ->
			binding.refreshView.isRefreshing = isRefreshing
			// Empty-state views are hidden whenever the adapter has rows. With no rows, they show
			// only when failedMessage holds text.
			if (laundryGroupAdapter?.source?.isEmpty() == false) {
				binding.empty.visibility = View.GONE
				binding.emptyIcon.visibility = View.GONE
				binding.emptyText.text = viewModel.failedMessage.value
			} else {
				if (!viewModel.failedMessage.value.isNullOrEmpty()) {
					binding.empty.visibility = View.VISIBLE
					binding.emptyIcon.visibility = View.VISIBLE
				} else {
					binding.empty.visibility = View.GONE
					binding.emptyIcon.visibility = View.GONE
				}
				binding.emptyText.text = viewModel.failedMessage.value
			}
		}
		viewModel.laundryWidgetData.observe(viewLifecycleOwner) { widgetData ->
			updateWidgetView(widgetData)
		}
		// Every year change fetches that year's chart data. The next arrow stays visible only
		// while the selected year differs from currentYear.
		viewModel.selectedYear.observe(viewLifecycleOwner) { year ->
			viewModel.getWidgetData(requireActivity(), year)
			binding.year.text = year.toString()
			if (viewModel.selectedYear.value != currentYear) {
				binding.nextYear.visibility = View.VISIBLE
			} else {
				binding.nextYear.visibility = View.INVISIBLE
			}
		}
		binding.refreshView.setOnRefreshListener {
			viewModel.getLaundryList(requireActivity())
		}
		// Every view creation resets the selection to this year; currentYear is then read back
		// from it.
		viewModel.selectedYear.value = Calendar.getInstance().get(Calendar.YEAR)
		currentYear = viewModel.selectedYear.value!!
		// The view model outlives this view, so a list it already holds is reused without a new
		// request.
		if (viewModel.laundryList.value == null) {
			viewModel.getLaundryList(requireActivity())
		} else {
			setupAdapterForList(viewModel.laundryList.value!!)
		}
		binding.prevYear.setOnClickListener {
			viewModel.selectedYear.value = viewModel.selectedYear.value!! - 1
		}
		binding.nextYear.setOnClickListener {
			// Increments only while the arrow is visible, so the selection never passes
			// currentYear.
			if (binding.nextYear.visibility != View.INVISIBLE) {
				viewModel.selectedYear.value = viewModel.selectedYear.value!! + 1
			}
		}
		viewModel.getWidgetData(requireActivity(), viewModel.selectedYear.value!!)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		viewModel.laundryList.removeObservers(viewLifecycleOwner)
		viewModel.isRefreshing.removeObservers(viewLifecycleOwner)
		_binding = null
	}

	private fun updateWidgetView(widgetData: List<LaundryModel>) {
		var maxValue = 0.0
		widgetData.forEach {
			if (it.amount > maxValue) maxValue = it.amount
		}
		// Rounds the largest amount up to a whole hundred, e.g. 237.5 becomes ceil(2.375) * 100 =
		// 300, labelled 300, 225, 150 and 75. With no data, all labels read 0.
		maxValue = ceil(maxValue / 100) * 100
		binding.procent100.text = maxValue.toInt().toString()
		binding.procent75.text = (maxValue * 0.75).toInt().toString()
		binding.procent50.text = (maxValue * 0.50).toInt().toString()
		binding.procent25.text = (maxValue * 0.25).toInt().toString()
		// Pixel span from the middle of the 100% row to the bottom of the 0% row; a full-value bar
		// reaches this height.
		val chartContainerHeight =
			binding.p0Layout.y + binding.p0Layout.height - (binding.p100Layout.y + binding.p100Layout.height / 2)

		(0..11).forEach { i ->
			val textView = findMonthTextView(i)
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// Year 1 only carries the month. Dots are removed from abbreviations that end in a
				// period.
				val monthShort = DateTimeFormatter.ofPattern("MMM")
					.format(LocalDate.of(1, i + 1, 1)).replace(".", "")
				textView.text = monthShort
			} else {
				val calendar = Calendar.getInstance()
				// Setting day 1 before the month stops a date such as the 31st rolling a short
				// month over into the next one.
				calendar.set(Calendar.DAY_OF_MONTH, 1)
				calendar.set(Calendar.MONTH, i)
				val monthShort = SimpleDateFormat("MMM", Locale.getDefault())
					.format(calendar.time).replace(".", "")
				textView.text = monthShort
			}
			// Each label and bar takes a twelfth of the footer width; this is 0 if the footer has
			// not been laid out yet.
			textView.layoutParams =
				LinearLayout.LayoutParams(binding.monthFooter.width / 12, ViewGroup.LayoutParams.WRAP_CONTENT)
			textView.gravity = Gravity.CENTER
			textView.setTextAppearance(R.style.TextAppearance_xxs)
			val bar = findBarView(i)
			val monthLaundry =
				widgetData.firstOrNull { i + 1 == it.month }
			// Months are 1-based in the data. Example: height 400, amount 150, max 300, 0% label
			// height 20 gives 400*0.5 + 0.5*10 = 205. A zero or missing month gives 0, which
			// avoids dividing by a zero max.
			val detailHeight =
				if (monthLaundry == null || monthLaundry.amount == 0.0) 0 else (chartContainerHeight * monthLaundry.amount / maxValue + ((1 - monthLaundry.amount / maxValue) * (binding.procent0.height / 2))).toInt()
			// Animates the bar from its old bounds to the new height.
			TransitionManager.beginDelayedTransition(bar, ChangeBounds())
			val layoutParams =
				LinearLayout.LayoutParams(binding.monthFooter.width / 12, detailHeight)
			layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
			bar.layoutParams = layoutParams
		}
	}

	/**
	 * Indexes outside 0..11 return a new detached view that is never shown.
	 */
	private fun findMonthTextView(number: Int)
			: TextView {
		return when (number) {
			0 -> binding.janText
			1 -> binding.febText
			2 -> binding.marText
			3 -> binding.aprText
			4 -> binding.mayText
			5 -> binding.junText
			6 -> binding.julText
			7 -> binding.augText
			8 -> binding.sepText
			9 -> binding.octText
			10 -> binding.novText
			11 -> binding.decText
			else -> TextView(requireContext())
		}
	}


	private fun findBarView(number: Int): LinearLayout {
		return when (number) {
			0 -> binding.jan
			1 -> binding.feb
			2 -> binding.mar
			3 -> binding.apr
			4 -> binding.may
			5 -> binding.jun
			6 -> binding.jul
			7 -> binding.aug
			8 -> binding.sep
			9 -> binding.oct
			10 -> binding.nov
			11 -> binding.dec
			else -> LinearLayout(requireContext())
		}
	}

	/**
	 * Update list view adapter data on successful data retrieve
	 *
	 * @param source Content data
	 */
	private fun setupAdapterForList(source: LaundryListModel) {
		// Called here from the main thread, so runOnUiThread runs the block at once. That sets
		// linearLayoutManager before the divider below reads its orientation.
		activity?.runOnUiThread {
			laundryGroupAdapter =
				LaundryGroupAdapter(requireContext(), source, parentFragmentManager)
			binding.list.adapter = laundryGroupAdapter
			linearLayoutManager = LinearLayoutManager(requireContext())
			binding.list.layoutManager = linearLayoutManager
		}
		val divider = DividerItemDecoration(binding.list.context, linearLayoutManager.orientation)
		// The list is rebuilt on every update, but only one divider is ever added.
		if (binding.list.itemDecorationCount == 0) {
			binding.list.addItemDecoration(divider)
		}
	}
}
