/*
 * Implements all three TextWatcher callbacks as no-ops, so a subclass such as a formatting watcher
 * overrides only the one it needs.
 */
package com.galvelor.publicexpress.ui.textwatcher;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 空实现的 TextWatcher：子类只覆盖需要的回调。
 */
public class BaseTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
