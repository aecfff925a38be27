/*
 * Runs the start screen: six module buttons, a button that picks the current house, a navigation
 * drawer and an options menu with a backup status item. Every module button first checks that at
 * least one house is registered, and the house list is reloaded on each resume. The backup item is
 * driven by a chain of asynchronous calls: verificaCodEmpresaBKp confirms server parameters and
 * stores the company id on the current house, getInfoContrato picks a contract for that id, and
 * statusCurentSchedule sets the item's icon from a schedule status and re-enables it. The chain
 * restarts when the menu is created, on each resume once the menu exists, and when a different
 * house is chosen.
 */
package br.com.valridex.azgestor.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import br.com.valridex.azgestor.Api.RetrofitUtils;
import br.com.valridex.azgestor.Api.iServiceDadosRetrofit;
import br.com.valridex.azgestor.R;
import br.com.valridex.azgestor.carregadados.CarregaDadosEmpresa;
import br.com.valridex.azgestor.pojo.BKPOnLine;
import br.com.valridex.azgestor.pojo.BkpAgendamento;
import br.com.valridex.azgestor.pojo.Contract;
import br.com.valridex.azgestor.pojo.Empresa;
import br.com.valridex.azgestor.pojo.Schedule;
import br.com.valridex.azgestor.utils.Sobre;
import br.com.valridex.azlib.activities.DefaultActivity;
import br.com.valridex.azlib.pojo.Casa;
import br.com.valridex.azlib.utils.Alerta;
import br.com.valridex.azlib.utils.CasaPadrao;
import br.com.valridex.azlib.utils.DatabaseHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AZGestorActivity extends BaseActivity {
    private Button botaoVendas;
    private Button botaoContas;
    private Button botaoCasas;
    private Button botaoProfissionais;
    private Button botaoClientes;
    private Button botaoCadastros;
    private Button botaoCaixas;
    /**
     * Cleared at the end of the first carregaCasas call, so the welcome alert can appear at most
     * once per instance of this screen.
     */
    private Boolean primeiroAcesso = true;
    /**
     * Stays null until onCreateOptionsMenu runs, which is why callers check it before starting the
     * backup status chain.
     */
    private MenuItem bkpMenu;

    private Toolbar toolbar;
    private DrawerLayout drawer;
    private NavigationView navigationView;
    /**
     * Loaded in carregaCasas on every resume; escolheCasa, verificaCasaCadastrada and
     * verificaCodEmpresaBKp all read its size, so it has to be loaded before any of them runs.
     */
    List<Casa> casas;
    /**
     * Created on the first successful contract response and reused afterwards; holds the company
     * and contract ids, and the backup menu item passes the contract id on.
     */
    private BKPOnLine Clientebkp;
    private Empresa objEmpresa;
    private static final String TAG = "TAG_AZGestorActivity";


    /**
     * Opens the settings editor with an id of 0 in its extras; it is reached from the house
     * selector when no house exists and from retornoDialago.
     */
    private void cadastrarPrimeiraCasa() {
        Bundle b = new Bundle();
        b.putInt("id", 0);
        Intent it = new Intent(getBaseContext(), ConfiguracoesEditarActivity.class);
        it.putExtras(b);
        startActivity(it);
    }

    /**
     * With no houses the selector button says so; otherwise the stored favorite becomes the
     * current house and its description labels the button.
     */
    private void carregaCasas() {
        casas = DatabaseHelper.getInstance(this).getListaCasas();

        if (casas.size() == 0) {
            botaoCasas.setText("Nenhuma casa cadastrada");

            if (this.primeiroAcesso) {
                // The 1 passed here matches the only case in retornoDialago, which opens the house
                // editor.
                Alerta.mostrarAtencao(AZGestorActivity.this, "Bem vindo ao AZGestor, cadastre uma casa para utilizar o aplicativo", 1, false);
            }
        } else {
            CasaPadrao.setCasa(DatabaseHelper.getInstance(this).getFavorito());

            botaoCasas.setText(CasaPadrao.getCasa(this).getDescricao());
        }

        this.primeiroAcesso = false;
    }

    /**
     * With no houses it goes straight to the editor; otherwise it shows a single-choice list of
     * descriptions with the current house preselected. Preselection compares descriptions, the
     * last match wins and the fallback is index 0: for houses A, B with B current, selecionado
     * ends as 1.
     */
    private void escolheCasa() {
        if (casas.size() == 0) {
            cadastrarPrimeiraCasa();
        } else {

            String[] arCasas = new String[casas.size()];
            int selecionado = 0;

            for (int i = 0; i < casas.size(); i++) {
                arCasas[i] = casas.get(i).getDescricao();

                if (casas.get(i).getDescricao().equals(CasaPadrao.getCasa(this).getDescricao())) {
                    selecionado = i;
                }
            }

            AlertDialog.Builder builderSingle = new AlertDialog.Builder(AZGestorActivity.this);
            builderSingle.setTitle("Selecione uma casa:");

            builderSingle.setSingleChoiceItems(arCasas, selecionado, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The chosen house becomes current, relabels the button and is saved as the
                    // favorite that carregaCasas restores on the next resume.
                    CasaPadrao.setCasa(casas.get(which));

                    botaoCasas.setText(CasaPadrao.getCasa(instance).getDescricao());
                    DatabaseHelper.getInstance(AZGestorActivity.this).setFavorito(CasaPadrao.getCasa(instance));
                    // The backup status and contract are the chosen house's, as on resume.
                    if (bkpMenu != null) {
                        bkpMenu.setIcon(R.drawable.bkp_default);
                        verificaCodEmpresaBKp();
                    }
                    dialog.dismiss();
                }
            });

            builderSingle.create().show();
        }
    }

    /**
     * The house button opens the selector; every module button goes through
     * verificaCasaCadastrada, so none of those screens opens while no house is registered.
     */
    private void setActionListeners() {
        botaoCasas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                escolheCasa();
            }
        });

        botaoVendas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (verificaCasaCadastrada()) {
                    Intent it = new Intent(getBaseContext(), VendasActivity.class);
                    startActivity(it);
                }
            }
        });

        botaoContas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (verificaCasaCadastrada()) {
                    Intent it = new Intent(getBaseContext(), ContasActivity.class);
                    startActivity(it);
                }
            }
        });

        botaoProfissionais.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (verificaCasaCadastrada()) {
                    Intent it = new Intent(getBaseContext(), ProfissionaisActivity.class);
                    startActivity(it);
                }
            }
        });

        botaoClientes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (verificaCasaCadastrada()) {
                    Intent it = new Intent(getBaseContext(), ClientesActivity.class);
                    startActivity(it);
                }
            }
        });

        botaoCadastros.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (verificaCasaCadastrada()) {
                    Intent it = new Intent(getBaseContext(), CadastrosActivity.class);
                    startActivity(it);
                }
            }
        });

        botaoCaixas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (verificaCasaCadastrada()) {
                    Intent it = new Intent(getBaseContext(), CaixasActivity.class);
                    startActivity(it);
                }
            }
        });
    }

    /**
     * With no root activity the navigation view is detached from its parent and no drawer toggle
     * is attached. Otherwise the toggle links the toolbar's drawer icon to the drawer, syncState
     * matches that icon to the drawer's current state, and the root activity supplies both the
     * item listener and the menu contents.
     */
    private void setupToolbar() {

        setSupportActionBar(toolbar);

        if (getRootActivity() == null) {
            ViewGroup parent = (ViewGroup) navigationView.getParent();
            parent.removeView(navigationView);
            return;
        }

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        // The drawer starts closed.
        drawer.closeDrawers();

        navigationView.setNavigationItemSelectedListener(getRootActivity().navListener);
        getRootActivity().setupSideMenu(navigationView);
    }


    /**
     * Warns and returns false when no house exists; the alert passes request code 0, which
     * retornoDialago ignores.
     */
    private Boolean verificaCasaCadastrada() {
        if (casas.size() == 0) {
            Alerta.mostrarAtencao(AZGestorActivity.this, "Atenção, nenhuma casa cadastrada.", 0, false);

            return false;
        } else {
            return true;
        }

    }

    /**
     * Disables the backup item first, so it stays off unless statusCurentSchedule later gets
     * schedules back. When checkServerParams reports true, the company for the current house is
     * loaded, its id is parsed to an int (a non-numeric id throws NumberFormatException), stored
     * on the house and saved through alterarCasa, and the contract lookup then starts with that
     * id. A false result leaves the item disabled.
     */
    private void verificaCodEmpresaBKp() {

        bkpMenu.setEnabled(false);
        // With no house there is nothing to check; the welcome alert already tells the user.
        if (casas.size() > 0) {

            checkServerParams(CasaPadrao.getCasa(instance), new DefaultActivity.ServerCallback<Boolean>() {
                @Override
                public void onFinish(Boolean dados) {
                    if (dados) {
                        Empresa empresa = new Empresa();

                        CarregaDadosEmpresa carregaDadosEmpresa = new CarregaDadosEmpresa(AZGestorActivity.this);

                        empresa = carregaDadosEmpresa.getEmpresa(CasaPadrao.getCasa(instance));

                        CasaPadrao.getCasa(instance).setiIdEmpresa(Integer.parseInt(empresa.getsIdEmpresa()));
                        DatabaseHelper.getInstance(AZGestorActivity.this).alterarCasa(CasaPadrao.getCasa(instance));
                        getInfoContrato(Integer.toString(CasaPadrao.getCasa(instance).getiIdEmpresa()));
                    }
                }
            });
        }
    }

    /**
     * Looks up the module buttons, the house button and the drawer views; the other setup methods
     * dereference these fields, so this has to run before them.
     */
    @Override
    protected void initLayout() {
        botaoVendas = (Button) findViewById(R.id.bt_start1);
        botaoContas = (Button) findViewById(R.id.bt_start2);
        botaoProfissionais = (Button) findViewById(R.id.bt_start3);
        botaoClientes = (Button) findViewById(R.id.bt_start4);
        botaoCadastros = (Button) findViewById(R.id.bt_start5);
        botaoCaixas = (Button) findViewById(R.id.bt_start6);

        botaoCasas = (Button) findViewById(R.id.bt_bottom1);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
    }

    /**
     * Sets labels and top icons for the six module buttons; the title comes from the app type,
     * which BaseActivity sets to AZGestor.
     */
    protected void setupTexts() {
        botaoVendas.setText("Vendas");
        botaoContas.setText("Contas");
        botaoProfissionais.setText("Profissionais");
        botaoClientes.setText("Clientes");
        botaoCadastros.setText("Cadastros");
        botaoCaixas.setText("Caixas");

        botaoVendas.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.shopping_basket_1, 0, 0);
        botaoContas.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.savings_box, 0, 0);
        botaoProfissionais.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.hairdresser, 0, 0);
        botaoClientes.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.female, 0, 0);
        botaoCadastros.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.scissors_comb, 0, 0);
        botaoCaixas.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cashier_machine, 0, 0);

        setTitle(azAppType().toString());
    }

    /**
     * Fetches the contracts of a company id asynchronously; a network failure shows a toast and
     * leaves the backup item disabled.
     */
    public void getInfoContrato(String codEmpresa) {

        RetrofitUtils retrofitUtils = new RetrofitUtils(1);

        retrofitUtils.retrofit.create(iServiceDadosRetrofit.class).getInformacaoContrato(codEmpresa).enqueue(new Callback<List<Contract>>() {
            @Override
            public void onResponse(Call<List<Contract>> call, Response<List<Contract>> response) {
                // Unsuccessful responses and empty bodies or lists are ignored, which leaves the
                // backup menu disabled.
                if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                    // The list is known to be non-empty, so a contract is always picked: for
                    // products 10, 95, 93 the loop breaks at index 1, and for 10, 20 it ends on
                    // the last entry, 20.
                    List<Contract> lCont = response.body();
                    Contract curretnContract = null;

                    // usa o primeiro contrato dos produtos 93 ou 95, senão o último da lista
                    for (int i = 0; i < lCont.size(); i++) {
                        curretnContract = lCont.get(i);

                        if (curretnContract.getProduct().equals("93") || curretnContract.getProduct().equals("95"))
                            break;

                    }


                    // statusCurentSchedule only enqueues its request, so Clientebkp is filled in
                    // below before that response can enable the backup item that reads it.
                    statusCurentSchedule(curretnContract.getId());

                    if (Clientebkp == null)
                        Clientebkp = new BKPOnLine();

                    // Both ids are parsed from strings; a non-numeric value throws
                    // NumberFormatException here.
                    Clientebkp.setiIdCliente(Integer.parseInt(codEmpresa));
                    Clientebkp.setiIdContrato(Integer.parseInt(curretnContract.getId()));

                }
            }

            @Override
            public void onFailure(Call<List<Contract>> call, Throwable t) {
                Toast.makeText(getBaseContext(), "Não foi possivel obter o status do serviço de backup, verifique a conexão com a internet.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Back first closes an open drawer and only otherwise leaves the screen.
     */
    @Override
    public void onBackPressed() {

        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else
            super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setupTexts, setupToolbar and setActionListeners below use the views that initLayout
        // fetches, and this class never calls initLayout itself, so the layout is set before
        // super.onCreate.
        setContentView(R.layout.lout_start_screen);
        super.onCreate(savedInstanceState);


        this.fecharErro = false;

        setupTexts();
        setupToolbar();
        setActionListeners();


    }

    /**
     * Keeps the backup item so later resumes and house changes can reset its icon and rerun the
     * status chain; returning true makes the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        bkpMenu = menu.findItem(R.id.menubackup);

        super.onCreateOptionsMenu(menu);

        // A menu without the backup item skips the status check entirely.
        if (bkpMenu != null)
            verificaCodEmpresaBKp();

        return true;
    }

    /**
     * With a root activity, back closes an open drawer and stops there by returning false; with
     * the drawer shut it restarts the application through the root and still passes the key on to
     * the superclass, whose back handling finishes this screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (getRootActivity() != null && keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
                return false;
            }

            getRootActivity().restartApplication(this);
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * A null item and any unrecognised id return true with no action; settings and the schedule
     * list open through the shared startActivity below, while about and exit return early. The
     * schedule list receives the contract id kept in Clientebkp as a string.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item != null) {
            Intent it;

            if (item.getItemId() == R.id.menuconfig) {

                it = new Intent(getBaseContext(), ConfiguracoesActivity.class);

            } else if (item.getItemId() == R.id.menusobre) {
                Sobre.mostrar(this);
                return true;
            } else if (item.getItemId() == R.id.menusair) {
                this.moveTaskToBack(true);
                return true;
            } else if (item.getItemId() == R.id.menubackup) {

                it = new Intent(getBaseContext(), ListaScheduleBkp.class);
                it.putExtra("idContrato", Integer.toString(Clientebkp.getiIdContrato()));
            } else
                return true;

            startActivity(it);
        }

        return true;
    }

    @Override
    protected void onResume() {
        // Runs first so the house list and current house are fresh before the backup check reads
        // them.
        carregaCasas();

        if (bkpMenu != null) {
            // Resetting the icon stops the previous status from showing while the new check runs.
            bkpMenu.setIcon(R.drawable.bkp_default);
            verificaCodEmpresaBKp();
        }
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Only request code 1, sent with the welcome alert, opens the house editor; the answer itself
     * and every other code are ignored.
     */
    @Override
    public void retornoDialago(int requestCode, int resposta) {
        switch (requestCode) {
            case 1:
                cadastrarPrimeiraCasa();
                break;
        }
    }

    /**
     * Runs only when the current house has a nonzero company id. Its response reduces the list to
     * one schedule through retrofitUtils.getSchedule, enables the backup item and maps the parsed
     * status to an icon: 2 gives the warning icon, and any number besides 1, 2 and 3 gives the
     * default icon.
     */
    public void statusCurentSchedule(String idContrato) {


        if (CasaPadrao.getCasa(instance).getiIdEmpresa() != 0) {

            try {
                RetrofitUtils retrofitUtils = new RetrofitUtils(2);

                retrofitUtils.retrofit.create(iServiceDadosRetrofit.class).getInformacaoSchedules(idContrato).enqueue(new Callback<List<Schedule>>() {
                    @Override
                    public void onResponse(Call<List<Schedule>> call, Response<List<Schedule>> response) {
                        // An unsuccessful response or one without a body leaves the item disabled.
                        if (response.isSuccessful() && response.body() != null) {
                            List<Schedule> lSchedules = response.body();

                            BkpAgendamento curretSchedule = null;
                            curretSchedule = retrofitUtils.getSchedule(lSchedules);


                            bkpMenu.setEnabled(true);
                            switch (Integer.parseInt(curretSchedule.getsStatus())) {
                                case 1: //  Concluido
                                    bkpMenu.setIcon(R.drawable.bkp_ok);
                                    break;

                                case 2:
                                    bkpMenu.setIcon(R.drawable.bkp_warning);
                                    break;

                                case 3://   erro
                                    bkpMenu.setIcon(R.drawable.bkp_erro);
                                    break;

                                default:
                                    bkpMenu.setIcon(R.drawable.bkp_default);
                                    break;

                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<List<Schedule>> call, Throwable t) {
                        Toast.makeText(getBaseContext(), "Não foi possivel obter o status do serviço de backup, verifique a conexão com a internet.", Toast.LENGTH_LONG).show();
                    }
                });
            } catch (Exception e) {
                Toast.makeText(getBaseContext(), "Não foi possivel obter o status do serviço de backup, verifique a conexão com a internet.", Toast.LENGTH_LONG).show();
            }
        }
    }

}
