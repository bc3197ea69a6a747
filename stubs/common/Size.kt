// Stand-in for the Content Insights SDK (article read-time tracking), which no registry serves;
// imported under the renamed package common. The measured size of the article view.
package common

class Size
