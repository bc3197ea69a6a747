/*
 * Extension form of mapException, turning any Throwable into a BusinessException.
 */
package app.mapper

import app.error.mapException
import nl.rd.model.exception.BusinessException

fun Throwable.toBusinessException(): BusinessException = mapException(this)
