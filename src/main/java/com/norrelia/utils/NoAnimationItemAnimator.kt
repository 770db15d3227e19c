/*
 * RecyclerView item animator that reports every animation as finished as soon as it is requested.
 * Each animate method dispatches the finish for its holders and returns false, so RecyclerView
 * never waits for runPendingAnimations. Nothing is ever in progress, so the end methods and
 * isRunning have nothing to do.
 */
package com.norrelia.utils

import androidx.recyclerview.widget.RecyclerView

/**
 * Shows list changes at once: every add, remove, move and change finishes without an animation.
 */
class NoAnimationItemAnimator : RecyclerView.ItemAnimator() {

    override fun animateDisappearance(viewHolder: RecyclerView.ViewHolder, preLayoutInfo: ItemHolderInfo, postLayoutInfo: ItemHolderInfo?): Boolean {
        dispatchAnimationFinished(viewHolder)
        // Returning false tells RecyclerView no runPendingAnimations call is needed for this
        // holder.
        return false
    }

    override fun animateAppearance(viewHolder: RecyclerView.ViewHolder, preLayoutInfo: ItemHolderInfo?, postLayoutInfo: ItemHolderInfo): Boolean {
        dispatchAnimationFinished(viewHolder)
        return false
    }

    override fun animatePersistence(viewHolder: RecyclerView.ViewHolder, preLayoutInfo: ItemHolderInfo, postLayoutInfo: ItemHolderInfo): Boolean {
        dispatchAnimationFinished(viewHolder)
        return false
    }

    override fun animateChange(oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder, preLayoutInfo: ItemHolderInfo, postLayoutInfo: ItemHolderInfo): Boolean {
        dispatchAnimationFinished(oldHolder)
        // When a change reuses the same holder, it is finished once, not twice.
        if (newHolder !== oldHolder) dispatchAnimationFinished(newHolder)
        return false
    }

    override fun runPendingAnimations() {}

    override fun endAnimation(item: RecyclerView.ViewHolder) {}

    override fun endAnimations() {}

    override fun isRunning(): Boolean = false
}
