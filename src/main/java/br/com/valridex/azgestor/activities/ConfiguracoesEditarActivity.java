/*
 * Form for creating or editing a casa's connection settings: description, login, password, IP and
 * port. An "id" extra of 0 starts a blank Casa; any other id loads the stored casa and fills the
 * fields. Saving validates the fields, copies them into casa, and then checkServerParams checks
 * the server through a callback. Only when that check succeeds is the company id fetched and the
 * casa written to the database before the screen closes. Validation alerts carry ids 1 to 5, which
 * come back through retornoDialago to focus the field concerned.
 */
package br.com.valridex.azgestor.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.valridex.azgestor.R;
import br.com.valridex.azgestor.carregadados.CarregaDadosEmpresa;
import br.com.valridex.azgestor.pojo.Empresa;
import br.com.valridex.azlib.activities.DefaultActivity;
import br.com.valridex.azlib.pojo.Casa;
import br.com.valridex.azlib.utils.Alerta;
import br.com.valridex.azlib.utils.DatabaseHelper;

public class ConfiguracoesEditarActivity extends BaseActivity {

	private Button botaoSalvar;
	private EditText editDescricao;
	private EditText editLogin;
	private EditText editSenha;
	private EditText editIp;
	private EditText editPorta;
	/**
	 * Either a new Casa with id 0 or the stored one; salvar writes the form values into this same
	 * object before checking the server.
	 */
	private Casa casa;

	
	private void salvar() {
		if (verificaCampos()) {
			casa.setDescricao(editDescricao.getText().toString().trim());
			casa.setLogin(editLogin.getText().toString().trim());
			casa.setSenha(editSenha.getText().toString().trim());
			casa.setIp(editIp.getText().toString().trim());
			// verificaCampos has already accepted this text as an int from 1 to 65535, so the
			// parse here receives a valid port.
			casa.setPorta(Integer.parseInt(editPorta.getText().toString().trim()));
			// Checa parâmetros de conexão e busca o ID da empresa. Se tudo estiver certo, salva.
			checkServerParams(casa, new DefaultActivity.ServerCallback<Boolean>() {
				public void onFinish(Boolean isOk) {
					if (isOk) {
						Empresa empresa = new Empresa();
						// The company is fetched with the casa's newly entered connection
						// settings, and its id comes back as text that is parsed to an int, e.g.
						// "12" becomes 12.
						empresa = new CarregaDadosEmpresa(ConfiguracoesEditarActivity.this).getEmpresa(casa);
						casa.setiIdEmpresa(Integer.parseInt(empresa.getsIdEmpresa()));
						// Alterar casa na base de dados.
						DatabaseHelper.getInstance(ConfiguracoesEditarActivity.this).alterarCasa(casa);
						
						// Id 0 was set in onCreate for a casa that has not been stored yet.
						if (casa.getId() == 0) {
							// Adiciona uma nova se não houver
							DatabaseHelper.getInstance(ConfiguracoesEditarActivity.this).adicionarCasa(casa);
						} else {
							//  Atualiza a casa
							DatabaseHelper.getInstance(ConfiguracoesEditarActivity.this).alterarCasa(casa);
						}
						finish();
					}
				}
			});
			
		}
	}

	private boolean verificaCampos() {
		// Verifica se todos os campos foram preechidos
		editDescricao.setText(editDescricao.getText().toString().trim());
		editLogin.setText(editLogin.getText().toString().trim());
		editSenha.setText(editSenha.getText().toString().trim());
		editIp.setText(editIp.getText().toString().trim());
		editPorta.setText(editPorta.getText().toString().trim());
		
		// Checks run in form order and stop at the first failure; the number given to each alert
		// is the id retornoDialago uses to pick the field to focus.
		if (editDescricao.getText().toString().equals("")) {
			Alerta.mostrarAtencao(this, "Preencha o campo descrição", 1, false);
			return false;
		}
		if (editLogin.getText().toString().equals("")) {
			Alerta.mostrarAtencao(this, "Preencha o campo login", 2, false);
			return false;
		}

		if (editSenha.getText().toString().equals("")) {
			Alerta.mostrarAtencao(this, "Preencha o campo senha", 3, false);
			return false;
		}
		
		if (editIp.getText().toString().equals("")) {
			Alerta.mostrarAtencao(this, "Preencha o campo ip", 4, false);
			return false;
		}

		if (editPorta.getText().toString().equals("")) {
			Alerta.mostrarAtencao(this, "Preencha o campo porta", 5, false);
			return false;
		} else {
			int porta;
			try {
				porta = Integer.parseInt(editPorta.getText().toString().trim());
				// Out-of-range ports share the parse-failure path: "70000" parses but is above
				// 65535, and "0" is below 1, so both end in the same alert as "abc".
				if ((porta <= 0) || (porta > 65535)) {
					throw new Exception();
				}
			} catch (Exception e) {
				Alerta.mostrarAtencao(this, "Informe uma porta válida no campo porta", 5, false);
				return false;
			}
		}
		return true;
	}

	@Override
	protected void initLayout() {
		botaoSalvar = (Button) findViewById(R.id.botaoSalvar);
		editDescricao = (EditText) findViewById(R.id.editDescricao);
		editLogin = (EditText) findViewById(R.id.editLogin);
		editSenha = (EditText) findViewById(R.id.editSenha);
		editIp = (EditText) findViewById(R.id.editIp);
		editPorta = (EditText) findViewById(R.id.editPorta);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.configuracoes_editar);
		setTitle("Configurações");
		initLayout();			

		Bundle extras = getIntent().getExtras();
		
		// Id 0 means a new casa, so the fields are left empty.
		if (extras.getInt("id") == 0) {
			casa = new Casa();
			casa.setId(0);
		} else {
			casa = DatabaseHelper.getInstance(ConfiguracoesEditarActivity.this).getCasa(extras.getInt("id"));
			editDescricao.setText(casa.getDescricao());
			editLogin.setText(casa.getLogin());
			editSenha.setText(casa.getSenha());
			editIp.setText(casa.getIp());
			// Concatenating with "" turns the int port into text, e.g. 8080 becomes "8080".
			editPorta.setText(""+casa.getPorta());
		}
		
		// Ação do botão salvar
		botaoSalvar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				salvar();								
			}
		});

		// On the keyboard's Next action, focus moves to the following field; returning true marks
		// every editor action from this field as handled.
		editDescricao.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					editLogin.requestFocus();
				}
				return true;
			}
		});

		editLogin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					editSenha.requestFocus();
				}
				return true;
			}
		});

		editSenha.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					editIp.requestFocus();
				}
				return true;
			}
		});

		editIp.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					editPorta.requestFocus();
				}
				return true;
			}
		});
		
	}
	

	/**
	 * Maps an alert id from verificaCampos back to its field and focuses it; ids outside 1 to 5
	 * return without doing anything.
	 */
	public void retornoDialago(int idDialog, int resultado) {
		EditText editTextSend = null;
		switch (idDialog) {
			case 1:
				editTextSend = editDescricao;
				break;
			case 2:
				editTextSend = editLogin;
				break;
			case 3:
				editTextSend = editSenha;
				break;
			case 4:
				editTextSend = editIp;
				break;
			case 5:
				editTextSend = editPorta;
				// The port is cleared so the user retypes it. Id 5 covers both an empty and an
				// invalid port, and clearing an already empty field changes nothing.
				editPorta.setText(""); // Limpa o campo porta
				break;
			default:
				return;
		}
		editTextSend.requestFocus();
	}
	
}
