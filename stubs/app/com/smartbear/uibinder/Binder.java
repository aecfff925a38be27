/*
 * Stand-in: substitui o SDK de fora com.smartbear.uibinder, que não é servido aqui.
 * Não faz nada além de registrar (log) o contexto recebido.
 */
package com.smartbear.uibinder;

import android.content.Context;
import android.util.Log;

public class Binder {

    public static void Initialize(Context context) {
        Log.i("Binder", "Initialize (stand-in): " + context);
    }
}
