/*
 * Feeds events straight into a BMIViewModel and reads its state afterwards, with no UI. A rejected
 * keystroke leaves the field as it was, so each check sends a bad value and expects the earlier
 * text.
 */
package com.elbenor.simplebmicalculator.presentation.model

import org.junit.Assert.assertEquals
import org.junit.Test

/** The keystroke rules and the missing-input prompt that the screen's jobs rest on. */
class BMIViewModelTest {
    private val model = BMIViewModel()
    /**
     * A getter, so every read sees the latest state.
     */
    private val state get() = model.bmiState.value

    private fun send(vararg events: BMIEvents) = events.forEach { model.handleEventsFor(it) }

    @Test
    fun weightKeystrokesOverTheMaximumWithTwoDecimalsOrNotNumericAreIgnored() {
        send(BMIEvents.KiloChange("70"))
        // 700 passes 650 kg and 70.55 has two decimals, while the last two are not numbers.
        listOf("700", "70.55", "7a", "7.0.").forEach {
            send(BMIEvents.KiloChange(it))
            assertEquals(it, "70", state.kgField)
        }
        send(BMIEvents.KiloChange(".5"))
        // 0.5 kg × 2.20462 = 1.102, shown as 1.1 lb.
        assertEquals("1.1", state.poundField)
    }

    @Test
    fun feetTakeWholeNumbersUpToEightAndInchesStayWithinTheMaximum() {
        // 9 is over eight feet and 5.5 is not whole, so both are rejected.
        send(BMIEvents.FeetChange("9"), BMIEvents.FeetChange("5.5"))
        assertEquals("", state.ftField)

        // At 8 ft, 11.2 would pass 8' 11.1" and is dropped; 11.1 gives 8 × 12 + 11.1 = 107.1 in.
        send(BMIEvents.FeetChange("8"), BMIEvents.InchChange("11.2"))
        assertEquals("", state.inchField)
        send(BMIEvents.InchChange("11.1"))
        assertEquals("107.1", state.pureInchField)

        // Raising the feet pulls an inch part that would pass 8' 11.1" back to 11.1.
        send(BMIEvents.FeetChange("7"), BMIEvents.InchChange("11.9"), BMIEvents.FeetChange("8"))
        assertEquals("11.1", state.inchField)
        // 8' 11.1" is 107.1 × 2.54 = 272.03 cm, shown as 272.0.
        assertEquals("272.0", state.cmField)
    }

    @Test
    fun totalInchesAreBoundedByTheMaximumHeight() {
        send(BMIEvents.PureInchChange("107.1"))
        send(BMIEvents.PureInchChange("107.2"))
        assertEquals("107.1", state.pureInchField)
        // 107.1 in holds 8 whole feet.
        assertEquals("8", state.ftField)
    }

    @Test
    fun theBMIPanelNamesWhatIsStillMissing() {
        // The prompt names what is missing: both at first, then only the height.
        assertEquals("weight and height", state.bmiValue)
        send(BMIEvents.KiloChange("70"))
        assertEquals("height", state.bmiValue)

        // Feet typed and cleared leave a zero height that counts as not entered.
        send(BMIEvents.FeetChange("5"), BMIEvents.FeetChange(""))
        assertEquals("to calculate BMI, enter valid", state.bmiInfoMessage)
        assertEquals("height", state.bmiValue)
        send(BMIEvents.KiloChange(""))
        assertEquals("weight and height", state.bmiValue)
    }
}
