/*
 * Shows the task builder's attachments in a three-column grid, read from the activity-scoped
 * builder view model. Every new attachments list rebuilds the adapter, and this fragment serves as
 * the adapter's listener for adding a picture. That request is passed on to the hosting activity.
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.activities.TaskBuilder
import dk.taltatix.beboerapp.activities.TaskBuilderActivity
import dk.taltatix.beboerapp.adapters.OnAddPictureListener
import dk.taltatix.beboerapp.adapters.PictureDisplayAdapter
import dk.taltatix.beboerapp.databinding.FragmentTaskBuilderAttachmentsBinding
import dk.taltatix.beboerapp.models.Attachment

class TaskBuilderAttachmentsFragment : Fragment(),
    OnAddPictureListener {

    /**
     * The cast is evaluated on every access and throws if the parent fragment is missing or is not
     * a TaskBuilder.
     */
    val taskBuilder get() = parentFragment as TaskBuilder
    
    private val viewModel: TaskBuilderViewModel by activityViewModels()
    private lateinit var pictureDisplayAdapter: PictureDisplayAdapter

    private var _binding: FragmentTaskBuilderAttachmentsBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTaskBuilderAttachmentsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null values are skipped, so the grid keeps its last list.
        viewModel.attachments.observe(viewLifecycleOwner, {
            if(it != null)
                setupAdapterForList(it)
        })

        // Requires attachments to already hold a list. A null value throws.
        setupAdapterForList(viewModel.attachments.value!!)
    }

    private fun setupAdapterForList(source :ArrayList<Attachment>) {
        activity?.runOnUiThread(Runnable {
            // Passes this fragment as the OnAddPictureListener, so adding a picture comes back
            // through addPicture.
            pictureDisplayAdapter = PictureDisplayAdapter(requireContext(), source, findNavController(),
                R.id.action_taskbuilder_to_viewimage, true,this@TaskBuilderAttachmentsFragment)
            binding.images.adapter = pictureDisplayAdapter
            val layoutManager = GridLayoutManager(context, 3)
            binding.images.layoutManager = layoutManager
            if(binding.images.itemDecorationCount == 0)
                // Spacing is 4 raw pixels with no density conversion. The count check adds the
                // decoration only once across rebuilds.
                binding.images.addItemDecoration(SpacesItemDecoration(4))

        })
    }

    /**
     * Throws if the hosting activity is not a TaskBuilderActivity.
     */
    override fun addPicture() {
        (activity as TaskBuilderActivity).chooseOrTakePicture()
    }

    /**
     * Each cell gets 4 pixels on its right and bottom and none on its left or top. In a
     * three-column row this leaves 4 pixels between the columns and 4 after the last one.
     */
    inner class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            outRect.left = 0
            outRect.right = space
            outRect.bottom = space
            outRect.top = 0
        }
    }
}
