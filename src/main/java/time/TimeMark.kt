/*
 * Time marks that also extend BaseTimeMark and compare against other time marks.
 */
package time

public interface TimeMark : BaseTimeMark, Comparable<TimeMark>
