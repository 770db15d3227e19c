// Stand-in for the PIN lock-screen library's result holder (the library is not served).
package com.beautycoder.pflockscreen.security

class PFResult<T>(val result: T, val error: Exception? = null)
