// Stand-in for the Content Insights SDK (article read-time tracking), which no registry serves;
// the helper that its network client takes, imported as util.MathUtils.
package util

class MathUtils
