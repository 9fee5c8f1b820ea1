/*
 * A titled, described group of phrases shown as one section.
 */
package com.meltavex.lesrougeetbleudebudapest

internal data class PhraseCategory(
    val title: String,
    val description: String,
    val phrases: List<Phrase>
)
