/*
 * Client movement screen for a date range. Each overridden hook fills one inherited field: lista
 * holds the summary, grafico the chart, and listaDetalhes the new clients in the period. All three
 * use a single lazily created CarregaDadosClientes and are filtered by dataInicio, dataFim and the
 * "ativos" extra read in onCreate. reordenaDetalhes goes through that same loader without creating
 * it. So one of the loading hooks must have run before the details can be re-sorted.
 */
package br.com.valridex.azgestor.activities;

import android.os.Bundle;

import br.com.valridex.azgestor.R;
import br.com.valridex.azgestor.carregadados.CarregaDadosClientes;
import br.com.valridex.azgestor.pojo.CampoOrdenar;

public class ClientesPosicaoActivity extends BaseTelaDadosActivity {

	private CarregaDadosClientes carregaDadosClientes;
	private String ativos;
	
	
	@Override
	protected void carregarDetalhes(int origem) {
		if (carregaDadosClientes == null) {
			carregaDadosClientes = new CarregaDadosClientes(this);
		}
		listaDetalhes = carregaDadosClientes.getListaClientesPosicaoDetalhes(dataInicio, dataFim, ativos);
		descricaoDetalhes = "Novos clientes no período";
		// Sort options are appended to the inherited listaCamposOrdenar each time details load,
		// not replacing what is already there.
		listaCamposOrdenar.add(new CampoOrdenar("Data", "getDataMovimento"));
		listaCamposOrdenar.add(new CampoOrdenar("Quantidade", "getQuantidadeClientes"));
	}

	@Override
	protected void carregarDados() {
		decricaoGrafico = "Gráfico de clientes";
		if (carregaDadosClientes == null) {
			carregaDadosClientes = new CarregaDadosClientes(this);
		}
		grafico = carregaDadosClientes.getListaClientesPosicaoGrafico(dataInicio, dataFim, ativos);
	}

	@Override
	protected void carregarResumo() {
		if (carregaDadosClientes == null) {
			carregaDadosClientes = new CarregaDadosClientes(this);
		}
		lista = carregaDadosClientes.getListaClientesPosicao(dataInicio, dataFim, ativos);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tela_dados);
		Bundle extras = getIntent().getExtras();
		ativos = extras.getString("ativos");
		configurarTela("Clientes", "Movimento no período", true, true);
	}

	
	@Override
	public void reordenaDetalhes(int campoId, String campoNome, Boolean decrescente) {
		// The detail list is replaced with what the loader returns for campoNome and decrescente,
		// rather than being sorted here.
		listaDetalhes = carregaDadosClientes.ordenaListaClientesPosicaoDetalhes(campoNome, decrescente);					
	}
	
}
