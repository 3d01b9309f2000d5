/*
 * Renders a card with a header line above a single styled line giving an ideal weight range in
 * kilograms and, optionally, pounds. The card's colors, elevation and border come from parameters
 * that default to theme values. Inside the card, a centered column lays out the header, a 4 dp
 * spacer and an annotated string built in place. A night-mode preview shows the panel with sample
 * range strings.
 */
package com.elbenor.simplebmicalculator.presentation.panels

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elbenor.simplebmicalculator.domain.cornerRadius
import com.elbenor.simplebmicalculator.presentation.normalTextStyle
import com.elbenor.simplebmicalculator.ui.theme.firaSansCon

@Composable
fun IdealWeightPanel(
    modifier: Modifier = Modifier,
    header: String,
    headerStyle: TextStyle = normalTextStyle,
    kilogramRange: String,
    poundRange: String = "",
    showBorder: Boolean = false,
    containerElevation: Dp = 4.dp,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = MaterialTheme.colorScheme.tertiary,
    ) {

    // A border is always passed. When showBorder is false it is a zero-width transparent stroke,
    // so the card is laid out the same way in both cases.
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
            color = if (showBorder) MaterialTheme.colorScheme.outlineVariant else Color.Transparent
        )
    ) {
        // The caller's modifier is applied to this inner column rather than to the Card, so it
        // shapes the content. The fixed padding and fillMaxWidth are chained after it.
        Column(
            modifier = modifier
                .padding(
                    horizontal = 6.dp,
                    vertical = 8.dp
                )
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = header,
                style = headerStyle
            )
            // with() makes the builder the receiver, and the block's last expression,
            // toAnnotatedString(), becomes the value assigned.
            val annotatedString = with(AnnotatedString.Builder()) {
                pushStyle(
                    style = SpanStyle(
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = firaSansCon
                    )
                )
                // The bold 22 sp span also covers the two tab characters that separate the
                // kilogram text from the pound text.
                append(kilogramRange)
                append("\t\t")
                pop()
                // This second span is never popped, so it covers everything appended after it,
                // which here is only poundRange.
                pushStyle(
                    style = SpanStyle(
                        fontFamily = firaSansCon,
                        fontSize = 20.sp
                    )
                )
                // With the default empty poundRange, the line ends with the bold kilogram text
                // followed by two tabs.
                append(poundRange)
                toAnnotatedString()
            }
            Spacer(modifier = Modifier.height(4.dp))
            Text(text = annotatedString)
        }
    }
}

/**
 * Renders the panel in night mode with a background, using sample strings for both ranges.
 */
@Preview(
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showBackground = true,
)
@Composable
fun IdealWeightPanelPreview() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        IdealWeightPanel(
            header = "ideal weight range",
            kilogramRange = "45.6 - 78.9 kg",
            poundRange = "(61.5 - 83.7 lb)",
        )
    }
}
