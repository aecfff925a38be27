package br.com.valridex.azlib.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;

import br.com.valridex.azlib.R;
import br.com.valridex.azlib.activities.DefaultActivity;

/**
 * Runnable that shows a single-button notice. When flag is true, the activity finishes before
 * retornoDialago gets the callback code.
 */
final class AlertaMostrarAtencao implements Runnable {
    final DefaultActivity activity;
    final String message;
    final Boolean flag;
    final int type;

    AlertaMostrarAtencao(DefaultActivity dialogActivity, String dialogMsg, Boolean voltaActivity, int callbackCode) {
        activity = dialogActivity;
        message = dialogMsg;
        flag = voltaActivity;
        type = callbackCode;
    }

    public void run() {
        // Skipped when the activity is finishing, since showing a dialog on it would fail.
        if (!this.activity.isFinishing()) {
            AlertDialog helpAlert = new AlertDialog.Builder(this.activity).create();

            helpAlert.setTitle(R.string.app_name);

            helpAlert.setMessage(this.message);

            helpAlert.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // flag is a Boolean and unboxed here, so a null flag throws when the user taps
                    // OK.
                    if (AlertaMostrarAtencao.this.flag)
                        AlertaMostrarAtencao.this.activity.finish();

                    AlertaMostrarAtencao.this.activity.retornoDialago(AlertaMostrarAtencao.this.type, which);
                }
            });

            helpAlert.show();
        }
    }
}
