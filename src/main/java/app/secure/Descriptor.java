/*
 * Immutable record of items, a kind character, a score, a cross-reference and a description, whose
 * hash comes only from kind, description and cross-reference.
 */
package app.secure;

import app.article.ui.Hashing;

import items.Item;

import java.util.ArrayList;
import java.util.List;

public final class Descriptor {
    public final List<Item> items;
    public final char kind;
    public final String xref;
    public final String desc;
    public final double score;

    public Descriptor(ArrayList items, char kind, double score, String xref, String desc) {
        this.items = items;
        this.kind = kind;
        this.score = score;
        this.xref = xref;
        this.desc = desc;
    }

    /**
     * Seeds Hashing.accumulate with the kind's char code times 31 (for example 'a', 97, gives
     * 3007), then adds second's hashCode, so second must be non-null.
     */
    public static int combineHash(char kind, String first, String second) {
        int hash = Hashing.accumulate(first, (kind + 0) * 31, 31);
        return second.hashCode() + hash;
    }

    @Override
    public final int hashCode() {
        String desc = this.desc;
        String xref = this.xref;
        return combineHash(this.kind, desc, xref);
    }
}
