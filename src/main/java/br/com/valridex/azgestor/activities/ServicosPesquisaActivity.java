/*
 * Searches services, limited by the "ativos" value from the intent. The base search screen calls
 * carregarResultados with the search text to fill the result list and carregarDetalhes for a
 * selected item, both through a CarregaDadosServicos loader.
 */
package br.com.valridex.azgestor.activities;

import android.os.Bundle;

import br.com.valridex.azgestor.R;
import br.com.valridex.azgestor.carregadados.CarregaDadosServicos;

public class ServicosPesquisaActivity extends BaseTelaPesquisaActivity {

    private String ativos;

    private CarregaDadosServicos carregaDadosServicos;

    @Override
    protected void carregarDetalhes(int idDetalhe) {

        if (carregaDadosServicos == null)
            carregaDadosServicos = new CarregaDadosServicos(this);

        // The detail query takes only the id; ativos does not apply here.
        listaDetalhes = carregaDadosServicos.getListaServicosCadastro(idDetalhe);
    }

    @Override
    protected void carregarResultados(String pesquisado) {

        // Unlike carregarDetalhes, each search builds a fresh loader, replacing any earlier one.
        carregaDadosServicos = new CarregaDadosServicos(this);
        lista = carregaDadosServicos.getListaServicosBusca(pesquisado, ativos);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Bundle extra = getIntent().getExtras();

        setContentView(R.layout.tela_pesquisa);

        ativos = extra.getString("ativos");

        configurarTela("Cadastros", "Serviços");
    }
}
