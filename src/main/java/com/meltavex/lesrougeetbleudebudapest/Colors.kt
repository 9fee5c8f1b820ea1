package com.meltavex.lesrougeetbleudebudapest

/**
 * The app's palette as ARGB Ints. navy, red and cream are also the colour resources navy_blue, red
 * and cream.
 */
internal object Colors {
    const val navy = 0xFF071D49.toInt()
    const val cardBlue = 0xFFB4C6E4.toInt()
    const val red = 0xFFD71F33.toInt()
    const val cream = 0xFFF7F1E3.toInt()
    const val ink = 0xFF0B1632.toInt()
    const val white = 0xFFFFFFFF.toInt()
    const val silverLight = 0xFFD8DEE9.toInt()
    const val redDark = 0xFF8E1020.toInt()
}
