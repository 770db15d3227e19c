/*
 * Shows a list of SurveyAndReminder items as rows bound through ListItemSurveyBinding, each
 * labelled with a reminder time. ListAdapter diffs new lists with SURVEY_CALLBACK, matching rows
 * by hexIdentifier and rebinding them when items are unequal. Each SurveyViewHolder keeps the
 * survey it last bound, so the click listener set once at creation passes that survey to
 * SurveyInterface.surveyClick. The time comes from the minute and hour cron fields of the
 * reminder's recurrence, overridden by the survey's own recurrence when that is non-empty.
 */
package com.norrelia.ui.response

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.norrelia.data.model.SurveyAndReminder
import com.norrelia.databinding.ListItemSurveyBinding
import com.norrelia.utils.CronUtils
import com.norrelia.utils.CustomCronField
import com.norrelia.utils.GeneralUtils
import java.util.Calendar
import java.util.TimeZone

class SurveyListRecyclerAdapter(private val surveyInterface: SurveyInterface) :
    ListAdapter<SurveyAndReminder, SurveyListRecyclerAdapter.SurveyViewHolder>(SURVEY_CALLBACK) {

    companion object {
        val SURVEY_CALLBACK =
            object : DiffUtil.ItemCallback<SurveyAndReminder>() {
                override fun areItemsTheSame(oldItem: SurveyAndReminder, newItem: SurveyAndReminder): Boolean {
                    // Identity is hexIdentifier alone, so an item whose other fields change stays
                    // the same row and is only rebound, not removed and reinserted.
                    return oldItem.hexIdentifier == newItem.hexIdentifier
                }

                @SuppressLint("DiffUtilEquals")
                override fun areContentsTheSame(oldItem: SurveyAndReminder, newItem: SurveyAndReminder): Boolean {
                    // Relies on the type's equals; a false result makes the adapter rebind the row
                    // with the new item.
                    return oldItem == newItem
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SurveyViewHolder {
        val binding =
            ListItemSurveyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SurveyViewHolder(binding, surveyInterface)
    }

    override fun onBindViewHolder(holder: SurveyViewHolder, position: Int) {
        // Uses the index passed for this bind, which matches the list being shown.
        val surveyData = getItem(position)
        holder.bind(surveyData)
    }

    class SurveyViewHolder(
        val binding: ListItemSurveyBinding,
        private val surveyInterface: SurveyInterface
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Null until the first bind, so a click before then does nothing; the listener reads this
         * field at click time, so it follows each rebind without being set again.
         */
        private var holderSurvey: SurveyAndReminder? = null

        init {
            itemView.setOnClickListener { holderSurvey?.let { surveyInterface.surveyClick(it) } }
        }

        fun bind(survey: SurveyAndReminder) {
            binding.survey = survey
            holderSurvey = survey
            val reminders = survey.reminders
            // With no reminders the time text is cleared, so a recycled row shows no old time.
            if (reminders != null) {
                // An exception while reading the fields or formatting is caught and printed, and
                // the time text then keeps whatever it showed before this bind.
                try {
                    // get default minutes and hours
                    var minutes: Int = CronUtils.getCronField(
                        reminders.recurrence, CustomCronField.MINUTE.int
                    )?.toInt() ?: 0
                    var hours: Int = CronUtils.getCronField(
                        reminders.recurrence, CustomCronField.HOUR.int
                    )?.toInt() ?: 0
                    // if recurrence string exists then replace minutes and hours by it
                    val surveyRecur = survey.recurrence
                    if (surveyRecur != null && surveyRecur.isNotEmpty()) {
                        minutes = CronUtils.getCronField(
                            surveyRecur, CustomCronField.MINUTE.int
                        )?.toInt() ?: 0
                        hours = CronUtils.getCronField(
                            surveyRecur, CustomCronField.HOUR.int
                        )?.toInt() ?: 0
                    }
                    // The calendar starts at the current date and time and only hour and minute
                    // are replaced, so hour 20 and minute 30 format with "hh:mm a" as 08:30 PM.
                    val cal: Calendar = Calendar.getInstance()
                    cal.set(Calendar.HOUR_OF_DAY, hours)
                    cal.set(Calendar.MINUTE, minutes)
                    binding.reminderTime.text = GeneralUtils.toString(
                        cal.time,
                        "hh:mm a",
                        TimeZone.getDefault()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                binding.reminderTime.text = ""
            }
        }
    }

    interface SurveyInterface {
        fun surveyClick(survey: SurveyAndReminder)
        fun reminderClick(survey: SurveyAndReminder)
    }
}
