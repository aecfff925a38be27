/*
 * Client search screen that fills the inherited lists from CarregaDadosClientes.
 * carregarResultados turns the typed text into the result list lista, always filtered by the
 * "ativos" extra read in onCreate. carregarDetalhes turns a chosen code into the detail list
 * listaDetalhes.
 */
package br.com.valridex.azgestor.activities;

import android.os.Bundle;

import br.com.valridex.azgestor.R;
import br.com.valridex.azgestor.carregadados.CarregaDadosClientes;

public class ClientesPesquisaActivity extends BaseTelaPesquisaActivity {

	private CarregaDadosClientes carregaDadosClientes;
	private String ativos;
	
	@Override
	protected void carregarDetalhes(int codigo) {
		if (carregaDadosClientes == null) {
			carregaDadosClientes = new CarregaDadosClientes(this);
		}
		listaDetalhes = carregaDadosClientes.getListaClientesCadastro(codigo); 
	}

	@Override
	protected void carregarResultados(String campoPesquisa) {
		// A new loader is created for every search, while carregarDetalhes reuses whichever loader
		// already exists.
		carregaDadosClientes = new CarregaDadosClientes(this);
		lista = carregaDadosClientes.getListaClientesBusca(campoPesquisa, ativos); 
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tela_pesquisa);
		Bundle extras = getIntent().getExtras();
		ativos = extras.getString("ativos");
		configurarTela("Clientes", "Cadastro");
	}
	
}
