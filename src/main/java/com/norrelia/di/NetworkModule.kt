/*
 * Provides one shared Gson, OkHttpClient and Retrofit through Koin. They are chained so that
 * Retrofit gets the client and the client gets AppPreferences for its credentials. Every request
 * passes through an interceptor that sets a Basic Authorization header. Dates are parsed with
 * AppConstants.TIME_FORMAT_6.
 */
package com.norrelia.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.norrelia.App
import com.norrelia.R
import com.norrelia.utils.AppConstants
import com.norrelia.utils.AppPreferences
import okhttp3.Credentials
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val networkModule = module {
    single { provideGson() }
    single { provideOkHttpClient(get()) }
    single { provideRetrofitInstance(get()) }
}

fun provideGson(): Gson = GsonBuilder().setDateFormat(AppConstants.TIME_FORMAT_6).create()

/**
 * The server takes the e-mail and password for `keys`, and the keys it handed out for the rest.
 */
fun provideOkHttpClient(prefs: AppPreferences): OkHttpClient = OkHttpClient.Builder()
    .addInterceptor { chain ->
        val request = chain.request()
        // A request whose last path segment is keys, or any request made while no data key is
        // stored, uses the e-mail and password. All other requests use the URI key and the data
        // key.
        val credentials = if (request.url.pathSegments.last() == "keys" || prefs.getDataKey().isEmpty())
            Credentials.basic(prefs.getUserEmail(), prefs.getUserPassword())
        else Credentials.basic(prefs.getURIKey(), prefs.getDataKey())
        chain.proceed(request.newBuilder().header("Authorization", credentials).build())
    }
    .build()

/**
 * Builds a second Gson with the same date format for the converter rather than taking the
 * singleton, so both parse dates alike.
 */
fun provideRetrofitInstance(client: OkHttpClient): Retrofit = Retrofit.Builder()
    .baseUrl(App.resource.getString(R.string.server_url))
    .client(client)
    .addConverterFactory(GsonConverterFactory.create(provideGson()))
    .build()
