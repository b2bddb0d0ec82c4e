/*
 * Shows a read-only summary of the task being built: its subject, its description and a horizontal
 * strip of attached pictures. All values come from the activity-scoped TaskBuilderViewModel that
 * the other builder steps fill in. Three LiveData observers push each change straight into the
 * views. Every change to the attachment list rebuilds the picture adapter from scratch.
 */
package dk.taltatix.beboerapp.ui.tasks.builder

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.adapters.PictureDisplayAdapter
import dk.taltatix.beboerapp.databinding.FragmentTaskBuilderSummaryBinding
import dk.taltatix.beboerapp.models.Attachment

class TaskBuilderSummaryFragment : Fragment() {

    /**
     * Scoped to the activity, so this is the same instance the earlier builder pages wrote their
     * values into.
     */
    private val viewModel: TaskBuilderViewModel by activityViewModels()
    private var _binding: FragmentTaskBuilderSummaryBinding? = null

    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private lateinit var pictureDisplayAdapter: PictureDisplayAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTaskBuilderSummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null emissions are skipped, leaving whatever list was shown before.
        viewModel.attachments.observe(viewLifecycleOwner) { attachments ->
            attachments?.let {
                setupAdapterForList(it)
            }
        }

        viewModel.subject.observe(viewLifecycleOwner) { subject ->
            subject?.let {
                binding.summarySubjectValue.text = subject
            }
        }

        viewModel.description.observe(viewLifecycleOwner) { description ->
            description?.let {
                binding.summaryDescriptionValue.text = description
            }
        }

        // The view model's init sets an empty list, so the value is non-null here even if no
        // picture was ever added.
        setupAdapterForList(viewModel.attachments.value!!)
    }

     private fun setupAdapterForList(source: ArrayList<Attachment>) {
         activity?.runOnUiThread {
             // An empty list sets the strip to GONE so it takes no space. With two attachments, a
             // new adapter holding both is attached and shown horizontally.
             if (source.size > 0) {
                 // The adapter gets the nav controller and the action id so that it can navigate
                 // from a picture.
                 pictureDisplayAdapter = PictureDisplayAdapter(requireContext(), source, findNavController(), R.id.action_taskbuilder_to_viewimage, false)
                 binding.images.setAdapter(pictureDisplayAdapter)
                 val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                 binding.images.setLayoutManager(layoutManager)
                 // Setup reruns on every change, so the spacing is added only once.
                 if (binding.images.itemDecorationCount == 0)
                     binding.images.addItemDecoration(SpacesItemDecoration(8))
                 binding.images.visibility = View.VISIBLE
             } else {
                 binding.images.visibility = View.GONE
             }
         }
     }

    /**
     * Adds `space` pixels to the right of every item only. Items are 8 px apart, and the last one
     * also gets 8 px after it.
     */
    inner class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.left = 0
            outRect.right = space
            outRect.bottom = 0
            outRect.top = 0
        }
    }
}
