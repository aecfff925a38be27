/*
 * Drives the house screens end to end under Robolectric. Each test starts the house server from
 * the base class when it needs one, builds activities through their controllers, clicks views,
 * lets the main looper run, and then checks both the widgets and the rows that the DatabaseHelper
 * instance returns. Screens are chained the way the app chains them: abrir takes the intent the
 * previous activity started and builds the next activity from it, so the click that starts a
 * screen must come before abrir. pause().resume() is used to make a screen that is still open
 * reload what another screen saved.
 */
package br.com.valridex.azgestor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import br.com.valridex.azgestor.activities.AZGestorActivity;
import br.com.valridex.azgestor.activities.ConfiguracoesActivity;
import br.com.valridex.azgestor.activities.ConfiguracoesCasaActivity;
import br.com.valridex.azgestor.activities.ConfiguracoesEditarActivity;
import br.com.valridex.azlib.pojo.Casa;
import br.com.valridex.azlib.utils.CasaPadrao;
import br.com.valridex.azlib.utils.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * As casas: cadastrar, abrir (testar, editar, excluir), a lista de Configurações e a
 * escolha da casa atual na tela inicial, contra o stand-in do servidor da casa. Tela de celular
 * comum: na tela padrão do Robolectric (470dp) o campo porta fica sem altura e não recebe o foco.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ConfiguracoesCasasTest extends TesteBase {

    // Tela inicial → menu Configurações → Adicionar → Salvar grava a casa com o id da empresa.
    @Test
    public void adicionarCasaPelaTelaInicial() throws Exception {
        // The server is started first because saving goes through it. The senhaErrada test shows a
        // wrong password being refused, and here the saved row must carry company id 4521.
        iniciarServidorCasa();
        AZGestorActivity inicio = Robolectric.buildActivity(AZGestorActivity.class).setup().get();
        shadowOf(inicio).clickMenuItem(R.id.menuconfig);
        ActivityController<ConfiguracoesActivity> configuracoes = abrir(inicio, ConfiguracoesActivity.class);
        // An empty database shows the no-house message. It is checked before adding, so that the
        // later reload proves the new row came from Salvar.
        assertEquals(View.VISIBLE, configuracoes.get().findViewById(R.id.textoNenhumaCasa).getVisibility());

        clicar(configuracoes.get().findViewById(R.id.botaoAdicionar));
        final ConfiguracoesEditarActivity editar = abrir(configuracoes.get(), ConfiguracoesEditarActivity.class).get();
        // The description is padded with spaces on purpose, because the assertion below expects it
        // stored trimmed as "Salão Centro".
        preencher(editar, " Salão Centro ", LOGIN, SENHA, "127.0.0.1", "" + servidorCasa.getPorta());
        clicar(editar.findViewById(R.id.botaoSalvar));
        // The editor closes only after the save completes, so the test polls for that instead of
        // asserting right after the click.
        esperarFechar(editar);

        List<Casa> casas = banco().getListaCasas();
        assertEquals(1, casas.size());
        assertEquals("Salão Centro", casas.get(0).getDescricao());
        assertEquals(servidorCasa.getPorta(), casas.get(0).getPorta());
        assertEquals(4521, casas.get(0).getiIdEmpresa());

        // Resuming the Configurações screen, which is still open, makes it reload its list, so the
        // new house appears without rebuilding the activity.
        configuracoes.pause().resume();
        // Row 1 is the first house because adapter position 0 is not a house row; with two houses
        // the list test counts three items.
        assertEquals("Salão Centro", linha(configuracoes.get(), 1).get("title"));
    }

    // Cada campo vazio e a porta fora de 1..65535 dão o seu alerta e levam o foco ao campo.
    @Test
    public void camposVaziosEPortaInvalidaAvisamEFocamOCampo() throws Exception {
        // Id 0 opens the editor for a new house, the same extra the home screen sends from its
        // welcome alert.
        ConfiguracoesEditarActivity editar = abrirEditor(0);
        EditText[] campos = campos(editar);
        // alertas, valores and the campos order must stay aligned by index: description, login,
        // password, ip, port.
        String[] alertas = {"Preencha o campo descrição", "Preencha o campo login", "Preencha o campo senha",
                "Preencha o campo ip", "Preencha o campo porta"};
        String[] valores = {"Casa", LOGIN, SENHA, "127.0.0.1", "8080"};

        // Pass i fills the fields before i with valid values and sets field i and the later ones
        // to three spaces, so only field i can be the first one reported. For example, i = 2 fills
        // description and login, blanks password, ip and port, and expects the password alert;
        // this also shows that whitespace-only counts as empty.
        for (int i = 0; i < campos.length; i++) {
            for (int j = 0; j < campos.length; j++)
                campos[j].setText(j < i ? valores[j] : "   ");
            // Focus is first moved to another field (login when i is 0, description otherwise), so
            // hasFocus afterwards proves the validation moved it.
            campos[i == 0 ? 1 : 0].requestFocus();
            clicar(editar.findViewById(R.id.botaoSalvar));
            fecharAlerta(alertas[i]);
            assertTrue(alertas[i], campos[i].hasFocus());
        }

        // After the last pass the first four fields are valid and only the port is blank. Then 0
        // and 70000, both outside 1..65535, must each raise the port alert, move focus back to the
        // port and clear it.
        for (String porta : new String[]{"0", "70000"}) {
            campos[4].setText(porta);
            campos[0].requestFocus();
            clicar(editar.findViewById(R.id.botaoSalvar));
            fecharAlerta("Informe uma porta válida no campo porta");
            assertTrue(porta, campos[4].hasFocus());
            assertEquals("", campos[4].getText().toString());
        }
        // No save ran, so the database stays empty and the editor stays open.
        assertEquals(0, banco().getListaCasas().size());
        assertFalse(editar.isFinishing());
    }

    // CarregaDados (login recusado, retornaErro): mostra o erro, não grava e fecha no OK.
    @Test
    public void senhaErradaMostraOErroENaoGrava() throws Exception {
        // The wrong password has to be refused by the house server, so the server must be running
        // here too.
        iniciarServidorCasa();
        ConfiguracoesEditarActivity editar = abrirEditor(0);
        preencher(editar, "Casa", LOGIN, "errada", "127.0.0.1", "" + servidorCasa.getPorta());
        clicar(editar.findViewById(R.id.botaoSalvar));
        fecharAlerta("Login ou senha inválidos.");

        assertEquals(0, banco().getListaCasas().size());
        // Unlike validation errors, a login error finishes the editor once the alert's OK is
        // pressed.
        assertTrue(editar.isFinishing());
    }

    // Abrir a casa pela lista; Testar, Editar e Excluir (Não mantém, Sim exclui).
    @Test
    public void abrirCasaTestarEditarEExcluir() throws Exception {
        iniciarServidorCasa();
        Casa casa = cadastrarCasa("Salão Centro");
        ActivityController<ConfiguracoesActivity> configuracoes = Robolectric.buildActivity(ConfiguracoesActivity.class).setup();
        // Position 1 is the first house, since adapter position 0 is not a house row.
        shadowOf((ListView) configuracoes.get().findViewById(R.id.listaCasas)).performItemClick(1);
        ActivityController<ConfiguracoesCasaActivity> controle = abrir(configuracoes.get(), ConfiguracoesCasaActivity.class);
        ConfiguracoesCasaActivity tela = controle.get();
        assertEquals("Casa: Salão Centro", texto(tela, R.id.textoCasa));
        assertEquals("Login: " + LOGIN, texto(tela, R.id.textoLogin));

        clicar(tela.findViewById(R.id.botaoTestar));
        fecharAlerta("Conexão estabelecida com sucesso.");

        clicar(tela.findViewById(R.id.botaoEditar));
        ConfiguracoesEditarActivity editar = abrir(tela, ConfiguracoesEditarActivity.class).get();
        // An editor opened from a house comes pre-filled; its port field shows the server port
        // saved with the house.
        assertEquals("" + servidorCasa.getPorta(), campos(editar)[4].getText().toString());
        campos(editar)[0].setText("Salão Novo");
        clicar(editar.findViewById(R.id.botaoSalvar));
        esperarFechar(editar);
        // Resuming the house screen reloads its labels, so the new description shows without
        // reopening it.
        controle.pause().resume();
        assertEquals("Casa: Salão Novo", texto(tela, R.id.textoCasa));
        assertEquals(1, banco().getListaCasas().size());
        // The edit must neither add a second row nor lose the company id 4521 already on the row.
        assertEquals(4521, banco().getCasa(casa.getId()).getiIdEmpresa());

        clicar(tela.findViewById(R.id.botaoExcluir));
        // The negative button cancels, so the row stays and the screen remains open. ocioso lets
        // the click handler run before the checks.
        esperarAlerta("Deseja excluir essa casa?").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ocioso();
        assertEquals(1, banco().getListaCasas().size());
        assertFalse(tela.isFinishing());

        clicar(tela.findViewById(R.id.botaoExcluir));
        // The positive button deletes the row and finishes the house screen.
        esperarAlerta("Deseja excluir essa casa?").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ocioso();
        assertEquals(0, banco().getListaCasas().size());
        assertTrue(tela.isFinishing());

        // Back on Configurações, the resume reload shows the empty message again.
        configuracoes.pause().resume();
        assertEquals(View.VISIBLE, configuracoes.get().findViewById(R.id.textoNenhumaCasa).getVisibility());
    }

    // Testar em tela que não fecha no erro: login recusado, servidor fora do ar e um servidor que
    // não é o da casa só avisam, e o carregando some.
    @Test
    public void testarComLoginRecusadoServidorForaDoArOuOutroServidor() throws Exception {
        iniciarServidorCasa();
        Casa casa = cadastrarCasa("Salão Centro");
        // The password is changed directly in the database, so the screen loads a house the server
        // refuses without going through the editor.
        casa.setSenha("errada");
        banco().alterarCasa(casa);
        ConfiguracoesCasaActivity tela = abrirCasa(casa.getId());

        clicar(tela.findViewById(R.id.botaoTestar));
        fecharAlerta("Login ou senha inválidos.");
        // On this screen errors only warn; the activity is not finished.
        assertFalse(tela.isFinishing());

        // Stopping the server makes the stored port refuse connections, which gives the
        // connection-failure message.
        servidorCasa.parar();
        servidorCasa = null;
        clicar(tela.findViewById(R.id.botaoTestar));
        fecharAlerta("Não foi possível conectar ao servidor da casa.");
        assertFalse(tela.isFinishing());

        // servidorQueResponde gets a latch already at zero and answers 200 with a body that is not
        // the house server's reply. Its port is saved on the house, and the screen must still
        // report a connection failure.
        casa.setPorta(servidorQueResponde(200, "Bem-vindo", new CountDownLatch(0)));
        banco().alterarCasa(casa);
        // A fresh screen is opened for the updated row.
        tela = abrirCasa(casa.getId());
        clicar(tela.findViewById(R.id.botaoTestar));
        fecharAlerta("Não foi possível conectar ao servidor da casa.");
        // Besides showing the alert, this failure path must leave no loading overlay on screen.
        assertFalse(carregandoNaTela());
    }

    // A lista mostra cada casa uma vez, também depois de voltar de uma casa.
    @Test
    public void listaMostraCadaCasaUmaVezAoVoltar() throws Exception {
        iniciarServidorCasa();
        cadastrarCasa("Salão Centro");
        Casa segunda = cadastrarCasa("Salão Norte");
        ActivityController<ConfiguracoesActivity> configuracoes = Robolectric.buildActivity(ConfiguracoesActivity.class).setup();
        ListView lista = configuracoes.get().findViewById(R.id.listaCasas);

        // Two rounds of opening the second house and resuming. After each one the adapter must
        // still hold exactly three items (one non-house item plus the two houses), so rows added
        // again on resume would show up.
        for (int vez = 0; vez < 2; vez++) {
            shadowOf(lista).performItemClick(2);
            // Only the intent is inspected and the house screen is never built; the id extra must
            // be the second house's id.
            Intent intent = shadowOf(configuracoes.get()).getNextStartedActivity();
            assertEquals(segunda.getId(), intent.getIntExtra("id", -1));
            configuracoes.pause().resume();
            // The ListView is looked up again after the resume before its adapter is read.
            lista = configuracoes.get().findViewById(R.id.listaCasas);
            assertEquals(3, lista.getAdapter().getCount());
            assertEquals("Salão Centro", linha(configuracoes.get(), 1).get("title"));
            assertEquals("Salão Norte", linha(configuracoes.get(), 2).get("title"));
        }
    }

    // Com duas casas o botão de casa escolhe a atual, que fica favorita e volta no onResume.
    @Test
    public void botaoDeCasaEscolheAFavorita() throws Exception {
        iniciarServidorCasa();
        // Both servers run here, because the home screen's backup check writes the company id into
        // the current house.
        iniciarServidorBackup();
        final Casa primeira = cadastrarCasa("Salão Centro");
        Casa segunda = cadastrarCasa("Salão Norte");
        ActivityController<AZGestorActivity> controle = Robolectric.buildActivity(AZGestorActivity.class).setup();
        AZGestorActivity inicio = controle.get();
        TextView botao = inicio.findViewById(R.id.bt_bottom1);
        // At start the button shows the first house registered.
        assertEquals("Salão Centro", botao.getText().toString());
        // A checagem do backup grava o id da empresa na casa atual; espera ela terminar.
        esperar("id da empresa", new Callable<Boolean>() {
            public Boolean call() {
                return banco().getCasa(primeira.getId()).getiIdEmpresa() == 4521;
            }
        });

        // The house button opens a choice dialog listing both houses; item 1 is the second house.
        clicar(botao);
        AlertDialog escolha = ultimoAlerta();
        assertEquals(2, escolha.getListView().getCount());
        shadowOf(escolha).clickOnItem(1);
        ocioso();
        assertEquals("Salão Norte", botao.getText().toString());
        // Choosing a house also stores it as the favourite in the database.
        assertEquals(segunda.getId(), banco().getFavorito().getId());

        // CasaPadrao is forced back to the first house, so the resume must restore the current
        // house from the favourite stored in the database.
        CasaPadrao.setCasa(primeira);
        controle.pause().resume();
        assertEquals(segunda.getId(), CasaPadrao.getCasa(inicio).getId());
        assertEquals("Salão Norte", botao.getText().toString());
    }

    /**
     * Tests read the database through the DatabaseHelper instance obtained for the Robolectric
     * application.
     */
    private static DatabaseHelper banco() {
        return DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs the tasks due on the main looper, so work posted by clicks and dialogs happens before
     * the next assertion.
     */
    private static void ocioso() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks and then drains the main looper, so dialogs and started activities are visible to the
     * caller.
     */
    private static void clicar(View v) {
        v.performClick();
        ocioso();
    }

    private static String texto(Activity tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    /**
     * Waits for the alert with exactly this message, presses its OK and drains the looper so the
     * OK handler has run.
     */
    private static void fecharAlerta(String mensagem) throws Exception {
        esperarAlerta(mensagem).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ocioso();
    }

    /**
     * Polls through esperar until the activity has called finish, for saves that complete after
     * the click returns.
     */
    private static void esperarFechar(final Activity tela) throws Exception {
        esperar("fechar " + tela.getClass().getSimpleName(), new Callable<Boolean>() {
            public Boolean call() {
                return tela.isFinishing();
            }
        });
    }

    /** A tela que a activity abriu por último, criada com a mesma intent. */
    private static <T extends Activity> ActivityController<T> abrir(Activity de, Class<T> classe) {
        // getNextStartedActivity consumes the intent, so each started screen can be opened only
        // once, in the order the screens were started.
        Intent intent = shadowOf(de).getNextStartedActivity();
        // Fails at once if the last click opened a different screen.
        assertEquals(classe.getName(), intent.getComponent().getClassName());
        // Building with the same intent keeps its extras, such as the house id.
        return Robolectric.buildActivity(classe, intent).setup();
    }

    /**
     * Opens the editor directly with the given id extra; these tests pass 0 for a new house.
     */
    private static ConfiguracoesEditarActivity abrirEditor(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfiguracoesEditarActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(ConfiguracoesEditarActivity.class, intent).setup().get();
    }

    private static ConfiguracoesCasaActivity abrirCasa(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfiguracoesCasaActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(ConfiguracoesCasaActivity.class, intent).setup().get();
    }

    /**
     * The tests rely on this index order: 0 description, 1 login, 2 password, 3 ip, 4 port.
     */
    private static EditText[] campos(Activity tela) {
        return new EditText[]{tela.findViewById(R.id.editDescricao), tela.findViewById(R.id.editLogin),
                tela.findViewById(R.id.editSenha), tela.findViewById(R.id.editIp),
                tela.findViewById(R.id.editPorta)};
    }

    /**
     * Needs at least five values in campos order; with fewer, valores[i] throws
     * ArrayIndexOutOfBoundsException.
     */
    private static void preencher(Activity tela, String... valores) {
        EditText[] campos = campos(tela);
        for (int i = 0; i < campos.length; i++)
            campos[i].setText(valores[i]);
    }

    /**
     * Casts the adapter item at posicao to a map. Position 0 is not a house row, so the tests read
     * the title key at positions 1 and up.
     */
    @SuppressWarnings("unchecked")
    private static HashMap<String, String> linha(ConfiguracoesActivity tela, int posicao) {
        ListView lista = tela.findViewById(R.id.listaCasas);
        return (HashMap<String, String>) lista.getAdapter().getItem(posicao);
    }
}
