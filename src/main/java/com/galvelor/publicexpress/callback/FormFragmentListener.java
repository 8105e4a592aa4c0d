/*
 * Typed by the form bean T that the host returns to fragments.
 */
package com.galvelor.publicexpress.callback;

//用于FormFragment 与 Activity通信的接口类，实现信息传递
public interface FormFragmentListener<T> {
    /**
     * animFlag is varargs, so callers may omit it and the implementation then receives an empty
     * array.
     */
    void changeFragment(int type, boolean... animFlag);

    T getFormBean();
}
