/*
 * Shows the no-access screen and opens the mail app addressed to the support address when its
 * support link is tapped.
 */
package com.norrelia.ui.investigations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.norrelia.R
import com.norrelia.databinding.FragmentNoAccessBinding
import com.norrelia.utils.GeneralUtils

/**
 * Shown when the account belongs to no study; its support link opens the mail app.
 */
class NoAccessFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentNoAccessBinding.inflate(inflater, container, false)
        binding.support.setOnClickListener {
            // The address comes from R.string.support_email, so changing it needs no code change.
            GeneralUtils.openEmailApp(getString(R.string.support_email), requireActivity())
        }
        return binding.root
    }
}
