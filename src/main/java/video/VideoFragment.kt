package video

import androidx.fragment.app.Fragment

/**
 * The media screen's video page. Nothing in the tree names what it shows (no layout, view model or
 * id for videos), so it stays an empty page.
 */
class VideoFragment : Fragment()
