package ag

import java.io.File
import java.util.zip.ZipEntry

/**
 * The file that this entry unpacks to under [dir].
 */
fun ZipEntry.toFileIn(dir: File): File = File(dir, name)
