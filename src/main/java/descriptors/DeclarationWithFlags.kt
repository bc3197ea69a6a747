/*
 * An annotated declaration that can also report whether it is external.
 */
package descriptors

import annotations.Annotated

public interface DeclarationWithFlags : Annotated {
    public fun isExternal(): Boolean
}
