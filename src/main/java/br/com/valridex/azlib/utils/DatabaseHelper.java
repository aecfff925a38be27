/*
 * Keeps the registered houses in one SQLite table and maps rows to Casa objects and back, reading
 * through lerCasa and writing through valoresCasa. Neither of these touches the favorito column,
 * so only setFavorito changes the favorite mark. The single-row lookups share buscarCasa, which
 * returns the lowest id among the matches. getInstance returns the helper that AppAZLib.initialize
 * created, so it gives null before initialize runs.
 */
package br.com.valridex.azlib.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.valridex.azlib.activities.AppAZLib;
import br.com.valridex.azlib.pojo.Casa;

import java.util.ArrayList;
import java.util.List;

/**
 * Banco local do app: a tabela de casas cadastradas, com a marca da favorita. Uma instância por
 * app, obtida da Application (getInstance).
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper calls onUpgrade when this number is higher than the version stored in the
     * file. onUpgrade does nothing, so raising this number alone leaves the table as it is.
     */
    private static final int VERSAO_BANCO = 1;

    private static final String TABELA_CASAS = "casas";
    private static final String CAMPO_ID = "id";
    private static final String CAMPO_DESCRICAO = "descricao";
    private static final String CAMPO_LOGIN = "login";
    private static final String CAMPO_SENHA = "senha";
    private static final String CAMPO_IP = "ip";
    private static final String CAMPO_PORTA = "porta";
    private static final String CAMPO_ID_EMPRESA = "id_empresa";
    private static final String CAMPO_FAVORITO = "favorito";

    private static final String[] CAMPOS_CASA = {CAMPO_ID, CAMPO_DESCRICAO, CAMPO_LOGIN, CAMPO_SENHA,
            CAMPO_IP, CAMPO_PORTA, CAMPO_ID_EMPRESA};

    public DatabaseHelper(Context context, String nomeBanco) {
        super(context, nomeBanco, null, VERSAO_BANCO);
    }

    public static DatabaseHelper getInstance(Context context) {
        // The cast requires the Application to be an AppAZLib; any other Application throws
        // ClassCastException.
        return ((AppAZLib) context.getApplicationContext()).getDatabaseHelper();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created. The defaults of 0 on id_empresa and
        // favorito keep rows valid when those columns are not supplied.
        db.execSQL("CREATE TABLE " + TABELA_CASAS + " ("
                + CAMPO_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + CAMPO_DESCRICAO + " TEXT, "
                + CAMPO_LOGIN + " TEXT, "
                + CAMPO_SENHA + " TEXT, "
                + CAMPO_IP + " TEXT, "
                + CAMPO_PORTA + " INTEGER, "
                + CAMPO_ID_EMPRESA + " INTEGER NOT NULL DEFAULT 0, "
                + CAMPO_FAVORITO + " INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int versaoAntiga, int versaoNova) {
        // Só existe a versão 1 do banco.
    }

    /**
     * Casas na ordem de cadastro.
     */
    public List<Casa> getListaCasas() {
        List<Casa> casas = new ArrayList<Casa>();
        // Ordering by id gives registration order, because AUTOINCREMENT ids only grow.
        Cursor cursor = getReadableDatabase().query(TABELA_CASAS, CAMPOS_CASA, null, null, null, null, CAMPO_ID);
        try {
            while (cursor.moveToNext()) {
                casas.add(lerCasa(cursor));
            }
        } finally {
            cursor.close();
        }
        return casas;
    }

    /**
     * Devolve null se não houver casa com esse id.
     */
    public Casa getCasa(int id) {
        return buscarCasa(CAMPO_ID + " = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Grava uma nova casa e coloca nela o id gerado.
     */
    public void adicionarCasa(Casa casa) {
        // insert returns -1 on failure, and the casa then keeps its previous id. valoresCasa omits
        // id, so SQLite assigns it, and AUTOINCREMENT never reuses ids. For example, with rows 1
        // and 2 where 2 was deleted, the next id is 3.
        long id = getWritableDatabase().insert(TABELA_CASAS, null, valoresCasa(casa));
        if (id != -1) {
            casa.setId((int) id);
        }
    }

    public void alterarCasa(Casa casa) {
        // An id with no matching row updates nothing and raises no error. The favorite mark stays
        // as it was.
        getWritableDatabase().update(TABELA_CASAS, valoresCasa(casa), CAMPO_ID + " = ?",
                new String[]{String.valueOf(casa.getId())});
    }

    public void excluirCasa(Casa casa) {
        // Deleting the favorite leaves no row marked, so getFavorito then falls back to the lowest
        // id.
        getWritableDatabase().delete(TABELA_CASAS, CAMPO_ID + " = ?",
                new String[]{String.valueOf(casa.getId())});
    }

    /**
     * A casa marcada como favorita; sem marca, a primeira cadastrada; sem casas, null.
     */
    public Casa getFavorito() {
        Casa casa = buscarCasa(CAMPO_FAVORITO + " = ?", new String[]{"1"});
        if (casa == null) {
            // A null selection matches every row. With rows 3 and 5 and no mark, this returns casa
            // 3.
            casa = buscarCasa(null, null);
        }
        return casa;
    }

    /**
     * Marca a casa como a única favorita.
     */
    public void setFavorito(Casa casa) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues valores = new ContentValues();
            valores.put(CAMPO_FAVORITO, 0);
            // Clearing every mark before setting one keeps at most one favorite. If the id matches
            // no row, none stays marked.
            db.update(TABELA_CASAS, valores, null, null);

            valores.put(CAMPO_FAVORITO, 1);
            db.update(TABELA_CASAS, valores, CAMPO_ID + " = ?", new String[]{String.valueOf(casa.getId())});

            // Without this call, endTransaction rolls back both updates, so a failure between them
            // keeps the old mark.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private Casa buscarCasa(String selecao, String[] argumentos) {
        Cursor cursor = getReadableDatabase().query(TABELA_CASAS, CAMPOS_CASA, selecao, argumentos,
                null, null, CAMPO_ID, "1");
        try {
            // An empty cursor makes moveToFirst false, which gives null. The finally block closes
            // the cursor on every path.
            return cursor.moveToFirst() ? lerCasa(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    private Casa lerCasa(Cursor cursor) {
        Casa casa = new Casa();
        // getColumnIndexOrThrow throws IllegalArgumentException when a name is missing from
        // CAMPOS_CASA.
        casa.setId(cursor.getInt(cursor.getColumnIndexOrThrow(CAMPO_ID)));
        casa.setDescricao(cursor.getString(cursor.getColumnIndexOrThrow(CAMPO_DESCRICAO)));
        casa.setLogin(cursor.getString(cursor.getColumnIndexOrThrow(CAMPO_LOGIN)));
        casa.setSenha(cursor.getString(cursor.getColumnIndexOrThrow(CAMPO_SENHA)));
        casa.setIp(cursor.getString(cursor.getColumnIndexOrThrow(CAMPO_IP)));
        casa.setPorta(cursor.getInt(cursor.getColumnIndexOrThrow(CAMPO_PORTA)));
        casa.setiIdEmpresa(cursor.getInt(cursor.getColumnIndexOrThrow(CAMPO_ID_EMPRESA)));
        return casa;
    }

    private ContentValues valoresCasa(Casa casa) {
        // id is left out, so inserts get a generated key and updates never change it.
        ContentValues valores = new ContentValues();
        valores.put(CAMPO_DESCRICAO, casa.getDescricao());
        valores.put(CAMPO_LOGIN, casa.getLogin());
        valores.put(CAMPO_SENHA, casa.getSenha());
        valores.put(CAMPO_IP, casa.getIp());
        valores.put(CAMPO_PORTA, casa.getPorta());
        valores.put(CAMPO_ID_EMPRESA, casa.getiIdEmpresa());
        return valores;
    }
}
