/*
 * Converts an XML string into a list of ProfissionaisRateioAtual records, one per element node in
 * the inherited lines collection. Each record takes five money figures, read from their tags with
 * Utils.stringToDouble. Each call returns a new list in node order, which is empty when lines is
 * null.
 */
package br.com.valridex.azgestor.xmlreader;

import android.support.annotation.NonNull;

import br.com.valridex.azgestor.pojo.ProfissionaisRateioAtual;
import br.com.valridex.azlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlReaderProfissionaisRateioAtual extends XmlReader {
    public XmlReaderProfissionaisRateioAtual(String xml) {
        super(xml);
    }

    @NonNull
    public List<ProfissionaisRateioAtual> getList() {
        List<ProfissionaisRateioAtual> list = new ArrayList<>();

        // Without this guard, lines.getLength() below would throw when lines is null.
        if (lines == null)
            return list;

        for (int i = 0; i < lines.getLength(); i++) {
            Node nNode = lines.item(i);

            // Only element nodes become records, and whitespace text or other node types are
            // skipped.
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                ProfissionaisRateioAtual pra = new ProfissionaisRateioAtual();
                // Each figure is taken as read from its own tag. TOTAL is not summed from LIBERADO
                // and BLOQUEADO, and LIQUIDO is not derived from TOTAL and CONTA_CORRENTE, so the
                // values agree only if the XML makes them agree.
                pra.setLiberado(Utils.stringToDouble(getElementText(eElement, "LIBERADO")));
                pra.setBloqueado(Utils.stringToDouble(getElementText(eElement, "BLOQUEADO")));
                pra.setTotal(Utils.stringToDouble(getElementText(eElement, "TOTAL")));
                pra.setContaCorrente(Utils.stringToDouble(getElementText(eElement, "CONTA_CORRENTE")));
                pra.setLiquido(Utils.stringToDouble(getElementText(eElement, "LIQUIDO")));
                list.add(pra);
            }
        }

        return list;
    }
}
