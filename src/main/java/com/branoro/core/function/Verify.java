/*
 * Maps each upstream item to a Holder that pairs the item with a freshness flag, so a stream can
 * decide whether cached data is still usable. An OrganizationNode is judged by its timestamp and a
 * Long by its own value. Both are treated as milliseconds and compared against the current time
 * and the expiry window.
 */
package com.branoro.core.function;

import com.branoro.model.OrganizationNode;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * {@link #apply(Observable)}为检验结果
 */

public final class Verify<T> implements ObservableTransformer<T, Verify.Holder<T>> {
    /**
     * 默认缓存有效时长 6 * 60 * 60 * 1000
     */
    public static final int EXPIRE = 21600000;
    /**
     * Validity window in milliseconds, fixed at construction and read for every item.
     */
    private int mExpire = EXPIRE;


    public Verify() {
    }

    /**
     * 设置缓存过期时间
     * @param expire 有效期
     */
    public Verify(int expire) {
        mExpire = expire;
    }

    @Override
    public ObservableSource<Holder<T>> apply(final Observable<T> upstream) {
        return upstream.map(new Function<T, Holder<T>>() {
            @Override
            public Holder<T> apply(T it) throws Exception {
                if (it instanceof OrganizationNode) {
                    long timestamp = ((OrganizationNode) it).getTimestamp();
                    // The comparison is strict: with the default 21600000, a timestamp 21599999 ms
                    // old is effective and one exactly 21600000 ms old is not.
                    boolean effect = System.currentTimeMillis() - timestamp < mExpire;
                    return new Holder(it, effect);
                } else if (it instanceof Long) {
                    boolean effect = System.currentTimeMillis() - (Long) it < mExpire;
                    return new Holder(it, effect);
                }
                // Any other type, including a null item, is marked not effective.
                return new Holder(it, false);
            }
        });
    }

    /**
     * Holds the original item plus its freshness flag; the constructor is private, so only Verify
     * creates instances.
     */
    public static final class Holder<T> {
        private T source;
        private boolean effect;

        private Holder(T source, boolean effect) {
            this.source = source;
            this.effect = effect;
        }

        public T getSource() {
            return source;
        }

        public boolean isEffect() {
            return effect;
        }
    }
}
