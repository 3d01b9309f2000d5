/*
 * Builds a bare activity holding three components, each tagged through the caller's modifier, and
 * counts the nodes for each tag in the unmerged tree. One node per tag shows that each component
 * puts the caller's modifier on its outer element and does not pass it again to its children.
 */
package com.elbenor.simplebmicalculator.presentation.components

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import com.elbenor.simplebmicalculator.R
import com.elbenor.simplebmicalculator.domain.BMICategory
import com.elbenor.simplebmicalculator.presentation.panels.GradeAndClassificationPanel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The components on their own, as a caller that styles them would use them. */
@RunWith(RobolectricTestRunner::class)
class ComponentsTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun aCallersModifierStaysOnTheOuterElementOnly() {
        // The empty rule brings no content, so the activity is built and filled here, and the rule
        // then finds its nodes.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            Column {
                BMIClassificationTable(modifier = Modifier.testTag("table"))
                GradeAndClassificationPanel(modifier = Modifier.testTag("panel"), currentBMICategory = BMICategory.Normal)
                CustomTextInput(
                    modifier = Modifier.testTag("input"), value = "1", onValueChange = {},
                    label = "height", leadingIcon = R.drawable.stadiometer
                )
            }
        }
        listOf("table", "panel", "input").forEach {
            // The tag is the assert message, so a failure names the component.
            assertEquals(it, 1, rule.onAllNodesWithTag(it, useUnmergedTree = true).fetchSemanticsNodes().size)
        }
    }
}
