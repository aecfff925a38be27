/*
 * Requests service data for the current casa through getDados and turns the XML reply into Lista
 * sections for display. Both public methods follow the same path: a newline-separated request
 * string, a parse by XmlReaderServicosCadastro, then ItemLista rows added through lista.createItem
 * and grouped with addSection. getListaServicosBusca gives one row per matching service, while
 * getListaServicosCadastro spreads a single service over five sections. An empty reply gives null,
 * but a reply with no rows gives an empty Lista, so callers must handle both.
 */
package br.com.valridex.azgestor.carregadados;

import android.text.TextUtils;

import br.com.valridex.azgestor.activities.BaseActivity;
import br.com.valridex.azgestor.pojo.ServicosCadastro;
import br.com.valridex.azgestor.xmlreader.XmlReaderServicosCadastro;
import br.com.valridex.azlib.pojo.ItemLista;
import br.com.valridex.azlib.services.CarregaDados;
import br.com.valridex.azlib.utils.CasaPadrao;
import br.com.valridex.azlib.utils.Cores;
import br.com.valridex.azlib.utils.Lista;
import br.com.valridex.azlib.utils.Utils;

import java.util.LinkedList;
import java.util.List;

public class CarregaDadosServicos extends CarregaDados {

    public CarregaDadosServicos(BaseActivity activity) { super(activity); }

    /**
     * Builds the request as command, keyword and type on separate lines, so keyword "abc" and type
     * "x" send "ServicosBusca\nabc\nx".
     */
    public Lista getListaServicosBusca(String keyword, String type) {
        String parametros = "ServicosBusca\n" + keyword + "\n" + type;

        String xml = getDados(CasaPadrao.getCasa(this.activity), parametros);

        if (TextUtils.isEmpty(xml)) return null;

        XmlReaderServicosCadastro xmlReader = new XmlReaderServicosCadastro(xml);

        List<ServicosCadastro> listaXml = xmlReader.getList();

        Lista lista = new Lista(this.activity);

        List<Object> grupo;

        // With zero parsed rows no section is added, so the returned Lista is empty rather than
        // null.
        if (listaXml.size() > 0) {
            ServicosCadastro servicosCadastro;
            ItemLista item;
            grupo = new LinkedList<>();

            for (int i = 0; i < listaXml.size(); i++) {
                servicosCadastro = listaXml.get(i);
                // Each row is titled "<code> - <name>" and tagged with the same code, so the code
                // travels with the item after it is built.
                item = new ItemLista("", "", Cores.AZUL, 0, true);
                item.setTitulo(Utils.doubleToString(servicosCadastro.getCodigo()) + " - " + servicosCadastro.getNome());
                item.setTag(servicosCadastro.getCodigo());
                grupo.add(lista.createItem(item));
            }
            lista.addSection("Cadastros", grupo);
        }
        return lista;
    }

    /**
     * Requests one service by code, e.g. "ServicosCadastro\n12", and lays it out as the sections
     * Serviço, Detalhes, Descontos, Custos and Vendas, in that order.
     */
    public Lista getListaServicosCadastro(int codigo) {
        String parametros = "ServicosCadastro\n" + codigo;

        String xml = getDados(CasaPadrao.getCasa(this.activity), parametros);

        if (TextUtils.isEmpty(xml)) return null;

        XmlReaderServicosCadastro xmlReader = new XmlReaderServicosCadastro(xml);

        List<ServicosCadastro> listaXml = xmlReader.getList();

        Lista lista = new Lista(this.activity);

        List<Object> grupo;

        if (listaXml.size() > 0) {
            // Only the first parsed row is used; any further rows in the reply are ignored.
            ServicosCadastro servicosCadastro = listaXml.get(0);
            ItemLista item;

            item = new ItemLista("", "", Cores.ROXO, 0, false);
            item.setTitulo(Utils.doubleToString(servicosCadastro.getCodigo()) + " - " + servicosCadastro.getNome());
            item.setDescricao("-" + "Situação" + ": " + servicosCadastro.getSituacao());
            grupo = new LinkedList<>();
            grupo.add(lista.createItem(item));
            lista.addSection("Serviço", grupo);

            item = new ItemLista("Preço de venda", Utils.currToString(servicosCadastro.getPrecoCliente()), Cores.AZUL, 0, false);
            ItemLista item1 = new ItemLista("Preço de venda ao profissional", Utils.currToString(servicosCadastro.getPrecoProfissional()), Cores.AZUL, 0, false);
            ItemLista item2 = new ItemLista("Família", Utils.verificaInformado(servicosCadastro.getFamilia()), Cores.AZUL, 0, false);
            ItemLista item3 = new ItemLista("Pontos", Utils.doubleToString(servicosCadastro.getPontos()), Cores.AZUL, 0, false);
            ItemLista item4 = new ItemLista("Rateio", "", Cores.AZUL, 0, false);
            // The rateio flag is compared with the exact string "Sim": a match shows the value as
            // a number with a percent sign and the type Percentual, and any other value shows it
            // as currency and the type Fixo.
            if (servicosCadastro.getRateioPorPorcentagem().equals("Sim")) {
                item4.setDescricao("-" + "Valor" + ": " + Utils.doubleToString(servicosCadastro.getRateio()) + "%\n" +
                                   "-" + "Tipo" + ": " + "Percentual");
            } else {
                item4.setDescricao("-" + "Valor" + ": " + Utils.currToString(servicosCadastro.getRateio()) + "\n" +
                                   "-" + "Tipo" + ": " + "Fixo");
            }
            grupo = new LinkedList<>();
            grupo.add(lista.createItem(item));
            grupo.add(lista.createItem(item1));
            grupo.add(lista.createItem(item2));
            grupo.add(lista.createItem(item3));
            grupo.add(lista.createItem(item4));
            lista.addSection("Detalhes", grupo);

            // The promotional discount is formatted as currency, while the maximum discount is a
            // plain number followed by a percent sign, so the two values are in different units.
            item = new ItemLista("Desconto promocional", Utils.currToString(servicosCadastro.getDescontoPromocional()), Cores.VERDE, 0, false);
            item1 = new ItemLista("Desconto máximo", Utils.doubleToString(servicosCadastro.getDescontoMaximo()) + "%", Cores.VERDE, 0, false);
            grupo = new LinkedList<>();
            grupo.add(lista.createItem(item));
            grupo.add(lista.createItem(item1));
            lista.addSection("Descontos", grupo);

            // Costs keep the same split: product cost is currency and operational cost is a
            // percentage, and each shows the Desconta no rateio value as received.
            item = new ItemLista("Custo com produtos", "-" + "Valor" + ": " + Utils.currToString(servicosCadastro.getCustoProdutos()) + "\n" +
                                        "-" + "Desconta no rateio" + ": " + servicosCadastro.getCustoProdutosDesconta(), Cores.VERMELHO, 0, false);
            item1 = new ItemLista("Custo operacional", "-" + "Valor" + ": " + Utils.doubleToString(servicosCadastro.getCustoOperacional()) + "%\n" +
                                         "-" + "Desconta no rateio" + ": " + servicosCadastro.getCustoOperacionalDesconta(), Cores.VERMELHO, 0, false);
            // Custo geral only spells out its formula as text; the value shown is getCustoGeral as
            // received, not a sum worked out here.
            item2 = new ItemLista("Custo geral", "(" + "Rateio" + " + " +
                                                 "Custo operacional" + " + " +
                                                 "Custo com produtos" + ")\n" +
                                                 "-" + "Valor" + ": " + Utils.currToString(servicosCadastro.getCustoGeral()), Cores.VERMELHO, 0, false);
            grupo = new LinkedList<>();
            grupo.add(lista.createItem(item));
            grupo.add(lista.createItem(item1));
            grupo.add(lista.createItem(item2));
            lista.addSection("Custos", grupo);

            // A missing start or end date becomes "<Não informado>", so a period with only one
            // date still shows both ends.
            String dataInicial = servicosCadastro.getVendasDataInicial() == null ? "<Não informado>" : Utils.dateToString(servicosCadastro.getVendasDataInicial());
            String dataFinal = servicosCadastro.getVendasDataFinal() == null ? "<Não informado>" : Utils.dateToString(servicosCadastro.getVendasDataFinal());

            item = new ItemLista("Período", "-" + "Entre" + ": " + dataInicial + " - " + dataFinal, Cores.AZUL, 0, false);
            item1 = new ItemLista("Total", "-" + "Quantidade" + ": " + Utils.doubleToString(servicosCadastro.getVendasQuantidade()) + "\n" +
                                           "-" + "Valor" + ": " + Utils.currToString(servicosCadastro.getVendasValor()), Cores.AZUL, 0, false);
            grupo = new LinkedList<>();
            grupo.add(lista.createItem(item));
            grupo.add(lista.createItem(item1));
            lista.addSection("Vendas", grupo);
        }
        return lista;
    }
}
