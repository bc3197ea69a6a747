/*
 * Holds a fixed set of two fully qualified annotation names.
 */
package rendering

import name.FqName

object ExactAnnotations {
    val exactAnnotations: Set<FqName> = setOf(
            FqName("kotlin.internal.NoInfer"),
            FqName("kotlin.internal.Exact")
    )
}
