/*
 * Converts an XML string into a list of ProfissionaisProducaoGrafico points, one per element node
 * in the inherited lines collection. Each point is a date, a numeric value and a textual type read
 * from the DATA_MOVIMENTO, VALOR and TIPO tags. Each call returns a new list, which is empty when
 * lines is null.
 */
package br.com.valridex.azgestor.xmlreader;

import android.support.annotation.NonNull;

import br.com.valridex.azgestor.pojo.ProfissionaisProducaoGrafico;
import br.com.valridex.azlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlReaderProfissionaisProducaoGrafico extends XmlReader {
    public XmlReaderProfissionaisProducaoGrafico(String xml) {
        super(xml);
    }

    @NonNull
    public List<ProfissionaisProducaoGrafico> getList() {
        List<ProfissionaisProducaoGrafico> list = new ArrayList<>();

        // A null lines field gives an empty list instead of a NullPointerException in the loop.
        if (lines == null)
            return list;

        for (int i = 0; i < lines.getLength(); i++) {
            Node nNode = lines.item(i);

            // Only element nodes are turned into points, and whitespace or other node types are
            // ignored.
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                ProfissionaisProducaoGrafico ppg = new ProfissionaisProducaoGrafico();
                // Points are appended in node order with no sorting by DATA_MOVIMENTO, so any
                // ordering by date has to come from the XML itself.
                ppg.setDataMovimento(Utils.stringToDate(getElementText(eElement, "DATA_MOVIMENTO")));
                ppg.setValor(Utils.stringToDouble(getElementText(eElement, "VALOR")));
                ppg.setTipo(getElementText(eElement, "TIPO"));
                list.add(ppg);
            }
        }

        return list;
    }
}
