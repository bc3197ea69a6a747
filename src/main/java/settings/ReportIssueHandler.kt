/*
 * Forwards a String to the fragment's reportIssue method through KFunction1 delegation.
 */
package settings

import nl.rd.ui.settings.SettingsMainFragment
import kotlin.reflect.KFunction1

class ReportIssueHandler(fragment: SettingsMainFragment) : KFunction1<String, Unit> by fragment::reportIssue
