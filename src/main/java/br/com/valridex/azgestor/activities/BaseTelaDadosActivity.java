/*
 * Drives a period-based report screen: configurarTela wires the layout, buttons and list, and
 * every period change (Hoje, Mês, a range passed to outroPeriodo, or the initial load) goes
 * through atualizarDados. atualizarDados refreshes the period label, loads the summary on a worker
 * thread and binds it back on the UI thread. Subclasses fill in carregarResumo, carregarDados and
 * carregarDetalhes, which set the shared lista, grafico and listaDetalhes fields that the
 * UI-thread callbacks then read. dataInicio and dataFim hold the shared period. initLayout must
 * run before any view field is used, and configurarTela calls it first.
 */
package br.com.valridex.azgestor.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import br.com.valridex.azgestor.R;
import br.com.valridex.azgestor.pojo.CampoOrdenar;
import br.com.valridex.azgestor.pojo.GraficoLista;
import br.com.valridex.azlib.utils.CasaPadrao;
import br.com.valridex.azlib.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class BaseTelaDadosActivity extends BaseActivity {

    /**
     * Height in pixels given to a non-empty subtitle line. It is set from txtSub1's line height in
     * configurarTela, so setTexto only sizes lines correctly after that.
     */
    private int   textoHeight = 0;
    /**
     * When false, the chart button stays hidden for every period, because atualizarDados only
     * toggles it when this is true.
     */
    protected Boolean mostrarBotaoGrafico = false;
    protected String decricaoGrafico;
    protected String formatoDataGrafico;
    protected Date dataInicio;
    protected Date dataFim;
    protected GraficoLista grafico;
    protected ListView listaInformacoes;
    protected ImageButton botaoGrafico;
    protected Button botaoEnviar;
    protected Button botaoHoje;
    protected Button botaoMes;
    protected Button botaoOutro;
    protected TextView txtSub1;
    protected TextView txtSub2;
    protected TextView txtSub3;
    protected LinearLayout layoutRodape;

    @Override
    protected void initLayout() {
        listaInformacoes = findViewById(R.id.listaInformacoes);
        botaoEnviar      = findViewById(R.id.botaoEnviar);
        botaoGrafico     = findViewById(R.id.botaoGrafico);
        botaoHoje        = findViewById(R.id.botaoHoje);
        botaoMes         = findViewById(R.id.botaoMes);
        botaoOutro       = findViewById(R.id.botaoOutro);
        txtSub1          = findViewById(R.id.txt_sub1);
        txtSub2          = findViewById(R.id.txt_sub2);
        txtSub3          = findViewById(R.id.txt_sub3);
        layoutRodape     = findViewById(R.id.layoutRodape);
    }

    protected void carregarDetalhes(int origem) {
    }

    /**
     * When semDados is true, the footer stays and the send button is disabled and dimmed until the
     * first load. When it is false, the footer collapses and today's data loads at once.
     */
    protected void configurarTela(final String tag, final String descricao, Boolean mostrarBotaoGrafico, final Boolean semDados) {
        this.mostrarBotaoGrafico = mostrarBotaoGrafico;
        initLayout();
        // Sets the height to 1.25 times the line height; for example, a 40 px line gives 50 px.
        textoHeight = (int)(txtSub1.getLineHeight() * 1.25f);

        this.descricao = descricao;
        instance = this;
        listaCamposOrdenar = new ArrayList<CampoOrdenar>();

        setTexto(txtSub1, "Casa: " + CasaPadrao.getCasa(this).getDescricao());
        setTexto(txtSub2, descricao);
        setTexto(txtSub3, "");

        if (semDados) {
            botaoEnviar.setEnabled(false);
            botaoEnviar.setAlpha(0.4f);
        } else {
            layoutRodape.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        }

        // The chart button is hidden at start; atualizarDados shows it later only for ranges whose
        // start and end differ.
        botaoGrafico.setEnabled(false);
        botaoGrafico.setVisibility(View.INVISIBLE);

        botaoEnviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads lista and datas at click time, so it sends whatever summary and period
                // label are current.
                enviarRelatorio(lista, tag, descricao, datas);
            }
        });

        botaoHoje.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Start and end are the same Date, so atualizarDados treats this as a single day
                // and hides the chart button.
                dataInicio = Utils.getCurrentDay();
                dataFim    = dataInicio;

                atualizarDados();
            }
        });

        botaoMes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dataInicio = Utils.getFirstDayOfMonth();
                dataFim    = Utils.getLastDayOfMonth();

                atualizarDados();
            }
        });

        botaoOutro.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The selection screen receives this activity under the "base" extra. outroPeriodo
                // is the public way to apply a range to this screen.
                Intent intent = new Intent(getBaseContext(), SelecionaPeriodoActivity.class);
                intent.putExtra("base", BaseTelaDadosActivity.this);
                startActivity(intent);
            }
        });

        botaoGrafico.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Loads chart data off the UI thread. The chart opens only if carregarDados left
                // grafico non-null, and the loading indicator is cleared either way.
                carregando(true);

                Thread thread= new Thread(new Runnable() {
                    @Override
                    public void run() {
                        carregarDados();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                carregando(false);

                                if (grafico != null) {
                                    abrirGrafico();
                                }
                            }
                        });
                    }
                });
                thread.start();
            }
        });

        listaInformacoes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, final int index, long id) {
                HashMap<String, String> item = (HashMap<String, String>)
                        lista.getAdapter().getItem(index);
                // Each row's "tag" must parse as an int; 0 marks a row without details, and such
                // rows are ignored.
                final int origem = Integer.parseInt(item.get("tag"));

                if (origem != 0) {
                    carregando(true);

                    Thread thread= new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Sort fields are cleared before each load so that carregarDetalhes
                            // adds its own without piling onto those from an earlier tap.
                            listaCamposOrdenar.clear();
                            carregarDetalhes(origem);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    carregando(false);

                                    if (listaDetalhes != null) {
                                        abrirDetalhes();
                                    }
                                }
                            });
                        }
                    });
                    thread.start();
                }
            }
        });

        // In the semDados case, nothing loads until the user picks a period.
        if (!semDados) {
            dataInicio = Utils.getCurrentDay();
            dataFim = dataInicio;

            atualizarDados();
        }
    }

    protected void carregarDados() {
    }

    protected void carregarResumo() {
    }

    protected GraficoLista getGrafico() {
        return grafico;
    }

    public String getDecricaoGrafico() {
        return decricaoGrafico;
    }

    public String getFormatoDataGrafico() {
        return formatoDataGrafico;
    }

    /**
     * An empty text collapses the view to height 0 so it takes no space; any other text gets
     * textoHeight.
     */
    private void setTexto(TextView txt, String texto) {
        txt.setText(texto);
        txt.setHeight(texto.equals("") ? 0 : textoHeight);
    }

    protected void atualizarDados() {
        atualizarPeriodo();

        botaoEnviar.setEnabled(true);
        botaoEnviar.setAlpha(1.0f);

        // Drops the old adapter first so stale rows are not shown while the new summary loads. If
        // carregarResumo leaves lista null, the list stays empty.
        listaInformacoes.setAdapter(null);
        if (mostrarBotaoGrafico) {
            // Example: Hoje gives equal dates and hides the button; Mês gives the first to the
            // last day of the month and shows it.
            if (dataInicio.equals(dataFim)) {
                botaoGrafico.setEnabled(false);
                botaoGrafico.setVisibility(View.INVISIBLE);
            } else {
                botaoGrafico.setEnabled(true);
                botaoGrafico.setVisibility(View.VISIBLE);
            }
        }
        carregando(true);

        Thread thread= new Thread(new Runnable() {
            @Override
            public void run() {
                carregarResumo();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (lista != null) {
                            listaInformacoes.setAdapter(lista.getAdapter());
                        }

                        carregando(false);
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Chooses the date pattern the chart reads through getFormatoDataGrafico. A range inside one
     * month, such as 01/03 to 31/03, gets "dd/MM/yyyy". A range spanning months, such as January
     * to March, gets "MMM/yyyy".
     */
    protected void abrirGrafico() {
        boolean mesmoMesEAno = Utils.isMonthYearEqual(dataInicio, dataFim);

        formatoDataGrafico = mesmoMesEAno ? "dd/MM/yyyy" : "MMM/yyyy";

        Intent intent = new Intent(getBaseContext(), GraficoActivity.class);
        intent.putExtra("base", this);
        startActivity(intent);
    }

    protected void atualizarPeriodo() {
        // Also stores the label in datas, which the send button later passes to enviarRelatorio. A
        // single day shows "Data: ..." and a range shows "De: ... até ...".
        setTexto(txtSub3, datas = dataFim.equals(dataInicio) ? "Data: " + Utils.dateToString(dataInicio) : "De: " + Utils.dateToString(dataInicio) + " até " + Utils.dateToString(dataFim));
    }

    /**
     * Public entry for applying any range: both ends are stored as given, and the screen reloads
     * through atualizarDados.
     */
    public void outroPeriodo(Date pDataInicio, Date pDataFim) {
        dataInicio = pDataInicio;
        dataFim    = pDataFim;

        atualizarDados();
    }
}
