/*
 * Reads each Linha element into a ClientesPosicaoGrafico with the same three fields as the detail
 * reader: DATA_MOVIMENTO through Utils.stringToDate, QUANTIDADE_CLIENTES through
 * Utils.stringToInteger and TIPO as text.
 */
package br.com.valridex.azgestor.xmlreader;

import android.support.annotation.NonNull;

import br.com.valridex.azgestor.pojo.ClientesPosicaoGrafico;
import br.com.valridex.azlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlReaderClientesPosicaoGrafico extends XmlReader {

	public XmlReaderClientesPosicaoGrafico(String strXML) {
		super(strXML);
	}

	@NonNull
	public List<ClientesPosicaoGrafico> getList() {
		List<ClientesPosicaoGrafico> lista = new ArrayList<>();
		// No parsed lines means an empty list, never null.
		if (lines == null)
			return lista;
		for (int i = 0; i < lines.getLength(); i++) {
			Node nNode = lines.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element elemento = (Element) nNode;
				ClientesPosicaoGrafico clientesPosicaoGrafico = new ClientesPosicaoGrafico();
				clientesPosicaoGrafico.setDataMovimento(Utils.stringToDate(getElementText(elemento, "DATA_MOVIMENTO")));
				// A missing QUANTIDADE_CLIENTES tag reaches Utils.stringToInteger as an empty
				// string.
				clientesPosicaoGrafico.setQuantidadeClientes(Utils.stringToInteger(getElementText(elemento, "QUANTIDADE_CLIENTES")));
				clientesPosicaoGrafico.setTipo(getElementText(elemento, "TIPO"));
				// Entries keep document order, one per Linha.
				lista.add(clientesPosicaoGrafico);
			}
		}
		return lista;
	}
}
