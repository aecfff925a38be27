/*
 * Search screen for products. carregarResultados fills lista from the typed parameter and the
 * "ativos" filter, and carregarDetalhes fills listaDetalhes with the record of the chosen item id.
 */
package br.com.valridex.azgestor.activities;

import android.os.Bundle;

import br.com.valridex.azgestor.R;
import br.com.valridex.azgestor.carregadados.CarregaDadosProdutos;

public class ProdutosPesquisaActivity extends BaseTelaPesquisaActivity {

    private CarregaDadosProdutos carregaDadosProdutos;
    private String ativos;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.tela_pesquisa);

        // getExtras is null without a bundle; ProdutosActivity supplies one with "ativos" when it
        // opens this screen.
        ativos = this.getIntent().getExtras().getString("ativos");

        configurarTela("Cadastros", "Produtos");

    }

    @Override
    protected void carregarDetalhes(int idItem) {
        // The loader is created on first use; each search in carregarResultados replaces it.
        if (carregaDadosProdutos == null)
            carregaDadosProdutos = new CarregaDadosProdutos(this);

        listaDetalhes = carregaDadosProdutos.getListaProdutosCadastro(idItem);
    }

    @Override
    protected void carregarResultados(String parametro) {
        carregaDadosProdutos = new CarregaDadosProdutos(this);
        lista = carregaDadosProdutos.getListaProdutosBusca(parametro, ativos);
    }
}
