/*
 * Holds one sales detail row as plain fields with accessors and no checks. It has the same four
 * fields as ContasDetalhes plus dataVendas.
 */
package br.com.valridex.azgestor.pojo;

import java.util.Date;

/**
 * Linha de detalhe de vendas: código, descrição, quantidade, valor e data.
 */
public class VendasDetalhes {

    private int codigo;
    /**
     * Kept as the caller's Date object, not a copy, and null until setDataVendas runs.
     */
    private Date dataVendas;
    private String descricao;
    /**
     * This is a double, so fractional quantities are held as given, and it starts at 0.0.
     */
    private double quantidade;
    private double valor;

    public int getCodigo() {
        return codigo;
    }

    public Date getDataVendas() {
        return dataVendas;
    }

    public String getDescricao() {
        return descricao;
    }

    public double getQuantidade() {
        return quantidade;
    }

    public double getValor() {
        return valor;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public void setDataVendas(Date dataVendas) {
        this.dataVendas = dataVendas;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public void setQuantidade(double quantidade) {
        this.quantidade = quantidade;
    }

    public void setValor(double valor) {
        this.valor = valor;
    }
}
