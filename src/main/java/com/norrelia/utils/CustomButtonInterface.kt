/*
 * Callback that receives a button's stored position and an unlock flag.
 */
package com.norrelia.utils

interface CustomButtonInterface {
    fun onClick(pos: Int, unlock: Boolean = false)
}
