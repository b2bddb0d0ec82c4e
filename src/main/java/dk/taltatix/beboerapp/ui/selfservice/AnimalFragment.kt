/*
 * Runs a two-page animal application for a concrete fragment and its AnimalViewModel. setupPager
 * binds the pager and footer, and must run before any page change because it sets the views that
 * updatePage writes to. A send shows a SubmitApplicationDialog. After a success, closing that
 * dialog leaves the screen; after a failure, another send is allowed.
 */
package dk.taltatix.beboerapp.ui.selfservice

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.AnimalPagerAdapter
import dk.taltatix.beboerapp.utils.CoreApiService

/**
 * Host of an animal application: the conditions page, then the form page, whose footer button
 * sends the form. The form page opens only once the conditions are accepted.
 */
abstract class AnimalFragment<T : Any> : Fragment() {
    protected abstract val viewModel: AnimalViewModel<T>

    private lateinit var back: View
    private lateinit var nextTitle: TextView
    private lateinit var pageNum: TextView
    /**
     * Blocks a second send while one is under way. It is reset only when a failure dialog is
     * dismissed.
     */
    private var isSubmitting = false
    private var submitDialog: SubmitApplicationDialog? = null

    protected fun setupPager(viewPager: ViewPager, back: View, next: View, nextTitle: TextView, pageNum: TextView,
                             conditions: () -> Fragment, form: () -> Fragment) {
        this.back = back
        this.nextTitle = nextTitle
        this.pageNum = pageNum

        // Fetched only while the shared model has no tenant, so a tenant already loaded is reused.
        if (viewModel.tenant.value == null) viewModel.getTenant(requireActivity())

        viewPager.adapter = AnimalPagerAdapter(childFragmentManager, conditions, form)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Swipes come here too, so the conditions are checked on entering the form.
                if (position == 1 && !viewModel.hasAccepted) {
                    // Returning to page 0 fires onPageSelected again, which then shows page 0
                    // normally.
                    viewPager.currentItem = 0
                    Toast.makeText(context, R.string.selfservice_accept_conditions, Toast.LENGTH_SHORT).show()
                } else {
                    updatePage(position)
                }
            }
        })
        back.setOnClickListener { viewPager.currentItem = 0 }
        // On the conditions page the button only moves forward, which the listener above may
        // refuse; on the form page it sends.
        next.setOnClickListener { if (viewPager.currentItem == 0) viewPager.currentItem = 1 else submitApplication() }
        updatePage(0)
    }

    private fun updatePage(position: Int) {
        // Position counts from 0 over two pages, so position 1 shows page 2 of 2.
        pageNum.text = getString(R.string.selfservice_page_num, position + 1, 2)
        // INVISIBLE rather than GONE keeps the back button's space, so the footer does not shift.
        back.visibility = if (position > 0) View.VISIBLE else View.INVISIBLE
        nextTitle.setText(if (position > 0) R.string.selfservice_send_application else R.string.selfservice_next)
    }

    private fun submitApplication() {
        if (!viewModel.hasAccepted || viewModel.tenant.value == null) {
            // Acceptance is checked first. If not accepted, the toast asks for it; if accepted but
            // no tenant has arrived, it asks to wait for the content.
            val message = if (viewModel.hasAccepted) R.string.selfservice_wait_for_content else R.string.selfservice_accept_conditions
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            return
        }
        if (isSubmitting) return
        isSubmitting = true

        @Suppress("UNCHECKED_CAST")
        val form = childFragmentManager.fragments.first { it is AnimalForm<*> } as AnimalForm<T>
        submitDialog = SubmitApplicationDialog(requireContext()).also { it.show() }
        viewModel.submitApplication(form.application(), object : CoreApiService.OnResponseListener<Boolean> {
            override fun onSuccess(result: Boolean) = showResult(true)
            override fun onFailed(message: String) = showResult(false)
            override fun onError(message: String) = showResult(false)
        })
    }

    private fun showResult(wasSuccess: Boolean) {
        // The result may arrive off the main thread; with no activity attached, nothing is shown.
        activity?.runOnUiThread {
            val dialog = submitDialog ?: return@runOnUiThread
            val info = if (wasSuccess) R.string.selfservice_sendapplication_success else R.string.selfservice_sendapplication_fail
            dialog.setResult("", getString(info), wasSuccess)
            // After a success, closing the dialog leaves the screen; after a failure it allows another try.
            dialog.setOnDismissListener { if (wasSuccess) activity?.onBackPressed() else isSubmitting = false }
            // The dialog is closed after SUBMIT_DIALOG_TIME_OUT unless it is already closed.
            Handler(Looper.getMainLooper()).postDelayed({ if (dialog.isShowing) dialog.dismiss(true) }, SUBMIT_DIALOG_TIME_OUT)
        }
    }

    companion object {
        /**
         * In milliseconds, three seconds.
         */
        const val SUBMIT_DIALOG_TIME_OUT = 3000L
    }
}
