/*
 * Helpers for text inputs and the soft keyboard: merging input filters, checking an email, moving
 * focus to the end of the text, and opening or closing the keyboard through InputMethodManager.
 */
package com.galvelor.publicexpress.util;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 输入框相关：输入过滤、邮箱校验、软键盘开关、焦点。
 */
public class ValidateUtil {

    /**
     * 软键盘在界面布局完成后才能弹出，延迟这么久（毫秒）再打开
     */
    private static final long SOFT_INPUT_DELAY = 200;

    /**
     * 在输入框已有的过滤器之后追加一个（setFilters 会覆盖原有的，所以要合并）
     */
    public static void addTextFilter(TextView textView, InputFilter filter) {
        InputFilter[] old = textView.getFilters();
        // Example: a field with [LengthFilter] ends up with [LengthFilter, filter], so the added
        // filter runs last.
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        textView.setFilters(filters);
    }

    /**
     * 输入框里是不是合法的邮箱地址
     */
    public static boolean emailPass(TextView textView) {
        String email = textView.getText().toString().trim();
        // The text is trimmed first, so surrounding spaces do not fail the match; an empty field
        // returns false.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * 让输入框获得焦点，光标放到末尾
     */
    public static void focusEditText(EditText editText) {
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
    }

    /**
     * 给 view 焦点并弹出软键盘
     */
    public static void openSoftInput(Activity activity, final View view) {
        final InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested at once, but showSoftInput runs 200 ms later from the view's message
        // queue, after layout has had time to finish.
        view.requestFocus();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (imm != null) {
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, SOFT_INPUT_DELAY);
    }

    /**
     * 收起软键盘
     */
    public static void closeSoftInput(Activity activity, View view) {
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The token comes from view, so view should be in the window that currently has the
            // keyboard.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
