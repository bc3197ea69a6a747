package app.newspaper2

class SectionIndex(
    val items: List<IssuePage>,
) {
    /**
     * The section header items of [items]
     */
    val sectionHeaders: List<IssuePage.ReaderSectionPage> =
        items.filterIsInstance<IssuePage.ReaderSectionPage>()

    val itemCount = items.size

    /**
     * This list contains all items except ads, preceded by a blank page
     */
    val pageList = ArrayList<IssuePage>()

    /**
     * Find the first index of a given position based on the states index
     */
    fun findFirstIndexOf(position: Int): Int {
        // The position indexes items, which include ads. The result indexes pageList, or is -1
        // when no page has that id.
        val page = items[position]
        pageList.forEachIndexed { idx, item ->
            if (item.page.id == page.page.id) {
                return idx
            }
        }
        return -1
    }

    /**
     * Ads are dropped, and a single Blank page is put first only when there is at least one page,
     * so an empty list stays empty.
     */
    init {
        // create list of pages
        val listSegments = items.filter { it !is IssuePage.InterstitialPage }
        listSegments.forEachIndexed { index, page ->
            if (index == 0) {
                // add blank page at start
                pageList.add(IssuePage.EmptyPage)
            }
            // add page
            pageList.add(page)
        }
    }
}
