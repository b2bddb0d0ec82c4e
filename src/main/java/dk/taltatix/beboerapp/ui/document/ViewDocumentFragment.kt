/*
 * Chooses a note from the fragment arguments and fetches its content through CoreAppService. The
 * answer arrives on the UI thread: a PDF is decoded from Base64 into the PDF view, and any other
 * content is loaded as HTML into the web view. A missing argument, a failed request or a PDF
 * render error each end in showEmpty. The callbacks check _binding, since the view may be
 * destroyed before the answer comes.
 */
package dk.taltatix.beboerapp.ui.document

import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.FragmentViewDocumentBinding
import dk.taltatix.beboerapp.models.ActiveTerminationModel
import dk.taltatix.beboerapp.models.DocumentContentModel
import dk.taltatix.beboerapp.models.DocumentModel
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.UserSession

/**
 * Shows one document: a PDF in the PDF view, anything else as HTML in the web view. Callers send
 * "model" (a DocumentModel), or "activeTermination" as an ActiveTerminationModel (home) or as the
 * termination document's id (self-service, null when unknown); a termination document is a note
 * of the tenant (type "lejere", key the tenant's scope).
 */
class ViewDocumentFragment : Fragment() {

    private var _binding: FragmentViewDocumentBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentViewDocumentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments every lookup misses and the empty state shows.
        val args = arguments ?: Bundle()
        val model = args.getSerializable("model") as DocumentModel?
        val termination = args.get("activeTermination")
        val scope = UserSession.getInstance().authenticationResult.scope
        when {
            model != null -> load(model.referenceType, model.referenceId, model.noteId)
            termination is ActiveTerminationModel -> load("lejere", scope, termination.terminationDocumentId)
            termination is Int -> load("lejere", scope, termination)
            else -> showEmpty()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun load(type: String, key: String, noteId: Int) {
        binding.progress.show()
        CoreAppService.instance.getDocumentContent(type, key, noteId, DocumentsResponseListener<DocumentContentModel>(requireActivity()) { content ->
            if (_binding == null) return@DocumentsResponseListener
            when {
                content == null -> showEmpty()
                // The match ignores case, so APPLICATION/PDF is also shown as a PDF.
                content.contentType.equals("application/pdf", true) -> {
                    binding.pdfView.visibility = View.VISIBLE
                    // The progress indicator is hidden in onLoad, once the PDF view reports the
                    // document loaded; onLoad and onError check _binding because they may run
                    // after the view is destroyed.
                    binding.pdfView.fromBytes(Base64.decode(content.content, Base64.DEFAULT))
                        .defaultPage(0)
                        .enableSwipe(true)
                        .onLoad { _binding?.progress?.hide() }
                        .onError { if (_binding != null) showEmpty() }
                        .load()
                }
                else -> {
                    binding.economyContent.visibility = View.VISIBLE
                    // No base URL is given, so the HTML has no site to resolve relative links
                    // against.
                    binding.economyContent.loadDataWithBaseURL(null, content.content, "text/html", "UTF-8", null)
                    binding.progress.hide()
                }
            }
        })
    }

    private fun showEmpty() {
        binding.progress.hide()
        // Hides the PDF view, since a render error may come after it was made visible; the web
        // view is left as it is.
        binding.pdfView.visibility = View.GONE
        binding.empty.text = getString(R.string.document_could_not_load)
        binding.empty.visibility = View.VISIBLE
    }
}
