/*
 * Records only the time of each key frame, by index, and answers timeToValues from the largest
 * recorded time. At or past that time the interpolator is finished; before it, it is still
 * running.
 */
package com.norrelia.host

import android.graphics.Interpolator
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Host part: a view's scrollbars fade out through an `Interpolator` whose key frames end the fade,
 * but Robolectric's never reaches its end, so a shown list with scrollbars redrew its window for
 * ever. Here the interpolator ends (FREEZE_END) once the clock passes its last key frame, as on a
 * device; the values it hands back stay as they were.
 */
@Implements(Interpolator::class)
class HostInterpolator {
    /**
     * Setting the same index again replaces its time.
     */
    private val times = HashMap<Int, Int>()

    @Implementation
    fun setKeyFrame(index: Int, msec: Int, values: FloatArray?, blend: FloatArray?) {
        times[index] = msec
    }

    /**
     * With frames at 0 and 250 ms, 249 gives NORMAL and 250 gives FREEZE_END; with no frames the
     * answer is always NORMAL.
     */
    @Implementation
    fun timeToValues(msec: Int, values: FloatArray?): Interpolator.Result =
        if (times.isNotEmpty() && msec >= times.values.max()) Interpolator.Result.FREEZE_END else Interpolator.Result.NORMAL
}
