/*
 * Shows one wizard page whose only content is the description text from the current session's task
 * settings, set once its view is created. It exposes its parent fragment as a TaskBuilder for
 * navigation.
 */
package dk.taltatix.beboerapp.ui.tasks.builder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import dk.taltatix.beboerapp.activities.TaskBuilder
import dk.taltatix.beboerapp.databinding.FragmentTaskBuilderDescriptionBinding
import dk.taltatix.beboerapp.utils.UserSession

class TaskBuilderDescriptionFragment : Fragment() {

    private var _binding: FragmentTaskBuilderDescriptionBinding? = null
    private val binding get() = _binding!!
    /**
     * Re-evaluated on every access. The cast fails unless this fragment is hosted by a TaskBuilder
     * fragment, such as the content fragment.
     */
    val taskBuilder get() = parentFragment as TaskBuilder

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTaskBuilderDescriptionBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.description.text = UserSession.getInstance().settings.taskSettings.createDescription
    }
}
