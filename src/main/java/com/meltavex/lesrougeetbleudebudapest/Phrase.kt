/*
 * One entry: French text, spoken Hungarian text, pronunciation hint.
 */
package com.meltavex.lesrougeetbleudebudapest

internal data class Phrase(
    val source: String,
    val translated: String,
    val phonetic: String
)
