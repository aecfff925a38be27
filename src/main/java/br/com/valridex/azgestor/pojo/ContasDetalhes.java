/*
 * Holds one account detail row as four plain fields that are set and read through accessors, with
 * no checks. Unset fields keep Java defaults: 0 for codigo, 0.0 for the doubles and null for
 * descricao.
 */
package br.com.valridex.azgestor.pojo;

/**
 * Linha de detalhe de contas: código, descrição, quantidade e valor.
 */
public class ContasDetalhes {

    private int codigo;
    private String descricao;
    /**
     * This is a double, so a fractional quantity such as 1.5 is kept as given.
     */
    private double quantidade;
    private double valor;

    public int getCodigo() {
        return codigo;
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
