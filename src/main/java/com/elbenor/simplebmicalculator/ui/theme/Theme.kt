/*
 * Picks one of two Material 3 colour schemes by the dark-mode flag, which defaults to the system
 * setting, and provides that scheme to the content. Each scheme sets only primary, secondary and
 * tertiary, so every other role keeps the Material 3 default for light or dark.
 */
package com.elbenor.simplebmicalculator.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val LightColorScheme = lightColorScheme(
    primary = Color(0xFF6200EE),
    secondary = Color(0xFF018786),
    tertiary = Color(0xFF3700B3),
)

private val DarkColorScheme = darkColorScheme(
    primary = Color(0xFFBB86FC),
    secondary = Color(0xFF03DAC5),
    tertiary = Color(0xFFD0BCFF),
)

/**
 * The panels take all their colours from MaterialTheme.colorScheme, so the system's dark mode
 * switches the whole screen.
 */
@Composable
fun SimpleBMICalculatorTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme,
        content = content
    )
}
