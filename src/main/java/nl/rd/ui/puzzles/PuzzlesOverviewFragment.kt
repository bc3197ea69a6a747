/*
 * Lists the puzzles and opens the detail screen for the tapped one. Each tile's click passes its
 * Puzzle value as arguments into the details graph. The flow's horizontal style is chosen from the
 * screen width, both when the view is created and when the configuration changes. A screen view is
 * tracked every time the fragment starts.
 */
package nl.rd.ui.puzzles

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import nl.rd.app.R
import nl.rd.databinding.FragmentPuzzlesOverviewBinding
import nl.rd.model.Puzzle
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.puzzles.PuzzlesDetailFragmentArgs
import app.puzzles.PuzzlesOverviewViewModel
import viewbinding.viewBinding

class PuzzlesOverviewFragment : Fragment(R.layout.fragment_puzzles_overview) {

    private val viewModel: PuzzlesOverviewViewModel by viewModel()
    private val binding: FragmentPuzzlesOverviewBinding by viewBinding(bind = FragmentPuzzlesOverviewBinding::bind)

    override fun onStart() {
        super.onStart()
        viewModel.apply {
            trackScreenView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        // Packed chain on wide screens, spread chain otherwise
        val numberOfHelpersHorizontal = if (resources.configuration.screenWidthDp > 600) 2 else 0
        binding.flowPuzzles.setHorizontalStyle(numberOfHelpersHorizontal)

        koprol.setOnClickListener {
            navigateToPuzzleDetails(Puzzle.KOPROL)
        }
        hetWoord.setOnClickListener {
            navigateToPuzzleDetails(Puzzle.WORDLE)
        }
        sudoku.setOnClickListener {
            navigateToPuzzleDetails(Puzzle.SUDOKU)
        }
        quento.setOnClickListener {
            navigateToPuzzleDetails(Puzzle.QUENTO)
        }
        cinco.setOnClickListener {
            navigateToPuzzleDetails(Puzzle.CINCO)
        }
    }

    /**
     * Navigates to the nested details graph rather than to a single destination. The puzzle is
     * bundled so the detail fragment can read it through its generated args.
     */
    private fun navigateToPuzzleDetails(puzzle: Puzzle) {
        findNavController().navigate(
            resId = R.id.puzzles_details_graph,
            args = PuzzlesDetailFragmentArgs(puzzle = puzzle).toBundle()
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Repeats the width check from onViewCreated, so the chain style follows width changes
        // that do not recreate the view.
        val numberOfHelpersHorizontal = if (newConfig.screenWidthDp > 600) 2 else 0
        binding.flowPuzzles.setHorizontalStyle(numberOfHelpersHorizontal)
    }
}
