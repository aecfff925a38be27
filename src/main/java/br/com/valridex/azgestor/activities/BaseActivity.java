/*
 * Base for the app's screens: on each creation it marks the app type as AZGestor, wipes the cache
 * directory and relaxes the StrictMode thread policy, and it makes back finish the screen. It
 * builds text reports off the main thread and shares them, starts the barcode scanner, and hands
 * itself to DetalhesActivity through the static instance field. Subclasses fill the report and
 * ordering fields that the getters expose and may override the empty dialog and reorder hooks.
 */
package br.com.valridex.azgestor.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import br.com.valridex.azgestor.R;
import br.com.valridex.azgestor.pojo.CampoOrdenar;
import br.com.valridex.azlib.activities.DefaultActivity;
import br.com.valridex.azlib.activities.SimpleScannerActivity;
import br.com.valridex.azlib.utils.Lista;

import com.nanotasks.BackgroundWork;
import com.nanotasks.Completion;
import com.nanotasks.Tasks;

import java.io.File;
import java.util.List;

public abstract class BaseActivity extends DefaultActivity implements Parcelable {
    /**
     * Filled by subclasses; listaDetalhes and descricaoDetalhes are what DetalhesActivity reads
     * back through this screen.
     */
    protected Lista lista, listaDetalhes;
    protected String descricao, descricaoDetalhes, datas;
    /**
     * One static slot shared by every subclass; writeToParcel assigns it and AZGestorActivity
     * reads it when looking up the current house.
     */
    protected static BaseActivity instance;
    protected List<CampoOrdenar> listaCamposOrdenar;

    /**
     * The app type is set here and again in onCreate.
     */
    public BaseActivity() {
        setAzAppType(AZ_APP_TYPE.AZGestor);
    }

    /**
     * Wipes the cache directory itself, not only its contents; any exception is printed and
     * swallowed.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
            Log.i("Limpar Cache", "Limpou Cache");
        } catch (Exception e) { e.printStackTrace();}
    }

    /**
     * Deletes depth-first and returns false at the first failure, leaving the rest in place. For a
     * folder holding a.txt and sub/b.txt, b.txt and sub go before the folder itself, and a.txt
     * before it too; null or a path that is neither file nor directory returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if(dir!= null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Shows the loading state, builds the report in the background and, on success, offers the
     * text through a share chooser with the app name as subject.
     */
    protected void enviarRelatorio(final Lista listaRelatorio, final String titulo, final String descricao, final String datas) {

        carregando(true);

        Tasks.executeInBackground(this, new BackgroundWork<String>() {
            @Override
            public String doInBackground() throws Exception {
                return listaRelatorio.geraRelatorio(titulo, descricao, datas);
            }
        }, new Completion<String>() {
            @Override
            public void onSuccess(Context context, String relatorio) {
                carregando(false);

                // A failure starting the chooser is reported as the report exceeding the maximum
                // size.
                try {
                    Intent it = new Intent(android.content.Intent.ACTION_SEND);
                    it.setType("text/plain");
                    it.putExtra(Intent.EXTRA_TEXT, relatorio);
                    it.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));

                    startActivity(Intent.createChooser(it, "Enviar com:"));
                } catch (Exception e) {
                    e.printStackTrace();
                    retornaErro("Não foi possivel gerar o relatório, arquivo ultrapassa tamanho máximo");

                }
            }

            @Override
            public void onError(Context context, Exception e) {
                // A failure while building the report shows this message.
                retornaErro("Não foi possivel gerar o relatório");
                e.printStackTrace();
            }
        });
    }

    /**
     * Nothing is written to the parcel. Unparceling returns the static instance, which
     * writeToParcel sets to the screen being sent, so this works only inside the same process.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public BaseActivity createFromParcel(Parcel in) {
            return BaseActivity.instance;
        }


        public BaseActivity[] newArray(int size) {
            return null;
        }

    };

    public List<CampoOrdenar> getListaCamposOrdenar() {
        return listaCamposOrdenar;
    }

    public String getDatas() {
        return datas;
    }

    public String getDescricao() {
        return descricao;
    }

    public Lista getListaDetalhes() {
        return listaDetalhes;
    }

    public String getTitulo() {
        return getTitle().toString();
    }

    /**
     * Passing this screen as the base extra lets DetalhesActivity reach its getters, such as
     * getListaDetalhes and getDatas.
     */
    protected void abrirDetalhes() {

        Intent i = new Intent(getBaseContext(), DetalhesActivity.class);
        i.putExtra("base", this);
        i.putExtra("descricao", descricaoDetalhes);
        startActivity(i);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every screen creation clears the cache.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deleteCache(this);

        setAzAppType(AZ_APP_TYPE.AZGestor);

        //Ativa a Política de StrickMode
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        // permitAll turns off all thread-policy checks, so disk or network work on the main thread
        // is not flagged.
        StrictMode.setThreadPolicy(policy);
    }

    /**
     * Back finishes the screen and consumes the event; other keys go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The View parameter lets a layout bind this as a click handler; the result returns through
     * onActivityResult with request code 9980.
     */
    public void capturaCodigoDeBarras(View v) {
        Intent intent = new Intent(this, SimpleScannerActivity.class);
        startActivityForResult(intent, 9980);
    }

    @Override
    public void retornoDialago(int requestCode, int which) { }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The screen that is sent is the one createFromParcel hands to the receiving screen.
        instance = this;
    }

    /**
     * Empty hook that subclasses may override to reorder their details.
     */
    public void reordenaDetalhes(int idDetalhe, String campo, Boolean decrescente) { }

}
