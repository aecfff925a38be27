/*
 * Accounts screen for a date range, scoped to one selected cost centre. onCreate loads the cost
 * centres and selects the first one. The options menu item shows that selection and opens a
 * single-choice dialog to change it; after a change, data is reloaded through atualizarDados once
 * a start date exists. The overridden hooks fill the inherited summary list, chart and detail list
 * from a lazily created CarregaDadosContas. The summary and details are filtered by the selected
 * cost centre, while the chart is filtered only by the dates.
 */
package br.com.valridex.azgestor.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import br.com.valridex.azgestor.R;
import br.com.valridex.azgestor.carregadados.CarregaDadosCentroCusto;
import br.com.valridex.azgestor.carregadados.CarregaDadosContas;
import br.com.valridex.azgestor.pojo.CampoOrdenar;
import br.com.valridex.azgestor.pojo.CentroCusto;
import br.com.valridex.azlib.utils.Utils;

import java.util.Date;
import java.util.List;

public class ContasActivity extends BaseTelaDadosActivity {
 
	CarregaDadosContas carregaDadosContas;
	List<CentroCusto> listaCentroCusto;
	CarregaDadosCentroCusto carregaDadosCentroCusto;
	/**
	 * Read by the loaders, the menu title and the selector; carregaCentroCusto sets it, so
	 * anything that reads it depends on onCreate having run that first.
	 */
	CentroCusto centroCustoSelecionado; 
	
	/**
	 * Set when the options menu is created and null before that, which is why onResume and
	 * onCreateOptionsMenu check it.
	 */
	MenuItem itemPlanoContas;
	
	
	
	@Override
	protected void carregarDetalhes(int tipoDetalhes) {
		if (carregaDadosContas == null) {
			carregaDadosContas = new CarregaDadosContas(this);
		}
		listaDetalhes = carregaDadosContas.getListaContasDetalhes(tipoDetalhes, dataInicio, dataFim, centroCustoSelecionado); 
		listaCamposOrdenar.add(new CampoOrdenar("Descrição", "getDescricao"));
		listaCamposOrdenar.add(new CampoOrdenar("Quantidade", "getQuantidade"));
		listaCamposOrdenar.add(new CampoOrdenar("Valor", "getValor"));
		// tipoDetalhes chooses the title: 1 credits, 2 debits, 3 debits unpaid up to today, 4
		// available credits. Any other value leaves descricaoDetalhes unchanged.
		switch (tipoDetalhes) {
			case 1: {
				descricaoDetalhes = "Créditos - " + centroCustoSelecionado.getDescricao();
				break;
			}
			case 2: {
				descricaoDetalhes = "Débitos - " + centroCustoSelecionado.getDescricao();
				break;
			}
			case 3: {
				// The date shown is the current date at the moment the details load, formatted by
				// Utils.dateToString.
				descricaoDetalhes = "Débitos não pagos até " + Utils.dateToString(new Date()) + " - " + centroCustoSelecionado.getDescricao();
				break;
			}
			case 4: {
				descricaoDetalhes = "Créditos disponíveis- " + centroCustoSelecionado.getDescricao();
				break;
			}		
		}
	}
	
	public void carregaCentroCusto() {
		if (carregaDadosCentroCusto == null) {
			carregaDadosCentroCusto = new CarregaDadosCentroCusto(this);
		}
		listaCentroCusto = carregaDadosCentroCusto.getListaCentroCusto();
		// The first cost centre becomes the default selection, so the loader must return at least
		// one entry.
		centroCustoSelecionado = listaCentroCusto.get(0);
	}

	@Override
	protected void carregarDados() {
		decricaoGrafico = "Gráfico de contas"; 
		if (carregaDadosContas == null) {
			carregaDadosContas = new CarregaDadosContas(this);
		}
		grafico = carregaDadosContas.getListaContasGrafico(dataInicio, dataFim); 
	}

	@Override
	protected void carregarResumo() {
		if (carregaDadosContas == null) {
			carregaDadosContas = new CarregaDadosContas(this);
		}
		lista = carregaDadosContas.getListaContasResumo(dataInicio, dataFim, centroCustoSelecionado);
	}



	protected void mostraSeletorPlanoContas() {
		String listaDescricoes[] = new String[listaCentroCusto.size()];
		int posicaoSelecionada = 0;
		for (int i = 0; i < listaCentroCusto.size(); i++) {
			listaDescricoes[i] = listaCentroCusto.get(i).getDescricao();
			// The current choice is matched by description, so when two cost centres share a
			// description the later one is highlighted.
			if (listaCentroCusto.get(i).getDescricao().equals(centroCustoSelecionado.getDescricao())) {
				posicaoSelecionada = i;
			}
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle("Selecione um Plano de Contas");

	    builder.setSingleChoiceItems(listaDescricoes, posicaoSelecionada, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int item) {
	            centroCustoSelecionado = listaCentroCusto.get(item);
	            itemPlanoContas.setTitle(centroCustoSelecionado.getDescricao());
	            dialog.dismiss();
	            // Data is reloaded only when a start date exists; otherwise the new cost centre is
	            // simply kept for the next load.
	            if (dataInicio != null) {
	            	atualizarDados();
	            }
	        }
	    });
	    AlertDialog alert = builder.create();
	    alert.show();	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tela_dados);
		configurarTela("Contas", "", true, true);
		// This must run before the menu is built, because onCreateOptionsMenu reads the selected
		// cost centre's description.
		carregaCentroCusto();
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.contas_menu, menu);
		itemPlanoContas = menu.findItem(R.id.menuPlanoContas);
		// super runs after contas_menu is inflated and the cost-centre item is found, so that item
		// is in the menu before anything the base class adds.
		super.onCreateOptionsMenu(menu);
		if (itemPlanoContas != null) {
			itemPlanoContas.setTitle(centroCustoSelecionado.getDescricao());
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menuPlanoContas: {
				mostraSeletorPlanoContas();
				break;
			}
		}
		// Every selection is reported as handled, including items other than menuPlanoContas, and
		// none of them are passed on to super.
		return true;
	}

	@Override
	protected void onResume() {
		if (itemPlanoContas != null) {
			// Brings the menu title back in line with the current cost centre whenever the screen
			// resumes.
			itemPlanoContas.setTitle(centroCustoSelecionado.getDescricao());
		}
		super.onResume();
	}

	
	@Override
	public void reordenaDetalhes(int campoId, String campoNome, Boolean decrescente) {
		listaDetalhes = carregaDadosContas.ordenaListaContasDetalhes(campoNome, decrescente);					
	}

}
