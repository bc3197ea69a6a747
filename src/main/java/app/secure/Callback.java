/*
 * Declares callbacks for node events with a position and list, and for results.
 */
package app.secure;

import java.util.ArrayList;

import result.Result;

public interface Callback {
    void onEvent(Node node, int position, ArrayList list, Node otherNode);

    void onResult(Result result, Object value);
}
