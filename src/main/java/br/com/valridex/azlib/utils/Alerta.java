package br.com.valridex.azlib.utils;

import br.com.valridex.azlib.activities.DefaultActivity;

/**
 * Mostra os alertas do app. Pode ser chamado de qualquer thread: o diálogo é postado na thread de
 * UI da activity, que recebe a resposta em retornoDialago(codigo, botão).
 */
public class Alerta {

    /**
     * Aviso com um botão OK. Com voltaActivity true a activity é fechada ao tocar em OK.
     */
    public static void mostrarAtencao(DefaultActivity activity, String mensagem, int codigo, boolean voltaActivity) {
        // runOnUiThread runs at once when already on the UI thread, and otherwise posts. The
        // dialog may appear after this method returns.
        activity.runOnUiThread(new AlertaMostrarAtencao(activity, mensagem, voltaActivity, codigo));
    }

    /**
     * Pergunta com os botões Sim e Não.
     */
    public static void mostrarConfirmacao(DefaultActivity activity, String mensagem, int codigo) {
        // The codigo comes back with the button, so one activity can tell several questions apart.
        activity.runOnUiThread(new AlertaPerguntar(activity, mensagem, codigo));
    }
}
