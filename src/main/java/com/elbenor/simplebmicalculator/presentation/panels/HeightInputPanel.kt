/*
 * Renders a height entry panel in which the user picks centimeter, inches or feet-plus-inches,
 * then sees the matching input field or fields and a hint line below them. All field values and
 * change handlers are hoisted to the caller, and the only local state is the selected unit. The
 * hint is chosen by that unit from three caller-supplied messages. isError both flags every
 * visible field and recolors and bolds the hint. Switching unit neither clears nor converts the
 * hidden fields' values; they simply stop being shown.
 */
package com.elbenor.simplebmicalculator.presentation.panels

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elbenor.simplebmicalculator.R
import com.elbenor.simplebmicalculator.domain.HeightUnit
import com.elbenor.simplebmicalculator.presentation.microTextStyle
import com.elbenor.simplebmicalculator.presentation.components.CustomTextInput
import com.elbenor.simplebmicalculator.presentation.components.MultipleBulletOptions

@Composable
fun HeightInputPanel(
    modifier: Modifier = Modifier,
    cmValue: String,
    onCmChange: (String) -> Unit,
    pureInchValue: String,
    onPureInchChange: (String) -> Unit,
    ftValue: String,
    onFtChange: (String) -> Unit,
    inchValue: String,
    onInchChange: (String) -> Unit,
    isError: Boolean = false,
    cmErrorMessage: String = "",
    pureInchErrorMessage: String = "",
    ftInErrorMessage: String = "",
    textStyle: TextStyle = microTextStyle,
    textColor: Color = MaterialTheme.colorScheme.onSurface,
    errorTextColor: Color = MaterialTheme.colorScheme.error
) {

    // Starts on FOOT_INCHES. Because this uses remember rather than rememberSaveable, the choice
    // is lost when the panel leaves composition or the activity is recreated, and it falls back to
    // feet and inches.
    val selectedUnit = remember { mutableStateOf(HeightUnit.FOOT_INCHES) }

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Selecting an option writes it into selectedUnit, which recomposes the when below so that
        // only the matching input fields are shown.
        MultipleBulletOptions(
            label = "Height in",
            listOfValues = listOf(HeightUnit.CENTIMETER, HeightUnit.INCHES, HeightUnit.FOOT_INCHES),
            value = selectedUnit.value,
            onValueChange = { selectedUnit.value = it },
        )

       Spacer(modifier = Modifier.height(4.dp))

        // Each unit maps to its own value and callback pair. Typing in one unit's field never
        // touches the others, so the caller decides which set of values to read based on its own
        // copy of the unit, if it has one.
        when (selectedUnit.value) {

            HeightUnit.CENTIMETER -> {

                CustomTextInput(
                    value = cmValue,
                    onValueChange = onCmChange,
                    label = "Height in centimeter",
                    leadingIcon = R.drawable.stadiometer,
                    isError = isError
                )

            }

            HeightUnit.INCHES -> {

                CustomTextInput(
                    value = pureInchValue,
                    onValueChange = onPureInchChange,
                    label = "Height in inches",
                    leadingIcon = R.drawable.stadiometer,
                    isError = isError
                )

            }

            HeightUnit.FOOT_INCHES -> {

                // Both Boxes use weight 1f, so the feet and inch fields split the row width evenly
                // after the 8dp spacer between them.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Foot input
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                        // Feet pass isDecimalKeyBoard = false. The inch field beside it keeps
                        // the default.
                        CustomTextInput(
                            value = ftValue,
                            onValueChange = onFtChange,
                            label = "foot",
                            leadingIcon = R.drawable.stadiometer,
                            isError = isError,
                            isDecimalKeyBoard = false
                        )
                    }

                    Spacer(modifier = Modifier.width(8.dp))

                    // Inch input
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                        CustomTextInput(
                            value = inchValue,
                            onValueChange = onInchChange,
                            label = "inch",
                            leadingIcon = R.drawable.stadiometer,
                            isError = isError
                        )
                    }

                }

            }

        }
       // This spacer sits outside the when, so the hint keeps the same gap below whichever fields
       // are shown.
       Spacer(modifier = Modifier.height(4.dp))

        // Hint to inform user about min-max height limits
        val hintText = when (selectedUnit.value) {
            HeightUnit.CENTIMETER -> cmErrorMessage
            HeightUnit.INCHES -> pureInchErrorMessage
            HeightUnit.FOOT_INCHES -> ftInErrorMessage
        }

        // A single isError flag drives all units, so the hint turns error-colored and bold
        // whenever the caller reports an error, whichever unit is visible.
        val color = if (isError) errorTextColor else textColor
        val weight = if (isError) FontWeight.Bold else FontWeight.Normal

        Text(
            text = hintText,
            style = textStyle.copy(color = color, fontWeight = weight)
        )

    }

}


@Preview(
    showBackground = true,
    device = "spec:width=411dp,height=891dp,dpi=420,isRound=false,chinSize=0dp,orientation=portrait"
)
@Composable
fun HeightInputPanelPreview() {

    Column( modifier = Modifier
        .fillMaxWidth().padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // isError is true here, so the preview shows the error styling. Since the panel opens on
        // FOOT_INCHES, only the ft value 3, the inch value 10.8 and ftInErrorMessage appear until
        // the unit is switched in interactive mode.
        HeightInputPanel(
        cmValue = "200.0",
        onCmChange = {},
        pureInchValue = "90.0",
        onPureInchChange = {},
        ftValue = "3",
        onFtChange = {},
        inchValue = "10.8",
        onInchChange = {},
        isError = true,
        cmErrorMessage = "115 - 120 cm",
        pureInchErrorMessage = "65 - 75 inches",
        ftInErrorMessage = "3'5\" - 6'9\""
    )
    }

}
