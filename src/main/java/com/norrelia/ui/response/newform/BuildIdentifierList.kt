package com.norrelia.ui.response.newform

import com.norrelia.data.model.FormFile

// Appends the quoted remote identifiers, separated by ", ", to the builder.
internal suspend fun buildIdentifierList(patchedList: ArrayList<FormFile>, stringBuilder: StringBuilder) =
    patchedList.mapIndexed { i, file ->
        file.remoteIdentifier?.let {
            // Files without a remote identifier are skipped.
            try {
                // The last identified entry gets no separator, e.g. two ids give "a", "b".
                if (patchedList.drop(i + 1).all { f -> f.remoteIdentifier == null }) {
                    stringBuilder.append("\"").append(it).append("\"")
                } else {
                    stringBuilder.append("\"").append(it).append("\"").append(", ")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
