/*
 * Robolectric tests that open each report screen as a user would and check the rows, captions,
 * detail screens, charts, sorting and shared text. Each screen is opened by clicking a button on
 * the home activity, taking the Intent it started, and building the target activity from that
 * Intent. A period is then chosen through SelecionaPeriodoActivity, and the test waits until the
 * screen's list has an adapter. Rows are read from the adapter: data rows are maps with "title"
 * and "caption" keys, and section headers are other items. No state is kept between helpers.
 * Everything passes through Intents and the main looper, which ocioso drains so that posted work
 * has finished before each assertion.
 */
package br.com.valridex.azgestor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import br.com.valridex.azgestor.activities.AZGestorActivity;
import br.com.valridex.azgestor.activities.CaixasActivity;
import br.com.valridex.azgestor.activities.ClientesActivity;
import br.com.valridex.azgestor.activities.ClientesPosicaoActivity;
import br.com.valridex.azgestor.activities.ContasActivity;
import br.com.valridex.azgestor.activities.DetalhesActivity;
import br.com.valridex.azgestor.activities.GraficoActivity;
import br.com.valridex.azgestor.activities.ProfissionaisActivity;
import br.com.valridex.azgestor.activities.ProfissionaisProducaoActivity;
import br.com.valridex.azgestor.activities.ProfissionaisRateioAtualActivity;
import br.com.valridex.azgestor.activities.SelecionaPeriodoActivity;
import br.com.valridex.azgestor.activities.VendasActivity;
import br.com.valridex.azgestor.xmlreader.XmlReaderVendasResumo;
import br.com.valridex.azlib.utils.Utils;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.Series;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Telas de relatório (BaseTelaDadosActivity) abertas como o app abre, contra o stand-in do
 * servidor da casa (dados de nov/dez 2026).
 */
@RunWith(RobolectricTestRunner.class)
public class RelatoriosTest extends TesteBase {

    /**
     * Runs before every test, so each test starts with both servers up and one house registered.
     * The tests expect that house name in the "Casa:" subtitle.
     */
    @Before
    public void prepararCasa() throws Exception {
        iniciarServidorCasa();
        iniciarServidorBackup();
        cadastrarCasa("Salão Centro");
    }

    @Test
    public void vendasResumoDetalhesEGrafico() throws Exception {
        VendasActivity vendas = abrirPeloInicio(R.id.bt_start1, VendasActivity.class);
        // This period spans two months, which later makes the chart axis label by month.
        escolherPeriodo(vendas, 10, 11, 12, 12);

        assertEquals("Casa: Salão Centro", texto(vendas, R.id.txt_sub1));
        // Items written as "#..." are section headers, so index 0 is a header and index 1 is the
        // first data row.
        assertEquals(Arrays.asList("#Geral", "Vendas", "Ticket médio", "#Detalhado", "Serviços", "Produtos", "Pacotes",
                "Sessões de pacotes"), titulos(lista(vendas)));
        assertEquals("-Quantidade: 15\n-Valor: R$ 2.455,50", legenda(lista(vendas), 1));
        // Uma resposta que não é XML não tem linhas de resumo.
        assertTrue(new XmlReaderVendasResumo("Servidor em manutenção").getList().isEmpty());

        // The three arrays run in parallel. Each list position in posicoes is tapped, and its
        // detail screen must show the matching subtitle and first row. Positions 2 and 3 are
        // skipped because they hold Ticket médio and the #Detalhado header.
        String[] descricoes = {"Vendas no período", "Serviços", "Produtos", "Pacotes", "Sessões de pacotes"};
        String[] primeiras = {"10/11/2026 - Terça-feira", "10 - Corte feminino", "20 - Shampoo Hidratante 300ml",
                "30 - Pacote Noiva", "31 - Pacote 10 Escovas"};
        int[] posicoes = {1, 4, 5, 6, 7};
        for (int i = 0; i < posicoes.length; i++) {
            DetalhesActivity detalhes = tocar(vendas, posicoes[i]);
            assertEquals(descricoes[i], texto(detalhes, R.id.txt_sub2));
            assertEquals("De: 10/11/2026 até 12/12/2026", texto(detalhes, R.id.txt_sub3));
            // Index 1 is taken because every detail list also begins with a header at index 0.
            assertEquals(primeiras[i], titulos(lista(detalhes)).get(1));
        }
        // Row 5 opens the Produtos details, and its second data row is checked.
        assertEquals("-Quantidade: 1\n-Valor: R$ 60,50", legenda(lista(tocar(vendas, 5)), 2));

        // Ticket médio não tem detalhes: tocar não abre nada.
        lista(vendas).performItemClick(null, 2, 2);
        // Draining the looper first means any start posted by the click would already be recorded,
        // so the null check is meaningful.
        ocioso();
        assertNull(shadowOf(vendas).getNextStartedActivity());

        GraphView grafico = abrirGrafico(vendas);
        assertEquals("Gráfico de vendas", grafico.getTitle());
        assertEquals(Arrays.asList("Total"), nomesSeries(grafico));
        // The points are read in x order across the whole series, one total per day that had
        // sales.
        assertEquals(Arrays.asList(610.0, 410.5, 1250.0, 185.0), valores(grafico.getSeries().get(0)));
        // De novembro a dezembro as datas do eixo vêm por mês.
        double x = grafico.getSeries().get(0).getLowestValueX();
        assertEquals(new SimpleDateFormat("MMM/yyyy").format(Utils.stringToDate("10/11/2026")),
                grafico.getGridLabelRenderer().getLabelFormatter().formatLabel(x, true));
        // Desenhado, a janela do eixo X vai da primeira à última data, sem cortar dezembro.
        desenhar(grafico);
        // Window bounds are only computed after layout and drawing. The delta of 0 requires the
        // exact millisecond of the first and last chosen days.
        assertEquals(Utils.stringToDate("10/11/2026").getTime(), grafico.getViewport().getMinX(false), 0);
        assertEquals(Utils.stringToDate("12/12/2026").getTime(), grafico.getViewport().getMaxX(false), 0);
    }

    @Test
    public void resumoSomaOPeriodoEPosicaoVemDaUltimaLinha() throws Exception {
        // Novembro tem vendas em 10/11 e 20/11: o resumo soma os dois e bate com os detalhes.
        VendasActivity vendas = abrirPeloInicio(R.id.bt_start1, VendasActivity.class);
        escolherPeriodo(vendas, 1, 11, 30, 11);
        // Worked check: the ticket médio on row 2 is the value divided by the quantity, R$
        // 1.020,50 / 10 = R$ 102,05. Row 4 is Serviços, the first detailed row.
        assertEquals("-Quantidade: 10\n-Valor: R$ 1.020,50", legenda(lista(vendas), 1));
        assertEquals("-Valor: R$ 102,05", legenda(lista(vendas), 2));
        assertEquals("-Quantidade: 8\n-Valor: R$ 870,00", legenda(lista(vendas), 4));

        // Clientes (Ambos) de 01/11 a 10/12: o movimento soma 10/11 e 05/12, mas "na casa" e o
        // total são a posição de 05/12, não somas.
        ClientesPosicaoActivity posicao = abrirPosicaoClientes(R.id.botaoAmbos);
        escolherPeriodo(posicao, 1, 11, 10, 12);
        // In the position screen, rows 1 and 2 are "Clientes na casa" and "Total", and row 4 is
        // the first movement row after the header at 3.
        assertEquals("-Quantidade: 0", legenda(lista(posicao), 1));
        assertEquals("-Quantidade: 4", legenda(lista(posicao), 2));
        assertEquals("-Quantidade: 4", legenda(lista(posicao), 4));
    }

    @Test
    public void contasPlanoDeContasDetalhesEGrafico() throws Exception {
        ContasActivity contas = abrirPeloInicio(R.id.bt_start2, ContasActivity.class);
        RoboMenu menu = new RoboMenu(contas);
        contas.onCreateOptionsMenu(menu);
        assertEquals("Todos", menu.findItem(R.id.menuPlanoContas).getTitle().toString());

        escolherPeriodo(contas, 20, 11, 12, 12);
        // The two headers appear as "#" followed by their text. The last row's title carries
        // today's date, so the expected value is built at run time.
        assertEquals(Arrays.asList("#", "Créditos totais", "Créditos disponíveis", "Débitos", "Saldo total",
                "Saldo disponível", "# ", "Débitos não pagos até " + Utils.dateToString(new java.util.Date())),
                titulos(lista(contas)));
        assertEquals("-Valor: R$ 1.845,50", legenda(lista(contas), 1));

        // O seletor abre no plano atual; escolher "Salão" troca o título e recarrega o resumo.
        contas.onOptionsItemSelected(menu.findItem(R.id.menuPlanoContas));
        AlertDialog seletor = ultimoAlerta();
        // Position 0 being checked shows the dialog opens on the plan currently in use.
        assertEquals(0, seletor.getListView().getCheckedItemPosition());
        shadowOf(seletor).clickOnItem(1);
        ocioso();
        assertEquals("Salão", menu.findItem(R.id.menuPlanoContas).getTitle().toString());
        // The summary reloads after the plan changes, so the caption is read only after the list
        // is waited for and the looper drained.
        esperarLista(contas);
        assertEquals("-Valor: R$ 1.250,00", legenda(lista(contas), 1));

        String[] descricoes = {"Créditos - Salão", "Créditos disponíveis- Salão", "Débitos - Salão"};
        String[] primeiras = {"Venda de pacotes", "Dinheiro", "Fornecedor de cosméticos"};
        for (int i = 0; i < 3; i++) {
            // Rows 1 to 3 are credits, available credits and debits. Each detail subtitle adds the
            // chosen plan name.
            DetalhesActivity detalhes = tocar(contas, i + 1);
            assertEquals(descricoes[i], texto(detalhes, R.id.txt_sub2));
            assertEquals(primeiras[i], titulos(lista(detalhes)).get(1));
        }
        // Row 7 is the unpaid-debts row that follows the second header at row 6.
        DetalhesActivity divida = tocar(contas, 7);
        assertTrue(texto(divida, R.id.txt_sub2).startsWith("Débitos não pagos até "));
        // Nenhuma dívida do Salão de 20/11 a 12/12: lista vazia, sem erro.
        assertEquals(0, lista(divida).getAdapter().getCount());

        GraphView grafico = abrirGrafico(contas);
        assertEquals("Gráfico de contas", grafico.getTitle());
        assertEquals(Arrays.asList("Débitos", "Créditos"), nomesSeries(grafico));
        // Only the first series, Débitos, is checked, giving three points in x order.
        assertEquals(Arrays.asList(95.0, 480.0, 60.0), valores(grafico.getSeries().get(0)));
    }

    @Test
    public void caixasResumoEDetalhes() throws Exception {
        CaixasActivity caixas = abrirPeloInicio(R.id.bt_start6, CaixasActivity.class);
        escolherPeriodo(caixas, 5, 12, 12, 12);

        assertEquals(Arrays.asList("#Resumo", "Caixas"), titulos(lista(caixas)));
        // startsWith is used because the caption goes on past the receipts line.
        assertTrue(legenda(lista(caixas), 1).startsWith("-Quantidade: 3\n-Total em recebimentos: R$ 1.655,00"));

        DetalhesActivity detalhes = tocar(caixas, 1);
        assertEquals("Detalhes", texto(detalhes, R.id.txt_sub2));
        assertEquals(Arrays.asList("#Detalhado", "503 - Recepção", "504 - Gerente", "505 - Recepção"),
                titulos(lista(detalhes)));
        // The third cashier has no closing date, so its caption shows the placeholder text
        // instead.
        assertTrue(legenda(lista(detalhes), 3).contains("Data fechamento: <Não informado>"));
    }

    @Test
    public void clientesPosicaoComFiltroDoMenu() throws Exception {
        ClientesPosicaoActivity posicao = abrirPosicaoClientes(R.id.botaoInativos);
        // The filter button chosen on the clients menu travels to this screen as the "ativos"
        // extra. The subtitle is already set before any period is picked.
        assertEquals("Inativos", posicao.getIntent().getStringExtra("ativos"));
        assertEquals("Movimento no período", texto(posicao, R.id.txt_sub2));

        escolherPeriodo(posicao, 10, 11, 12, 12);
        List<String> titulos = titulos(lista(posicao));
        assertEquals(Arrays.asList("Clientes na casa", "Total", "#Movimento no período", "Clientes com visita",
                "Clientes agendados", "Novos clientes"), titulos.subList(1, 7));
        // Row 2 is "Total" in the position section.
        assertEquals("-Quantidade: 2", legenda(lista(posicao), 2));

        // Row 6 is "Novos clientes", whose details list one row per day with a new client.
        DetalhesActivity detalhes = tocar(posicao, 6);
        assertEquals("Novos clientes no período", texto(detalhes, R.id.txt_sub2));
        assertEquals(Arrays.asList("#Detalhado", "20/11/2026 - Sexta-feira"), titulos(lista(detalhes)));

        GraphView grafico = abrirGrafico(posicao);
        assertEquals("Gráfico de clientes", grafico.getTitle());
        assertEquals(Arrays.asList("Cadastros"), nomesSeries(grafico));
        assertEquals(Arrays.asList(1.0), valores(grafico.getSeries().get(0)));
    }

    @Test
    public void profissionaisPosicaoAtualEProducao() throws Exception {
        ProfissionaisActivity menu = abrirPeloInicio(R.id.bt_start3, ProfissionaisActivity.class);
        // Item 1 of the professionals menu opens the current split screen with the "Ativos"
        // filter.
        lista(menu).performItemClick(null, 1, 1);
        Intent it = shadowOf(menu).getNextStartedActivity();
        assertEquals("Ativos", it.getStringExtra("ativos"));
        ProfissionaisRateioAtualActivity rateio = Robolectric.buildActivity(ProfissionaisRateioAtualActivity.class, it)
                .setup().get();
        // Carrega ao abrir, sem escolher período.
        esperarLista(rateio);
        assertEquals(Arrays.asList("#Rateio", "Liberado", "Bloqueado", "Total", "Conta corrente", "Líquido"),
                titulos(lista(rateio)));
        assertEquals("-Valor: R$ 1.270,00", legenda(lista(rateio), 1));

        String[] descricoes = {"Rateio liberado", "Rateio bloqueado", "Rateio total", "Conta corrente", "Rateio líquido"};
        // These are the expected data rows per detail screen. The adapter count adds 1 for the
        // header, so "bloqueado" has 1 + 1 = 2 items.
        int[] linhas = {2, 1, 2, 2, 2};
        for (int i = 0; i < 5; i++) {
            DetalhesActivity detalhes = tocar(rateio, i + 1);
            assertEquals("Posição atual - " + descricoes[i], texto(detalhes, R.id.txt_sub2));
            assertEquals(linhas[i] + 1, lista(detalhes).getAdapter().getCount());
            assertEquals("1 - Marina Costa", titulos(lista(detalhes)).get(1));
        }

        // Item 3 of the same menu opens the production screen.
        lista(menu).performItemClick(null, 3, 3);
        ProfissionaisProducaoActivity producao = Robolectric.buildActivity(ProfissionaisProducaoActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        escolherPeriodo(producao, 10, 11, 12, 12);
        assertEquals(Arrays.asList("#Produção", "Produção no período"), titulos(lista(producao)));
        assertTrue(legenda(lista(producao), 1).startsWith("-Agendamentos: 33\n-Vendas: R$ 4.370,00"));

        DetalhesActivity detalhes = tocar(producao, 1);
        assertEquals("Produção por período", texto(detalhes, R.id.txt_sub2));
        // Each professional appears once per period in the production details, so the same titles
        // repeat.
        assertEquals(Arrays.asList("#Detalhado", "1 - Marina Costa", "2 - Rafael Alves", "1 - Marina Costa",
                "2 - Rafael Alves"), titulos(lista(detalhes)));

        GraphView grafico = abrirGrafico(producao);
        assertEquals("Gráfico de rateio", grafico.getTitle());
        assertEquals(Arrays.asList(1800.0, 950.0, 1100.0, 520.0), valores(grafico.getSeries().get(0)));
    }

    @Test
    public void regrasDoPeriodoEBotaoGrafico() throws Exception {
        VendasActivity vendas = abrirPeloInicio(R.id.bt_start1, VendasActivity.class);
        // Antes de escolher um período não há o que enviar nem gráfico.
        assertFalse(vendas.findViewById(R.id.botaoEnviar).isEnabled());
        assertEquals(View.INVISIBLE, vendas.findViewById(R.id.botaoGrafico).getVisibility());

        // "Hoje" selects a single day, shown as "Data:". A single day keeps the chart button
        // hidden.
        vendas.findViewById(R.id.botaoHoje).performClick();
        esperarLista(vendas);
        assertEquals("Data: " + Utils.dateToString(Utils.getCurrentDay()), texto(vendas, R.id.txt_sub3));
        assertTrue(vendas.findViewById(R.id.botaoEnviar).isEnabled());
        assertEquals(View.INVISIBLE, vendas.findViewById(R.id.botaoGrafico).getVisibility());

        // "Mês" selects the current month, shown as a "De ... até" range. A range makes the chart
        // button visible.
        vendas.findViewById(R.id.botaoMes).performClick();
        esperarLista(vendas);
        assertEquals("De: " + Utils.dateToString(Utils.getFirstDayOfMonth()) + " até "
                + Utils.dateToString(Utils.getLastDayOfMonth()), texto(vendas, R.id.txt_sub3));
        assertEquals(View.VISIBLE, vendas.findViewById(R.id.botaoGrafico).getVisibility());

        // Início depois do fim vira um dia só, o do início; um dia só esconde o gráfico.
        escolherPeriodo(vendas, 12, 12, 10, 11);
        assertEquals("Data: 12/12/2026", texto(vendas, R.id.txt_sub3));
        assertEquals(View.INVISIBLE, vendas.findViewById(R.id.botaoGrafico).getVisibility());
        assertEquals("-Quantidade: 2\n-Valor: R$ 185,00", legenda(lista(vendas), 1));

        // Período sem movimento: o resumo vem zerado, e o ticket médio sem vendas é 0, sem erro.
        escolherPeriodo(vendas, 1, 1, 31, 1);
        // A month with no movement gives zero quantity and value. The ticket médio on row 2 shows
        // R$ 0,00 rather than failing on a division by zero, and no alert is left showing.
        assertEquals("-Quantidade: 0\n-Valor: R$ 0,00", legenda(lista(vendas), 1));
        assertEquals("-Valor: R$ 0,00", legenda(lista(vendas), 2));
        assertTrue(ultimoAlerta() == null || !ultimoAlerta().isShowing());

        // Caixas não tem gráfico, nem em período longo.
        CaixasActivity caixas = abrirPeloInicio(R.id.bt_start6, CaixasActivity.class);
        escolherPeriodo(caixas, 10, 11, 12, 12);
        assertEquals(View.INVISIBLE, caixas.findViewById(R.id.botaoGrafico).getVisibility());

        // De volta a Vendas, depois de Caixas: o período escolhido é o de Vendas.
        escolherPeriodo(vendas, 12, 12, 12, 12);
        assertEquals("Data: 12/12/2026", texto(vendas, R.id.txt_sub3));
        assertEquals("-Quantidade: 2\n-Valor: R$ 185,00", legenda(lista(vendas), 1));
    }

    @Test
    public void ordenarCrescenteEDecrescente() throws Exception {
        VendasActivity vendas = abrirPeloInicio(R.id.bt_start1, VendasActivity.class);
        escolherPeriodo(vendas, 10, 11, 12, 12);
        tocar(vendas, 1);
        // Row 4 opens the Serviços details, which is the list that gets sorted below.
        DetalhesActivity servicos = tocar(vendas, 4);

        // Valor (número), decrescente e crescente.
        AlertDialog dialogo = ordenar(servicos, 3, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(4, dialogo.getListView().getCount());
        assertEquals(Arrays.asList("11 - Escova progressiva", "10 - Corte feminino", "10 - Corte feminino",
                "12 - Corte masculino", "12 - Corte masculino"), titulos(lista(servicos)).subList(1, 6));
        // Descending by value puts the single R$ 350,00 service first.
        assertEquals("-Quantidade: 1\n-Valor: R$ 350,00", legenda(lista(servicos), 1));
        ordenar(servicos, 3, AlertDialog.BUTTON_POSITIVE);
        // Ascending brings the R$ 150,00 row to the top and moves the R$ 350,00 row to the last of
        // the five data rows.
        assertEquals("-Quantidade: 2\n-Valor: R$ 150,00", legenda(lista(servicos), 1));
        assertEquals("-Quantidade: 1\n-Valor: R$ 350,00", legenda(lista(servicos), 5));

        // Descrição (texto), decrescente e crescente.
        ordenar(servicos, 1, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("11 - Escova progressiva", "12 - Corte masculino", "12 - Corte masculino",
                "10 - Corte feminino", "10 - Corte feminino"), titulos(lista(servicos)).subList(1, 6));
        ordenar(servicos, 1, AlertDialog.BUTTON_POSITIVE);
        assertEquals("10 - Corte feminino", titulos(lista(servicos)).get(1));
        assertEquals("11 - Escova progressiva", titulos(lista(servicos)).get(5));

        // Texto nos detalhes dos caixas: usuário decrescente.
        CaixasActivity caixas = abrirPeloInicio(R.id.bt_start6, CaixasActivity.class);
        escolherPeriodo(caixas, 10, 11, 12, 12);
        DetalhesActivity detalhes = tocar(caixas, 1);
        ordenar(detalhes, 1, AlertDialog.BUTTON_NEGATIVE);
        // Sorting keeps the "#Detalhado" header at index 0; only the data rows move.
        assertEquals("#Detalhado", titulos(lista(detalhes)).get(0));
        // Descending by user text puts every "Recepção" row before "Gerente".
        assertEquals(Arrays.asList("Recepção", "Recepção", "Recepção", "Recepção", "Gerente"),
                usuarios(titulos(lista(detalhes)).subList(1, 6)));
    }

    @Test
    public void enviarCompartilhaOTextoDoRelatorio() throws Exception {
        VendasActivity vendas = abrirPeloInicio(R.id.bt_start1, VendasActivity.class);
        escolherPeriodo(vendas, 12, 12, 12, 12);

        vendas.findViewById(R.id.botaoEnviar).performClick();
        // The shared text is the report name, then the period line, then each section as "== name
        // ==" after a blank line. Each row is its title plus its caption, followed by a blank
        // line. Header markers are not included.
        assertEquals("Vendas\nData: 12/12/2026\n"
                + "\n== Geral ==\nVendas\n-Quantidade: 2\n-Valor: R$ 185,00\n\nTicket médio\n-Valor: R$ 92,50\n\n"
                + "\n== Detalhado ==\nServiços\n-Quantidade: 2\n-Valor: R$ 150,00\n\n"
                + "Produtos\n-Quantidade: 1\n-Valor: R$ 35,00\n\nPacotes\n-Quantidade: 0\n-Valor: R$ 0,00\n\n"
                + "Sessões de pacotes\n-Quantidade: 1\n\n", textoEnviado(vendas));

        // Row 5 opens the Produtos details. Their shared text puts the detail name after the
        // report name.
        DetalhesActivity detalhes = tocar(vendas, 5);
        detalhes.findViewById(R.id.botaoEnviar).performClick();
        assertEquals("Vendas\nProdutos\nData: 12/12/2026\n"
                + "\n== Detalhado ==\n20 - Shampoo Hidratante 300ml\n-Quantidade: 1\n-Valor: R$ 35,00\n\n",
                textoEnviado(detalhes));
    }

    // ---- apoio

    private <T extends Activity> T abrirPeloInicio(int botao, Class<T> tela) {
        // A fresh home activity is built on every call. The started Intent must name the expected
        // class before the target is built from it, so its extras reach the screen.
        AZGestorActivity inicio = Robolectric.buildActivity(AZGestorActivity.class).setup().get();
        inicio.findViewById(botao).performClick();
        Intent it = shadowOf(inicio).getNextStartedActivity();
        assertEquals(tela.getName(), it.getComponent().getClassName());
        return Robolectric.buildActivity(tela, it).setup().get();
    }

    /**
     * Picks the client filter button, then taps item 1 of the clients menu, and builds the
     * position screen from the resulting Intent.
     */
    private ClientesPosicaoActivity abrirPosicaoClientes(int botaoFiltro) {
        ClientesActivity menu = abrirPeloInicio(R.id.bt_start4, ClientesActivity.class);
        menu.findViewById(botaoFiltro).performClick();
        lista(menu).performItemClick(null, 1, 1);
        Intent it = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(ClientesPosicaoActivity.class, it).setup().get();
    }

    /**
     * Opens the period picker through "Outro", sets both dates, and presses search. The picker
     * must finish, and then the test waits for the calling screen's list to load. Months are
     * 1-based and the year is fixed.
     */
    private void escolherPeriodo(Activity tela, int dia1, int mes1, int dia2, int mes2) throws Exception {
        tela.findViewById(R.id.botaoOutro).performClick();
        Intent it = comoOSistemaEntrega(shadowOf(tela).getNextStartedActivity());
        SelecionaPeriodoActivity periodo = Robolectric.buildActivity(SelecionaPeriodoActivity.class, it).setup().get();
        escolherData(periodo, R.id.editDataInicial, dia1, mes1);
        escolherData(periodo, R.id.editDataFinal, dia2, mes2);
        periodo.findViewById(R.id.botaoPesquisar).performClick();
        assertTrue(periodo.isFinishing());
        esperarLista(tela);
    }

    /** A intent passada por um Parcel, como o sistema a entrega à tela aberta. */
    private static Intent comoOSistemaEntrega(Intent intent) {
        // The parcel is rewound to position 0 before reading, so the copy reads from the start of
        // what was written. It is recycled afterwards. The class loader is set so the picker's
        // extras can be unmarshalled.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent entregue = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        entregue.setExtrasClassLoader(SelecionaPeriodoActivity.class.getClassLoader());
        return entregue;
    }

    /**
     * Clicking the field opens a DatePickerDialog, which is taken as the latest dialog shown.
     */
    private void escolherData(Activity periodo, int campo, int dia, int mes) {
        periodo.findViewById(campo).performClick();
        DatePickerDialog dialogo = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are 0-based, so mes 11 is passed as 10.
        dialogo.updateDate(2026, mes - 1, dia);
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ocioso();
        // The field must show day and month padded to two digits, so day 5 appears as "05".
        assertEquals(String.format("%02d/%02d/2026", dia, mes), texto(periodo, campo));
    }

    private void esperarLista(final Activity tela) throws Exception {
        // The wait ends as soon as the list has any adapter. The looper is then drained so queued
        // updates are applied.
        esperar("lista carregada", () -> lista(tela).getAdapter() != null);
        ocioso();
    }

    private Intent proximaTela(final Activity tela) throws Exception {
        // peek leaves the Intent in place while waiting. get then removes it, so the next call
        // sees the following started activity.
        esperar("próxima tela", () -> shadowOf(tela).peekNextStartedActivity() != null);
        return shadowOf(tela).getNextStartedActivity();
    }

    private DetalhesActivity tocar(Activity tela, int posicao) throws Exception {
        // The same number is passed as both position and id, with no row view.
        lista(tela).performItemClick(null, posicao, posicao);
        return Robolectric.buildActivity(DetalhesActivity.class, proximaTela(tela)).setup().get();
    }

    private GraphView abrirGrafico(Activity tela) throws Exception {
        // Asserting visibility first makes a hidden chart button fail here rather than in a later
        // wait.
        View botao = tela.findViewById(R.id.botaoGrafico);
        assertEquals(View.VISIBLE, botao.getVisibility());
        botao.performClick();
        GraficoActivity grafico = Robolectric.buildActivity(GraficoActivity.class, proximaTela(tela)).setup().get();
        // The chart activity's content has the GraphView as its first child.
        return (GraphView) ((ViewGroup) grafico.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Desenha a vista num bitmap do seu tamanho, como a tela faria. */
    private static void desenhar(View vista) {
        // Measuring must come before layout and drawing. The bitmap matches the exact 800 by 600
        // size so the whole view is drawn.
        vista.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        vista.layout(0, 0, 800, 600);
        vista.draw(new Canvas(Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888)));
    }

    /**
     * Opens the sort dialog, checks a field by index, and confirms with the given button. The
     * dialog is returned so callers can inspect its list.
     */
    private AlertDialog ordenar(Activity detalhes, int campo, int botao) {
        detalhes.findViewById(R.id.botaoOrdenar).performClick();
        AlertDialog dialogo = ultimoAlerta();
        shadowOf(dialogo).clickOnItem(campo);
        dialogo.getButton(botao).performClick();
        ocioso();
        return dialogo;
    }

    private String textoEnviado(Activity tela) throws Exception {
        // Sharing starts a chooser that wraps a text/plain Intent, and the report text is taken
        // from that inner Intent.
        Intent escolha = proximaTela(tela);
        assertEquals(Intent.ACTION_CHOOSER, escolha.getAction());
        Intent envio = escolha.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", envio.getType());
        return envio.getStringExtra(Intent.EXTRA_TEXT);
    }

    private static void ocioso() {
        // Runs every task queued on the main looper, including those posted by clicks and dialog
        // buttons.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView lista(Activity tela) {
        return tela.findViewById(R.id.listaInformacoes);
    }

    private static String texto(Activity tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    /** Títulos das linhas; os cabeçalhos de seção vêm como "#título". */
    private static List<String> titulos(ListView lista) {
        List<String> titulos = new ArrayList<>();
        Adapter adapter = lista.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Map items are data rows and give their "title". Any other item is a header and is
            // shown as "#" plus its text.
            titulos.add(item instanceof Map ? (String) ((Map<?, ?>) item).get("title") : "#" + item);
        }
        return titulos;
    }

    private static String legenda(ListView lista, int posicao) {
        // The cast assumes a data row, so callers pass only positions that are not headers.
        return (String) ((Map<?, ?>) lista.getAdapter().getItem(posicao)).get("caption");
    }

    private static List<String> usuarios(List<String> titulos) {
        List<String> usuarios = new ArrayList<>();
        for (String titulo : titulos)
            usuarios.add(titulo.substring(titulo.indexOf(" - ") + 3));
        return usuarios;
    }

    private static List<String> nomesSeries(GraphView grafico) {
        List<String> nomes = new ArrayList<>();
        // One name per series, in the order the chart holds them.
        for (Series<?> serie : grafico.getSeries())
            nomes.add(serie.getTitle());
        return nomes;
    }

    private static List<Double> valores(Series<?> serie) {
        List<Double> valores = new ArrayList<>();
        // The range from the lowest to the highest x covers every point, so all y values are
        // collected in x order.
        Iterator<?> pontos = serie.getValues(serie.getLowestValueX(), serie.getHighestValueX());
        while (pontos.hasNext())
            valores.add(((DataPoint) pontos.next()).getY());
        return valores;
    }
}
