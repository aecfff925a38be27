/*
 * Portrait-only search screen for professionals. carregarResultados fills lista from the typed
 * parameter and the "ativos" filter passed in by ProfissionaisActivity, and carregarDetalhes fills
 * listaDetalhes with the record of the chosen id.
 */
package br.com.valridex.azgestor.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import br.com.valridex.azgestor.R;
import br.com.valridex.azgestor.carregadados.CarregaDadosProfissionais;

public class ProfissionaisPesquisaActivity extends BaseTelaPesquisaActivity {

    private CarregaDadosProfissionais carregaDadosProfissionais;
    private String ativos;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.tela_pesquisa);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // getExtras is null without a bundle; ProfissionaisActivity always attaches one with
        // "ativos".
        ativos = this.getIntent().getExtras().getString("ativos");

        configurarTela("Profissionais", "Cadastro");

    }

    @Override
    protected void carregarDetalhes(int idItem) {

        // The loader is created on first use; each search in carregarResultados creates a new one.
        if (carregaDadosProfissionais == null)
            carregaDadosProfissionais = new CarregaDadosProfissionais(this);

        listaDetalhes = carregaDadosProfissionais.getListaProfissionaisCadastro(idItem);
    }

    @Override
    protected void carregarResultados(String parametro) {

        carregaDadosProfissionais = new CarregaDadosProfissionais(this);
        lista = carregaDadosProfissionais.getListaProfissionaisBusca(parametro, ativos);
    }

}
