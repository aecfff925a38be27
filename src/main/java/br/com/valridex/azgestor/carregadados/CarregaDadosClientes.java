/*
 * Loads client reports from the server: search matches, one client's full record, position counts
 * for a period, a daily or monthly breakdown, and chart data. Each public method sends a
 * newline-separated request through the inherited getDados and parses the XML reply with a
 * matching reader. It then builds a sectioned Lista, or a GraficoLista for the chart. The
 * breakdown is kept in listaClientesPosicaoDetalhes so that ordenaListaClientesPosicaoDetalhes can
 * re-sort it without fetching again, which means that method only has rows after
 * getListaClientesPosicaoDetalhes has run. The single-client view also pulls records and phones
 * through two other loaders.
 */
package br.com.valridex.azgestor.carregadados;

import android.text.TextUtils;

import br.com.valridex.azgestor.activities.BaseActivity;
import br.com.valridex.azgestor.pojo.ClientesCadastro;
import br.com.valridex.azgestor.pojo.ClientesPosicao;
import br.com.valridex.azgestor.pojo.ClientesPosicaoDetalhes;
import br.com.valridex.azgestor.pojo.ClientesPosicaoGrafico;
import br.com.valridex.azgestor.pojo.GraficoItem;
import br.com.valridex.azgestor.pojo.GraficoLista;
import br.com.valridex.azgestor.xmlreader.XmlReaderClientesCadastro;
import br.com.valridex.azgestor.xmlreader.XmlReaderClientesPosicao;
import br.com.valridex.azgestor.xmlreader.XmlReaderClientesPosicaoDetalhes;
import br.com.valridex.azgestor.xmlreader.XmlReaderClientesPosicaoGrafico;
import br.com.valridex.azlib.pojo.Casa;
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

public class CarregaDadosClientes extends CarregaDados {

    /**
     * Holds the last breakdown parsed by getListaClientesPosicaoDetalhes. Both the sort and the
     * build methods read it, and the sort method replaces it.
     */
    private List<ClientesPosicaoDetalhes> listaClientesPosicaoDetalhes;

    public CarregaDadosClientes(BaseActivity activity) {
        super(activity);
    }

    /**
     * Builds one purple item per stored record, in the list's current order, under "Detalhado". A
     * null or empty list gives a Lista with no sections.
     */
    private Lista montaListaClientesPosicaoDetalhes() {
        Lista lista = new Lista(activity);
        ItemLista il;
        List<ItemLista> lils = new LinkedList<ItemLista>();
        if (listaClientesPosicaoDetalhes != null && listaClientesPosicaoDetalhes.size() > 0) {
            for (int i = 0; i < listaClientesPosicaoDetalhes.size(); i++) {
                ClientesPosicaoDetalhes c = listaClientesPosicaoDetalhes.get(i);
                il = new ItemLista("", "", Cores.ROXO, 0, false);
                // A record whose tipo is "Diario" gets its date with the weekday as the title. Any
                // other tipo gets month and year, so the same builder serves both daily and
                // monthly breakdowns.
                il.setTitulo(c.getTipo().equals("Diario") ? Utils.dateToStringWithWeekDay(c.getDataMovimento()) : Utils.dateToStringMonthYear(c.getDataMovimento()));
                il.setDescricao("-Quantidade: " + Utils.doubleToString(c.getQuantidadeClientes()));
                il.setCor(Cores.ROXO);
                lils.add(lista.createItem(il));
            }
            lista.addSection("Detalhado", lils);
        }
        return lista;
    }

    /**
     * Returns one blue item per match under "Cadastros". It returns null when the reply is null or
     * empty, and a Lista with no sections when nothing matched.
     */
    public Lista getListaClientesBusca(String nomeTelefone, String ativos) {
        // The request puts the name or phone and the Ativos/Inativos/Ambos filter on separate lines.
        String parametro = "ClientesBusca" + "\n" + nomeTelefone + "\n" + ativos;
        Casa casa = CasaPadrao.getCasa(activity);
        String retorno = getDados(casa, parametro);
        if (TextUtils.isEmpty(retorno)) {
            return null;
        }
        XmlReaderClientesCadastro xml = new XmlReaderClientesCadastro(retorno);
        List<ClientesCadastro> list = xml.getList();
        Lista lista = new Lista(activity);
        ItemLista il;
        List<ItemLista> lils = new LinkedList<ItemLista>();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ClientesCadastro c = list.get(i);

                il = new ItemLista("", "", Cores.AZUL, 0, true);
                il.setTitulo(Utils.doubleToString(c.getCodigo()) + " - " + c.getNome());
                // The item's tag holds the client code alongside the visible title.
                il.setTag(c.getCodigo());
                lils.add(lista.createItem(il));
            }
            lista.addSection("Cadastros", lils);
        }
        return lista;
    }

    /**
     * Builds one client's full view as six sections, in this order: Cliente, Prontuários,
     * Telefones, Detalhes, Vendas - Geral and Vendas - Detalhado.
     */
    public Lista getListaClientesCadastro(int codigo) {
        String parametro = "ClientesCadastro" + "\n" + codigo;
        Casa casa = CasaPadrao.getCasa(activity);
        String retorno = getDados(casa, parametro);
        // An empty reply returns null instead of a Lista.
        if (retorno.equals("")) {
            return null;
        }

        List<ClientesCadastro> list = new XmlReaderClientesCadastro(retorno).getList();
        Lista lista = new Lista(activity);
        ItemLista il;
        List<ItemLista> lils;
        if (list.size() > 0) {
            // Only the first record of the reply is used.
            ClientesCadastro c = list.get(0);

            il = new ItemLista("", "", Cores.ROXO, 0, false);
            il.setTitulo(Utils.doubleToString(c.getCodigo()) + " - " + c.getNome());
            il.setDescricao("-Situação: " + c.getSituacao());
            lils = new LinkedList<ItemLista>();
            lils.add(lista.createItem(il));
            lista.addSection("Cliente", lils);
            lils = new LinkedList<ItemLista>();
            // Records are fetched through RecordsLoader with this client's code. An empty result
            // is replaced by a single placeholder item, so the section is never empty.
            List<ItemLista> prontuarios = new RecordsLoader(activity).getRecordsGroup(c.getCodigo());
            if(prontuarios.size() == 0){
                lils.add(lista.createItem(new ItemLista("<Não informado>", "", 0, 0, false)));
            }
            else{
                for (ItemLista ilR: prontuarios){
                    lils.add(lista.createItem(ilR));
                }
            }
            lista.addSection("Prontuários", lils);
            lils = new LinkedList<ItemLista>();
            // Phones for the owner type "Cliente" and this code come from CarregaDadosTelefones,
            // and they follow the same placeholder rule.
            List<ItemLista> telefones = new CarregaDadosTelefones(activity).getListaTelefones("Cliente", c.getCodigo());
            if(telefones.size() == 0){
                lils.add(lista.createItem(new ItemLista("<Não informado>", "", 0, 0, false)));
            }
            else{
                for (int i = 0; i < telefones.size(); i++) {
                    lils.add(lista.createItem(telefones.get(i)));
                }
            }
            lista.addSection("Telefones", lils);
            ItemLista itemEmail = new ItemLista("E-mail", Utils.verificaInformado(c.getEmail()), Cores.VERMELHO, 0,
                    false);
            // Only a non-empty e-mail gets tag 2 and setIsSeta(true). An empty one stays a plain
            // item showing the verificaInformado text.
            if (!c.getEmail().equals("")) {
                itemEmail.setTag(2);
                itemEmail.setIsSeta(true);
            }
            ItemLista itemEndereco = new ItemLista("Endereço", Utils.verificaInformado(c.getEndereco()), Cores.VERDE, 0,
                    false);
            // A missing visit date keeps the placeholder, and a present one is formatted as a date
            // without the time.
            String primeiraVisita = "<Não informado>";
            String ultimaVisita = "<Não informado>";
            if (c.getDataPrimeiraVisita() != null) {
                primeiraVisita = Utils.dateToString(c.getDataPrimeiraVisita());
            }
            if (c.getDataUltimaVisita() != null) {
                ultimaVisita = Utils.dateToString(c.getDataUltimaVisita());
            }
            ItemLista itemPrimeiraUltimaVisita = new ItemLista("Datas", "", Cores.ROXO, 0, false);
            itemPrimeiraUltimaVisita.setDescricao("-Primeira visita: " + primeiraVisita + "\n" + "-Última visita: "
                    + ultimaVisita);
            ItemLista itemCreditosDivida = new ItemLista("Conta corrente", "", Cores.AZUL, 0, false);
            // Credits and debt are shown as currency.
            itemCreditosDivida.setDescricao("-Pontos: " + Utils.doubleToString(c.getPontos()) + "\n"
                    + "-Crédito do cliente: " + Utils.currToString(c.getCreditos()) + "\n" + "-Dívida do cliente: "
                    + Utils.currToString(c.getDivida()));
            ItemLista itemProfissionalPreferencial = new ItemLista("Profissional preferêncial",
                    Utils.verificaInformado(c.getProfissionalPreferencial()), Cores.VERMELHO, 0, false);
            ItemLista itemAnotacoes = new ItemLista("Anotações", Utils.verificaInformado(c.getAnotacoes()), Cores.ROXO,
                    0, false);
            // The six detail items go into one section in this fixed order.
            lils = new LinkedList<ItemLista>();
            lils.add(lista.createItem(itemEmail));
            lils.add(lista.createItem(itemEndereco));
            lils.add(lista.createItem(itemPrimeiraUltimaVisita));
            lils.add(lista.createItem(itemCreditosDivida));
            lils.add(lista.createItem(itemProfissionalPreferencial));
            lils.add(lista.createItem(itemAnotacoes));
            lista.addSection("Detalhes", lils);
            // Counts are formatted with doubleToString and amounts with currToString, the same
            // split used in every sales item below.
            ItemLista itemVendasQuantidade = new ItemLista("Vendas", "-Quantidade: "
                    + Utils.doubleToString(c.getVendasQuantidade()) + "\n-Valor: "
                    + Utils.currToString(c.getVendasValor()), Cores.VERDE, 0, false);
            ItemLista itemTicketMedio = new ItemLista("Ticket médio", "-Valor: "
                    + Utils.currToString(c.getTicketMedio()), Cores.VERDE, 0, false);
            lils = new LinkedList<ItemLista>();
            lils.add(lista.createItem(itemVendasQuantidade));
            lils.add(lista.createItem(itemTicketMedio));
            lista.addSection("Vendas - Geral", lils);
            ItemLista itemServicos = new ItemLista("Serviços", "-Quantidade: "
                    + Utils.doubleToString(c.getServicosQuantidade()) + "\n-Valor: "
                    + Utils.currToString(c.getServicosValor()), Cores.AZUL, 0, false);
            ItemLista itemProdutos = new ItemLista("Produtos", "-Quantidade: "
                    + Utils.doubleToString(c.getProdutosQuantidade()) + "\n-Valor: "
                    + Utils.currToString(c.getProdutosValor()), Cores.AZUL, 0, false);
            ItemLista itemPacotes = new ItemLista("Pacotes", "-Quantidade: "
                    + Utils.doubleToString(c.getPacotesQuantidade()) + "\n-Valor: "
                    + Utils.currToString(c.getPacotesValor()), Cores.AZUL, 0, false);
            ItemLista itemSessoesPacotes = new ItemLista("Sessões de pacotes", "-Quantidade: "
                    + Utils.doubleToString(c.getSessoesPacotesQuantidade()), Cores.AZUL, 0, false);
            lils = new LinkedList<ItemLista>();
            lils.add(lista.createItem(itemServicos));
            lils.add(lista.createItem(itemProdutos));
            lils.add(lista.createItem(itemPacotes));
            lils.add(lista.createItem(itemSessoesPacotes));
            lista.addSection("Vendas - Detalhado", lils);
        }
        return lista;
    }

    public Lista getListaClientesPosicao(Date dataInicio, Date dataFim, String sexo) {
        // The sex filter is the fourth line of the request, after the report name and the two
        // dates.
        String parametro = "ClientesPosicao" + "\n" + Utils.dateToString(dataInicio) + "\n" + Utils.dateToString(dataFim) + "\n" + sexo;
        Casa casa = CasaPadrao.getCasa(activity);
        String retorno = getDados(casa, parametro);
        if (TextUtils.isEmpty(retorno)) {
            return null;
        }
        XmlReaderClientesPosicao xml = new XmlReaderClientesPosicao(retorno);
        List<ClientesPosicao> list = xml.getList();
        Lista lista = new Lista(activity);
        List<ItemLista> lils;
        if (list.size() > 0) {
            // Only the first position record is used.
            ClientesPosicao c = list.get(0);

            ItemLista itComVisita = new ItemLista("Clientes com visita", "", Cores.ROXO, 0, false);
            ItemLista itNaCasa = new ItemLista("Clientes na casa", "", Cores.VERMELHO, 0, false);
            ItemLista itAgendados = new ItemLista("Clientes agendados", "", Cores.AZUL, 0, false);
            ItemLista itTotal = new ItemLista("Total", "", Cores.AZUL, 0, false);
            ItemLista itNovosClientes = new ItemLista("Novos clientes", "", Cores.ROXO, 1, true);
            itComVisita.setDescricao("-Quantidade: " + Utils.doubleToString(c.getComVisita()));
            itNaCasa.setDescricao("-Quantidade: " + Utils.doubleToString(c.getNaCasa()));
            itAgendados.setDescricao("-Quantidade: " + Utils.doubleToString(c.getAgendados()));
            itTotal.setDescricao("-Quantidade: " + Utils.doubleToString(c.getTotal()));
            itNovosClientes.setDescricao("-Quantidade: " + Utils.doubleToString(c.getNovosClientes()));
            lils = new LinkedList<ItemLista>();
            // The "na casa" and "Total" items go under a header dated with the current day, not
            // the requested range. The three movement counts go under "Movimento no período".
            lils.add(lista.createItem(itNaCasa));
            lils.add(lista.createItem(itTotal));
            lista.addSection("Posição em " + Utils.dateToString(Utils.getCurrentDay()), lils);
            lils = new LinkedList<ItemLista>();
            lils.add(lista.createItem(itComVisita));
            lils.add(lista.createItem(itAgendados));
            lils.add(lista.createItem(itNovosClientes));
            lista.addSection("Movimento no período", lils);
        }
        return lista;
    }

    public Lista getListaClientesPosicaoDetalhes(Date dataInicio, Date dataFim, String sexo) {
        // Uses the same four-line request as getListaClientesPosicao but a different report name.
        // The parsed reply replaces the stored breakdown list before it is built.
        String parametro = "ClientesPosicaoDetalhes" + "\n" + Utils.dateToString(dataInicio) + "\n" + Utils.dateToString(dataFim) + "\n" + sexo;
        Casa casa = CasaPadrao.getCasa(activity);
        String retorno = getDados(casa, parametro);
        if (TextUtils.isEmpty(retorno)) {
            return null;
        }
        listaClientesPosicaoDetalhes = new XmlReaderClientesPosicaoDetalhes(retorno).getList();
        return montaListaClientesPosicaoDetalhes();
    }

    public GraficoLista getListaClientesPosicaoGrafico(Date dataInicio, Date dataFim, String tipo) {
        // Here the fourth request line carries the tipo argument instead of a sex filter.
        String parametro = "ClientesPosicaoGrafico" + "\n" + Utils.dateToString(dataInicio) + "\n" + Utils.dateToString(dataFim) + "\n" + tipo;
        Casa casa = CasaPadrao.getCasa(activity);
        String retorno = getDados(casa, parametro);
        if (TextUtils.isEmpty(retorno)) {
            return null;
        }
        XmlReaderClientesPosicaoGrafico xml = new XmlReaderClientesPosicaoGrafico(retorno);
        List<ClientesPosicaoGrafico> tem = xml.getList();
        List<GraficoItem> gItens = new ArrayList<GraficoItem>();
        // The loop is one-based but reads index i - 1, so every record is taken in order. For
        // three records, i = 1, 2, 3 reads indices 0, 1, 2.
        for (int i = 1; i <= tem.size(); i++) {
            ClientesPosicaoGrafico item = tem.get(i - 1);
            // Each record becomes a GraficoItem made of its date, its client count and its tipo.
            gItens.add(new GraficoItem(item.getDataMovimento(), item.getQuantidadeClientes(), item.getTipo()));
        }
        // A reply that parses to no records still returns a GraficoLista, with an empty item list
        // passed under "Cadastros". Only a null or empty reply returns null.
        GraficoLista list = new GraficoLista();
        list.addGraficoItem(gItens, "Cadastros");
        return list;
    }

    /**
     * Sorts the stored breakdown by the named column through Ordena, reverses it when reverso is
     * true, and rebuilds the display from the result.
     */
    public Lista ordenaListaClientesPosicaoDetalhes(String coluna, Boolean reverso) {
        Ordena<ClientesPosicaoDetalhes> ordena = new Ordena<ClientesPosicaoDetalhes>();
        // Any exception is discarded. If ordenarLista throws, the field keeps its previous order
        // and the rebuild still runs on it.
        try {
            listaClientesPosicaoDetalhes = ordena.ordenarLista(listaClientesPosicaoDetalhes, coluna);

            if (reverso) {
                java.util.Collections.reverse(listaClientesPosicaoDetalhes);
            }
        } catch (Exception exc) {
        }

        return montaListaClientesPosicaoDetalhes();
    }
}
