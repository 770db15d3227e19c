/*
 * Lists the file sources that FileUploadViewHolder.openPicker forwards to the response listeners.
 */
package com.norrelia.ui.response.newform.viewholders

enum class FileMode {
    CAMERA,
    LIBRARY,
    FILES,
    EMBEDDED
}
