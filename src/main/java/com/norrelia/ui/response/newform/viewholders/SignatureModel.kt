/*
 * Holds a signature, signatory and numeric time, with toString returning its Gson JSON form.
 */
package com.norrelia.ui.response.newform.viewholders

import com.google.gson.Gson

data class SignatureModel(var signature : String = "", var signatory: String = "", var dateTime : Double = 0.0) {

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
