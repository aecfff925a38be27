package br.com.valridex.azgestor.utils;

import android.app.Activity;
import android.app.AlertDialog;

import br.com.valridex.azgestor.R;
import br.com.valridex.azmobile.BuildConfig;

/**
 * Diálogo "Sobre": nome do aplicativo e versão, com um botão OK que só fecha o diálogo.
 */
public class Sobre {

    public static void mostrar(Activity activity) {
        // Must run on the UI thread, because show() displays the dialog at once. The null listener
        // on OK only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("Sobre")
                .setMessage(activity.getString(R.string.app_name) + " - Versão " + BuildConfig.VERSION_NAME)
                .setPositiveButton("OK", null)
                .show();
    }
}
