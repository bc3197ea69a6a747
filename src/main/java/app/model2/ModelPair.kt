/*
 * Read-only holder pairing a RequestBatch with a BatchContext.
 */
package app.model2

import al.BatchContext
import al.RequestBatch

class ModelPair(val primary: RequestBatch, val secondary: BatchContext)
