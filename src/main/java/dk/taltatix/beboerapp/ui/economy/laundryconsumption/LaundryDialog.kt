/*
 * Shows one month's laundry data in a dialog: the LaundryModel given to the secondary constructor
 * travels in the arguments bundle, and onViewCreated builds a month-and-year header from it and
 * fills a vertical list through a LaundryAdapter over the same model.
 */
package dk.taltatix.beboerapp.ui.economy.laundryconsumption

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import dk.taltatix.beboerapp.adapters.LaundryAdapter
import dk.taltatix.beboerapp.databinding.DialogLaundryBinding
import dk.taltatix.beboerapp.models.core.economy.LaundryModel
import java.text.DateFormatSymbols
import java.util.Locale

class LaundryDialog() : DialogFragment() {

    /**
     * Keeps the model in the arguments rather than in a field, so that the framework can rebuild
     * the dialog through the empty constructor and still find it.
     */
    constructor(model: LaundryModel) : this() {
        arguments = bundleOf("model" to model)
    }

    /**
     * Read afresh from the bundle on every access; requireArguments throws if the dialog was
     * created without arguments.
     */
    private val model get() = requireArguments().getSerializable("model") as LaundryModel

    private var _binding: DialogLaundryBinding? = null
    private val binding get() = _binding!!

    private lateinit var laundryAdapter: LaundryAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        _binding = DialogLaundryBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Month is 1-based, so 3 reads index 2 of the default-locale month names, and a lowercase
        // first letter is title-cased, turning a name like "marts" into "Marts".
        val month = (DateFormatSymbols().months[model.month - 1]).replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(
                Locale.getDefault()
            ) else it.toString()
        }
        binding.monthHeader.text = "$month ${model.year}"

        activity?.runOnUiThread {
            laundryAdapter = LaundryAdapter(requireContext(), model)
            binding.list.adapter = laundryAdapter
            linearLayoutManager = LinearLayoutManager(requireContext())
            binding.list.layoutManager = linearLayoutManager
        }
    }
}
