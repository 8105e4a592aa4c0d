/*
 * A RequestTask whose onSuccess matches the base one; it declares no constructor, so it starts
 * with no listener.
 */
package com.galvelor.publicexpress.network;

/**
 * 创建网络请求，只需实现onSuccess()方法
 */
public class SimpleRequestTask<T> extends RequestTask<T> {
    @Override
    public void onSuccess(T response) {
        if (getBaseOnListener() != null) {
            getBaseOnListener().onSuccess(response);
        }
    }
}
