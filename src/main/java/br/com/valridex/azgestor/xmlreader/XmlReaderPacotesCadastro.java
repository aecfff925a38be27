/*
 * Converts each Linha element into a PacotesCadastro package entry, in document order. CODIGO
 * becomes an integer and the sales start and end dates go through Utils.stringToDate. Prices,
 * discounts, points, costs, validity and sales figures go through Utils.stringToDouble, while
 * name, status and family stay as text.
 */
package br.com.valridex.azgestor.xmlreader;

import android.support.annotation.NonNull;

import br.com.valridex.azgestor.pojo.PacotesCadastro;
import br.com.valridex.azlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlReaderPacotesCadastro extends XmlReader {

	public XmlReaderPacotesCadastro(String strXML) {
		super(strXML);
	}

	@NonNull
	public List<PacotesCadastro> getList() {
		List<PacotesCadastro> lista = new ArrayList<>();
		// A document that did not parse yields an empty list, which keeps the NonNull promise.
		if (lines == null)
			return lista;
		for (int i = 0; i < lines.getLength(); i++) {
			Node nNode = lines.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element elemento = (Element) nNode;
				PacotesCadastro pacotesCadastro = new PacotesCadastro();
				pacotesCadastro.setCodigo(Utils.stringToInteger(getElementText(elemento, "CODIGO")));
				pacotesCadastro.setNome(getElementText(elemento, "NOME"));
				pacotesCadastro.setSituacao(getElementText(elemento, "SITUACAO"));
				pacotesCadastro.setFamilia(getElementText(elemento, "FAMILIA"));
				// VALIDADE is read as a number, not a date, through Utils.stringToDouble.
				pacotesCadastro.setValidade(Utils.stringToDouble(getElementText(elemento, "VALIDADE")));
				pacotesCadastro.setPrecoCliente(Utils.stringToDouble(getElementText(elemento, "PRECO_CLIENTE")));
				pacotesCadastro.setDescontoPromocional(Utils.stringToDouble(getElementText(elemento, "DESCONTO_PROMOCIONAL")));
				pacotesCadastro.setDescontoMaximo(Utils.stringToDouble(getElementText(elemento, "DESCONTO_MAXIMO")));
				pacotesCadastro.setPontos(Utils.stringToDouble(getElementText(elemento, "PONTOS")));
				pacotesCadastro.setCustoGeral(Utils.stringToDouble(getElementText(elemento, "CUSTO_GERAL")));
				pacotesCadastro.setRateio(Utils.stringToDouble(getElementText(elemento, "RATEIO")));
				// The sales date range is stored as two independent dates; nothing here checks
				// that the start comes before the end.
				pacotesCadastro.setVendasDataInicial(Utils.stringToDate(getElementText(elemento, "VENDAS_DATA_INICIAL")));
				pacotesCadastro.setVendasDataFinal(Utils.stringToDate(getElementText(elemento, "VENDAS_DATA_FINAL")));
				pacotesCadastro.setVendasQuantidade(Utils.stringToDouble(getElementText(elemento, "VENDAS_QUANTIDADE")));
				pacotesCadastro.setVendasValor(Utils.stringToDouble(getElementText(elemento, "VENDAS_VALOR")));
				// Each Linha adds exactly one entry, even when all its tags are missing.
				lista.add(pacotesCadastro);
			}
		}
		return lista;
	}
}
