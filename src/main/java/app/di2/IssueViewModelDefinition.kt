/*
 * Koin definition for ReaderViewModel that combines a caller-supplied issue id and gesture flag
 * with the repository, position listener and accessibility status from the scope.
 */
package app.di2

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import app.net.NewspaperRepository

import app.reader3.PositionListener

import app.net.AccessibilityStatus

import app.reader.ReaderViewModel

class IssueViewModelDefinition :
    Function2<Scope, ParametersHolder, Any> {

  override fun invoke(p1: Scope, p2: ParametersHolder): Any {
    // Parameters must come in this order, a String and then a Boolean. Swapping or omitting them
    // makes resolution fail.
    val (issueId: String, isPageToGridGestureEnabled: Boolean) = p2
    val repository: NewspaperRepository = p1.get()
    val positionListener: PositionListener = p1.get()
    val accessibilityStatus: AccessibilityStatus = p1.get()
    return ReaderViewModel(
        issueId,
        repository,
        positionListener,
        isPageToGridGestureEnabled,
        accessibilityStatus
    )
  }

  companion object {

    @JvmField
    val instance = IssueViewModelDefinition()
  }
}
