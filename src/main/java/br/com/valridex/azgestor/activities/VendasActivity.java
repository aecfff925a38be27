/*
 * Shows sales for the period held by the base data screen as a summary, a chart and five detail
 * views. carregarResumo, carregarDados and carregarDetalhes all read dataInicio and dataFim and
 * share one lazily created CarregaDadosVendas loader. Each detail case sets a title and the
 * sortable fields, and reordenaDetalhes re-sorts through that same loader.
 */
package br.com.valridex.azgestor.activities;

import android.os.Bundle;

import br.com.valridex.azgestor.R;
import br.com.valridex.azgestor.carregadados.CarregaDadosVendas;
import br.com.valridex.azgestor.pojo.CampoOrdenar;

public class VendasActivity extends BaseTelaDadosActivity {

    /**
     * Created on first use by whichever load method runs first, then reused.
     */
    CarregaDadosVendas carregaDadosVendas;

    @Override
    protected void carregarDetalhes(int idDetalhe) {

        if (carregaDadosVendas == null)
            carregaDadosVendas = new CarregaDadosVendas(this);

        // The list is fetched before the switch, so an unknown idDetalhe still loads a list but
        // adds no title or sort fields.
        listaDetalhes = carregaDadosVendas.getListaVendasDetalhes(idDetalhe, dataInicio, dataFim);

        switch (idDetalhe) {
            case 1:
                descricaoDetalhes = "Vendas no período";
                this.listaCamposOrdenar.add(new CampoOrdenar("Data", "getDataVendas"));
                this.listaCamposOrdenar.add(new CampoOrdenar("Valor", "getValor"));
            break;
            case 2:
                descricaoDetalhes = "Serviços";
                this.listaCamposOrdenar.add(new CampoOrdenar("Código", "getCodigo"));
                this.listaCamposOrdenar.add(new CampoOrdenar("Descrição", "getDescricao"));
                this.listaCamposOrdenar.add(new CampoOrdenar("Quantidade", "getQuantidade"));
                this.listaCamposOrdenar.add(new CampoOrdenar("Valor", "getValor"));
            break;
            case 3:
                descricaoDetalhes = "Produtos";
                this.listaCamposOrdenar.add(new CampoOrdenar("Código", "getCodigo"));
                this.listaCamposOrdenar.add(new CampoOrdenar("Descrição", "getDescricao"));
                this.listaCamposOrdenar.add(new CampoOrdenar("Quantidade", "getQuantidade"));
                this.listaCamposOrdenar.add(new CampoOrdenar("Valor", "getValor"));
            break;
            case 4:
                descricaoDetalhes = "Pacotes";
                this.listaCamposOrdenar.add(new CampoOrdenar("Código", "getCodigo"));
                this.listaCamposOrdenar.add(new CampoOrdenar("Descrição", "getDescricao"));
                this.listaCamposOrdenar.add(new CampoOrdenar("Quantidade", "getQuantidade"));
                this.listaCamposOrdenar.add(new CampoOrdenar("Valor", "getValor"));
            break;
            case 5:
                // The package-session view has no value field, so only code, description and
                // quantity can be sorted.
                descricaoDetalhes = "Sessões de pacotes";
                this.listaCamposOrdenar.add(new CampoOrdenar("Código", "getCodigo"));
                this.listaCamposOrdenar.add(new CampoOrdenar("Descrição", "getDescricao"));
                this.listaCamposOrdenar.add(new CampoOrdenar("Quantidade", "getQuantidade"));
            break;
            default:
            break;
        }
    }

    @Override
    protected void carregarDados() {

        // The chart caption is set before the loader call, so it is in place even if the query
        // fails.
        decricaoGrafico = "Gráfico de vendas";

        if (carregaDadosVendas == null)
            carregaDadosVendas = new CarregaDadosVendas(this);

        grafico = carregaDadosVendas.getListaVendasGrafico(dataInicio, dataFim);
    }

    @Override
    protected void carregarResumo() {

        if (carregaDadosVendas == null)
            carregaDadosVendas = new CarregaDadosVendas(this);

        lista = carregaDadosVendas.getListaVendasResumo(dataInicio, dataFim);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.tela_dados);

        // The two true flags presumably enable the period and chart features, which the other
        // shown screens pass as false.
        configurarTela("Vendas", "", true, true);
    }

    @Override
    public void reordenaDetalhes(int id, String campo, Boolean decrecente) {

        // Relies on the loader created by an earlier load call; id is ignored and campo is the
        // getter name from CampoOrdenar.
        listaDetalhes = carregaDadosVendas.ordenaListaVendasDetalhes(campo, decrecente);
    }
}
