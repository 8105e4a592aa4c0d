/*
 * Base for fragments that read and write a form object of type T, which they fetch from the host
 * context on attach.
 */
package com.galvelor.publicexpress.ui.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.galvelor.publicexpress.callback.FormFragmentListener;

public abstract class BaseFormFragment<T> extends Fragment {

    protected FormFragmentListener<T> listener;
    protected T formBean;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement FormFragmentListener, listener and formBean stay null;
        // the cast is unchecked, so T is not verified against the host's bean.
        if (context instanceof FormFragmentListener) {
            listener = (FormFragmentListener<T>) context;
            formBean = listener.getFormBean();
        }
    }

    public abstract void saveForm(T bean);

    public abstract void showForm(T bean);
}
