package br.com.valridex.azlib.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;

import br.com.valridex.azlib.R;
import br.com.valridex.azlib.activities.DefaultActivity;

/**
 * Runnable that shows a single-button notice. When voltaActivity is true, the activity finishes
 * before retornoDialago gets the callback code.
 */
final class AlertaMostrarAtencao implements Runnable {
    final DefaultActivity activity;
    final String message;
    final Boolean voltaActivity;
    final int codigo;

    AlertaMostrarAtencao(DefaultActivity dialogActivity, String dialogMsg, Boolean voltaActivity, int callbackCode) {
        activity = dialogActivity;
        message = dialogMsg;
        this.voltaActivity = voltaActivity;
        codigo = callbackCode;
    }

    public void run() {
        // Skipped when the activity is finishing, since showing a dialog on it would fail.
        if (!this.activity.isFinishing()) {
            AlertDialog helpAlert = new AlertDialog.Builder(this.activity).create();

            helpAlert.setTitle(R.string.app_name);

            helpAlert.setMessage(this.message);

            helpAlert.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // voltaActivity is a Boolean and unboxed here, so a null value throws when the
                    // user taps OK.
                    if (AlertaMostrarAtencao.this.voltaActivity)
                        AlertaMostrarAtencao.this.activity.finish();

                    AlertaMostrarAtencao.this.activity.retornoDialago(AlertaMostrarAtencao.this.codigo, which);
                }
            });

            helpAlert.show();
        }
    }
}
