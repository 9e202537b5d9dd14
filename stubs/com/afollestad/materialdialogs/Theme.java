// Stand-in for com.afollestad.materialdialogs.Theme (see MaterialDialog).
package com.afollestad.materialdialogs;

public enum Theme {
    LIGHT,
    DARK
}
