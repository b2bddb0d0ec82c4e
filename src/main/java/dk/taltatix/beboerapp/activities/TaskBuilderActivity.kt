package dk.taltatix.beboerapp.activities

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
import dk.taltatix.beboerapp.models.Attachment
import dk.taltatix.beboerapp.ui.tasks.builder.TaskBuilderViewModel
import dk.taltatix.beboerapp.ui.tasks.builder.ViewImageFragment
import java.io.File

/**
 * Hosts the task builder's own navigation graph (the builder's pages, then a picture full screen)
 * and the TaskBuilderViewModel its fragments share. Pictures are chosen or taken through the
 * system's apps.
 */
class TaskBuilderActivity : AppCompatActivity() {
    companion object {
        private const val PICK_PICTURE = 4101
        private const val PHOTO_URI = "photoUri"
    }

    private val viewModel: TaskBuilderViewModel by viewModels()
    /** Where the camera writes a picture taken for the current request. */
    private var photoUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_builder)
        photoUri = savedInstanceState?.getParcelable(PHOTO_URI)
        // No top-level destination, so the builder's first page also shows Up, which leaves the builder.
        setupActionBarWithNavController(findNavController(R.id.task_builder_nav_host), AppBarConfiguration(emptySet()))

        supportFragmentManager.setFragmentResultListener(ViewImageFragment.REMOVE_ATTACHMENT, this) { _, result ->
            viewModel.attachments.value = viewModel.attachments.value!!.apply { remove(result.getSerializable("attachment")) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(PHOTO_URI, photoUri)
    }

    override fun onSupportNavigateUp(): Boolean {
        if (!findNavController(R.id.task_builder_nav_host).navigateUp()) finish()
        return true
    }

    /** Offers the gallery (one or more pictures) and the camera. */
    fun chooseOrTakePicture() {
        val file = File(File(cacheDir, "task_pictures").apply { mkdirs() }, "task-${System.currentTimeMillis()}.jpg")
        val output = FileProvider.getUriForFile(this, "$packageName.taskpictures", file)
        photoUri = output
        val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, output)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val gallery = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        val chooser = Intent.createChooser(gallery, getString(R.string.createtask_add_picture))
            .putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(camera))
        startActivityForResult(chooser, PICK_PICTURE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != PICK_PICTURE || resultCode != RESULT_OK) return
        val clip = data?.clipData
        // The gallery answers with its pictures; the camera answers without data, having written to photoUri.
        val uris = when {
            clip != null -> (0 until clip.itemCount).map { clip.getItemAt(it).uri }
            data?.data != null -> listOf(data.data!!)
            else -> listOfNotNull(photoUri)
        }
        val attachments = viewModel.attachments.value!!
        uris.forEach { attachments.add(Attachment(it.toString(), it.toString(), null)) }
        viewModel.attachments.value = attachments
    }
}
