/*
 * Three magic styles, each paired with an integer value from 0 to 2.
 */
package com.pelbevex.libs.resource.api.models.magic

enum class MagicStyle(val value:Int) {
    DRIP(0),
    WING(1),
    NEON(2)
}
