/*
 * Dialog that lists the entries of one maintenance model under a month-and-year header. The model
 * is kept in the fragment arguments rather than a field and is read back on each access. Once the
 * view exists, the model is handed to the list adapter, so the dialog must be created through the
 * one-argument constructor.
 */
package dk.taltatix.beboerapp.ui.economy.leasemaintenance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.adapters.LeaseMaintenanceDialogAdapter
import dk.taltatix.beboerapp.databinding.DialogLeaseMaintenanceBinding
import dk.taltatix.beboerapp.models.core.economy.leasemaintenance.MaintenanceModel
import java.text.DateFormatSymbols

class LeaseMaintenanceDialog(): DialogFragment() {

    /**
     * Arguments survive when the framework recreates the dialog through the empty constructor; a
     * constructor parameter alone would not.
     */
    constructor(model: MaintenanceModel) : this() {
        arguments = bundleOf("model" to model)
    }

    private val model get() = requireArguments().getSerializable("model") as MaintenanceModel

    private var _binding: DialogLeaseMaintenanceBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var leaseMaintenanceDialogAdapter: LeaseMaintenanceDialogAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = DialogLeaseMaintenanceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // model.month is treated as 1-based: month 1 reads index 0 of the default locale's month
        // names, which is capitalized and followed by a space and the year.
        binding.monthYearHeader.text = DateFormatSymbols().months[model.month - 1].capitalize() + " " + model.year

        activity?.runOnUiThread {
            leaseMaintenanceDialogAdapter = LeaseMaintenanceDialogAdapter(requireContext(), model)
            binding.list.adapter = leaseMaintenanceDialogAdapter
            linearLayoutManager = LinearLayoutManager(requireContext())
            binding.list.layoutManager = linearLayoutManager
        }
    }
}
