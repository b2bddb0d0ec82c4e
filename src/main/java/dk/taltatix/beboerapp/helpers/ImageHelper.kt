package dk.taltatix.beboerapp.helpers

import dk.taltatix.beboerapp.utils.AppService

class ImageHelper {
    companion object {
        /** The absolute address of an image the tenant API names by a path of its own. */
        fun createImageUrl(path: String): String =
            if (path.startsWith("http://") || path.startsWith("https://")) path else AppService.instance.baseAddress + path
    }
}
