/*
 * Lazily builds, once through the storage manager, the argument map of a target annotation from
 * the wrapped Java annotation. An array argument maps all its elements, and a single enum value is
 * mapped as a one-element list.
 */
package app.annotations

import builtins.StandardNames
import names.Name
import constants.ConstantValue
import javamodel.JavaArrayAnnotationArgument
import javamodel.JavaAnnotation
import javamodel.JavaEnumValueAnnotation
import resolve.LazyJavaResolverContext
import util.getValue

internal class LazyArrayAnnotation(
    annotation: JavaAnnotation,
    c: LazyJavaResolverContext
) : LazyAnnotation(
    c, annotation, StandardNames.FqNames.target
) {

    override val allValueArguments: Map<Name, ConstantValue<Any>> by c.storageManager.createLazyValue {
        val i = when (javaAnnotation) {
            is JavaArrayAnnotationArgument -> JavaAnnotationMapper.mapArgument(javaAnnotation.elements)
            is JavaEnumValueAnnotation -> JavaAnnotationMapper.mapArgument(listOf(javaAnnotation))

            else -> null
        }

        // The mapped value sits under ALLOWED_TARGETS; any other annotation kind, or a null
        // mapping, yields an empty map rather than a null entry.
        val r = i?.let { mapOf(JvmAnnotationNames.ALLOWED_TARGETS to i) }
        r ?: emptyMap()
    }
}
