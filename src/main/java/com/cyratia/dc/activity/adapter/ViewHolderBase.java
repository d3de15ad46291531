package com.cyratia.dc.activity.adapter;

/**
 * Holder of one list row; its views are bound by ButterKnife when the row is created.
 */
public abstract class ViewHolderBase<T> {

    public abstract void bindData(int position, T item);
}
