/*
 * Extracts the company id, database version and software version from the Linha elements into a
 * single Empresa.
 */
package br.com.valridex.azgestor.xmlreader;

import br.com.valridex.azgestor.pojo.Empresa;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlReaderEmpresa extends XmlReader {

	public XmlReaderEmpresa(String strXML) {
		super(strXML);
	}


    public Empresa getEmpresa() {
        Empresa empresa = new Empresa();
        if (lines == null)
            return empresa;
        // Every Linha overwrites all three fields, so with several lines the last one wins, even
        // where its tags are missing and give empty strings. With no lines, or after a failed
        // parse, the Empresa keeps its initial values.
        for (int i = 0; i < lines.getLength(); i++) {

            Node nNode = lines.item(i);

            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element elemento = (Element) nNode;
                empresa.setsIdEmpresa(getElementText(elemento, "AzID"));
                empresa.setsVersaoBanco(getElementText(elemento, "VersaoBanco"));
                empresa.setsVersaoSoftware(getElementText(elemento, "VersaoAZ"));
            }
        }
        return empresa;
    }
}
