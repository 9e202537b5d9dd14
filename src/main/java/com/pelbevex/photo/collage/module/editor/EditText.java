/*
 * Hides the soft keyboard and closes the attached CollageEditorFragment when Back is pressed
 * before the keyboard consumes it. setTextFragment must be called first, because the Back handler
 * reads that fragment's listener directly.
 */
package com.pelbevex.photo.collage.module.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import app.collage.editor.CollageEditorFragment;

public class EditText extends AppCompatEditText {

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
                // The listener is told before dismiss, while the fragment is still showing.
                textFragmentListener.onClose();
            }
            textFragment.dismiss();
        }
        // Returning false lets the Back event continue through normal dispatch after the fragment
        // is closed.
        return false;
    }

    public void setTextFragment(CollageEditorFragment collageEditorFragment) {
        this.textFragment = collageEditorFragment;
    }


}
