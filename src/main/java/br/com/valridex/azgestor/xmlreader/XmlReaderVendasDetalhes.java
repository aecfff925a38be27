/*
 * Converts an XML string into a list of VendasDetalhes rows, one per element node in the inherited
 * lines collection. Each row takes a code, a description, a quantity, a value and a sale date. The
 * code is converted with stringToInteger, quantity and value with stringToDouble, and the date
 * with stringToDate. Each call returns a new list in node order.
 */
package br.com.valridex.azgestor.xmlreader;

import android.support.annotation.NonNull;

import br.com.valridex.azgestor.pojo.VendasDetalhes;
import br.com.valridex.azlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlReaderVendasDetalhes extends XmlReader {
    public XmlReaderVendasDetalhes(String xml) {
        super(xml);
    }

    @NonNull
    public List<VendasDetalhes> getList() {
        List<VendasDetalhes> list = new ArrayList<>();

        // A null lines field gives an empty list instead of a failure in the loop.
        if (lines == null)
            return list;

        for (int i = 0; i < lines.getLength(); i++) {
            Node nNode = lines.item(i);

            // Only element nodes become rows, and other node types are ignored.
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                VendasDetalhes vd = new VendasDetalhes();
                vd.setCodigo(Utils.stringToInteger(getElementText(eElement, "CODIGO")));
                vd.setDescricao(getElementText(eElement, "DESCRICAO"));
                vd.setQuantidade(Utils.stringToDouble(getElementText(eElement, "QUANTIDADE")));
                // VALOR is taken from its own tag; it is not computed from QUANTIDADE here.
                vd.setValor(Utils.stringToDouble(getElementText(eElement, "VALOR")));
                vd.setDataVendas(Utils.stringToDate(getElementText(eElement, "DATA_VENDAS")));
                list.add(vd);
            }
        }

        return list;
    }
}
