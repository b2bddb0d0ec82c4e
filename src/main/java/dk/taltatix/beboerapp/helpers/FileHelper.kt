package dk.taltatix.beboerapp.helpers

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.File

class FileHelper {
    companion object {
        /**
         * The file path behind a content uri: the media store's data column where the provider
         * has one, else a copy of the content in the cache folder.
         */
        fun getRealPathFromUri(context: Context, uri: Uri): String? {
            if (uri.scheme == "file") return uri.path

            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (index >= 0 && cursor.moveToFirst() && !cursor.isNull(index)) return cursor.getString(index)
            }

            val input = context.contentResolver.openInputStream(uri) ?: return null
            val file = File(context.cacheDir, getFileName(context, uri).substringAfterLast('/'))
            input.use { stream -> file.outputStream().use { stream.copyTo(it) } }
            return file.path
        }

        /** The name that the uri's provider gives its file, else the uri's last segment. */
        fun getFileName(context: Context, uri: Uri): String =
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst() && !it.isNull(0)) it.getString(0) else null
            } ?: uri.lastPathSegment ?: uri.toString()

        fun getMimeType(url: String): String? {
            val extension = MimeTypeMap.getFileExtensionFromUrl(url)
            return if (extension.isNullOrEmpty()) null else MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
        }
    }
}
