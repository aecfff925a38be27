/*
 * Converts an XML string into a list of ProfissionaisProducaoTotal records, one per element node
 * in the inherited lines collection. Each record holds an appointment count, read with
 * Utils.stringToInteger, plus sales, revenue share and balance, read with Utils.stringToDouble.
 * Each call returns a new list, which is empty when lines is null.
 */
package br.com.valridex.azgestor.xmlreader;

import android.support.annotation.NonNull;

import br.com.valridex.azgestor.pojo.ProfissionaisProducaoTotal;
import br.com.valridex.azlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlReaderProfissionaisProducaoTotal extends XmlReader {
    public XmlReaderProfissionaisProducaoTotal(String xml) {
        super(xml);
    }

    @NonNull
    public List<ProfissionaisProducaoTotal> getList() {
        List<ProfissionaisProducaoTotal> list = new ArrayList<>();

        // An empty list, not null, is returned when there is nothing to read, as the NonNull
        // annotation promises.
        if (lines == null)
            return list;

        for (int i = 0; i < lines.getLength(); i++) {
            Node nNode = lines.item(i);

            // Non-element nodes are skipped. If the XML holds several element nodes, the list
            // holds several totals, one per node.
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                ProfissionaisProducaoTotal ppt = new ProfissionaisProducaoTotal();
                // SALDO is read from its own tag and is not computed from VENDAS or RATEIO.
                ppt.setAgendamentos(Utils.stringToInteger(getElementText(eElement, "AGENDAMENTOS")));
                ppt.setVendas(Utils.stringToDouble(getElementText(eElement, "VENDAS")));
                ppt.setRateio(Utils.stringToDouble(getElementText(eElement, "RATEIO")));
                ppt.setSaldo(Utils.stringToDouble(getElementText(eElement, "SALDO")));
                list.add(ppt);
            }
        }

        return list;
    }
}
