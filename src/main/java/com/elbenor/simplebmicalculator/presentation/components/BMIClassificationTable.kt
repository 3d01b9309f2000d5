/*
 * Draws the entries of mapOfBMIClassification as a table with one row per category, showing the
 * category name and its paired text. An arrow marks the row whose category equals
 * currentBMICategory. If no row matches, for example with the default Undefined, no arrow shows.
 * Rows are separated by dividers in the content color. A preview renders the table on a dark
 * background with one category marked.
 */
package com.elbenor.simplebmicalculator.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elbenor.simplebmicalculator.R
import com.elbenor.simplebmicalculator.domain.BMICategory
import com.elbenor.simplebmicalculator.domain.mapOfBMIClassification
import com.elbenor.simplebmicalculator.presentation.normalTextStyle

@Composable
fun BMIClassificationTable(
    modifier: Modifier = Modifier,
    currentBMICategory: BMICategory = BMICategory.Undefined,
    contentColor: Color = MaterialTheme.colorScheme.onSurface
) {
    // The map is turned into a list of pairs so that forEachIndexed can supply an index and size
    // can find the last row.
    val bmiClassificationDataList  = mapOfBMIClassification.toList()

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 0.dp),

        verticalArrangement = Arrangement.Top,

        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The index is used only to decide whether a divider follows the row.
        bmiClassificationDataList.forEachIndexed { index, definition ->
            Row(
                modifier = Modifier.fillMaxWidth(),

                horizontalArrangement = Arrangement.Start,

                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is laid out in every row but tinted transparent when the row does not
                // match. This keeps every row's columns in the same positions.
                Icon(
                    painter = painterResource(id = R.drawable.straight_right_arrow),
                    contentDescription = "marker icon",
                    modifier = Modifier
                        .size(24.dp)
                        .weight(0.5f),
                    tint = if (definition.first == currentBMICategory) contentColor else Color.Transparent,
                )
                // The weights 0.5, 1.5 and 1 add up to 3. The icon, the category and the text
                // therefore get 1/6, 1/2 and 1/3 of the row width left after fixed sizes.
                Text(
                    text = definition.first.toString(),
                    modifier = Modifier.weight(1.5f),
                    style = normalTextStyle.copy(
                        color = contentColor,
                        textAlign = TextAlign.Center
                    )
                )
                // The second value of each pair is shown as given, centered in its column.
                Text(
                    text = definition.second,
                    modifier =  Modifier.weight(1f),
                    style = normalTextStyle.copy(
                        color = contentColor,
                        textAlign = TextAlign.Center
                    )
                )

            }
            // Dividers go only between rows, so five entries would give four dividers and nothing
            // after the last row.
            if (index < bmiClassificationDataList.size -1) {
                Divider(color = contentColor)
            }
        }
    }
}

/**
 * The dark background lets the light onSurface content color stay readable in the preview.
 */
@Preview(
    name = "BMI table",
    showBackground = true,
    backgroundColor = 0xFF292929,
    heightDp = 100,
    widthDp = 300,
    device = Devices.DEFAULT

)
@Composable
fun BMIClassificationTablePreview() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),

        verticalArrangement = Arrangement.Top,

        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A concrete category is passed so that the preview shows the arrow on its row.
        BMIClassificationTable(currentBMICategory = BMICategory.ObeseClassTwo)
    }
}
