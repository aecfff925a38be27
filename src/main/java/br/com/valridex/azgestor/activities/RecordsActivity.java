/*
 * Shows a client's records in a list, with options to send the list, sort it and open an item's
 * note in an alert. onCreate reads the base activity, a description and "clientID" from the
 * intent, loads the records on a background thread and builds the adapter on the UI thread.
 * Sorting is delegated to the base activity: its sort fields fill a single-choice dialog, and
 * after reordering the list is replaced by the base's detail list. Taps on list items store the
 * selected row, which makeCall later uses.
 */
package br.com.valridex.azgestor.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import br.com.valridex.azgestor.R;
import br.com.valridex.azgestor.carregadados.RecordsLoader;
import br.com.valridex.azgestor.pojo.CampoOrdenar;
import br.com.valridex.azlib.pojo.ItemLista;
import br.com.valridex.azlib.utils.Alerta;
import br.com.valridex.azlib.utils.CasaPadrao;
import br.com.valridex.azlib.utils.Lista;
import br.com.valridex.azlib.utils.Utils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RecordsActivity extends BaseActivity {

    /**
     * Activity passed as a Parcelable extra "base"; it supplies the title, the sort fields, the
     * reordering and the detail list.
     */
    private BaseActivity base;
    private ListView listaInformacoes;
    private Button botaoEnviar;
    private Button botaoOrdenar;
    private TextView textoCasa;
    private TextView textoDescricao;
    private TextView textoData;
    /**
     * Row map of the last tapped item, keyed "title", "tag" and "extra"; null until a row is
     * tapped.
     */
    HashMap<String, String> itemSelecionado;

    private LinearLayout layoutOrdenar;

    /**
     * Getter name of the field chosen in the sort dialog, read by the ascending and descending
     * buttons.
     */
    private String campoOrdenado;
    /**
     * Set only when the background load posts its result, and replaced after each sort.
     */
    private Lista lista;
    @Override
    protected void initLayout() {

        listaInformacoes = (ListView) findViewById(R.id.listaInformacoes);
        botaoEnviar = (Button)findViewById(R.id.botaoEnviar);
        botaoOrdenar = (Button)findViewById(R.id.botaoOrdenar);
        textoCasa = (TextView)findViewById(R.id.txt_sub1);
        textoDescricao = (TextView)findViewById(R.id.txt_sub2);
        textoData = (TextView)findViewById(R.id.txt_sub3);

        layoutOrdenar = (LinearLayout)findViewById(R.id.layoutOrdenar);
    }

    @Override
    public void makeCall() {

        // Depends on a row having been tapped first, since itemSelecionado is set only in the item
        // click listener.
        String telefone = itemSelecionado.get("title");

        // Only the digits of the title are kept, so a value like "(11) 2345-6789" dials
        // "1123456789".
        Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Utils.extrairNumeros(telefone)));
        startActivity(call);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.detalhes);

        initLayout();

        Bundle extra = getIntent().getExtras();

        base = (BaseActivity)extra.getParcelable("base");
        final String descricao = extra.getString("descricao");
        // The key is "clientID", so a caller using any other spelling gets the Bundle default of
        // 0.
        final int clienteId = extra.getInt("clientID");

        textoCasa.setText(CasaPadrao.getCasa(this).getDescricao());
        textoDescricao.setText(descricao);

        carregando(true);

        // The records are read on the worker thread; only the list is built on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // RecordsActivity.this is captured for the loader; the result is made final so the
                // UI-thread runnable can read it.
                final List<ItemLista> listaRecords = new RecordsLoader(RecordsActivity.this).getRecordsList(clienteId);

                runOnUiThread(new Runnable() {

                    public void run() {

                        // The loading indicator stays on until the records are read.
                        carregando(false);
                        lista = new Lista(RecordsActivity.this);

                        List<Map<String, String>> dados = new LinkedList<Map<String, String>>();
                        for (ItemLista item : listaRecords)
                            dados.add( lista.createItem(item) );
                        // Every record goes into one section titled "Prontuários".
                        lista.addSection("Prontuários", dados);

                        listaInformacoes.setAdapter(lista.getAdapter());
                    }
                });
            }
        }).start();

        botaoEnviar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sends the list currently on screen, which after a sort is the base's detail
                // list.
                enviarRelatorio(lista, base.getTitulo(), textoDescricao.getText().toString(), textoData.getText().toString());
            }
        });

        final List<CampoOrdenar> campos = base.getListaCamposOrdenar();

        if (campos != null) {

            final int size = campos.size();

            // An empty field list disables the button, while a null list hides the whole sort bar.
            if (size == 0) {
                botaoOrdenar.setEnabled(false);
            } else {
                botaoOrdenar.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        String[] opcoes = new String[size];

                        for (int i = 0; i < size; i++) {
                            opcoes[i] = campos.get(i).getDescricao();
                        }

                        // The dialog preselects index 0, so campoOrdenado is reset to the first
                        // field each time it opens; otherwise a choice left over from an earlier
                        // dialog would be used.
                        CampoOrdenar primeiroCampo = campos.get(0);
                        campoOrdenado = primeiroCampo.getCampo();

                        AlertDialog.Builder sortDialog = new AlertDialog.Builder(RecordsActivity.this);
                        sortDialog.setTitle("Selecione uma campo:");

                        sortDialog.setSingleChoiceItems(opcoes, 0, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                CampoOrdenar item = campos.get(which);
                                campoOrdenado = item.getCampo();
                            }
                        });

                        AlertDialog dialog = sortDialog.create();

                        dialog.setButton("Cres.", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // Passes id 0 and false for ascending; the descending button
                                // passes true.
                                base.reordenaDetalhes(0, campoOrdenado, false);

                                // The shown list is swapped for the base activity's reordered
                                // detail list and its adapter re-attached.
                                lista = base.getListaDetalhes();
                                listaInformacoes.setAdapter(lista.getAdapter());

                                dialog.dismiss();
                            }
                        });

                        dialog.setButton2("Decres.", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                base.reordenaDetalhes(0, campoOrdenado, true);

                                lista = base.getListaDetalhes();
                                listaInformacoes.setAdapter(lista.getAdapter());

                                dialog.dismiss();
                            }
                        });

                        dialog.setButton3("Cancelar", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                    }
                });
            }

        } else {
            // A zero-by-zero layout collapses the sort bar when the base offers no sort fields.
            layoutOrdenar.setLayoutParams( new LinearLayout.LayoutParams(0, 0) );
        }

        this.listaInformacoes.setOnItemClickListener( new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                itemSelecionado = (HashMap<String, String>) lista.getAdapter().getItem(
                        position);

                // Integer.parseInt throws if "tag" is missing or not numeric; tag 0 means the row
                // has no action.
                int tag = Integer.parseInt(itemSelecionado.get("tag"));

                if (tag != 0) {

                    switch (tag) {

                        // Tag 1 shows the row's "extra" text in a warning alert; other non-zero
                        // tags do nothing.
                        case 1:
                            Alerta.mostrarAtencao( RecordsActivity.this, itemSelecionado.get("extra") , 0, false);
                            break;
                    }
                }
            }
        });
    }
}
