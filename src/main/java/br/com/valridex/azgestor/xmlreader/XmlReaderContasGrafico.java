/*
 * Maps each Linha element to a ContasGrafico point, in document order. Each point holds a movement
 * date, credit and debit amounts, and a type.
 */
package br.com.valridex.azgestor.xmlreader;

import android.support.annotation.NonNull;

import br.com.valridex.azgestor.pojo.ContasGrafico;
import br.com.valridex.azlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlReaderContasGrafico extends XmlReader {

	public XmlReaderContasGrafico(String strXML) {
		super(strXML);
	}

	@NonNull
	public List<ContasGrafico> getList() {
		List<ContasGrafico> lista = new ArrayList<>();
		// Returns an empty list, not null, when the XML could not be parsed.
		if (lines == null)
			return lista;
		for (int i = 0; i < lines.getLength(); i++) {
			Node nNode = lines.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element elemento = (Element) nNode;
				ContasGrafico contasGrafico = new ContasGrafico();
				contasGrafico.setDataMovimento(Utils.stringToDate(getElementText(elemento, "DATA_MOVIMENTO")));
				// Credits and debits are separate doubles taken from VALOR_CREDITOS and
				// VALOR_DEBITOS; no balance is derived from them here.
				contasGrafico.setValorCreditos(Utils.stringToDouble(getElementText(elemento, "VALOR_CREDITOS")));
				contasGrafico.setValorDebitos(Utils.stringToDouble(getElementText(elemento, "VALOR_DEBITOS")));
				// TIPO is kept as raw text.
				contasGrafico.setTipo(getElementText(elemento, "TIPO"));
				lista.add(contasGrafico);
			}
		}
		return lista;
	}
}
