/*
 * Contract for every interpreted node: it yields a string result or null.
 */
package com.norrelia.interpreter

interface Expression {
    fun interpret(): String?
}
