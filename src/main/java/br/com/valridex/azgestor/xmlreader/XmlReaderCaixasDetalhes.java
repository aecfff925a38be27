/*
 * Turns each Linha element of the parsed XML into a CaixasDetalhes object, one per line in
 * document order, reading each field from a child tag of the same name. Text fields are stored as
 * read; codes go through Utils.stringToInteger, dates through Utils.stringToDate and amounts
 * through Utils.stringToDouble.
 */
package br.com.valridex.azgestor.xmlreader;

import android.support.annotation.NonNull;

import br.com.valridex.azgestor.pojo.CaixasDetalhes;
import br.com.valridex.azlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlReaderCaixasDetalhes extends XmlReader {

	public XmlReaderCaixasDetalhes(String strXML) {
		super(strXML);
	}

	@NonNull
	public List<CaixasDetalhes> getList() {
		List<CaixasDetalhes> lista = new ArrayList<>();
		// A failed parse leaves lines null, so an empty list is returned rather than null, as the
		// NonNull annotation promises.
		if (lines == null)
			return lista;
		for (int i = 0; i < lines.getLength(); i++) {
			Node nNode = lines.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element elemento = (Element) nNode;
				CaixasDetalhes caixasDetalhes = new CaixasDetalhes();
				// A tag absent from a line reaches the converter as an empty string, since
				// getElementText returns that instead of null or an exception.
				caixasDetalhes.setCodigo(Utils.stringToInteger(getElementText(elemento, "CODIGO")));
				caixasDetalhes.setDataAbertura(Utils.stringToDate(getElementText(elemento, "DATA_ABERTURA")));
				caixasDetalhes.setDataFechamento(Utils.stringToDate(getElementText(elemento, "DATA_FECHAMENTO")));
				caixasDetalhes.setUsuario(getElementText(elemento, "USUARIO"));
				// ABERTO is kept as raw text, not converted.
				caixasDetalhes.setAberto(getElementText(elemento, "ABERTO"));
				caixasDetalhes.setTotalEntradas(Utils.stringToDouble(getElementText(elemento, "TOTAL_ENTRADAS")));
				caixasDetalhes.setExtorno(Utils.stringToDouble(getElementText(elemento, "EXTORNO")));
				caixasDetalhes.setAberturaCaixa(Utils.stringToDouble(getElementText(elemento, "ABERTURA_CAIXA")));
				caixasDetalhes.setTroco(Utils.stringToDouble(getElementText(elemento, "TROCO")));
				caixasDetalhes.setReforco(Utils.stringToDouble(getElementText(elemento, "REFORCO")));
				caixasDetalhes.setTotalRecebimentos(Utils.stringToDouble(getElementText(elemento, "TOTAL_RECEBIMENTOS")));
				caixasDetalhes.setPagamentoGorjeta(Utils.stringToDouble(getElementText(elemento, "PAGAMENTO_GORJETA")));
				caixasDetalhes.setGorjetaVenda(Utils.stringToDouble(getElementText(elemento, "GORJETA_VENDA")));
				caixasDetalhes.setSangria(Utils.stringToDouble(getElementText(elemento, "SANGRIA")));
                caixasDetalhes.setVale(Utils.stringToDouble(getElementText(elemento, "VALE")));
				caixasDetalhes.setDevolucaoProduto(Utils.stringToDouble(getElementText(elemento, "DEVOLUCAO_PRODUTO")));
				caixasDetalhes.setRecebimentoLiquido(Utils.stringToDouble(getElementText(elemento, "RECEBIMENTO_LIQUIDO")));
				caixasDetalhes.setRecebimentosFuturos(Utils.stringToDouble(getElementText(elemento, "RECEBIMENTOS_FUTUROS")));
				// Tag names match exactly, so TOTAL reads only a TOTAL tag and never
				// TOTAL_ENTRADAS or TOTAL_RECEBIMENTOS.
				caixasDetalhes.setTotal(Utils.stringToDouble(getElementText(elemento, "TOTAL")));
				caixasDetalhes.setDinheiroCaixaReal(Utils.stringToDouble(getElementText(elemento, "DINHEIRO_CAIXA_REAL")));
				caixasDetalhes.setDinheiroCaixaInformado(Utils.stringToDouble(getElementText(elemento, "DINHEIRO_CAIXA_INFORMADO")));
				caixasDetalhes.setDinheiroCaixaDiferenca(Utils.stringToDouble(getElementText(elemento, "DINHEIRO_CAIXA_DIFERENCA")));
				// Each line adds one object, so the list size equals the number of Linha elements.
				lista.add(caixasDetalhes);
			}
		}
		return lista;
	}
}
