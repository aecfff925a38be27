/*
 * Fetches register-session reports for a date range through the inherited getDados call and turns
 * the XML reply into sectioned Lista objects for display. The detailed report is kept in
 * listaCaixasDetalhes so that ordenaListaCaixasDetalhes can re-sort and rebuild it without another
 * fetch. The sort method therefore only has rows to show after getListaCaixasDetalhes has stored a
 * reply. The summary report is built and returned directly and is not stored.
 */
package br.com.valridex.azgestor.carregadados;

import android.text.TextUtils;

import br.com.valridex.azgestor.activities.BaseActivity;
import br.com.valridex.azgestor.pojo.CaixasDetalhes;
import br.com.valridex.azgestor.pojo.CaixasResumo;
import br.com.valridex.azgestor.xmlreader.XmlReaderCaixasDetalhes;
import br.com.valridex.azgestor.xmlreader.XmlReaderCaixasResumo;
import br.com.valridex.azlib.pojo.Casa;
import br.com.valridex.azlib.pojo.ItemLista;
import br.com.valridex.azlib.services.CarregaDados;
import br.com.valridex.azlib.utils.CasaPadrao;
import br.com.valridex.azlib.utils.Cores;
import br.com.valridex.azlib.utils.Lista;
import br.com.valridex.azlib.utils.Ordena;
import br.com.valridex.azlib.utils.Utils;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class CarregaDadosCaixas extends CarregaDados {

    /**
     * Holds the last detailed list parsed from the server. The fetch, sort and build methods all
     * share it, and each fetch or sort replaces it.
     */
    private List<CaixasDetalhes> listaCaixasDetalhes;

    public CarregaDadosCaixas(BaseActivity activity) {
        super(activity);
    }

    /**
     * Builds one blue item per record, in the stored list's current order, all under a single
     * "Detalhado" section. A null or empty list yields a Lista with no sections.
     */
    private Lista montaListaCaixasDetalhes() {
        Lista lista = new Lista(activity);
        ItemLista il;
        List<ItemLista> lils = new LinkedList<ItemLista>();
        if (listaCaixasDetalhes != null && listaCaixasDetalhes.size() > 0) {
            for (int i = 0; i < listaCaixasDetalhes.size(); i++) {
                CaixasDetalhes c = listaCaixasDetalhes.get(i);
                il = new ItemLista("", "", Cores.AZUL, 0, false);

                // A missing opening or closing date shows this placeholder instead of being
                // formatted.
                String dataAbertura = "<Não informado>";
                String dataFechamento = "<Não informado>";
                if (c.getDataAbertura() != null) {
                    dataAbertura = Utils.dateToStringDateTime(c.getDataAbertura());
                }
                if (c.getDataFechamento() != null) {
                    dataFechamento = Utils.dateToStringDateTime(c.getDataFechamento());
                }

                il.setTitulo(Utils.doubleToString(c.getCodigo()) + " - " + c.getUsuario());
                // Every amount is read from the record and only formatted here. The (+), (-) and
                // (=) prefixes are labels, and no total is computed in this method, so the figures
                // shown are exactly what the record holds.
                il.setDescricao(
                        "Aberto: " + c.getAberto() + "\n\n" +
                        "Data abertura: " + dataAbertura + "\n" +
                        "Data fechamento: " + dataFechamento + "\n\n" +
                        "(*)TOTAL ENTRADAS: " + Utils.currToString(c.getTotalEntradas()) + "\n" +
                        "(-)Vendas estornadas: " + Utils.currToString(c.getExtorno()) + "\n" +
                        "(+)Abertura caixa: " + Utils.currToString(c.getAberturaCaixa()) + "\n" +
                        "(-)Troco: " + Utils.currToString(c.getTroco()) + "\n" +
                        "(+)Reforço: " + Utils.currToString(c.getReforco()) + "\n" +
                        "(=)TOTAL EM RECEBIMENTOS: " + Utils.currToString(c.getTotalRecebimentos()) + "\n" +
                        "(-)Pagamento gorjetas: " + Utils.currToString(c.getPagamentoGorjeta()) + "\n" +
                        "(+)Gorjeta venda: " + Utils.currToString(c.getGorjetaVenda()) + "\n" +
                        "(-)Sangria/Retirada: " + Utils.currToString(c.getSangria()) + "\n" +
                        "(-)Adiantamento de vale: " + Utils.currToString(c.getVale()) + "\n" +
                        "(-)Devolução de produto: " + Utils.currToString(c.getDevolucaoProduto()) + "\n" +
                        "(=)RECEBIMENTO LÍQUIDO: " + Utils.currToString(c.getRecebimentoLiquido()) + "\n" +
                        "(+)RECEBIMENTO FUTURO: " + Utils.currToString(c.getRecebimentosFuturos()) + "\n" +
                        "(=)TOTAL: " + Utils.currToString(c.getTotal()) + "\n\n" +
                        "Dinheiro em caixa: " + Utils.currToString(c.getDinheiroCaixaReal()) + "\n" +
                        "Dinheiro informado: " + Utils.currToString(c.getDinheiroCaixaInformado()) + "\n" +
                        "Diferença: " + Utils.currToString(c.getDinheiroCaixaDiferenca()));
                lils.add(lista.createItem(il));
            }
            // The section is added only when there was at least one record.
            lista.addSection("Detalhado", lils);
        }
        return lista;
    }

    public Lista getListaCaixasDetalhes(Date dataInicio, Date dataFim) {
        // The request has three newline-separated lines: the report name, then the start and end
        // dates as formatted by Utils.dateToString.
        String parametro = "CaixasDetalhes" + "\n" + Utils.dateToString(dataInicio) + "\n" + Utils.dateToString(dataFim);
        // The request goes to the Casa that CasaPadrao.getCasa returns for this activity.
        Casa casa = CasaPadrao.getCasa(activity);
        String retorno = getDados(casa, parametro);
        // A null or empty reply returns null. A reply that parses to no records still yields a
        // Lista with no sections.
        if (TextUtils.isEmpty(retorno)) {
            return null;
        }
        XmlReaderCaixasDetalhes xml = new XmlReaderCaixasDetalhes(retorno);
        // Storing the parsed list here is what gives ordenaListaCaixasDetalhes something to sort
        // later.
        listaCaixasDetalhes = xml.getList();
        return montaListaCaixasDetalhes();
    }

    public Lista getListaCaixasResumo(Date dataInicio, Date dataFim) {
        // Uses the same three-line request shape as the detailed report, but with the summary
        // report name.
        String parametro = "CaixasResumo" + "\n" + Utils.dateToString(dataInicio) + "\n" + Utils.dateToString(dataFim);
        Casa casa = CasaPadrao.getCasa(activity);
        String retorno = getDados(casa, parametro);
        if (TextUtils.isEmpty(retorno)) {
            return null;
        }
        XmlReaderCaixasResumo xml = new XmlReaderCaixasResumo(retorno);
        List<CaixasResumo> list = xml.getList();
        Lista lista = new Lista(activity);
        ItemLista il;
        List<ItemLista> lils;
        // Only the first summary record is shown, and any further records are ignored.
        if (list.size() > 0) {
            CaixasResumo c = list.get(0);

            il = new ItemLista("Caixas", "", Cores.AZUL, 1, true);
            il.setDescricao(
                    "-Quantidade: " + Utils.doubleToString(c.getQuantidade()) + "\n" +
                            "-Total em recebimentos: " + Utils.currToString(c.getTotalEmRecebimentos()) + "\n" +
                            "-Recebimentos líquidos: " + Utils.currToString(c.getRecebimentosLiquidos()) + "\n" +
                            "-Recebimentos futuros: " + Utils.currToString(c.getRecebimentosFuturos()));
            lils = new LinkedList<ItemLista>();
            lils.add(lista.createItem(il));
            lista.addSection("Resumo", lils);
        }
        return lista;
    }

    /**
     * Sorts the stored list by the named column through Ordena, reverses it when reverso is true,
     * and rebuilds the display from the result.
     */
    public Lista ordenaListaCaixasDetalhes(String coluna, Boolean reverso) {
        Ordena<CaixasDetalhes> ordena = new Ordena<CaixasDetalhes>();
        // Any exception is discarded. If ordenarLista throws, the field keeps its previous order
        // and the rebuild still runs on it.
        try {
            listaCaixasDetalhes = ordena.ordenarLista(listaCaixasDetalhes, coluna);

            if (reverso) {
                java.util.Collections.reverse(listaCaixasDetalhes);
            }
        } catch (Exception exc) {
        }

        return montaListaCaixasDetalhes();
    }
}
