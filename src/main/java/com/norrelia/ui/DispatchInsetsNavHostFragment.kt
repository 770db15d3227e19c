package com.norrelia.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment

class DispatchInsetsNavHostFragment : NavHostFragment() {

    // Forwards the window insets to every child view of the host
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, the host would pass the insets only to its first child that consumes them;
        // here each child gets the same insets object.
        view.setOnApplyWindowInsetsListener { v, insets ->
            (v as? ViewGroup)?.run {
                for (i in 0 until childCount) {
                    getChildAt(i).dispatchApplyWindowInsets(insets) // to apply insets in child fragment views
                }
            }
            // Returning the insets unconsumed lets them keep travelling to the rest of the view
            // tree.
            insets
        }
    }
}
