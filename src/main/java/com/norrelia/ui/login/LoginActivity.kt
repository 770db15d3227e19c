/*
 * Decides at launch between Home and the login screens, then dispatches any link parsed from the
 * launch intent once the login navigation host exists. onCreate parses the link and leaves for
 * Home when a session exists, unless the link is a join for a signed-in user. onStart sends the
 * link to the screen its action names and clears it so it runs only once.
 */
package com.norrelia.ui.login

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import com.norrelia.R
import com.norrelia.databinding.ActivityLoginBinding
import com.norrelia.di.provideGson
import com.norrelia.network.models.LinkData
import com.norrelia.ui.investigations.HomeActivity
import com.norrelia.utils.AppConstants
import com.norrelia.utils.AppPreferences
import org.koin.android.ext.android.inject

/**
 * The launcher: opens Home when a session exists, else the login screens. Links come as
 * `norrelia://link?data=<LinkData JSON>` and are routed to the screen their action names.
 */
class LoginActivity : AppCompatActivity() {
    private val prefs: AppPreferences by inject()
    private var link: LinkData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        link = intent?.data?.getQueryParameter("data")?.let { provideGson().fromJson(it, LinkData::class.java) }

        val userJoin = link?.action == AppConstants.USER_JOIN_STUDY || link?.action == AppConstants.USER_JOIN_GROUP
        if (prefs.isLoggedIn() && !userJoin) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
            // Finishing inside onCreate skips onStart, so the link handling there never runs
            // without the login layout.
            return
        }
        DataBindingUtil.setContentView<ActivityLoginBinding>(this, R.layout.activity_login)
    }

    override fun onStart() {
        super.onStart()
        val data = link ?: return
        // Cleared before dispatch, so a later onStart, such as after returning from the
        // background, does not handle the link again.
        link = null
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val json = provideGson().toJson(data)
        val payload = Bundle().apply { putString("PAYLOAD", json) }
        // The link is re-serialized so it can travel as a string argument; actions not listed
        // below are ignored.
        when (data.action) {
            AppConstants.USER_MAGIC_LOGIN ->
                (navHost.childFragmentManager.primaryNavigationFragment as? LoginFragment)?.magicLogin(data)
            AppConstants.PUBLIC_LINK_JOIN_STUDY, AppConstants.PUBLIC_LINK_JOIN_GROUP ->
                navHost.navController.currentBackStackEntry?.savedStateHandle?.set("PAYLOAD", json)
            AppConstants.NON_USER_JOIN_STUDY, AppConstants.NON_USER_JOIN_GROUP ->
                navHost.navController.navigate(R.id.signUpFragment, payload)
            AppConstants.USER_FORGOT_PASSWORD -> navHost.navController.navigate(R.id.resetPasswordFragment, payload)
            AppConstants.USER_JOIN_STUDY, AppConstants.USER_JOIN_GROUP ->
                navHost.navController.navigate(R.id.joinStudyFragment, payload)
        }
    }
}
