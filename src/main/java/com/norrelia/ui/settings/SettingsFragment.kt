/*
 * Shows a fixed list of three settings rows and carries out the action for whichever row is
 * tapped. onViewCreated builds the list and hands it to SettingsRecyclerAdapter, with this
 * fragment as the click callback. Taps come back through settingsMenuClick, which dispatches on
 * the row's id. The companion ids are the keys shared between the rows built here, this dispatch
 * and the adapter's colouring of the sign-out row.
 */
package com.norrelia.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norrelia.R
import com.norrelia.databinding.FragmentSettingsBinding
import com.norrelia.ui.BaseFragment
import com.norrelia.ui.HomeViewModel
import com.norrelia.ui.PasscodeActivity
import com.norrelia.utils.GeneralUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SettingsFragment : BaseFragment(), SettingsInterface {

    private lateinit var binding: FragmentSettingsBinding
    // Shared with the host activity
    private val sharedViewModel: HomeViewModel by lazy { requireActivity().getViewModel<HomeViewModel>() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be set here, because setupSettingsMenu in onViewCreated reads
        // recyclerSettings from it.
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupSettingsMenu()
    }

    private fun setupSettingsMenu() {
        val menuList = ArrayList<SettingMenu>()
        menuList.add(SettingMenu(id = CHANGE_PASSCODE, title = "Change passcode", description = "4 digit number you use to re-open the app"))
        menuList.add(SettingMenu(id = GIVE_FEEDBACK, title = "Give us feedback"))
        menuList.add(SettingMenu(id = SIGN_OUT, title = "Sign out"))
        val adapter = SettingsRecyclerAdapter(menuList = menuList, settingsInterface = this)
        binding.recyclerSettings.adapter = adapter
    }

    override fun settingsMenuClick(menu: SettingMenu) {
        // An id that matches none of the three constants falls through and does nothing.
        when (menu.id) {
            CHANGE_PASSCODE -> {
                val intent = Intent(requireActivity(), PasscodeActivity::class.java)
                intent.putExtra("RESET_PASSCODE", true)
                startActivity(intent)
                // Finishing the host activity removes it from the back stack, so going back from
                // the passcode screen does not return here.
                requireActivity().finish()
            }
            GIVE_FEEDBACK -> {
                GeneralUtils.openEmailApp(getString(R.string.support_email), requireActivity())
            }
            SIGN_OUT -> {
                GeneralUtils.signOut(requireActivity(), preferences = sharedViewModel.preferences)
            }
        }
    }

    companion object {
        const val CHANGE_PASSCODE = "CHANGE_PASSCODE"
        const val GIVE_FEEDBACK = "GIVE_FEEDBACK"
        const val SIGN_OUT = "SIGN_OUT"
    }
}
