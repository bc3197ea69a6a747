/*
 * Converts Section objects to and from JSON with Moshi, mapping the keys "id", "name" and "frames"
 * to the fields id, name and frameIds; toJson writes them back under the same keys. In fromJson, a
 * null for any key throws, and unknown keys are skipped. A bitmask records whether "name" was
 * present. If it was, the primary constructor is called directly. If not, Kotlin's
 * default-argument constructor is looked up by reflection once, cached in constructorRef, and left
 * to fill in name's default.
 */
package nl.selsaren.newspaperreader.data.dto

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SectionJsonAdapter(moshi: Moshi) : JsonAdapter<Section>() {

    /**
     * The order of these names fixes the indices 0, 1 and 2 that selectName returns and the when
     * branches below match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "frames")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(),
        "id"
    )

    private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
        Types.newParameterizedType(
            MutableList::class.java,
            String::class.java
        ), emptySet(), "frameIds")

    @Volatile
    private var constructorRef: Constructor<Section>? = null

    override fun fromJson(reader: JsonReader): Section {
        var id: String? = null

        var name: String? = null

        var frameIds: List<String>? = null

        // All bits start set; bit 1 (value 2) asks the default-argument constructor to use name's
        // default, so clearing it marks name as supplied: -1 and 0xFFFFFFFD gives 0xFFFFFFFD,
        // which is -3.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    frameIds = stringListAdapter.fromJson(reader)
                    if (frameIds == null) {
                        throw Util.unexpectedNull("frameIds", "frames", reader)
                    }
                }
                -1 -> {
                    // An unknown key has both its name and its value consumed, so the loop resumes
                    // at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals -3 only when "name" was read. A missing id or frames still throws in
        // either branch, since only name has a default.
        return if (mask == 0xFFFFFFFD.toInt()) Section(
            id = id
                ?: throw Util.missingProperty("id", "id", reader),
            name = name
                ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String"),
            frameIds = frameIds
                ?: throw Util.missingProperty("frameIds", "frames", reader)
        ) else {
            // The reflective lookup runs only while constructorRef is null; @Volatile makes a
            // reference stored by one thread visible to the others.
            val localConstructor: Constructor<Section> = this.constructorRef ?: Section::class.java.getDeclaredConstructor(String::class.java,
                String::class.java,
                MutableList::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing arguments are the mask and a null marker. Name is passed as null when
            // absent, and the constructor replaces it with its default.
            localConstructor.newInstance(
                id
                    ?: throw Util.missingProperty("id", "id", reader),
                name,
                frameIds
                    ?: throw Util.missingProperty("frameIds", "frames", reader),
                mask,
                null)
        }
    }

    /**
     * A null Section throws, so nullable values need this adapter wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Section?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("frames")
        stringListAdapter.toJson(writer, value_.frameIds)

        writer.endObject()
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(")
        append("Section")
        append(')')
    }
}
