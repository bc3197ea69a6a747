package app.types

import capture.CapturedContent
import typesystem.Content
import typesystem.ContentSubstitution
import typesystem.ShieldFlags
import typesystem.SimpleProjection

/**
 * Substitutes captured content by its projection; a star projection becomes
 * an out projection of its type.
 */
class CapturedTypeProjector : ContentSubstitution() {
  /**
   * Non-captured content maps to null, leaving it unsubstituted.
   */
  override fun get(key: Content) = when (key) {
    is CapturedContent -> key.getProjection().takeIf {
      // A star projection carries no variance to keep, so it is replaced by an out projection of
      // its type.
      !it.isStarProjection()
    } ?: SimpleProjection(key.getProjection().getType(), ShieldFlags.OUT_VARIANCE)

    else -> null
  }
}
