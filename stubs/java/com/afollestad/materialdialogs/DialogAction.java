// Stand-in for material-dialogs core 0.9.6.0: the button a MaterialDialog callback reports.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEGATIVE
}
