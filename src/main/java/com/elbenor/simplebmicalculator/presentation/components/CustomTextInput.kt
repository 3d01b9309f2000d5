/*
 * A stateless, single-line outlined text field for numeric entry, plus a preview that hosts it.
 * The caller owns the text: the field shows `value` and reports each keystroke and the clear
 * action through `onValueChange`, so the shown text only changes when the caller writes it back
 * into its own state. One `isError` flag switches the placeholder, both icons, text, cursor and
 * border from the content color to the error color. Pressing the keyboard's Done key hides the
 * soft keyboard and drops focus. The preview holds its own string state and flags an error
 * whenever isDecimal rejects the current text.
 */
package com.elbenor.simplebmicalculator.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elbenor.simplebmicalculator.R
import com.elbenor.simplebmicalculator.domain.cornerRadius
import com.elbenor.simplebmicalculator.domain.isDecimal
import com.elbenor.simplebmicalculator.presentation.inputTextStyle
import com.elbenor.simplebmicalculator.presentation.normalTextStyle

/**
 * The label is passed as a placeholder rather than a floating label, so it vanishes as soon as any
 * text is present. `isDecimalKeyBoard` picks the keyboard: true gives the Decimal keyboard, false
 * gives NumberPassword. `leadingIcon` must be a drawable resource id, because it is loaded with
 * painterResource. The default `contentColor` and `errorContentColor` are read from the current
 * MaterialTheme at the call site, so they follow the theme that wraps the caller.
 */
@Composable
fun CustomTextInput(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    labelTextStyle: TextStyle = normalTextStyle,
    leadingIcon: Int,        // Resource ID input
    textStyle: TextStyle = inputTextStyle,
    isError: Boolean = false,
    isDecimalKeyBoard: Boolean = true,
    containerColor: Color = Color.Transparent,
    contentColor: Color = MaterialTheme.colorScheme.tertiary,
    errorContainerColor: Color = Color.Transparent,
    errorContentColor: Color = MaterialTheme.colorScheme.error,
) {
    // Teclado
    val keyBoardController = LocalSoftwareKeyboardController.current
    // Border focus
    val focusManager = LocalFocusManager.current

    // keyboard options setup
    val keyboardType: KeyboardType =
        if (isDecimalKeyBoard) KeyboardType.Decimal else KeyboardType.NumberPassword
    // Done is the action that the onDone handler below responds to. The keyboard controller is
    // nullable, so hide is skipped when no controller is available, while clearFocus still runs
    // and the border loses its focused state.
    val keyboardOptions = KeyboardOptions(
        keyboardType = keyboardType,
        imeAction = ImeAction.Done
    )
    // keyboard actions setup
    val keyboardActions = KeyboardActions(
        onDone = {
            keyBoardController?.hide()
            focusManager.clearFocus()

        }
    )
    // Esquinas redondeadas y modulares
    val outlineShape = RoundedCornerShape(cornerRadius)
    // Input field
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        readOnly = false,
        textStyle = textStyle,
        placeholder = {
            Text(
                text = label,
                style = labelTextStyle.copy(
                    color = if(isError) errorContentColor else contentColor
                )
            )
        },
        leadingIcon = {
            // Leading icon content
            Icon(
                painter = painterResource(leadingIcon),
                contentDescription = "leading icon",
                modifier = Modifier.size(28.dp),
                tint = if(isError) errorContentColor else contentColor
            )
        },
        trailingIcon = {
            // Trailing icon content
            if(value.isNotEmpty()){
                // The clear icon is composed only while the text is non-empty. Clicking it sends
                // an empty string through `onValueChange` instead of changing `value` directly, so
                // the field empties only after the caller stores that string. For example, with
                // "72.5" shown, a click calls onValueChange(""), the caller saves "", and on the
                // next recomposition the icon disappears and the placeholder returns.
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "clear all input",
                    modifier = Modifier.clickable(onClick = {
                        onValueChange("")
                    }),
                    tint = if(isError) errorContentColor else contentColor
                )
            }
        },
        isError = isError,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        shape = outlineShape,
        colors = TextFieldDefaults.colors(
           // Colores propios de texto
            focusedTextColor = contentColor,            // Texto con foco
            unfocusedTextColor = contentColor,          // Texto sin foco
            errorTextColor = errorContentColor,         // Texto con error

           // Colores propios del container
            focusedContainerColor = containerColor,     // Container con foco
            unfocusedContainerColor = containerColor,   // Container sin foco
            errorContainerColor = errorContainerColor,  // Container con error

           // Colores del cursor
            cursorColor = contentColor,
            errorCursorColor = errorContentColor,

           // Usamos el mismo color para los border
            focusedIndicatorColor = contentColor,
            unfocusedIndicatorColor = contentColor,
            errorIndicatorColor = errorContentColor,

        )
    )
}

/**
 * The preview places a single input in a padded, full-width column. Its lambda writes every change
 * back into `heightInput`, which recomposes the field with the new value and a newly computed
 * error flag.
 */
@Preview(showBackground = true)
@Composable
fun CustomTextInputPreview(){
    // Input
    var heightInput: String by remember {
        // The state starts empty, so the first frame shows the placeholder and no clear icon.
        // `remember` keeps the typed text across recompositions of the preview.
        mutableStateOf("")
    }
    // Main container
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Content
        CustomTextInput(
            value = heightInput,
            onValueChange = {heightInput = it},
            label = "Demonstration",
            leadingIcon = R.drawable.weighing_scale,
            isError = !isDecimal(heightInput)
        )
    }
}
