package app.types

import capture.CapturedContent
import typesystem.UnwrappedItem

/**
 * Checks whether the type's content is captured content
 */
object TypeIsDynamic : (UnwrappedItem) -> Boolean {
  /**
   * True only when the content itself is captured, not nested inside it.
   */
  override operator fun invoke(type: UnwrappedItem): Boolean = type.getContent() is CapturedContent
}
