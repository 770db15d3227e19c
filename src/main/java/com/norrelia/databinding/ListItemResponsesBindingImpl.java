/*
 * Shows one survey response row: title text, a creation date, and three icons whose visibility
 * follows the response's server state and lock time. setResponse stores the value, sets dirty bit
 * 0x1 and requests a rebind. executeBindings takes and clears the bits under the lock, reads the
 * response once, works out the flags and applies them. updatedOnServer is read only when
 * insertedOnServer is true, through a local bit 0x8 set earlier in the same pass. Views listed in
 * sViewsWithIds are only exposed through the base class fields and get no values here.
 */
package com.norrelia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;

public class ListItemResponsesBindingImpl extends ListItemResponsesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 10 are views found by id rather than by binding tag. Slots 1 to 5 are the
        // tagged views this class writes to, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background, 6);
        sViewsWithIds.put(R.id.rootView, 7);
        sViewsWithIds.put(R.id.document, 8);
        sViewsWithIds.put(R.id.checkbox, 9);
        sViewsWithIds.put(R.id.rightConstraints, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ListItemResponsesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Eleven slots cover the root, the five tagged views and the five id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ListItemResponsesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[5]
            );
        // Only the five tagged views and the root have their binding tags cleared.
        this.avatar.setTag(null);
        this.creation.setTag(null);
        this.lock.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.responseTitle.setTag(null);
        this.upload.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation and bit 0x1 a new response; either one falls
                // inside the 0x3 mask that executeBindings tests.
                mDirtyFlags = 0x2L;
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
    @SuppressWarnings("deprecation")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The id matches the one setResponse passes to notifyPropertyChanged; any other id returns
        // false without a change.
        if (15 == variableId) {
            setResponse((com.norrelia.ui.response.model.SurveyResponses) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setResponse(@Nullable com.norrelia.ui.response.model.SurveyResponses Response) {
        // Stored before the dirty bit so the pending rebind reads this response.
        this.mResponse = Response;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock lets any setResponse call made during the
        // pass schedule its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrelia.ui.response.model.SurveyResponses response = mResponse;
        java.lang.String responseInsertedOnServer = null;
        java.lang.String responseCreation = null;
        java.util.Date responseLockedAt = null;
        java.lang.String responseTitle = null;
        boolean responseInsertedOnServer1 = false;
        boolean responseUpdatedOnServer = false;
        boolean responseLockedAtNotNull1 = false;
        boolean responseUpload = false;
        boolean responseInsertedOnServer2 = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null response the defaults stand: there is no title or date, the lock and
                // avatar are hidden, and upload is shown.
                if (response != null) {
                    // read response.creation
                    responseCreation = response.getCreation();
                    // read response.lockedAt
                    responseLockedAt = response.getLockedAt();
                    // read response.insertedOnServer
                    responseInsertedOnServer1 = response.getInsertedOnServer();
                    // read response.title
                    responseTitle = response.getTitle();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    // Bit 0x8 records that insertedOnServer is true, which gates the
                    // updatedOnServer read below.
                    if(responseInsertedOnServer1) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                    // read response.lockedAt != null
                    responseLockedAtNotNull1 = (responseLockedAt) != (null);
            }

        // updatedOnServer is read only for a response already inserted on the server; for any
        // other response the value stays false.
        if ((dirtyFlags & 0x8L) != 0) {

                if (response != null) {
                    // read response.updatedOnServer
                    responseUpdatedOnServer = response.getUpdatedOnServer();
                }
        }

        // Example: inserted true and updated true gives true, so the avatar shows and the upload
        // icon hides. Inserted true and updated false, or inserted false, gives false, so the
        // avatar hides and the upload icon shows.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read response.insertedOnServer ? response.updatedOnServer : false
                    responseInsertedOnServer2 = ((responseInsertedOnServer1) ? (responseUpdatedOnServer) : (false));
                    // read !(response.insertedOnServer ? response.updatedOnServer : false)
                    responseUpload = !responseInsertedOnServer2;
                    // read response.creation
                    responseInsertedOnServer = responseCreation;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            com.norrelia.binding.BindingAdapter.showHide(this.avatar, responseInsertedOnServer2);
            // The creation string, held in responseInsertedOnServer, is handed to
            // GeneralUtils.setDate rather than set as text directly.
            com.norrelia.utils.GeneralUtils.setDate(this.creation, responseInsertedOnServer);
            // The lock icon shows whenever lockedAt is set, whatever the server state.
            com.norrelia.binding.BindingAdapter.showHide(this.lock, responseLockedAtNotNull1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.responseTitle, responseTitle);
            com.norrelia.binding.BindingAdapter.showHide(this.upload, responseUpload);
        }
    }
}
