package nl.rd.ui.player

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.player.PlayerViewModel
import nl.rd.app.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The full player's "more" destination (player_graph's main_menu_about): the playing episode's
 * about text, read from the activity's PlayerViewModel as PlayerFragment reads it.
 */
class PlayerAboutFragment : Fragment(R.layout.fragment_player_about) {

    private val viewModel: PlayerViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val aboutText = view.findViewById<TextView>(R.id.about_text)
        // Tied to the view lifecycle, so the observer goes away with the view.
        viewModel.description.observe(viewLifecycleOwner) {
            // Null or blank descriptions show the placeholder; anything else is parsed as HTML.
            aboutText.text = if (it.isNullOrBlank()) getString(R.string.no_description_available) else it.fromHTML()
        }
    }
}
