/*
 * Converts an XML string into a list of ProfissionaisRateioDetalhes records, one per element node
 * in the inherited lines collection. Each record carries a code, name and role followed by eight
 * money figures. The code is read with Utils.stringToInteger and the money figures with
 * Utils.stringToDouble. Each call returns a new list in node order, which is empty when lines is
 * null.
 */
package br.com.valridex.azgestor.xmlreader;

import android.support.annotation.NonNull;

import br.com.valridex.azgestor.pojo.ProfissionaisRateioDetalhes;
import br.com.valridex.azlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlReaderProfissionaisRateioDetalhes extends XmlReader {
    public XmlReaderProfissionaisRateioDetalhes(String xml) {
        super(xml);
    }

    @NonNull
    public List<ProfissionaisRateioDetalhes> getList() {
        List<ProfissionaisRateioDetalhes> list = new ArrayList<>();

        // A null lines field yields an empty, non-null list.
        if (lines == null)
            return list;

        for (int i = 0; i < lines.getLength(); i++) {
            Node nNode = lines.item(i);

            // Non-element nodes, such as whitespace between records, produce no entry.
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                ProfissionaisRateioDetalhes prd = new ProfissionaisRateioDetalhes();
                // The CODIGO_PROFISSIONAL and NOME_PROFISSIONAL tags map onto the unsuffixed
                // codigo and nome setters, matching the tag names used by
                // XmlReaderProfissionaisProducaoDetalhes.
                prd.setCodigo(Utils.stringToInteger(getElementText(eElement, "CODIGO_PROFISSIONAL")));
                prd.setNome(getElementText(eElement, "NOME_PROFISSIONAL"));
                prd.setFuncaoPrincipal(getElementText(eElement, "FUNCAO_PRINCIPAL"));
                // All eight amounts are read independently. None, including TOTAL and LIQUIDO, is
                // calculated from the others here.
                prd.setLiberado(Utils.stringToDouble(getElementText(eElement, "LIBERADO")));
                prd.setBloqueado(Utils.stringToDouble(getElementText(eElement, "BLOQUEADO")));
                prd.setTotal(Utils.stringToDouble(getElementText(eElement, "TOTAL")));
                prd.setBonus(Utils.stringToDouble(getElementText(eElement, "BONUS")));
                prd.setDebitos(Utils.stringToDouble(getElementText(eElement, "DEBITOS")));
                prd.setVales(Utils.stringToDouble(getElementText(eElement, "VALES")));
                prd.setContaCorrente(Utils.stringToDouble(getElementText(eElement, "CONTA_CORRENTE")));
                prd.setLiquido(Utils.stringToDouble(getElementText(eElement, "LIQUIDO")));
                list.add(prd);
            }
        }

        return list;
    }
}
