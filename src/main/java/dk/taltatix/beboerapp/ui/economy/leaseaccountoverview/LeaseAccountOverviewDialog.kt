/*
 * Shows one month of a rent account in a dialog, following the same flow: the RentAccountModel
 * rides in the arguments bundle, onCreateView inflates the binding, and onViewCreated sets a
 * month-and-year header and attaches a LeaseAccountOverviewDialogAdapter with a linear layout
 * manager to the list.
 */
package dk.taltatix.beboerapp.ui.economy.leaseaccountoverview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.adapters.LeaseAccountOverviewDialogAdapter
import dk.taltatix.beboerapp.databinding.DialogLeaseAccountOverviewBinding
import dk.taltatix.beboerapp.models.core.economy.rentAccount.RentAccountModel
import java.text.DateFormatSymbols

class LeaseAccountOverviewDialog() : DialogFragment() {

    constructor(model: RentAccountModel) : this() {
        arguments = bundleOf("model" to model)
    }

    /**
     * Cast back from the bundle on each access; requireArguments throws if no model was supplied.
     */
    private val model get() = requireArguments().getSerializable("model") as RentAccountModel

    private var _binding: DialogLeaseAccountOverviewBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    private lateinit var leaseAccountOverviewDialogAdapter: LeaseAccountOverviewDialogAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        _binding = DialogLeaseAccountOverviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Month is 1-based, so 12 selects index 11; the deprecated capitalize upper-cases only the
        // first character of the default-locale name.
        @Suppress("DEPRECATION")
        val month = (DateFormatSymbols().months[model.month - 1]).capitalize()
        binding.header.text = "$month ${model.year}"

        activity?.runOnUiThread {
            leaseAccountOverviewDialogAdapter = LeaseAccountOverviewDialogAdapter(requireContext(), model)
            binding.list.adapter = leaseAccountOverviewDialogAdapter
            linearLayoutManager = LinearLayoutManager(requireContext())
            binding.list.layoutManager = linearLayoutManager
        }
    }
}
