/*
 * Pauses Glide image requests while the fragment's list is being dragged or is settling, and
 * resumes them when the list goes idle, so images load only once scrolling stops. Each branch
 * first checks that the fragment has an activity, because that activity is what Glide.with is
 * given.
 */
package app.home.callback;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class ChannelScrollListener extends RecyclerView.OnScrollListener {
    public final LiveChannelFragment fragment;

    public ChannelScrollListener(LiveChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                if (fragment.getActivity() != null) {
                    Glide.with(fragment.getActivity()).resumeRequests();
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                if (fragment.getActivity() != null) {
                    Glide.with(fragment.getActivity()).pauseRequests();
                }
                break;
        }
    }
}
