/*
 * Lazily computes, once through the storage manager, the value argument of a retention annotation.
 * Only an enum-valued annotation is mapped: its name string is looked up in the retention map and,
 * when found, becomes an EnumValue of the annotation retention class stored under VALUE.
 */
package app.annotations

import builtins.StandardNames
import names.ClassId
import names.Name
import constants.ConstantValue
import constants.EnumValue
import javamodel.JavaAnnotation
import javamodel.JavaEnumValueAnnotation
import resolve.LazyJavaResolverContext
import util.getValue

internal class LazyJavaAnnotation(
    annotation: JavaAnnotation,
    c: LazyJavaResolverContext
) : LazyAnnotation(c, annotation, StandardNames.FqNames.retention) {

    override val allValueArguments: Map<Name, ConstantValue<*>> by c.storageManager.createLazyValue {
        val na = when (javaAnnotation) {
            is JavaEnumValueAnnotation -> {
                // A null or unknown name finds no entry, so the result falls back to an empty map.
                val element = JavaAnnotationMapper.retentionMap[javaAnnotation.value?.asString()]
                element?.let {
                    EnumValue(
                        ClassId.topLevel(StandardNames.FqNames.annotationRetention),
                        Name.identifier(element.name)
                    )
                }

            }

            else -> null
        }

        val r = na?.let { mapOf(JvmAnnotationNames.VALUE to it) }
        r ?: emptyMap()
    }
}
