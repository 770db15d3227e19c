package com.norrelia.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A value holder that automatically clears the reference if the Fragment's view is destroyed.
 *
 */
class AutoClearedValue<T : Any>(val fragment: Fragment): ReadWriteProperty<Fragment, T> {
    /**
     * Stays null until the first set, and again after each view destroy.
     */
    private var _value: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // View lifecycle is created after the Fragment's and ends before.
                // So, let it take care of clearing the reference.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            // Clear our property and remove bindings to the view.
                            _value = null
                        }
                    })
                }
            }
        })
    }

    /**
     * Throws before the first set and after the view is destroyed. Read only between onCreateView
     * and onDestroyView.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return _value ?: throw IllegalStateException(
                "should never call auto-cleared-value get when it might not be available"
        )
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        _value = value
    }
}

/**
 * Use as "var x by autoCleared<Type>()" inside a Fragment.
 */
fun <T : Any> Fragment.autoCleared() = AutoClearedValue<T>(this)
