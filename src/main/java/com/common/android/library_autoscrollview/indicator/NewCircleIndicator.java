/*
 * Shows a page counter for a bound ViewPager: one large TextView for the current page number and a
 * smaller one for the total. setViewPager rebuilds these two children from the adapter's count,
 * using the real count when the adapter is a LoopAdapter, and registers this view as the pager's
 * page change listener. onPageSelected then rewrites the first child's number. A listener passed
 * to setOnPageChangeListener receives the forwarded callbacks, but setViewPager must be called
 * first or it throws.
 */
package com.common.android.library_autoscrollview.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.android.library_autoscrollview.R;

public class NewCircleIndicator extends LinearLayout implements PageIndicator
{
    /**
     * Fallback margin in dp, converted to pixels by dpToPx when the ci_margin attribute is absent.
     */
    private static final int DEFAULT_MARGIN = 5;



    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    private int margin;

    public NewCircleIndicator(Context context)
    {
        super(context);
        init(context, null);
    }

    public NewCircleIndicator(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs)
    {
        if (attrs != null)
        {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AnimIndicator);
            // -1 marks an absent attribute so the dp fallback can be applied below.
            margin = typedArray.getDimensionPixelSize(R.styleable.AnimIndicator_ci_margin, -1);
            typedArray.recycle();
        }
        // For example, at a density of 2.0 the 5dp default becomes 10px.
        this.margin = margin == -1 ? dpToPx(DEFAULT_MARGIN) : margin;
    }

    private void init(Context context, AttributeSet attrs)
    {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        loadAttributes(context, attrs);
    }

    private View getItemView(int position)
    {
        // A LoopAdapter's pager positions are mapped to a real index before the child is looked
        // up.
        if (this.viewPager.getAdapter() instanceof LoopAdapter)
        {
            return getChildAt(((LoopAdapter) this.viewPager.getAdapter()).toRealPosition(position));
        }
        return getChildAt(position);
    }

    @Override
    public void setCurrentItem(int currentItem) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(currentItem);
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (viewPager == null) {
            throw new NullPointerException("can not find Viewpager , setViewPager first");
        }
        this.pageChangeListener = listener;
        // Registers this view on the pager again so it stays in the chain and keeps forwarding to
        // the stored listener.
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void setViewPager(ViewPager view) {
        this.viewPager = view;
        rebuildViews(view);

        this.viewPager.setOnPageChangeListener(this);

    }

    @Override
    public void onPageSelected(int position) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }

        // There are no children when the adapter had fewer than two items, so there is nothing to
        // update.
        if (getItemView(0) == null) {
            return;
        }
        int totalItem = 0;
        if ((this.viewPager.getAdapter() instanceof LoopAdapter))
            totalItem = ((LoopAdapter) this.viewPager.getAdapter()).getRealCount();
        else
        {
            totalItem = this.viewPager.getAdapter().getCount();
        }
        TextView textView = (TextView) getItemView(0);
        // Folds the position into a 1-based page number. With totalItem 4, position 0 shows 1 and
        // position 3 gives 4 % 4 = 0, which the next line turns back into 4.
        int num = (position + 1 )% totalItem;
        num = num == 0 ? totalItem:num;
        textView.setText(num + "");

    }


    @Override
    public void setViewPager(final ViewPager view, final int position) {
        setViewPager(view);
        // Binding must happen first, since setCurrentItem throws when no pager is set.
        setCurrentItem(position);
    }


    /**
     * refresh indicator when page size changed
     */
    @Override
    public void notifyDataSetChanged() {
        // Uses the currently bound pager, so setViewPager must have been called before this.
        rebuildViews(viewPager);
    }


    private class MirrorInterpolator implements Interpolator {
        @Override public float getInterpolation(final float input) {
            // Mirrors the input, so 0 maps to 1, 1 maps to 0, and 0.5 stays 0.5.
            return Math.abs(1.0f - input);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }


    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null)
        {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    // Auto count view pager size
    private void rebuildViews(ViewPager view) {
        // Clearing the old children first keeps repeated rebuilds from stacking counters.
        removeAllViews();
        if (view.getAdapter() == null) {
            return;
        }
        int totalItems = 0;
        if ((view.getAdapter() instanceof LoopAdapter)) {
            totalItems = ((LoopAdapter)view.getAdapter()).getRealCount();
        } else {
            totalItems = view.getAdapter().getCount();
        }

        // With zero or one page, the layout is left empty and gets no background.
        if (totalItems < 2) {
            return;
        }
        TextView textViewOne = new TextView(getContext());
        textViewOne.setTextColor(getResources().getColor(R.color.circle_txt_white));
        textViewOne.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        textViewOne.setText(getResources().getString(R.string.num_one_txt));
        TextView textViewTotal = new TextView(getContext());
        textViewTotal.setTextColor(getResources().getColor(R.color.circle_txt_white));
        textViewTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // The total count is passed as a format argument to the string resource.
        textViewTotal.setText(getResources().getString(R.string.num_total_txt,totalItems));
        addView(textViewOne);
        addView(textViewTotal);
        this.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent_gray_radius));

    }

    public int dpToPx(float dp)
    {
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5F);
    }
}
