/*
 * Shows one checkbox row for each installation type in the view model, then one editable row for
 * each user-written type, reading both lists from InstallationsViewModel on every call. The
 * position decides the row kind: indexes below installationTypes.size are fixed types, and the
 * rest map onto userInstallationTypes after subtracting that size. Checking a fixed type sends its
 * id, as a string, to typeListener. User rows send their adapter position and their current text
 * to userListener. The view model's lists have to change before the adapter is notified, because
 * counts and bindings are computed from them each time.
 */
package dk.taltatix.beboerapp.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import dk.taltatix.beboerapp.databinding.ItemInstallationTypeCellBinding
import dk.taltatix.beboerapp.databinding.ItemInstallationUsertypeCellBinding
import dk.taltatix.beboerapp.ui.selfservice.installations.InstallationsViewModel
import dk.taltatix.beboerapp.ui.selfservice.installations.OnInstallationTypeCheckedListener
import dk.taltatix.beboerapp.ui.selfservice.installations.OnInstallationUserTypeTextChangedListener

/**
 * The installation types from the settings, then a row per user-written type.
 */
class InstallationsAdapter(
    private val viewModel: InstallationsViewModel,
    private val typeListener: OnInstallationTypeCheckedListener,
    private val userListener: OnInstallationUserTypeTextChangedListener
) : RecyclerView.Adapter<InstallationsAdapter.ViewHolder>() {

    /**
     * Holds either cell binding; onBindViewHolder tells the two apart by checking the binding's
     * class.
     */
    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Example: with 4 installation types, positions 0 to 3 are TYPE and position 4 onward is
     * USER_TYPE.
     */
    override fun getItemViewType(position: Int) = if (position < viewModel.installationTypes.size) TYPE else USER_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == TYPE) return ViewHolder(ItemInstallationTypeCellBinding.inflate(inflater, parent, false))

        val binding = ItemInstallationUsertypeCellBinding.inflate(inflater, parent, false)
        val holder = ViewHolder(binding)
        // User-row listeners are attached once, when the holder is created, and read the holder's
        // position only when they fire, so a recycled holder reports the row it shows at that
        // moment.
        binding.checkbox.setOnCheckedChangeListener { _, checked -> userListener.onChecked(holder.adapterPosition, checked) }
        binding.text.doAfterTextChanged { userListener.onTextChanged(holder.adapterPosition, it.toString()) }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        if (binding is ItemInstallationTypeCellBinding) {
            val type = viewModel.installationTypes[position]
            val key = type.id.toString()
            // The old listener is removed first, so setting isChecked for the new row does not
            // fire it with the previous row's key.
            binding.checkbox.setOnCheckedChangeListener(null)
            binding.checkbox.text = type.name
            binding.checkbox.isChecked = viewModel.selectedInstallations.contains(key)
            binding.checkbox.setOnCheckedChangeListener { _, checked -> typeListener.onChecked(key, checked) }
        } else if (binding is ItemInstallationUsertypeCellBinding) {
            // Example: with 4 installation types, position 6 is user type index 2.
            val index = position - viewModel.installationTypes.size
            binding.text.setText(viewModel.userInstallationTypes[index])
            // User rows count as selected by their index, while fixed types count as selected by
            // their id string.
            binding.checkbox.isChecked = viewModel.selectedUserInstallationTypes.contains(index)
        }
    }

    override fun getItemCount() = viewModel.installationTypes.size + viewModel.userInstallationTypes.size

    companion object {
        private const val TYPE = 0
        private const val USER_TYPE = 1
    }
}
