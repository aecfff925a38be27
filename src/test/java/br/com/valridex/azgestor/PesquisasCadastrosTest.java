/*
 * Walks from the menu screens down to the search and detail screens and checks their lists against
 * the data answered by the house server started in @Before. navegar builds each screen from the
 * intent the previous one started, tocar picks a row by its title, and the esperar-based helpers
 * poll because results arrive asynchronously. Adapter rows are maps whose title key holds the row
 * text; detail lists also hold plain String items, which secoes collects as section names. Scanner
 * and permission tests drive the other activity directly and hand its result back through
 * receiveResult or onRequestPermissionsResult.
 */
package br.com.valridex.azgestor;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import br.com.valridex.azgestor.activities.CadastrosActivity;
import br.com.valridex.azgestor.activities.ClientesActivity;
import br.com.valridex.azgestor.activities.DetalhesActivity;
import br.com.valridex.azgestor.activities.ProfissionaisActivity;
import br.com.valridex.azgestor.activities.RecordsActivity;
import br.com.valridex.azlib.activities.DefaultActivity;
import br.com.valridex.azlib.activities.SimpleScannerActivity;
import br.com.valridex.azlib.pojo.Casa;
import br.com.valridex.azlib.utils.CasaPadrao;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pesquisas (BaseTelaPesquisaActivity) abertas pelas telas de menu, com a casa cadastrada e o
 * stand-in do servidor da casa: resultados, detalhes, ligação, e-mail, prontuários, estoque,
 * filtro Ativos/Inativos/Ambos e código de barras.
 */
@RunWith(RobolectricTestRunner.class)
public class PesquisasCadastrosTest extends TesteBase {

    /**
     * Every test needs a registered house and its server before any screen is built.
     */
    @Before
    public void prepararCasa() throws Exception {
        iniciarServidorCasa();
        cadastrarCasa("Salão Centro");
    }

    @Test
    public void clientesCadastroPesquisaPeloBotaoEAbreDetalhes() throws Exception {
        // Filter 0 keeps the default, which the filter test shows returns only active records, so
        // only client 1 matches "ana" here.
        Activity pesquisa = navegar(ClientesActivity.class, 0, "Cadastro");
        pesquisar(pesquisa, "ana", false);
        // The results are polled, and each row reads code - name.
        assertEquals(Arrays.asList("1 - Ana Paula Souza"), esperarResultados(pesquisa));

        assertEquals(Arrays.asList("Cliente", "Prontuários", "Telefones", "Detalhes", "Vendas - Geral", "Vendas - Detalhado"),
                secoes(abrirDetalhes(pesquisa, "1 - Ana Paula Souza")));
    }

    @Test
    public void profissionaisCadastroPesquisaPelaAcaoDoTecladoEAbreDetalhes() throws Exception {
        Activity pesquisa = navegar(ProfissionaisActivity.class, 0, "Cadastro");
        // The keyboard search action works like the button, and the field is trimmed in place to
        // "marina".
        pesquisar(pesquisa, "  marina ", true);
        assertEquals(Arrays.asList("1 - Marina Costa"), esperarResultados(pesquisa));
        assertEquals("marina", campo(pesquisa).getText().toString());

        assertEquals(Arrays.asList("Profissional", "Telefones", "Detalhes", "Rateio", "Conta corrente", "Rateio líquido", "Vendas"),
                secoes(abrirDetalhes(pesquisa, "1 - Marina Costa")));
    }

    @Test
    public void servicosPesquisaEAbreDetalhes() throws Exception {
        Activity pesquisa = navegar(CadastrosActivity.class, 0, "Serviços");
        pesquisar(pesquisa, "corte", false);
        // Both services containing "corte" come back, 10 before 12.
        assertEquals(Arrays.asList("10 - Corte feminino", "12 - Corte masculino"), esperarResultados(pesquisa));

        assertEquals(Arrays.asList("Serviço", "Detalhes", "Descontos", "Custos", "Vendas"),
                secoes(abrirDetalhes(pesquisa, "12 - Corte masculino")));
    }

    @Test
    public void produtosCadastrosPesquisaEAbreDetalhes() throws Exception {
        // Two rows are touched in turn: Produtos on the menu, then Cadastros on the screen it
        // opens.
        Activity pesquisa = navegar(CadastrosActivity.class, 0, "Produtos", "Cadastros");
        pesquisar(pesquisa, "shampoo", false);
        assertEquals(Arrays.asList("20 - Shampoo Hidratante 300ml"), esperarResultados(pesquisa));

        // Products get the same sections as a service plus Estoque.
        assertEquals(Arrays.asList("Serviço", "Detalhes", "Descontos", "Custos", "Estoque", "Vendas"),
                secoes(abrirDetalhes(pesquisa, "20 - Shampoo Hidratante 300ml")));
    }

    @Test
    public void pacotesPesquisaEAbreDetalhes() throws Exception {
        Activity pesquisa = navegar(CadastrosActivity.class, 0, "Pacotes");
        pesquisar(pesquisa, "pacote", false);
        assertEquals(Arrays.asList("30 - Pacote Noiva", "31 - Pacote 10 Escovas"), esperarResultados(pesquisa));

        assertEquals(Arrays.asList("Pacote", "Detalhes", "Custos", "Descontos", "Vendas"),
                secoes(abrirDetalhes(pesquisa, "30 - Pacote Noiva")));
    }

    @Test
    public void pesquisaEmBrancoNaoFazNadaESemResultadoAvisa() throws Exception {
        Activity pesquisa = navegar(CadastrosActivity.class, 0, "Serviços");
        ListView lista = pesquisa.findViewById(R.id.listaInformacoes);

        // A blank search clears the field, starts no query (the adapter stays null) and shows no
        // dialog. The looper is drained first, so anything posted would already be visible.
        pesquisar(pesquisa, "   ", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", campo(pesquisa).getText().toString());
        assertNull(lista.getAdapter());
        assertNull("nada carregando nem avisando", ultimoAlerta());

        // A term with no match leaves an empty adapter and shows the no-records alert.
        pesquisar(pesquisa, "xyz", true);
        esperarAlerta("Nenhum registro encontrado");
        assertEquals(0, lista.getAdapter().getCount());
    }

    @Test
    public void telefoneLigaDepoisDaPermissaoEEmailAbreEscolhaDeEmail() throws Exception {
        Activity pesquisa = navegar(ProfissionaisActivity.class, 0, "Cadastro");
        pesquisar(pesquisa, "marina", false);
        esperarResultados(pesquisa);
        DetalhesActivity detalhes = abrirDetalhes(pesquisa, "1 - Marina Costa");
        ListView lista = detalhes.findViewById(R.id.listaInformacoes);

        // Sem a permissão, a linha do telefone só a pede.
        tocar(lista, "(11) 97654-3210");
        // Without CALL_PHONE granted, touching the phone row requests the permission, and the
        // intent started next must not be a call.
        ShadowActivity.PermissionsRequest pedido = shadowOf(detalhes).getLastRequestedPermission();
        assertEquals(DetalhesActivity.MY_PERMISSIONS_REQUEST_CALL_PHONE, pedido.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, pedido.requestedPermissions);
        assertNotEquals(Intent.ACTION_CALL, shadowOf(detalhes).getNextStartedActivity().getAction());

        // The grant is made in the shadow application and the result callback is then delivered by
        // hand, so the activity sees both.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detalhes.onRequestPermissionsResult(pedido.requestCode, pedido.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent ligacao = shadowOf(detalhes).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, ligacao.getAction());
        // The mask is stripped from the number: (11) 97654-3210 becomes tel:11976543210.
        assertEquals("tel:11976543210", ligacao.getDataString());

        // The E-mail row opens a chooser whose wrapped ACTION_SEND intent carries the address.
        tocar(lista, "E-mail");
        Intent escolha = shadowOf(detalhes).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, escolha.getAction());
        Intent email = escolha.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[]{"marina.costa@exemplo.com.br"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void prontuariosDoClienteEDetalhesDoProntuarioNumAlerta() throws Exception {
        Activity pesquisa = navegar(ClientesActivity.class, 0, "Cadastro");
        pesquisar(pesquisa, "1", false);
        esperarResultados(pesquisa);
        DetalhesActivity detalhes = abrirDetalhes(pesquisa, "1 - Ana Paula Souza");

        tocar(detalhes.findViewById(R.id.listaInformacoes), "Prontuários");
        // tocar matches map rows only, so this is the Prontuários row and not the section of the
        // same name.
        Intent intent = esperarTela(detalhes, RecordsActivity.class);
        RecordsActivity prontuarios = Robolectric.buildActivity(RecordsActivity.class, intent).setup().get();
        ListView lista = prontuarios.findViewById(R.id.listaInformacoes);
        assertEquals(Arrays.asList("Cod. Prontuário: 101", "Cod. Prontuário: 102"), esperarResultados(prontuarios));

        tocar(lista, "Cod. Prontuário: 101");
        // Record 101 has details, which are shown in an alert with that text.
        AlertDialog alerta = esperarAlerta("Couro cabeludo sensível; usar shampoo neutro.");
        alerta.dismiss();

        // O prontuário sem detalhes não abre nada.
        tocar(lista, "Cod. Prontuário: 102");
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame shows that no new alert appeared, since the last alert is still the dismissed
        // one.
        assertSame(alerta, ultimoAlerta());
        assertFalse(alerta.isShowing());
    }

    // Os prontuários são lidos fora da thread principal, com o carregando na tela até chegarem.
    @Test
    public void prontuariosCarregamComOCarregandoNaTela() throws Exception {
        // The latch given to servidorQueResponde is released only after the overlay has been
        // checked.
        CountDownLatch liberar = new CountDownLatch(1);
        Casa lenta = cadastrarCasa("Salão Lento");
        lenta.setPorta(servidorQueResponde(200, "<Dados></Dados>", liberar));
        // CasaPadrao is pointed at the slow house, so RecordsActivity uses that server instead of
        // the one from @Before.
        CasaPadrao.setCasa(lenta);
        ClientesActivity clientes = Robolectric.buildActivity(ClientesActivity.class).setup().get();
        Intent intent = new Intent(clientes, RecordsActivity.class).putExtra("base", clientes)
                .putExtra("descricao", "Prontuários").putExtra("clientID", 1);

        RecordsActivity prontuarios = Robolectric.buildActivity(RecordsActivity.class, intent).setup().get();
        // Draining the looper lets the request start; the overlay must still show because the
        // reply is being held.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(carregandoNaTela());

        liberar.countDown();
        final ListView lista = prontuarios.findViewById(R.id.listaInformacoes);
        // Once the latch is released the adapter appears, and the overlay must be gone by then.
        esperar("prontuários", () -> lista.getAdapter() != null);
        assertFalse(carregandoNaTela());
    }

    @Test
    public void estoqueGeralEQuantidadeMinimaOrdenaveis() throws Exception {
        // Geral opens the stock list directly, so navegar returns a populated list without any
        // search.
        Activity detalhes = navegar(CadastrosActivity.class, 0, "Produtos", "Geral");
        ListView lista = detalhes.findViewById(R.id.listaInformacoes);
        assertEquals(Arrays.asList("20 - Shampoo Hidratante 300ml", "21 - Condicionador Nutritivo 300ml", "22 - Esmalte Vermelho Paixão"),
                titulos(lista));

        // Ascending by stock quantity puts 22 first. Descending by name gives 20, 22, 21 because
        // the names start with S, E and C.
        ordenar(detalhes, "Quantidade estoque", AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("22 - Esmalte Vermelho Paixão", "20 - Shampoo Hidratante 300ml", "21 - Condicionador Nutritivo 300ml"),
                titulos(lista));
        ordenar(detalhes, "Nome", AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("20 - Shampoo Hidratante 300ml", "22 - Esmalte Vermelho Paixão", "21 - Condicionador Nutritivo 300ml"),
                titulos(lista));

        // The minimum-quantity list holds only 20 and 22 of the three products.
        detalhes = navegar(CadastrosActivity.class, 0, "Produtos", "Quantidade mínima atingida");
        assertEquals(Arrays.asList("20 - Shampoo Hidratante 300ml", "22 - Esmalte Vermelho Paixão"),
                titulos(detalhes.findViewById(R.id.listaInformacoes)));
    }

    @Test
    public void filtroDoMenuChegaAsPesquisasEAoEstoque() throws Exception {
        // The filter is clicked on the menu screen and carries down through the rows navegar
        // touches: Inativos yields only code 4, and Ambos yields 1 and 4.
        Activity pesquisa = navegar(ClientesActivity.class, R.id.botaoInativos, "Cadastro");
        pesquisar(pesquisa, "ana", false);
        assertEquals(Arrays.asList("4 - Ana Beatriz Rocha"), esperarResultados(pesquisa));

        pesquisa = navegar(ClientesActivity.class, R.id.botaoAmbos, "Cadastro");
        pesquisar(pesquisa, "ana", false);
        assertEquals(Arrays.asList("1 - Ana Paula Souza", "4 - Ana Beatriz Rocha"), esperarResultados(pesquisa));

        // The filter also reaches the stock list, where Inativos shows only product 23.
        Activity estoque = navegar(CadastrosActivity.class, R.id.botaoInativos, "Produtos", "Geral");
        assertEquals(Arrays.asList("23 - Máscara Capilar (antiga)"), titulos(estoque.findViewById(R.id.listaInformacoes)));
    }

    @Test
    public void codigoDeBarrasLidoPreencheECorreAPesquisa() throws Exception {
        Activity pesquisa = navegar(CadastrosActivity.class, 0, "Produtos", "Cadastros");

        // The scan button starts SimpleScannerActivity for a result, and the scanner is built from
        // the captured request intent.
        pesquisa.findViewById(R.id.botaoCodigoDeBarras).performClick();
        ShadowActivity.IntentForResult pedido = shadowOf(pesquisa).getNextStartedActivityForResult();
        assertEquals(SimpleScannerActivity.class.getName(), pedido.intent.getComponent().getClassName());

        SimpleScannerActivity leitor = Robolectric.buildActivity(SimpleScannerActivity.class, pedido.intent).setup().get();
        // Sem a permissão, o leitor pede CAMERA com o código 200.
        ShadowActivity.PermissionsRequest permissao = shadowOf(leitor).getLastRequestedPermission();
        assertEquals(DefaultActivity.MY_PERMISSIONS_REQUEST_CAMERA, permissao.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, permissao.requestedPermissions);
        // handleResult is called directly with an EAN-13 result; the scanner must set RESULT_OK
        // and return the code under SCAN_RESULT.
        leitor.handleResult(new Result("7891000100110", null, null, BarcodeFormat.EAN_13));
        assertEquals(Activity.RESULT_OK, shadowOf(leitor).getResultCode());
        Intent resultado = shadowOf(leitor).getResultIntent();
        assertEquals("7891000100110", resultado.getStringExtra("SCAN_RESULT"));

        // Handing the result back fills the field and runs the search with no further click.
        shadowOf(pesquisa).receiveResult(pedido.intent, shadowOf(leitor).getResultCode(), resultado);
        assertEquals("7891000100110", campo(pesquisa).getText().toString());
        assertEquals(Arrays.asList("21 - Condicionador Nutritivo 300ml"), esperarResultados(pesquisa));
    }

    @Test
    public void leitorSemPermissaoDaCameraFechaSemResultado() throws Exception {
        Activity pesquisa = navegar(CadastrosActivity.class, 0, "Produtos", "Cadastros");
        pesquisa.findViewById(R.id.botaoCodigoDeBarras).performClick();
        Intent it = shadowOf(pesquisa).getNextStartedActivityForResult().intent;

        SimpleScannerActivity leitor = Robolectric.buildActivity(SimpleScannerActivity.class, it).setup().get();
        // Denying CAMERA finishes the scanner with RESULT_CANCELED, and handing that back leaves
        // the search field empty.
        leitor.onRequestPermissionsResult(DefaultActivity.MY_PERMISSIONS_REQUEST_CAMERA, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(leitor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(leitor).getResultCode());
        shadowOf(pesquisa).receiveResult(it, shadowOf(leitor).getResultCode(), shadowOf(leitor).getResultIntent());
        assertEquals("", campo(pesquisa).getText().toString());
    }

    // ------------------------------------------------------------ como o usuário anda pelo app

    /** Abre a tela de menu, escolhe o filtro (0 = o padrão) e toca as linhas, tela a tela. */
    private Activity navegar(Class<? extends Activity> menu, int botaoFiltro, String... linhas) throws Exception {
        Activity tela = Robolectric.buildActivity(menu).setup().get();
        // 0 leaves the filter as the menu screen sets it; any other value is a filter button id
        // clicked before navigating.
        if (botaoFiltro != 0) {
            tela.findViewById(botaoFiltro).performClick();
        }
        // Each step touches a row by title, waits for the started intent and builds the activity
        // that intent names, so the caller need not know the classes. The last screen built is
        // returned.
        for (String linha : linhas) {
            tocar(tela.findViewById(R.id.listaInformacoes), linha);
            Intent intent = esperarTela(tela, null);
            // Class.forName resolves the target named in the intent, and asSubclass throws
            // ClassCastException if it is not an Activity.
            tela = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        }
        return tela;
    }

    private static EditText campo(Activity pesquisa) {
        return pesquisa.findViewById(R.id.editPesquisa);
    }

    /**
     * peloTeclado chooses between IME_ACTION_SEARCH on the field and the search button.
     */
    private static void pesquisar(Activity pesquisa, String texto, boolean peloTeclado) {
        campo(pesquisa).setText(texto);
        if (peloTeclado) {
            campo(pesquisa).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        } else {
            pesquisa.findViewById(R.id.botaoPesquisa).performClick();
        }
    }

    /**
     * Waits until the adapter exists and has at least one item, so it cannot serve an empty
     * result; that case is checked through esperarAlerta instead.
     */
    private static List<String> esperarResultados(Activity tela) throws Exception {
        final ListView lista = tela.findViewById(R.id.listaInformacoes);
        esperar("resultados", new Callable<Boolean>() {
            public Boolean call() {
                return lista.getAdapter() != null && lista.getAdapter().getCount() > 0;
            }
        });
        return titulos(lista);
    }

    private DetalhesActivity abrirDetalhes(Activity pesquisa, String linha) throws Exception {
        tocar(pesquisa.findViewById(R.id.listaInformacoes), linha);
        Intent intent = esperarTela(pesquisa, DetalhesActivity.class);
        return Robolectric.buildActivity(DetalhesActivity.class, intent).setup().get();
    }

    /**
     * peekNextStartedActivity is polled because it leaves the intent in place;
     * getNextStartedActivity then takes it. A null esperada skips the class check, as navegar
     * does.
     */
    private static Intent esperarTela(final Activity de, Class<?> esperada) throws Exception {
        esperar("tela aberta por " + de.getClass().getSimpleName(), new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(de).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(de).getNextStartedActivity();
        if (esperada != null) {
            assertEquals(esperada.getName(), intent.getComponent().getClassName());
        }
        return intent;
    }

    /** Ordenar → escolhe o campo → Cres. (POSITIVE) ou Decres. (NEGATIVE). */
    private static void ordenar(Activity detalhes, String campo, int botao) {
        detalhes.findViewById(R.id.botaoOrdenar).performClick();
        AlertDialog dialogo = ultimoAlerta();
        ListView opcoes = dialogo.getListView();
        // Clicks every option whose text equals campo. If none matches, nothing is selected and
        // the button is still pressed.
        for (int i = 0; i < opcoes.getAdapter().getCount(); i++) {
            if (campo.equals(opcoes.getAdapter().getItem(i).toString())) {
                shadowOf(dialogo).clickOnItem(i);
            }
        }
        // The looper is drained after the button, so the list is re-sorted before titulos reads
        // it.
        dialogo.getButton(botao).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only Map items are candidates, and the first whose title equals titulo is clicked, with a
     * null view and i as both position and id. If there is no match, the test fails and lists the
     * titles present.
     */
    private static void tocar(ListView lista, String titulo) {
        ListAdapter adapter = lista.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof Map && titulo.equals(((Map<?, ?>) item).get("title"))) {
                lista.performItemClick(null, i, i);
                return;
            }
        }
        fail("Linha \"" + titulo + "\" não está em " + titulos(lista));
    }

    /**
     * Keeps Map items only, so plain String items are skipped; a row with no title key becomes the
     * text "null".
     */
    private static List<String> titulos(ListView lista) {
        List<String> titulos = new ArrayList<String>();
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            Object item = lista.getAdapter().getItem(i);
            if (item instanceof Map) {
                titulos.add(String.valueOf(((Map<?, ?>) item).get("title")));
            }
        }
        return titulos;
    }

    /**
     * Collects the String items only, in list order; these are the section names the tests
     * compare.
     */
    private static List<String> secoes(Activity detalhes) {
        ListView lista = detalhes.findViewById(R.id.listaInformacoes);
        List<String> secoes = new ArrayList<String>();
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            if (lista.getAdapter().getItem(i) instanceof String) {
                secoes.add((String) lista.getAdapter().getItem(i));
            }
        }
        return secoes;
    }
}
