/*
 * Search screen for packages. The base class drives the search, carregarResultados fills lista
 * from the typed parameter filtered by the "ativos" value, and carregarDetalhes fills
 * listaDetalhes for the chosen item id.
 */
package br.com.valridex.azgestor.activities;

import android.os.Bundle;

import br.com.valridex.azgestor.R;
import br.com.valridex.azgestor.carregadados.CarregaDadosPacotes;

public class PacotesPesquisaActivity extends BaseTelaPesquisaActivity {

    private CarregaDadosPacotes carregaDadosPacotes;
    private String ativos;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.tela_pesquisa);

        // getExtras is null when the intent carries no bundle, so this screen must be started with
        // one holding "ativos".
        ativos = this.getIntent().getExtras().getString("ativos");

        configurarTela("Cadastros", "Pacotes");

    }

    @Override
    protected void carregarDetalhes(int idItem) {
        // The loader is created on first use; carregarResultados replaces it on each search.
        if (carregaDadosPacotes == null)
            carregaDadosPacotes = new CarregaDadosPacotes(this);

        listaDetalhes = carregaDadosPacotes.getListaPacotesCadastro(idItem);
    }

    @Override
    protected void carregarResultados(String parametro) {
        carregaDadosPacotes = new CarregaDadosPacotes(this);
        lista = carregaDadosPacotes.getListaPacotesBusca(parametro, ativos);
    }
}
