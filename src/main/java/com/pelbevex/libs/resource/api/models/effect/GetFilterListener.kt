/*
 * Callback pair that delivers either a parsed EffectDataResponse or an error message string.
 */
package com.pelbevex.libs.resource.api.models.effect

interface GetFilterListener {
    fun onSuccess(response: EffectDataResponse)
    fun onError(message: String)
}
