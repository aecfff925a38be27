/*
 * Holds one production chart point as three plain fields with accessors and no checks on set.
 */
package br.com.valridex.azgestor.pojo;

import java.util.Date;

/**
 * Ponto do gráfico de produção dos profissionais: data, valor e tipo.
 */
public class ProfissionaisProducaoGrafico {

    /**
     * The same Date object is stored and returned, not a copy. It is null until set, while valor
     * starts at 0.0.
     */
    private Date dataMovimento;
    private String tipo;
    private double valor;

    public Date getDataMovimento() {
        return dataMovimento;
    }

    public String getTipo() {
        return tipo;
    }

    public double getValor() {
        return valor;
    }

    public void setDataMovimento(Date dataMovimento) {
        this.dataMovimento = dataMovimento;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void setValor(double valor) {
        this.valor = valor;
    }
}
