/*
 * Converts an XML string into a list of ProfissionaisCadastro records, one per element node in the
 * inherited lines collection. The constructor hands the xml to the superclass, and getList reads
 * each record's child tags by name through getElementText. Identity and contact tags stay as text,
 * dates go through Utils.stringToDate, and the revenue-share, current-account and sales figures go
 * through Utils.stringToDouble. Every value is copied as read from its own tag: no total or
 * balance is computed here. Each call returns a new list in document order.
 */
package br.com.valridex.azgestor.xmlreader;

import android.support.annotation.NonNull;

import br.com.valridex.azgestor.pojo.ProfissionaisCadastro;
import br.com.valridex.azlib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlReaderProfissionaisCadastro extends XmlReader {
    public XmlReaderProfissionaisCadastro(String xml) {
        super(xml);
    }

    /**
     * Returns an empty, non-null list when lines is null or when it holds no element nodes.
     */
    @NonNull
    public List<ProfissionaisCadastro> getList() {
        List<ProfissionaisCadastro> list = new ArrayList<>();

        // This guard keeps lines.getLength() from throwing when there is nothing to read.
        if (lines == null)
            return list;

        for (int i = 0; i < lines.getLength(); i++) {
            Node nNode = lines.item(i);

            // Non-element nodes, such as whitespace text between records, are skipped and produce
            // no entry.
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                ProfissionaisCadastro pc = new ProfissionaisCadastro();
                pc.setCodigo(Utils.stringToInteger(getElementText(eElement, "CODIGO")));

                pc.setCodigo(Utils.stringToInteger(getElementText(eElement, "CODIGO")));
                // NOME, APELIDO, EMAIL, ENDERECO and the group and role tags are stored exactly as
                // getElementText returns them.
                pc.setNome(getElementText(eElement, "NOME"));
                pc.setApelido(getElementText(eElement, "APELIDO"));
                pc.setEmail(getElementText(eElement, "EMAIL"));
                pc.setEndereco(getElementText(eElement, "ENDERECO"));
                pc.setFuncaoPrincipal(getElementText(eElement, "FUNCAO_PRINCIPAL"));
                pc.setGrupoHabilidades(getElementText(eElement, "GRUPO_HABILIDADES"));
                pc.setGrupoRateio(getElementText(eElement, "GRUPO_RATEIO"));
                // The entry and exit dates, and later VENDAS_INICIO and VENDAS_FINAL, are
                // converted with stringToDate, so their format must be one that helper accepts.
                pc.setDataEntrada(Utils.stringToDate(getElementText(eElement, "DATA_ENTRADA")));
                pc.setDataSaida(Utils.stringToDate(getElementText(eElement, "DATA_SAIDA")));
                pc.setSituacao(getElementText(eElement, "SITUACAO"));
                pc.setAnotacoes(getElementText(eElement, "ANOTACOES"));
                // The four RATEIO_* values and the four CONTA_CORRENTE_* values are read
                // independently. CONTA_CORRENTE_SALDO is therefore not derived from bonus, debits
                // and vales in this code.
                pc.setRateioTotal(Utils.stringToDouble(getElementText(eElement, "RATEIO_TOTAL")));
                pc.setRateioBloqueado(Utils.stringToDouble(getElementText(eElement, "RATEIO_BLOQUEADO")));
                pc.setRateioLiberado(Utils.stringToDouble(getElementText(eElement, "RATEIO_LIBERADO")));
                pc.setRateioLiquido(Utils.stringToDouble(getElementText(eElement, "RATEIO_LIQUIDO")));
                pc.setContaCorrenteBonus(Utils.stringToDouble(getElementText(eElement, "CONTA_CORRENTE_BONUS")));
                pc.setContaCorrenteDebitos(Utils.stringToDouble(getElementText(eElement, "CONTA_CORRENTE_DEBITOS")));
                pc.setContaCorrenteVales(Utils.stringToDouble(getElementText(eElement, "CONTA_CORRENTE_VALES")));
                pc.setContaCorrenteSaldo(Utils.stringToDouble(getElementText(eElement, "CONTA_CORRENTE_SALDO")));
                pc.setVendasInicio(Utils.stringToDate(getElementText(eElement, "VENDAS_INICIO")));
                pc.setVendasFinal(Utils.stringToDate(getElementText(eElement, "VENDAS_FINAL")));
                pc.setVendasServicosQuantidade(Utils.stringToDouble(getElementText(eElement, "VENDAS_SERVICOS_QUANTIDADE")));
                pc.setVendasServicosValor(Utils.stringToDouble(getElementText(eElement, "VENDAS_SERVICOS_VALOR")));
                pc.setVendasProdutosQuantidade(Utils.stringToDouble(getElementText(eElement, "VENDAS_PRODUTOS_QUANTIDADE")));
                pc.setVendasProdutosValor(Utils.stringToDouble(getElementText(eElement, "VENDAS_PRODUTOS_VALOR")));
                pc.setVendasPacotesQuantidade(Utils.stringToDouble(getElementText(eElement, "VENDAS_PACOTES_QUANTIDADE")));
                pc.setVendasPacotesValor(Utils.stringToDouble(getElementText(eElement, "VENDAS_PACOTES_VALOR")));
                // VENDAS_TOTAL_VALOR comes from its own tag; it is not summed from the service,
                // product and package values set just above.
                pc.setVendasTotalValor(Utils.stringToDouble(getElementText(eElement, "VENDAS_TOTAL_VALOR")));

                // Records keep the order of the element nodes in lines.
                list.add(pc);
            }
        }

        return list;
    }
}
