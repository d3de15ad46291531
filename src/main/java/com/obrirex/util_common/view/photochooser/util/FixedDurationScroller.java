/*
 * Scroller whose scrolls always run for its own fixed duration of 250 ms, whatever duration a
 * caller asks for. Both startScroll overloads pass that field to the superclass's five-argument
 * form.
 */
package com.obrirex.util_common.view.photochooser.util;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 以固定时长滚动的Scroller
 */
public class FixedDurationScroller extends Scroller {
    // 滑动动画持续时间 单位毫秒
    private int duration =  250;

    /**
     * 构造函数1
     *
     * @param context
     */
    public FixedDurationScroller(Context context) {
        super(context);
    }

    /**
     * 构造函数2
     *
     * @param context
     * @param interpolator
     */
    public FixedDurationScroller(Context context, Interpolator interpolator) {
        super(context,interpolator);
    }

    /**
     * The duration argument is ignored, so callers cannot shorten or lengthen the animation.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy,duration);
    }
}
