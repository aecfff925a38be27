/*
 * Cash-register report screen: one lazily created CarregaDadosCaixas serves the summary for the
 * chosen period, the detail list and its reordering.
 */
package br.com.valridex.azgestor.activities;

import android.os.Bundle;

import br.com.valridex.azgestor.R;
import br.com.valridex.azgestor.carregadados.CarregaDadosCaixas;
import br.com.valridex.azgestor.pojo.CampoOrdenar;

public class CaixasActivity extends BaseTelaDadosActivity {

    /**
     * Created on first use by whichever load runs first. reordenaDetalhes relies on it already
     * existing from a detail load.
     */
    CarregaDadosCaixas carregador;

    @Override
    protected void carregarDetalhes(int origem) {
        if (carregador == null) {
            carregador = new CarregaDadosCaixas(this);
        }

        listaDetalhes = carregador.getListaCaixasDetalhes(dataInicio, dataFim);
        descricaoDetalhes = "Detalhes";

        // Adds five sort options, each a label paired with a getter name.
        listaCamposOrdenar.add(new CampoOrdenar("Código", "getCodigo"));
        listaCamposOrdenar.add(new CampoOrdenar("Usuário", "getUsuario"));
        listaCamposOrdenar.add(new CampoOrdenar("Aberto", "getAberto"));
        listaCamposOrdenar.add(new CampoOrdenar("Data abertura", "getDataAbertura"));
        listaCamposOrdenar.add(new CampoOrdenar("Data fechamento", "getDataFechamento"));
    }

    @Override
    protected void carregarResumo() {
        if (carregador == null) {
            carregador = new CarregaDadosCaixas(this);
        }

        lista = carregador.getListaCaixasResumo(dataInicio, dataFim);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tela_dados);

        // Shows no chart button. Because semDados is true, nothing loads until Hoje, Mês or
        // another period is chosen, and the send button stays disabled until then.
        configurarTela("Caixas", "", false, true);
    }

    @Override
    public void reordenaDetalhes(int origem, String indexacao, Boolean decrescente) {
        listaDetalhes = carregador.ordenaListaCaixasDetalhes(indexacao, decrescente);
    }
}
