/*
 * Converts each Linha element into a ClientesCadastro customer entry, one per line in document
 * order. Codes go through Utils.stringToInteger, first and last visit dates through
 * Utils.stringToDate, and points, credits, debt, counts and totals through Utils.stringToDouble.
 * Name, contact, status, notes and the preferred professional stay as text.
 */
package br.com.valridex.azgestor.xmlreader;

import android.support.annotation.NonNull;

import br.com.valridex.azgestor.pojo.ClientesCadastro;
import br.com.valridex.azlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlReaderClientesCadastro extends XmlReader {

	public XmlReaderClientesCadastro(String strXML) {
		super(strXML);
	}

	@NonNull
	public List<ClientesCadastro> getList() {
		List<ClientesCadastro> lista = new ArrayList<>();
		// With no parsed tree the method returns the empty list, so callers never see null.
		if (lines == null)
			return lista;
		for (int i = 0; i < lines.getLength(); i++) {
			Node nNode = lines.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element elemento = (Element) nNode;
				ClientesCadastro clientesCadastro = new ClientesCadastro();
				// Every field is read independently; a line missing a tag still produces an
				// object, and the converter receives an empty string for that field.
				clientesCadastro.setCodigo(Utils.stringToInteger(getElementText(elemento, "CODIGO")));
				clientesCadastro.setNome(getElementText(elemento, "NOME"));
				clientesCadastro.setEmail(getElementText(elemento, "EMAIL"));
				clientesCadastro.setEndereco(getElementText(elemento, "ENDERECO"));
				clientesCadastro.setDataPrimeiraVisita(Utils.stringToDate(getElementText(elemento, "DATA_PRIMEIRA_VISITA")));
				clientesCadastro.setDataUltimaVisita(Utils.stringToDate(getElementText(elemento, "DATA_ULTIMA_VISITA")));
				clientesCadastro.setPontos(Utils.stringToDouble(getElementText(elemento, "PONTOS")));
				clientesCadastro.setCreditos(Utils.stringToDouble(getElementText(elemento, "CREDITOS")));
				clientesCadastro.setDivida(Utils.stringToDouble(getElementText(elemento, "DIVIDA")));
				clientesCadastro.setSituacao(getElementText(elemento, "SITUACAO"));
				clientesCadastro.setAnotacoes(getElementText(elemento, "ANOTACOES"));
				clientesCadastro.setProfissionalPreferencial(getElementText(elemento, "PROFISSIONAL_PREFERENCIAL"));
				// Counts such as VENDAS_QUANTIDADE are stored as doubles, alongside their matching
				// VALOR amounts.
				clientesCadastro.setVendasQuantidade(Utils.stringToDouble(getElementText(elemento, "VENDAS_QUANTIDADE")));
				clientesCadastro.setVendasValor(Utils.stringToDouble(getElementText(elemento, "VENDAS_VALOR")));
				clientesCadastro.setServicosQuantidade(Utils.stringToDouble(getElementText(elemento, "SERVICOS_QUANTIDADE")));
				clientesCadastro.setServicosValor(Utils.stringToDouble(getElementText(elemento, "SERVICOS_VALOR")));
				clientesCadastro.setProdutosQuantidade(Utils.stringToDouble(getElementText(elemento, "PRODUTOS_QUANTIDADE")));
				clientesCadastro.setProdutosValor(Utils.stringToDouble(getElementText(elemento, "PRODUTOS_VALOR")));
				clientesCadastro.setPacotesQuantidade(Utils.stringToDouble(getElementText(elemento, "PACOTES_QUANTIDADE")));
				clientesCadastro.setPacotesValor(Utils.stringToDouble(getElementText(elemento, "PACOTES_VALOR")));
				clientesCadastro.setSessoesPacotesQuantidade(Utils.stringToDouble(getElementText(elemento, "SESSOES_PACOTES_QUANTIDADE")));
				// TICKET_MEDIO is read as sent; it is not derived from VENDAS_VALOR and
				// VENDAS_QUANTIDADE here.
				clientesCadastro.setTicketMedio(Utils.stringToDouble(getElementText(elemento, "TICKET_MEDIO")));
				// One object is appended per Linha, in document order.
				lista.add(clientesCadastro);
			}
		}
		return lista;
	}
}
