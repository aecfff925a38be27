package br.com.valridex.azlib.activities;

import android.app.Application;

import br.com.valridex.azlib.utils.DatabaseHelper;

/**
 * Application base dos apps. Guarda o DatabaseHelper do app, criado por initialize com o nome do
 * banco de cada app.
 */
public class AppAZLib extends Application {

    /**
     * Null until initialize runs. DatabaseHelper.getInstance returns this field, so initialize
     * must come before any database access.
     */
    protected DatabaseHelper databaseHelper;

    /**
     * Cria o DatabaseHelper com o nome de banco informado (ex.: "azgestor.db").
     */
    public void initialize(String nomeBanco) {
        // Calling initialize again replaces the helper. Code holding the old one keeps using it.
        databaseHelper = new DatabaseHelper(this, nomeBanco);
    }

    public DatabaseHelper getDatabaseHelper() {
        return databaseHelper;
    }
}
