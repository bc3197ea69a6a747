/*
 * Extends PlaybackExtras with one more operation, which supplies a BatchTask.
 */
package factories

import playback.PlaybackExtras

import tasks.BatchTask

interface Provider : PlaybackExtras {

  fun batchTask(): BatchTask
}
