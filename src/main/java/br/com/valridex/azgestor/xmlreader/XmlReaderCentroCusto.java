/*
 * Builds one CentroCusto per Linha element, copying the CODIGO and DESCRICAO tag texts without
 * conversion.
 */
package br.com.valridex.azgestor.xmlreader;

import br.com.valridex.azgestor.pojo.CentroCusto;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlReaderCentroCusto extends XmlReader {

	public XmlReaderCentroCusto(String strXML) {
		super(strXML);
	}

	/**
	 * Returns an empty list when parsing failed; CODIGO stays a string here, unlike the readers
	 * that pass it through Utils.stringToInteger.
	 */
	public List<CentroCusto> getCentroCusto() {
		List<CentroCusto> centroCustos = new ArrayList<>();
		if (lines == null)
			return centroCustos;
		for (int i = 0; i < lines.getLength(); i++) {
			Node nNode = lines.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element elemento = (Element) nNode;
				CentroCusto centroCusto = new CentroCusto();
				centroCusto.setCodigo(getElementText(elemento, "CODIGO"));
				centroCusto.setDescricao(getElementText(elemento, "DESCRICAO"));
				centroCustos.add(centroCusto);
			}
		}
		return centroCustos;
	}
}
