package app.model

import results.ResultData
import types.GenericType

/**
 * Holds one shared type token for ResultData, created once per process.
 */
object ResultTypeHolder {

    // Anonymous subclass that keeps the generic type argument.
    val typeToken = object: GenericType.Capture<ResultData>() {}

}
