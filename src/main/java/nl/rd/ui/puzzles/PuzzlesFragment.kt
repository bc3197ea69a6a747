/*
 * Hosts the puzzles section's toolbar. It pads the toolbar below the status bar, routes menu items
 * to matching navigation destinations and makes the navigation icon go up.
 */
package nl.rd.ui.puzzles

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import dev.chrisbanes.insetter.applyInsetter
import nl.rd.app.R
import nl.rd.databinding.FragmentPuzzlesBinding
import viewbinding.viewBinding

class PuzzlesFragment : Fragment(R.layout.fragment_puzzles) {

    private val binding: FragmentPuzzlesBinding by viewBinding(bind = FragmentPuzzlesBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }

        with(binding.toolbar) {
            // An item navigates only when its id matches a destination in the graph, and that
            // Boolean is returned as the handled result.
            setOnMenuItemClickListener { item ->
                NavigationUI.onNavDestinationSelected(item, findNavController())
            }
            setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }
    }
}
