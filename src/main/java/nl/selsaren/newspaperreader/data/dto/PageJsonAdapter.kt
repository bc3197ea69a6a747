/*
 * Converts Page to and from JSON with the keys id, page_id, label, images and frames, delegating
 * list elements to the PageImage and PageFrame adapters obtained from Moshi. fromJson records
 * which defaulted parameters were supplied in an Int bitmask. When frames was read it calls Page's
 * constructor directly; otherwise it reaches Kotlin's default-arguments constructor by reflection
 * and lets that fill in frames. The reflective constructor is looked up once and cached in the
 * instance.
 */
package nl.selsaren.newspaperreader.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class PageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Page>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "page_id",
        "label",
        "images",
        "frames",
    )
    /**
     * One String adapter reads and writes id, page_id and label.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        setOf(),
        "id",
    )
    private val imagesAdapter: JsonAdapter<List<PageImage>> =
        moshi.adapter<List<PageImage>>(
            Types.newParameterizedType(
                MutableList::class.java,
                PageImage::class.java,
            ),
            setOf(),
            "images",
        )
    private val framesAdapter: JsonAdapter<List<PageFrame>> =
        moshi.adapter<List<PageFrame>>(
            Types.newParameterizedType(
                MutableList::class.java,
                PageFrame::class.java,
            ),
            setOf(),
            "frames",
        )

    /**
     * Cached default-arguments constructor; Volatile makes a stored reference visible to other
     * threads, and concurrent first calls merely look it up more than once.
     */
    @Volatile
    private var constructorRef: Constructor<Page>? = null

    override fun fromJson(reader: JsonReader): Page {
        var id: String? = null
        var pageId: String? = null
        var label: String? = null
        var images: List<PageImage>? = null
        var frames: List<PageFrame>? = null
        // Each set bit asks the default-arguments constructor to use the declared default for the
        // parameter at that position; starting from -1 every bit is set, and only the bit for
        // frames, parameter 4 (0x10), is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                }

                1 -> {
                    pageId = idAdapter.fromJson(reader)
                        ?: throw unexpectedNull("pageId", "page_id", reader)
                }

                2 -> {
                    label = idAdapter.fromJson(reader)
                        ?: throw unexpectedNull("label", "label", reader)
                }

                3 -> {
                    images = imagesAdapter.fromJson(reader)
                        ?: throw unexpectedNull("images", "images", reader)
                }

                4 -> {
                    frames = framesAdapter.fromJson(reader) as List<PageFrame>?
                        ?: throw unexpectedNull("frames", "frames", reader)
                    // Worked value: -1 and 0x10.inv() is -17, the only value for which the direct
                    // constructor path is taken.
                    mask0 = mask0 and 0x10.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When the defaulted "frames" value was read, the primary constructor can be used directly.
        return if (mask0 == -17) {
            // frames is non-null on this path because a null would have thrown when it was read,
            // so the cast cannot fail.
            @Suppress("UNCHECKED_CAST")
            Page(
                id = id ?: throw missingProperty("id", "id", reader),
                pageId = pageId ?: throw missingProperty("pageId", "page_id", reader),
                label = label ?: throw missingProperty("label", "label", reader),
                images = images ?: throw missingProperty("images", "images", reader),
                frames = frames as List<PageFrame>,
            )
        } else {
            // The lookup lists the five property types, then the Int mask, then
            // DefaultConstructorMarker, as Kotlin lays out that constructor; frames is passed as
            // null and replaced by its default because bit 4 is still set, and the trailing marker
            // argument is null.
            @Suppress("NAME_SHADOWING")
            val localConstructorRef = this.constructorRef
            (localConstructorRef ?: Page::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                MutableList::class.java,
                MutableList::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }).newInstance(
                id ?: throw missingProperty("id", "id", reader),
                pageId ?: throw missingProperty("pageId", "page_id", reader),
                label ?: throw missingProperty("label", "label", reader),
                images ?: throw missingProperty("images", "images", reader),
                frames,
                mask0,
                null,
            )
        }
    }

    /**
     * All five keys are written every time, frames included, even when it holds the default.
     */
    override fun toJson(writer: JsonWriter, value: Page?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("page_id")
        idAdapter.toJson(writer, value.pageId)
        writer.name("label")
        idAdapter.toJson(writer, value.label)
        writer.name("images")
        imagesAdapter.toJson(writer, value.images)
        writer.name("frames")
        framesAdapter.toJson(writer, value.frames)
        writer.endObject()
    }

    /**
     * 26 is the length of "GeneratedJsonAdapter(Page)".
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Page").append(')')
    }
}
