package dk.taltatix.beboerapp.ui.tasks.builder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.squareup.picasso.Picasso
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.FragmentViewImageBinding
import dk.taltatix.beboerapp.helpers.ImageHelper
import dk.taltatix.beboerapp.models.Attachment
import dk.taltatix.beboerapp.models.ExtendedAttachment

/**
 * One picture full screen, shared by the task builder, the task view and the complaint flow.
 * Arguments: "attachment" (an Attachment or an ExtendedAttachment) and "isEditable". When editable,
 * Remove hands the attachment to the host activity's fragment manager as the fragment result
 * REMOVE_ATTACHMENT (under "attachment"), for the host to drop it from its list, and goes back.
 */
class ViewImageFragment : Fragment() {
    companion object {
        const val REMOVE_ATTACHMENT = "removeAttachment"
    }

    private var _binding: FragmentViewImageBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentViewImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val attachment = requireArguments().getSerializable("attachment")
        val url = when (attachment) {
            is Attachment -> attachment.url ?: attachment.thumbnailUrl
            is ExtendedAttachment -> attachment.url
            else -> null
        }
        if (!url.isNullOrEmpty()) {
            Picasso.get().load(if (url.contains("://")) url else ImageHelper.createImageUrl(url))
                .placeholder(R.drawable.ic_file_image)
                .fit()
                .centerInside()
                .into(binding.image)
        }

        binding.remove.visibility = if (requireArguments().getBoolean("isEditable")) View.VISIBLE else View.GONE
        binding.remove.setOnClickListener {
            requireActivity().supportFragmentManager.setFragmentResult(REMOVE_ATTACHMENT, bundleOf("attachment" to attachment))
            findNavController().popBackStack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
