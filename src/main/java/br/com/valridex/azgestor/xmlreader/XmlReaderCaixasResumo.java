/*
 * Maps each Linha element to a CaixasResumo holding four numeric totals, in document order. Each
 * total is read from a child tag of the same name and converted with Utils.stringToDouble.
 */
package br.com.valridex.azgestor.xmlreader;

import android.support.annotation.NonNull;

import br.com.valridex.azgestor.pojo.CaixasResumo;
import br.com.valridex.azlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlReaderCaixasResumo extends XmlReader {

	public XmlReaderCaixasResumo(String strXML) {
		super(strXML);
	}

	@NonNull
	public List<CaixasResumo> getList() {
		List<CaixasResumo> lista = new ArrayList<>();
		// Unparseable XML leaves lines null; returning the empty list keeps callers from receiving
		// null.
		if (lines == null)
			return lista;
		for (int i = 0; i < lines.getLength(); i++) {
			Node nNode = lines.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element elemento = (Element) nNode;
				CaixasResumo caixasResumo = new CaixasResumo();
				// QUANTIDADE is a count but is stored as a double, like the other values.
				caixasResumo.setQuantidade(Utils.stringToDouble(getElementText(elemento, "QUANTIDADE")));
				caixasResumo.setTotalEmRecebimentos(Utils.stringToDouble(getElementText(elemento, "TOTAL_EM_RECEBIMENTOS")));
				caixasResumo.setRecebimentosLiquidos(Utils.stringToDouble(getElementText(elemento, "RECEBIMENTOS_LIQUIDOS")));
				caixasResumo.setRecebimentosFuturos(Utils.stringToDouble(getElementText(elemento, "RECEBIMENTOS_FUTUROS")));
				lista.add(caixasResumo);
			}
		}
		return lista;
	}
}
