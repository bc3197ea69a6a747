package ag

import java.io.File
import java.util.zip.ZipEntry

/**
 * The file that this entry unpacks to under [dir]. An entry whose name would lead outside [dir]
 * (such as "../x") is refused.
 */
fun ZipEntry.toFileIn(dir: File): File {
    val file = File(dir, name)
    if (!file.canonicalPath.startsWith(dir.canonicalPath + File.separator)) {
        throw SecurityException("Zip entry outside the target directory: $name")
    }
    return file
}
