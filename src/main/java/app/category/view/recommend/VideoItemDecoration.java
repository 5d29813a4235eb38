/*
 * Adds horizontal gaps to the two-column video grid by mirroring the left and right insets between
 * even and odd adapter positions. Even positions, which form the left column, get the h space on
 * their outer left and the v space inside. Odd positions get the reverse.
 */
package app.category.view.recommend;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.priraren.health.category.R;

public class VideoItemDecoration extends RecyclerView.ItemDecoration {
    public final VideoListFragment fragment;

    public VideoItemDecoration(VideoListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        // Views being removed or not yet bound report NO_POSITION (-1) and keep zero offsets.
        if (itemPosition < 0) {
            return;
        }

        //get the space between the items
        int mHsideSpace = fragment.getResources().getDimensionPixelSize(R.dimen.video_hside_space);
        int mVsideSpace = fragment.getResources().getDimensionPixelSize(R.dimen.video_vside_space);
        //judge evenness or not
        int mSpecialCount = itemPosition % 2;

        if(mSpecialCount == 0){
            outRect.left = mHsideSpace;
            outRect.right = mVsideSpace;

        }else if(mSpecialCount == 1){
            outRect.right = mHsideSpace;
            outRect.left = mVsideSpace;

        }
    }
}
