/*
 * Carries what is needed to navigate to one article frame on a newspaper page, and passes it
 * between Android components as a Parcelable. ArticleTargetFactory builds it from an Issue, the
 * IssuePage and the page's PageFrame. writeToParcel and ArticleTargetCreator.createFromParcel must
 * handle the fields in the same order and encoding, since a parcel carries no field names.
 * Nullable ints use a leading flag, and images are nested as a counted sequence of
 * ArticleTargetImage entries.
 */
package app.newspaper2

import android.os.Parcel
import android.os.Parcelable
import app.reader3.Issue
import java.util.Date
import nl.selsaren.newspaperreader.data.dto.PageFrame
import nl.selsaren.newspaperreader.data.dto.Section
import nl.selsaren.newspaperreader.data.dto.Page
import util.DateUtils as DateUtils2

/**
 * Wraps the necessary data for an article target
 */
data class ArticleTarget(
    val newspaperIssueId: String,
    val newspaperPublication: String,
    val newspaperEdition: String,
    val sectionName: String?,
    val pageId: String,
    val pageLabel: String,
    val pageFrameId: String,
    val pageFrameRelativePath: String,
    val articleId: String,
    val articleImages: List<ArticleTargetImage>,
    val order: Int?,
    val pageNumber: Int?,
    val publicationDate: Date,
) : Parcelable {
    object ArticleTargetFactory {
        /**
         * Create a target based on page frame to be able to navigate to this target
         */
        fun create(
            newspaperIssue: Issue,
            issuePage: IssuePage,
            frame: PageFrame,
            order: Int,
        ): ArticleTarget {
            // The edition string is the publication date as formatted by
            // DateUtils2.formatDutchDate; newspaperPublication below is the same date's
            // toString().
            val edition = DateUtils2.formatDutchDate(newspaperIssue.publicationDate)
            val page: Page = issuePage.page
            val pageId = page.id
            val pageLabel = page.label
            // Builds one ArticleTargetImage per frame image, and a missing caption becomes a null
            // caption path.
            val images: List<ArticleTargetImage> =
                frame.frameImages.map { image ->
                    ArticleTargetImage(image.relativePath, image.caption?.relativePath)
                }
            val pageNumber = frame.pageNumber
            val section: Section? = issuePage.section
            // A page without a section yields a null sectionName.
            val sectionName = section?.name
            return ArticleTarget(
                newspaperIssue.id,
                newspaperIssue.publicationDate.toString(),
                edition,
                sectionName,
                pageId,
                pageLabel,
                frame.id,
                frame.relativePath,
                frame.articleId,
                images,
                pageNumber,
                order,
                newspaperIssue.publicationDate,
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // Strings go out in constructor order, and createFromParcel reads them back in exactly
        // this order, so a field added here must be read at the same position there.
        out.writeString(newspaperIssueId)
        out.writeString(newspaperPublication)
        out.writeString(newspaperEdition)
        out.writeString(sectionName)
        out.writeString(pageId)
        out.writeString(pageLabel)
        out.writeString(pageFrameId)
        out.writeString(pageFrameRelativePath)
        out.writeString(articleId)
        // Writes the count first, then each image's two strings, so two images write 2 followed by
        // four strings.
        out.writeInt(articleImages.size)
        for (image in articleImages) {
            image.writeToParcel(out, flags)
        }
        // A nullable Int is written with a flag: null writes 0, while order = 3 writes 1 then 3.
        if (order == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(order)
        }
        if (pageNumber == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(pageNumber)
        }
        // The Date travels as a Serializable and is cast back on read.
        out.writeSerializable(publicationDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleTarget> = ArticleTargetCreator()
    }

    class ArticleTargetCreator : Parcelable.Creator<ArticleTarget> {
        override fun createFromParcel(parcel: Parcel): ArticleTarget {
            // Non-null fields use !!, so a missing string raises a NullPointerException; only
            // sectionName may come back null.
            val newspaperIssueId = parcel.readString()!!
            val newspaperPublicationName = parcel.readString()!!
            val newspaperEditionName = parcel.readString()!!
            val sectionName = parcel.readString()
            val pageId = parcel.readString()!!
            val pageLabel = parcel.readString()!!
            val pageFrameId = parcel.readString()!!
            val pageFrameRelativePath = parcel.readString()!!
            val articleId = parcel.readString()!!
            val sizeImages = parcel.readInt()
            val images = ArrayList<ArticleTargetImage>(sizeImages)
            for (i in 0 until sizeImages) {
                images.add(ArticleTargetImage.CREATOR.createFromParcel(parcel))
            }
            // The flag is read first and the value only when the flag is nonzero, mirroring
            // writeToParcel.
            val order = if (parcel.readInt() == 0) null else parcel.readInt()
            val pageNumber = if (parcel.readInt() == 0) null else parcel.readInt()
            val publicationDate = parcel.readSerializable() as Date
            return ArticleTarget(
                newspaperIssueId,
                newspaperPublicationName,
                newspaperEditionName,
                sectionName,
                pageId,
                pageLabel,
                pageFrameId,
                pageFrameRelativePath,
                articleId,
                images,
                order,
                pageNumber,
                publicationDate,
            )
        }

        override fun newArray(size: Int): Array<ArticleTarget?> {
            return arrayOfNulls(size)
        }
    }
}
