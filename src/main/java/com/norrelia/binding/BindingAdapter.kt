/*
 * Data-binding adapters that layout attributes call to set visibility, relative-time text, bold
 * weight and autocomplete options on views. A separate helper pulls embedded markup out of a
 * survey item's description and shows it in a WebView. The adapters keep no state and read only
 * their arguments. loadWebView stores the generated page in the item's embeddedContent before
 * loading it.
 */
package com.norrelia.binding

import android.graphics.Typeface
import android.view.MotionEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import android.widget.TextView
import com.norrelia.data.model.SurveyUiItem
import com.norrelia.ui.response.newform.NewResponseListeners
import com.norrelia.ui.response.newform.viewholders.FileMode
import com.norrelia.utils.views.AutoCompleteAdapter
import com.norrelia.utils.views.InstantAutoComplete
import com.norrelia.utils.views.RecyclerBaseAdapter
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import kotlin.math.roundToInt
import timber.log.Timber

object BindingAdapter {

    /**
     * Shows the view when [show] is true, otherwise sets it to GONE.
     */
    @androidx.databinding.BindingAdapter("visibleGone")
    @JvmStatic
    fun showHide(view: View, show: Boolean) {
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Uses the absolute difference from now, so past and future dates both read as "ago".
     */
    @androidx.databinding.BindingAdapter("time")
    @JvmStatic
    fun setTime(view: TextView, date: Date?) {
        date?.let { postdate ->
            val timeRemaining: Long
            val currentTime = Calendar.getInstance()
            val currentDate = Date(currentTime.time.time)


            var remainingTime =
                (currentDate.time - postdate.time)

            if (remainingTime > 0) {
                timeRemaining =
                    abs(currentDate.time - postdate.time)
            } else {
                timeRemaining = abs(currentDate.time - postdate.time)
            }

            // A zero or negative epoch time, such as an unset value, shows "-".
            if (postdate.time > 0) {
                // Each band divides by its unit and rounds. For example, 90 minutes is 5,400,000
                // ms, and dividing by 3,600,000 gives 1.5, which shows as "2 hrs ago".
                view.text = if (timeRemaining < 60000) {
                    "a few seconds ago"
                } else if (timeRemaining < 60 * 60000) {
                    "${(timeRemaining / 60000.0).roundToInt()} min ago"
                } else if (timeRemaining > 60 * 60000 && timeRemaining < 24 * 60 * 60000) {
                    "${(timeRemaining / 3600000.0).roundToInt()} hrs ago"
                } else if (timeRemaining > 24 * 60 * 60000L && timeRemaining < 30 * 24 * 60 * 60000L) {
                    "${(timeRemaining / 86400000.0).roundToInt()} days ago"
                } else if (timeRemaining > 30 * 24 * 60 * 60000L) {
                    "${(timeRemaining / 2592000000.0).roundToInt()} month ago"
                } else {
                    "-"
                }
            }else{
                view.text= "-"
            }
        }

        // A null date skips the let block entirely, so this is where it gets its text.
        if (date == null) {
            view.text = "-"
        }
    }

    @androidx.databinding.BindingAdapter("isBold")
    @JvmStatic
    fun setBold(view: TextView, isBold: Boolean) {
        if (isBold){
            view.setTypeface(null, Typeface.BOLD)
        }
        else{
            view.setTypeface(null, Typeface.NORMAL)
        }
    }


    /**
     * Passes the item's tempChoices to the inner adapter and to the RecyclerBaseAdapter wrapper,
     * along with allowOther, and installs the wrapper on the view.
     */
    @JvmStatic
    @androidx.databinding.BindingAdapter("optionsAdapter")
    fun optionsAdapter(autoComplete: InstantAutoComplete, item: SurveyUiItem) {

        val dataList = item.options.tempChoices
        val adapter = AutoCompleteAdapter()
        adapter.submitList(dataList)

        val baseAdapter = RecyclerBaseAdapter(adapter, dataList, item.options.allowOther)
        autoComplete.setAdapter(baseAdapter)
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("itemSelectedListener")
    fun itemSelectedListener(autoComplete: InstantAutoComplete, itemSelectedListener: AdapterView.OnItemClickListener) {
        autoComplete.onItemClickListener = itemSelectedListener
    }

    /**
     * Takes the first text between "[!(" and ")]" and drops any backslashes. For example, "See
     * [!(<iframe src=a>)] here" yields "<iframe src=a>".
     */
    fun loadWebView(webView: WebView, item: SurveyUiItem, newResponseListeners: NewResponseListeners?) {

        val widths = item.description.split("[!(")

        if (widths.isEmpty()) { return }

        var link = ""
        // A description without the marker has no second piece, so the index throws. The link then
        // stays empty, and the method returns before configuring the WebView.
        try {
            Timber.e("link[1]: ${widths[1]}")
            link = widths[1].split(")]")[0].replace("\\", "")
        } catch (e: Exception) {}


        if (link.isEmpty()) return

        item.embeddedContent = createHtml(link)

        webView.setWebChromeClient(WebChromeClient())
        webView.setWebViewClient(WebViewClient())

        webView.getSettings().setLoadsImagesAutomatically(true)
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true)

        webView.getSettings().setLoadWithOverviewMode(true)
        // Scale 1 together with overview mode and wide viewport zooms the page out to fit its
        // content width.
        webView.setInitialScale(1)
        webView.getSettings().setUseWideViewPort(true)
        webView.getSettings().setJavaScriptEnabled(true)
        webView.loadDataWithBaseURL(null, item.embeddedContent, "text/html", "UTF-8", null)

        webView.setOnTouchListener(object : View.OnTouchListener{

            override fun onTouch(v: View?, event: MotionEvent): Boolean {

                // Returning false for every event leaves gestures to the WebView, and only
                // ACTION_UP opens the picker.
                if (event.action == MotionEvent.ACTION_MOVE) return false

                if (event.action == MotionEvent.ACTION_UP ){
                    newResponseListeners?.openPicker(item, FileMode.EMBEDDED)
                }

                return false
            }

        })

    }

    /**
     * The content is inserted verbatim as HTML on a black background.
     */
    private fun createHtml(content: String):String {

        return "<html><body style=\"background-color: black;\"><div>" + content + "<div></body></html>"
    }

}
