package app.net

import android.net.Uri
import app.reader3.logError
import java.io.File

/**
 * Locates the main file of an article inside the folder of its issue.
 */
class ArticleMainFileUri(
  val baseDir: File,
  val issueName: String,
  val fileName: String,
  val repository: NewspaperRepositoryImpl,
)

/**
 * Resolves baseDir/issueName/fileName and returns null, after logging, when the file is absent.
 */
operator fun ArticleMainFileUri.invoke(): Uri? {
  val relativePath = "$issueName/$fileName"
  val file = File(baseDir, relativePath)
  if (!file.exists()) {
      val errorMsg = "Article file not found at path: $relativePath for issue: $issueName"
      repository.logger.logError(errorMsg, null)
      return null
  }
  return Uri.fromFile(file)
}
