/*
 * Declares Retrofit POST endpoints that archive, lock or delete items of one investigation, each
 * returning a Call whose body type is Void.
 */
package com.norrelia.network.archive

import com.norrelia.network.archive.models.PostArchive
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ArchiveApi {
    companion object {
        const val ARCHIVE_ITEMS = "investigation/{id}/archive-items"
        const val LOCK_ITEMS = "investigation/{id}/lock-items"
        const val DELETE_ITEMS = "investigation/{id}/delete-items"
    }
    @POST(ARCHIVE_ITEMS)
    fun archiveItems(@Path("id") investigationId: String, @Body body: PostArchive): Call<Void>

    @POST(LOCK_ITEMS)
    fun lockItems(@Path("id") investigationId: String, @Body body: PostArchive): Call<Void>

    /**
     * Unlike the other two endpoints, delete sends a PostDelete body rather than PostArchive.
     */
    @POST(DELETE_ITEMS)
    fun deleteItems(@Path("id") investigationId: String, @Body body: PostDelete): Call<Void>

}
