/*
 * Reads each Linha element into a ContasResumo of six amounts. Each amount is converted from its
 * tag text by Utils.stringToDouble.
 */
package br.com.valridex.azgestor.xmlreader;

import android.support.annotation.NonNull;

import br.com.valridex.azgestor.pojo.ContasResumo;
import br.com.valridex.azlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlReaderContasResumo extends XmlReader {

	public XmlReaderContasResumo(String strXML) {
		super(strXML);
	}

	@NonNull
	public List<ContasResumo> getList() {
		List<ContasResumo> lista = new ArrayList<>();
		// A null lines field, left by a failed parse, yields an empty list.
		if (lines == null)
			return lista;
		for (int i = 0; i < lines.getLength(); i++) {
			Node nNode = lines.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element elemento = (Element) nNode;
				ContasResumo contasResumo = new ContasResumo();
				contasResumo.setCreditos(Utils.stringToDouble(getElementText(elemento, "CREDITOS")));
				// Reads the singular tag CREDITO_DISPONIVEL; because tags match exactly, any other
				// spelling finds nothing and passes an empty string to the converter.
				contasResumo.setCreditosDisponiveis(Utils.stringToDouble(getElementText(elemento, "CREDITO_DISPONIVEL")));
				contasResumo.setDebitos(Utils.stringToDouble(getElementText(elemento, "DEBITOS")));
				// SALDO and SALDO_DISPONIVEL are read as sent, not computed from the credits and
				// debits.
				contasResumo.setSaldo(Utils.stringToDouble(getElementText(elemento, "SALDO")));
				contasResumo.setSaldoDisponivel(Utils.stringToDouble(getElementText(elemento, "SALDO_DISPONIVEL")));
				contasResumo.setDivida(Utils.stringToDouble(getElementText(elemento, "DIVIDA")));
				lista.add(contasResumo);
			}
		}
		return lista;
	}
}
