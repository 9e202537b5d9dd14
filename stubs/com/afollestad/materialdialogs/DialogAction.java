// Stand-in for com.afollestad.materialdialogs.DialogAction (see MaterialDialog).
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
