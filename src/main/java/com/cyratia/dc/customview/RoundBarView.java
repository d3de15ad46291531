/*
 * Draws a circular progress gauge: a thin circle of the set radius, a clockwise arc from the top
 * sweeping progress out of maxProgress, and two centered text lines. The constructor reads
 * attributes and then builds paints that copy them. The setters change geometry, text or progress
 * and schedule a redraw. setTexts must be called before the first draw, since onDraw measures both
 * strings.
 */
package com.cyratia.dc.customview;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cyratia.dc.R;

import java.util.Locale;

public class RoundBarView extends View {

    private Paint     fillPaint;

    private Paint     outlinePaint;

    private Paint     borderPaint;

    /**
     * Radius of the arc's centerline; every place that changes radius or strokeWidth resets it to
     * radius + strokeWidth / 2 + 1.
     */
    private float     outerRadius;

    private Paint     progressPaint;

    private int       progressColor;

    private Paint     titlePaint;

    private Paint     subtitlePaint;

    private int       centerX;

    private int       centerY;

    private float     unusedSizeM;

    private float     unusedSizeN;

    private float     unusedSizeO;

    private float     radius;

    private int       color;

    private float     strokeWidth;

    private float     spacing;

    /**
     * The progress value that sweeps the full 360 degrees.
     */
    private int       maxProgress = 60;

    private int       progress;

    private float     titleWidth, subtitleWidth;

    private float     titleHeight, subtitleHeight;

    private String    title;

    private String    subtitle;

    public RoundBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Order matters: initPaints copies color, progressColor, strokeWidth and radius, so they
        // must be read first.
        readAttributes(context, attrs);
        initPaints();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.RoundBarView, 0, 0);
        // Indexes 0 to 3 give color, radius, progress color and stroke width; the dimension
        // defaults are raw pixels.
        radius = a.getDimension(1, 80);
        strokeWidth = a.getDimension(3,
                10);
        color = a.getColor(0, Color.WHITE);
        progressColor = a.getColor(
                2, Color.WHITE);
        // With the defaults, 80 + 10 / 2 + 1 = 86, so the 10 px stroke spans 81 to 91, just
        // outside the 80 px circle.
        outerRadius = radius + strokeWidth / 2 + 1;
        a.recycle();
    }

    /**
     * Maps the stored id to a language tag: 1, 2 and 3 give zh-CN, en and zh-TW. On the locale
     * path, zh with HK or TW gives zh-TW, zh with CN gives zh-CN, zh elsewhere stays zh, and a
     * language such as fr is returned unchanged.
     */
    private String getLanguage() {
        String language = "zh";
        SharedPreferences preferences = getContext().getSharedPreferences("language_choice", Context.MODE_PRIVATE);
        int id = preferences.getInt("id", 0);
        getResources();
        // any value other than the explicit choices 1..3 follows the system locale
        if (id < 1 || id > 3) {
            language = Locale.getDefault().getLanguage();
            if (language.endsWith("zh")) {
                String country = Locale.getDefault().getCountry();
                if (country.endsWith("CN")) {
                    language = "zh-CN";
                }
                if (country.endsWith("TW") || country.endsWith("HK")) {
                    language = "zh-TW";
                }
            } else if (language.endsWith("en")) {
                language = "en";
            }
        } else if (id == 1) {
            language = "zh-CN";
        } else if (id == 2) {
            language = "en";
        } else if (id == 3) {
            language = "zh-TW";
        }
        return language;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Recomputed on every draw so the gauge stays centered after a size change.
        centerX = this.getWidth() / 2;
        centerY = this.getHeight() / 2;
        canvas.drawCircle(centerX, centerY, radius, borderPaint);
        if (progress > 0) {
            RectF oval = new RectF();
            oval.left = centerX - outerRadius;
            oval.top = centerY - outerRadius;
            oval.right = centerX - outerRadius + 2 * outerRadius;
            oval.bottom = centerY - outerRadius + 2 * outerRadius;
            // The sweep starts at -90, the top, and runs clockwise; progress 15 of 60 sweeps 90
            // degrees, and a sweep of 360 or more draws the whole oval.
            canvas.drawArc(oval, -90, ((float) progress / maxProgress) * 360,
                    false, progressPaint);
        }
        // drawText takes the left edge and baseline, so half the measured width is subtracted;
        // with radius 80, the title baseline sits about 26.7 px above center and the subtitle
        // baseline 16 px below.
        titleWidth = titlePaint.measureText(title, 0, title.length());
        canvas.drawText(title, centerX - titleWidth / 2,
                (centerY - radius / 3), titlePaint);
        subtitleWidth = subtitlePaint.measureText(subtitle, 0,
                subtitle.length());
        canvas.drawText(subtitle, centerX - subtitleWidth / 2, centerY
                + (radius / 5), subtitlePaint);
    }

    /**
     * There is no clamping: values above maxProgress draw a full ring, and zero or less draws no
     * arc.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        this.postInvalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        outerRadius = radius + strokeWidth / 2 + 1;
        Paint.FontMetrics fm = titlePaint.getFontMetrics();
        titleHeight = (int) Math.ceil(fm.descent - fm.ascent);
        // The title size is radius / 5 and the subtitle size radius * 9 / 20, so radius 80 gives
        // 16 and 36; this replaces the subtitle's initial radius * 2 / 3.
        titlePaint.setTextSize(this.radius / 40 * 8);
        fm = subtitlePaint.getFontMetrics();
        subtitleHeight = (int) Math.ceil(fm.descent - fm.ascent);
        subtitlePaint.setTextSize(this.radius / 20 * 9);
        this.postInvalidate();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        progressPaint.setStrokeWidth(strokeWidth);
        // Here strokeWidth is the int parameter, so the half uses integer division: width 7 gives
        // radius + 3 + 1.
        outerRadius = radius + strokeWidth / 2 + 1;
        this.postInvalidate();
    }

    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(color);
        fillPaint.setStyle(Paint.Style.FILL);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(color);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setColor(color);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2);
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        // Initialize text paints
        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setStyle(Paint.Style.FILL);
        titlePaint.setARGB(255, 0, 0, 0);
        titlePaint.setTextSize(radius / 5);
        Paint.FontMetrics fm = titlePaint.getFontMetrics();
        titleHeight = (int) Math.ceil(fm.descent - fm.ascent);
        subtitlePaint = new Paint();
        subtitlePaint.setAntiAlias(true);
        subtitlePaint.setStyle(Paint.Style.FILL);
        subtitlePaint.setARGB(255, 0, 102, 255);
        subtitlePaint.setTextSize(radius * 2 / 3);
        fm = subtitlePaint.getFontMetrics();
        subtitleHeight = (int) Math.ceil(fm.descent - fm.ascent);
    }

    public void setTexts(String mainTitle, String subtitle) {
        this.title = mainTitle;
        this.subtitle = subtitle;
        this.postInvalidate();
    }

}
