/*
 * Declares the Koin singletons and view models that the app resolves by type. appModule provides
 * AppPreferences, a connectivity provider and an Amazon S3 TransferUtility built from credentials
 * stored in those preferences. viewModelModule builds each screen's view model by filling its
 * constructor parameters with get(). The TransferUtility resolves AppPreferences, so both
 * definitions must be in the loaded modules.
 */
package com.norrelia.di

import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
import com.norrelia.App
import com.norrelia.R
import com.norrelia.ui.HomeViewModel
import com.norrelia.ui.archive.ArchiveViewModel
import com.norrelia.ui.investigations.InvestigationViewModel
import com.norrelia.ui.login.LoginViewModel
import com.norrelia.ui.reminders.RemindersViewModel
import com.norrelia.ui.response.newform.NewResponseViewModel
import com.norrelia.ui.response.preview.ResponsePreviewViewModel
import com.norrelia.ui.views.SavedViewsViewModel
import com.norrelia.utils.AppPreferences
import com.norrelia.utils.connectivity.base.ConnectivityProvider
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {
    single { AppPreferences(androidContext()) }
    single { ConnectivityProvider.createProvider(androidContext()) }
    // Created on first request and then shared, so the client keeps the key and secret that
    // AppPreferences held at that moment.
    single {
        val prefs = get<AppPreferences>()
        val s3 = AmazonS3Client(BasicAWSCredentials(prefs.getAwsKeys(), prefs.getAwsSecret()))
        // Points the client at the app's server from R.string.server_url instead of the default
        // endpoint. Path-style access puts the bucket in the URL path rather than in the host
        // name.
        s3.endpoint = App.resource.getString(R.string.server_url)
        s3.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build())
        TransferUtility.builder().context(androidContext()).s3Client(s3).build()
    }
}

val viewModelModule = module {
    viewModel { HomeViewModel(get(), get(), androidApplication(), get()) }
    viewModel { InvestigationViewModel(get()) }
    viewModel { LoginViewModel(get(), get(), get()) }
    viewModel { NewResponseViewModel(get(), get(), get(), get()) }
    viewModel { ArchiveViewModel(get()) }
    viewModel { RemindersViewModel(get(), get()) }
    viewModel { ResponsePreviewViewModel(get(), get()) }
    viewModel { SavedViewsViewModel(get()) }
}
