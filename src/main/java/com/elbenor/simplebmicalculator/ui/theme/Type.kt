/*
 * Builds a font family from the single bundled condensed Fira Sans resource.
 */
package com.elbenor.simplebmicalculator.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.elbenor.simplebmicalculator.R

val firaSansCon = FontFamily(Font(R.font.fira_sans_condensed))
