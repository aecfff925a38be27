/*
 * Converts an XML string into a list of ProdutosCadastro records, one per element node in the
 * inherited lines collection. The constructor passes the raw xml to the superclass, and getList
 * then walks lines in order. For each record it reads the child tags by name through
 * getElementText and converts them with Utils.stringToInteger, stringToDouble or stringToDate.
 * Tags read as plain text, such as flags and descriptive names, keep the string as returned. Each
 * call builds a new ArrayList, so changing the returned list does not touch the reader.
 */
package br.com.valridex.azgestor.xmlreader;

import android.support.annotation.NonNull;

import br.com.valridex.azgestor.pojo.ProdutosCadastro;
import br.com.valridex.azlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlReaderProdutosCadastro extends XmlReader {
    public XmlReaderProdutosCadastro(String xml) {
        super(xml);
    }

    /**
     * The result is never null: an empty list stands for both "no lines" and "no element nodes",
     * so callers cannot tell those two cases apart.
     */
    @NonNull
    public List<ProdutosCadastro> getList() {
        List<ProdutosCadastro> list = new ArrayList<>();

        // Without this guard the loop below would throw a NullPointerException on
        // lines.getLength().
        if (lines == null)
            return list;

        for (int i = 0; i < lines.getLength(); i++) {
            Node nNode = lines.item(i);

            // Only element nodes become records, and any other node types are skipped. A lines
            // collection holding whitespace text, one element and more whitespace therefore yields
            // exactly one ProdutosCadastro.
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                ProdutosCadastro pc = new ProdutosCadastro();
                // Only CODIGO is converted with stringToInteger; prices, discounts, points, costs
                // and stock quantities below all go through stringToDouble.
                pc.setCodigo(Utils.stringToInteger(getElementText(eElement, "CODIGO")));
                pc.setNome(getElementText(eElement, "NOME"));
                pc.setSituacao(getElementText(eElement, "SITUACAO"));
                pc.setFamilia(getElementText(eElement, "FAMILIA"));
                pc.setFabricante(getElementText(eElement, "FABRICANTE"));
                pc.setPrecoCliente(Utils.stringToDouble(getElementText(eElement, "PRECO_CLIENTE")));
                pc.setPrecoProfissional(Utils.stringToDouble(getElementText(eElement, "PRECO_PROFISSIONAL")));
                pc.setDescontoPromocional(Utils.stringToDouble(getElementText(eElement, "DESCONTO_PROMOCIONAL")));
                pc.setDescontoMaximo(Utils.stringToDouble(getElementText(eElement, "DESCONTO_MAXIMO")));
                pc.setPontos(Utils.stringToDouble(getElementText(eElement, "PONTOS")));
                // INSUMO, SOMENTE_USO_INTERNO and PERMITE_ESTOQUE_NEGATIVO are stored as text, so
                // any interpretation of their values is left to the code that reads the
                // ProdutosCadastro.
                pc.setInsumo(getElementText(eElement, "INSUMO"));
                pc.setSomenteUsoInterno(getElementText(eElement, "SOMENTE_USO_INTERNO"));
                pc.setCustoMedio(Utils.stringToDouble(getElementText(eElement, "CUSTO_MEDIO")));
                pc.setCustoPrecoDeCompra(Utils.stringToDouble(getElementText(eElement, "CUSTO_PRECO_DE_COMPRA")));
                pc.setCustoGeral(Utils.stringToDouble(getElementText(eElement, "CUSTO_GERAL")));
                pc.setRateio(Utils.stringToDouble(getElementText(eElement, "RATEIO")));
                pc.setQuantidadeEstoque(Utils.stringToDouble(getElementText(eElement, "QUANTIDADE_ESTOQUE")));
                pc.setQuantidadeMinima(Utils.stringToDouble(getElementText(eElement, "QUANTIDADE_MINIMA")));
                pc.setPermiteEstoqueNegativo(getElementText(eElement, "PERMITE_ESTOQUE_NEGATIVO"));
                // The sales period bounds are parsed with stringToDate, so their text must be in a
                // form that helper accepts.
                pc.setVendasDataInicial(Utils.stringToDate(getElementText(eElement, "VENDAS_DATA_INICIAL")));
                pc.setVendasDataFinal(Utils.stringToDate(getElementText(eElement, "VENDAS_DATA_FINAL")));
                pc.setVendasQuantidade(Utils.stringToDouble(getElementText(eElement, "VENDAS_QUANTIDADE")));
                pc.setVendasValor(Utils.stringToDouble(getElementText(eElement, "VENDAS_VALOR")));

                // Records are appended in node order, so the i-th record in the list comes from
                // the i-th element node in lines.
                list.add(pc);
            }
        }

        return list;
    }
}
