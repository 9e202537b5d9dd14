/*
 * A custom view that draws an animated loading indicator chosen by an integer type. The
 * constructor reads the type and colour from XML attributes, builds a filled anti-aliased paint
 * and creates the matching Indicator. Drawing is handed to that indicator with the shared paint.
 * Animation first starts at the first layout. After that it follows attach, detach, visibility and
 * type changes through setAnimationStatus. The isLayouted flag keeps attach and type changes from
 * starting animation before the view has been laid out.
 */
package com.pelbevex.mylibs.loadindicator;

import indicators.BallBeatIndicator;
import indicators.SquareSpinIndicator;
import indicators.SemiCircleSpinIndicator;
import indicators.BallClipRotateIndicator;
import indicators.BallClipRotateMultipleIndicator;
import indicators.BallClipRotatePulseIndicator;
import indicators.BallRotateChaseIndicator;
import indicators.BallGridPulseIndicator;
import indicators.BallPulseIndicator;
import indicators.BallPulseRiseIndicator;
import indicators.BallPulseSyncIndicator;
import indicators.BallRotateIndicator;
import indicators.BallScaleIndicator;
import indicators.BallScaleMultipleIndicator;
import indicators.BallScaleRippleIndicator;
import indicators.BallScaleRippleMultipleIndicator;
import indicators.TriangleSkewSpinIndicator;
import indicators.BallTrianglePathIndicator;
import indicators.BallZigZagDeflectIndicator;
import indicators.BallZigZagIndicator;
import indicators.CubeTransitionIndicator;
import indicators.LineScaleIndicator;
import indicators.LineScalePartyIndicator;
import indicators.LineScalePulseOutIndicator;
import indicators.LineScalePulseOutRapidIndicator;
import indicators.BallGridBeatIndicator;
import indicators.BallScaleRippleMultipleInverseIndicator;
import indicators.OrbitPlanesIndicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import common.Styleable;

public class AVLoadingIndicatorView extends View {
    /**
     * Selects the indicator in initIndicator. Values 0 to 27 map to a class, and any other value
     * falls back to the default branch.
     */
    int indicatorType;
    int indicatorColor;

    Indicator indicator;

    Paint paint;

	/**
	 * Becomes true at the first onLayout and is never reset, so startAnimation runs from onLayout
	 * at most once per view.
	 */
	private boolean isLayouted;

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The default style attribute is passed as 0, so only the XML attributes and the declared
        // defaults apply.
        initFromAttributes(attrs, 0);
    }

    /**
     * Builds a new Indicator instance on every call, even for an unchanged type. setIndicatorType
     * therefore sees a different object except on the default branch. The new indicator is always
     * bound to this view through setTargetView before use.
     */
    private void initIndicator() {
        switch (indicatorType) {
            case 0:
                indicator = new BallPulseIndicator();
                break;

            case 1:
                indicator = new BallGridPulseIndicator();
                break;

            case 2:
                indicator = new BallClipRotateIndicator();
                break;
            case 3:
                indicator = new BallClipRotatePulseIndicator();
                break;

            case 4:
                indicator = new SquareSpinIndicator();
                break;

            case 5:
                indicator = new BallClipRotateMultipleIndicator();
                break;

            case 6:
                indicator = new BallPulseRiseIndicator();
                break;

            case 7:
                indicator = new BallRotateIndicator();
                break;

            case 8:
                indicator = new CubeTransitionIndicator();
                break;

            case 9:
                indicator = new BallZigZagIndicator();
                break;

            case 10:
                indicator = new BallZigZagDeflectIndicator();
                break;

            case 11:
                indicator = new BallTrianglePathIndicator();
                break;

            case 12:
                indicator = new BallScaleIndicator();
                break;
            case 13:
                indicator = new LineScaleIndicator();
                break;

            case 14:
                indicator = new LineScalePartyIndicator();
                break;

            case 15:
                indicator = new BallScaleMultipleIndicator();
                break;

            case 16:
                indicator = new BallPulseSyncIndicator();
                break;

            case 17:
                indicator = new BallBeatIndicator();
                break;

            case 18:
                indicator = new LineScalePulseOutIndicator();
                break;

            case 19:
                indicator = new LineScalePulseOutRapidIndicator();
                break;

            case 20:
                indicator = new BallScaleRippleIndicator();
                break;

            case 21:
                indicator = new BallScaleRippleMultipleIndicator();
                break;

            case 22:
                indicator = new TriangleSkewSpinIndicator();
                break;

            case 23:
                indicator = new BallGridBeatIndicator();
                break;

            case 24:
                indicator = new SemiCircleSpinIndicator();
                break;

            case 25:
                indicator = new BallScaleRippleMultipleInverseIndicator();
                break;

            case 26:
                indicator = new BallRotateChaseIndicator();
                break;
            case 27:
                indicator = new OrbitPlanesIndicator();
                break;

            default:
                // Unknown type: keep the current indicator, or use type 0 if there is none yet.
                if (indicator == null) {
                    indicator = new BallPulseIndicator();
                }
                indicator.setTargetView(this);
                return;
        }
        indicator.setTargetView(this);
    }

    /**
     * Scales by screen density and truncates toward zero. For example, with density 2.75, 45 dp
     * gives 123.75, which becomes 123 px.
     */
    private int dpToPx(int dp) {
        return (int) (getContext().getResources().getDisplayMetrics().density * dp);
    }

    private void initFromAttributes(AttributeSet attrs, int defStyleAttr) {

        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleable.AVLoadingIndicatorView);
        indicatorType = typedArray.getInt(Styleable.AVLoadingIndicatorView_indicatorType, 0);
        // A colour that is not set defaults to opaque white; a type that is not set defaults to 0.
        indicatorColor = typedArray.getColor(Styleable.AVLoadingIndicatorView_indicatorColor, 0xffffffff);
        typedArray.recycle();

        paint = new Paint();
        paint.setColor(indicatorColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        initIndicator();
    }

    /**
     * Follows the measure-spec mode. With a default of 90 px: EXACTLY 200 gives 200, AT_MOST 60
     * gives 60, AT_MOST 300 gives 90, and UNSPECIFIED gives 90.
     */
    private int measureDimension(int defaultSize, int measureSpec) {
        int measuredDimension = defaultSize;

        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            measuredDimension = size;
        } else if (mode == MeasureSpec.AT_MOST) {
            measuredDimension = Math.min(defaultSize, size);
        } else {
            // if no bounds are specified return a default size
            measuredDimension = defaultSize;
        }
        return measuredDimension;
    }


    /**
     * Both helpers dereference indicator, which initIndicator has always set by the end of
     * construction.
     */
    void startAnimation() {
        indicator.startAnimations();
    }

    void drawIndicator(Canvas canvas) {
        indicator.draw(canvas, paint);
    }

    /**
     * Returns this so calls can be chained. The old indicator is cancelled only when a new object
     * replaced it. An unknown type keeps the same object, so nothing is cancelled or restarted.
     * Before the first layout the new indicator is not started here, because onLayout will start
     * it.
     */
    public AVLoadingIndicatorView setIndicatorType(int indicatorType) {
        this.indicatorType = indicatorType;
        Indicator oldIndicator = indicator;
        initIndicator();
        if (indicator != oldIndicator) {
            oldIndicator.setAnimationStatus(Indicator.AnimStatus.CANCEL);
            if (isLayouted) {
                startAnimation();
            }
        }
        return this;
    }


	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Before the first layout this does nothing, since onLayout starts the animation later.
		if (isLayouted) {
            indicator.setAnimationStatus(Indicator.AnimStatus.START);
        }
	}

	@Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancels on every detach, even if animation was never started, so the indicator does not
        // keep running off-window.
        indicator.setAnimationStatus(Indicator.AnimStatus.CANCEL);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		drawIndicator(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Only the first layout starts animation; later relayouts leave the running indicator
		// alone.
		if (!isLayouted) {
            isLayouted = true;
            startAnimation();
        }
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Both axes use a 45 dp default, so a wrap_content view measures as a 45 dp square unless
		// the parent limits it further.
		int width = measureDimension(dpToPx(45), widthMeasureSpec);
		int height = measureDimension(dpToPx(45), heightMeasureSpec);

        setMeasuredDimension(width, height);

	}

	@Override
	public void setVisibility(int v) {
		// Setting the same visibility again changes nothing. GONE and INVISIBLE end the animation,
		// and VISIBLE starts it.
		if (getVisibility() != v) {
			super.setVisibility(v);

			indicator.setAnimationStatus((v == View.GONE || v == View.INVISIBLE) ?
                    Indicator.AnimStatus.END :
                    Indicator.AnimStatus.START);
		}
	}

}
