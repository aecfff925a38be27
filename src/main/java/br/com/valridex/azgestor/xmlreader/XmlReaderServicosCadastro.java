/*
 * Converts an XML string into a list of ServicosCadastro records, one per element node in the
 * inherited lines collection. getList reads each record's tags by name through getElementText.
 * Codes go through Utils.stringToInteger, prices, costs and sales figures through
 * Utils.stringToDouble, and the sales period through Utils.stringToDate. Each call returns a new
 * list in node order, which is empty when lines is null.
 */
package br.com.valridex.azgestor.xmlreader;

import android.support.annotation.NonNull;

import br.com.valridex.azgestor.pojo.ServicosCadastro;
import br.com.valridex.azlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlReaderServicosCadastro extends XmlReader {
    public XmlReaderServicosCadastro(String xml) {
        super(xml);
    }

    @NonNull
    public List<ServicosCadastro> getList() {
        List<ServicosCadastro> list = new ArrayList<>();

        // Returning here avoids a NullPointerException on lines.getLength() and keeps the NonNull
        // contract.
        if (lines == null)
            return list;

        for (int i = 0; i < lines.getLength(); i++) {
            Node nNode = lines.item(i);

            // Only element nodes are converted, and other node types are skipped.
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                ServicosCadastro sc = new ServicosCadastro();

                sc.setCodigo(Utils.stringToInteger(getElementText(eElement, "CODIGO")));
                sc.setNome(getElementText(eElement, "NOME"));
                sc.setSituacao(getElementText(eElement, "SITUACAO"));
                sc.setFamilia(getElementText(eElement, "FAMILIA"));
                sc.setPrecoCliente(Utils.stringToDouble(getElementText(eElement, "PRECO_CLIENTE")));
                sc.setPrecoProfissional(Utils.stringToDouble(getElementText(eElement, "PRECO_PROFISSIONAL")));
                sc.setDescontoPromocional(Utils.stringToDouble(getElementText(eElement, "DESCONTO_PROMOCIONAL")));
                sc.setDescontoMaximo(Utils.stringToDouble(getElementText(eElement, "DESCONTO_MAXIMO")));
                sc.setPontos(Utils.stringToDouble(getElementText(eElement, "PONTOS")));
                sc.setCustoProdutos(Utils.stringToDouble(getElementText(eElement, "CUSTO_PRODUTOS")));
                // The *_DESCONTA tags and RATEIO_POR_PORCENTAGEM are kept as text next to their
                // numeric amounts. Whether a cost is deducted, or whether RATEIO is a percentage,
                // is therefore decided by whoever reads these strings.
                sc.setCustoProdutosDesconta(getElementText(eElement, "CUSTO_PRODUTOS_DESCONTA"));
                sc.setCustoOperacional(Utils.stringToDouble(getElementText(eElement, "CUSTO_OPERACIONAL")));
                sc.setCustoOperacionalDesconta(getElementText(eElement, "CUSTO_OPERACIONAL_DESCONTA"));
                // CUSTO_GERAL is read from its own tag and is not summed from CUSTO_PRODUTOS and
                // CUSTO_OPERACIONAL.
                sc.setCustoGeral(Utils.stringToDouble(getElementText(eElement, "CUSTO_GERAL")));
                sc.setRateio(Utils.stringToDouble(getElementText(eElement, "RATEIO")));
                sc.setRateioPorPorcentagem(getElementText(eElement, "RATEIO_POR_PORCENTAGEM"));
                sc.setVendasDataInicial(Utils.stringToDate(getElementText(eElement, "VENDAS_DATA_INICIAL")));
                sc.setVendasDataFinal(Utils.stringToDate(getElementText(eElement, "VENDAS_DATA_FINAL")));
                sc.setVendasQuantidade(Utils.stringToDouble(getElementText(eElement, "VENDAS_QUANTIDADE")));
                sc.setVendasValor(Utils.stringToDouble(getElementText(eElement, "VENDAS_VALOR")));

                list.add(sc);
            }
        }

        return list;
    }
}
