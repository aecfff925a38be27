/*
 * Lists the casas saved in the local database and leads to their detail and edit screens. onResume
 * calls carregaCasas, so the list is reread each time the screen comes back, picking up casas
 * added, changed or deleted in the screens it opens. With no casas stored it shows the empty
 * notice and clears the adapter. Tapping a row opens ConfiguracoesCasaActivity with that row's id,
 * and the add button opens ConfiguracoesEditarActivity with id 0.
 */
package br.com.valridex.azgestor.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import br.com.valridex.azgestor.R;
import br.com.valridex.azlib.pojo.Casa;
import br.com.valridex.azlib.pojo.ItemLista;
import br.com.valridex.azlib.utils.DatabaseHelper;
import br.com.valridex.azlib.utils.Lista;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ConfiguracoesActivity extends BaseActivity {

	private ListView listaCasas;
	private Button botaoAdicionar;
	private TextView textoNenhumaCasa;


	/**
	 * Section-list builder whose adapter backs the ListView; carregaCasas replaces it on every
	 * reload that finds casas.
	 */
	private Lista lista;

	
	private void carregaCasas() {
		// Busca as casas cadastradas no banco de dados
		List<Casa> listaCasas = DatabaseHelper
				.getInstance(ConfiguracoesActivity.this).getListaCasas();

		int total = listaCasas.size();
		if (total == 0) {
			// Se não houver casas cadastradas, mostra o aviso
			textoNenhumaCasa.setVisibility(TextView.VISIBLE);
			// e remove o adapter da lista
			this.listaCasas.setAdapter(null);
			return;
		}
		
		// Se houverem casas cadastradas, limpa o aviso
		textoNenhumaCasa.setVisibility(TextView.INVISIBLE);
				
		
		// Percorre as casas para carregar a listaCasas
		List Items = new LinkedList();
		for (int i = 0; i < total; i++) {
			Casa casa = listaCasas.get(i);
			ItemLista itemLista = new ItemLista(casa.getDescricao(), "Login: "+casa.getLogin(), Color.BLUE, casa.getId(), true);
			Items.add(lista.createItem(itemLista));
		}		
		// A Lista is rebuilt each time this runs, so the section is not repeated across resumes.
		lista = new Lista(this);
		lista.addSection("Casas cadastradas", Items);
		
		this.listaCasas.setAdapter(lista.getAdapter());
		// The listener is reattached on each reload and reads the current lista, so a tapped
		// position is looked up in the adapter that was just set.
		this.listaCasas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	@SuppressWarnings("unchecked")
        	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        		// Adapter rows are string maps, so the id stored under "tag" comes back as text
        		// and is parsed to an int before being sent as the "id" extra.
        		int idCasa = Integer.parseInt(((HashMap<String, String>) lista.getAdapter().getItem(position)).get("tag"));
        		Bundle bundle = new Bundle();
        		bundle.putInt("id", idCasa);
				Intent i = new Intent(getBaseContext(),ConfiguracoesCasaActivity.class);
				i.putExtras(bundle);
	    		startActivity(i);        		
        	}
        });		
	}

	
	@Override
	protected void initLayout() {
		listaCasas = (ListView) findViewById(R.id.listaCasas);
		botaoAdicionar = (Button) findViewById(R.id.botaoAdicionar);
		textoNenhumaCasa = (TextView)findViewById(R.id.textoNenhumaCasa);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.configuracoes);
		setTitle("Configurações");
		initLayout();
		
		lista = new Lista(this);
		
		// Ação do botão que adiciona uma nova casa
		botaoAdicionar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
        		Bundle bundle = new Bundle();
        		// Id 0 makes ConfiguracoesEditarActivity start a blank Casa instead of loading one
        		// from the database.
        		bundle.putInt("id", 0);
				Intent i = new Intent(getBaseContext(),ConfiguracoesEditarActivity.class);
				i.putExtras(bundle);
	    		startActivity(i);        		
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		// Returning false means the inflated menu is not displayed on this screen.
		return false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in onCreate means changes made in the launched screens show up
		// on return.
		carregaCasas();
	}
	
}
