/*
 * Converts an XML string into a list of ProfissionaisProducaoDetalhes records, one per element
 * node in the inherited lines collection. getList reads each record's tags through getElementText,
 * mapping CODIGO_PROFISSIONAL and NOME_PROFISSIONAL onto the plain codigo and nome setters. Counts
 * are converted with Utils.stringToInteger and money values with Utils.stringToDouble. Each call
 * builds a new list in node order.
 */
package br.com.valridex.azgestor.xmlreader;

import br.com.valridex.azgestor.pojo.ProfissionaisProducaoDetalhes;
import br.com.valridex.azlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlReaderProfissionaisProducaoDetalhes extends XmlReader {
    public XmlReaderProfissionaisProducaoDetalhes(String xml) {
        super(xml);
    }

    public List<ProfissionaisProducaoDetalhes> getList() {
        List<ProfissionaisProducaoDetalhes> list = new ArrayList<>();

        for (int i = 0; i < lines.getLength(); i++) {
            Node nNode = lines.item(i);

            // Text and other non-element nodes are skipped, so only element nodes become records.
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                ProfissionaisProducaoDetalhes ppd = new ProfissionaisProducaoDetalhes();
                // The XML tags carry a _PROFISSIONAL suffix that the setters do not. Renaming
                // either side means updating this mapping.
                ppd.setCodigo(Utils.stringToInteger(getElementText(eElement, "CODIGO_PROFISSIONAL")));
                ppd.setNome(getElementText(eElement, "NOME_PROFISSIONAL"));
                ppd.setFuncaoPrincipal(getElementText(eElement, "FUNCAO_PRINCIPAL"));
                // AGENDAMENTOS and DIAS_TRABALHADOS are whole counts read with stringToInteger.
                // VENDAS, RATEIO and SALDO are read with stringToDouble.
                ppd.setAgendamentos(Utils.stringToInteger(getElementText(eElement, "AGENDAMENTOS")));
                ppd.setVendas(Utils.stringToDouble(getElementText(eElement, "VENDAS")));
                ppd.setRateio(Utils.stringToDouble(getElementText(eElement, "RATEIO")));
                ppd.setSaldo(Utils.stringToDouble(getElementText(eElement, "SALDO")));
                ppd.setDiasTrabalhados(Utils.stringToInteger(getElementText(eElement, "DIAS_TRABALHADOS")));
                list.add(ppd);
            }
        }

        return list;
    }
}
