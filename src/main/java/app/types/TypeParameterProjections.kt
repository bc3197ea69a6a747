/*
 * Holds a type parameter together with its in and out projection items.
 */
package app.types

import descriptors.TypeParameter
import typesystem.Item

class TypeParameterProjections(
  val typeParameter: TypeParameter,
  val inProjection: Item,
  val outProjection: Item,
)
