/*
 * Shows a detail screen whose content comes from the BaseActivity that launched it, which arrives
 * as a parcelable "base" extra and supplies the detail list, date text, title and sort fields.
 * onCreate binds the views, fills the header texts, attaches the base's list adapter and wires the
 * send, sort and item-click handlers. Sorting asks the base to reorder its details, then re-reads
 * the list and attaches its adapter again. Tapping a row dispatches on its "tag" value to a phone
 * call, an email chooser or the records screen, with selectedItem carrying the tapped row into
 * makeCall.
 */
package br.com.valridex.azgestor.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import br.com.valridex.azgestor.R;
import br.com.valridex.azgestor.pojo.CampoOrdenar;
import br.com.valridex.azlib.utils.CasaPadrao;
import br.com.valridex.azlib.utils.Lista;
import br.com.valridex.azlib.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class DetalhesActivity extends BaseActivity {
    private Lista lista;
    private ListView listaInformacoes;
    private TextView textoCasa;
    private TextView textoDescricao;
    private TextView textoData;
    private Button botaoEnviar;
    private Button botaoOrdenar;
    private BaseActivity base;
    /**
     * Key of the field chosen in the sort dialog; it is reset to the first field each time the
     * dialog opens, so both sort buttons always have a field to use.
     */
    private String campoOrdenado;
    private int clientID;
    private LinearLayout layoutOrdenar;

    /**
     * Row last tapped in the list; makeCall reads its "title", so it must be set by the item-click
     * handler before makeCall runs.
     */
    HashMap<String, String> selectedItem;

    @Override
    protected void initLayout() {
        listaInformacoes = (ListView) findViewById(R.id.listaInformacoes);
        botaoEnviar = (Button) findViewById(R.id.botaoEnviar);
        botaoOrdenar = (Button) findViewById(R.id.botaoOrdenar);
        textoCasa = (TextView) findViewById(R.id.txt_sub1);
        textoDescricao = (TextView) findViewById(R.id.txt_sub2);
        textoData = (TextView) findViewById(R.id.txt_sub3);
        layoutOrdenar = (LinearLayout) findViewById(R.id.layoutOrdenar);
    }

    protected void openRecords(int id){
        // Passes this activity as the "base" extra along with the client id, the same extra keys
        // this screen reads in onCreate.
        Intent intent = new Intent(getBaseContext(), RecordsActivity.class);
        intent.putExtra("base", this);
        intent.putExtra("descricao", "Prontuários");
        intent.putExtra("clientID", id);
        startActivity(intent);
    }

    @Override
    public void makeCall() {
        // For phone rows the "title" entry holds the number text, which goes through
        // Utils.extrairNumeros before it is built into the tel: URI.
        String telefone = selectedItem.get("title");
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + Utils.extrairNumeros(telefone)));
        // ACTION_CALL needs CALL_PHONE, so without the grant the method returns without placing
        // the call.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detalhes);

        // Must follow setContentView, otherwise findViewById in initLayout finds none of the
        // views.
        initLayout();

        Bundle extras = getIntent().getExtras();

        // The screen depends entirely on this extra; if it is absent, the base calls below fail.
        base = extras.getParcelable("base");

        String descricao = extras.getString("descricao");

        clientID = extras.getInt("clientID");

        textoCasa.setText("Casa: " + CasaPadrao.getCasa(this).getDescricao());
        textoDescricao.setText(descricao);

        // An empty date string collapses the date view to zero height rather than leaving a blank
        // line.
        if (base.getDatas().equals(""))
            textoData.setHeight(0);
        else
            textoData.setText(base.getDatas());

        // Kept in a field because the sort handlers replace it and the item-click handler reads
        // rows from its current adapter.
        lista = base.getListaDetalhes();

        listaInformacoes.setAdapter(lista.getAdapter());

        botaoEnviar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads the description and date from the views at click time; when no dates were
                // given, the collapsed date view still holds empty text.
                enviarRelatorio(lista, base.getTitulo(),
                        textoDescricao.getText().toString(),
                        textoData.getText().toString());
            }

        });

        // A null list hides the whole sort bar, while an empty list only disables the button.
        final List<CampoOrdenar> campos = base.getListaCamposOrdenar();

        if (campos != null) {

            final int tamanho = campos.size();

            if (tamanho == 0) {
                botaoOrdenar.setEnabled(false);
            } else {
                botaoOrdenar.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Labels are built in campos order, so a dialog index maps straight back
                        // to campos.get(index).
                        String[] descricoes = new String[tamanho];
                        for (int i = 0; i < tamanho; i++) {
                            CampoOrdenar campoOrdenar = campos.get(i);
                            descricoes[i] = campoOrdenar.getDescricao();
                        }

                        // o primeiro campo é selecionado por padrão
                        CampoOrdenar campoOrdenar = campos.get(0);
                        campoOrdenado = campoOrdenar.getCampo();

                        AlertDialog.Builder builder = new AlertDialog.Builder(DetalhesActivity.this);
                        builder.setTitle("Selecione uma campo:");
                        // Item 0 is pre-checked to match the default set just above; picking item
                        // 2, for example, stores campos.get(2).getCampo().
                        builder.setSingleChoiceItems(descricoes, 0, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int selecionado) {
                                CampoOrdenar campoOrdenar = campos.get(selecionado);
                                campoOrdenado = campoOrdenar.getCampo();
                            }
                        });
                        AlertDialog alert = builder.create();

                        alert.setButton("Cres.", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The boolean selects the direction: false here for ascending,
                                // true under "Decres.". The list is then re-fetched and its
                                // adapter set again so the view shows the new order.
                                base.reordenaDetalhes(0, campoOrdenado, false);
                                lista = base.getListaDetalhes();

                                listaInformacoes.setAdapter(lista.getAdapter());
                                dialog.dismiss();

                            }
                        });
                        alert.setButton2("Decres.", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                base.reordenaDetalhes(0, campoOrdenado, true);
                                lista = base.getListaDetalhes();

                                listaInformacoes.setAdapter(lista.getAdapter());
                                dialog.dismiss();

                            }
                        });
                        alert.setButton3("Cancelar", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alert.show();

                    }
                });
            }
        } else {
            // Zero width and height params hide the sort bar when the base offers no sort fields.
            layoutOrdenar.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        }

        listaInformacoes.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // Adapter items are string maps whose "tag" chooses the action and whose "title"
                // or "caption" carries the phone number or email address.
                selectedItem = (HashMap<String, String>) lista.getAdapter().getItem(position);

                // A missing or non-numeric tag makes parseInt throw; numeric tags other than 1, 2
                // or 3 fall through the switch and do nothing.
                int tag = Integer.parseInt(selectedItem.get("tag"));

                switch (tag) {


                    case 1: //tel

                        // With the permission already granted the call starts right away;
                        // otherwise the system prompt is shown and this tap places no call.
                        if (ContextCompat.checkSelfPermission(DetalhesActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            makeCall();
                        } else {
                            // The request code must match whatever handles the permission result;
                            // the call is placed only once the permission is granted.
                            ActivityCompat.requestPermissions(DetalhesActivity.this, new String[] {Manifest.permission.CALL_PHONE},
                                    MY_PERMISSIONS_REQUEST_CALL_PHONE);
                        }

                        break;
                    case 2: //email
                    {
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);

                        // The row's "caption" becomes the single recipient; the subject and body
                        // are left empty, and the chooser lets the user pick the mail app.
                        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { selectedItem.get("caption") });
                        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                        emailIntent.setType("plain/text");
                        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");

                        startActivity(Intent.createChooser(emailIntent, "Enviar email..."));
                        break;
                    }


                    case 3: //prontuario

                        // clientID comes from the extras and is 0 when the launcher supplied none,
                        // since getInt defaults to 0.
                        openRecords(clientID);

                        break;
                }
            }

        });

    }
}
