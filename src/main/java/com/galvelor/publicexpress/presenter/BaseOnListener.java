/*
 * Result callback for model calls: subclasses must handle onSuccess, while the error, start,
 * disconnect, timeout and retry-cancel hooks default to no-ops.
 */
package com.galvelor.publicexpress.presenter;

public abstract class BaseOnListener<T>{

    public  abstract void onSuccess(T t);

    public  void onError(Object o){

    }

    public void onPreExecute(){

    }

    public void onDisconnected(){

    }

    public void onTimeOut(){

    }

    public void onRetryCancel(){

    }
}
