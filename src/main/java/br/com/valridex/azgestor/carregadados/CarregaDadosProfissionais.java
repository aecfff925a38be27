/*
 * Builds the sectioned lists and the chart data for the professional screens. Each public getter
 * turns its filters into a query name: a keyword followed by the filter values, separated by
 * newlines. It passes that name and the house from CasaPadrao to the inherited getDados, returns
 * null when the reply is empty, parses the reply with the matching XML reader, and groups the
 * records as ItemLista rows inside Lista sections. The production and rateio detail records are
 * kept in fields, so the two ordena methods can re-sort them and rebuild the list without a new
 * query. Each getter must therefore run before its ordena method.
 */
package br.com.valridex.azgestor.carregadados;

import android.text.TextUtils;

import br.com.valridex.azgestor.activities.BaseActivity;
import br.com.valridex.azgestor.pojo.GraficoItem;
import br.com.valridex.azgestor.pojo.GraficoLista;
import br.com.valridex.azgestor.pojo.ProfissionaisCadastro;
import br.com.valridex.azgestor.pojo.ProfissionaisProducaoDetalhes;
import br.com.valridex.azgestor.pojo.ProfissionaisProducaoGrafico;
import br.com.valridex.azgestor.pojo.ProfissionaisProducaoTotal;
import br.com.valridex.azgestor.pojo.ProfissionaisRateioAtual;
import br.com.valridex.azgestor.pojo.ProfissionaisRateioDetalhes;
import br.com.valridex.azgestor.xmlreader.XmlReaderProfissionaisCadastro;
import br.com.valridex.azgestor.xmlreader.XmlReaderProfissionaisProducaoDetalhes;
import br.com.valridex.azgestor.xmlreader.XmlReaderProfissionaisProducaoGrafico;
import br.com.valridex.azgestor.xmlreader.XmlReaderProfissionaisProducaoTotal;
import br.com.valridex.azgestor.xmlreader.XmlReaderProfissionaisRateioAtual;
import br.com.valridex.azgestor.xmlreader.XmlReaderProfissionaisRateioDetalhes;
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

/**
 * Holds state between calls: the last parsed detail lists and the last rateio detail type. An
 * instance should serve one screen, so that a sort acts on the data that screen loaded.
 */
public class CarregaDadosProfissionais extends CarregaDados {
	/**
	 * Set only by getListaProfissionaisProducaoDetalhes and replaced by
	 * ordenaListaProfissionaisProducaoDetalhes. montaListaProfissionaisProducaoDetalhes reads it
	 * without a null check, so the getter has to fill it first.
	 */
	private List<ProfissionaisProducaoDetalhes> listaProfissionaisProducaoDetalhes;
	/**
	 * Set only by getListaProfissionaisRateioDetalhes and re-sorted by its ordena method. While it
	 * is still null, montaListaProfissionaisRateioDetalhes returns an empty Lista.
	 */
	private List<ProfissionaisRateioDetalhes> listaProfissionaisRateioDetalhes;
	/**
	 * Chooses the description layout and colour in montaListaProfissionaisRateioDetalhes. Only 1
	 * to 5 have a case; any other value leaves the description empty and the colour 0.
	 */
	private int tipoProfissionaisRateioDetalhes;
	
	/**
	 * The activity given here is the inherited activity field, which every method uses to build a
	 * Lista and to look up the house through CasaPadrao.
	 */
	public CarregaDadosProfissionais(BaseActivity act) {
		super(act);
	}
	
	/**
	 * Produces a single "Detalhado" section with one row per stored record, in the list's current
	 * order, so rows follow any order set by the ordena method. An empty record list gives a Lista
	 * with no section at all.
	 */
	private Lista montaListaProfissionaisProducaoDetalhes() {
		Lista lista = new Lista(activity);
		List<Object> itens = new LinkedList<Object>();
		if(listaProfissionaisProducaoDetalhes.size() > 0) {
			for(int i = 0; i < listaProfissionaisProducaoDetalhes.size(); i++) {
				ProfissionaisProducaoDetalhes prod = listaProfissionaisProducaoDetalhes.get(i);
	        	ItemLista item = new ItemLista("", "", Cores.AZUL, 0, false);
	        	// The title joins the code and the name with " - ", so a record with code 7 reads
	        	// as the formatted 7, then " - ", then the name.
	        	item.setTitulo(Utils.doubleToString(prod.getCodigo()) + " - " + prod.getNome());
	        	item.setDescricao("-Função principal: " + prod.getFuncaoPrincipal()
	        			+ "\n-Agendamentos: " + Utils.doubleToString(prod.getAgendamentos())
	        			+ "\n-Dias trabalhados: " + Utils.doubleToString(prod.getDiasTrabalhados())
	        			+ "\n-Vendas: " + Utils.currToString(prod.getVendas())
	        			+ "\n-Rateio: " + Utils.currToString(prod.getRateio())
	        			+ "\n-Saldo: " + Utils.currToString(prod.getSaldo())
	        	);
	        	itens.add(lista.createItem(item));
			}
			lista.addSection("Detalhado", itens);
		}
        return lista;
	}
	
	/**
	 * Same shape as the production list, but the description and colour of each row depend on
	 * tipoProfissionaisRateioDetalhes. All rows in one call share the same layout.
	 */
	private Lista montaListaProfissionaisRateioDetalhes() {
		Lista lista = new Lista(activity);
		List<Object> itens = new LinkedList<Object>();
		if(listaProfissionaisRateioDetalhes != null && listaProfissionaisRateioDetalhes.size() > 0) {
			for(int i = 0; i < listaProfissionaisRateioDetalhes.size(); i++) {
				ProfissionaisRateioDetalhes prof = listaProfissionaisRateioDetalhes.get(i);
	        	// The colour 0 and the empty description are placeholders that each case
	        	// overwrites. A type outside 1 to 5 keeps them as they are.
	        	ItemLista item = new ItemLista("", "", 0, 0, false);
	        	item.setTitulo(Utils.doubleToString(prof.getCodigo()) + " - " + prof.getNome());
	        	// Cases 1 to 5 match the fTipo keywords Liberado, Bloqueado, Total, ContaCorrente
	        	// and Liquido. Their colours match the rows numbered 1 to 5 in
	        	// getListaProfissionaisRateioAtual.
	        	switch(tipoProfissionaisRateioDetalhes) {
	        		case 1:
	        			item.setDescricao("-Função principal: " + prof.getFuncaoPrincipal()
	        	    			+ "\n-Valor: " + Utils.currToString(prof.getLiberado())
	        	    	);
	        	    	item.setCor(Cores.AZUL);
	        			break;
	        		
	        		case 2:
	        			item.setDescricao("-Função principal: " + prof.getFuncaoPrincipal()
	        	    			+ "\n-Valor: " + Utils.currToString(prof.getBloqueado())
	        	    	);
	        	    	item.setCor(Cores.VERMELHO);
	        			break;
	        		
	        		// The total case shows the liberado, bloqueado and total values side by side,
	        		// all read from the record rather than added here.
	        		case 3:
	        			item.setDescricao("-Função principal: " + prof.getFuncaoPrincipal()
	        	    			+ "\n-Liberado: " + Utils.currToString(prof.getLiberado())
	        	    			+ "\n-Bloqueado: " + Utils.currToString(prof.getBloqueado())
	        	    			+ "\n-Total: " + Utils.currToString(prof.getTotal())
	        	    	);
	        	    	item.setCor(Cores.ROXO);
	        			break;
	        		
	        		// The conta corrente case lists its parts: bonus, debits, vales, and the
	        		// getContaCorrente value labelled as the balance.
	        		case 4:
	        			item.setDescricao("-Função principal: " + prof.getFuncaoPrincipal()
	        	    			+ "\n-Bônus(+): " + Utils.currToString(prof.getBonus())
	        	    			+ "\n-Débitos(-): " + Utils.currToString(prof.getDebitos())
	        	    			+ "\n-Vales(-): " + Utils.currToString(prof.getVales())
	        	    			+ "\n-Saldo(+): " + Utils.currToString(prof.getContaCorrente())
	        	    	);
	        	    	item.setCor(Cores.CINZA);
	        			break;
	        		
	        		case 5:
	        			item.setDescricao("-Função principal: " + prof.getFuncaoPrincipal()
	        	    			+ "\n-Liberado: " + Utils.currToString(prof.getLiberado())
	        	    			+ "\n-Conta corrente: " + Utils.currToString(prof.getContaCorrente())
	        	    			+ "\n-Líquido: " + Utils.currToString(prof.getLiquido())
	        	    	);
	        	    	item.setCor(Cores.VERDE);
	        			break;
	        	}
	        	itens.add(lista.createItem(item));
			}
			lista.addSection("Detalhado", itens);
		}
        return lista;
	}
	
	/**
	 * Executa a pesquisa da lista ProfissionaisBusca.
	 * @param fBusca Filtro de busca.
	 * @param fTipo Tipo da busca.
	 * @return Retorna uma Lista para ser utilizada na ListView.
	 */
	public Lista getListaProfissionaisBusca(String fBusca, String fTipo) {
		// With fBusca "Ana" and fTipo "Nome", the query name is "ProfissionaisBusca\nAna\nNome".
		String nomeConsulta = "ProfissionaisBusca\n" + fBusca + "\n" + fTipo;
		String dados = getDados(CasaPadrao.getCasa(activity), nomeConsulta);
		// Null means no reply data came back. A reply that parses to zero records instead gives an
		// empty Lista, so callers can tell the two apart.
		if(TextUtils.isEmpty(dados)) return null;
		List<ProfissionaisCadastro> listaLocal = new XmlReaderProfissionaisCadastro(dados).getList();
		Lista lista = new Lista(activity);
		List<Object> itens = new LinkedList<Object>();
		if(listaLocal.size() > 0) {
			for(int i = 0; i < listaLocal.size(); i++) {
				ProfissionaisCadastro prof = listaLocal.get(i);
	        	// Unlike the detail lists, these rows pass true as the last constructor argument.
	        	// Each row also carries the code as its tag.
	        	ItemLista item = new ItemLista("", "", Cores.AZUL, 0, true);
	        	item.setTitulo(Utils.doubleToString(prof.getCodigo()) + " - " + prof.getNome());
	        	item.setDescricao("-Apelido: " + prof.getApelido());
	        	// The professional's code is stored on the row, so a selection can be mapped back
	        	// to the record it came from.
	        	item.setTag(prof.getCodigo());
	        	itens.add(lista.createItem(item));
			}
			lista.addSection("Cadastros", itens);
		}
        return lista;
	}

	/**
	 * Executa a pesquisa da lista ProfissionaisCadastro.
	 * @param codigoProfissional Código do profissional.
	 * @return Retorna uma Lista para ser utilizada na ListView.
	 */
	public Lista getListaProfissionaisCadastro(int codigoProfissional) {
		// Only the first parsed record is shown. Any further records in the reply are ignored.
		String nomeConsulta = "ProfissionaisCadastro\n" + codigoProfissional;
		String dados = getDados(CasaPadrao.getCasa(activity), nomeConsulta);
		if(TextUtils.isEmpty(dados)) return null;
		List<ProfissionaisCadastro> listaLocal = new XmlReaderProfissionaisCadastro(dados).getList();
		Lista lista = new Lista(activity);
		if(listaLocal.size() > 0) {
			// The sections are added in a fixed order: Profissional, Telefones, Detalhes, Rateio,
			// Conta corrente, Rateio líquido and Vendas.
			ProfissionaisCadastro prof = listaLocal.get(0);
			
			//PROFISSIONAL
        	ItemLista item1 = new ItemLista("", "", Cores.ROXO, 0, false);
        	item1.setTitulo(Utils.doubleToString(prof.getCodigo()) + " - " + prof.getNome());
        	item1.setDescricao("-Apelido: " + prof.getApelido()
        			+ "\n-Situação: " + prof.getSituacao()
        	);
        	List<Object> itensProfissional = new LinkedList<Object>();
        	itensProfissional.add(lista.createItem(item1));
        	lista.addSection("Profissional", itensProfissional);
        	
        	//TELEFONES
        	List<Object> itensTelefones = new LinkedList<Object>();
        	// Phones come from a separate CarregaDadosTelefones query keyed by "Profissional" and
        	// the code. An empty result becomes one "<Não informado>" row, so the Telefones
        	// section is never empty.
        	CarregaDadosTelefones cDadosTelefones = new CarregaDadosTelefones(activity);
        	List<ItemLista> listaTelefones = cDadosTelefones.getListaTelefones("Profissional", prof.getCodigo());
        	if(listaTelefones.size() == 0) {
        		itensTelefones.add(lista.createItem(new ItemLista("<Não informado>", "", 0, 0, false)));
        	}
        	else {
            	for(int i = 0; i < listaTelefones.size(); i++) {
            		itensTelefones.add(lista.createItem(listaTelefones.get(i)));
            	}
        	}
        	lista.addSection("Telefones", itensTelefones);
        	
        	//OUTROS
        	ItemLista itemEmail = new ItemLista("E-mail", Utils.verificaInformado(prof.getEmail()), Cores.VERMELHO, 0, false);
        	// Only a non-empty e-mail gets tag 2 and the arrow marker. An empty e-mail stays a
        	// plain row showing whatever Utils.verificaInformado returns for it.
        	if(!prof.getEmail().equals("")) {
        		itemEmail.setTag(2);
        		itemEmail.setIsSeta(true);
        	}
        	ItemLista itemEndereco = new ItemLista("Endereço", Utils.verificaInformado(prof.getEndereco()), Cores.VERDE, 0, false);
        	ItemLista itemFuncaoPrincipal = new ItemLista("Função principal", Utils.verificaInformado(prof.getFuncaoPrincipal()), Cores.ROXO, 0, false);
        	ItemLista itemGrupoRateio = new ItemLista("Grupo rateio", Utils.verificaInformado(prof.getGrupoRateio()), Cores.AZUL, 0, false);
        	ItemLista itemGrupoHabilidades = new ItemLista("Grupo habilidades", Utils.verificaInformado(prof.getGrupoHabilidades()), Cores.VERMELHO, 0, false);
        	// Null dates are shown as "<Não informado>"; only non-null dates go through
        	// Utils.dateToString.
        	String dataEntrada = "<Não informado>";
        	if(prof.getDataEntrada() != null) {
        		dataEntrada = Utils.dateToString(prof.getDataEntrada());
        	}
        	String dataSaida = "<Não informado>";
        	if(prof.getDataSaida() != null) {
        		dataSaida = Utils.dateToString(prof.getDataSaida());
        	}
        	ItemLista itemDatas = new ItemLista("Datas", "", Cores.VERDE, 0, false);
        	itemDatas.setDescricao("-Data entrada: " + dataEntrada
        			+ "\n-Data saída: " + dataSaida
        	);
        	ItemLista itemAnotacoes = new ItemLista("Anotações", Utils.verificaInformado(prof.getAnotacoes()), Cores.CINZA, 0, false);
        	List<Object> itensOutros = new LinkedList<Object>();
        	itensOutros.add(lista.createItem(itemEmail));
        	itensOutros.add(lista.createItem(itemEndereco));
        	itensOutros.add(lista.createItem(itemFuncaoPrincipal));
        	itensOutros.add(lista.createItem(itemGrupoRateio));
        	itensOutros.add(lista.createItem(itemGrupoHabilidades));
        	itensOutros.add(lista.createItem(itemDatas));
        	itensOutros.add(lista.createItem(itemAnotacoes));
        	lista.addSection("Detalhes", itensOutros);
        	
        	//RATEIO
        	ItemLista itemLiberado = new ItemLista("Liberado", "-Valor: " + Utils.currToString(prof.getRateioLiberado()), Cores.AZUL, 0, false);
        	ItemLista itemBloqueado = new ItemLista("Bloqueado", "-Valor: " + Utils.currToString(prof.getRateioBloqueado()), Cores.VERMELHO, 0, false);
        	ItemLista itemTotal = new ItemLista("Total", "*(Liberado + Bloqueado)\n-Valor: " + Utils.currToString(prof.getRateioTotal()), Cores.ROXO, 0, false);
        	List<Object> itensRateio = new LinkedList<Object>();
        	itensRateio.add(lista.createItem(itemLiberado));
        	itensRateio.add(lista.createItem(itemBloqueado));
        	itensRateio.add(lista.createItem(itemTotal));
        	lista.addSection("Rateio", itensRateio);
        	
        	//CONTA CORRENTE
        	ItemLista itemBonus = new ItemLista("Bônus (+)", "-Valor: " + Utils.currToString(prof.getContaCorrenteBonus()), Cores.AZUL, 0, false);
        	ItemLista itemDebitos = new ItemLista("Débitos (-)", "-Valor: " + Utils.currToString(prof.getContaCorrenteDebitos()), Cores.VERMELHO, 0, false);
        	ItemLista itemVales = new ItemLista("Vales (-)", "-Valor: " + Utils.currToString(prof.getContaCorrenteVales()), Cores.VERMELHO, 0, false);
        	ItemLista itemSaldo = new ItemLista("Saldo", "-Valor: " + Utils.currToString(prof.getContaCorrenteSaldo()), Cores.ROXO, 0, false);
        	List<Object> itensContaCorrente = new LinkedList<Object>();
        	itensContaCorrente.add(lista.createItem(itemBonus));
        	itensContaCorrente.add(lista.createItem(itemDebitos));
        	itensContaCorrente.add(lista.createItem(itemVales));
        	itensContaCorrente.add(lista.createItem(itemSaldo));
        	lista.addSection("Conta corrente", itensContaCorrente);
        	
        	//RATEIO LÍQUIDO
        	ItemLista itemRateioLiquido = new ItemLista("Total a receber na data atual", "*(Rateio liberado + Conta corrente)\n-Valor: " + Utils.currToString(prof.getRateioLiquido()), Cores.VERDE, 0, false);
        	List<Object> itensRateioLiquido = new LinkedList<Object>();
        	itensRateioLiquido.add(lista.createItem(itemRateioLiquido));
        	lista.addSection("Rateio líquido", itensRateioLiquido);
        	
        	//VENDAS
        	String vendasInicio = "<Não informado>";
        	// Either end of the sales period may be null on its own, so each end falls back to
        	// "<Não informado>" separately, for example "-Entre: <Não informado> - " followed by
        	// the formatted end date.
        	if(prof.getVendasInicio() != null) {
        		vendasInicio = Utils.dateToString(prof.getVendasInicio());
        	}
        	String vendasFinal = "<Não informado>";
        	if(prof.getVendasFinal() != null) {
        		vendasFinal = Utils.dateToString(prof.getVendasFinal());
        	}
        	ItemLista itemVendasPeriodo = new ItemLista("Período", "-Entre: " + vendasInicio + " - " + vendasFinal, Cores.CINZA, 0, false);
        	ItemLista itemVendasServicos = new ItemLista("Serviços", "-Quantidade: " + Utils.doubleToString(prof.getVendasServicosQuantidade()) + "\n-Valor: " + Utils.currToString(prof.getVendasServicosValor()), Cores.AZUL, 0, false);
        	ItemLista itemVendasProdutos = new ItemLista("Produtos", "-Quantidade: " + Utils.doubleToString(prof.getVendasProdutosQuantidade()) + "\n-Valor: " + Utils.currToString(prof.getVendasProdutosValor()), Cores.AZUL, 0, false);
        	ItemLista itemVendasPacotes = new ItemLista("Pacotes", "-Quantidade: " + Utils.doubleToString(prof.getVendasPacotesQuantidade()) + "\n-Valor: " + Utils.currToString(prof.getVendasPacotesValor()), Cores.AZUL, 0, false);
        	ItemLista itemVendasTotal = new ItemLista("Total", "-Valor: " + Utils.currToString(prof.getVendasTotalValor()), Cores.ROXO, 0, false);
        	List<Object> itensVendas = new LinkedList<Object>();
        	itensVendas.add(lista.createItem(itemVendasPeriodo));
        	itensVendas.add(lista.createItem(itemVendasServicos));
        	itensVendas.add(lista.createItem(itemVendasProdutos));
        	itensVendas.add(lista.createItem(itemVendasPacotes));
        	itensVendas.add(lista.createItem(itemVendasTotal));
        	lista.addSection("Vendas", itensVendas);
		}
        return lista;
	}
	
	/**
	 * Executa a pesquisa da lista ProfissionaisProducaoDetalhes.
	 * @param fDataIni Filtro de data inicial.
	 * @param fDataFin Filtro de data final.
	 * @param fCodigoProfissional Filtro de código do profissional.
	 * @return Retorna uma Lista para ser utilizada na ListView.
	 */
	public Lista getListaProfissionaisProducaoDetalhes(Date fDataIni, Date fDataFin, String fCodigoProfissional) {
		// The dates are formatted with Utils.dateToString before they are joined, so the query
		// name carries text dates followed by the professional filter on its own line.
		String nomeConsulta = "ProfissionaisProducaoDetalhes\n" + Utils.dateToString(fDataIni) + "\n" + Utils.dateToString(fDataFin) + "\n" + fCodigoProfissional;
		String dados = getDados(CasaPadrao.getCasa(activity), nomeConsulta);
		if(TextUtils.isEmpty(dados)) return null;
		// The parsed list is stored in the field instead of a local variable, so
		// ordenaListaProfissionaisProducaoDetalhes can sort it later without querying again.
		listaProfissionaisProducaoDetalhes = new XmlReaderProfissionaisProducaoDetalhes(dados).getList();
        return montaListaProfissionaisProducaoDetalhes();
	}
	
	/**
	 * Executa a pesquisa da lista ProfissionaisProducaoGrafico.
	 * @param fDataIni Filtro de data inicial.
	 * @param fDataFin Filtro de data final.
	 * @param fCodigoProfissional Filtro de código do profissional.
	 * @return Retorna uma GraficoLista para ser utilizada no Grafico.
	 */
	public GraficoLista getListaProfissionaisProducaoGrafico(Date fDataIni, Date fDataFin, String fCodigoProfissional) {
		// Uses the same query layout as the production details, under the keyword
		// ProfissionaisProducaoGrafico.
		String nomeConsulta = "ProfissionaisProducaoGrafico\n" + Utils.dateToString(fDataIni) + "\n" + Utils.dateToString(fDataFin) + "\n" + fCodigoProfissional;
		String dados = getDados(CasaPadrao.getCasa(activity), nomeConsulta);
		if(TextUtils.isEmpty(dados)) return null;
		List<ProfissionaisProducaoGrafico> listaGrafico = new XmlReaderProfissionaisProducaoGrafico(dados).getList();
		List<GraficoItem> listaItens = new ArrayList<GraficoItem>();
		// The counter runs from 1 to size and reads index c - 1. Every record maps in order to one
		// GraficoItem built from its date, value and type; three records fill indexes 0, 1 and 2.
		for (int c = 1; c <= listaGrafico.size(); c++) {
			ProfissionaisProducaoGrafico producaoGrafico = listaGrafico.get(c - 1);
			GraficoItem item = new GraficoItem(producaoGrafico.getDataMovimento(), producaoGrafico.getValor(), producaoGrafico.getTipo());
			listaItens.add(item);
		}
		GraficoLista graficoLista = new GraficoLista();
		// All points go into one series labelled "Total". With zero records, that series is added
		// empty.
		graficoLista.addGraficoItem(listaItens, "Total");
		return graficoLista;
	}
	
	/**
	 * Executa a pesquisa da lista ProfissionaisProducaoTotal.
	 * @param fDataIni Filtro de data inicial.
	 * @param fDataFin Filtro de data final.
	 * @param fCodigoProfissional Filtro de código do profissional.
	 * @return Retorna uma Lista para ser utilizada na ListView.
	 */
	public Lista getListaProfissionaisProducaoTotal(Date fDataIni, Date fDataFin, String fCodigoProfissional) {
		// The total query takes the same date and professional filters as the detail query, but
		// only its first record is used.
		String nomeConsulta = "ProfissionaisProducaoTotal\n" + Utils.dateToString(fDataIni) + "\n" + Utils.dateToString(fDataFin) + "\n" + fCodigoProfissional;
		String dados = getDados(CasaPadrao.getCasa(activity), nomeConsulta);
		if(TextUtils.isEmpty(dados)) return null;
		List<ProfissionaisProducaoTotal> listaLocal = new XmlReaderProfissionaisProducaoTotal(dados).getList();
		Lista lista = new Lista(activity);
		if(listaLocal.size() > 0) {
			ProfissionaisProducaoTotal total = listaLocal.get(0);
			// This single summary row passes 1 and true, where the detail rows pass 0 and false.
			ItemLista item = new ItemLista("Produção no período", "", Cores.AZUL, 1, true);
			item.setDescricao("-Agendamentos: " + Utils.doubleToString(total.getAgendamentos())
					+ "\n-Vendas: " + Utils.currToString(total.getVendas())
					+ "\n-Rateio: " + Utils.currToString(total.getRateio())
					+ "\n-Saldo: " + Utils.currToString(total.getSaldo())
			);
	    	List<Object> itens = new LinkedList<Object>();
	    	itens.add(lista.createItem(item));
	    	lista.addSection("Produção", itens);
		}
        return lista;
	}
	
	/**
	 * Executa a pesquisa da lista ProfissionaisRateioAtual.
	 * @param fCodigoProfissional Filtro de código do profissional.
	 * @return Retorna uma Lista para ser utilizada na ListView.
	 */
	public Lista getListaProfissionaisRateioAtual(String fCodigoProfissional) {
		// The query name carries only the professional filter, for example
		// "ProfissionaisRateioAtual\n" followed by the code text.
		String nomeConsulta = "ProfissionaisRateioAtual\n" + fCodigoProfissional;
		String dados = getDados(CasaPadrao.getCasa(activity), nomeConsulta);
		if(TextUtils.isEmpty(dados)) return null;
		List<ProfissionaisRateioAtual> listaLocal = new XmlReaderProfissionaisRateioAtual(dados).getList();
		Lista lista = new Lista(activity);
		if(listaLocal.size() > 0) {
			ProfissionaisRateioAtual rateio = listaLocal.get(0);
			// The numbers 1 to 5 given here match the fTipo values that
			// getListaProfissionaisRateioDetalhes accepts. The colours match the cases in
			// montaListaProfissionaisRateioDetalhes.
			ItemLista item1 = new ItemLista("Liberado", "", Cores.AZUL, 1, true);
	    	ItemLista item2 = new ItemLista("Bloqueado", "", Cores.VERMELHO, 2, true);
	    	ItemLista item3 = new ItemLista("Total", "", Cores.ROXO, 3, true);
	    	ItemLista item4 = new ItemLista("Conta corrente", "", Cores.CINZA, 4, true);
			ItemLista item5 = new ItemLista("Líquido", "", Cores.VERDE, 5, true);
			item1.setDescricao("-Valor: " + Utils.currToString(rateio.getLiberado()));
			item2.setDescricao("-Valor: " + Utils.currToString(rateio.getBloqueado()));
			// As in the register screen, the bracketed formulas are text only. Each amount is
			// taken as read from the rateio record.
			item3.setDescricao("-(Liberado + Bloqueado)\n-Valor: " + Utils.currToString(rateio.getTotal()));
			item4.setDescricao("-(Bônus - Débitos - Vales)\n-Valor: " + Utils.currToString(rateio.getContaCorrente()));
			item5.setDescricao("-(Liberado + Conta corrente)\n-Valor: " + Utils.currToString(rateio.getLiquido()));
	    	List<Object> itens = new LinkedList<Object>();
	    	itens.add(lista.createItem(item1));
	    	itens.add(lista.createItem(item2));
	    	itens.add(lista.createItem(item3));
	    	itens.add(lista.createItem(item4));
	    	itens.add(lista.createItem(item5));
	    	lista.addSection("Rateio", itens);
		}
		return lista;
	}
	
	/**
	 * Executa a pesquisa da lista ProfissionaisRateioDetalhes.
	 * @param fTipo Filtro de tipo.
	 * @param fCodigoProfissional Filtro de código do profissional
	 * @return Retorna uma Lista para ser utilizada na ListView.
	 */
	public Lista getListaProfissionaisRateioDetalhes(int fTipo, String fCodigoProfissional) {
		// The type is stored before the query, so the field changes even when this call then
		// returns null. A later ordena call will use this new type.
		tipoProfissionaisRateioDetalhes = fTipo;
		String tipo = "";
		// Turns the number into the keyword sent in the query. A value outside 1 to 5 leaves tipo
		// as "", so the query name has an empty second line.
		switch(fTipo) {
			case 1:
				tipo = "Liberado";
				break;
			case 2:
				tipo = "Bloqueado";
				break;
			case 3:
				tipo = "Total";
				break;
			case 4:
				tipo = "ContaCorrente";
				break;
			case 5:
				tipo = "Liquido";
				break;
		}
		// For fTipo 4, the query name is "ProfissionaisRateioDetalhes\nContaCorrente\n" followed
		// by fCodigoProfissional.
		String nomeConsulta = "ProfissionaisRateioDetalhes\n" + tipo + "\n" + fCodigoProfissional;
		String dados = getDados(CasaPadrao.getCasa(activity), nomeConsulta);
		if(TextUtils.isEmpty(dados)) return null;
		listaProfissionaisRateioDetalhes = new XmlReaderProfissionaisRateioDetalhes(dados).getList();
        return montaListaProfissionaisRateioDetalhes();
	}
	
	/**
	 * Ordena a lista pelo campo informado.
	 * @param campo Nome do campo da classe utilizado para ordenar.
	 * @param inverter Define se a ordenação será na ordem inversa.
	 * @return Retorna uma Lista para ser utilizada na ListView.
	 */
	@SuppressWarnings("unchecked")
	public Lista ordenaListaProfissionaisProducaoDetalhes(String campo, Boolean inverter) {
		// Ordena sorts by the named field of ProfissionaisProducaoDetalhes. The unchecked cast
		// brings the result back to the typed list.
		Ordena<?> ordena = new Ordena<ProfissionaisProducaoDetalhes>();
        try {
        	// The field is reassigned only if ordenarLista returns. If it throws, the catch keeps
        	// the earlier order and the list is rebuilt from that.
        	listaProfissionaisProducaoDetalhes = (List<ProfissionaisProducaoDetalhes>) ordena.ordenarLista(listaProfissionaisProducaoDetalhes, campo);
        	// Reversing after the ascending sort gives descending order. A null inverter fails to
        	// unbox inside the try, so the ascending result already assigned is kept.
        	if(inverter) Collections.reverse(listaProfissionaisProducaoDetalhes);
        }
        catch (Exception e) {}
        // The list is rebuilt even when sorting failed, so the caller always gets a fresh Lista
        // from the stored records.
        return montaListaProfissionaisProducaoDetalhes();
	}
	
	/**
	 * Ordena a lista pelo campo informado.
	 * @param campo Nome do campo da classe utilizado para ordenar.
	 * @param inverter Define se a ordenação será na ordem inversa.
	 * @return Retorna uma Lista para ser utilizada na ListView.
	 */
	@SuppressWarnings("unchecked")
	public Lista ordenaListaProfissionaisRateioDetalhes(String campo, Boolean inverter) {
		// Works like the production sort, but on the rateio details. The rebuilt rows still use
		// the type stored by the last getListaProfissionaisRateioDetalhes call.
		Ordena<?> ordena = new Ordena<ProfissionaisRateioDetalhes>();
        try {
        	listaProfissionaisRateioDetalhes = (List<ProfissionaisRateioDetalhes>) ordena.ordenarLista(listaProfissionaisRateioDetalhes, campo);
        	if(inverter) Collections.reverse(listaProfissionaisRateioDetalhes);
        }
        catch (Exception e) {}
        // Rebuilding goes through montaListaProfissionaisRateioDetalhes, which returns an empty
        // Lista if no details were loaded.
        return montaListaProfissionaisRateioDetalhes();
	}
}
