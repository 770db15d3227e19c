/*
 * Keeps an upload row's percent text and progress bar matched to the bound FormFile, and turns
 * three clicks into calls on the FormFileViewHolder. The setters set a bit in mDirtyFlags and
 * request a rebind. executeBindings later takes those bits and clears them under the object lock,
 * then updates only the views whose inputs changed. The constructor builds the three click
 * listeners once, and only a full rebind installs them. Each click reads mFile and mHolder at the
 * moment it happens, so changing the holder needs no rebind.
 */
package com.norrelia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;

public class ListItemImageFileBindingImpl extends ListItemImageFileBinding implements com.norrelia.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots 5 through 14 of the bindings array; slots 0 through 4 hold
        // views located by their binding tags, which is why mapBindings is asked for 15 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.progressLayout, 6);
        sViewsWithIds.put(R.id.overlay, 7);
        sViewsWithIds.put(R.id.failedLayout, 8);
        sViewsWithIds.put(R.id.overlayFailed, 9);
        sViewsWithIds.put(R.id.upload, 10);
        sViewsWithIds.put(R.id.retry, 11);
        sViewsWithIds.put(R.id.fileLayout, 12);
        sViewsWithIds.put(R.id.fileImage, 13);
        sViewsWithIds.put(R.id.fileName, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback24;

    public ListItemImageFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ListItemImageFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts depend on slot order: 0 is the root, 1 the progress bar, 2 the percent text, 3
        // the cancel text and 4 the LinearLayout wired to retry, while the other views come from
        // the id table.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            );
        this.cancel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.percent.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new com.norrelia.generated.callback.OnClickListener(this, 3);
        mCallback23 = new com.norrelia.generated.callback.OnClickListener(this, 1);
        mCallback24 = new com.norrelia.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones starting value with just the full-rebind bit, so the first pass
        // installs the listeners and writes the progress views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing loses nothing, because 0x4 is part of every mask
                // that executeBindings checks.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones that setFile and setHolder pass to notifyPropertyChanged; any
        // other id returns false, so the caller learns this layout has no such variable.
        if (5 == variableId) {
            setFile((com.norrelia.data.model.FormFile) variable);
        }
        else if (8 == variableId) {
            setHolder((com.norrelia.ui.response.newform.adapters.FormFileInnerAdapter.FormFileViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFile(@Nullable com.norrelia.data.model.FormFile File) {
        this.mFile = File;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x5 mask, so the next pass refreshes the percent text and
            // the progress bar.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable com.norrelia.ui.response.newform.adapters.FormFileInnerAdapter.FormFileViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x2, so a new holder redraws nothing; it only
            // changes who receives later clicks.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Always false because no observable fields are registered; only the explicit setters cause
     * rebinds.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter called during this pass sets
        // a fresh bit for the next pass, and that bit is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrelia.data.model.FormFile file = mFile;
        com.norrelia.ui.response.newform.adapters.FormFileInnerAdapter.FormFileViewHolder holder = mHolder;
        java.lang.String uploadedFileFormatted = null;
        double uploaded = 0.0;

        // Runs when the file changed or on a full rebind; with a null file, uploaded stays 0.0 and
        // the text becomes "0%".
        if ((dirtyFlags & 0x5L) != 0) {



                if (file != null) {
                    // read file.uploaded
                    uploaded = file.getUploaded();
                }
                // read String.format("%.0f", file.uploaded)
                uploadedFileFormatted = java.lang.String.format("%.0f", uploaded);


                // read (String.format("%.0f", file.uploaded)) + ("%")
                uploadedFileFormatted = (uploadedFileFormatted) + ("%");
        }
        // Only the full-rebind bit installs listeners, because they never change: the row root
        // gets callback 1, cancel gets 2 and the LinearLayout gets 3.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cancel.setOnClickListener(mCallback24);
            this.mboundView0.setOnClickListener(mCallback23);
            this.mboundView4.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The text rounds with %.0f, so an uploaded value of 42.6 becomes "43" and then "43%".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.percent, uploadedFileFormatted);
            // The int cast truncates, so the same 42.6 puts the bar at 42 while the text reads
            // 43%.
            this.progressBar.setProgress(((int) (uploaded)));
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads the current file and holder, does nothing when the holder is null, and
        // passes the file on even when it is null.
        switch(sourceId) {
            case 1: {
                // file
                com.norrelia.data.model.FormFile file = mFile;
                // holder
                com.norrelia.ui.response.newform.adapters.FormFileInnerAdapter.FormFileViewHolder holder = mHolder;
                // holder != null
                boolean holderJavaLangObjectNull = false;



                holderJavaLangObjectNull = (holder) != (null);
                if (holderJavaLangObjectNull) {



                    holder.showPreview(file);
                }
                break;
            }
            case 2: {
                // file
                com.norrelia.data.model.FormFile file = mFile;
                // holder
                com.norrelia.ui.response.newform.adapters.FormFileInnerAdapter.FormFileViewHolder holder = mHolder;
                // holder != null
                boolean holderJavaLangObjectNull = false;



                holderJavaLangObjectNull = (holder) != (null);
                if (holderJavaLangObjectNull) {



                    holder.cancelUpload(file);
                }
                break;
            }
            case 3: {
                // file
                com.norrelia.data.model.FormFile file = mFile;
                // holder
                com.norrelia.ui.response.newform.adapters.FormFileInnerAdapter.FormFileViewHolder holder = mHolder;
                // holder != null
                boolean holderJavaLangObjectNull = false;



                holderJavaLangObjectNull = (holder) != (null);
                if (holderJavaLangObjectNull) {



                    holder.retry(file);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): file
        flag 1 (0x2L): holder
        flag 2 (0x4L): null
    flag mapping end*/
}
