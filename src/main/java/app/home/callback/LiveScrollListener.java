/*
 * Pauses Glide requests for TitleContract's image context while the live list is being dragged or
 * is settling, and resumes them when it goes idle. This keeps icons from loading for rows that
 * only scroll past.
 */
package app.home.callback;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class LiveScrollListener extends RecyclerView.OnScrollListener {
    public final TitleContract titleContract;

    public LiveScrollListener(TitleContract titleContract) {
        this.titleContract = titleContract;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                Glide.with(TitleContract.imageContextOf(titleContract)).resumeRequests();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                Glide.with(TitleContract.imageContextOf(titleContract)).pauseRequests();
                break;
        }
    }
}
