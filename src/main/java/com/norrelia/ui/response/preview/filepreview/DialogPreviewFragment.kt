/*
 * Full-screen dialog that pages through previewFiles with a ViewPager2. The caller must set the
 * files, the starting index and whether delete is shown through the setters before the view is
 * created, because onCreateView reads them only once. The page change callback keeps binding.file
 * matched to the visible page. Delete passes the shown file to AwsS3Manager.cancelUpload with
 * isDelete set, then closes the dialog.
 */
package com.norrelia.ui.response.preview.filepreview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import com.norrelia.data.model.FormFile
import com.norrelia.databinding.DialogPreviewBinding
import com.norrelia.ui.response.newform.AwsS3Manager

/**
 * Pages through the files of one item, starting at the selected one; delete marks the shown file
 * deleted.
 */
class DialogPreviewFragment : DialogFragment() {

    private var previewFiles = ArrayList<FormFile>()
    private var selectedIndex = 0
    private var deleteEnable = false

    fun setFiles(files: ArrayList<FormFile>) {
        // The caller's list is kept as given, not copied, so the pager reads that same list.
        previewFiles = files
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    fun setDeleteEnable(enable: Boolean) {
        deleteEnable = enable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogPreviewBinding.inflate(inflater, container, false)
        binding.viewPager.adapter = FilePreviewPagerAdapter(requireActivity(), previewFiles)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.file = previewFiles[position]
            }
        })
        // The pager jumps straight to the start page without smooth scrolling.
        binding.viewPager.setCurrentItem(selectedIndex, false)
        // binding.file is also set directly. getOrNull leaves it null when the index is outside
        // the list, for example index 0 on an empty list.
        binding.file = previewFiles.getOrNull(selectedIndex)
        binding.delete.visibility = if (deleteEnable) View.VISIBLE else View.GONE
        binding.back.setOnClickListener { dismiss() }
        binding.delete.setOnClickListener {
            // currentItem is read at the moment of the tap, so the file deleted is the one on
            // screen.
            AwsS3Manager.cancelUpload(previewFiles[binding.viewPager.currentItem], isDelete = true)
            dismiss()
        }
        return binding.root
    }
}
