/*
 * Lets effects expose a mutable, nullable message alongside their interpreted value.
 */
package com.norrelia.interpreter.effects

interface MessageEffect {

    var message: String?
}
