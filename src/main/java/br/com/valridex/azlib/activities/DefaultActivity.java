/*
 * Abstract base for the app's screens. On creation it locks portrait orientation, keeps the screen
 * on, binds and tints the shared title views, runs the subclass's initLayout and records a screen
 * view. The app type set through setAzAppType drives the title color, the database file name and
 * the request in checkServerParams. Errors, alerts and background loads go through carregando,
 * which shows or dismisses one progress dialog on the UI thread. A static root reference lets
 * other activities reach one activity until it is destroyed.
 */
package br.com.valridex.azlib.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.valridex.azlib.R;
import br.com.valridex.azlib.pojo.Casa;
import br.com.valridex.azlib.services.AZAnalytics;
import br.com.valridex.azlib.services.CarregaDados;
import br.com.valridex.azlib.utils.Alerta;
import br.com.valridex.azlib.utils.MensagensCentralizadas;

import com.nanotasks.BackgroundWork;
import com.nanotasks.Completion;
import com.nanotasks.Tasks;

@SuppressLint("Registered")
public abstract class DefaultActivity extends AppCompatActivity {

    /**
     * Static and set only once by setRootActivity. The first activity to call it stays the root
     * until it is destroyed.
     */
    private static DefaultActivity rootActivity;

    /**
     * Request codes for runtime permissions; only the phone-call code is handled in
     * onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 100;
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 200;

    private AZ_APP_TYPE az_app_type;
    private CarregaDados.AZ_SERVICE az_service;

    /**
     * Kept so that a later carregando(false) can dismiss the dialog an earlier carregando(true)
     * opened; it is null until the first load.
     */
    protected ProgressDialog progressDialog = null;

    /**
     * Called from onCreate after bindViews, so the title fields are already looked up when a
     * subclass builds its layout.
     */
    protected abstract void initLayout();

    /**
     * Later calls are ignored while a root is already held, so this cannot replace a live root.
     */
    protected void setRootActivity(DefaultActivity rootActivity) {
        if (DefaultActivity.rootActivity == null) {
            DefaultActivity.rootActivity = rootActivity;
        }
    }

    static {
        // Runs once when the class loads and sets night mode for every AppCompat activity in the
        // app, not only this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }

    protected TextView moduleTitle;
    protected TextView subTitle1;
    protected TextView subTitle2;
    protected TextView subTitle3;

    protected Boolean fecharErro = true;
    public NavigationView.OnNavigationItemSelectedListener navListener;

    public DefaultActivity() {
    }

    public AZ_APP_TYPE azAppType() {
        return az_app_type;
    }

    public CarregaDados.AZ_SERVICE azService() {
        return az_service;
    }

    /**
     * Any view not found in the current content view stays null; safeSetBackgroundColor skips
     * nulls, so binding does not fail when a title view is absent.
     */
    protected void bindViews() {
        LinearLayout layoutSubTitle = findViewById(R.id.layoutSubTitle);
        moduleTitle = findViewById(R.id.txt_module);
        subTitle1 = findViewById(R.id.txt_sub1);
        subTitle2 = findViewById(R.id.txt_sub2);
        subTitle3 = findViewById(R.id.txt_sub3);

        // changes layout theme colors
        safeSetBackgroundColor(moduleTitle);
        safeSetBackgroundColor(subTitle1);
        safeSetBackgroundColor(subTitle2);
        safeSetBackgroundColor(subTitle3);
    }

    protected DefaultActivity getRootActivity() {
        return rootActivity;
    }

    // Listener principal
    public interface ServerCallback<T> {
        void onFinish(T result);
    }

    /**
     * Dialogs call this hook with their callback code and the button pressed; for example,
     * AlertaPerguntar passes -1 for Sim and -2 for Não.
     */
    public void retornoDialago(int requestCode, int which) {
        // Usado para retorno de telas para ser sobrepoem e atualizar a activity pai
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 9980) {
                Bundle bundle;

                try {
                    bundle = data.getExtras();

                    String scanResult = bundle.getString("SCAN_RESULT");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    protected void makeCall() {
    }

    /**
     * Recebe o resultado das permissões que devem ser solicitadas ao usuário.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the phone-call code is handled, so results for MY_PERMISSIONS_REQUEST_CAMERA or any
        // other code are ignored. An empty grantResults, which Android delivers when the request
        // is cancelled, takes the error branch just like a denial.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // Quando as permissoes são concedidas
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    makeCall();
                } else
                    // Permissões foram recusadas pelo usuário
                    retornaErro("Este aplicativo não possui permissão para realizar ligações");

                break;
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        // mantém a tela ativa o tempo inteiro
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The title views are looked up before initLayout runs, so they must already be in the
        // content view at this point to be found and tinted.
        bindViews();

        initLayout();

        // marca uma view no AZAnalytics
        AZAnalytics.getInstance().eventScreenView(getTitle().toString());
    }

    @Override
    protected void onDestroy() {
        // A destroyed root is let go, so a later setRootActivity can set a new one.
        if (rootActivity == this)
            rootActivity = null;
        super.onDestroy();
    }

    public void setupSideMenu(NavigationView nv) {
    }

    public void restartApplication(DefaultActivity activity) {
        // SAIR Function implementada nas classes filhas
    }

    /**
     * Picks the theme color from the app type. Any exception while resolving or applying the color
     * is printed, and the view keeps its background. For AZCliente or AZMobile, colorResource
     * stays 0, and getColor(0) throws Resources.NotFoundException into that catch.
     */
    private void safeSetBackgroundColor(View v) {
        if (v == null)
            return;

        try {
            int colorResource = 0;

            switch (az_app_type) {
                case AZComanda:
                    colorResource = R.color.colorNotifyAZComanda;
                    break;
                case AZGestor:
                    colorResource = R.color.colorNotifyAZGestor;
                    break;
                case AZPro:
                    colorResource = R.color.colorNotifyAZPro;
                    break;
                default:
                    break;
            }

            v.setBackgroundColor(getResources().getColor(colorResource));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAzService(CarregaDados.AZ_SERVICE az_service) {
        this.az_service = az_service;
    }

    public enum AZ_APP_TYPE {
        AZPro,
        AZComanda,
        AZGestor,
        AZCliente,
        AZMobile
    }

    /**
     * The synchronized block only covers posting the Runnable. The dialog is read and changed only
     * inside run, on the UI thread, and nothing is shown or dismissed once the activity is
     * finishing.
     */
    public void carregando(final Boolean status) {

        synchronized (this) {
            this.runOnUiThread(new Runnable() {
                public void run() {

                    if (!isFinishing()) {
                        // A true call while the dialog shows keeps that one, so one false call
                        // dismisses it even when loads overlap.
                        if (status) {
                            if (progressDialog == null || !progressDialog.isShowing())
                                progressDialog = ProgressDialog.show(DefaultActivity.this, "", "Carregando...");
                        } else if (progressDialog != null)
                            progressDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Shows the loading dialog, then calls CarregaDados.getDados with the current app type and
     * TestaConexao in the background. After that it dismisses the dialog and reports true only
     * when the reply equals <Ok>; any other reply, or an exception, reports false.
     */
    public void checkServerParams(final Casa casa, final ServerCallback<Boolean> callback) {

        carregando(true);

        final CarregaDados carregaDados = new CarregaDados(this);

        Tasks.executeInBackground(this, new BackgroundWork<Object>() {
            @Override
            public Object doInBackground() {
                return carregaDados.getDados(az_app_type, casa, "TestaConexao");
            }
        }, new Completion<Object>() {
            @Override
            public void onError(Context context, Exception e) {
                carregando(false);
                callback.onFinish(false);
                e.printStackTrace();
            }

            @Override
            public void onSuccess(Context context, Object result) {
                carregando(false);
                // The match is exact and case-sensitive, so a reply of <OK>, or <Ok> with a
                // trailing space, yields false.
                if (result.equals("<Ok>"))
                    callback.onFinish(true);
                else
                    callback.onFinish(false);
            }
        });
    }

    /**
     * Maps the app type to a database file name; AZMobile has no branch and gets the default
     * az.db. az_app_type must be set first, because equals is called on it.
     */
    public String getAppDB() {
        String db = "az.db";

        if (az_app_type.equals(AZ_APP_TYPE.AZPro))
            db = "azpro.db";
        else if (az_app_type.equals(AZ_APP_TYPE.AZComanda))
            db = "azcomanda.db";
        else if (az_app_type.equals(AZ_APP_TYPE.AZGestor))
            db = "azgestor.db";
        else if (az_app_type.equals(AZ_APP_TYPE.AZCliente))
            db = "azcliente.db";

        return db;
    }

    /**
     * Accepts only the exact names AZPro, AZComanda, AZGestor and AZCliente. Any other string,
     * such as AZMobile or azpro, returns early and leaves the current type unchanged. The argument
     * must not be null.
     */
    public void setAzAppType(String azAppType) {
        AZ_APP_TYPE app_type;

        if (azAppType.equals(AZ_APP_TYPE.AZPro.name()))
            app_type = AZ_APP_TYPE.AZPro;
        else if (azAppType.equals(AZ_APP_TYPE.AZComanda.name()))
            app_type = AZ_APP_TYPE.AZComanda;
        else if (azAppType.equals(AZ_APP_TYPE.AZGestor.name()))
            app_type = AZ_APP_TYPE.AZGestor;
        else if (azAppType.equals(AZ_APP_TYPE.AZCliente.name()))
            app_type = AZ_APP_TYPE.AZCliente;
        else
            return;

        this.az_app_type = app_type;
    }

    public void setAzAppType(AZ_APP_TYPE azAppType) {
        az_app_type = azAppType;
    }

    public Boolean getIsFecharErro() {
        return fecharErro;
    }

    /**
     * Differs from retornaAlerta only in passing true, rather than false, as the last argument to
     * Alerta.mostrarAtencao. Both first dismiss the loading dialog and then log the text as an app
     * error.
     */
    public void retornaErro(String erro) {
        carregando(false);
        Alerta.mostrarAtencao(DefaultActivity.this, erro, 0, true);
        AZAnalytics.getInstance().eventAppError(getClass().getSimpleName(), erro);
    }

    public void retornaAlerta(String alerta) {
        carregando(false);
        Alerta.mostrarAtencao(DefaultActivity.this, alerta, 0, false);
        AZAnalytics.getInstance().eventAppError(getClass().getSimpleName(), alerta);
    }

    /**
     * Returns true only when there is an active network that is both available and connected.
     * Otherwise it shows the no-internet notice itself before returning false.
     */
    public boolean verificaConexao() {
        boolean conectado;
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            conectado = true;
        } else {
            Alerta.mostrarAtencao(DefaultActivity.this, MensagensCentralizadas.msg_seminternet, 0, false);
            conectado = false;
        }
        return conectado;
    }

}
