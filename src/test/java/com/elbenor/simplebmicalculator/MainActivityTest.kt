/*
 * Runs MainActivity under Robolectric and drives its screen through Compose semantics: it types
 * into text fields, clicks unit options and buttons, then checks the texts shown. Helpers find
 * fields by their order among nodes that accept text, read a field's current text, and read the
 * style a text was laid out with. The rule gives each test a fresh activity, so no input carries
 * between tests. The expected figures are the screen's conversions and limits traced from the
 * typed values.
 */
package com.elbenor.simplebmicalculator

import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each job of the screen, driven the way a person would use MainActivity. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    // In screen order: the weight field, then the fields of the chosen height unit.
    private fun field(index: Int) = rule.onAllNodes(hasSetTextAction())[index]

    /**
     * Reads the editable text, so the typed value is compared rather than the field's label or
     * hint.
     */
    private fun SemanticsNodeInteraction.text() =
        fetchSemanticsNode().config[SemanticsProperties.EditableText].text

    /**
     * Sends each key as a separate input, so every keystroke passes the screen's input check on
     * its own, as real typing does.
     */
    private fun type(index: Int, vararg keys: String) = keys.forEach { field(index).performTextInput(it) }

    private fun shown(text: String, substring: Boolean = false) =
        rule.onNodeWithText(text, substring = substring).assertExists()

    /**
     * Asks the node for its text layout and returns the style it was drawn with; single() fails
     * unless exactly one layout comes back.
     */
    private fun SemanticsNodeInteraction.style(): TextStyle {
        val layouts = mutableListOf<TextLayoutResult>()
        fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        return layouts.single().layoutInput.style
    }

    @Test
    fun startShowsTheEmptyScreen() {
        listOf(
            "BMI Calculator", "(for adults)", "Weight in", "Height in",
            "to calculate BMI, enter valid", "weight and height",
            "to calculate ideal weight range,", "Grade & Classification",
            "Weight in kilogram", "foot", "inch"
        ).forEach { shown(it) }
        shown("a valid height is required", substring = true)
        rule.onAllNodes(isSelectable())[0].assertIsSelected()  // kg
        rule.onAllNodes(isSelectable())[4].assertIsSelected()  // ft - in
        // Three leading icons match the weight field plus the feet and inch fields of the default
        // ft - in unit.
        assertEquals(3, rule.onAllNodesWithContentDescription("leading icon").fetchSemanticsNodes().size)
        // The classification table starts folded.
        rule.onNodeWithText("Severe Thinness").assertDoesNotExist()
    }

    @Test
    fun weightIsMirroredInKgAndLbAndRejectsBadKeystrokes() {
        type(0, "7", "0")
        rule.onNodeWithText("lb").performClick()
        // 70 kg is 154.32 lb, shown as 154.3; the limits 5.9 and 650 kg become 13.0 and 1433.0 lb.
        assertEquals("154.3", field(0).text())
        shown("valid range : 13.0 lb to 1433.0 lb")
        rule.onAllNodes(isSelectable())[0].performClick()
        // Going back shows the typed 70, not a figure converted back from 154.3 lb.
        assertEquals("70", field(0).text())
        shown("valid range : 5.9 kg to 650.0 kg")

        // 700 would pass the 650 kg maximum and a letter is not numeric, so both keystrokes are
        // dropped.
        type(0, "0")
        type(0, "a")
        assertEquals("70", field(0).text())
        // 70.55 has a second decimal and is dropped, which leaves 70.5.
        type(0, ".", "5", "5")
        assertEquals("70.5", field(0).text())

        val hint = rule.onNodeWithText("valid range : 5.9 kg to 650.0 kg")
        val normal = hint.style()
        // 5 kg is under the 5.9 kg minimum, so the range hint turns bold and changes colour.
        field(0).performTextReplacement("5")
        assertEquals(FontWeight.Bold, hint.style().fontWeight)
        assertNotEquals(normal.color, hint.style().color)

        // Clearing empties the weight in both units.
        rule.onNodeWithContentDescription("clear all input").performClick()
        assertEquals("", field(0).text())
        rule.onNodeWithText("lb").performClick()
        assertEquals("", field(0).text())
    }

    @Test
    fun heightIsMirroredInCmInchesAndFeetAndInches() {
        rule.onNodeWithText("cm").performClick()
        shown("valid range : 54.6 cm to 272.0 cm")
        type(1, "1", "7", "5")
        rule.onNodeWithText("in").performClick()
        // 175 cm is 68.9 in, or 5 ft 8.9 in; the cm limits 54.6 and 272.0 become 21.5" to 107.1",
        // or 1' 9.5" to 8' 11.1".
        assertEquals("68.9", field(1).text())
        shown("valid range : 21.5\" to 107.1\"")
        rule.onNodeWithText("ft - in").performClick()
        assertEquals("5", field(1).text())
        assertEquals("8.9", field(2).text())
        shown("valid range : 1' 9.5\" to 8' 11.1\"")

        // In the inches-only unit, field 1 is the total-inches field, and after clearing it keeps
        // 70 exactly as typed.
        rule.onNodeWithText("in").performClick()
        rule.onNodeWithContentDescription("clear all input").performClick()
        type(1, "7", "0")
        assertEquals("70", field(1).text())
    }

    @Test
    fun bmiIsShownForAValidWeightAndHeightOnly() {
        type(0, "7", "0")
        // With only the weight given, the prompt names the height as missing.
        shown("height")
        rule.onNodeWithText("cm").performClick()
        type(1, "1", "7", "5")
        shown("BMI (kg/m²)")
        // 70 / 1.75² = 22.86, shown as 22.9.
        shown("22.9")

        // An out-of-range weight removes the BMI and the prompt names the weight again; clearing
        // keeps that prompt.
        field(0).performTextReplacement("5")
        shown("to calculate BMI, enter valid")
        shown("weight")
        rule.onAllNodesWithContentDescription("clear all input")[0].performClick()
        shown("to calculate BMI, enter valid")
        shown("weight")
    }

    @Test
    fun idealWeightRangeFollowsTheHeight() {
        rule.onNodeWithText("cm").performClick()
        type(1, "1", "7", "5")
        shown("ideal weight range")
        // At 175 cm the range matches BMI 18.5 to 25 times 1.75², which is 56.66 to 76.56 kg,
        // shown as 56.7 - 76.6, or 125.0 - 168.9 lb.
        shown("56.7 - 76.6 kg", substring = true)
        shown("(125.0 - 168.9 lb)", substring = true)
        field(1).performTextReplacement("170")
        // 170 cm gives 18.5 × 1.7² = 53.5 kg at the low end.
        shown("53.5 - ", substring = true)
        // 50 cm is under the 54.6 cm minimum, so the range gives way to the prompt.
        field(1).performTextReplacement("50")
        shown("to calculate ideal weight range,")
        shown("a valid height is required", substring = true)
    }

    @Test
    fun classificationUnfoldsWithTheMarkerOnTheCurrentCategory() {
        // 70 kg at 175 cm is a BMI of 22.9, which falls in the Normal row.
        type(0, "7", "0")
        rule.onNodeWithText("cm").performClick()
        type(1, "1", "7", "5")
        rule.onNodeWithText("Grade & Classification").performClick()
        listOf(
            "Severe Thinness", "< 16", "Moderate Thinness", "16 - 17", "Mild Thinness", "17 - 18.5",
            "Normal", "18.5 - 25", "Overweight", "25 - 30", "Obese Class I", "30 - 35",
            "Obese Class II", "35 - 40", "Obese Class III", "> 40"
        ).forEach { shown(it) }

        // The marker is drawn in every row and only tinted visibly on the current one.
        val markers = rule.onAllNodesWithContentDescription("marker icon", useUnmergedTree = true)
            .fetchSemanticsNodes()
        // Reads the private colorFilter of each marker's painter modifier by reflection and keeps
        // the markers whose tint is not transparent.
        val shownMarkers = markers.filter { marker ->
            val painter = marker.layoutInfo.getModifierInfo().map { it.modifier }
                .single { it.javaClass.simpleName == "PainterElement" }
            val filter = painter.javaClass.getDeclaredField("colorFilter")
                .apply { isAccessible = true }.get(painter) as BlendModeColorFilter
            filter.color != Color.Transparent
        }
        // There is one marker per category row, eight in all.
        assertEquals(8, markers.size)
        val normalRow = rule.onNodeWithText("Normal").fetchSemanticsNode().boundsInRoot
        // The single visible marker lies on the vertical centre of the Normal row, within one
        // pixel.
        assertEquals(normalRow.center.y, shownMarkers.single().boundsInRoot.center.y, 1f)

        // A second click folds the table away.
        rule.onNodeWithText("Grade & Classification").performClick()
        rule.onNodeWithText("Severe Thinness").assertDoesNotExist()
    }
}
