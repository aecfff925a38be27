package br.com.valridex.azlib.services;

import android.util.Log;

/**
 * Substituto do SDK de analytics: não há SDK neste projeto, os eventos viram só linhas de log
 * (tag "AZAnalytics").
 */
public class AZAnalytics {

    private static final String TAG = "AZAnalytics";

    private static AZAnalytics instance;

    private AZAnalytics() {
    }

    /**
     * Synchronized, so two threads calling at the same time get the same instance.
     */
    public static synchronized AZAnalytics getInstance() {
        if (instance == null) {
            instance = new AZAnalytics();
        }
        return instance;
    }

    public void eventScreenView(String tela) {
        Log.i(TAG, "Tela: " + tela);
    }

    public void eventAppError(String tela, String erro) {
        // Errors are logged at warning level, which sets them apart from screen views.
        Log.w(TAG, "Erro em " + tela + ": " + erro);
    }
}
