/*
 * Requests account data for the default house through the inherited getDados call and turns the
 * XML answer into Lista screens or a GraficoLista chart. Each request is newline-separated text
 * whose first line names the query. Every public loader returns null when the answer is empty.
 * When the answer parses to no records it returns a non-null result that may have no sections. The
 * detail loader keeps the parsed rows and their type in fields, so ordenaListaContasDetalhes can
 * re-sort and rebuild those same rows without a new request. montaListaContasDetalhes yields an
 * empty Lista when no rows are held.
 */
package br.com.valridex.azgestor.carregadados;

import android.text.TextUtils;

import br.com.valridex.azgestor.activities.BaseActivity;
import br.com.valridex.azgestor.pojo.CentroCusto;
import br.com.valridex.azgestor.pojo.ContasDetalhes;
import br.com.valridex.azgestor.pojo.ContasGrafico;
import br.com.valridex.azgestor.pojo.ContasResumo;
import br.com.valridex.azgestor.pojo.GraficoItem;
import br.com.valridex.azgestor.pojo.GraficoLista;
import br.com.valridex.azgestor.xmlreader.XmlReaderContasDetalhes;
import br.com.valridex.azgestor.xmlreader.XmlReaderContasGrafico;
import br.com.valridex.azgestor.xmlreader.XmlReaderContasResumo;
import br.com.valridex.azlib.pojo.ItemLista;
import br.com.valridex.azlib.services.CarregaDados;
import br.com.valridex.azlib.utils.CasaPadrao;
import br.com.valridex.azlib.utils.Cores;
import br.com.valridex.azlib.utils.Lista;
import br.com.valridex.azlib.utils.Ordena;
import br.com.valridex.azlib.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class CarregaDadosContas extends CarregaDados{

    /**
     * Rows from the last non-empty detail answer; null until then. Sorting replaces this reference
     * with the sorted list, so later sorts start from that order.
     */
    private List<ContasDetalhes> listaContasDetalhes;
    /**
     * Type of the last detail list loaded (1 credits, 2 debits, 3 debt, 4 available credits, else
     * none); montaListaContasDetalhes colours rows by it.
     */
    private int tipoContasDetalhes = 0;

    public CarregaDadosContas(BaseActivity activity) {
        super(activity);
    }

    /**
     * Sends four lines: "ContasResumo", start date, end date and the cost-centre code, so
     * centroCusto must not be null. Only the first parsed record is shown, and extra records are
     * ignored.
     */
    public Lista getListaContasResumo(Date dataInicial, Date dataFinal, CentroCusto centroCusto) {
        StringBuilder params = new StringBuilder();
        params.append("ContasResumo\n");
        params.append(Utils.dateToString(dataInicial) + "\n");
        params.append(Utils.dateToString(dataFinal) + "\n");
        params.append(centroCusto.getCodigo());
        String dados = getDados(CasaPadrao.getCasa(activity), params.toString());
        if (TextUtils.isEmpty(dados)) {
            return null;
        } else {
            List<ContasResumo> contasResumo = new XmlReaderContasResumo(dados).getList();
            Lista lista = new Lista(activity);
            if (contasResumo.size() > 0) {
                ContasResumo contas = contasResumo.get(0);
                // The fourth argument reuses the detail codes of getListaContasDetalhes: 1
                // credits, 4 available credits, 2 debits, 3 debt. The two balance rows carry 0 and
                // false instead.
                ItemLista itemCreditosTotais = new ItemLista("Créditos totais", "", Cores.AZUL, 1, true);
                ItemLista itemCreditosDisponiveis = new ItemLista("Créditos disponíveis", "", Cores.AZUL, 4, true);
                ItemLista itemDebitos = new ItemLista("Débitos", "", Cores.VERMELHO, 2, true);
                ItemLista itemSaldoTotal = new ItemLista("Saldo total", "", Cores.VERDE, 0, false);
                ItemLista itemSaldoDisponivel = new ItemLista("Saldo disponível", "", Cores.VERDE, 0, false);
                // The title carries today's date at the moment the list is built, not dataFinal.
                ItemLista itemDivida = new ItemLista("Débitos não pagos até " + Utils.dateToString(new Date()), "", Cores.VERMELHO, 3, true);

                itemCreditosTotais.setDescricao("-Valor: " + Utils.currToString(contas.getCreditos()));
                itemCreditosDisponiveis.setDescricao("-Valor: " + Utils.currToString(contas.getCreditosDisponiveis()));
                itemDebitos.setDescricao("-Valor: " + Utils.currToString(contas.getDebitos()));
                itemSaldoTotal.setDescricao("-Valor: " + Utils.currToString(contas.getSaldo()));
                itemSaldoDisponivel.setDescricao("-Valor: " + Utils.currToString(contas.getSaldoDisponivel()));
                itemDivida.setDescricao("-Valor: " + Utils.currToString(contas.getDivida()));

                // The five totals form a section titled "" and the debt row goes alone in a second
                // section titled " ", so the debt row always sits apart from the totals.
                List itens = new LinkedList();
                itens.add(lista.createItem(itemCreditosTotais));
                itens.add(lista.createItem(itemCreditosDisponiveis));
                itens.add(lista.createItem(itemDebitos));
                itens.add(lista.createItem(itemSaldoTotal));
                itens.add(lista.createItem(itemSaldoDisponivel));
                lista.addSection("", itens);
                itens = new LinkedList();
                itens.add(lista.createItem(itemDivida));
                lista.addSection(" ", itens);
            }
            return lista;
        }
    }

    /**
     * Sends "ContasGrafico" with the two dates and no cost centre. Each parsed record adds one
     * point to both series with the same date and tipo, so the debit and credit series always have
     * equal length and matching dates. For three records the loop runs i = 1..3 and reads indexes
     * 0..2.
     */
    public GraficoLista getListaContasGrafico(Date dataInicial, Date dataFinal) {

        StringBuilder params = new StringBuilder();
        params.append("ContasGrafico\n");
        params.append(Utils.dateToString(dataInicial) + "\n");
        params.append(Utils.dateToString(dataFinal));
        String dados = getDados(CasaPadrao.getCasa(activity), params.toString());
        if (TextUtils.isEmpty(dados)) {
            return null;
        } else {
            List<ContasGrafico> contas = new XmlReaderContasGrafico(dados).getList();
            List<GraficoItem> itemDebito = new ArrayList<>();
            List<GraficoItem> itemCredito = new ArrayList<>();
            for (int i = 1; i <= contas.size(); i++) {
                ContasGrafico s = contas.get(i - 1);
                itemDebito.add(new GraficoItem(s.getDataMovimento(), s.getValorDebitos(), s.getTipo()));
                itemCredito.add(new GraficoItem(s.getDataMovimento(), s.getValorCreditos(), s.getTipo()));
            }
            // Debits are added before credits, so the series order is fixed. With no records both
            // series are empty, but the chart is still returned rather than null.
            GraficoLista grafico = new GraficoLista();
            grafico.addGraficoItem(itemDebito, "Débitos");
            grafico.addGraficoItem(itemCredito, "Créditos");
            return grafico;
        }
    }

    /**
     * Stores tipo with the rows it colours, so if the call returns null the previous rows keep
     * their own tipo.
     */
    public Lista getListaContasDetalhes(int tipo, Date dataInicial, Date dataFinal, CentroCusto centroCusto) {
        // The request has five lines: "ContasDetalhes", the kind name, start date, end date and
        // cost-centre code.
        StringBuilder params = new StringBuilder();
        params.append("ContasDetalhes\n");
        switch (tipo) {
            case 1:
                params.append("Creditos" + "\n");
                break;
            case 2:
                params.append("Debitos" + "\n");
                break;
            case 3:
                params.append("Divida" + "\n");
                break;
            case 4:
                params.append("CreditosDisponiveis" + "\n");
                break;
            // An unknown tipo still sends an empty kind line, so the date and code lines stay in
            // their positions.
            default:
                params.append("" + "\n");
                break;
        }
        params.append(Utils.dateToString(dataInicial) + "\n");
        params.append(Utils.dateToString(dataFinal) + "\n");
        params.append(centroCusto.getCodigo());
        String dados = getDados(CasaPadrao.getCasa(activity), params.toString());
        if (TextUtils.isEmpty(dados)) {
            return null;
        } else {
            tipoContasDetalhes = tipo;
            listaContasDetalhes = new XmlReaderContasDetalhes(dados).getList();
            return montaListaContasDetalhes();
        }
    }

    /**
     * Sorts the held rows by the field named campo using Ordena, reverses them for descending
     * order, then rebuilds the screen from the held rows. A null decrescente throws on unboxing
     * after the ascending result is already stored, and the catch then leaves that ascending order
     * in place.
     */
    public Lista ordenaListaContasDetalhes(String campo, Boolean decrescente) {

        Ordena ordena = new Ordena();
        try {
            listaContasDetalhes = ordena.ordenarLista(listaContasDetalhes, campo);
            if (decrescente) {
                Collections.reverse(listaContasDetalhes);
            }
        } catch (Exception e) {
            // on failure the list keeps its current order
        }

        return montaListaContasDetalhes();
    }

    /**
     * Builds one "Detalhado" section with a row per held record, in list order. With null or empty
     * rows it returns a Lista with no sections.
     */
    private Lista montaListaContasDetalhes() {
        Lista lista = new Lista(activity);
        List itens = new LinkedList();
        if (listaContasDetalhes != null && listaContasDetalhes.size() > 0) {
            for (int i = 0; i < listaContasDetalhes.size(); i++) {
                ContasDetalhes contasDetalhes = listaContasDetalhes.get(i);

                ItemLista item = new ItemLista("", "", 0, 0, false);
                item.setTitulo(contasDetalhes.getDescricao());
                // The description holds two lines: the quantity, then the value as currency text.
                item.setDescricao("-Quantidade: " + Utils.doubleToString(contasDetalhes.getQuantidade()) + "\n" + "-Valor: " + Utils.currToString(contasDetalhes.getValor()));

                // Only tipo 1 (blue) and tipo 2 or 3 (red) set a colour. Tipo 0, 4 and any other
                // value keep the colour 0 given to the constructor above.
                switch (tipoContasDetalhes) {
                    case 0:
                        break;
                    case 1:
                        item.setCor(Cores.AZUL);
                        break;
                    case 2:
                        item.setCor(Cores.VERMELHO);
                        break;
                    case 3:
                        item.setCor(Cores.VERMELHO);
                        break;
                }

                itens.add(lista.createItem(item));
            }
            lista.addSection("Detalhado", itens);
        }
        return lista;
    }

}
