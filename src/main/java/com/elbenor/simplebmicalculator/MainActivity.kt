/*
 * Android activity that, on creation, sets its Compose content to BMIScreen wrapped in
 * SimpleBMICalculatorTheme, so the whole screen draws with the app's theme.
 */
package com.elbenor.simplebmicalculator

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.elbenor.simplebmicalculator.presentation.screens.BMIScreen
import com.elbenor.simplebmicalculator.ui.theme.SimpleBMICalculatorTheme

class MainActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            SimpleBMICalculatorTheme {
                BMIScreen()
            }
        }
    }
}
