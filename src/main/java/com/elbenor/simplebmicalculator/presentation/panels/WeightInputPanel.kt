/*
 * A weight entry panel lets the user pick kilograms or pounds and type a weight in the chosen
 * unit. The caller owns both text values and receives edits through separate callbacks, while the
 * panel keeps only the selected unit in remembered state. The bullet options set that unit, and
 * the text field, its label and the message below all read it, so switching unit swaps the shown
 * value and message without clearing or converting either.
 */
package com.elbenor.simplebmicalculator.presentation.panels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elbenor.simplebmicalculator.R
import com.elbenor.simplebmicalculator.domain.WeightUnit
import com.elbenor.simplebmicalculator.presentation.microTextStyle
import com.elbenor.simplebmicalculator.presentation.components.CustomTextInput
import com.elbenor.simplebmicalculator.presentation.components.MultipleBulletOptions

/**
 * A single isError flag covers both units, so it styles the field and the message the same way
 * whichever unit is shown.
 */
@Composable
fun WeightInputPanel(
    modifier: Modifier = Modifier,
    kgValue: String,
    onKgChange: (String) -> Unit,
    poundValue: String,
    onPoundChange: (String) -> Unit,
    isError: Boolean = false,
    kgErrorMessage: String = "",
    poundErrorMessage: String = "",
    textStyle: TextStyle = microTextStyle,
    textColor: Color = MaterialTheme.colorScheme.onSurface,
    errorTextColor: Color = MaterialTheme.colorScheme.error,
) {
    // The unit starts at kilograms each time this enters composition and is never passed to the
    // caller.
    val selectedUnit = remember { mutableStateOf(WeightUnit.KILOGRAM) }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        MultipleBulletOptions(
            label = "Weight in",
            listOfValues = listOf(WeightUnit.KILOGRAM, WeightUnit.POUND),
            value = selectedUnit.value,
            onValueChange = { newUnit -> selectedUnit.value = newUnit },
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The text field shows only the selected unit's value, and the other value stays as the
        // caller holds it: switching from kilograms with "20.0" to pounds shows "40.0", with no
        // conversion done here.
        CustomTextInput(
            value = if (selectedUnit.value == WeightUnit.KILOGRAM) kgValue else poundValue,
            // The unit is read when the text changes, so input goes to the currently selected unit
            onValueChange = {
                if (selectedUnit.value == WeightUnit.KILOGRAM) onKgChange(it) else onPoundChange(it)
            },
            label = if (selectedUnit.value == WeightUnit.KILOGRAM) "Weight in kilogram" else "Weight in pound",
            leadingIcon = R.drawable.weighing_scale,
            isError = isError
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The message text appears even when isError is false, and isError only changes its colour
        // and weight.
        Text(
            text = if (selectedUnit.value == WeightUnit.KILOGRAM) kgErrorMessage else poundErrorMessage,
            style = textStyle.copy(
                color = if (isError) errorTextColor else textColor,
                fontWeight = if (isError) FontWeight.Bold else FontWeight.Normal

            )
        )
    }
}
@Preview(showBackground = true)
@Composable
fun WeightInputPanelPreview() {
    Column(modifier = Modifier.fillMaxWidth().padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // With kilograms selected at start, this renders "20.0" in the field and "5 - 10 kg" bold
        // in the error colour.
        WeightInputPanel(
            kgValue = "20.0",
            onKgChange = {},
            poundValue = "40.0",
            onPoundChange = {},
            isError = true,
            kgErrorMessage = "5 - 10 kg",
            poundErrorMessage = "25 - 35 lb",

        )
    }
}
