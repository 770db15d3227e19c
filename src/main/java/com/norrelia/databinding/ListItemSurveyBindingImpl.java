/*
 * Binds a SurveyAndReminder to the survey row: the title goes to surveyItem, and the reminder
 * container's show/hide state depends on the reminder's recurrence. setSurvey or invalidateAll set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under a lock. It reads the survey once, using extra bits to record which branch of the nested
 * null and empty checks applies, and pushes the results to the views. Reads are guarded against
 * nulls, so a null survey, a null reminder or a null recurrence each hide the reminder row and
 * never throw.
 */
package com.norrelia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrelia.R;
import com.norrelia.binding.BindingAdapter;

public class ListItemSurveyBindingImpl extends ListItemSurveyBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no expression of their own to fixed slots in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // form_icon takes slot 3 and reminderTime slot 4. Slots 0 to 2 hold the root, surveyItem
        // and linearLayout, which the constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.form_icon, 3);
        sViewsWithIds.put(R.id.reminderTime, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemSurveyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an array of 5 slots, one per view the
        // binding needs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemSurveyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags used to find these views, now that they are resolved.
        this.linearLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.surveyItem.setTag(null);
        // Links the root view to this binding, so later lookups on the same view return this
        // instance.
        setRootTag(root);
        // Forces the first pass so the views reflect the initial null survey before anything is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the flag 1 bit, which passes the 0x3 test in executeBindings, so every
                // expression is evaluated again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that setSurvey and executeBindings use to write the flags.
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
        // 17 is the same id that setSurvey notifies with. Any other id returns false, telling the
        // caller that the variable is not part of this layout.
        if (17 == variableId) {
            setSurvey((com.norrelia.data.model.SurveyAndReminder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSurvey(@Nullable com.norrelia.data.model.SurveyAndReminder Survey) {
        this.mSurvey = Survey;
        synchronized(this) {
            // Marks the survey as changed; mDirtyFlags is shared with executeBindings, hence the
            // lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        // A rebind is scheduled rather than run now, so several setSurvey calls before the next
        // frame collapse into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setSurvey call during this pass
        // schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrelia.data.model.SurveyAndReminder survey = mSurvey;
        java.lang.String surveyReminderRecurrence = null;
        boolean surveyReminderRecurrenceNotNull = false;
        boolean surveyReminderRecurrenceNotEmpty = false;
        java.lang.String surveyTitle = null;
        com.norrelia.network.models.Reminder surveyReminder = null;
        boolean surveyReminderNotNull = false;

        // True when the survey changed (0x1) or everything was invalidated (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
                if(survey != null) {
                    // read survey.reminders
                    surveyReminder = survey.getReminders();
                    // read survey.title
                    surveyTitle = survey.getTitle();
                }

                    // read survey.reminders != null
                    surveyReminderNotNull = (surveyReminder) != (null);
                // Records which branch of the reminders conditional is active: 0x8 when reminders
                // exist, 0x4 otherwise, so the later steps read only what that branch needs.
                if((dirtyFlags & 0x3L) != 0) {
                    if(surveyReminderNotNull) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
        }
        // Runs only when reminders were non-null. It reads the reminders again because the earlier
        // read sits inside the 0x3 block.
        if ((dirtyFlags & 0x8L) != 0) {
                if(survey != null) {
                    // read survey.reminders
                    surveyReminder = survey.getReminders();
                }
                if(surveyReminder != null) {
                    // read survey.reminders.recurrence
                    surveyReminderRecurrence = surveyReminder.getRecurrence();
                }

                    // read survey.reminders.recurrence != null
                    surveyReminderRecurrenceNotNull = (surveyReminderRecurrence) != (null);
                if((dirtyFlags & 0x8L) != 0) {
                    if(surveyReminderRecurrenceNotNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
        }
        // The empty check happens only when the recurrence is non-null (bit 0x20), so it is never
        // asked of a null value.
        if ((dirtyFlags & 0x20L) != 0) {
                    // read !survey.reminders.recurrence.equals("")
                    surveyReminderRecurrenceNotEmpty = !"".equals(surveyReminderRecurrence);
        }
        // the reminder row shows only when a non-empty recurrence is set
        boolean recurrenceSet = ((dirtyFlags & 0x8L) != 0) && surveyReminderRecurrenceNotNull && surveyReminderRecurrenceNotEmpty;
        // For example, with reminders present and recurrence "" both 0x8 and 0x20 are set, but
        // surveyReminderRecurrenceNotEmpty is false, so showReminder is false. With reminders
        // null, 0x4 is set instead and recurrenceSet stays false.
        boolean showReminder = ((dirtyFlags & 0x3L) != 0) && surveyReminderNotNull && recurrenceSet;

        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are updated in the same pass, and only when the survey changed or
            // everything was invalidated.
            BindingAdapter.showHide(this.linearLayout, showReminder);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.surveyItem, surveyTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): survey
        flag 1 (0x2L): null
        flag 2 (0x4L): survey.reminders != null ? ... : false == false
        flag 3 (0x8L): survey.reminders != null ? ... : false == true
        flag 4 (0x10L): survey.reminders.recurrence != null ? ... : false == false
        flag 5 (0x20L): survey.reminders.recurrence != null ? ... : false == true
    flag mapping end*/
}
