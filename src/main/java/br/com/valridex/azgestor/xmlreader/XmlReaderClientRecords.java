/*
 * Reads each Linha element as a Record keyed by its CODIGO text, with the nickname, date and a
 * single details text copied without conversion.
 */
package br.com.valridex.azgestor.xmlreader;

import android.support.annotation.NonNull;

import br.com.valridex.azgestor.pojo.Record;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlReaderClientRecords extends XmlReader {

	public XmlReaderClientRecords(String strXML) {
		super(strXML);
	}

	@NonNull
	public List<Record> getList() {
		List<Record> records = new ArrayList<>();
		if (lines == null)
			return records;
		for (int i = 0; i < lines.getLength(); i++) {
			Node nNode = lines.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element elemento = (Element) nNode;
				Record record = new Record(getElementText(elemento, "CODIGO"));
				record.setNickname(getElementText(elemento, "APELIDO"));
				record.setDate(getElementText(elemento, "DATA"));
				// Details come from the first non-empty tag in this order, so a line holding both
				// PRESCRICAO and EXAMES shows PRESCRICAO; if none has text, the details are an
				// empty string.
				record.setDetails(getFirstNonEmptyText(elemento,
						"DIAG_EVOLUCAO", "PRESCRICAO", "ATESTADO", "EXAMES"));
				records.add(record);
			}
		}
		return records;
	}

}
