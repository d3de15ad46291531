/*
 * Joins ListIterator and Closeable so a list iteration can be closed.
 */
package com.common.android.library_greendao.query;

import java.io.Closeable;
import java.util.ListIterator;

public interface CloseableListIterator<T> extends ListIterator<T>, Closeable {}
