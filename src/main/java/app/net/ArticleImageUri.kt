/*
 * Resolves an article's image, and its caption when one is named, to file URIs under
 * baseDir/issueName. Whenever a file is missing, it logs through the repository's logger.
 */
package app.net

import android.net.Uri
import app.reader3.logError
import app.newspaper2.ArticleTargetImage
import app.reader3.ArticleDetailImage
import java.io.File

/**
 * Locates an article image and its optional caption inside the folder of its issue.
 */
class ArticleImageUri(
  val baseDir: File,
  val issueName: String,
  val article: ArticleTargetImage,
  val repository: NewspaperRepositoryImpl,
)

operator fun ArticleImageUri.invoke(): ArticleDetailImage? {
  val relativePath = "$issueName/${article.imageRelativePath}"
  val file = File(baseDir, relativePath)

  /**
   * A missing image ends the whole lookup with null, so a caption is never returned without its
   * image.
   */
  val imageUri = if (file.exists()) {
      Uri.fromFile(file)
  } else {
    val errorMsg = "image file not found at path: $relativePath for issue: $issueName"
    repository.logger.logError(errorMsg, null)
    return null
  }

  val captionPath = article.captionRelativePath
  /**
   * A null or empty caption path means there is no caption. A caption that is named but absent is
   * logged, and the image is still returned with a null caption URI.
   */
  val captionUri: Uri? = if (!captionPath.isNullOrEmpty()) {
    val captionFullPath = "$issueName/$captionPath"
    val captionFile = File(baseDir, captionFullPath)
    if (captionFile.exists()) {
      Uri.fromFile(captionFile)
    } else {
      val errorMsg = "caption file not found at path: $captionFullPath for issue: $issueName"
        repository.logger.logError(errorMsg, null)
        null
      }
  } else {
    null
  }
  return ArticleDetailImage(imageUri = imageUri, captionFileUri = captionUri)
}
