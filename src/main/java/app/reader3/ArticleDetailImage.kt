/*
 * Pairs an article image URI with an optional caption file URI.
 */
package app.reader3

import android.net.Uri

data class ArticleDetailImage(val imageUri: Uri, val captionFileUri: Uri?)
