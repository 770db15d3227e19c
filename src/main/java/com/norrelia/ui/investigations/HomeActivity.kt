/*
 * Hosts the signed-in screens. It builds the drawer rows for the selected study, keeps their
 * counts and saved views current from three view models, and forwards toolbar, search and scanner
 * events to whichever fragment the nav host shows. Start-up opens the selected study or the study
 * list, or first fetches and selects a study passed in by a join link. A passcode screen opens on
 * a fresh start and on every return from the background, guarded by the stopped, pickingFile and
 * askingPasscode flags. Fragments call back into it to rebuild the menu, refresh counts and queue
 * sync work.
 */
package com.norrelia.ui.investigations

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.view.GravityCompat
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.work.Data
import androidx.work.Operation
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.zxing.integration.android.IntentIntegrator
import com.norrelia.R
import com.norrelia.data.model.Investigation
import com.norrelia.data.model.SavedView
import com.norrelia.databinding.ActivityHomeBinding
import com.norrelia.databinding.NavigationHeaderBinding
import com.norrelia.network.SyncDataWorker
import com.norrelia.ui.HomeViewModel
import com.norrelia.ui.PasscodeActivity
import com.norrelia.ui.cases.CasesFragment
import com.norrelia.ui.drawermenu.DrawerMenuItem
import com.norrelia.ui.drawermenu.MenuRecyclerAdapter
import com.norrelia.ui.reminders.RemindersViewModel
import com.norrelia.ui.response.ResponsesFragment
import com.norrelia.ui.response.newform.NewResponseFragment
import com.norrelia.ui.response.preview.ResponsePreviewFragment
import com.norrelia.ui.views.SavedViewFragment
import com.norrelia.ui.views.SavedViewsViewModel
import com.norrelia.ui.views.creation.SavedViewCreationDialog
import com.norrelia.ui.views.creation.SavedViewOptionsDialog
import com.norrelia.utils.GeneralUtils
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The signed-in shell: toolbar, drawer and the home navigation graph. Coming back to it from the
 * background asks for the passcode, unless a picker or viewer it opened is returning.
 */
class HomeActivity : AppCompatActivity(), MenuRecyclerAdapter.MenuInterface {

    private lateinit var binding: ActivityHomeBinding
    private lateinit var navController: NavController
    private val sharedViewModel: HomeViewModel by viewModel()
    private val investigationViewModel: InvestigationViewModel by viewModel()
    private val remindersViewModel: RemindersViewModel by viewModel()
    private val savedViewsViewModel: SavedViewsViewModel by viewModel()
    /**
     * Holds the drawer rows that setMenuAdapter rebuilds. Observers find a row by id and notify
     * the adapter at that row's position in this list.
     */
    private val menuList = arrayListOf<DrawerMenuItem>()
    /**
     * Written only through setPickingFile and never reset here. While it is true, returning to the
     * foreground skips the passcode.
     */
    private var pickingFile = false
    /**
     * Becomes true only after a stop that was not a configuration change, so a rotation never
     * counts as leaving the app.
     */
    private var stopped = false
    /**
     * Stays true from launch until the lock screen's result arrives, so onStart does not open a
     * second lock screen when that screen itself closes.
     */
    private var askingPasscode = false
    /**
     * Set when the activity is recreated from saved state. The nav controller then restores its
     * own back stack, so openInvestigation does not navigate again.
     */
    private var restored = false

    /**
     * An OK result simply unlocks. APP_CLOSE signs the user out whatever the result code.
     */
    private val passcode = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        askingPasscode = false
        if (it.data?.getBooleanExtra("APP_CLOSE", false) == true) {
            GeneralUtils.signOut(this, sharedViewModel.preferences)
        } else if (it.resultCode != Activity.RESULT_OK) {
            // leaving the lock screen without the code leaves the app too
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        binding.version.text = packageManager.getPackageInfo(packageName, 0).versionName
        // Only the cases screen filters on typing; text typed over any other screen is ignored,
        // and a cleared field sends an empty query.
        binding.editTextSearch.doAfterTextChanged { text ->
            (currentFragment() as? CasesFragment)?.searchCases(text?.toString() ?: "")
        }
        binding.swipeRefreshLayout.isEnabled = false
        restored = savedInstanceState != null

        // With a study identifier from a join link, the list is fetched first so the study can be
        // looked up and stored before openInvestigation reads the selection. Without one, the
        // stored selection opens at once.
        intent.getStringExtra("SELECTED_INVESTIGATION")?.let { selected ->
            lifecycleScope.launch {
                // a study joined by link is stored once the list is fetched
                investigationViewModel.getInvestigations()
                sharedViewModel.preferences.storeSelectedInvestigation(investigationViewModel.getInvestigation(selected))
                openInvestigation()
            }
        } ?: openInvestigation()

        // Before setMenuAdapter adds the rows, or when no study is selected, the find returns null
        // and the update is dropped.
        remindersViewModel.reminderNotificationsCount.observe(this) { count ->
            menuList.find { it.id == NOTIFICATIONS }?.let {
                it.count = count
                binding.drawerRecyclerMenu.adapter?.notifyItemChanged(menuList.indexOf(it))
            }
        }
        savedViewsViewModel.savedViews.observe(this) { views ->
            menuList.find { it.id == SAVED_VIEWS }?.let {
                it.savedViews = views
                binding.drawerRecyclerMenu.adapter?.notifyItemChanged(menuList.indexOf(it))
            }
        }
        // a view made on the server opens under the server's identifier
        savedViewsViewModel.newSavedView.observe(this) { openSavedView(it) }
        remindersViewModel.getAwsSecrets()
        val header = NavigationHeaderBinding.bind(binding.navigation.getHeaderView(0))
        // A null user leaves the header as it is. A failed avatar load shows the default person
        // icon; a successful one is cropped to a circle.
        investigationViewModel.getUser().observe(this) { user ->
            if (user == null) return@observe
            header.name.text = user.name
            Glide.with(this).load(user.avatar.url).apply(RequestOptions().transform(CircleCrop()))
                .error(R.drawable.ic_baseline_person).into(header.avatar)
        }

        // lastNonConfigurationInstance is non-null only when the activity is recreated for a
        // configuration change. The lock screen therefore opens on a real start, unless the
        // starting intent sets FIRST_INTENT.
        if (lastNonConfigurationInstance == null && !intent.getBooleanExtra("FIRST_INTENT", false)) askPasscode()
    }

    /**
     * Opens the selected study, or the study list when none is selected yet.
     */
    private fun openInvestigation() {
        val prefs = sharedViewModel.preferences
        // With no selection, the drawer gets only the Study and Settings rows.
        if (!prefs.isInvestigationSelected()) {
            // the graph starts at the study list
            setMenuAdapter(null)
            return
        }
        val investigation = prefs.selectedInvestigation
        setMenuAdapter(investigation)
        // A longitudinal study opens its cases; any other opens its responses.
        if (!restored) navController.navigate(if (investigation.longitudinal) R.id.casesFragment else R.id.responsesFragment)
        // A survey identifier from a notification may come under either key, and the camel-case
        // key wins when both are set.
        val surveyId = intent.getStringExtra("surveyIdentifier") ?: intent.getStringExtra("SURVEY_IDENTIFIER")
        if (surveyId != null && !investigation.longitudinal) {
            // Posted so that it runs after the navigation above has taken effect and the responses
            // screen can be found as the current fragment. Longitudinal studies ignore the
            // identifier.
            binding.root.post { (currentFragment() as? ResponsesFragment)?.openFormFromNotification(surveyId) }
        }
    }

    override fun onStop() {
        super.onStop()
        stopped = !isChangingConfigurations
    }

    override fun onStart() {
        super.onStart()
        // Example: after pressing home and reopening the app, stopped = true, pickingFile = false
        // and askingPasscode = false, so the lock screen opens. After a rotation, stopped is false
        // and nothing opens.
        if (stopped && !pickingFile && !askingPasscode) askPasscode()
        stopped = false
    }

    private fun askPasscode() {
        askingPasscode = true
        passcode.launch(Intent(this, PasscodeActivity::class.java))
    }

    fun setPickingFile(picking: Boolean) {
        pickingFile = picking
    }

    fun setMenuAdapter(investigation: Investigation?) {
        // Example: a longitudinal study yields Study, Cases (selected), Saved views,
        // Notifications, Archives and Settings, while null yields only Study and Settings.
        val longitudinal = investigation?.longitudinal == true
        menuList.clear()
        menuList.add(DrawerMenuItem(id = STUDY, title = "Study", investigation = investigation))
        if (investigation != null) {
            menuList.add(DrawerMenuItem(id = LIST, title = if (longitudinal) "Cases" else "Responses",
                icon = R.drawable.ic_blank_form, selectedIcon = R.drawable.ic_blank_form, isSelected = true))
            menuList.add(DrawerMenuItem(id = SAVED_VIEWS, title = "Saved views",
                icon = R.drawable.ic_column, selectedIcon = R.drawable.ic_column))
            menuList.add(DrawerMenuItem(id = NOTIFICATIONS, title = "Notifications",
                icon = R.drawable.ic_teamscope, selectedIcon = R.drawable.ic_teamscope))
            menuList.add(DrawerMenuItem(id = ARCHIVES, title = "Archives",
                icon = R.drawable.ic_light_archive, selectedIcon = R.drawable.ic_light_archive))
        }
        menuList.add(DrawerMenuItem(id = SETTINGS, title = "Settings",
            icon = R.drawable.ic_edit_options, selectedIcon = R.drawable.ic_edit_options))
        // A new adapter is set on every call, so the rows always match the list just built.
        binding.drawerRecyclerMenu.adapter = MenuRecyclerAdapter(menuList, this)
        // These loads feed the drawer. Saved views and pending tasks arrive through the view-model
        // observers, and both counts go through setMenuCount, which keeps only the one this study
        // type uses.
        if (investigation != null) {
            investigationViewModel.getInvestigationBilling(investigation.identifier)
            savedViewsViewModel.getSavedViews()
            remindersViewModel.getPendingTasks()
            lifecycleScope.launch { setMenuCount(investigationViewModel.getCasesCount(investigation.identifier), true) }
            lifecycleScope.launch { setMenuCount(investigationViewModel.getResponsesCount(investigation.identifier), false) }
        }
    }

    /**
     * The list row shows the cases count in a longitudinal study and the responses count in any
     * other.
     */
    fun setMenuCount(count: Int, isCases: Boolean) {
        // Example: in a longitudinal study, a responses count (isCases = false) differs from true
        // and is dropped.
        if (isCases != sharedViewModel.preferences.isInvestigationLongitudinal()) return
        menuList.find { it.id == LIST }?.let {
            it.count = count
            binding.drawerRecyclerMenu.adapter?.notifyItemChanged(menuList.indexOf(it))
        }
    }

    /**
     * Refreshes the study list after a list screen loaded (1 = cases, 2 = responses), then its
     * count.
     */
    fun getInvestigations(type: Int) {
        // Read before the coroutine starts, so the count belongs to the study selected at the time
        // of the call.
        val investigation = sharedViewModel.preferences.selectedInvestigation()
        lifecycleScope.launch {
            investigationViewModel.getInvestigations()
            // Any type other than 1 is treated as responses.
            if (type == 1) setMenuCount(investigationViewModel.getCasesCount(investigation), true)
            else setMenuCount(investigationViewModel.getResponsesCount(investigation), false)
        }
    }

    /**
     * Queues one SyncDataWorker run with SYNC_TYPE set to type. Every call queues a separate
     * request, and the returned Operation reports whether queuing succeeded.
     */
    fun syncDataOnServer(type: String): Operation {
        val request = OneTimeWorkRequestBuilder<SyncDataWorker>()
            .setInputData(Data.Builder().putString("SYNC_TYPE", type).build())
            .build()
        return WorkManager.getInstance(this).enqueue(request)
    }

    fun startAction(callback: ActionMode.Callback): ActionMode? = startSupportActionMode(callback)

    fun openSearch(show: Boolean) {
        binding.editTextSearch.visibility = if (show) View.VISIBLE else View.GONE
        // Clearing the text also fires doAfterTextChanged, which resets the cases list to an empty
        // query.
        if (!show) binding.editTextSearch.setText("")
    }

    override fun menuItemClick(menu: DrawerMenuItem) {
        binding.drawer.closeDrawer(GravityCompat.START)
        when (menu.id) {
            STUDY -> navController.navigate(R.id.investigationFragment)
            LIST -> navController.navigate(
                if (sharedViewModel.preferences.isInvestigationLongitudinal()) R.id.casesFragment else R.id.responsesFragment
            )
            NOTIFICATIONS -> navController.navigate(R.id.notificationsFragment)
            ARCHIVES -> navController.navigate(R.id.archivesFragment)
            SETTINGS -> navController.navigate(R.id.settingsFragment)
            // Opens the view marked as selected in the row; with none selected, the click only
            // closes the drawer.
            SAVED_VIEWS -> menu.savedViews.find { it.isSelected }?.let { openSavedView(it) }
        }
    }

    override fun savedViewOptions(view: SavedView) {
        binding.drawer.closeDrawer(GravityCompat.START)
        // The dialog's action codes are 1 to update, 2 to create from the changed view and 3 to
        // delete; any other code does nothing.
        SavedViewOptionsDialog(view) { changed, action ->
            when (action) {
                1 -> savedViewsViewModel.updateSavedView(changed)
                2 -> savedViewsViewModel.createSavedView(changed)
                3 -> savedViewsViewModel.deleteView(changed)
            }
        }.show(supportFragmentManager, "SavedViewOptionsDialog")
    }

    private fun openSavedView(view: SavedView) {
        val current = currentFragment()
        // An open saved-view screen is reused by swapping its view id, instead of stacking a
        // second copy on the back stack.
        if (current is SavedViewFragment) {
            current.updateViewId(view.identifier)
        } else {
            navController.navigate(R.id.savedViewFragment, Bundle().apply {
                putString("SAVED_VIEW_ID", view.identifier)
                putString("surveyIdentifier", view.surveyIdentifier)
            })
        }
    }

    override fun addSaveView(menu: DrawerMenuItem) {
        binding.drawer.closeDrawer(GravityCompat.START)
        SavedViewCreationDialog {
            savedViewsViewModel.createSavedView(it)
        }.show(supportFragmentManager, "SavedViewCreationDialog")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The form screens handle Up themselves. Elsewhere, Up pops the back stack, and when
            // there is nothing left to pop it opens the drawer instead.
            when (val current = currentFragment()) {
                is NewResponseFragment -> current.handleBackPress()
                is ResponsePreviewFragment -> current.backToResponsesFragment()
                else -> if (!navController.popBackStack()) binding.drawer.openDrawer(GravityCompat.START)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // the scanner answers the activity, not the form that started it
        if (requestCode == IntentIntegrator.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A cancelled scan has null contents and is ignored, and the code goes only to an open
            // new-response form.
            IntentIntegrator.parseActivityResult(resultCode, data)?.contents?.let {
                (currentFragment() as? NewResponseFragment)?.setBarcode(it)
            }
        }
    }

    /**
     * The nav host's primary navigation fragment is the destination now shown, or null before one
     * is set.
     */
    private fun currentFragment() =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

    /**
     * Row ids shared by setMenuAdapter, menuItemClick and the observers. Row order comes from
     * setMenuAdapter, not from these values.
     */
    private companion object {
        const val STUDY = 0
        const val LIST = 1
        const val SAVED_VIEWS = 2
        const val NOTIFICATIONS = 3
        const val ARCHIVES = 4
        const val SETTINGS = 5
    }
}
