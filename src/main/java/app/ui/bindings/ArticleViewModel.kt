/*
 * Loads one article into LiveData once it is observed, and lets showPage derive the current image
 * uri and a position label from the article's images. It also exposes storage metrics, a title
 * flag that starts at true, a reading position with a fresh read id, and the screen size in
 * pixels.
 */
package app.ui.bindings

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import app.net.NewspaperRepository
import app.newspaper2.ArticleTarget
import app.reader2.ViewState
import app.reader3.PositionListener
import app.reader3.ReaderPosition
import java.io.File
import java.util.UUID

class ArticleViewModel(
    internal val newspaperRepository: NewspaperRepository,
    target: ArticleTarget,
    newspaperPath: File,
    internal val readingStatusTracker: PositionListener,
) : ViewModel() {
    /**
     * The liveData block runs when it first gets an active observer. It emits Loading, then Idle
     * if importIssue returns null, or otherwise Success followed by showPage(0).
     */
    val articleDetail = liveData {
        emit(ViewState.Loading)

        val fileContent = newspaperRepository.importIssue(
            newspaperPath,
            target.newspaperIssueId,
            target.articleId,
            target.pageFrameRelativePath,
            target.articleImages
        )

        if (fileContent == null) {
            emit(ViewState.Idle)
        } else {
            emit(ViewState.Success(fileContent))
            // emit has already set articleDetail.value to Success at this point, so showPage(0)
            // passes its check and shows the first image.
            showPage(0)
        }
    }

    private val mutableImageUri = MutableLiveData<String?>()
    val imageUri: LiveData<String?> = mutableImageUri

    private val mutableImageCollectionLabel = MutableLiveData<ImageCollectionLabel?>()
    val imageCollectionLabel: LiveData<ImageCollectionLabel?> = mutableImageCollectionLabel

    private val mutableShowTitle = MutableLiveData(true)
    val showTitle: LiveData<Boolean> = mutableShowTitle

    val newspapers = newspaperRepository.storageMetrics.asLiveData()

    val readingSession = ReaderPosition.Article(
        issueEdition = target.newspaperEdition,
        currentPageNumber = target.pageNumber ?: 0,
        currentSectionName = target.sectionName,
        articleId = target.articleId,
        readId = UUID.randomUUID().toString()
    )

    var lastRefresh = 0L

    var displaySize = with(Resources.getSystem().displayMetrics) {
        Display(widthPx = widthPixels, heightPx = heightPixels)
    }

    // Does nothing until the article detail has loaded successfully.
    fun showPage(pageNumber: Int) {
        when (val it = articleDetail.value) {
            is ViewState.Success -> {
                val uri = it.item.articleImages.getOrNull(pageNumber)?.captionFileUri

                mutableImageUri.value = uri?.toString()
                // The total is read from the image list only when no label exists yet and is kept
                // after that. For example, with 3 images showPage(0) gives 1 of 3 and a later
                // showPage(2) gives 3 of 3.
                mutableImageCollectionLabel.value = mutableImageCollectionLabel.value?.let { label ->
                    ImageCollectionLabel(pageNumber + 1, label.total)
                } ?: ImageCollectionLabel(
                    pageNumber + 1,
                    it.item.articleImages.size
                )
            }
            else -> Unit
        }
    }
}
