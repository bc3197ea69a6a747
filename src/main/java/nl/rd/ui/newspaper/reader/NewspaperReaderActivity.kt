/*
 * Shows a single issue in the reader: inflates the layout through view binding and, on first
 * creation only, adds a ReaderFragment to the layout's fragment container. It hands the fragment
 * the issueId from the navigation arguments, that container's id and a false page-to-grid gesture
 * flag.
 */
package nl.rd.ui.newspaper.reader

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.navArgs
import app.newspaper3.NewspaperReaderActivityArgs as ReaderArgs
import nl.rd.app.R
import nl.rd.databinding.ActivityNewspaperReaderBinding
import app.reader.ReaderFragment

/**
 * Host Activity for the standalone Newspaper Reader.
 * Loads ReaderFragment for the issue passed in the Activity arguments.
 */
class NewspaperReaderActivity : AppCompatActivity() {

    private val viewModel: ReaderArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityNewspaperReaderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // After a configuration change the fragment manager restores the fragment it already
        // holds, so adding it again here would stack a second copy.
        if (savedInstanceState == null) {
            val issueId = viewModel.issueId
            val readerFragment = ReaderFragment().apply {
                arguments = bundleOf(
                    "bundle_key_issue_id" to issueId,
                    "bundle_key_fragment_container_id" to R.id.fragment_container_view,
                    "bundle_key_enable_page_to_grid_gesture" to false
                )
            }
            supportFragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .add(R.id.fragment_container_view, readerFragment, "ReaderFragment")
                .commit()
        }
    }
}
