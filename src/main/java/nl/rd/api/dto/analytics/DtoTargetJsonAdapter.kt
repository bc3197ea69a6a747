/*
 * Handles any DtoTarget by delegating to an adapter built from Moshi's
 * PolymorphicJsonAdapterFactory. That adapter uses the "type" key to choose among six subtypes
 * when reading and adds the label when writing.
 */
package nl.rd.api.dto.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

public class DtoTargetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DtoTarget>() {
    private val adapter: JsonAdapter<DtoTarget>

    init {
        // Each subtype registration returns a new factory, so the calls are chained
        val polymorphicFactory = PolymorphicJsonAdapterFactory.of(DtoTarget::class.java, "type")
            .withSubtype(DtoTargetArticle::class.java, "article")
            .withSubtype(DtoTargetEpaper::class.java, "epaper")
            .withSubtype(DtoTargetPodcast::class.java, "podcast")
            .withSubtype(DtoTargetPopup::class.java, "popup")
            .withSubtype(DtoTargetPuzzle::class.java, "puzzle")
            .withSubtype(DtoTargetTag::class.java, "tag")
        // The factory returns JsonAdapter<*>, so the cast is needed; a "type" label not registered
        // above makes reading fail.
        @Suppress("UNCHECKED_CAST")
        adapter = polymorphicFactory.create(DtoTarget::class.java, emptySet(), moshi) as JsonAdapter<DtoTarget>
    }

    /**
     * Both directions go straight to the delegate, so this class adds no behaviour of its own.
     */
    override fun fromJson(reader: JsonReader): DtoTarget? = adapter.fromJson(reader)

    override fun toJson(writer: JsonWriter, value: DtoTarget?) {
        adapter.toJson(writer, value)
    }
}
