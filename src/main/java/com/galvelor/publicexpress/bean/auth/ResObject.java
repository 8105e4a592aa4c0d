/*
 * Wraps one value of any type behind a getter and setter, so callers must cast what they read.
 */
package com.galvelor.publicexpress.bean.auth;

public class ResObject {
    Object obj;

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
