/*
 * Runs a multi-page task-creation wizard in a ViewPager2, with back and next buttons and a page
 * counter, all checked against an activity-scoped view model. Every forward move passes the view
 * model's page-condition check. Button presses are checked before moving, and swipes are checked
 * after they land, bouncing the pager back one page with the condition message. On the last page
 * the next button submits instead of advancing. A progress dialog shows the outcome, and on
 * success, dismissing it finishes the activity and brings MainActivity forward on the browse-tasks
 * screen.
 */
package dk.taltatix.beboerapp.ui.tasks.builder

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.activities.TaskBuilder
import dk.taltatix.beboerapp.adapters.TaskBuilderPagerAdapter
import dk.taltatix.beboerapp.databinding.FragmentTaskBuilderContentBinding
import dk.taltatix.beboerapp.extensions.hideKeyboard
import dk.taltatix.beboerapp.utils.ApiService
import dk.taltatix.beboerapp.utils.MemoryCache
import dk.taltatix.beboerapp.utils.UserSession

class TaskBuilderContentFragment : Fragment(), TaskBuilder {

    private var _binding: FragmentTaskBuilderContentBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    private lateinit var pagerAdapter: TaskBuilderPagerAdapter
    /**
     * Scoped to the host activity, so any other fragment of that activity asking for it this way
     * gets the same instance and the same task data.
     */
    private val viewModel: TaskBuilderViewModel by activityViewModels()
    /**
     * Guards against repeated taps starting a second submission. Only a failed or errored attempt
     * resets it, when its dialog is dismissed; after success it stays true while the activity
     * closes.
     */
    private var isSubmitting = false // Flag to track submission state
    private var creatingTaskDialog: CreatingTaskDialog? = null // Store reference to the dialog

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTaskBuilderContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up PagerAdapter
        pagerAdapter = TaskBuilderPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter

        // Set up button listeners
        binding.back.setOnClickListener { navigateBack(); hideKeyboard() }
        binding.next.setOnClickListener {
            // The last position is itemCount - 1. With 4 pages, positions 0 to 2 advance and
            // position 3 submits.
            if (binding.viewPager.currentItem < pagerAdapter.itemCount - 1) {
                navigateNext()
            } else {
                submitTask()
            }
            hideKeyboard()
        }

        // Register page change callback to update UI dynamically
        binding.viewPager.registerOnPageChangeCallback(object :
                                                               ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Let the viewmodel check the conditions
                if(position != 0 && !viewModel.isPageConditionsFulfilled(position - 1)) {
                    binding.viewPager.currentItem = binding.viewPager.currentItem - 1
                    Toast.makeText(
                            context,
                            viewModel.getPageConditionsMessage(binding.viewPager.currentItem, activity!!),
                            Toast.LENGTH_SHORT
                    ).show()
                }
                // Page numbers shown to the user are 1-based, while pager positions are 0-based. The
                // pager's own position counts, as a bounce above has already moved it back.
                updatePageNum(binding.viewPager.currentItem + 1)
            }

            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {}

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Initialize UI
        updatePageNum(1)
    }

    /**
     * Shows the dialog first and keeps a reference to it, because the asynchronous callbacks below
     * report into that same dialog. Each callback hops to the UI thread and does nothing if the
     * fragment no longer has an activity.
     */
    private fun submitTask() {
        if (!isSubmitting) {
            isSubmitting = true
            creatingTaskDialog = CreatingTaskDialog(requireContext())
            creatingTaskDialog?.show()

            viewModel.submitTask(
                    requireContext(),
                    object : ApiService.OnResponseListener<Long> {
                        override fun onSuccess(result: Long) {
                            activity?.runOnUiThread {
                                // Configure dialog for success state
                                creatingTaskDialog!!.setResult(
                                    if(UserSession.getInstance().settings.taskSettings.creationPopUpHeader.isNotBlank()) UserSession.getInstance().settings.taskSettings.creationPopUpHeader else "",
                                    if(UserSession.getInstance().settings.taskSettings.creationPopUpText.isNotBlank()) UserSession.getInstance().settings.taskSettings.creationPopUpText else getString(R.string.task_is_created),
                                    true
                                )
                                // Drops the cached task list model so it is not reused now that a
                                // new task exists.
                                MemoryCache.getInstance().tasksDataModel = null

                                // Leaving happens only when the user dismisses the result dialog.
                                // REORDER_TO_FRONT brings an existing MainActivity forward instead
                                // of stacking a new one, and the extra selects the fragment it
                                // opens on.
                                creatingTaskDialog!!.setOnDismissListener {
                                    activity!!.finish()
                                    startActivity(
                                        Intent(activity!!, MainActivity::class.java).apply {
                                            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                            putExtra("STARTFRAGMENT", R.id.nav_browse_tasks)
                                        }
                                    )
                                }
                            }
                        }

                        override fun onFailed(message: String) {
                            activity?.runOnUiThread {
                                // The dialog stays open showing the failure. Dismissing it
                                // re-enables submission so the user can retry from the last page.
                                creatingTaskDialog?.setOnDismissListener { isSubmitting = false }
                                creatingTaskDialog?.setResult(
                                    "",
                                    getString(R.string.failed_creating_task),
                                    false,
                                )
                            }
                        }

                        // Errors are handled exactly like failures, with the same message and the
                        // same retry path.
                        override fun onError(message: String) {
                            activity?.runOnUiThread {
                                creatingTaskDialog?.setOnDismissListener { isSubmitting = false }
                                creatingTaskDialog?.setResult(
                                    "",
                                    getString(R.string.failed_creating_task),
                                    false,
                                )
                            }
                        }
                    }
            )
        }
    }

    /**
     * Takes a 1-based page number. With 3 pages, position 1 hides back and shows "next" with a
     * chevron. Position 3 shows back and "create" with a check. INVISIBLE keeps the back button's
     * space in the layout.
     */
    fun updatePageNum(position: Int) {
        binding.pageNum.text = String.format(getString(R.string.page_num_out_of_num), position, pagerAdapter.itemCount)

        binding.back.visibility =
                if (position > 1) View.VISIBLE
                else View.INVISIBLE

        binding.next.text =
                if (position < pagerAdapter.itemCount) requireContext().getString(R.string.next)
                else requireContext().getString(R.string.create)

        binding.next.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                getRightDrawable(position),
                null
        )
    }

    /**
     * Uses the same comparison as the button label, so the icon and the text switch together on
     * the last page.
     */
    private fun getRightDrawable(position: Int): Drawable? {
        return (if (position < pagerAdapter.itemCount)
            ContextCompat.getDrawable(requireContext(), R.drawable.chevron_right)
        else
            ContextCompat.getDrawable(requireContext(), R.drawable.check)
                )
    }

    // From TaskBuilder interface
    override fun navigateNext() {
        // Blocks leaving the current page until the view model reports its conditions met, and
        // shows the view model's message for that page otherwise.
        if(viewModel.isPageConditionsFulfilled(binding.viewPager.currentItem)) {
            binding.viewPager.currentItem = binding.viewPager.currentItem + 1
        } else {
            Toast.makeText(
                context,
                viewModel.getPageConditionsMessage(binding.viewPager.currentItem, requireActivity()),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // From TaskBuilder interface
    override fun navigateBack() {
        // Going back is never checked. The back button is hidden on page 1, so this is not reached
        // from the first page through the button.
        binding.viewPager.currentItem = binding.viewPager.currentItem - 1
    }
}
