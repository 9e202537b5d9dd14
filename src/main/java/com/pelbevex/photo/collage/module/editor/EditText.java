package com.pelbevex.photo.collage.module.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.j_2;

import app.collage.editor.CollageEditorFragment;

public class EditText extends j_2 {

    public CollageEditorFragment textFragment;

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getWindowToken(), 0);
            CollageEditorFragment textFragment = this.textFragment;
            CollageEditorFragment.TextEditorListener textFragmentListener = textFragment.textEditorListener;
            if (textFragmentListener != null) {
                textFragmentListener.onClose();
            }
            textFragment.m0(false, false);
        }
        return false;
    }

    public void setTextFragment(CollageEditorFragment collageEditorFragment) {
        this.textFragment = collageEditorFragment;
    }


}
