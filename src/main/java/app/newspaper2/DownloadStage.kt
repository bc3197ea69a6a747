/*
 * Three download stages whose weights sum to 100.
 */
package app.newspaper2

enum class DownloadStage(val priority: Int, val weight: Int) {
    DOWNLOAD(priority = 1, weight = 80),
    UNZIP(priority = 2, weight = 15),
    STORE(priority = 3, weight = 5);

    /**
     * Sums the weights of earlier stages, giving DOWNLOAD 0, UNZIP 80 and STORE 95.
     */
    fun getCumulativeWeight(): Int {
        var cumulativeWeight = 0
        for (downloadStage in values()) {
            if (downloadStage.priority < priority) {
                cumulativeWeight += downloadStage.weight
            }
        }
        return cumulativeWeight
    }
}
