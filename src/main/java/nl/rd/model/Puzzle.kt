/*
 * Lists the puzzles, each tied to the url that Hosts.url produces, and makes the constants
 * parcelable. Only the constant name goes into the parcel, and PuzzleCreator looks it up again
 * with valueOf. The url is therefore never parcelled, and renaming a constant breaks parcels made
 * under the old name.
 */
package nl.rd.model

import nl.rd.api.Hosts

import android.os.Parcel
import android.os.Parcelable

enum class Puzzle(val url: String) : Parcelable {
    KOPROL(Hosts.url("https://cdn.42puzzles.com/iframe/rd/Dq2yiIOwxM1Yk1RaqyaE-cdn-file.html")),
    WORDLE(Hosts.url("https://cdn.42puzzles.com/iframe/rd/15OVbbZSpRWwtXdWF6sZ-cdn-file.html")),
    SUDOKU(Hosts.url("https://cdn.42puzzles.com/iframe/rd/sPC1INERh4tKPp0aZA2O-cdn-file.html")),
    QUENTO(Hosts.url("https://cdn.42puzzles.com/iframe/rd/Qa3U79H4ZuowaGvzmSxA-cdn-file.html ")),
    CINCO(Hosts.url("https://cdn.42puzzles.com/iframe/rd/bRKMmCiBdg5Dpty4x79Z-cdn-file.html "))
    ;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Puzzle> = PuzzleCreator()
    }

    class PuzzleCreator : Parcelable.Creator<Puzzle> {
        override fun createFromParcel(source: Parcel): Puzzle {
            // Throws NullPointerException on a null name and IllegalArgumentException on a name
            // that matches no constant.
            return valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<Puzzle?> {
            return arrayOfNulls(size)
        }
    }
}
