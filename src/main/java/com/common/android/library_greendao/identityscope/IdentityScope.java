/*
 * Contract for a key-to-entity cache with explicit locking, bulk removal, reserved capacity and
 * variants of get and put that take no lock.
 */
package com.common.android.library_greendao.identityscope;

public interface IdentityScope<K, T> {
    T get(K key);

    void lock();

    void unlock();

    void reserveRoom(int count);

    void put(K key, T entity);

    void remove(K key);

    void remove(Iterable<K> keys);

    void clear();

    T getNoLock(K key);

    void putNoLock(K key, T entity);

    boolean detach(K key, T entity);
}
