package br.com.valridex.azlib.utils;

import android.content.Context;

import br.com.valridex.azlib.pojo.Casa;

/**
 * A casa atual, consultada por todas as telas. Sem casa escolhida, vale a favorita do banco.
 */
public class CasaPadrao {

    /**
     * Static and shared by every screen; only setCasa or the end of the process changes it.
     */
    private static Casa casa;

    public static void setCasa(Casa casa) {
        CasaPadrao.casa = casa;
    }

    /**
     * Devolve null quando não há casa escolhida nem casa cadastrada.
     */
    public static Casa getCasa(Context context) {
        if (casa == null) {
            // The favorite is read once and then kept. Later favorite changes in the database are
            // not seen until setCasa; a null result makes the next call query again.
            casa = DatabaseHelper.getInstance(context).getFavorito();
        }
        return casa;
    }
}
