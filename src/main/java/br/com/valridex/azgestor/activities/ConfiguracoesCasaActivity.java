/*
 * Shows one stored casa, chosen by the "id" extra, and offers three actions: test its connection,
 * edit it or delete it. carregaCasa rereads the casa on every onResume, so edits saved in
 * ConfiguracoesEditarActivity appear on return. The test runs CarregaDados on a background thread
 * between carregando(true) and carregando(false). Deletion asks for confirmation first; the answer
 * arrives in retornoDialago under dialog id 1.
 */
package br.com.valridex.azgestor.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.valridex.azgestor.R;
import br.com.valridex.azlib.pojo.Casa;
import br.com.valridex.azlib.services.CarregaDados;
import br.com.valridex.azlib.utils.Alerta;
import br.com.valridex.azlib.utils.DatabaseHelper;

public class ConfiguracoesCasaActivity extends BaseActivity{

    private TextView textoCasa;
    private TextView textoLogin;
	private Button botaoTestar;
	private Button botaoEditar;
	private Button botaoExcluir;
	/**
	 * Filled by carregaCasa; the test and delete actions both use this object, so they act on the
	 * most recently loaded record.
	 */
	private Casa casa;
	
    private int idCasa;
    
    private static final String TAG = "MainTagName";

    
    private void carregaCasa() {
		// Busca a configuração da casa no banco de dados
		casa = DatabaseHelper.getInstance(ConfiguracoesCasaActivity.this).getCasa(idCasa);
		textoCasa.setText("Casa: " + casa.getDescricao());
		textoLogin.setText("Login: " + casa.getLogin());    	     
    }
 
	@Override
	protected void initLayout() {
        textoCasa = (TextView) findViewById(R.id.textoCasa); 
        textoLogin = (TextView) findViewById(R.id.textoLogin);
		botaoTestar = (Button) findViewById(R.id.botaoTestar);
		botaoEditar = (Button) findViewById(R.id.botaoEditar);
		botaoExcluir = (Button) findViewById(R.id.botaoExcluir);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.configuracoes_casa);
		setTitle("Configurações");
		initLayout();
		fecharErro = false;

		Bundle extras = getIntent().getExtras();
		// The id always arrives through a Bundle put by the launching screen; it is read before
		// onResume runs carregaCasa.
		idCasa = extras.getInt("id");
		
		// Ação do botão que testa a conexão com a casa
		botaoTestar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				carregando(true);
				// getDados waits for the casa's server to reply, so it runs on its own thread
				// instead of the UI thread.
				Thread thread = new Thread(new Runnable() {
					public void run() {
				        String res = new CarregaDados(ConfiguracoesCasaActivity.this).getDados(casa, "TestaConexao");
						// Only the exact reply "<Ok>" counts as success. An empty reply already had its
						// error shown by CarregaDados; any other reply is not the casa's server.
						if (res.equals("<Ok>")) {
							Alerta.mostrarAtencao(ConfiguracoesCasaActivity.this, "Conexão estabelecida com sucesso.", 0, false);
						} else if (!res.equals("")) {
							Alerta.mostrarAtencao(ConfiguracoesCasaActivity.this, "Não foi possível conectar ao servidor da casa.", 0, false);
						}
						carregando(false);
					}
				});
				thread.start();					
			}
		});
		
		botaoEditar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
        		Bundle bundle = new Bundle();
        		// The real id is passed so the editor loads and updates this casa instead of
        		// creating a new one.
        		bundle.putInt("id", idCasa);
				Intent i = new Intent(getBaseContext(),ConfiguracoesEditarActivity.class);
				i.putExtras(bundle);
	    		startActivity(i);        		
			}
		});
		
		botaoExcluir.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			    // The 1 passed here is the dialog id that retornoDialago checks to recognise this
			    // confirmation.
			    Alerta.mostrarConfirmacao(ConfiguracoesCasaActivity.this, "Deseja excluir essa casa?", 1);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onCreate has already read idCasa by now, so the lookup has its id even on the first
		// resume.
		carregaCasa();
	}

	@Override
	public void retornoDialago(int idDialog, int resultado) {
		// Diálogo de exclusão confirmado
		if ((idDialog == 1) && (resultado == DialogInterface.BUTTON_POSITIVE) ) {
			DatabaseHelper.getInstance(ConfiguracoesCasaActivity.this).excluirCasa(casa);
			// Closing returns to the list screen, whose onResume reloads it without the deleted
			// casa.
			finish();
		}
	}
	
}
