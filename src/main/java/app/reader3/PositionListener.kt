/*
 * Receives a ReaderPosition each time a page change is reported.
 */
package app.reader3

interface PositionListener {
    fun onPageChanged(readerPosition: ReaderPosition)
}
