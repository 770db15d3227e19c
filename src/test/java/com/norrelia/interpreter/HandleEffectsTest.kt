/*
 * Tests the survey condition language end to end. JSON items go through Gson and handleEffects(),
 * and the resulting effects are checked for visibility, enabling, assigned values, messages and
 * required marks. The evaluate() helper wraps each expression in an Assign on one extra item, so
 * every operator family is checked by the strings it yields. An unknown effect name must fail the
 * whole list.
 */
package com.norrelia.interpreter

import com.google.gson.Gson
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.data.model.handleEffects
import com.norrelia.interpreter.effects.EffectsBehaviour
import com.norrelia.interpreter.effects.ErrorEffect
import com.norrelia.interpreter.effects.InfoEffect
import com.norrelia.interpreter.effects.NonStrictRequiredEffect
import com.norrelia.interpreter.effects.StrictRequiredEffect
import com.norrelia.interpreter.effects.ValidEffect
import com.norrelia.interpreter.effects.WarnEffect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Surveys as the server sends them: Gson-parsed items whose conditions are raw lists. */
class HandleEffectsTest {

    private fun survey(json: String): List<SurveyUiItem> =
        Gson().fromJson(json, Array<SurveyUiItem>::class.java).toList().handleEffects()

    /** One item carrying one Assign per expression; returns what each expression gives. */
    private fun evaluate(values: String, vararg expressions: String): List<String?> =
        survey("""[$values, {"identifier": "ffffff", "conditions": [${expressions.joinToString { "[\"Assign\", $it]" }}]}]""")
            .last().effects.map { it.value }

    @Test
    fun showAndHideFollowTheReferencedValue() {
        val json = """[
            {"identifier": "a1b2c3", "value": "%s"},
            {"identifier": "d4e5f6", "conditions": [["Show", ["==", "@a1b2c3", "yes"]]]},
            {"identifier": "b7c8d9", "conditions": [["Show", ["==", "@a1b2c3", "yes"]], ["Hide", ["!=", "@A1B2C3", "no"]]]}
        ]"""
        // With "yes", the second item's Show holds. The third item's Hide also holds, since "yes"
        // differs from "no", and it stays hidden: Hide wins over Show.
        val yes = survey(json.format("yes"))
        assertTrue(yes[1].shouldShow())
        assertFalse(yes[2].shouldShow())

        // With "no", neither Show holds, while the first item, with no conditions, still shows.
        val no = survey(json.format("no"))
        assertFalse(no[1].shouldShow())
        assertFalse(no[2].shouldShow())
        assertTrue(no[0].shouldShow())
    }

    @Test
    fun disableWinsOverEnable() {
        val items = survey("""[
            {"identifier": "a1b2c3", "value": "2"},
            {"identifier": "d4e5f6", "conditions": [["Enable", [">", "@a1b2c3", "1"]]]},
            {"identifier": "b7c8d9", "conditions": [["Enable", [">", "@a1b2c3", "1"]], ["Disable", ["<", "@a1b2c3", "3"]]]},
            {"identifier": "e1e2e3", "conditions": [["Enable", [">", "@a1b2c3", "5"]]]}
        ]""")
        // With value 2: the first item has no conditions and is enabled. d4e5f6 is enabled since 2
        // > 1. b7c8d9 is disabled because 2 < 3 holds too. e1e2e3 is not enabled since 2 > 5
        // fails.
        assertEquals(listOf(true, true, false, false), items.map { EffectsBehaviour.shouldEnable(it.effects) })
    }

    @Test
    fun assignFillsOnlyABlankValueWithTheComputedExpression() {
        val items = survey("""[
            {"identifier": "a1b2c3", "value": "2"},
            {"identifier": "d4e5f6", "value": "3"},
            {"identifier": "b7c8d9", "conditions": [["Assign", ["*", ["+", "@a1b2c3", "@d4e5f6"], 2]]]},
            {"identifier": "e1e2e3", "value": "kept", "conditions": [["Assign", ["+", "@a1b2c3", 1]]]}
        ]""")
        // (2 + 3) × 2 = 10 fills the blank value and comes back as a double, "10.0". The item
        // already holding "kept" is left alone.
        items.forEach { it.evaluateAssignEffect(it.value) }
        assertEquals("10.0", items[2].value)
        assertEquals("kept", items[3].value)
    }

    @Test
    fun messagesComeInTheirOrderWithTheirText() {
        val json = """[
            {"identifier": "a1b2c3", "value": "%s"},
            {"identifier": "d4e5f6", "conditions": [
                ["Info", "Some info", ["==", "@a1b2c3", "info"]],
                ["Error", "Some error", ["==", "@a1b2c3", "error"]],
                ["Warn", "Some warning", ["==", "@a1b2c3", "warn"]],
                ["Valid", "Must not be bad", ["!=", "@a1b2c3", "bad"]]
            ]}
        ]"""
        // Four effects, each with its own condition; the first three show their message when their
        // condition holds. With "fine" nothing is shown, and the Valid effect yields its message
        // only when its condition fails ("bad").
        fun message(value: String) = EffectsBehaviour.getMessageEffect(survey(json.format(value))[1].effects)

        assertEquals("Some info", (message("info") as InfoEffect).message)
        assertEquals("Some error", (message("error") as ErrorEffect).message)
        assertEquals("Some warning", (message("warn") as WarnEffect).message)
        assertEquals("Must not be bad", (message("bad") as ValidEffect).message)
        assertNull(message("fine"))
    }

    @Test
    fun requiredEffectsTakeTheirConditionAfterTheMessageSlot() {
        val json = """[
            {"identifier": "a1b2c3", "value": "%s"},
            {"identifier": "d4e5f6", "conditions": [["Strict-Required", "", ["==", "@a1b2c3", "yes"]]]},
            {"identifier": "b7c8d9", "conditions": [["Non-Strict-Required", "", ["?", "@a1b2c3"]]]}
        ]"""
        // An empty message slot on Strict-Required yields the default text. With a blank value
        // neither the "==" nor the "?" condition holds, and no required effect results.
        val yes = survey(json.format("yes"))
        val strict = EffectsBehaviour.getMessageEffect(yes[1].effects) as StrictRequiredEffect
        assertEquals("This field is required.", strict.message)
        assertTrue(EffectsBehaviour.getMessageEffect(yes[2].effects) is NonStrictRequiredEffect)

        val blank = survey(json.format(""))
        assertNull(EffectsBehaviour.getMessageEffect(blank[1].effects))
        assertNull(EffectsBehaviour.getMessageEffect(blank[2].effects))
    }

    @Test
    fun arithmeticOperators() {
        // With a1b2c3 = 3: 1 + 2 + 3 = 6.0 and 1 − 2 − 3 = −6.0, folding left to right. 1 × 2.5 ×
        // 3 = 7.5. The last case expects an unknown identifier and a blank to add nothing, giving
        // 3.0.
        assertEquals(
            listOf("6.0", "-6.0", "7.5", "1.0", "3.0"),
            evaluate(
                """{"identifier": "a1b2c3", "value": "3"}""",
                """["+", 1, 2, "@a1b2c3"]""",
                """["-", 1, 2, "@a1b2c3"]""",
                """["*", 1, 2.5, "@a1b2c3"]""",
                """["/", 2, 0.5]""",
                """["+", "@a1b2c3", "@c0ffee", ""]"""
            )
        )
    }

    @Test
    fun comparisonOperators() {
        // Comparisons chain over all operands: 9 > 8 > −1 holds, and 9 <= 8 does not. "a,b" equals
        // "b,a", so comma lists compare without regard to order.
        assertEquals(
            listOf("true", "false", "true", "true", "false", "true", "true", "true"),
            evaluate(
                """{"identifier": "a1b2c3", "value": "9"}""",
                """["==", "@a1b2c3", "9"]""",
                """["!=", "@a1b2c3", "9"]""",
                """["<", "@a1b2c3", "10"]""",
                """[">", "@a1b2c3", "8", "-1"]""",
                """["<=", "@a1b2c3", "8"]""",
                """[">=", "@a1b2c3", "9"]""",
                """["==", "a,b", "b,a"]""",
                """["<", "1,2", "1,3"]"""
            )
        )
    }

    @Test
    fun logicOperators() {
        // "yes", "1" and "true" count as true, "0" and "no" as false. "!&&" and "!||" negate the
        // whole and/or: yes and no gives false, negated to true; no or yes gives true, negated to
        // false.
        assertEquals(
            listOf("true", "false", "true", "false", "true", "true", "false"),
            evaluate(
                """{"identifier": "a1b2c3", "value": "yes"}""",
                """["&&", "@a1b2c3", "1", "true"]""",
                """["&&", "@a1b2c3", "0"]""",
                """["||", "no", "@a1b2c3"]""",
                """["!", "@a1b2c3"]""",
                """["!", "0"]""",
                """["!&&", "@a1b2c3", "no"]""",
                """["!||", "no", "@a1b2c3"]"""
            )
        )
    }

    @Test
    fun setOperators() {
        // ⊂ and ⊃ are strict: {a,b} is not a strict subset of {b,a}, while ⊂= accepts it. The last
        // case expects "a, b" not to contain b, so list items are not trimmed after splitting.
        assertEquals(
            listOf("true", "false", "true", "true", "false", "true", "false"),
            evaluate(
                """{"identifier": "a1b2c3", "value": "a,b"}""",
                """["⊂", "@a1b2c3", "a,b,c"]""",
                """["⊂", "@a1b2c3", "b,a"]""",
                """["⊂=", "@a1b2c3", "b,a"]""",
                """["⊃", "a,b,c", "@a1b2c3"]""",
                """["⊃", "a,b", "@a1b2c3"]""",
                """["⊃=", "@a1b2c3", "a"]""",
                """["⊂=", "@a1b2c3", "a, b"]"""
            )
        )
    }

    @Test
    fun conditionalOperators() {
        // "??" falls back when the reference is unknown. "?:" takes inner when both conditions
        // hold, middle when only the first does, and outer when the first fails, whatever the
        // second gives. "?::" pairs conditions with results and ends with a default. "?" is
        // expected true when one operand has a value and false when none does.
        assertEquals(
            listOf("fallback", "inner", "middle", "outer", "two", "other", "two", "true", "false"),
            evaluate(
                """{"identifier": "a1b2c3", "value": "y"}""",
                """["??", "@c0ffee", "fallback"]""",
                """["?:", ["==", "@a1b2c3", "y"], ["!=", "@a1b2c3", "x"], "inner", "middle", "outer"]""",
                """["?:", ["==", "@a1b2c3", "y"], ["==", "@a1b2c3", "x"], "inner", "middle", "outer"]""",
                """["?:", ["==", "@a1b2c3", "x"], ["==", "@a1b2c3", "y"], "inner", "middle", "outer"]""",
                """["?::", ["==", "@a1b2c3", "x"], "one", ["==", "@a1b2c3", "y"], "two", "other"]""",
                """["?::", ["==", "@a1b2c3", "z"], "one", ["==", "@a1b2c3", "w"], "two", "other"]""",
                // a result that reads "yes" is not a condition
                """["?::", ["==", "@a1b2c3", "x"], "yes", ["==", "@a1b2c3", "y"], "two", "other"]""",
                """["?", "@c0ffee", "@a1b2c3"]""",
                """["?", "@c0ffee", ""]"""
            )
        )
    }

    @Test
    fun anUnknownEffectNameFailsTheWholeList() {
        // Block is rejected, and so is the whole survey call, valid Show included, with a plain
        // RuntimeException naming the effect.
        val error = runCatching {
            survey("""[
                {"identifier": "a1b2c3", "value": "yes"},
                {"identifier": "d4e5f6", "conditions": [["Show", ["==", "@a1b2c3", "yes"]], ["Blink", ["==", "@a1b2c3", "yes"]]]}
            ]""")
        }.exceptionOrNull()
        assertEquals(RuntimeException::class.java, error?.javaClass)
        assertEquals("Blink is not supported", error?.message)
    }
}
