/*
 * Wraps the puzzle overview layout, a ConstraintLayout root holding a Flow helper and five
 * TextViews, one per puzzle name. Callers either inflate the layout or bind a view they already
 * have, and inflate always ends in bind. bind resolves all six children before calling the private
 * constructor and throws NullPointerException on the first one it cannot find, so every public
 * field of a returned instance is set.
 */
package nl.rd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.rd.app.R;

public final class FragmentPuzzlesOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Flow helper is required like the TextViews; bind fails if the layout lacks flow_puzzles
   * even though callers may never touch it.
   */
  @NonNull
  public final Flow flowPuzzles;

  @NonNull
  public final TextView koprol;

  @NonNull
  public final TextView hetWoord;

  @NonNull
  public final TextView sudoku;

  @NonNull
  public final TextView quento;

  @NonNull
  public final TextView cinco;

  private FragmentPuzzlesOverviewBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flowPuzzles, @NonNull TextView koprol, @NonNull TextView hetWoord, @NonNull TextView sudoku, @NonNull TextView quento, @NonNull TextView cinco) {
    this.rootView = rootView;
    this.flowPuzzles = flowPuzzles;
    this.koprol = koprol;
    this.hetWoord = hetWoord;
    this.sudoku = sudoku;
    this.quento = quento;
    this.cinco = cinco;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPuzzlesOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPuzzlesOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is always this layout; when attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_puzzles_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPuzzlesOverviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order: flow_puzzles, koprol, het_woord, sudoku, quento, cinco. For
    // example, if het_woord is absent, the first two are found, sudoku, quento and cinco are never
    // searched, and the exception names het_woord.
    missingId: {
      id = R.id.flow_puzzles;
      Flow flowPuzzles = ViewBindings.findChildViewById(rootView, id);
      if (flowPuzzles == null) {
        break missingId;
      }

      id = R.id.koprol;
      TextView koprol = ViewBindings.findChildViewById(rootView, id);
      if (koprol == null) {
        break missingId;
      }

      id = R.id.het_woord;
      TextView hetWoord = ViewBindings.findChildViewById(rootView, id);
      if (hetWoord == null) {
        break missingId;
      }

      id = R.id.sudoku;
      TextView sudoku = ViewBindings.findChildViewById(rootView, id);
      if (sudoku == null) {
        break missingId;
      }

      id = R.id.quento;
      TextView quento = ViewBindings.findChildViewById(rootView, id);
      if (quento == null) {
        break missingId;
      }

      id = R.id.cinco;
      TextView cinco = ViewBindings.findChildViewById(rootView, id);
      if (cinco == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all six children were found. A root of
      // another type throws ClassCastException here instead of the missing-id exception.
      return new FragmentPuzzlesOverviewBinding((ConstraintLayout) rootView, flowPuzzles, koprol, hetWoord, sudoku, quento, cinco);
    }
    // id still holds the identifier set just before the failed lookup, which becomes the resource
    // name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
