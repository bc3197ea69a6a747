/*
 * Process-wide holder for the device's performance tier, null until something assigns it. Each
 * tier has a fixed score of 80, 160 or 240, alongside its year class and maximum heap in
 * megabytes.
 */
package app.reader2

object DeviceClass {
    var performanceClass: PerformanceClass? = null

    sealed class PerformanceClass(val score: Int) {
        data class Slow(val yearClass: Int, val maxHeapMb: Int) :
            PerformanceClass(80)

        data class Normal(val yearClass: Int, val maxHeapMb: Int) :
            PerformanceClass(160)

        data class Fast(val yearClass: Int, val maxHeapMb: Int) :
            PerformanceClass(240)
    }
}
