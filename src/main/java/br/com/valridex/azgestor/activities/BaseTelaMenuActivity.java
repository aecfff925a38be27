/*
 * Base for menu screens that list a fixed set of entries and offer a filter of active, inactive or
 * both. configurarTela binds the list, which the subclass must build in lista before calling it,
 * sets the header texts and installs the listeners. The three filter buttons only change
 * tipoEscolhido and its highlight. getDescricaoTipo turns that choice into a label that subclasses
 * pass on when a tapped row reaches carregarDetalhes on the UI thread.
 */
package br.com.valridex.azgestor.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import br.com.valridex.azgestor.pojo.CampoOrdenar;
import br.com.valridex.azlib.utils.CasaPadrao;

import java.util.ArrayList;
import java.util.HashMap;

public class BaseTelaMenuActivity extends BaseActivity {

    /**
     * Values of tipoEscolhido; each one selects one filter button to highlight and one label in
     * getDescricaoTipo.
     */
    public static final int ATIVOS   = 0;
    public static final int INATIVOS = 1;
    public static final int AMBOS    = 2;

    protected ListView listaInformacoes;
    protected Button botaoAtivos;
    protected Button botaoInativos;
    protected Button botaoAmbos;
    private int tipoEscolhido;
    protected TextView txtSub1;
    protected TextView txtSub2;
    protected TextView txtSub3;
    protected LinearLayout layoutRodape;

    /**
     * Resets all three buttons to the normal background, then highlights only the chosen one, so
     * exactly one stands out after each change. An unknown value leaves none highlighted.
     */
    private void escolherTipo() {
        botaoAtivos.setBackgroundResource(br.com.valridex.azgestor.R.drawable.primary_round);
        botaoInativos.setBackgroundResource(br.com.valridex.azgestor.R.drawable.primary_round);
        botaoAmbos.setBackgroundResource(br.com.valridex.azgestor.R.drawable.primary_round);

        switch(tipoEscolhido) {
            case ATIVOS:
                botaoAtivos.setBackgroundResource(br.com.valridex.azgestor.R.drawable.accent_round);
                break;
            case INATIVOS:
                botaoInativos.setBackgroundResource(br.com.valridex.azgestor.R.drawable.accent_round);
                break;
            case AMBOS:
                botaoAmbos.setBackgroundResource(br.com.valridex.azgestor.R.drawable.accent_round);
                break;
        }
    }

    @Override
    protected void initLayout() {
        listaInformacoes = findViewById(br.com.valridex.azgestor.R.id.listaInformacoes);
        botaoAtivos      = findViewById(br.com.valridex.azgestor.R.id.botaoAtivos);
        botaoInativos    = findViewById(br.com.valridex.azgestor.R.id.botaoInativos);
        botaoAmbos       = findViewById(br.com.valridex.azgestor.R.id.botaoAmbos);
        txtSub1          = findViewById(br.com.valridex.azgestor.R.id.txt_sub1);
        txtSub2          = findViewById(br.com.valridex.azgestor.R.id.txt_sub2);
        txtSub3          = findViewById(br.com.valridex.azgestor.R.id.txt_sub3);
        layoutRodape     = findViewById(br.com.valridex.azgestor.R.id.layoutRodape);
    }

    protected void carregarDetalhes(int origem) {
    }

    protected void configurarTela(final String tag, final String descricao, Boolean mostrarRodape) {
        initLayout();

        listaCamposOrdenar = new ArrayList<CampoOrdenar>();
        this.descricao     = descricao;
        // datas is cleared here, so txtSub3 is always collapsed further below.
        this.datas         = "";
        instance           = this;
        // Every menu screen starts with Ativos selected.
        tipoEscolhido      = ATIVOS;

        txtSub1.setText(CasaPadrao.getCasa(this).getDescricao());
        escolherTipo();

        // lista must be built before this call, as the subclasses do in onCreate, or this throws a
        // NullPointerException.
        listaInformacoes.setAdapter(lista.getAdapter());

        // An empty description collapses both lower subtitle lines to height 0.
        if (descricao.equals("")) {
            txtSub2.setHeight(0);
            txtSub3.setHeight(0);
        } else {
            txtSub2.setText(descricao);
        }

        if (datas.equals("")) {
            txtSub3.setHeight(0);
        } else {
            txtSub3.setText(datas);
        }

        // When mostrarRodape is false, the footer collapses to a 0 by 0 layout.
        if (!mostrarRodape) {
            layoutRodape.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        }

        botaoAtivos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                tipoEscolhido = ATIVOS;

                escolherTipo();
            }
        });

        botaoInativos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                tipoEscolhido = INATIVOS;

                escolherTipo();
            }
        });

        botaoAmbos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                tipoEscolhido = AMBOS;

                escolherTipo();
            }
        });

        listaInformacoes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                HashMap<String, String> item = (HashMap<String, String>)
                        lista.getAdapter().getItem(index);
                // A row "tag" of 0 means no target. Any other tag goes straight to
                // carregarDetalhes on the UI thread, where subclasses start another screen.
                final int origem = Integer.parseInt(item.get("tag"));

                if (origem != 0) {
                    carregarDetalhes(origem);
                }
            }
        });
    }

    /**
     * Returns the label for the current filter; for example, INATIVOS gives "Inativos", and any
     * other value gives an empty string.
     */
    protected String getDescricaoTipo() {
        String dados = "";

        switch(tipoEscolhido) {
            case ATIVOS:
                dados = "Ativos";
                break;
            case INATIVOS:
                dados = "Inativos";
                break;
            case AMBOS:
                dados = "Ambos";
                break;
        }

        return dados;
    }
}
