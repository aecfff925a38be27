/*
 * Converts an XML string into a list of VendasGrafico points, one per element node in the
 * inherited lines collection. Each point takes DATA_MOVIMENTO as a date, VALOR as a number and
 * TIPO as text. Each call returns a new list, which is empty when lines is null.
 */
package br.com.valridex.azgestor.xmlreader;

import android.support.annotation.NonNull;

import br.com.valridex.azgestor.pojo.VendasGrafico;
import br.com.valridex.azlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlReaderVendasGrafico extends XmlReader {
    public XmlReaderVendasGrafico(String xml) {
        super(xml);
    }

    @NonNull
    public List<VendasGrafico> getList() {
        List<VendasGrafico> list = new ArrayList<>();

        // This guard keeps the method's NonNull promise when there is nothing to read.
        if (lines == null)
            return list;

        for (int i = 0; i < lines.getLength(); i++) {
            Node nNode = lines.item(i);

            // Non-element nodes, such as whitespace between records, are skipped.
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                VendasGrafico vg = new VendasGrafico();
                // Points keep the node order of the XML. No sorting by date or grouping by TIPO
                // happens here.
                vg.setDataMovimento(Utils.stringToDate(getElementText(eElement, "DATA_MOVIMENTO")));
                vg.setValor(Utils.stringToDouble(getElementText(eElement, "VALOR")));
                vg.setTipo(getElementText(eElement, "TIPO"));
                list.add(vg);
            }
        }

        return list;
    }
}
