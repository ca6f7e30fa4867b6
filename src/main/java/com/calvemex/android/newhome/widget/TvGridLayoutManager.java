/*
 * Grid layout manager whose smooth scrolls hand focus to the item they were aimed at.
 * smoothScrollToPosition builds an anonymous FocusScroller that takes its direction from the
 * grid's own scroll vector through scrollVectorAt. When that scroller stops, it asks the view at
 * its target position to take focus.
 */
package com.calvemex.android.newhome.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class TvGridLayoutManager extends GridLayoutManager {

    /**
     * Only the constructor taking layout attributes is declared, so the grid settings come from
     * those XML attributes.
     */
    public TvGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs,defStyleAttr,defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        FocusScroller scroller = new FocusScroller(recyclerView.getContext()) {

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return scrollVectorAt(targetPosition);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
    // Gives the scroller access to this layout manager's scroll vector.
    public PointF scrollVectorAt(int targetPosition){
        // The explicit super call picks GridLayoutManager's version; from inside the anonymous
        // scroller an unqualified call would reach the scroller's own override and recurse.
        return super.computeScrollVectorForPosition(targetPosition);
    }

    // Requests focus on the target view once scrolling has stopped.
    public abstract class FocusScroller extends LinearSmoothScroller{


        public FocusScroller(Context context) {
            super(context);
        }

        @Override
        public void onStop() {
            super.onStop();
            // This is null when the target is not attached, for example when the scroll ends
            // before reaching it, and focus then stays where it was.
            View view = findViewByPosition(getTargetPosition());
            if (view != null) {
                view.requestFocus();
            }
            super.onStop();
        }
    }

}
