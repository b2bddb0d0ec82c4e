package dk.taltatix.beboerapp.ui.selfservice.complaints

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.helpers.FileHelper
import dk.taltatix.beboerapp.models.ExtendedAttachment
import dk.taltatix.beboerapp.ui.tasks.builder.ViewImageFragment
import java.io.File

/**
 * Hosts the complaint's own navigation graph (the form, then a picture full screen) and the
 * ComplaintViewModel they share. Files are chosen or photos taken through the system's apps.
 */
class ComplaintActivity : AppCompatActivity() {
    companion object {
        private const val PICK_FILE = 4201
        private const val PHOTO_URI = "photoUri"
    }

    private val viewModel: ComplaintViewModel by viewModels()
    /** Where the camera writes a photo taken for the current request. */
    private var photoUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complaint)
        photoUri = savedInstanceState?.getParcelable(PHOTO_URI)
        setupActionBarWithNavController(findNavController(R.id.complaint_nav_host), AppBarConfiguration(emptySet()))

        supportFragmentManager.setFragmentResultListener(ViewImageFragment.REMOVE_ATTACHMENT, this) { _, result ->
            viewModel.pendingAttachments.value = viewModel.pendingAttachments.value!!.apply { remove(result.getSerializable("attachment")) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(PHOTO_URI, photoUri)
    }

    override fun onSupportNavigateUp(): Boolean {
        if (!findNavController(R.id.complaint_nav_host).navigateUp()) finish()
        return true
    }

    /** Offers the system's file pickers (one or more files of any type) and the camera. */
    fun addAttachment() {
        val file = File(File(cacheDir, "complaint_files").apply { mkdirs() }, "photo-${System.currentTimeMillis()}.jpg")
        val output = FileProvider.getUriForFile(this, "$packageName.taskpictures", file)
        photoUri = output
        val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, output)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val files = Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        val chooser = Intent.createChooser(files, getString(R.string.complaint_add_file))
            .putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(camera))
        startActivityForResult(chooser, PICK_FILE)
    }

    /** Hands a file that is not a picture to an app that can show it. */
    fun openAttachment(attachment: ExtendedAttachment) {
        val uri = Uri.parse(attachment.url)
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(uri, contentResolver.getType(uri) ?: FileHelper.getMimeType(attachment.originalFilename))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(view, getString(R.string.complaint_open_file)))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != PICK_FILE || resultCode != RESULT_OK) return
        val clip = data?.clipData
        // A picker answers with its files; the camera answers without data, having written to photoUri.
        val uris = when {
            clip != null -> (0 until clip.itemCount).map { clip.getItemAt(it).uri }
            data?.data != null -> listOf(data.data!!)
            else -> listOfNotNull(photoUri)
        }
        val attachments = viewModel.pendingAttachments.value!!
        uris.forEach { attachments.add(ExtendedAttachment(it.toString(), FileHelper.getFileName(this, it))) }
        viewModel.pendingAttachments.value = attachments
    }
}
