/*
 * Builds one ContasDetalhes per Linha element, each value taken from a child tag of the same name.
 * CODIGO becomes an integer, DESCRICAO stays text, and QUANTIDADE and VALOR become doubles.
 */
package br.com.valridex.azgestor.xmlreader;

import android.support.annotation.NonNull;

import br.com.valridex.azgestor.pojo.ContasDetalhes;
import br.com.valridex.azlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlReaderContasDetalhes extends XmlReader {

	public XmlReaderContasDetalhes(String strXML) {
		super(strXML);
	}

	@NonNull
	public List<ContasDetalhes> getList() {
		List<ContasDetalhes> lista = new ArrayList<>();
		// If parsing failed, lines is null and the result is an empty list.
		if (lines == null)
			return lista;
		for (int i = 0; i < lines.getLength(); i++) {
			Node nNode = lines.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element elemento = (Element) nNode;
				ContasDetalhes contasDetalhes = new ContasDetalhes();
				contasDetalhes.setCodigo(Utils.stringToInteger(getElementText(elemento, "CODIGO")));
				contasDetalhes.setDescricao(getElementText(elemento, "DESCRICAO"));
				// Quantity and value are stored separately, as read; no total is computed from
				// them here.
				contasDetalhes.setQuantidade(Utils.stringToDouble(getElementText(elemento, "QUANTIDADE")));
				contasDetalhes.setValor(Utils.stringToDouble(getElementText(elemento, "VALOR")));
				lista.add(contasDetalhes);
			}
		}
		return lista;
	}
}
