/*
 * Checks the domain types directly: conversions between centimetres, inches, feet and inches,
 * kilograms and pounds; clamped and checked arithmetic; comparison and formatting; BMI and its
 * categories; and the string checks behind the input fields. Expected values are exact products of
 * the conversion factors, for example 175 cm × 0.393701 = 68.897675 in, so the tolerances absorb
 * only floating-point error.
 */
package com.elbenor.simplebmicalculator.domain

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** Height, Weight and BMI as their comments describe them, and the input checks. */
class DomainTest {

    @Test
    fun heightConvertsAndCarriesInchesIntoFeet() {
        val height = Height(175.0)
        assertEquals(68.897675, height.inches, 1e-9)
        assertEquals(5, height.feetAndInches.first)
        assertEquals(8.897675, height.feetAndInches.second, 1e-9)

        // 14 inches carry into the feet: 5' 14" is 6' 2", which is 74 in, and 74 × 2.54 = 187.96
        // cm.
        val carried = Height(5, 14.0)
        assertEquals(Pair(6, 2.0), carried.feetAndInches)
        assertEquals(74.0, carried.inches, 1e-9)
        assertEquals(187.96, carried.centimeter, 1e-9)

        // The setters recompute every measure: 6 ft is 72 in, 70.5 in is 5' 10.5", and 180 cm is
        // 70.86618 in.
        height.setFeetAndInches(5, 14.0)
        assertEquals(Pair(6, 2.0), height.feetAndInches)
        height.setFeet(6.0)
        assertEquals(72.0, height.inches, 1e-9)
        height.inches = 70.5
        assertEquals(Pair(5, 10.5), height.feetAndInches)
        height.centimeter = 180.0
        assertEquals(70.86618, height.inches, 1e-9)

        // Negative lengths are refused whether given in centimetres, in inches or as the inch
        // part.
        assertThrows(IllegalArgumentException::class.java) { Height(-1.0) }
        assertThrows(IllegalArgumentException::class.java) { height.inches = -1.0 }
        assertThrows(IllegalArgumentException::class.java) { Height(5, -1.0) }
    }

    @Test
    fun heightArithmeticClampsAndComparesByWholeCentimetres() {
        // Subtraction stops at zero instead of going negative, and a zero factor is refused.
        assertEquals(0.0, (Height(150.0) - Height(175.0)).centimeter, 0.0)
        assertEquals(325.0, (Height(150.0) + Height(175.0)).centimeter, 1e-9)
        assertEquals(300.0, (Height(150.0) * 2.0).centimeter, 1e-9)
        assertThrows(IllegalArgumentException::class.java) { Height(150.0) * 0.0 }
        assertEquals(2.0, Height(300.0) / Height(150.0), 1e-9)
        // Dividing by a zero height gives 0.0, while Weight throws on division by a zero weight.
        assertEquals(0.0, Height(300.0) / Height(), 0.0)
        // Only whole centimetres are compared, so 175.5 and 175.0 count as equal.
        assertEquals(0, Height(175.5).compareTo(Height(175.0)))
        assertTrue(Height(177.0) > Height(175.0))
    }

    @Test
    fun heightFormatsInEitherMeasure() {
        assertEquals("175.0 cm", Height(175.0).toString())
        // The feet-and-inches form shows decimal feet, then total inches, then whole feet with the
        // inch part; a zero height leaves the first two empty.
        assertEquals("6.0FT(72.0IN)(6FT0.0IN)", Height(6, 0.0).toString(Height.MEASURE_FPS))
        assertEquals("()(0FT0.0IN)", Height().toString(Height.MEASURE_FPS))
        assertThrows(IllegalArgumentException::class.java) { Height().toString("cubits") }
    }

    @Test
    fun weightConvertsComputesAndFormats() {
        assertEquals(4.53592, Weight(10.0, Weight.MEASURE_FPS).kilogram, 1e-9)
        assertEquals(22.0462, Weight(10.0).pound, 1e-9)
        // An unknown measure given to the constructor leaves the weight at zero, while formatting
        // with one throws.
        assertEquals(0.0, Weight(10.0, "stone").kilogram, 0.0)

        assertEquals(0.0, (Weight(5.0) - Weight(8.0)).kilogram, 0.0)
        assertEquals(13.0, (Weight(5.0) + Weight(8.0)).kilogram, 1e-9)
        assertEquals(10.0, (Weight(5.0) * 2.0).kilogram, 1e-9)
        assertEquals(2.5, Weight(5.0) / Weight(2.0), 1e-9)
        assertThrows(IllegalArgumentException::class.java) { Weight(5.0) * 0.0 }
        assertThrows(IllegalArgumentException::class.java) { Weight(5.0) / Weight() }
        assertThrows(IllegalArgumentException::class.java) { Weight().pound = -1.0 }
        // 10 lb is 4.54 kg, so it compares below 5 kg.
        assertTrue(Weight(10.0, Weight.MEASURE_FPS) < Weight(5.0))

        assertEquals("70.0 kg", Weight(70.0).toString())
        assertEquals("2.20462 lb", Weight(1.0).toString(Weight.MEASURE_FPS))
        assertThrows(IllegalArgumentException::class.java) { Weight().toString("stone") }
    }

    @Test
    fun bmiFollowsItsWeightAndHeight() {
        val bmi = BMI(Weight(70.0), Height(175.0))
        // 70 / 1.75² = 22.857: value keeps one decimal and toString two, and the ponderal index is
        // 70 / 1.75³ = 13.06.
        assertEquals(22.9, bmi.value, 0.0)
        assertEquals(13.06, bmi.ponderalIndex, 0.0)
        assertEquals("22.86 kg/m\u00b2", bmi.toString())

        // Changing height or weight recomputes the value: 70 kg at 1 m gives 70, and 22 and 21.5
        // kg at 1 m compare equal.
        bmi.changeHeight(Height(100.0))
        assertEquals(70.0, bmi.value, 0.0)
        bmi.changeWeight(Weight(22.0))
        assertEquals(0, bmi.compareTo(BMI(Weight(21.5), Height(100.0))))

        // A zero height gives a BMI of 0, which falls in Severe Thinness rather than throwing.
        val noHeight = BMI(Weight(70.0), Height())
        assertEquals(0.0, noHeight.value, 0.0)
        assertEquals(BMICategory.SevereThinness, noHeight.getBMICategory())
    }

    /**
     * Each upper bound belongs to the lower category (16.0 is Moderate, 25.0 Normal, 40.0 Obese
     * Class II) except 18.5, which starts Normal.
     */
    @Test
    fun bmiCategoriesAtTheirBounds() {
        // At 1 m the BMI equals the weight in kilograms.
        mapOf(
            15.9 to BMICategory.SevereThinness, 16.0 to BMICategory.ModerateThinness,
            17.0 to BMICategory.ModerateThinness, 17.1 to BMICategory.MildThinness,
            18.4 to BMICategory.MildThinness, 18.5 to BMICategory.Normal,
            25.0 to BMICategory.Normal, 25.1 to BMICategory.Overweight,
            30.0 to BMICategory.Overweight, 30.1 to BMICategory.ObeseClassOne,
            35.0 to BMICategory.ObeseClassOne, 35.1 to BMICategory.ObeseClassTwo,
            40.0 to BMICategory.ObeseClassTwo, 40.1 to BMICategory.ObeseClassThree,
        ).forEach { (kg, category) ->
            assertEquals("$kg", category, BMI(Weight(kg), Height(100.0)).getBMICategory())
        }
        // Undefined prints as empty and has no row in the classification map.
        assertEquals("", BMICategory.Undefined.toString())
        assertNull(mapOfBMIClassification[BMICategory.Undefined])
    }

    @Test
    fun inputChecksAcceptPartialNumbersOnly() {
        // Empty, a lone dot and a trailing dot pass, so a number can be typed one key at a time; a
        // second dot, letters and a minus sign fail.
        listOf("", ".", "5.", "12.5").forEach { assertTrue(it, isDecimal(it)) }
        listOf("1.2.3", "1a", "-1").forEach { assertFalse(it, isDecimal(it)) }
        assertTrue(isInteger(""))
        assertFalse(isInteger("5.0"))
        // A whole number passes the one-decimal limit, and two decimals fail.
        assertTrue(checkNumberOfDigitsAfterDecimal("70", 1))
        assertTrue(checkNumberOfDigitsAfterDecimal("70.5", 1))
        assertFalse(checkNumberOfDigitsAfterDecimal("70.55", 1))

        // Feet and inches come as strings and the limit as a pair: empty inches never exceed, 7'
        // 12" passes 7' 11", and 0' 9" is under 0' 9.5".
        assertFalse(isInchesGreaterThan("5", "", Pair(5, 0.0)))
        assertTrue(isInchesGreaterThan("7", "12", Pair(7, 11.0)))
        assertTrue(isInchesLesserThan("", "9", Pair(0, 9.5)))
        // An inch part over the limit is replaced by the limit's inch part; one within it comes
        // back unchanged.
        assertEquals("11.0", getCorrectedInchValue("7", "12", Pair(7, 11.0)))
        assertEquals("10", getCorrectedInchValue("7", "10", Pair(7, 11.0)))
        // 2.675 to two places gives 2.67, not 2.68.
        assertEquals(2.67, 2.675.toPrecisionOf(2), 0.0)
    }
}
