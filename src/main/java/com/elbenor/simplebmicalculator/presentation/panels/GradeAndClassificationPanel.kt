/*
 * Shows a collapsible card whose header, labelled "Grade & Classification" with a drop-down arrow,
 * toggles a remembered expanded flag when tapped. That flag drives two animations: the arrow turns
 * between 0 and 180 degrees, and the content composable for the given BMI category expands or
 * shrinks into view. Caller-supplied colors, elevation and an optional border style the card, and
 * the content and container colors are also passed down to the content. A preview renders the
 * panel collapsed for the Overweight category.
 */
package com.elbenor.simplebmicalculator.presentation.panels

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.elbenor.simplebmicalculator.domain.BMICategory
import com.elbenor.simplebmicalculator.domain.cornerRadius
import com.elbenor.simplebmicalculator.presentation.labelTextStyle

/**
 * The expanded flag is held in remember, so it survives recomposition but starts collapsed again
 * whenever the panel re-enters composition, and callers can neither set nor observe it. The
 * modifier parameter is applied to the inner Column, not to the Card.
 */
@Composable
fun GradeAndClassificationPanel(
    modifier: Modifier = Modifier,
    currentBMICategory: BMICategory,
    showBorder: Boolean = false,
    containerElevation: Dp = 6.dp,
    contentColor: Color = MaterialTheme.colorScheme.onTertiaryContainer,
    containerColor: Color = MaterialTheme.colorScheme.tertiaryContainer,
) {
    // Whether the grade & classification panel is expanded and
    // its content is visible.
    var isExpanded: Boolean by remember { mutableStateOf(false) }

    // Rotation of the arrow displayed in the card header.
    val rotationAngle: Float by animateFloatAsState(
        targetValue = if (isExpanded) 180f else 0f,
        label = "rotation of icon",
    )

    // Common settings for the grade & classification panel.
    val panelShape: Shape = RoundedCornerShape(size = cornerRadius)
    // The defaults use the theme's tertiary container pair; contentColor is also written
    // explicitly into the header text style, because the copied label style would otherwise keep
    // its own color.
    val panelColors: CardColors =
        CardDefaults.cardColors(
            containerColor = containerColor,
            contentColor = contentColor,
        )
    val panelElevation: CardElevation =
        CardDefaults.cardElevation(
            defaultElevation = containerElevation,
        )
    // When showBorder is false a stroke is still built, 0 dp wide and transparent, so Card always
    // receives a BorderStroke and only its visibility changes.
    val panelBorderWidth: Dp = if (showBorder) 1.dp else 0.dp
    val panelBorderColor: Color =
        if (showBorder) {
            MaterialTheme.colorScheme.outlineVariant
        } else {
            Color.Transparent
        }
    val panelBorder: BorderStroke =
        BorderStroke(width = panelBorderWidth, color = panelBorderColor)

    Card(
        shape = panelShape,
        colors = panelColors,
        elevation = panelElevation,
        border = panelBorder,
    ) {
        // The 8 dp padding sits inside the card and surrounds both the header row and the
        // expandable content.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // Header of the grade & classification panel.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // This is the only place the flag changes; each tap retargets the arrow
                        // rotation (0 to 180 degrees or back) and flips AnimatedVisibility.
                        isExpanded = !isExpanded
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the text all the width left after the icon, so the centered
                // title sits in the middle of that remaining space, slightly left of the card's
                // true centre.
                Text(
                    modifier = Modifier.weight(1f),
                    text = "Grade & Classification",
                    style = labelTextStyle.copy(
                        color = contentColor,
                        textAlign = TextAlign.Center,
                    ),
                )

                // At 180 degrees the drop-down arrow points up while the panel is open.
                Icon(
                    modifier = Modifier.rotate(degrees = rotationAngle),
                    imageVector = Icons.Default.ArrowDropDown,
                    contentDescription = "indicator",
                )
            }

            // Content of the classification card.
            AnimatedVisibility(
                visible = isExpanded,
                enter =
                expandVertically(
                    animationSpec =
                    spring(
                        dampingRatio = Spring.DampingRatioMediumBouncy,
                        stiffness = Spring.StiffnessLow,
                    ),
                ),
                exit =
                shrinkVertically(
                    animationSpec =
                    tween(
                        durationMillis = 900,
                        delayMillis = 0,
                        easing = FastOutSlowInEasing,
                    ),
                ),
            ) {
                // Expanding uses a low-stiffness, medium-bouncy spring, while collapsing uses a
                // fixed 900 ms tween, so opening and closing feel different. The content is
                // composed only while visible or during the exit animation, and it receives the
                // panel's colors so its styling matches.
                GradeAndClassificationPanelContent(
                    modifier = Modifier,
                    contentColor = contentColor,
                    currentBMICategory = currentBMICategory,
                    containerColor = containerColor,
                )
            }
        }
    }
}

/**
 * Preview places the panel in a padded, full-width column so its width and centering can be seen,
 * and it starts collapsed.
 */
@Composable
@Preview
fun GradeAndClassificationPanelPreview() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the required category is supplied, so the preview shows the defaults: no border, 6
        // dp elevation and tertiary container colors.
        GradeAndClassificationPanel(
            currentBMICategory = BMICategory.Overweight,
        )
    }
}
