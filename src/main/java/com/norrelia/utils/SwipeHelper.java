/*
 * ItemTouchHelper callback that lets rows swipe left far enough to uncover underlay buttons,
 * instead of being removed. While a row is dragged, onChildDraw asks the subclass for that row's
 * buttons, caches them per position in buttonsBuffer, and draws them in the uncovered strip.
 * onSwiped makes that row's list the live buttons, hands a copy to HomeViewModel and resets the
 * threshold. Touches on the open row then go to a GestureDetector, whose single tap runs the
 * button that was hit. A tap there, or a press anywhere else, calls recoverSwipedItem, which
 * redraws the row closed.
 */
package com.norrelia.utils;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norrelia.R;
import com.norrelia.ui.HomeViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Swiping a row left reveals the buttons the subclass supplies; a tap on a revealed button runs its
 * action and the row slides back. A "Lock" button reads "Unlock" on a row that shows its lock icon.
 */
public abstract class SwipeHelper extends ItemTouchHelper.SimpleCallback {

    private final RecyclerView recyclerView;
    private final float buttonWidth;
    private final HomeViewModel model;
    /**
     * Buttons built for rows being drawn, keyed by adapter position. The cache is emptied when a
     * swipe starts and when one settles.
     */
    private final Map<Integer, List<CustomImageButton>> buttonsBuffer = new HashMap<>();
    private List<CustomImageButton> buttons = new ArrayList<>();
    /**
     * -1 means no row is open.
     */
    private int swipedPos = -1;
    /**
     * Returned to ItemTouchHelper as the swipe threshold. It starts at 0.5, and onSwiped sets it
     * to half the number of buttons times buttonWidth.
     */
    private float swipeThreshold = 0.5f;
    private final GestureDetector gestureDetector;
    /**
     * Created with this callback and attached in the constructor, so the helper and the callback
     * stay paired for this object's lifetime.
     */
    private final ItemTouchHelper touchHelper = new ItemTouchHelper(this);

    public SwipeHelper(FragmentActivity activity, RecyclerView recyclerView, float buttonWidth, HomeViewModel model) {
        // No drag directions and a left-only swipe, so rows can never be reordered.
        super(0, ItemTouchHelper.LEFT);
        this.recyclerView = recyclerView;
        this.buttonWidth = buttonWidth;
        this.model = model;
        gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
                for (CustomImageButton button : buttons) {
                    // Only the first button whose area contains the tap runs. The row closes
                    // whether or not a button was hit.
                    if (button.onClick(e.getX(), e.getY())) break;
                }
                recoverSwipedItem();
                return true;
            }
        });
        // a list shown again (a fragment keeps its view) takes this helper in place of the one before
        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
            if (recyclerView.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                ((ItemTouchHelper) recyclerView.getItemDecorationAt(i)).attachToRecyclerView(null);
            }
        }
        // Replaces any earlier OnTouchListener on the list.
        recyclerView.setOnTouchListener(onTouchListener);
        touchHelper.attachToRecyclerView(recyclerView);
    }

    private final View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent e) {
            // With no row open, the touch goes on to the list unchanged.
            if (swipedPos < 0) return false;
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(swipedPos);
            // The open row's holder is gone, for example scrolled away, so the row is closed.
            if (holder == null) {
                recoverSwipedItem();
                return false;
            }
            View item = holder.itemView;
            // Touches inside the open row's vertical bounds are consumed and sent to the gesture
            // detector. A press anywhere else closes the row and still reaches the list.
            if (e.getY() > item.getTop() && e.getY() < item.getBottom()) {
                gestureDetector.onTouchEvent(e);
                return true;
            } else if (e.getAction() == MotionEvent.ACTION_DOWN) {
                recoverSwipedItem();
            }
            return false;
        }
    };

    public abstract void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<CustomImageButton> underlayButtons);

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Dragging is disabled, so no move is ever accepted.
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int pos = viewHolder.getAbsoluteAdapterPosition();
        // Swiping a different row first closes the row that was open before.
        if (swipedPos != pos) recoverSwipedItem();
        swipedPos = pos;
        List<CustomImageButton> swiped = buttonsBuffer.get(pos);
        buttons = swiped != null ? swiped : new ArrayList<>();
        // HomeViewModel gets its own list, so later changes to this list do not reach it.
        model.setButtons(new ArrayList<>(buttons));
        // Other rows' cached buttons are dropped, and the next draw builds them again. The swiped
        // row's buttons now live in buttons.
        buttonsBuffer.clear();
        swipeThreshold = 0.5f * buttons.size() * buttonWidth;
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        // a new swipe reads its row's buttons anew: a row drawn sliding back kept the ones from before its change
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) buttonsBuffer.clear();
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        return swipeThreshold;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        // A fling at a tenth of the default speed already counts as a swipe.
        return 0.1f * defaultValue;
    }

    @Override
    public float getSwipeVelocityThreshold(float defaultValue) {
        // Raises the cap on the fling speed ItemTouchHelper measures to five times the default.
        return 5.0f * defaultValue;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        int pos = viewHolder.getAbsoluteAdapterPosition();
        float translationX = dX;
        View itemView = viewHolder.itemView;
        // A row with no adapter position, such as one being removed, sets swipedPos negative (no
        // row open). This callback then draws nothing for it.
        if (pos < 0) {
            swipedPos = pos;
            return;
        }
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            // the swiped row is drawn with the buttons its taps are checked against
            List<CustomImageButton> buffer = pos == swipedPos ? buttons : buttonsBuffer.get(pos);
            // On the first draw of this row during the swipe, the subclass fills a fresh list,
            // which is cached for the following frames.
            if (buffer == null) {
                buffer = new ArrayList<>();
                instantiateUnderlayButton(viewHolder, buffer);
                View lock = itemView.findViewById(R.id.lock);
                if (lock != null && lock.getVisibility() == View.VISIBLE) {
                    for (CustomImageButton button : buffer) {
                        // The renaming changes only this row's own list of buttons.
                        if ("Lock".equals(button.getText())) button.setText("Unlock");
                    }
                }
                buttonsBuffer.put(pos, buffer);
            }
            if (!buffer.isEmpty()) {
                // Scales the drag so that a full-width drag uncovers exactly all the buttons. For
                // example, with 3 buttons, buttonWidth 150 and a 900-wide row, dX of -450 moves
                // the row by -225.
                translationX = dX * buffer.size() * buttonWidth / itemView.getWidth();
                float right = itemView.getRight();
                // The uncovered strip is split evenly among the buttons and filled from the right
                // edge leftwards in list order. In the example above each button gets 75.
                float width = -translationX / buffer.size();
                for (CustomImageButton button : buffer) {
                    float left = right - width;
                    button.onDraw(c, new RectF(left, itemView.getTop(), right, itemView.getBottom()), pos, buttonWidth);
                    right = left;
                }
            }
        }
        // super moves the row by the scaled translation, not by the raw dX.
        super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive);
    }

    private void recoverSwipedItem() {
        if (swipedPos >= 0 && recyclerView.getAdapter() != null) {
            // the swiped row is let go of: a second change while it fades out brings it back, and it would stay slid out
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(swipedPos);
            if (holder != null) touchHelper.onChildViewDetachedFromWindow(holder.itemView);
            // notifyItemChanged rebinds the row, which draws it back in place.
            recyclerView.getAdapter().notifyItemChanged(swipedPos);
        }
        // Reset even when there is no adapter, so the touch listener stops intercepting touches.
        swipedPos = -1;
    }
}
