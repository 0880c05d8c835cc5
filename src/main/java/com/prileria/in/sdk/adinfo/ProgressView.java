/*
 * Draws one stroked arc and animates it as a spinning indicator. onSizeChanged fits arcBounds to
 * the smaller side of the view. onDraw strokes the arc from startAngle plus angleOffset with
 * sweepAngle, and startAnimation drives those three fields with value animators that each call
 * invalidate. A run has two phases of duration ms each: first the offset and sweep grow together,
 * then the base angle advances while the sweep shrinks back.
 */
package com.prileria.in.sdk.adinfo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class ProgressView extends View {

    private AnimatorSet animatorSet;
    /**
     * Sweep endpoints in degrees; they are static and non-final, so all instances share them.
     */
    private static float nearAngle = -19;
    private static float farAngle = -305;

    /**
     * Each run moves startAngle 115 degrees further and keeps it there, while angleOffset returns
     * to 0 when a run ends or is cancelled.
     */
    float startAngle = -45;
    float sweepAngle = nearAngle;
    float angleOffset = 0;

    private Paint paint;
    private RectF arcBounds;
    private int size;
    private int borderWidth;
    private int duration = 660;
    private int arcColor = Color.BLUE;

    /**
     * Skips initDefaults, so this view keeps Color.BLUE and a borderWidth of 0, which Paint draws
     * as a hairline stroke.
     */
    public ProgressView(Context context) {
        super(context);
        initPaint();
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initDefaults must come first because initPaint copies arcColor and borderWidth into the
        // Paint.
        initDefaults();
        initPaint();
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaults();
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(arcColor);
        paint.setStrokeWidth(borderWidth);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        arcBounds = new RectF();
    }

    private void initDefaults() {
        arcColor = Color.rgb(105, 158, 63);
        borderWidth = 7;
    }

    public boolean isAnimation() {
        return (animatorSet != null && animatorSet.isRunning());
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(arcBounds, startAngle + angleOffset, sweepAngle, false, paint);
    }

    @Override protected void onSizeChanged(int width, int height, int width1, int height1) {
        super.onSizeChanged(width, height, width1, height1);
        // Taking the smaller side keeps the arc circular. Example: 100x80 with no padding and
        // borderWidth 7 gives size 80 and bounds (7,7,73,73).
        size = (width >= height) ? height : width;
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        arcBounds.set(paddingLeft + borderWidth,
                paddingTop + borderWidth,
                size - paddingLeft - borderWidth,
                size - paddingTop - borderWidth);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * Only the field changes; the Paint took its colour in the constructor.
     */
    public void setArcColor(int arcColor) {
        this.arcColor = arcColor;
    }

    /**
     * Affects the bounds at the next onSizeChanged; the Paint's stroke width was set in the
     * constructor.
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void startAnimation() {

        if (animatorSet != null && animatorSet.isRunning())  animatorSet.cancel();

        animatorSet = new AnimatorSet();

        // Phase one from defaults: the drawn start goes from -64 to 70 while anim2 widens the
        // sweep from -19 to -305.
        ValueAnimator anim = ValueAnimator.ofFloat(nearAngle + angleOffset, 115 + angleOffset);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
                angleOffset = (Float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        anim.setDuration(duration);
        anim.setInterpolator(new LinearInterpolator());

        ValueAnimator anim2 = ValueAnimator.ofFloat(nearAngle, farAngle);
        anim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
                sweepAngle = (Float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        anim2.setDuration(duration);
        anim2.setInterpolator(new DecelerateInterpolator(2f));

        // Phase two on a first run: startAngle goes from -45 to 70 while angleOffset holds 115, so
        // the drawn start goes from 70 to 185 as anim4 narrows the sweep.
        ValueAnimator anim3 = ValueAnimator.ofFloat(startAngle, startAngle + 115);
        anim3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
                startAngle = (Float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        anim3.setDuration(duration);
        anim3.setInterpolator(new LinearInterpolator());

        ValueAnimator anim4 = ValueAnimator.ofFloat(farAngle, nearAngle);
        anim4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
                sweepAngle = (Float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        anim4.setDuration(duration);
        anim4.setInterpolator(new DecelerateInterpolator(2f));

        AnimatorSet needleSet = new AnimatorSet();
        needleSet.play(anim).with(anim2);
        // anim3 and anim4 start when anim ends, so a run lasts twice duration, 1320 ms by default,
        // and does not repeat.
        needleSet.play(anim3).with(anim4).after(anim);

        animatorSet.play(needleSet);
        // The reset is not followed by invalidate; after a first run the next draw starts at 70
        // rather than 185.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                angleOffset = 0;
            }

            @Override public void onAnimationCancel(Animator animation) {
                angleOffset = 0;
            }
        });
        animatorSet.start();
    }

    public void stopAnimation() {
        if (animatorSet != null && animatorSet.isRunning()) animatorSet.cancel();
    }

}
