/*
 * Loads sales figures for a date range and shapes them into Lista sections, a chart series, or a
 * detail list that can be re-sorted. getListaVendasDetalhes is the only method that loads the two
 * fields from a reply: it stores the parsed rows and the campo that produced them.
 * montaListaVendasDetalhes reads both to build the rows. ordenaListaVendasDetalhes re-sorts those
 * stored rows and rebuilds the list without a new request, so it has rows to sort only after a
 * detail load that returned XML. The summary and chart methods keep no state.
 */
package br.com.valridex.azgestor.carregadados;

import android.text.TextUtils;

import br.com.valridex.azgestor.activities.BaseActivity;
import br.com.valridex.azgestor.pojo.GraficoItem;
import br.com.valridex.azgestor.pojo.GraficoLista;
import br.com.valridex.azgestor.pojo.VendasDetalhes;
import br.com.valridex.azgestor.pojo.VendasGrafico;
import br.com.valridex.azgestor.pojo.VendasResumo;
import br.com.valridex.azgestor.xmlreader.XmlReaderVendasDetalhes;
import br.com.valridex.azgestor.xmlreader.XmlReaderVendasGrafico;
import br.com.valridex.azgestor.xmlreader.XmlReaderVendasResumo;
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

public class CarregaDadosVendas extends CarregaDados {

    /**
     * Rows of the last successful detail load, replaced again by ordenaListaVendasDetalhes when
     * sorted; null until the first load.
     */
    private List<VendasDetalhes> listaVendasDetalhes;
    /**
     * Holds the campo of the last detail list loaded by getListaVendasDetalhes. It selects the row
     * layout in montaListaVendasDetalhes, and 0 means no detail load has happened yet.
     */
    private int tipoVendasDetalhes = 0;

    public CarregaDadosVendas(BaseActivity activity) { super(activity); }

    /**
     * Builds a single "Detalhado" section from the stored rows, choosing each row's title and text
     * by tipoVendasDetalhes; a null or empty list gives an empty Lista.
     */
    private Lista montaListaVendasDetalhes() {
        Lista lista = new Lista(this.activity);

        List<Object> grupo;

        if (this.listaVendasDetalhes != null && this.listaVendasDetalhes.size() > 0) {
            VendasDetalhes item;
            ItemLista itemLista;
            grupo = new LinkedList<>();

            for (int i = 0; i < this.listaVendasDetalhes.size(); i++) {
                item = this.listaVendasDetalhes.get(i);
                itemLista = new ItemLista("", "", Cores.AZUL, 0, false);
                switch (this.tipoVendasDetalhes) {
                    case 1:
                        // Period rows whose description is "Diario" show the date with its
                        // weekday, and any other description shows only month and year, so one
                        // layout serves daily and monthly totals.
                        itemLista.setTitulo(item.getDescricao().equals("Diario") ? Utils.dateToStringWithWeekDay(item.getDataVendas()) : Utils.dateToStringMonthYear(item.getDataVendas()));
                        itemLista.setDescricao("-" + "Vendas" + ": " + Utils.doubleToString(item.getQuantidade()) + "\n" +
                                               "-" + "Valor" + ": " + Utils.currToString(item.getValor()));
                        itemLista.setCor(Cores.ROXO);
                        break;
                    case 2:
                    case 3:
                    case 4:
                        // Services, products and packages share one layout of "<code> -
                        // <description>" with quantity and value.
                        itemLista.setTitulo(Utils.doubleToString(item.getCodigo()) + " - " + item.getDescricao());
                        itemLista.setDescricao("-" + "Quantidade" + ": " + Utils.doubleToString(item.getQuantidade()) + "\n" +
                                               "-" + "Valor" + ": " + Utils.currToString(item.getValor()));
                        break;
                    case 5:
                        itemLista.setTitulo(Utils.doubleToString(item.getCodigo()) + " - " + item.getDescricao());
                        // Package sessions carry only a quantity, the same as the sessions row of
                        // the summary, which also shows no value.
                        itemLista.setDescricao("-" + "Quantidade" + ": " + Utils.doubleToString(item.getQuantidade()));
                        break;
                }
                // A tipo outside 1 to 5 matches no case, so the row is still added, with an empty
                // title and description.
                grupo.add(lista.createItem(itemLista));
            }
            lista.addSection("Detalhado", grupo);
        }
        return lista;
    }

    public Lista getListaVendasDetalhes(int campo, Date dataInicial, Date dataFinal) {
        // The type is stored with the rows it describes, so a failed load keeps both old ones.
        String parametros;
        // Maps campo to the sub-command (1 VendasPeriodo, 2 Servicos, 3 Produtos, 4 Pacotes, 5
        // SessoesPacotes) and sends it with both dates, so campo 2 sends
        // "VendasDetalhes\nServicos\n<start>\n<end>". Any other campo sends an empty sub-command.
        switch (campo) {
            case 1:
                parametros = "VendasPeriodo";
                break;
            case 2:
                parametros = "Servicos";
                break;
            case 3:
                parametros = "Produtos";
                break;
            case 4:
                parametros = "Pacotes";
                break;
            case 5:
                parametros = "SessoesPacotes";
                break;
            default:
                parametros = "";
                break;
        }
        parametros = "VendasDetalhes\n".concat(parametros) + "\n" + Utils.dateToString(dataInicial) + "\n" + Utils.dateToString(dataFinal);

        String xml = getDados(CasaPadrao.getCasa(this.activity), parametros);

        if (TextUtils.isEmpty(xml)) return null;

        XmlReaderVendasDetalhes xmlReader = new XmlReaderVendasDetalhes(xml);

        this.tipoVendasDetalhes = campo;
        this.listaVendasDetalhes = xmlReader.getList();

        return montaListaVendasDetalhes();
    }

    /**
     * Converts every parsed row into a GraficoItem of date, value and tipo, and adds them all as a
     * single series named "Total".
     */
    public GraficoLista getListaVendasGrafico(Date dataInicial, Date dataFinal) {
        String parametros = "VendasGrafico\n" + Utils.dateToString(dataInicial) + "\n" + Utils.dateToString(dataFinal);

        String xml = getDados(CasaPadrao.getCasa(this.activity), parametros);

        if (TextUtils.isEmpty(xml)) return null;

        XmlReaderVendasGrafico xmlReader = new XmlReaderVendasGrafico(xml);

        List<VendasGrafico> listaXml = xmlReader.getList();

        GraficoItem item;
        List<GraficoItem> lista = new ArrayList<>();

        // The loop counts from 1 and reads index i - 1, so it still visits each row from first to
        // last. XML with no rows gives a series built from an empty list.
        for (int i = 1; i <= listaXml.size(); i++) {
            VendasGrafico vendasGrafico = listaXml.get(i - 1);
            item = new GraficoItem(vendasGrafico.getDataMovimento(), vendasGrafico.getValor(), vendasGrafico.getTipo());
            lista.add(item);
        }

        GraficoLista graficoLista = new GraficoLista();
        graficoLista.addGraficoItem(lista, "Total");

        return graficoLista;
    }

    /**
     * Lays out the first parsed row as a Geral section (sales and average ticket) and a Detalhado
     * section (services, products, packages, sessions); later rows are ignored, and no rows give
     * an empty Lista.
     */
    public Lista getListaVendasResumo(Date dataInicial, Date dataFinal) {
        String parametros = "VendasResumo\n" + Utils.dateToString(dataInicial) + "\n" + Utils.dateToString(dataFinal);

        String xml = getDados(CasaPadrao.getCasa(this.activity), parametros);

        if (TextUtils.isEmpty(xml)) return null;

        XmlReaderVendasResumo xmlReader = new XmlReaderVendasResumo(xml);

        List<VendasResumo> listaXml = xmlReader.getList();

        Lista lista = new Lista(this.activity);

        if (listaXml.size() > 0) {
            VendasResumo item = listaXml.get(0);
            List<Object> grupo;

            // The number passed to the detail items, 1 for Vendas and 2 to 5 for the rest, equals
            // the campo that getListaVendasDetalhes uses for the same breakdown; Ticket médio gets
            // 0 and false.
            ItemLista itemVendas = new ItemLista("Vendas", "", Cores.ROXO, 1, true);
            ItemLista itemTicketMedio = new ItemLista("Ticket médio", "", Cores.VERDE, 0, false);
            ItemLista itemServicos = new ItemLista("Serviços", "", Cores.AZUL, 2, true);
            ItemLista itemProdutos = new ItemLista("Produtos", "", Cores.AZUL, 3, true);
            ItemLista itemPacotes = new ItemLista("Pacotes", "", Cores.AZUL, 4, true);
            ItemLista itemSessoes = new ItemLista("Sessões de pacotes", "", Cores.AZUL, 5, true);

            itemVendas.setDescricao("-" + "Quantidade" + ": " + Utils.doubleToString(item.getVendasQuantidade()) + "\n" +
                                    "-" + "Valor" + ": " + Utils.currToString(item.getVendasValor()));
            itemTicketMedio.setDescricao("-" + "Valor" + ": " + Utils.currToString(item.getTicketMedio()));
            itemServicos.setDescricao("-" + "Quantidade" + ": " + Utils.doubleToString(item.getServicosQuantidade()) + "\n" +
                                      "-" + "Valor" + ": " + Utils.currToString(item.getServicosValor()));
            itemProdutos.setDescricao("-" + "Quantidade" + ": " + Utils.doubleToString(item.getProdutosQuantidade()) + "\n" +
                                      "-" + "Valor" + ": " + Utils.currToString(item.getProdutosValor()));
            itemPacotes.setDescricao("-" + "Quantidade" + ": " + Utils.doubleToString(item.getPacotesQuantidade()) + "\n" +
                                     "-" + "Valor" + ": " + Utils.currToString(item.getPacotesValor()));
            itemSessoes.setDescricao("-" + "Quantidade" + ": " + Utils.doubleToString(item.getSessoesPacotesQuantidade()));


            grupo = new LinkedList<>();
            grupo.add(lista.createItem(itemVendas));
            grupo.add(lista.createItem(itemTicketMedio));
            lista.addSection("Geral", grupo);

            grupo = new LinkedList<>();
            grupo.add(lista.createItem(itemServicos));
            grupo.add(lista.createItem(itemProdutos));
            grupo.add(lista.createItem(itemPacotes));
            grupo.add(lista.createItem(itemSessoes));
            lista.addSection("Detalhado", grupo);
        }
        return lista;
    }

    /**
     * Sorts the stored detail rows by tipoOrdena through Ordena and rebuilds them with the same
     * tipoVendasDetalhes, so the layout stays the same and no data is requested.
     */
    public Lista ordenaListaVendasDetalhes(String tipoOrdena, Boolean decrescente) {
        Ordena ordena = new Ordena();

        // If ordenarLista throws, the field keeps its previous order. If only the unboxing of
        // decrescente fails, the ascending result is already stored and is what gets rebuilt.
        try {
            this.listaVendasDetalhes = ordena.ordenarLista(this.listaVendasDetalhes, tipoOrdena);
            // When decrescente is true, the result of ordenarLista is reversed. A null decrescente
            // throws on unboxing, and that exception is also swallowed.
            if (decrescente)
                Collections.reverse(this.listaVendasDetalhes);
        } catch (Exception e) {
        }
        return montaListaVendasDetalhes();
    }
}
