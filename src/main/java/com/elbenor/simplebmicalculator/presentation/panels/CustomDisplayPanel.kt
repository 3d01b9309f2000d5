/*
 * Draws a rounded, elevated Material 3 card that stacks an optional small header over an optional
 * larger body text, both centered. The caller picks text styles, colors, elevation and border, and
 * a preview shows it with default settings.
 */
package com.elbenor.simplebmicalculator.presentation.panels

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elbenor.simplebmicalculator.domain.cornerRadius
import com.elbenor.simplebmicalculator.presentation.displayStyle
import com.elbenor.simplebmicalculator.presentation.normalTextStyle

/**
 * Both strings are required even when their flags hide them. The color defaults come from
 * MaterialTheme when called, so they follow the active theme.
 */
@Composable
fun CustomDisplayPanel(
    modifier: Modifier = Modifier,
    isHeaderShown: Boolean = true,
    headerLabel: String,
    headerTextStyle: TextStyle = normalTextStyle,
    isBodyTextShown: Boolean = true,
    bodyText: String,
    bodyTextStyle: TextStyle = displayStyle.copy(letterSpacing = 2.sp),
    showBorder: Boolean = false,
    containerElevation: Dp = 8.dp,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = MaterialTheme.colorScheme.tertiary
) {
    // A border is always passed to the Card. With showBorder false it is a 0.dp transparent
    // stroke, so only the flag decides whether an outline is visible.
    Card(
        shape = RoundedCornerShape(cornerRadius),
        colors = CardDefaults.cardColors(
            containerColor = containerColor,
            contentColor = contentColor
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = containerElevation
        ),
        border = BorderStroke(
            width = if (showBorder) 1.dp else 0.dp,
            color = if (showBorder) MaterialTheme.colorScheme.outlineVariant else Color.Transparent,
        )
    ) {
        // The caller's modifier is applied to this inner Column, not to the Card. The padding and
        // full width are added after the caller's modifiers.
        Column(
            modifier = modifier
                .padding(
                    horizontal = 6.dp,
                    vertical = 8.dp,
                )
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (isHeaderShown) {
                Text(
                    text = headerLabel,
                    style = headerTextStyle
                )
                // The 2.dp gap exists only with the header, so a body shown alone has no empty
                // space above it.
                Spacer(modifier = Modifier.height(2.dp))
            }
            // If both flags are false, the card still renders, holding only the Column's 6.dp and
            // 8.dp padding.
            if (isBodyTextShown) {
                Text(
                    text = bodyText,
                    style = bodyTextStyle
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun CustomDisplayPanelPreview() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    )
    {
        // Only the required strings are set here, so the preview shows a header, the 8.dp
        // elevation and no visible border.
        CustomDisplayPanel(
            headerLabel = "heading",
            bodyText = "45.2 - 78.9 main_text",
        )
    }
}
