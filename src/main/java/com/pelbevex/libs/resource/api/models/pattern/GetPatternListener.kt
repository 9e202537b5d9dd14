/*
 * Callback that receives either a parsed PatternResponse or an error message string.
 */
package com.pelbevex.libs.resource.api.models.pattern

interface GetPatternListener {
    fun onSuccess(response: PatternResponse)
    fun onError(error:String)
}
