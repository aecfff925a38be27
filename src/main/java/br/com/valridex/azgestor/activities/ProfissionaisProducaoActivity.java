/*
 * Production-by-period report for professionals. Using the dataInicio and dataFim values from the
 * base class, the three load hooks fill the summary list, the chart data and the detail list. All
 * three share one lazily created loader and the "ativos" filter received from
 * ProfissionaisActivity. reordenaDetalhes re-sorts the detail list through the same loader.
 */
package br.com.valridex.azgestor.activities;

import android.os.Bundle;

import br.com.valridex.azgestor.R;
import br.com.valridex.azgestor.carregadados.CarregaDadosProfissionais;
import br.com.valridex.azgestor.pojo.CampoOrdenar;

public class ProfissionaisProducaoActivity extends BaseTelaDadosActivity {

    private CarregaDadosProfissionais carregaDadosProfissionais;
    private String ativos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tela_dados);

        // getExtras is null without a bundle; the value read here is passed to every loader call
        // below.
        ativos = this.getIntent().getExtras().getString("ativos");

        configurarTela("Profissionais", "Produção por período", true, true);
    }

    @Override
    protected void carregarResumo() {
        // Each hook creates the shared loader if it is still missing, so they can run in any
        // order.
        if (carregaDadosProfissionais == null)
            carregaDadosProfissionais = new CarregaDadosProfissionais(this);

        lista = carregaDadosProfissionais.getListaProfissionaisProducaoTotal(dataInicio, dataFim, ativos);
    }

    @Override
    protected void carregarDados() {
        decricaoGrafico = "Gráfico de rateio";

        if (carregaDadosProfissionais == null)
            carregaDadosProfissionais = new CarregaDadosProfissionais(this);

        grafico = carregaDadosProfissionais.getListaProfissionaisProducaoGrafico(dataInicio, dataFim, ativos);
    }

    @Override
    protected void carregarDetalhes(int idDetalhe) {
        if (carregaDadosProfissionais == null)
            carregaDadosProfissionais = new CarregaDadosProfissionais(this);

        listaDetalhes = carregaDadosProfissionais.getListaProfissionaisProducaoDetalhes(dataInicio, dataFim, ativos);
        descricaoDetalhes = "Produção por período";

        // Each entry pairs a label with a getter name, giving the columns offered for sorting the
        // detail list.
        listaCamposOrdenar.add(new CampoOrdenar("Codigo", "getCodigo"));
        listaCamposOrdenar.add(new CampoOrdenar("Nome", "getNome"));
        listaCamposOrdenar.add(new CampoOrdenar("Função principal", "getFuncaoPrincipal"));
        listaCamposOrdenar.add(new CampoOrdenar("Agendamentos", "getAgendamentos"));
        listaCamposOrdenar.add(new CampoOrdenar("Dias trabalhados", "getDiasTrabalhados"));
        listaCamposOrdenar.add(new CampoOrdenar("Vendas", "getVendas"));
        listaCamposOrdenar.add(new CampoOrdenar("Rateio", "getRateio"));
        listaCamposOrdenar.add(new CampoOrdenar("Saldo", "getSaldo"));
    }

    @Override
    public void reordenaDetalhes(int idDetalhe, String campo, Boolean ordem) {
        // Uses the loader that built the detail list; it has no null check, so carregarDetalhes
        // must have run first.
        this.listaDetalhes = carregaDadosProfissionais.ordenaListaProfissionaisProducaoDetalhes(campo, ordem);
    }
}
