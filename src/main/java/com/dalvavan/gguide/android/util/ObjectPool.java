/*
 * Keeps idle objects in a list used as a stack: borrow takes the last one or asks the factory for
 * a new one when the list is empty, and release puts an object back. mNumBorrowed counts borrows
 * minus accepted releases. Each object's released flag stops the same object from being returned
 * twice. All methods that read or change the list and the counter are synchronized on the pool.
 */
package com.dalvavan.gguide.android.util;

import com.dalvavan.gguide.android.interfaces.Pool;
import com.dalvavan.gguide.android.interfaces.Poolable;
import com.dalvavan.gguide.android.interfaces.PoolableFactory;

import java.util.ArrayList;

/**
 * Poolクラスの実装.
 * Poolに設定できるオブジェクトは{@link Poolable}インタフェースの実装クラス.
 * Poolからオブジェクトを借りるときは{@link #borrow()}メソッド、
 * Poolにオブジェクトを返却するときは{@link #release(Poolable)}メソッドをそれぞれ呼び出す.
 */
public final class ObjectPool<T extends Poolable> implements Pool<T> {

    /**
     * Idle objects; both borrow and release work at the end of this list.
     */
    private final ArrayList<T> mObjects;
    private final PoolableFactory<T> mFactory;
    private int mNumBorrowed;

    /**
     * コンストラクタ.
     * @param factory Poolに管理させたいオブジェクトを生成するファクトリ
     * @param initialSize Poolに初期設定で保持させたいオブジェクトの数
     */
    public ObjectPool(PoolableFactory<T> factory, int initialSize) {
        mObjects = new ArrayList<T>(initialSize);
        mFactory = factory;
        mNumBorrowed = 0;
        // Pre-fills the pool with initialSize new objects; a negative size throws from the
        // ArrayList constructor.
        for (int i = 0; i < initialSize; i += 1) {
            mObjects.add(factory.createObject());
        }
    }

    /**
     * Poolが内部に保持しているオブジェクトをすべて削除する.
     */
    public synchronized void clearPool() {
        mObjects.clear();
        mNumBorrowed = 0;
    }

    /**
     * Poolから貸し出されているオブジェクトの数を取得する.
     * @return Poolから貸し出されているオブジェクトの数
     */
    public synchronized int getNumBorrowed() {
        return mNumBorrowed;
    }

    /**
     * Poolに返却されたオブジェクトの数を取得する.
     * @return Poolに保持されたオブジェクトの数
     */
    public synchronized int getNumReleased() {
        return mObjects.size();
    }

    /**
     * Poolにオブジェクトを返却する.
     * @param obj 返却するオブジェクト
     */
    @Override
    public synchronized void release(T obj) {
        // Null and already-released objects are ignored, so a second release of one object neither
        // duplicates it in the pool nor lowers the count again.
        if(obj == null || obj.isReleased()) return;
        mObjects.add(obj);
        mNumBorrowed--;
        obj.setReleased(true);
    }

    /**
     * Poolからオブジェクトを借りる.
     * Poolにオブジェクトが保持されてない場合、ファクトリからオブジェクトを生成して返す.
     * @return オブジェクト
     */
    @Override
    public synchronized T borrow() {
    	T obj;
        if (mObjects.size() == 0) {
            obj = mFactory.createObject();
        } else {
            // Taking from the end avoids shifting the rest of the list.
            obj = mObjects.remove(mObjects.size() - 1);
        }
        mNumBorrowed++;
        // Clears the flag so the next release of this object is accepted.
        obj.setReleased(false);
        return obj;
    }

    @Override
    public String toString() {
        synchronized (this) {
            return "# of Items in the Pool = " + mObjects.size() + ","
                    + "# of Items borrowed from the Pool = " + mNumBorrowed;
        }
    }

}
