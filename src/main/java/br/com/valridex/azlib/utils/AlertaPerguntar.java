/*
 * When run, builds and shows a Sim/Não question dialog, so it must run on the UI thread. Both
 * buttons send the stored callback code and the pressed button to the activity's retornoDialago.
 */
package br.com.valridex.azlib.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;

import br.com.valridex.azlib.R;
import br.com.valridex.azlib.activities.DefaultActivity;

final class AlertaPerguntar implements Runnable {
    final DefaultActivity activity;
    final String message;
    final int codigo;

    AlertaPerguntar(DefaultActivity dialogActivity, String dialogMsg, int callbackCode) {
        activity = dialogActivity;
        message = dialogMsg;
        codigo = callbackCode;
    }

    public void run() {
        AlertDialog helpAlert = new AlertDialog.Builder(this.activity).create();

        helpAlert.setTitle(R.string.app_name);

        helpAlert.setMessage(this.message);

        // setButton sets the positive button, so which arrives as DialogInterface.BUTTON_POSITIVE
        // (-1). setButton2 sets the negative button and sends BUTTON_NEGATIVE (-2), which is how
        // retornoDialago tells the two answers apart.
        helpAlert.setButton("Sim", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                AlertaPerguntar.this.activity.retornoDialago(AlertaPerguntar.this.codigo, which);
            }
        });

        helpAlert.setButton2("Não", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                AlertaPerguntar.this.activity.retornoDialago(AlertaPerguntar.this.codigo, which);
            }
        });

        helpAlert.show();
    }
}
