/*
 * Builds a base property descriptor from a getter, an optional setter and a property declaration:
 * modality, visibility and source come from the getter, the name from the property, and setter
 * presence becomes a boolean; annotations are always empty.
 */
package descriptors

import annotations.Annotations
import declarations.CallableDeclaration
import declarations.ClassDeclaration
import declarations.FunctionDeclaration
import declarations.PropertyDeclaration

class PropertyDescriptor(
    ownerDescriptor: ClassDeclaration,
    val getter: FunctionDeclaration,
    val setter: FunctionDeclaration?,
    val property: PropertyDeclaration,
) : BasePropertyDescriptor(
        ownerDescriptor,
        Annotations.Companion.EMPTY,
        getter.modality(),
        getter.visibility(),
        setter != null,
        property.name,
        getter.source(),
        null,
        CallableDeclaration.Kind.DECLARATION,
        false,
        null,
    )
