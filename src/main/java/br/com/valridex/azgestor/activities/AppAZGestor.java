/*
 * Application object that sets up the UI binder when constructed and, on the first request for the
 * database helper, initializes it with the azgestor.db name before returning the inherited helper.
 */
package br.com.valridex.azgestor.activities;

import br.com.valridex.azlib.activities.AppAZLib;
import br.com.valridex.azlib.utils.DatabaseHelper;

import com.smartbear.uibinder.Binder;

public class AppAZGestor extends AppAZLib {
    private static final String NOME_BD = "azgestor.db";

    public AppAZGestor() {
        Binder.Initialize(this);
    }

    @Override
    public DatabaseHelper getDatabaseHelper() {

        if (databaseHelper == null){
            initialize(NOME_BD);
        }

        return super.getDatabaseHelper();
    }

}
