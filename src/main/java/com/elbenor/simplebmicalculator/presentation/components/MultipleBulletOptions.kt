/*
 * Draws a horizontal row of radio-button choices for any value type, with an optional leading
 * label, and reports taps through onValueChange without keeping any selection state of its own.
 * The caller owns the selected value and must pass the new value back in for the selection to
 * move, as the preview does with remembered state. For each option, both the radio button and its
 * text select it, and the text color follows the selection.
 */
package com.elbenor.simplebmicalculator.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elbenor.simplebmicalculator.domain.HeightUnit
import com.elbenor.simplebmicalculator.presentation.labelTextStyle
import com.elbenor.simplebmicalculator.presentation.normalTextStyle

/**
 * A null value leaves every option unselected; selection is decided by comparing value with each
 * option using ==, so the equals of T governs it.
 */
@Composable
fun <T> MultipleBulletOptions(
    modifier: Modifier = Modifier,
    label: String,
    listOfValues: List<T>,
    value: T?,
    onValueChange: (T) -> Unit,
    contentColor: Color = MaterialTheme.colorScheme.onSurface,
    selectionColor: Color = MaterialTheme.colorScheme.primary
){

    // The fixed 30dp height keeps everything on one line, and SpaceEvenly gives the label and each
    // option an equal share of the gaps.
    Row (
        modifier = modifier.fillMaxWidth().height(30.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ){

        // An empty label adds no Text, so it takes no slot in the even spacing.
        if(label.isNotEmpty()){

            Text(
                text = label,
                color = contentColor,
                style = labelTextStyle,
            )
        }

        // Options appear in list order; duplicate entries each get their own button and are all
        // highlighted together.
        for(option in listOfValues){

            Row (
                verticalAlignment =  Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ){
                RadioButton(
                    selected = value == option,
                    onClick = {
                        onValueChange(option)
                    },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = selectionColor,
                        unselectedColor = contentColor
                    )
                )

                // The label comes from the option's toString, so an enum shows its constant name,
                // such as CENTIMETER.
                Text(
                    text = "$option",
                    modifier = Modifier.clickable(
                        onClick = {
                            onValueChange(option)
                        }
                    ),
                    color = if(value == option) selectionColor else contentColor,
                    style = normalTextStyle
                )
            }
        }
    }
}


@Preview
@Composable
fun MultipleBulletOptionsPreview(){

    // The preview holds the selection here, since the component only reports changes.
    var option by remember { mutableStateOf(HeightUnit.CENTIMETER) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Writing it back into option is what moves the highlighted button on tap.
        MultipleBulletOptions(
            label = "Height in",
            listOfValues = listOf(HeightUnit.CENTIMETER, HeightUnit.INCHES, HeightUnit.FOOT_INCHES),
            value = option,
            onValueChange = { option = it }
        )
    }
}
