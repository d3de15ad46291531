/*
 * Draws a countdown ring: a full background circle with a progress arc over it, centred in the
 * view and animated down to zero by value animators. Two fraction pairs drive it, ringValue
 * against arcMaxNum for the ring and arcValue against total for the number, each fraction times
 * its maximum giving the seconds left. startAnimation runs both animators together from the
 * current fractions. updateCount cancels everything and shifts the remaining time by a signed
 * number of seconds, and reset, also run on detach, returns both fractions to 1.
 */
package com.cyratia.dc.customview;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.cyratia.dc.R;

public class KeepCountdownView extends View {

    private float radius;
    private float strokeWidth;
    /**
     * Degrees on the Canvas scale, where 0 points right and angles grow clockwise; the constructor
     * reduces it modulo 360.
     */
    int startAngle;
    private boolean reverse;
    private float textSize;
    private int arcColor;
    private int textColor;
    CountdownCallback callback;
    private Paint circlePaint;
    private Paint progressPaint;
    private Paint backgroundPaint;
    private Paint textPaint;
    private RectF arcRect;
    private ValueAnimator arcAnimator;
    private ValueAnimator numAnimator;
    private AnimatorSet animatorSet;
    private ValueAnimator stepAnimator;
    /**
     * arcValue and ringValue are fractions of total and arcMaxNum; 1 means a full ring
     * and a full count.
     */
    float total;
    /**
     * Both maxima start equal; updateCount raises them together when the remaining count would
     * exceed the ring's maximum.
     */
    float arcMaxNum;
    float arcValue = 1f;
    float ringValue = 1f;
    /**
     * Step length in seconds: updateCount animates the ring over this time and compares the size
     * of timemum against it to pick a branch.
     */
    float step;
    boolean canceled = false;
    public KeepCountdownView(Context context) {
        this(context, null);
    }

    /**
     * Reuses one animator: it is cancelled, its range reset to ringValue down to 0 and its old
     * update listeners dropped so that restarts do not stack them. Duration is the time left on
     * the ring, e.g. ringValue 0.5 with arcMaxNum 20 lasts 10 s, i.e. 10000 ms.
     */
    final ValueAnimator getArcAnim() {
        if (arcAnimator != null) {
            arcAnimator.cancel();
        }
        if (arcAnimator == null) {
            arcAnimator = ValueAnimator.ofFloat(ringValue, 0.0f);
        } else {
            arcAnimator.setFloatValues(ringValue, 0.0f);
            arcAnimator.removeAllUpdateListeners();
        }
        arcAnimator.setInterpolator(new LinearInterpolator());
        arcAnimator.setDuration((long) (secondsFor(ringValue, arcMaxNum) * 1000));
        arcAnimator.addUpdateListener(new ArcProgressUpdater(this));
        return arcAnimator;
    }

    /**
     * Same scheme as getArcAnim, but for the number, driven by arcValue and total.
     */
    private ValueAnimator getNumAnim() {
        if (numAnimator != null) {
            numAnimator.cancel();
        }
        if (numAnimator == null) {
            numAnimator = ValueAnimator.ofFloat(arcValue, 0.0f);
        } else {
            numAnimator.setFloatValues(arcValue, 0.0f);
            numAnimator.removeAllUpdateListeners();
        }
        numAnimator.setInterpolator(new LinearInterpolator());
        numAnimator.setDuration((long) (secondsFor(arcValue, total) * 1000));
        numAnimator.addUpdateListener(new CountdownTextUpdater(this));
        return numAnimator;
    }

    public CountdownCallback getCountdownListener() {
        return callback;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops every animator and restores full fractions so nothing keeps running after the view
        // leaves the window.
        reset();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin to the view centre, which arcRect, built around (0,0), relies on; the
        // background ring is drawn first so the progress arc sits on top.
        canvas.translate(getMeasuredWidth() / 2.0f, getMeasuredHeight() / 2.0f);
        drawBackground(canvas);
        drawProgress(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // Exact specs are honoured; AT_MOST and UNSPECIFIED both get defaultSize.
        int width = widthSpecMode == MeasureSpec.EXACTLY ? widthSpecSize : defaultSize();
        int height = heightSpecMode == MeasureSpec.EXACTLY ? heightSpecSize : defaultSize();
        setMeasuredDimension(width, height);
    }

    public void setCountdownListener(CountdownCallback callback) {
        this.callback = callback;
    }

    /**
     * Sets both maxima but leaves the fractions alone, so the remaining time each fraction stands
     * for changes at once.
     */
    public void setMaxNum(float maxNum) {
        total = maxNum;
        arcMaxNum = maxNum;
    }

    public KeepCountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Stroke width and radius are in dip and text size in sp, converted in the constructor; 270
     * degrees starts the arc at the top.
     */
    public static final int DEFAULT_ARC_COLOR = 0xff33cc66;
    public static final int DEFAULT_TEXT_COLOR = 0xff33cc66;
    public static final int DEFAULT_STROKE_WIDTH = 5;
    public static final int DEFAULT_TEXT_SIZE = 70;
    public static final float DEFAULT_RADIUS = 90;
    public static final int DEFAULT_START_ANGLE = 270;
    public static final int DEFAULT_MAX_NUM = 20;
    public static final boolean DEFAULT_REVERSE = false;
    public static final float DEFAULT_STEP_DURATION = 1f; // seconds

    private void initRect() {
        arcRect = new RectF(-radius, -radius, radius, radius);
    }

    /**
     * Must run after the styled attributes are read, since the arc and text paints copy arcColor,
     * strokeWidth, textColor and textSize; the circle and background colours come from fixed
     * resources.
     */
    private void initPaints() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);

        circlePaint.setColor(getResources().getColor(R.color.color_05));

        // arc
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(arcColor);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);

        // background arc
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(getResources().getColor(R.color.color_11));
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setStyle(Paint.Style.STROKE);

        // number
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public KeepCountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KeepCountdownView);

        arcColor = a.getColor(R.styleable.KeepCountdownView_arc_color, DEFAULT_ARC_COLOR);
        textColor = a.getColor(R.styleable.KeepCountdownView_text_color, DEFAULT_TEXT_COLOR);
        strokeWidth = a.getDimension(R.styleable.KeepCountdownView_stroke_width, dipToPx(DEFAULT_STROKE_WIDTH));
        textSize = a.getDimension(R.styleable.KeepCountdownView_text_size, spToPx(DEFAULT_TEXT_SIZE));
        radius = a.getDimension(R.styleable.KeepCountdownView_radius, dipToPx(DEFAULT_RADIUS));
        startAngle = a.getInt(R.styleable.KeepCountdownView_start_angle, DEFAULT_START_ANGLE);
        // max_num is read as an int into the float total, then copied to arcMaxNum so both
        // fractions start against the same maximum.
        total = a.getInt(R.styleable.KeepCountdownView_max_num, DEFAULT_MAX_NUM);
        arcMaxNum = total;
        reverse = a.getBoolean(R.styleable.KeepCountdownView_reverse, DEFAULT_REVERSE);
        step = a.getFloat(R.styleable.KeepCountdownView_step_duration, DEFAULT_STEP_DURATION);
        a.recycle();

        // Java's remainder keeps the sign: 450 becomes 90, while -90 stays -90, which Canvas draws
        // the same as 270.
        startAngle = startAngle % 360;

        initPaints();
        initRect();
    }

    private float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    private float dipToPx(float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    private void drawCircle(Canvas canvas) {
        canvas.save();
        canvas.drawCircle(0, 0, radius, circlePaint);
        canvas.restore();
    }

    private void drawBackground(Canvas canvas) {
        canvas.save();
        canvas.drawArc(arcRect, 0, 360, false, backgroundPaint);
        canvas.restore();
    }

    private int defaultSize() {
        // Fits the ring plus the half stroke that extends past the radius, with 4 dip spare; at
        // density 2 the defaults give 2*(180+5)+8 = 378 px.
        return (int) (2 * (radius + strokeWidth / 2) + dipToPx(4));
    }

    private void drawNumber(Canvas canvas) {
        canvas.save();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Half the sum of ascent, which is negative, and descent centres the glyphs on y 0; the
        // number is ceil(arcValue*total), e.g. 0.42*20 = 8.4 shows 9.
        float y = -(fm.ascent + fm.descent) / 2;
        canvas.drawText("" + ((int) Math.ceil(secondsFor(arcValue, total))), 0, y, textPaint);
        canvas.restore();
    }

    private void drawProgress(Canvas canvas) {
        canvas.save();
        float sweepAngle = scale(ringValue, 360);
        // Sweep is ringValue*360; reverse moves the start back by the sweep so the arc ends at
        // startAngle, e.g. 0.25 at 270 draws from 180 to 270.
        float start = reverse ? startAngle - sweepAngle : startAngle;
        canvas.drawArc(arcRect, start, sweepAngle, false, progressPaint);

        canvas.restore();
    }

    public float fraction(float a, float c) {
        return a / c;
    }

    public float scale(float f, int a) {
        return a * f;
    }

    /**
     * Fraction times maximum gives seconds, e.g. 0.5 and 20 give 10; updateCount also uses it with
     * 1000 to turn step seconds into milliseconds.
     */
    public float secondsFor(float f, float v) {
        return f * v;
    }

    /**
     * Restarts both animators together from the current fractions, so a call after updateCount has
     * changed them resumes from the new point. Listeners on the reused set are cleared first, so
     * CountdownAnimatorAdapter is attached only once.
     */
    public void startAnimation() {
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
        } else {
            animatorSet.removeAllListeners();
        }
        animatorSet.playTogether(getNumAnim(), getArcAnim());
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new CountdownAnimatorAdapter(this));
        animatorSet.start();
    }

    /**
     * Cancels and drops every animator so the next start builds fresh ones, then redraws a full
     * ring.
     */
    public void reset() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        if (stepAnimator != null) {
            stepAnimator.cancel();
            stepAnimator = null;
        }
        if (numAnimator != null) {
            numAnimator.cancel();
            numAnimator = null;
        }
        if (arcAnimator != null) {
            arcAnimator.cancel();
            arcAnimator = null;
        }
        ringValue = 1f;
        arcValue = 1f;
        invalidate();
    }
    
    public void updateCount(int timemum) {

        Log.i("timecount2", timemum + "");
        // 取消所有动画，根据传入的时间timemum重新设置倒计时与动画时间

        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if (numAnimator != null) {
            numAnimator.cancel();
        }
        if (arcAnimator != null) {
            arcAnimator.cancel();
        }
        if (stepAnimator != null) {
            stepAnimator.cancel();
        }
        // Seconds left after the change come from arcValue against arcMaxNum, e.g. arcValue 0.5,
        // max 20 and timemum 3 give 13 and nextProgress 0.65.
        final float currentNum = timemum + secondsFor(arcValue,arcMaxNum);
        float nextProgress = fraction(currentNum, arcMaxNum);
        // Changes no larger than one step restart the whole animation at once; with step 1, a
        // timemum of 0 simply resumes from the current point.
        if (Math.abs(timemum) <= step) {
            // At or below zero, both fractions are zeroed, the view is redrawn and onFinish fires,
            // with no animator started.
            if (currentNum <= 0) {
                ringValue = 0;
                arcValue = 0;
                invalidate();

                if (callback != null) {
                    callback.onFinish();
                }
            } else {
                // A count above the maximum becomes the new maximum, so the ring restarts full
                // instead of exceeding one turn.
                if (currentNum > arcMaxNum) {
                    arcMaxNum = currentNum;
                    total = currentNum;
                    ringValue = 1f;
                    arcValue = 1f;
                } else {
                    ringValue = nextProgress;
                    arcValue = nextProgress;
                }
                startAnimation();
            }
        } else if (timemum > 0) {
            // Increases that still exceed the maximum after one step raise it, e.g. max 20, 10 s
            // left and timemum 15 give 25; the number restarts full while the ring climbs to 1
            // over one step.
            if (currentNum - step > arcMaxNum) {
                total = currentNum;
                arcMaxNum = currentNum;
                arcValue = 1f;
                getNumAnim().start();

                stepAnimator = ValueAnimator.ofFloat(ringValue, 1f);
                stepAnimator.setInterpolator(new LinearInterpolator());
                // step is in seconds, so 1 becomes 1000 ms.
                stepAnimator.setDuration((long) (secondsFor(step, 1000)));
                stepAnimator.addUpdateListener(new RingProgressUpdater(this));
                stepAnimator.addListener(new ArcStepAdapter(this));
                stepAnimator.start();
            } else {
                // Otherwise the number jumps to the new point and the ring moves, over one step,
                // to where it will be a step later, e.g. 15 s of 20 sets arcValue 0.75 and a ring
                // target of 0.7.
                arcValue = nextProgress;
                getNumAnim().start();
                nextProgress = fraction((currentNum - step), arcMaxNum);
                stepAnimator = ValueAnimator.ofFloat(ringValue, nextProgress);
                stepAnimator.setInterpolator(new LinearInterpolator());
                stepAnimator.setDuration((long) (secondsFor(step, 1000)));
                stepAnimator.addUpdateListener(new CountdownTextTickUpdater(this));
                stepAnimator.addListener(new ArcRestartAdapter(this));
                stepAnimator.start();
            }
        } else if (timemum < 0) {
            // Here progress comes from |timemum| alone, not from the remaining count; e.g. -6 with
            // max 20 gives 0.3, and the arc steps to 0.25 while that step elapses.
            nextProgress = fraction((Math.abs(timemum) - 1), arcMaxNum);
            ringValue = fraction(Math.abs(timemum), arcMaxNum);
            // arcValue must be set before getNumAnim, which reads it for both the range and the
            // duration.
            arcValue = ringValue;
            getNumAnim().start();
            stepAnimator = ValueAnimator.ofFloat(ringValue,nextProgress);
            stepAnimator.setInterpolator(new LinearInterpolator());
            stepAnimator.setDuration((long) (secondsFor(step, 1000)));
            stepAnimator.addUpdateListener(new CountdownValueUpdater(this));
            stepAnimator.addListener(new ArcRepeatAdapter(this));
            stepAnimator.start();
        }
    }


    /**
     * updateCount calls onFinish directly once the count reaches zero or below; the instance is
     * held in the callback field set by setCountdownListener.
     */
    public interface CountdownCallback {
        public void onStart();

        public void onFinish();

        public void onTick(String value);
    }
}
