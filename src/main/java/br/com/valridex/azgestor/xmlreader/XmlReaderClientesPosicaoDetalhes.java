/*
 * Turns each Linha element into a ClientesPosicaoDetalhes with three fields: a movement date
 * parsed by Utils.stringToDate, a client count parsed by Utils.stringToInteger and a type kept as
 * text.
 */
package br.com.valridex.azgestor.xmlreader;

import android.support.annotation.NonNull;

import br.com.valridex.azgestor.pojo.ClientesPosicaoDetalhes;
import br.com.valridex.azlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlReaderClientesPosicaoDetalhes extends XmlReader {

	public XmlReaderClientesPosicaoDetalhes(String strXML) {
		super(strXML);
	}

	@NonNull
	public List<ClientesPosicaoDetalhes> getList() {
		List<ClientesPosicaoDetalhes> lista = new ArrayList<>();
		// Returns an empty, non-null list when the XML failed to parse.
		if (lines == null)
			return lista;
		for (int i = 0; i < lines.getLength(); i++) {
			Node nNode = lines.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element elemento = (Element) nNode;
				ClientesPosicaoDetalhes clientesPosicaoDetalhes = new ClientesPosicaoDetalhes();
				clientesPosicaoDetalhes.setDataMovimento(Utils.stringToDate(getElementText(elemento, "DATA_MOVIMENTO")));
				clientesPosicaoDetalhes.setQuantidadeClientes(Utils.stringToInteger(getElementText(elemento, "QUANTIDADE_CLIENTES")));
				// TIPO is stored as the raw tag text, which is empty when the tag is absent.
				clientesPosicaoDetalhes.setTipo(getElementText(elemento, "TIPO"));
				// One entry is added per Linha, in document order.
				lista.add(clientesPosicaoDetalhes);
			}
		}
		return lista;
	}
}
