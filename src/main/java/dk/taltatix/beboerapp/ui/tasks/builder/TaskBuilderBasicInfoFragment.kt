/*
 * Gives the task builder's subject and description fields two-way syncing with the shared
 * TaskBuilderViewModel. Text typed into either field is written to its LiveData, and LiveData
 * changes are written back into the field. A third observer shows or hides a web description hint.
 * All observers use the view lifecycle, so they stop when the view is destroyed.
 */
package dk.taltatix.beboerapp.ui.tasks.builder

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dk.taltatix.beboerapp.activities.TaskBuilder
import dk.taltatix.beboerapp.databinding.FragmentTaskBuilderBasicinfoBinding

class TaskBuilderBasicInfoFragment : Fragment() {

    /**
     * The cast throws if the parent fragment is missing or is not a TaskBuilder.
     */
    val taskBuilder get() = parentFragment as TaskBuilder

    private var _binding: FragmentTaskBuilderBasicinfoBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so the category step and other builder steps see the same subject,
     * description and selections.
     */
    private val viewModel: TaskBuilderViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentTaskBuilderBasicinfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The inequality check stops a loop: typing sets subject, which fires this observer with
        // the text the field already holds, so nothing is cleared. Without the check, clear and
        // append would fire the text watcher again and move the cursor. Example: field "Abc",
        // value "Abc" means the field is skipped; value "Xyz" means the field is replaced.
        viewModel.subject.observe(viewLifecycleOwner){
            if(it!=null && it!=binding.subject.text.toString()){
                binding.subject.text.clear()
                binding.subject.text.append(it)
            }
        }

        // Same guard as for subject. A null value leaves the field's current text in place.
        viewModel.description.observe(viewLifecycleOwner){
            if(it!=null && it!=binding.description.text.toString()){
                binding.description.text.clear()
                binding.description.text.append(it)
            }
        }

        // Shows the web description as a hint above the description field when one is set
        viewModel.webdescription.observe(viewLifecycleOwner){
            // Reads the current LiveData value instead of the lambda argument. Null, empty or
            // whitespace-only text hides the hint.
            if(!viewModel.webdescription.value.isNullOrBlank()){
                binding.descriptionPlaceholder.setText(viewModel.webdescription.value)
                binding.descriptionPlaceholder.visibility = View.VISIBLE
            }else{
                binding.descriptionPlaceholder.visibility = View.GONE
            }
        }

        binding.subject.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // afterTextChanged runs after every edit, including the clear and append done by
                // the observer above. It pushes the whole current text into the view model.
                viewModel.subject.value= s!!.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        binding.description.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Mirrors the description field into the view model on every edit.
                viewModel.description.value = s!!.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })


    }

}
