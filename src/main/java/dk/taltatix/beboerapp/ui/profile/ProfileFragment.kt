package dk.taltatix.beboerapp.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.activities.LoginActivity
import dk.taltatix.beboerapp.databinding.FragmentProfileBinding
import dk.taltatix.beboerapp.models.Tenant
import dk.taltatix.beboerapp.ui.main.MainViewModel
import dk.taltatix.beboerapp.utils.LoginService

/** The tenant's name and contact details, the way to my lease, biometric log-in and log-out. */
class ProfileFragment : Fragment(), ConfirmConsentFragment.OnClickListener {
    /**
     * Both models are scoped to the activity, so they are shared with the other screens of that
     * activity.
     */
    private val viewModel: ProfileViewModel by activityViewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    private var _binding: FragmentProfileBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null tenant, with nothing cached or loaded yet, leaves the fields as they are.
        viewModel.tenant.observe(viewLifecycleOwner) { if (it != null) showTenant(it) }
        // The spinner and the fields swap, so only the spinner shows while refreshing.
        viewModel.isRefreshing.observe(viewLifecycleOwner) {
            binding.profilespinner.visibility = if (it) View.VISIBLE else View.GONE
            binding.profilefields.visibility = if (it) View.GONE else View.VISIBLE
        }
        // Null or empty messages raise no toast, so clearing the message with "" is silent.
        viewModel.failedMessage.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
        }

        // Saving goes through the consent dialog; its OK comes back in onOkClicked.
        binding.updateButton.setOnClickListener {
            ConfirmConsentFragment().show(childFragmentManager, "confirmConsent")
        }
        binding.navigateToMylease.setOnClickListener { findNavController().navigate(R.id.action_profile_to_mylease) }

        // The same preference and saved-login flag that MainActivity sets when biometric log-in is set up.
        val prefs = requireContext().getSharedPreferences(getString(R.string.key_userdata), Context.MODE_PRIVATE)
        // Off until the preference has been set.
        binding.useBiometricLoginSwitch.isChecked = prefs.getBoolean(getString(R.string.key_use_biometric_login), false)
        // Each toggle writes both the saved login's remember-credentials flag, on a background
        // thread, and the preference, keeping the two in step. The application context outlives
        // this view.
        binding.useBiometricLoginSwitch.setOnCheckedChangeListener { _, checked ->
            mainViewModel.updateRememberCredentials(requireContext().applicationContext, checked)
            prefs.edit { putBoolean(getString(R.string.key_use_biometric_login), checked) }
        }

        // Clearing the task and starting a new one means back from the login screen cannot return
        // here.
        binding.logoutButton.setOnClickListener {
            LoginService.instance.logout(requireContext())
            startActivity(Intent(requireContext(), LoginActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }

        // The model starts from the cached tenant, so a fetch is made only when nothing is cached.
        if (viewModel.tenant.value == null) viewModel.getTenant(requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held while the fragment lives on.
        _binding = null
    }

    /**
     * The typed values are trimmed and sent with consent confirmed, since this runs only after OK
     * in the consent dialog.
     */
    override fun onOkClicked() {
        viewModel.updateTenant(requireActivity(), binding.telephone.text.toString().trim(),
            binding.mobilephone.text.toString().trim(), binding.email.text.toString().trim(), true)
    }

    private fun showTenant(tenant: Tenant) {
        val names = tenant.fullName.orEmpty().split(" ").filter { it.isNotBlank() }
        // Initials come from the first and last word. "Anna Marie Jensen" gives "AJ", a lone
        // "Anna" gives "AA", and a null or blank name gives an empty badge. Dropping blanks keeps
        // double spaces from making empty words.
        binding.badge.text = if (names.isEmpty()) "" else "${names.first()[0]}${names.last()[0]}"
        binding.name.text = tenant.fullName
        binding.telephone.setText(tenant.telephone)
        binding.mobilephone.setText(tenant.mobile)
        binding.email.setText(tenant.email)
    }
}
