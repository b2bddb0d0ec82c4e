/*
 * Lets the user pick an address, either by searching DawaService page by page or by filling in a
 * manual form, and hands it to listener. searchAddresses serves both new searches and lazy
 * loading. It resets paging when the query changes, raises page before each request, and then its
 * callbacks replace or extend result. An empty non-fuzzy page is retried once as fuzzy, and any
 * other success goes to setupAdapter on the UI thread. toggleSpecifyAddress switches between the
 * search views and the form: the toolbar menu accepts the form and its navigation icon goes back
 * to search.
 */
package dk.taltatix.beboerapp.ui.selfservice.termination

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.DawaAutoCompleteResultAdapter
import dk.taltatix.beboerapp.databinding.DialogDawaBinding
import dk.taltatix.beboerapp.models.core.selfservice.CountryTerminationModel
import dk.taltatix.beboerapp.models.dawa.DawaAutoCompleteResult
import dk.taltatix.beboerapp.models.dawa.DawaAutoCompleteResultList
import dk.taltatix.beboerapp.models.selfservice.Address
import dk.taltatix.beboerapp.utils.ApiService
import dk.taltatix.beboerapp.utils.DawaService

/**
 * Full-screen dialog for choosing an address, either from DawaService search results or typed in
 * by hand. The chosen Address goes to listener, and then the dialog dismisses itself. Rebuilt by
 * the system (rotation, process restore), it has no listener and closes, so the user opens it
 * again.
 */
class DawaDialog constructor(var listener: OnAddressSelectedListener? = null) : DialogFragment() {

    // Nullable backing property
    private var _binding: DialogDawaBinding? = null

    // Not-null accessing property that maintains the backing property contract
    private val binding get() = _binding!!

    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Raised before every request, so the first request for a query sends page 1. It is lowered
     * again before a fuzzy retry so that the retry asks for the same page.
     */
    private var page = 0
    private var isRefreshing = false;
    private var searchQuery = "";
    private var previousSearchQuery = ""
    /**
     * Set by loadMoreResults and cleared by the success, failure and error callbacks, so scrolling
     * can start only one extra-page request at a time.
     */
    private var isLazyLoading: Boolean = false;
    private var hasReachedEndForLazyLoad: Boolean = false
    private var failedMessage = ""
    private var adapter: DawaAutoCompleteResultAdapter? = null
    /**
     * Rows shown in the list: page 1 replaces the whole list object, while later pages are
     * appended to it.
     */
    private var result: ArrayList<DawaAutoCompleteResult> = arrayListOf()
    private var countries: Array<String> = CountryTerminationModel().getCountries()
    /**
     * -1 means no country has been selected yet; onCustomAddressAccept turns it into 0.
     */
    private var countryPosition = -1;

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        _binding = DialogDawaBinding.inflate(inflater, container, false)
        // Any menu item in the toolbar accepts the form; the handler does not check which item was
        // tapped.
        binding.toolbar.inflateMenu(R.menu.dawa_custom) //inflating menu from xml resource
        binding.toolbar.setNavigationIcon(R.drawable.ic_times) //add close icon
        binding.toolbar.setOnMenuItemClickListener(object : android.widget.Toolbar.OnMenuItemClickListener, Toolbar.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                onCustomAddressAccept();
                return true
            }
        })

        binding.toolbar.setNavigationOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                onCustomAddressCancel();
            }
        })

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Search last query
        if (searchQuery.isNotEmpty()) {
            binding.searchView.setFocusableInTouchMode(true)
            binding.searchView.setQuery(searchQuery, false)
            binding.searchView.clearFocus()
        }

        // Handle search
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            // Only submitting starts a search; typing does nothing until then. Returning false
            // leaves the SearchView's default submit handling in place.
            override fun onQueryTextSubmit(query: String?): Boolean {
                searchAddresses(query ?: "")
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }
        });

        // Clear button
        binding.searchView.findViewById<ImageView>(R.id.search_close_btn).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // Only empties the text: the current results stay, because no search is started.
                binding.searchView.setQuery("", false)

            }
        })

        // Setup list
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false once the list can't scroll further down. This
                // may fire on several state changes at the bottom, and loadMoreResults drops the
                // repeats.
                if (!recyclerView.canScrollVertically(1)) {
                    loadMoreResults();
                }
            }
        })

        binding.specifyAddressButton.setOnClickListener {
            toggleSpecifyAddress(true)
        }

        // Default toggling of views
        toggleSpecifyAddress(false)

        // Setup countries
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, countries)
        binding.country.setAdapter(adapter);
        binding.country.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                countryPosition = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        });

    }

    private fun onCustomAddressAccept() {
        val validationErrorList = validateCustomAddress();
        if (validationErrorList.size > 0) {
            val alertBuilder = AlertDialog.Builder(requireContext())
            alertBuilder.setTitle(getString(R.string.selfservice_missing_required_fields))
            // Joins the missing field titles with newlines, e.g. ["City", "Postal code"] becomes
            // "City\nPostal code".
            alertBuilder.setMessage(validationErrorList.fold("", { acc, s -> if (acc.length == 0) s else acc + "\n" + s }));
            alertBuilder.setPositiveButton(R.string.ok, null);
            alertBuilder.show();
        } else {
            // A negative position, meaning no selection event has arrived, falls back to the first
            // country.
            if (countryPosition < 0 || countryPosition > countries.size) {
                countryPosition = 0
            }
            // addressTwo and state are not validated, so they may be passed as empty strings.
            listener?.onAddressSelected(Address(binding.addressOne.text.toString(), binding.addressTwo.text.toString(), binding.city.text.toString(), binding.postalCode.text.toString(), countries.get(countryPosition), binding.state.text.toString()))
            dismiss()
        }
    }

    /**
     * Returns to search mode; the form fields keep what was typed.
     */
    private fun onCustomAddressCancel() {
        toggleSpecifyAddress(false)
    }

    private fun toggleSpecifyAddress(isVisible: Boolean) {
        if (isVisible) {
            binding.specifyAddressContainer.visibility = View.VISIBLE
            binding.toolbar.visibility = View.VISIBLE
            binding.searchView.visibility = View.GONE
            binding.list.visibility = View.GONE
            binding.empty.visibility = View.GONE
            binding.emptyIcon.visibility = View.GONE
            binding.spinner.visibility = View.GONE
            binding.specifyAddressButton.visibility = View.GONE
        } else {
            binding.specifyAddressContainer.visibility = View.GONE
            binding.toolbar.visibility = View.GONE
            binding.searchView.visibility = View.VISIBLE
            binding.list.visibility = View.VISIBLE
            // The empty state and spinner are rebuilt from result and isRefreshing, so leaving the
            // form shows the search state as it was before.
            binding.empty.visibility = if (result.isEmpty()) View.VISIBLE else View.GONE
            binding.emptyIcon.visibility = if (result.isEmpty()) View.VISIBLE else View.GONE
            binding.spinner.visibility = if (isRefreshing) View.VISIBLE else View.GONE
            binding.specifyAddressButton.visibility = View.VISIBLE
        }
    }

    private fun loadMoreResults() {
        // Reuses the stored searchQuery. Since it matches previousSearchQuery, searchAddresses
        // keeps the paging and fetches the next page.
        if (!isLazyLoading && searchQuery.isNotBlank() && !hasReachedEndForLazyLoad) {
            isLazyLoading = true
            Log.d("Dawa", "Lazyloading")
            searchAddresses(searchQuery)
        }
    }

    private fun searchAddresses(query: String, fuzzy: Boolean = false) {

        // Even a lazy load switches the dialog back to search mode and stores the query as
        // current.
        isRefreshing = true

        searchQuery = query
        toggleSpecifyAddress(false)

        // A blank query sends no request: it empties the stored results and shows the empty state.
        if (query.isBlank()) {
            previousSearchQuery = ""
            result.clear()
            isRefreshing = false
            binding.empty.visibility = if (result.isEmpty()) View.VISIBLE else View.GONE
            binding.emptyIcon.visibility = if (result.isEmpty()) View.VISIBLE else View.GONE
            binding.spinner.visibility = View.GONE
            return
        }

        // The comparison ignores case, so "Vej" followed by "vej" keeps paging instead of starting
        // over. A different query resets page to 0 and clears the rows.
        if (!query.equals(previousSearchQuery, true)) {
            page = 0
            previousSearchQuery = query
            hasReachedEndForLazyLoad = false
            result.clear()
            adapter?.notifyDataSetChanged()
        }

        // The spinner shows only while the list is empty, as on a first page; during lazy loading
        // the existing rows stay visible.
        binding.spinner.visibility = if (result.isEmpty()) View.VISIBLE else View.GONE
        binding.empty.visibility = View.GONE
        binding.emptyIcon.visibility = View.GONE
        page++
        DawaService.instance.searchAddresses(query, page, fuzzy, object : ApiService.OnResponseListener<DawaAutoCompleteResultList> {
            override fun onSuccess(result: DawaAutoCompleteResultList) {
                Log.d("Dawa", "Page: " + page + ", Results: " + result.size)
                // Page 1 takes over the returned list object. Later pages are appended: for
                // example, 20 rows plus a second page of 20 gives 40. Inside the callback, result
                // names the parameter, so the field needs this@DawaDialog.
                if (page > 1) {
                    this@DawaDialog.result.addAll(result)
                } else {
                    this@DawaDialog.result = result
                }

                // If the fuzzy search also returns nothing, the loop ends and the empty state is
                // shown. The retry asks for the same page again, on the main thread, as it
                // touches views.
                if (result.isEmpty() && !fuzzy) {
                    // Example: an empty page 1 lowers page to 0, and the fuzzy call raises it back
                    // to 1.
                    page--
                    activity?.runOnUiThread { searchAddresses(query, true) }
                } else {
                    // setupAdapter posts its own work to the UI thread. The flags are cleared here
                    // so that the next scroll can load more.
                    setupAdapter()
                    isRefreshing = false
                    isLazyLoading = false
                    activity?.runOnUiThread(object : Runnable {
                        override fun run() {
                            binding.spinner.visibility = View.GONE
                        }
                    })
                }
            }

            // Keeps the message and clears both flags so that a later submit or scroll can try
            // again. onError below does the same.
            override fun onFailed(message: String) {
                failedMessage = message
                isRefreshing = false
                isLazyLoading = false
                activity?.runOnUiThread(object : Runnable {
                    override fun run() {
                        binding.spinner.visibility = View.GONE
                    }
                })
            }

            override fun onError(message: String) {
                failedMessage = message
                isRefreshing = false
                isLazyLoading = false
                activity?.runOnUiThread(object : Runnable {
                    override fun run() {
                        binding.spinner.visibility = View.GONE
                    }
                })
            }
        })
    }

    /**
     * The first call creates the adapter, whose row click forwards the address and dismisses the
     * dialog, and attaches a layout manager. Later calls pass in the current list with setSource,
     * because page 1 replaces the result object.
     */
    private fun setupAdapter() {
        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                binding.empty.visibility = if (result.isEmpty()) View.VISIBLE else View.GONE
                binding.emptyIcon.visibility = if (result.isEmpty()) View.VISIBLE else View.GONE
                if (adapter == null) {
                    adapter = DawaAutoCompleteResultAdapter(result, object : OnAddressSelectedListener {
                        override fun onAddressSelected(address: Address) {
                            listener?.onAddressSelected(address)
                            dismiss()
                        }
                    })
                    binding.list.setAdapter(adapter)
                    linearLayoutManager = LinearLayoutManager(context)
                    binding.list.setLayoutManager(linearLayoutManager)
                } else {
                    adapter!!.setSource(result)
                    adapter!!.notifyDataSetChanged()
                }
            }
        })

    }

    override fun onStart() {
        super.onStart()
        if (listener == null) dismiss()
        //Change this if you want your dialog to be less wide
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        //removes title text from dialog
        val dialog = super.onCreateDialog(savedInstanceState)
        // Features must be requested before any content is set on the window, so this runs right
        // after the dialog is created.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    /**
     * An empty field adds its title text to the error list and turns the title red. A filled one
     * turns it gray, so fixed fields lose the highlight on the next accept.
     */
    private fun validateField(editText: EditText, title: TextView, validationErrorList: ArrayList<String>) {
        if (editText.text.isNullOrEmpty()) {
            validationErrorList.add(title.text.toString())
            title.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRed))
        } else {
            title.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGray50))
        }
    }

    /**
     * Only address line one, city and postal code are required; the errors appear in that order in
     * the alert.
     */
    private fun validateCustomAddress(): ArrayList<String> {
        val validationErrorList: ArrayList<String> = arrayListOf()

        validateField(binding.addressOne, binding.addressOneTitle, validationErrorList)
        validateField(binding.city, binding.cityTitle, validationErrorList)
        validateField(binding.postalCode, binding.postalCodeTitle, validationErrorList)

        return validationErrorList
    }

}
