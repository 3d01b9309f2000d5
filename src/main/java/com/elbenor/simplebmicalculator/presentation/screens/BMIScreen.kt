/*
 * Renders the adult BMI calculator screen from the view model's state flow and sends every field
 * edit back to that model as an event. A keystroke in a weight or height panel builds a BMIEvents
 * value and passes it to handleEventsFor. The model then updates bmiState, which this screen
 * collects, so the input fields, error flags, BMI result, ideal-weight range and category panel
 * all recompose from one state object. The screen keeps no state of its own.
 */
package com.elbenor.simplebmicalculator.presentation.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.elbenor.simplebmicalculator.presentation.headingTextStyle
import com.elbenor.simplebmicalculator.presentation.model.BMIEvents
import com.elbenor.simplebmicalculator.presentation.model.BMIViewModel
import com.elbenor.simplebmicalculator.presentation.normalTextStyle
import com.elbenor.simplebmicalculator.presentation.panels.CustomDisplayPanel
import com.elbenor.simplebmicalculator.presentation.panels.GradeAndClassificationPanel
import com.elbenor.simplebmicalculator.presentation.panels.HeightInputPanel
import com.elbenor.simplebmicalculator.presentation.panels.IdealWeightPanel
import com.elbenor.simplebmicalculator.presentation.panels.WeightInputPanel

/**
 * The model defaults to viewModel(), so it is scoped to the nearest ViewModelStoreOwner and
 * survives recomposition and configuration changes. Callers can inject a different instance.
 */
@Composable
fun BMIScreen(
    modifier: Modifier = Modifier,
    model: BMIViewModel = viewModel()
) {
    // Collection runs only while the lifecycle is at least STARTED. Each state.value read below
    // subscribes the composition to changes, so any new emission redraws the panels that read it.
    val state = model.bmiState.collectAsStateWithLifecycle()

    // Setting contentColor here lets Text calls without an explicit color inherit onSurface.
    Surface(
        modifier = modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface
    ) {
        // This column does not scroll itself. Only the LazyColumn at the bottom scrolls, within
        // whatever height the header, inputs and result card leave over.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Header
            Text(
                text = "BMI Calculator",
                style = headingTextStyle
            )
            Text(
                text = "(for adults)",
                style = normalTextStyle
            )
            // Both weight fields show model values, so typed text appears only after the model
            // updates kgField or poundField. getWeightRangeText is called twice here: first for
            // the kilogram message, second for the pound message.
            Spacer(modifier = Modifier.height(36.dp))
            // Weight Field
            WeightInputPanel(
                modifier = Modifier,
                kgValue = state.value.kgField,
                poundValue = state.value.poundField,
                onKgChange = {
                    model.handleEventsFor(event = BMIEvents.KiloChange(it))
                },
                onPoundChange = {
                    model.handleEventsFor(event = BMIEvents.PoundChange(it))
                },
                isError = state.value.displayWeightErrorMessages,
                kgErrorMessage = model.getWeightRangeText().first,
                poundErrorMessage = model.getWeightRangeText().second
            )
            // The height panel shows centimetre, pure-inch and feet-plus-inch fields together. Its
            // three error texts come from separate getHeightRangeText calls, taking the first,
            // second and third values. The isError flag switches all of them at once.
            Spacer(modifier = Modifier.height(16.dp))
            // Height Field
            HeightInputPanel(
                modifier = Modifier,
                cmValue = state.value.cmField,
                pureInchValue = state.value.pureInchField,
                ftValue = state.value.ftField,
                inchValue = state.value.inchField,
                onCmChange = {
                    model.handleEventsFor(event = BMIEvents.CentimeterChange(it))
                },
                onPureInchChange = {
                    model.handleEventsFor(event = BMIEvents.PureInchChange(it))
                },
                onFtChange = {
                    model.handleEventsFor(event = BMIEvents.FeetChange(it))
                },
                onInchChange = {
                    model.handleEventsFor(BMIEvents.InchChange(it))
                },
                isError = state.value.displayHeightErrorMessages,
                cmErrorMessage = model.getHeightRangeText().first,
                pureInchErrorMessage = model.getHeightRangeText().second,
                ftInErrorMessage = model.getHeightRangeText().third
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The header and body come from bmiInfoMessage and bmiValue, so the card changes after
            // each handled event.
            CustomDisplayPanel(
                modifier = Modifier,
                headerLabel = state.value.bmiInfoMessage,
                bodyText = state.value.bmiValue,
                containerElevation = 4.dp,
                containerColor = MaterialTheme.colorScheme.primaryContainer,
                contentColor = MaterialTheme.colorScheme.onPrimaryContainer
            )
            Spacer(modifier = Modifier.height(20.dp))
            // Each item bundles its panel with the spacer after it, so the gap scrolls together
            // with that panel.
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                item {
                    // Ideal Weight Display Panel
                    IdealWeightPanel(
                        modifier = Modifier,
                        header = state.value.idealWeightRangeLabel,
                        containerElevation = 2.dp,
                        containerColor = MaterialTheme.colorScheme.surface,
                        contentColor = MaterialTheme.colorScheme.onSurface,
                        kilogramRange = state.value.idealWeightRangeValueInKilogram,
                        poundRange = state.value.idealWeightRangeValueInPound
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
                item {
                    // The category comes straight from state, so this panel follows the latest
                    // computed BMI.
                    GradeAndClassificationPanel(
                        currentBMICategory = state.value.bmiCategory
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun BMIScreenPreview() {
    // The default viewModel() argument is used, so the preview renders the model's initial state.
    BMIScreen()
}
