package br.com.valridex.azgestor.activities;

import android.graphics.Color;
import android.os.Bundle;

import br.com.valridex.azgestor.pojo.GraficoItem;
import br.com.valridex.azgestor.pojo.GraficoLista;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.LegendRenderer;
import com.jjoe64.graphview.helper.DateAsXAxisLabelFormatter;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Mostra o gráfico da tela de dados que a abriu (extra "base"): uma linha por série de
 * getGrafico(), com a descrição da série na legenda e as datas no eixo X.
 */
public class GraficoActivity extends BaseActivity {

    // Uma cor por série, na ordem em que as séries foram adicionadas.
    private static final int[] CORES = {Color.BLUE, Color.RED, Color.GREEN, Color.MAGENTA, Color.CYAN};

    /**
     * The view is the whole content of the screen; every series, the title, the legend and the
     * axes are set on it in onCreate.
     */
    private GraphView grafico;

    @Override
    protected void initLayout() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        grafico = new GraphView(this);
        setContentView(grafico);

        // The opener must put a BaseTelaDadosActivity under the "base" extra; nothing here handles
        // a missing extra.
        BaseTelaDadosActivity base = (BaseTelaDadosActivity) getIntent().getExtras().getParcelable("base");

        GraficoLista graficoLista = base.getGrafico();
        // Primeira e última data dos pontos de todas as séries: a janela do eixo X.
        double primeira = Double.MAX_VALUE;
        // This is -Double.MAX_VALUE, not Double.MIN_VALUE, which is the smallest positive double.
        // With no points, primeira stays above ultima and the manual window is skipped.
        double ultima = -Double.MAX_VALUE;

        for (int i = 0; i < graficoLista.size(); i++) {
            List<GraficoItem> itens = graficoLista.getLista(i);

            // A GraphView exige os pontos em ordem crescente de data, como vêm do servidor.
            DataPoint[] pontos = new DataPoint[itens.size()];
            for (int j = 0; j < itens.size(); j++) {
                // The Date becomes X in milliseconds (getTime), so primeira and ultima are
                // millisecond values.
                pontos[j] = new DataPoint(itens.get(j).getData(), itens.get(j).getValor());
                primeira = Math.min(primeira, pontos[j].getX());
                ultima = Math.max(ultima, pontos[j].getX());
            }

            LineGraphSeries<DataPoint> serie = new LineGraphSeries<DataPoint>(pontos);
            serie.setTitle(graficoLista.getDescricao(i));
            // The modulo cycles the five colors: the sixth series (i = 5) is blue again and the
            // seventh is red.
            serie.setColor(CORES[i % CORES.length]);
            grafico.addSeries(serie);
        }

        grafico.setTitle(base.getDecricaoGrafico());

        grafico.getLegendRenderer().setVisible(true);
        grafico.getLegendRenderer().setAlign(LegendRenderer.LegendAlign.TOP);

        // Datas no formato escolhido pela tela de dados (dia ou mês); o arredondamento "humano"
        // do eixo X não vale para datas.
        grafico.getGridLabelRenderer().setLabelFormatter(new DateAsXAxisLabelFormatter(this, new SimpleDateFormat(base.getFormatoDataGrafico())));
        grafico.getGridLabelRenderer().setNumHorizontalLabels(3);
        // The arguments are (x, y): rounding stays on for the value axis only.
        grafico.getGridLabelRenderer().setHumanRounding(false, true);

        // Com datas, a janela automática arredonda e corta pontos: vai da primeira à última data.
        // Uma data só fica na janela automática, que não tem largura zero.
        if (primeira < ultima) {
            grafico.getViewport().setXAxisBoundsManual(true);
            grafico.getViewport().setMinX(primeira);
            grafico.getViewport().setMaxX(ultima);
        }
    }
}
