/*
 * Base for search screens. A query, typed or filled in from a barcode result, runs through
 * pesquisar, which calls the subclass's carregarResultados on a worker thread and binds the
 * resulting lista on the UI thread. Tapping a row with a non-zero tag loads its details the same
 * way through carregarDetalhes and then opens DetalhesActivity, handing it this activity and the
 * row code. configurarTela must run before any search, since it finds the views and installs the
 * listeners.
 */
package br.com.valridex.azgestor.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import br.com.valridex.azgestor.R;
import br.com.valridex.azlib.utils.Alerta;
import br.com.valridex.azlib.utils.CasaPadrao;

import java.util.HashMap;

public class BaseTelaPesquisaActivity extends BaseActivity {

    protected ListView listaInformacoes;
    protected ImageButton botaoCodigoDeBarras;
    protected ImageButton botaoPesquisa;
    protected EditText editPesquisa;
    protected TextView txtSub1;
    protected TextView txtSub2;
    protected TextView txtSub3;

    /**
     * The field is trimmed in place, and a blank search does nothing. The text is read here, on
     * the UI thread, so later edits do not change the query.
     */
    private void pesquisar() {
        editPesquisa.setText(editPesquisa.getText().toString().trim());

        if (editPesquisa.getText().toString().equals("")) {
            return;
        }

        // The loading indicator turns on before the query is captured. It is turned off on the UI
        // thread once carregarResultados returns.
        carregando(true);
        final String pesquisado = editPesquisa.getText().toString();

        Thread thread= new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread; whatever lista this leaves is only read after returning
                // to the UI thread.
                carregarResultados(pesquisado);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        carregando(false);

                        // A null lista leaves the previous adapter in place. An empty result still
                        // binds the empty adapter and shows the "Nenhum registro encontrado"
                        // warning.
                        if(lista != null) {
                            listaInformacoes.setAdapter(lista.getAdapter());

                            if (lista.getAdapter().getCount() == 0) {
                                Alerta.mostrarAtencao(BaseTelaPesquisaActivity.this, "Nenhum registro encontrado", 0, false);
                            }
                        }
                    }
                });
            }
        });
        thread.start();
    }

    @Override
    protected void initLayout() {
        listaInformacoes   = findViewById(R.id.listaInformacoes);
        botaoCodigoDeBarras = findViewById(R.id.botaoCodigoDeBarras);
        botaoPesquisa      = findViewById(R.id.botaoPesquisa);
        txtSub1            = findViewById(R.id.txt_sub1);
        txtSub2            = findViewById(R.id.txt_sub2);
        txtSub3            = findViewById(R.id.txt_sub3);
        editPesquisa       = findViewById(R.id.editPesquisa);
    }

    /**
     * Subclass hooks; both are called on worker threads, so they must not touch views.
     */
    protected void carregarResultados(String pesquisado) {
    }

    protected void carregarDetalhes(int codigo) {
    }

    protected void configurarTela(final String tag, final String descricao) {
        initLayout();

        txtSub1.setText(CasaPadrao.getCasa(this).getDescricao());
        txtSub3.setText("");
        // datas is cleared, so the third subtitle line is always collapsed below.
        this.datas = "";
        instance = this;

        // An empty description collapses the second subtitle line.
        if (descricao.equals("")) {
            txtSub2.setHeight(0);
        } else {
            txtSub2.setText(descricao);
        }

        if (datas.equals("")) {
            txtSub3.setHeight(0);
        } else {
            txtSub3.setText(datas);
        }

        botaoCodigoDeBarras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                capturaCodigoDeBarras(view);
            }
        });

        botaoPesquisa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Hides the keyboard before searching so it does not cover the results.
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editPesquisa.getWindowToken(), 0);

                pesquisar();
            }
        });

        editPesquisa.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes only the keyboard's search action; any other action returns false so
                // the field handles it normally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    pesquisar();

                    return true;
                }

                return false;
            }
        });

        listaInformacoes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                HashMap<String, String> item = (HashMap<String, String>)
                        lista.getAdapter().getItem(index);
                int origem = Integer.parseInt(item.get("tag"));

                if (origem != 0) {
                    abrirDetalhesRegistro(origem);
                }
            }
        });

        // Replaces the listener set just above
        listaInformacoes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Loads the row's details in the background, then always opens DetalhesActivity. It
            // passes the subtitle text as "descricao" and the code as "clientID".
            public void onItemClick(AdapterView<?> parent, View view, final int index, long id) {
                HashMap<String, String> item = (HashMap<String, String>)
                        lista.getAdapter().getItem(index);
                // The row's numeric tag; 0 means there are no details.
                final int codigo = Integer.parseInt(item.get("tag"));

                if (codigo != 0) {
                    carregando(true);

                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            carregarDetalhes(codigo);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    carregando(false);

                                    Intent intent = new Intent(getBaseContext(), DetalhesActivity.class);
                                    intent.putExtra("base", BaseTelaPesquisaActivity.this);
                                    intent.putExtra("descricao", txtSub2.getText());
                                    intent.putExtra("clientID", codigo);
                                    startActivity(intent);
                                }
                            });
                        }
                    });
                    thread.start();
                }
            }
        });
    }

    /**
     * Runs the same load-then-open sequence as a row tap, for callers that already hold a record
     * code. The code is passed as "clientID".
     */
    protected void abrirDetalhesRegistro(final int codigo) {
        carregando(true);

        Thread thread= new Thread(new Runnable() {
            @Override
            public void run() {
                carregarDetalhes(codigo);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        carregando(false);

                        Intent intent = new Intent(getBaseContext(), DetalhesActivity.class);
                        intent.putExtra("base", BaseTelaPesquisaActivity.this);
                        intent.putExtra("descricao","oi");
                        intent.putExtra("clientID",codigo);
                        startActivity(intent);
                    }
                });
            }
        });
        thread.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Handles only a successful result with request code 9980; every other result is ignored.
        if (resultCode == RESULT_OK && requestCode == 9980) {
            try {
                Bundle  bundle = intent.getExtras();
                // Reads the scanned text from the "SCAN_RESULT" extra. An empty or missing value
                // changes nothing, and any exception, such as absent extras, is printed and
                // swallowed.
                String codigoLido = bundle.getString("SCAN_RESULT");

                if (editPesquisa != null && !TextUtils.isEmpty(codigoLido)) {
                    // Fills the field before calling pesquisar so the usual trim and blank check
                    // apply to scanned codes too.
                    editPesquisa.setText(codigoLido);

                    pesquisar();
                }
            } catch (Exception erro) {
                erro.printStackTrace();
            }
        }
    }
}
