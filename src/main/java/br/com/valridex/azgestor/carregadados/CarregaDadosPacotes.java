/*
 * Queries packages of the default house through the inherited getDados call and lays the XML
 * answer out as Lista screens: a search list with one blue row per match, and a detail screen for
 * a single package. Both loaders return null when the answer is empty. When the answer parses to
 * no records they return a Lista with no sections.
 */
package br.com.valridex.azgestor.carregadados;

import android.text.TextUtils;

import br.com.valridex.azgestor.activities.BaseActivity;
import br.com.valridex.azgestor.pojo.PacotesCadastro;
import br.com.valridex.azgestor.xmlreader.XmlReaderPacotesCadastro;
import br.com.valridex.azlib.pojo.ItemLista;
import br.com.valridex.azlib.services.CarregaDados;
import br.com.valridex.azlib.utils.CasaPadrao;
import br.com.valridex.azlib.utils.Cores;
import br.com.valridex.azlib.utils.Lista;
import br.com.valridex.azlib.utils.Utils;

import java.util.LinkedList;
import java.util.List;

public class CarregaDadosPacotes extends CarregaDados{

    public CarregaDadosPacotes(BaseActivity activity) {
        super(activity);
    }

    /**
     * Sends three lines: "PacotesBusca", the search text and the search type, concatenated as
     * given. A null argument is sent as the text "null".
     */
    public Lista getListaPacotesBusca(String campoPesquisa, String tipoPesquisa) {

        StringBuilder params = new StringBuilder();
        params.append("PacotesBusca\n");
        params.append(campoPesquisa + "\n");
        params.append(tipoPesquisa);
        String dados = getDados(CasaPadrao.getCasa(activity), params.toString());
        if (TextUtils.isEmpty(dados)) {
            return null;
        } else {
            List<PacotesCadastro> pacotesCadastro = new XmlReaderPacotesCadastro(dados).getList();
            Lista pacotesLista = new Lista(activity);
            List itens = new LinkedList();
            // Only one section, titled "Cadastros", is added, and only when there is at least one
            // match.
            if (pacotesCadastro.size() > 0) {
                for (int i = 0; i < pacotesCadastro.size(); i++) {
                    PacotesCadastro pacotes = pacotesCadastro.get(i);
                    ItemLista item = new ItemLista("", "", Cores.AZUL, 0, true);
                    // Each row is titled with the code, a dash and the name, and is tagged with
                    // the code as returned by getCodigo.
                    item.setTitulo(Utils.doubleToString(pacotes.getCodigo()) + " - " + pacotes.getNome());
                    item.setTag(pacotes.getCodigo());
                    itens.add(pacotesLista.createItem(item));
                }
                pacotesLista.addSection("Cadastros", itens);
            }
            return pacotesLista;
        }
    }

    /**
     * Sends "PacotesCadastro" with the code on a second line. Only the first parsed record is
     * used, and it fills five sections in fixed order: Pacote, Detalhes, Custos, Descontos,
     * Vendas.
     */
    public Lista getListaPacotesCadastro(int codigoPacote) {

        StringBuilder params = new StringBuilder();
        params.append("PacotesCadastro\n");
        params.append(codigoPacote);
        String dados = getDados(CasaPadrao.getCasa(activity), params.toString());
        if (TextUtils.isEmpty(dados)) {
            return null;
        } else {
            List<PacotesCadastro> pacotesCadastro = new XmlReaderPacotesCadastro(dados).getList();
            Lista pacotesLista = new Lista(activity);
            if (pacotesCadastro.size() > 0) {
                PacotesCadastro pacotes = pacotesCadastro.get(0);

                ItemLista itemPacotes = new ItemLista("", "", Cores.ROXO, 0, false);
                itemPacotes.setTitulo(Utils.doubleToString(pacotes.getCodigo()) + " - " + pacotes.getNome());
                itemPacotes.setDescricao("-Situação: " + pacotes.getSituacao());
                List itensPacotes = new LinkedList();
                itensPacotes.add(pacotesLista.createItem(itemPacotes));
                pacotesLista.addSection("Pacote", itensPacotes);

                // In these rows the value text goes in the second constructor argument. The Rateio
                // row instead sets its text afterwards, with a "-Valor:" prefix and a percent
                // sign.
                ItemLista itemPrecoVenda = new ItemLista("Preço de venda", Utils.currToString(pacotes.getPrecoCliente()), Cores.AZUL, 0, false);
                ItemLista itemFamilia = new ItemLista("Família", Utils.verificaInformado(pacotes.getFamilia()), Cores.AZUL, 0, false);
                ItemLista itemValidade = new ItemLista("Validade", Utils.doubleToString(pacotes.getValidade()), Cores.AZUL, 0, false);
                ItemLista itemPontos = new ItemLista("Pontos", Utils.doubleToString(pacotes.getPontos()), Cores.AZUL, 0, false);
                ItemLista itemRateio = new ItemLista("Rateio", "", Cores.AZUL, 0, false);
                itemRateio.setDescricao("-Valor: " + Utils.doubleToString(pacotes.getRateio()) + "%");
                List itensDetalhes = new LinkedList();
                itensDetalhes.add(pacotesLista.createItem(itemPrecoVenda));
                itensDetalhes.add(pacotesLista.createItem(itemFamilia));
                itensDetalhes.add(pacotesLista.createItem(itemValidade));
                itensDetalhes.add(pacotesLista.createItem(itemPontos));
                itensDetalhes.add(pacotesLista.createItem(itemRateio));
                pacotesLista.addSection("Detalhes", itensDetalhes);

                // The cost text starts with "(Rateio)" on its own line, followed by the value
                // line.
                ItemLista itemCustoGeral = new ItemLista("Custo geral", "(Rateio)\n-Valor: " + Utils.currToString(pacotes.getCustoGeral()), Cores.VERMELHO, 0, false);
                List itensCustos = new LinkedList();
                itensCustos.add(pacotesLista.createItem(itemCustoGeral));
                pacotesLista.addSection("Custos", itensCustos);

                ItemLista itemDescontoPromocional = new ItemLista("Desconto promocional", Utils.currToString(pacotes.getDescontoPromocional()), Cores.VERDE, 0, false);
                // The maximum discount is shown as a plain number with a percent sign, while the
                // promotional discount above is a currency amount.
                ItemLista itemDescontoMaximo = new ItemLista("Desconto máximo", Utils.doubleToString(pacotes.getDescontoMaximo()) + "%", Cores.VERDE, 0, false);
                List itensDescontos = new LinkedList();
                itensDescontos.add(pacotesLista.createItem(itemDescontoPromocional));
                itensDescontos.add(pacotesLista.createItem(itemDescontoMaximo));
                pacotesLista.addSection("Descontos", itensDescontos);

                // A missing sale date prints "<Não informado>" instead of being formatted, so
                // either end of the period can be absent on its own.
                String periodoInicial = pacotes.getVendasDataInicial() == null ? "<Não informado>" : Utils.dateToString(pacotes.getVendasDataInicial());
                String periodoFinal = pacotes.getVendasDataFinal() == null ? "<Não informado>" : Utils.dateToString(pacotes.getVendasDataFinal());
                ItemLista itemPeriodo = new ItemLista("Período", "-Entre: " + periodoInicial + " - " + periodoFinal, Cores.AZUL, 0, false);
                // The sales total has two lines: the quantity, then the value as currency text.
                ItemLista itemTotal = new ItemLista("Total", "-Quantidade: " + Utils.doubleToString(pacotes.getVendasQuantidade()) + "\n" + "-Valor: " + Utils.currToString(pacotes.getVendasValor()), Cores.AZUL, 0, false);
                List itensVendas = new LinkedList();
                itensVendas.add(pacotesLista.createItem(itemPeriodo));
                itensVendas.add(pacotesLista.createItem(itemTotal));
                pacotesLista.addSection("Vendas", itensVendas);
            }
            return pacotesLista;
        }
    }
}
