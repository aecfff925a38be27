/*
 * Maps each Linha element to a ClientesPosicao holding five counts. Each count is read from a
 * child tag of the same name and converted by Utils.stringToDouble.
 */
package br.com.valridex.azgestor.xmlreader;

import android.support.annotation.NonNull;

import br.com.valridex.azgestor.pojo.ClientesPosicao;
import br.com.valridex.azlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlReaderClientesPosicao extends XmlReader {

	public XmlReaderClientesPosicao(String strXML) {
		super(strXML);
	}

	@NonNull
	public List<ClientesPosicao> getList() {
		List<ClientesPosicao> lista = new ArrayList<>();
		// A failed parse leaves lines null and yields an empty list instead of null.
		if (lines == null)
			return lista;
		for (int i = 0; i < lines.getLength(); i++) {
			Node nNode = lines.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element elemento = (Element) nNode;
				ClientesPosicao clientesPosicao = new ClientesPosicao();
				clientesPosicao.setComVisita(Utils.stringToDouble(getElementText(elemento, "COM_VISITA")));
				clientesPosicao.setNaCasa(Utils.stringToDouble(getElementText(elemento, "NA_CASA")));
				clientesPosicao.setAgendados(Utils.stringToDouble(getElementText(elemento, "AGENDADOS")));
				// TOTAL is taken as sent and is not computed from COM_VISITA, NA_CASA or
				// AGENDADOS.
				clientesPosicao.setTotal(Utils.stringToDouble(getElementText(elemento, "TOTAL")));
				clientesPosicao.setNovosClientes(Utils.stringToDouble(getElementText(elemento, "NOVOS_CLIENTES")));
				// Objects are appended in document order, one per Linha.
				lista.add(clientesPosicao);
			}
		}
		return lista;
	}
}
