/*
 * Reshapes a money field's text after each change: a dot typed first gets a leading 0, and digits
 * past the second decimal are cut off with the cursor moved to the end.
 */
package com.yf.module_basetool.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a money field to yuan with at most two decimals, and a leading dot as "0.".
 */
public class MoneyTextWatcher implements TextWatcher {

    private final EditText mEditText;

    public MoneyTextWatcher(EditText editText) {
        this.mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        // Editing s here fires afterTextChanged again, and that second pass finds the text already
        // in shape and leaves it alone.
        if (dot == 0) {
            s.insert(0, "0");
        } else if (dot > 0 && text.length() - dot > 3) {
            s.delete(dot + 3, text.length());
            mEditText.setSelection(s.length());
        }
    }
}
