/*
 * Gives tab pages a loaded flag that callers check and set around refreshPage; the base class
 * never changes the flag itself.
 */
package com.galvelor.publicexpress.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * 标签页中的Fragment基类。hasInit 表示该页已经加载过数据，refreshPage 重新加载该页。
 */
public abstract class BaseTabFragment extends Fragment {

    private boolean hasInit;

    public boolean isHasInit() {
        return hasInit;
    }

    public void setHasInit(boolean hasInit) {
        this.hasInit = hasInit;
    }

    /**
     * 加载（或重新加载）本页数据
     */
    public abstract void refreshPage();
}
