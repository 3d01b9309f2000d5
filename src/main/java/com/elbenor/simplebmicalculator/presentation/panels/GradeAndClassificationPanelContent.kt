/*
 * Lays the classification table out full width on the given container colour. The current category
 * and the content colour go straight to BMIClassificationTable, which draws the marker.
 */
package com.elbenor.simplebmicalculator.presentation.panels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.elbenor.simplebmicalculator.domain.BMICategory
import com.elbenor.simplebmicalculator.presentation.components.BMIClassificationTable

/**
 * The unfolded part of GradeAndClassificationPanel: the table of the categories, with the marker
 * on the current one.
 */
@Composable
fun GradeAndClassificationPanelContent(
    modifier: Modifier = Modifier,
    contentColor: Color,
    currentBMICategory: BMICategory,
    containerColor: Color,
) {
    // fillMaxWidth and background are chained after the caller's modifier, so the caller's size or
    // padding applies first and the caller's modifier stays on this outer Column only.
    Column(modifier = modifier.fillMaxWidth().background(containerColor)) {
        BMIClassificationTable(
            currentBMICategory = currentBMICategory,
            contentColor = contentColor
        )
    }
}
