/*
 * Shows one contact's phone numbers, email and URL as buttons in a bottom sheet, and starts a
 * dial, send or view intent when one is tapped. The contact and a main-contact flag are kept in
 * the fragment arguments, and getters read them back on each access. onViewCreated picks a
 * visibility flag for each field from the session's contact settings: the parent-contact flag for
 * a main contact, otherwise the plain contact flag. It then hands each button to setField, which
 * either wires a click handler that starts the intent and dismisses the sheet, or hides the
 * button.
 */
package dk.taltatix.beboerapp.ui.contact

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.models.contact.Contact
import dk.taltatix.beboerapp.utils.UserSession

/**
 * Display the contact details of a single contact
 *
 * @param contact the contact this fragment will display
 * @param isMainContact whether the parent contact visibility settings apply
 */
class ContactBottomSheetFragment() :
    BottomSheetDialogFragment() {

    /**
     * Putting the values in arguments, not fields, lets a fragment that the system recreates
     * through the no-argument constructor still find them.
     */
    constructor(contact: Contact, isMainContact: Boolean) : this() {
        arguments = bundleOf("contact" to contact, "isMainContact" to isMainContact)
    }

    /**
     * requireArguments throws if no arguments were ever set, for example when the fragment is
     * built with the no-argument constructor alone.
     */
    private val contact get() = requireArguments().getSerializable("contact") as Contact
    private val isMainContact get() = requireArguments().getBoolean("isMainContact")

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_contact, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val contactSettings =
            UserSession.getInstance().settings.contactSettings


        // Set title
        requireView().findViewById<TextView>(R.id.title).text =
            "Kontakt " + contact.name

        // All four phone buttons share one flag: showParentContactPhone when isMainContact is
        // true, otherwise showContactPhone.
        setField(requireView().findViewById(R.id.workphone),
            contact.workPhone,
            getString(R.string.workphone),
            Intent.ACTION_DIAL,
            if(isMainContact) contactSettings.showParentContactPhone else contactSettings.showContactPhone)

        setField(requireView().findViewById(R.id.directphone),
            contact.directPhone,
            getString(R.string.directphone),
            Intent.ACTION_DIAL,
            if(isMainContact) contactSettings.showParentContactPhone else contactSettings.showContactPhone)

        setField(requireView().findViewById(R.id.privatephone),
            contact.privatePhone,
            getString(R.string.privatephone),
            Intent.ACTION_DIAL,
            if(isMainContact) contactSettings.showParentContactPhone else contactSettings.showContactPhone)

        setField(requireView().findViewById(R.id.mobilephone),
            contact.mobilePhone,
            getString(R.string.mobilephone),
            Intent.ACTION_DIAL,
            if(isMainContact) contactSettings.showParentContactPhone else contactSettings.showContactPhone)

        setField(requireView().findViewById(R.id.email),
            contact.email,
            getString(R.string.email),
            Intent.ACTION_SEND,
            if(isMainContact) contactSettings.showParentContactEmail else contactSettings.showContactEmail)

        setField(requireView().findViewById(R.id.url),
            contact.url,
            getString(R.string.url),
            Intent.ACTION_VIEW,
            if(isMainContact) contactSettings.showParentContactUrl else contactSettings.showContactUrl)
    }

    /**
     * The label is always set, but a null or blank value, or a false visibility setting, makes the
     * button GONE. For example, prefix "P", value "123" and setting true give the text "P - 123"
     * and a tel:123 dial intent.
     */
    private fun setField(button: Button, value: String?, prefix: String, intentType: String, visibilitySetting: Boolean) {
        button.text = "$prefix - $value"

        if (!value.isNullOrBlank() && visibilitySetting) {
            button.setOnClickListener {
                // For an intentType other than these three, nothing is started, yet the click
                // still dismisses the sheet.
                when (intentType) {
                    Intent.ACTION_DIAL -> {
                        val intent = Intent(intentType).apply {
                            data = Uri.parse("tel:$value")
                        }
                        // If no app can handle the intent, this only logs a warning instead of
                        // crashing.
                        try {
                            startActivity(intent)
                        } catch (ex: Exception) {
                            Log.w("ContactBottomSheet", ex)
                        }
                    }

                    Intent.ACTION_SEND -> {
                        val intent = Intent(intentType).apply {
                            // The address itself travels in EXTRA_EMAIL. The subject is read from
                            // the session's authenticationResult at click time, not when the sheet
                            // opens.
                            data = Uri.parse("mailto:")
                            type = "text/plain"
                            putExtra(Intent.EXTRA_EMAIL, arrayOf(value))
                            putExtra(
                                Intent.EXTRA_SUBJECT,
                                UserSession.getInstance().authenticationResult.formattedScope
                            )
                        }

                        try {
                            // The chooser lets the user pick the email client instead of relying
                            // on a default app.
                            startActivity(Intent.createChooser(intent, getString(R.string.choose_email_client)))
                        } catch (ex: Exception) {
                            Log.w("ContactBottomSheet", ex)
                        }
                    }

                    Intent.ACTION_VIEW -> {
                        // The value is parsed exactly as stored, so a URL without a scheme is
                        // passed on without one.
                        val intent = Intent(intentType, Uri.parse(value))
                        try {
                            startActivity(intent)
                        } catch (ex: Exception) {
                            Log.w("ContactBottomSheet", ex)
                        }
                    }
                }
                // This runs after every handled click, whether or not an activity was started.
                dismiss()
            }
        } else {
            button.visibility = View.GONE
        }
    }
}
