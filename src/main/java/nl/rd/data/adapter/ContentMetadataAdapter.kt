/*
 * Builds a ContentMetaData whose section map covers the first frame of every page. Each section is
 * first indexed under each of its frame ids. The pages are then walked in order, and each page's
 * first frame is registered under a key. A frame that no section lists inherits the id and name of
 * the last recognised section.
 */
package nl.rd.data.adapter

import nl.selsaren.newspaperreader.data.dto.ContentMetaData
import nl.selsaren.newspaperreader.data.dto.Section
import nl.rd.data.dto.ContentMetaDataDto
import com.squareup.moshi.FromJson

class ContentMetadataAdapter {
  @FromJson
  fun fromJson(contentMetadataJson: ContentMetaDataDto): ContentMetaData {
    val allSectionFramesMap = mutableMapOf<String, Section>()
    val allSectionsFrameIdsMap = contentMetadataJson.sections.map { section ->
      section.frameIds.associateWith { section }
    }
    // Sections are merged in list order, so a frame id listed by two sections maps to the later
    // one.
    allSectionsFrameIdsMap.forEach { value ->
      allSectionFramesMap.putAll(value)
    }

    val allPagesFrames = contentMetadataJson.pages
    var previousSection: Section? = null
    allPagesFrames.forEach { page ->
      val frame = page.frames.firstOrNull() ?: return@forEach
      // Example: the first frame's id is unknown and its articleId is a2, so the key is a2. With
      // no earlier section, the new Section gets id a2 and the page label as its name.
      val key = if (allSectionFramesMap[frame.id] != null) frame.id else frame.articleId
      // A known section becomes the fallback for following pages without a section.
      val currentSection = allSectionFramesMap[key]?.also {
        previousSection = it
      } ?: Section(
        id = previousSection?.id ?: key,
        name = previousSection?.name ?: page.label,
        frameIds = listOf(frame.articleId),
      )
      allSectionFramesMap[key] = currentSection
    }
    // The map keeps insertion order and has one value per key, so a section registered under
    // several frame ids is listed once per id.
    return ContentMetaData(allSectionFramesMap.values.toList(), allPagesFrames)
  }
}
