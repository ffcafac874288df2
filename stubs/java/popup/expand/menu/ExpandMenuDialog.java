package popup.expand.menu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Stand-in for the popup menu library that HistoryAdapter calls (not served by any registry). A
 * PopupWindow over the whole window in the outside colour shows the content view next to the
 * anchor at the given offset; it enters and leaves with the movement (type 0 along x, otherwise
 * along y, through the given values) and alpha that were set, unless the animation style is 0.
 */
public class ExpandMenuDialog {
    private final FrameLayout root;
    private final PopupWindow window;
    private View content, anchor;
    private int animationStyle, offsetX, offsetY;
    private int enterType, enterDuration, enterAlphaDuration, exitType, exitDuration, exitAlphaDuration;
    private float[] enterValues = {0}, exitValues = {0};
    private float enterAlphaFrom = 1, enterAlphaTo = 1, exitAlphaFrom = 1, exitAlphaTo = 1;

    public ExpandMenuDialog(Context context) {
        root = new FrameLayout(context);
        window = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setAnimationStyle(0);
    }

    public void setContentView(View view) {
        content = view;
        root.removeAllViews();
        root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setBackgroundColor(int color) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    public void setAnchorView(View view) {
        anchor = view;
    }

    public void setAnimationStyle(int style) {
        animationStyle = style;
    }

    public void setEnterAnimation(int type, int duration, float[] values) {
        enterType = type;
        enterDuration = duration;
        enterValues = values;
    }

    public void setEnterAlpha(int duration, float from, float to) {
        enterAlphaDuration = duration;
        enterAlphaFrom = from;
        enterAlphaTo = to;
    }

    public void setExitAnimation(int type, int duration, float[] values) {
        exitType = type;
        exitDuration = duration;
        exitValues = values;
    }

    public void setExitAlpha(int duration, float from, float to) {
        exitAlphaDuration = duration;
        exitAlphaFrom = from;
        exitAlphaTo = to;
    }

    /** A touch outside the content dismisses the menu. */
    public void setOutsideTouchable(boolean touchable) {
        window.setOutsideTouchable(touchable);
        root.setOnClickListener(touchable ? v -> dismiss() : null);
        root.setClickable(touchable);
    }

    public void setFocusable(boolean focusable) {
        window.setFocusable(focusable);
    }

    public void setOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
    }

    public void setOutsideColor(int color) {
        root.setBackgroundColor(color);
    }

    public void show() {
        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        params.leftMargin = at[0] + offsetX;
        params.topMargin = at[1] + offsetY;
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
        if (animationStyle != 0) {
            animate(enterType, enterDuration, enterValues, enterAlphaDuration, enterAlphaFrom, enterAlphaTo).start();
        }
    }

    public void dismiss() {
        if (!window.isShowing()) return;
        if (animationStyle == 0) {
            window.dismiss();
            return;
        }
        AnimatorSet exit = animate(exitType, exitDuration, exitValues, exitAlphaDuration, exitAlphaFrom, exitAlphaTo);
        exit.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                window.dismiss();
            }
        });
        exit.start();
    }

    private AnimatorSet animate(int type, int duration, float[] values, int alphaDuration, float from, float to) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(content, type == 0 ? "translationX" : "translationY", values).setDuration(duration),
                ObjectAnimator.ofFloat(content, "alpha", from, to).setDuration(alphaDuration));
        return set;
    }
}
