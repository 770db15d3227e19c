/*
 * Builds one preview page per FormFile and picks the fragment from the content type. Each new
 * fragment receives its file before it is shown.
 */
package com.norrelia.ui.response.preview.filepreview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.norrelia.data.model.FormFile
import java.util.ArrayList

class FilePreviewPagerAdapter(fm: FragmentActivity, private val files: ArrayList<FormFile>): FragmentStateAdapter(fm) {
    override fun getItemCount(): Int {
        return files.size
    }

    override fun createFragment(position: Int): Fragment {

        // Substring matching with image checked first: "image/png" gives the image preview and
        // "video/mp4" the video preview. Anything else, such as "application/pdf", gets the
        // download-and-open page.
        return if (files[position].contentType.contains("image")){
            ImagePreviewFragment().apply {
                this.file = files[position]
            }
        } else if (files[position].contentType.contains("video")){
            VideoPreviewFragment().apply {
                this.file = files[position]
            }
        } else {
            FilePreviewFragment().apply {
                this.file = files[position]
            }
        }
    }
}
