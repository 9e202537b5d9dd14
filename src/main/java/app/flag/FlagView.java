/*
 * Base for a floating bubble that inflates its layout into itself and sizes itself when
 * constructed. It then changes visibility or runs an animation from touch events according to
 * flagMode. Subclasses only supply setColor. The mode starts as ALWAYS and can be changed at any
 * time.
 */
package app.flag;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbevex.photo.collage.R;

import app.callbacks.BaseCollageActivity;
import app.color.ColorItem;

public abstract class FlagView extends RelativeLayout {

    public boolean flipAble;
    @NonNull
    public FlagMode flagMode;

    public abstract void setColor(@NonNull ColorItem colorItem);

    public FlagView(@NonNull BaseCollageActivity context) {
        super(context);
        this.flagMode = FlagMode.ALWAYS;
        this.flipAble = true;
        @SuppressLint("InflateParams") final View inflate = LayoutInflater.from(this.getContext())
                .inflate(R.layout.flag_bubble_colorpickerview_skydoves, this);
        inflate.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // UNSPECIFIED with size 0 lets the content take its wrap-content size.
        inflate.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        inflate.layout(0, 0, inflate.getWidth(), inflate.getMeasuredHeight());
    }

    /**
     * In LAST mode, down hides the flag, move keeps it hidden and up shows it again. In FADE mode,
     * down starts the fade-in and up starts the fade-out. In ALWAYS mode, down and move change
     * nothing.
     */
    public final void handleTouch(@NonNull MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (this.getFlagMode() == FlagMode.LAST) {
                    this.setVisibility(View.GONE);
                    return;
                }
                if (this.getFlagMode() == FlagMode.FADE) {
                    @SuppressLint("ResourceType") final Animation fadeInAnimation =
                            AnimationUtils.loadAnimation(this.getContext(), R.anim.fade_in_colorpickerview_skydoves);
                    // Keeps the animation's end state after it finishes instead of snapping back.
                    fadeInAnimation.setFillAfter(true);
                    this.startAnimation(fadeInAnimation);
                    return;
                }
                return;
            }
            case MotionEvent.ACTION_UP: {
                if (this.getFlagMode() == FlagMode.LAST) {
                    this.setVisibility(View.VISIBLE);
                    break;
                }
                if (this.getFlagMode() == FlagMode.FADE) {
                    @SuppressLint("ResourceType") final Animation fadeOutAnimation =
                            AnimationUtils.loadAnimation(this.getContext(), R.anim.fade_out_colorpickerview_skydoves);
                    fadeOutAnimation.setFillAfter(true);
                    this.startAnimation(fadeOutAnimation);
                    break;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (this.getFlagMode() == FlagMode.LAST) {
                    this.setVisibility(View.GONE);
                    return;
                }
                return;
            }
        }
        // This is reached by ACTION_UP in every mode and by any other action, such as
        // ACTION_CANCEL, so those always leave the view visible.
        this.setVisibility(View.VISIBLE);

    }

    @NonNull
    public FlagMode getFlagMode() {
        return this.flagMode;
    }

    /**
     * A null mode matches none of the checks, so handleTouch then acts as in ALWAYS.
     */
    public void setFlagMode(@Nullable FlagMode flagMode) {
        this.flagMode = flagMode;
    }

    public void setFlipAble(boolean flipAble) {
        this.flipAble = flipAble;
    }
}
