/*
 * Parses an XML string into a DOM tree once, in the constructor, and keeps every element named
 * Linha for subclasses to turn into objects. Subclasses then read child tag texts from each Linha
 * through getElementText or getFirstNonEmptyText, and a missing tag reads as an empty string.
 */
package br.com.valridex.azgestor.xmlreader;

import android.text.TextUtils;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XmlReader {

    /**
     * Null when parsing failed, because the constructor catches every exception; each reader
     * checks it before looping.
     */
    protected NodeList lines;

    public XmlReader(String xml) {
        Document doc;
        DocumentBuilderFactory dbf;
        DocumentBuilder db;
        try {
            dbf = DocumentBuilderFactory.newInstance();
            // Reject DOCTYPE declarations so no external entities get resolved; parsers without the feature go on as before
            try {
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }
            db = dbf.newDocumentBuilder();
            // A null xml makes the StringReader constructor throw, and that is caught like any
            // parse error, leaving lines null.
            doc = db.parse(new InputSource(new StringReader(xml)));
            // Merges adjacent text nodes, so getElementText, which reads only the first child,
            // sees the whole text.
            doc.getDocumentElement().normalize();
            lines = doc.getElementsByTagName("Linha");
        } catch (Exception ignored) {
        }
    }

    /**
     * Searches all descendants, so the first match in document order wins; a missing tag, or a tag
     * with no children, gives an empty string.
     */
    protected String getElementText(Element elemento, String strTag) {
        try {
            NodeList lista = elemento.getElementsByTagName(strTag);
            Element elementoTag = (Element) lista.item(0);
            if (elementoTag == null) {
                return "";
            }
            return elementoTag.getChildNodes().item(0).getNodeValue();
        } catch (Exception ignored) {
            return "";
        }

    }

    /**
     * Tries the tags in the given order; for tags A and B, with A empty and B holding x, the
     * result is x, and if all are empty it is an empty string.
     */
    protected String getFirstNonEmptyText(Element elemento, String... strTags) {
        for (String strTag : strTags) {
            String text = getElementText(elemento, strTag);
            if (!TextUtils.isEmpty(text)) {
                return text;
            }
        }
        return "";
    }

}
