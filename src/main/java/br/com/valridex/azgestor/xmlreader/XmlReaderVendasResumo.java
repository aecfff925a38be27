/*
 * Builds a list of VendasResumo objects from XML, one for each element node in the row list
 * inherited from XmlReader. For each row it reads ten child tags and converts each text with
 * Utils.stringToDouble: the quantity and value for VENDAS, SERVICOS, PRODUTOS and PACOTES, plus
 * SESSOES_PACOTES_QUANTIDADE and TICKET_MEDIO.
 */
package br.com.valridex.azgestor.xmlreader;

import br.com.valridex.azgestor.pojo.VendasResumo;
import br.com.valridex.azlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlReaderVendasResumo extends XmlReader {

    public XmlReaderVendasResumo(String xml) {
        super(xml);
    }

    public List<VendasResumo> getList() {

        List<VendasResumo> itens = new ArrayList<>();

        Node nNode;
        Element element;

        // lines comes from XmlReader; when it is null the caller gets an empty list rather than
        // null.
        if (lines == null)
            return itens;

        // Only element nodes become entries, so whitespace text between rows is skipped; for
        // example, three row elements separated by line breaks give a list of three.
        for (int i = 0; i < lines.getLength(); i++)
            if (((nNode = lines.item(i)).getNodeType() == Node.ELEMENT_NODE)) {

                VendasResumo vendasResumo = new VendasResumo();

                element = (Element) nNode;

                // Each field is looked up by tag name within this row only, and every value is
                // stored as the double returned by Utils.stringToDouble, counts included.
                vendasResumo.setVendasQuantidade(Utils.stringToDouble(getElementText(element, "VENDAS_QUANTIDADE")));
                vendasResumo.setVendasValor(Utils.stringToDouble(getElementText(element, "VENDAS_VALOR")));

                vendasResumo.setServicosQuantidade(Utils.stringToDouble(getElementText(element, "SERVICOS_QUANTIDADE")));
                vendasResumo.setServicosValor(Utils.stringToDouble(getElementText(element, "SERVICOS_VALOR")));

                vendasResumo.setProdutosQuantidade(Utils.stringToDouble(getElementText(element, "PRODUTOS_QUANTIDADE")));
                vendasResumo.setProdutosValor(Utils.stringToDouble(getElementText(element, "PRODUTOS_VALOR")));

                vendasResumo.setPacotesQuantidade(Utils.stringToDouble(getElementText(element, "PACOTES_QUANTIDADE")));
                vendasResumo.setPacotesValor(Utils.stringToDouble(getElementText(element, "PACOTES_VALOR")));

                vendasResumo.setSessoesPacotesQuantidade(Utils.stringToDouble(getElementText(element, "SESSOES_PACOTES_QUANTIDADE")));

                vendasResumo.setTicketMedio(Utils.stringToDouble(getElementText(element, "TICKET_MEDIO")));

                itens.add(vendasResumo);
            }

        return itens;
    }
}
