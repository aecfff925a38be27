/*
 * Converts an XML string into a list of Telefone entries, one per element node in the inherited
 * lines collection, each holding the NUMERO and LOCAL tags as text. No Utils conversion is
 * applied, so the number keeps whatever formatting the XML has.
 */
package br.com.valridex.azgestor.xmlreader;

import android.support.annotation.NonNull;

import br.com.valridex.azgestor.pojo.Telefone;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlReaderTelefone extends XmlReader {
    public XmlReaderTelefone(String xml) {
        super(xml);
    }

    @NonNull
    public List<Telefone> getList() {
        List<Telefone> list = new ArrayList<>();

        // An empty list, not null, is returned when lines is null.
        if (lines == null)
            return list;

        for (int i = 0; i < lines.getLength(); i++) {
            Node nNode = lines.item(i);

            // Whitespace and other non-element nodes are skipped, so only element nodes yield a
            // Telefone.
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                Telefone telefone = new Telefone();

                telefone.setNumero(getElementText(eElement, "NUMERO"));
                telefone.setLocal(getElementText(eElement, "LOCAL"));
                list.add(telefone);
            }
        }

        return list;
    }
}
