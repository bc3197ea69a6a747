/*
 * Turns RequestParams into a Request.Builder rather than a finished Request.
 */
package factories

import requests.Request

import params.RequestParams

interface Factory {

  fun create(params: RequestParams): Request.Builder
}
