/*
 * Enumerates three resource categories: BACKGROUND, FRAME and SKY.
 */
package com.pelbevex.libs.resource.api.models

enum class ResourceStyle {
    BACKGROUND, FRAME, SKY
}
